package unnamed;

import com.hihonor.collectcenter.manage.collection.CollectionListActivity;

/**
 * Recomputes the collection list's edge state once the list has been laid out. kind tells the
 * callers apart.
 */
public final class ScrollEdgeUpdateTask implements Runnable {
    public final CollectionListActivity activity;
    public final int kind;

    public ScrollEdgeUpdateTask(CollectionListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.updateScrollEdgeState();
    }
}
