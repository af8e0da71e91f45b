package unnamed;

/**
 * Navigation state shared by the list, folder and float-window screens: the folder being shown,
 * the page and its type, where the list was scrolled, and where the action menu was anchored.
 * One instance lives for the process.
 */
public final class EdPoint {
    private static final EdPoint INSTANCE = new EdPoint();

    /** The folder the full-screen page opens on: its uuid and name (Strings). */
    public volatile Object folderUuid;
    public volatile Object folderName;
    /** Parent uuid and title of the folder detail page. */
    public volatile String parentUuid;
    public volatile String title;
    /** The page shown in the small window, its type, and the page shown before it. */
    public volatile String pageName;
    public volatile String type;
    public volatile String previousPageName;
    /** An item uuid waiting to be shown once its page is open. */
    public volatile String pendingUuid;
    /** A Pair of position and offset to restore in the main list, consumed once. */
    public volatile Object pendingPosition;
    /** Scroll state to restore in a list, consumed once. */
    public volatile Object scrollInfo;
    /** The first visible position of the list when a folder was opened from it. */
    public volatile Object firstVisiblePosition;
    /** Search scene and tab of the collect view. */
    public volatile Object searchScene;
    public volatile Object searchTab;
    /** Anchor of the action menu, where the float-window animation starts. */
    public volatile Object x;
    public volatile Object y;

    private EdPoint() {}

    public static EdPoint getInstance() {
        return INSTANCE;
    }
}
