package unnamed;

/** Shows the fragment's AI summary text in the header row at position 0. */
public final class AiSummaryShowTask implements Runnable {
    public final CollectionDetailFragment fragment;

    public AiSummaryShowTask(CollectionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CollectionItemListAdapter adapter = this.fragment.adapter;
        if (adapter == null) {
            return;
        }
        adapter.summaryState = 2;
        adapter.summaryText = this.fragment.aiSummary;
        adapter.notifyItemChanged(0);
    }
}
