/*
 * Keeps the adapter's isScrolling flag in step with the RecyclerView scroll state.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollStateListener extends RecyclerView.OnScrollListener {
    public final CollectionItemListAdapter host;

    public ScrollStateListener(CollectionItemListAdapter listAdapter2) {
        this.host = listAdapter2;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        boolean z = false;
        // 0 is the idle state; dragging and settling both count as scrolling.
        if (i != 0) {
            z = true;
        }
        this.host.isScrolling = z;
    }
}
