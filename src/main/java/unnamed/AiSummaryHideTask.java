/*
 * Clears the adapter's summary state and text, then drops the header row if it leads the list.
 */
package unnamed;

import java.util.ArrayList;

/** Takes the AI summary header (type 103) off the top of the fragment's list. */
public final class AiSummaryHideTask implements Runnable {
    public final CollectionDetailFragment fragment;

    public AiSummaryHideTask(CollectionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CollectionItemListAdapter adapter = this.fragment.adapter;
        if (adapter == null) {
            return;
        }
        adapter.summaryState = 0;
        adapter.summaryText = null;
        // A copy is edited and submitted, so the list the differ holds is never changed in place.
        ArrayList<UiItem> items = new ArrayList<>(adapter.differ.currentList);
        if (!items.isEmpty() && items.get(0).type == 103) {
            items.remove(0);
            adapter.differ.submitList(items, null);
        }
    }
}
