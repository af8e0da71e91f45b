package unnamed;

/**
 * One page of the image preview pager: its kind (0 original, 1 AI conclusion, 2 recommend,
 * 3 related memories), its tab title and whether the page is shown.
 */
public final class PreviewTab {
    public final int id;
    public String title;
    public boolean visible;

    public PreviewTab(int id, String title, boolean visible) {
        this.id = id;
        this.title = title;
        this.visible = visible;
    }
}
