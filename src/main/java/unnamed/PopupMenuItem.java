package unnamed;

/**
 * One entry of a CustomPopupMenu: id is what the click listener gets, order sorts the list, and a
 * nonzero icon is a drawable shown before the title (addTitleItem: the keyword popup's entries).
 */
public final class PopupMenuItem {
    public final int id;
    public final int order;
    public final int icon;
    public final CharSequence title;
    public final boolean enabled;

    public PopupMenuItem(int id, int order, int icon, CharSequence title, boolean enabled) {
        this.id = id;
        this.order = order;
        this.icon = icon;
        this.title = title;
        this.enabled = enabled;
    }
}
