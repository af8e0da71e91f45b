package unnamed;

/**
 * One entry of a CustomPopupMenu: id is what the click listener gets, order sorts the list, and a
 * nonzero titleType marks a title row that is shown but not clickable.
 */
public final class MenuItem2 {
    public final int id;
    public final int order;
    public final int titleType;
    public final CharSequence title;
    public final boolean enabled;

    public MenuItem2(int id, int order, int titleType, CharSequence title, boolean enabled) {
        this.id = id;
        this.order = order;
        this.titleType = titleType;
        this.title = title;
        this.enabled = enabled;
    }
}
