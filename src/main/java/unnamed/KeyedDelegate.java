package unnamed;

public class KeyedDelegate implements MenuClickListener {
    /**
     * The controller argument is ignored; nothing is kept.
     */
    public KeyedDelegate(FolderDetailController controller) {
    }
}
