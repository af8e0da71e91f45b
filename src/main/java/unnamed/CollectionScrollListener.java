/*
 * Tracks scrolling of the collection list for its activity. Every scroll-state change posts an
 * edge-update task back onto the RecyclerView, and an upward scroll is halted while the activity
 * reports it is at the bottom.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.manage.collection.CollectionListActivity;

public class CollectionScrollListener extends RecyclerView.OnScrollListener {
    public final CollectionListActivity listActivity;

    public CollectionScrollListener(CollectionListActivity listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Posting queues the task on the view's message queue, so it runs after the current scroll
        // callback returns rather than inside it.
        recyclerView.post(new ScrollEdgeUpdateTask(listActivity, 1));
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A negative dy means the content moved toward the top, so when the activity's isAtBottom
        // flag is set, any upward fling or drag is stopped at once.
        if (listActivity.isAtBottom && dy < 0) {
            recyclerView.stopScroll();
        }
    }

    /**
     * Static entry point that only forwards to the activity's updateScrollEdgeState through the
     * private helper below.
     */
    public static void refresh(CollectionListActivity listActivity) {
        refreshScrollEdge(listActivity);
    }

    private static void refreshScrollEdge(CollectionListActivity listActivity) {
        listActivity.updateScrollEdgeState();
    }
}
