package unnamed;

/**
 * One page of a memory item's preview pager (MemoryPreviewPagerAdapter): its type (0 original, 1 AI
 * summary, 2 recommendations, 3 related memories), its tab text and whether the pager shows it.
 */
public final class PreviewItem {
    public final int type;
    public String text;
    public boolean visible;

    public PreviewItem(int type, String text, boolean visible) {
        this.type = type;
        this.text = text;
        this.visible = visible;
    }
}
