package unnamed;

import android.view.ViewTreeObserver;

import com.hihonor.collectcenter.manage.collection.CollectionListActivity;

/**
 * Recomputes the collection list's edge state after every layout, since items and their heights
 * change without scrolling.
 */
public final class ScrollEdgeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CollectionListActivity activity;

    public ScrollEdgeLayoutListener(CollectionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.updateScrollEdgeState();
    }
}
