/*
 * Mirrors a RecyclerView's scroll state into the isScrolling flag of a MainListAdapter.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollingStateListener extends RecyclerView.OnScrollListener {
    public final MainListAdapter owner;

    public ScrollingStateListener(MainListAdapter mainListAdapter) {
        this.owner = mainListAdapter;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The superclass call runs first, and the flag is then true for every state except idle.
        super.onScrollStateChanged(recyclerView, newState);
        // Dragging and settling both count as scrolling.
        owner.isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
    }
}
