package unnamed;

/**
 * One tab of UrlSubTabAdapter: its type (also its index), its title and whether the pager shows
 * it.
 */
public final class PageTab {
    public final int type;
    public String title;
    public boolean isSelected;

    public PageTab(int type, String title, boolean isSelected) {
        this.type = type;
        this.title = title;
        this.isSelected = isSelected;
    }
}
