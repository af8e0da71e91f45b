package unnamed;

/**
 * One row of the usage guidelines lists: a title, an optional subtitle and the page it opens.
 */
public final class GuideItem {
    public final String title;
    public final String subtitle;
    public final String link;

    public GuideItem(String title, String subtitle, String link) {
        this.title = title;
        this.subtitle = subtitle;
        this.link = link;
    }
}
