package unnamed;

public class MenuClickHandler implements MenuClickListener {

    /**
     * The controller argument is ignored, and the class keeps no state.
     */
    public MenuClickHandler(FullScreenController fullScreenController) {
    }
}
