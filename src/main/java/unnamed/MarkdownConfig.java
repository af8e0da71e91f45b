package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Where a streamed markdown text is rendered: the list, the layout and text view of a plain text
 * item, and the layouts and ids of a table (see MarkdownParser.initStreamMarkwon).
 */
public final class MarkdownConfig {
    public final RecyclerView recyclerView;
    public int itemLayout;
    public int itemTextId;
    public int tableLayout;
    public int tableContainer;
    public int tableCellLayout;
    public int tableCellText;

    public MarkdownConfig(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
