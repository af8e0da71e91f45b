/*
 * Reacts to scrolling of a staggered-grid list in a ShowMainListFragment. On each scroll event it
 * first shows or hides the fragment's filter bar, based on whether the first visible item is past
 * the top, and updates the action bar title to match. It then checks whether the user is near the
 * end of the list and, if the view model is neither loading nor out of data, starts loading the
 * next page. All state is read from and written to the fragment and its ShowListViewModel.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;

/**
 * Shows list scroll listener
 */
public class ShowListScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Every view and view-model access goes through this fragment, so it must have its views and
     * view model set up before scroll events arrive.
     */
    public final ShowMainListFragment fragment;

    public ShowListScrollListener(ShowMainListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The cast throws ClassCastException if the list uses any other kind of layout manager.
        // The null check only covers a list with no manager attached.
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int[] firstVisibleItemPositions = new int[layoutManager.getSpanCount()];
        layoutManager.findFirstVisibleItemPositions(firstVisibleItemPositions);
        // Only the first span's entry decides. A value of 0 or RecyclerView.NO_POSITION (-1, when
        // nothing is visible) counts as being at the top.
        int firstVisibleItem = firstVisibleItemPositions[0];
        if (firstVisibleItem > 0) {
            // The title is set only on the switch from GONE to VISIBLE, so repeated scroll events
            // past the top leave it alone.
            if (View.GONE == this.fragment.filterLayout.getVisibility()) {
                this.fragment.filterLayout.setVisibility(View.VISIBLE);
                ActionBar actionBar = this.fragment.requireActivity().getActionBar();
                if (actionBar != null) {
                    actionBar.setTitle(CollectCenterApplication.baseInstance.getString(StringIds.yoyo_memory));
                }
            }
            // The spinner is shown only when the package flow takes more than one line, as
            // FlowVisibilityTask decides. It is re-evaluated on every scroll event while past the top.
            if (this.fragment.packageFilterView.mLineCount > 1) {
                this.fragment.filterSpinnerLayout.setVisibility(View.VISIBLE);
            } else {
                this.fragment.filterSpinnerLayout.setVisibility(View.GONE);
            }
        } else if (View.VISIBLE == this.fragment.filterLayout.getVisibility()) {
            this.fragment.filterLayout.setVisibility(View.GONE);
            Activity activity = this.fragment.requireActivity();
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                // In delete mode, the toolbar shows the selection count again instead of an empty
                // title.
                if (this.fragment.viewModel.inDeleteMode) {
                    if (activity instanceof FullScreenWindowActivity) {
                        CollectToolBarControl toolbarHelper = ((FullScreenWindowActivity) activity).mToolBarControl;
                        toolbarHelper.updateSelectedTitle(toolbarHelper.collectViewModel.selectedCount);
                        toolbarHelper.refreshMenuStatus(toolbarHelper.collectViewModel.selectedCount);
                    }
                } else {
                    actionBar.setTitle("");
                }
            }
        }
        ShowListViewModel viewModel = this.fragment.viewModel;
        // No paging work happens while a page is loading or once the view model reports that there
        // is no more data.
        if (viewModel.isLoading || !viewModel.needFirstPage) {
            return;
        }
        // Passing null lets the layout manager allocate arrays sized to the span count.
        int[] firstPositions = layoutManager.findFirstVisibleItemPositions(null);
        int[] lastPositions = layoutManager.findLastVisibleItemPositions(null);
        if (firstPositions == null || lastPositions == null ||
                firstPositions.length == 0 || lastPositions.length == 0) {
            return;
        }
        // Columns end at different positions, so the largest last-visible position across spans is
        // used. For example, lastPositions {17, 19} gives 19, and with 24 items 19 >= 24 - 5, so
        // the next page loads.
        int lastVisibleItemPosition = 0;
        for (int pos : lastPositions) {
            lastVisibleItemPosition = Math.max(lastVisibleItemPosition, pos);
        }
        int totalItemCount = layoutManager.getItemCount();
        // Start loading the next page when within five items of the end
        if (totalItemCount > 0 && lastVisibleItemPosition >= totalItemCount - 5) {
            LogUtil.infoPair(lastVisibleItemPosition, "Load next page, current position: ",
                    totalItemCount, ", total: ", "ShowMainListFragment :");
            ShowListViewModel nextPageViewModel = this.fragment.viewModel;
            // getViewLifecycleOwner throws IllegalStateException if the fragment's view does not
            // exist yet.
            LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
            if (!nextPageViewModel.isLoading && nextPageViewModel.needFirstPage) {
                // The counter is advanced before loading, so loadPage gets the new number. For
                // example, pageIndex 2 requests page 3.
                nextPageViewModel.pageIndex++;
                StringBuilder builder = new StringBuilder("loadNextPage page=");
                LogUtils.appendAndLog("ShowListViewModel : ", nextPageViewModel.pageIndex, builder);
                // The new LiveData and observer replace the references held in the view model.
                // Observing with the view lifecycle owner removes the observer once the fragment's
                // view is destroyed.
                nextPageViewModel.pagedLiveData = nextPageViewModel.loadPagedData(nextPageViewModel.pageIndex);
                nextPageViewModel.pageObserver = new ShowListDispatcher(nextPageViewModel, 5);
                nextPageViewModel.pagedLiveData.observe(viewLifecycleOwner, nextPageViewModel.pageObserver);
            } else {
                // This branch only logs the skipped request and changes no state.
                CollectPreferenceLogger.logInfoBoolean("ShowListViewModel : ",
                        new StringBuilder("loadNextPage skip, isLoading=").append(nextPageViewModel.isLoading)
                                .append(" hasMoreData="),
                        nextPageViewModel.needFirstPage);
            }
        }
    }
}
