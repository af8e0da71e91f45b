package unnamed;

/**
 * Receives the summary JSON loaded for a memory card and applies it to the holder, unless the
 * holder has since been bound to another item (see MemoryCardViewHolder.applySummary).
 */
public final class Summary implements ThrowingConsumer {
    public final MemoryCardViewHolder holder;
    public final String uuid;
    public final UiItem item;
    public final boolean baseTextVisible;
    public final String fallbackTitle;

    public Summary(MemoryCardViewHolder holder, String uuid, UiItem item, boolean baseTextVisible, String fallbackTitle) {
        this.holder = holder;
        this.uuid = uuid;
        this.item = item;
        this.baseTextVisible = baseTextVisible;
        this.fallbackTitle = fallbackTitle;
    }

    @Override
    public void accept(Object summaryJson) {
        MemoryCardViewHolder.applySummary(holder, uuid, item, baseTextVisible, fallbackTitle, (String) summaryJson);
    }
}
