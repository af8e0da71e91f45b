package unnamed;

public class MenuClickHandler extends MenuClickListener {

    /**
     * Hands the controller to MenuClickListener, whose click handling it keeps unchanged.
     */
    public MenuClickHandler(FullScreenController fullScreenController) {
        super(fullScreenController);
    }
}
