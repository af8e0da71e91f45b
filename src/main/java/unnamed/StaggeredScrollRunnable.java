package unnamed;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Scrolls a staggered list back to its top. kind tells the callers apart: 0 the search list, 1
 * the main list.
 */
public final class StaggeredScrollRunnable implements Runnable {
    public final StaggeredGridLayoutManager layoutManager;
    public final int kind;

    public StaggeredScrollRunnable(StaggeredGridLayoutManager layoutManager, int kind) {
        this.layoutManager = layoutManager;
        this.kind = kind;
    }

    @Override
    public void run() {
        layoutManager.scrollToPositionWithOffset(0, 0);
    }
}
