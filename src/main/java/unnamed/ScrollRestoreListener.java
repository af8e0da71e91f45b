/*
 * One-shot layout listener that restores a saved scroll position in a staggered grid. It does
 * nothing until the fragment's recyclerView exists, is attached and has not been scrolled to top;
 * until then it stays registered and checks again on the next layout pass. Once those hold, it
 * unregisters itself, scrolls to the saved position and offset, and posts a follow-up task.
 */
package unnamed;

import android.util.Pair;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hihonor.collectcenter.view.SafeStaggeredGridLayoutManager;

public final class ScrollRestoreListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ShowListFragment viewModel;
    public final SafeStaggeredGridLayoutManager layoutManager;
    /**
     * Holds Integers: first is the adapter position and second is the pixel offset.
     */
    public final Pair position;

    public ScrollRestoreListener(ShowListFragment showListViewModel, SafeStaggeredGridLayoutManager safeStaggeredGridLayoutManager, Pair pair) {
        this.viewModel = showListViewModel;
        this.layoutManager = safeStaggeredGridLayoutManager;
        this.position = pair;
    }

    @Override
    public final void onGlobalLayout() {
        final ShowListFragment showListViewModel = this.viewModel;
        final StaggeredGridLayoutManager staggeredGridLayoutManager = this.layoutManager;
        final Pair pair = this.position;
        if (showListViewModel.recyclerView == null || !showListViewModel.recyclerView.isAttachedToWindow() || showListViewModel.scrolledToTop) {
            return;
        }
        // Removed before scrolling, since the scroll itself triggers more layout passes that would
        // otherwise run this again.
        showListViewModel.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        staggeredGridLayoutManager.scrollToPositionWithOffset(((Integer) pair.first).intValue(), ((Integer) pair.second).intValue());
        showListViewModel.recyclerView.post(new MultiTaskRunnable(this, staggeredGridLayoutManager, pair, 12));
    }
}
