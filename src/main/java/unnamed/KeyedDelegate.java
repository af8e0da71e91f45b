package unnamed;

public class KeyedDelegate extends MenuClickListener {
    /**
     * Hands the controller to MenuClickListener, whose click handling it keeps unchanged.
     */
    public KeyedDelegate(FolderDetailController controller) {
        super(controller);
    }
}
