/*
 * Requests the next page of memory items while the user scrolls a staggered grid, once the
 * furthest visible item nears the end of the list. It reads the loading and has-more flags from
 * the fragment's view model and skips the request when a load is already running or no pages
 * remain. The request reuses the fragment's uuid and query text.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final AddMemoryFragment fragment;

    public LoadMoreScrollListener(AddMemoryFragment addMemoryFragment) {
        this.fragment = addMemoryFragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        // Nothing happens until the grid has a staggered layout manager.
        if (staggeredGridLayoutManager != null) {
            staggeredGridLayoutManager.findFirstVisibleItemPositions(new int[staggeredGridLayoutManager.getSpanCount()]);
            AddMemoryFragment addMemoryFragment = this.fragment;
            ShowListViewModel viewModel = addMemoryFragment.viewModel;
            // This check stops a new request from being sent on every scroll event while a load is
            // running or after the last page.
            if (viewModel.isMemoryLoading || !viewModel.hasMorePages) {
                return;
            }
            // Passing null makes the layout manager allocate the arrays, one entry per span.
            int[] findFirstVisibleItemPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
            int[] findLastVisibleItemPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
            // Empty or missing results mean there are no positions to judge, so nothing loads.
            if (findFirstVisibleItemPositions == null || findLastVisibleItemPositions == null || findFirstVisibleItemPositions.length == 0 || findLastVisibleItemPositions.length == 0) {
                return;
            }
            int lastPosition = 0;
            // Spans in a staggered grid end at different positions, so the largest last-visible
            // position across spans is used.
            for (int spanLastPosition : findLastVisibleItemPositions) {
                lastPosition = Math.max(lastPosition, spanLastPosition);
            }
            int itemCount = staggeredGridLayoutManager.getItemCount();
            // load the next page once the last visible item is within 5 items of the end
            if (itemCount > 0 && lastPosition >= itemCount - 5) {
                CollectPreferenceLogger.v("AddMemoryFragment", new StringBuilder("Load next page, current position: ").append(lastPosition).append(", total: ").append(itemCount).append(" isloading: "), addMemoryFragment.viewModel.isMemoryLoading);
                addMemoryFragment.viewModel.loadMemoryItems(addMemoryFragment.getViewLifecycleOwner(), addMemoryFragment.setUuid, addMemoryFragment.queryText, false, false);
            }
        }
    }
}
