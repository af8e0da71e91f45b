/*
 * Shows a scrollable list of collected items for the main page, a folder or a search, and picks
 * its data load and drag rules from the fragment tag and arguments. The RecyclerView keeps two
 * header rows ahead of the data, so adapter position p maps to item index p - 2. A long press
 * enters delete mode and starts a drag through MultiDragAnimator, and ItemDragHelper reports drops
 * back through onDropMove, onDropMoved and onDropMerge, which update the ShowListViewModel and
 * mirror the change in the adapter. Background work runs as Rx subscriptions kept in
 * CallbackObserver fields, each disposed before it is replaced and again in onDestroy. View model
 * listeners follow onStart/onStop, and EventBus observers follow onViewCreated/onDestroy.
 */
package unnamed;

import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.SafeStaggeredGridLayoutManager;
import com.hihonor.collectcenter.view.common.DialogActivityUtils;
import com.hihonor.collectcenter.view.drag.DragControlCallback;
import com.hihonor.collectcenter.view.drag.ItemDragHelper;
import com.hihonor.collectcenter.view.drag.MutableInt;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.collectcenter.xframe.ui.view.ExpandableFlowView;
import com.hihonor.collectcenter.xframe.ui.view.ShowListRecycleView;
import com.hihonor.uikit.hnbubble.widget.HnBubblePop;
import com.hihonor.uikit.hnbubble.widget.HnBubbleStyle;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwhorizontalscrollview.widget.HwHorizontalScrollView;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwswiperefreshlayout.widget.HwSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import androidx.lifecycle.ViewModelProvider;

/**
 * Acts as a ScheduleListFragment, as the DragControlCallback that the drag helper calls on drops,
 * and as that helper's permission callback.
 */
public class ShowMainListFragment extends Fragment implements ScheduleListFragment, DragControlCallback,
        ItemDragHelper.RequestPermissionCallback {
    private static final String TAG = "ShowMainListFragment :";
    public MainListAdapter adapter;
    public HnBubblePop bubblePop;
    /**
     * Each CallbackObserver field holds one live Rx subscription. Before a new one starts, the
     * code disposes the old one if it is still live and nulls the field, so at most one request of
     * each kind runs at a time. bubbleTask holds the delayed request from scheduleBubbleView.
     */
    public CallbackObserver bubbleTask = null;
    /**
     * Holds the lookup started in onDeleted before the delete prompt. It is replaced on each
     * qualifying delete and disposed in onDestroy.
     */
    public CallbackObserver deleteTipsTask = null;
    /**
     * Disposed in onDetach if it is still live.
     */
    public CallbackObserver detachTask = null;
    public FrameLayout filterLayout;
    public FrameLayout filterSpinnerLayout;
    public HwImageView filterSpinnerView;
    public PackageFilterController packageFilterAdapter;
    public ExpandableFlowView packageFilterView;
    /**
     * Holds the initial refresh started in onCreateView from getPwsUuidWithTimeout.
     */
    public CallbackObserver refreshTask = null;
    /**
     * Holds the request started in each onResume.
     */
    public CallbackObserver resumeTask = null;
    public HwHorizontalScrollView filterScrollView;
    public HwSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Starts as the fragment tag and is replaced by the "key" argument whenever arguments exist.
     * The view model scope and the load choice read this value, while the drag rules read getTag()
     * directly.
     */
    public String fragmentTag;
    public ItemDragHelper dragHelper;
    public ActivityResultLauncher intentLauncher;
    public ShowListRecycleView recyclerView;
    public CallbackObserver spareTask = null;
    /**
     * Column count of the current layout: 1 in list mode, otherwise the value UiUtils gives for
     * the orientation.
     */
    public int spanCount;

    public CollectionViewModel sharedViewModel;
    /**
     * Key under which the insert listener is registered with CollectManager2 in onCreateView and
     * removed again in onDestroyView.
     */
    public String listenerKey;
    /**
     * uuid of the item whose device icon last anchored the sync bubble. It is written by
     * getFirstVisibleDeviceView.
     */
    public String firstVisibleDeviceId;
    public ShowListViewModel viewModel;
    public MultiDragAnimator itemLongPressHandler;
    public boolean hasPendingState = false;
    /**
     * Always true, so every shouldLoad check in onCreateView passes.
     */
    public final boolean shouldLoad = true;
    /**
     * Read from the is_auto_collect_tab argument for tagged fragments with arguments, and passed
     * on when entering or refreshing a folder.
     */
    public boolean isAutoCollectTab = false;
    public SafeStaggeredGridLayoutManager layoutManager;
    public TouchInterceptor touchInterceptor;
    /**
     * True when the latest recommend list from the shared view model is non-empty.
     */
    public boolean hasRecommendList = false;

    public ShowMainListFragment() {
    }

    /**
     * Static entry that forwards to the private showBubbleView, so callers that only hold the
     * fragment can trigger the bubble.
     */
    public static void dispatchShowBubble(ShowMainListFragment fragment, Long l) {
        fragment.showBubbleView(l);
    }

    /**
     * Called when the package filter expands or collapses, with z true meaning expanded. Expanding
     * clears the scroll view's padding and rotates to the up icon. Collapsing sets 30dp of right
     * padding and rotates to the down icon. Nothing happens until both the filter view and the
     * list exist.
     */
    public static void onFilterExpandChanged(ShowMainListFragment fragment, boolean z) {
        if (fragment.packageFilterView == null || fragment.recyclerView == null) {
            return;
        }
        if (z) {
            fragment.filterScrollView.setPadding(0, 0, 0, 0);
            fragment.rotateFilterIcon(DrawableResourceIds.icsvg_hnyoyo_spinner_up);
        } else {
            fragment.filterScrollView.setPadding(0, 0, CollectCenterUtils.dpToPixels(30), 0);
            fragment.rotateFilterIcon(DrawableResourceIds.icsvg_hnyoyo_spinner_down);
        }
    }

    /**
     * Shows the sync guide bubble anchored to the first visible device icon. Nothing is shown
     * while the activity fails CollectCenterUtils' check or is null. If no anchor is found, or the
     * anchor is GONE, the method only logs, so statistic 16 is reported only when the bubble is
     * actually shown.
     */
    private void showBubbleView(Long l) {
        FragmentActivity activity = getActivity();
        if (!CollectCenterUtils.canShowBubbleView(activity)) {
            Logger4.warn(TAG, "showBubbleView activity is not valid");
            return;
        }
        if (activity == null) {
            Logger4.warn(TAG, "showBubbleView activity is null");
            return;
        }
        // Built on first use and reused afterwards. onConfigurationChanged checks this same
        // instance to decide whether to dismiss and reschedule it.
        if (this.bubblePop == null) {
            HnBubblePop hnBubblePop = new HnBubblePop(activity, 258);
            this.bubblePop = hnBubblePop;
            hnBubblePop.setOutsideTouchable(true);
            this.bubblePop.setOnBubbleDismissListener(new MainListCallback(this, 1));
        }
        // Besides returning the anchor, this lookup records firstVisibleDeviceId.
        View firstVisibleDeviceView = getFirstVisibleDeviceView();
        if (firstVisibleDeviceView == null || firstVisibleDeviceView.getVisibility() == View.GONE) {
            Logger4.error(TAG, "deviceView is null or Gone");
        } else {
            DebugLog.debug(TAG, "showBubbleView show");
            this.bubblePop.setAnchorView(firstVisibleDeviceView).setMessage(getResources().getString(StringResources2.device_sync_guide_tips)).setArrowDirection(HnBubbleStyle.ArrowDirection.TOP).show();
            StatisticsReporter.report(16);
        }
    }

    /**
     * Starts the multi-item drag for the long-pressed view after delay milliseconds. It does
     * nothing before onCreateView has built itemLongPressHandler, or while the list is not
     * attached to a window. The DialogCallback gets the fragment, the view and the adapter
     * position.
     */
    public static void startItemDrag(ShowMainListFragment fragment, View view, long delay, int position) {
        MultiDragAnimator multiDragAnimator = fragment.itemLongPressHandler;
        if (multiDragAnimator == null || !fragment.recyclerView.isAttachedToWindow()) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = fragment.recyclerView.getChildViewHolder(view);
        multiDragAnimator.beginDrag(view, viewHolder, fragment.recyclerView, delay, new DialogCallback(fragment, view, position, 3));
    }

    /**
     * Decides whether select mode should add bottom padding to the list. A null activity gives
     * true. A large screen in full-screen mode gives false. A phone whose display rotation is 1 or
     * 3 (90 or 270 degrees) outside multi-window also gives false, and every other case gives
     * true. Example: a phone turned to 270 degrees in a single window gets false, while the same
     * phone in split screen gets true.
     */
    public final boolean shouldSetBottomPadding(FragmentActivity activity) {
        if (activity == null) {
            return true;
        }
        boolean iSLargeScreen = ScreenUtils.isLargeScreen(requireContext());
        if (iSLargeScreen && CollectCenterUtils.isFullScreenMode(activity)) {
            DebugLog.debug(TAG, "in pad fullScreenSelectMode, needn't setRecyclerViewBottomPadding");
            return false;
        }
        int rotation = SmallWindowManager.getWindowManager().getDefaultDisplay().getRotation();
        boolean z = rotation == 1 || rotation == 3;
        boolean isInMultiWindowMode = activity.isInMultiWindowMode();
        if (!iSLargeScreen && z && !isInMultiWindowMode) {
            Logger4.info(TAG, "in phone isLandscape not in multiWindowMode, needn't setRecyclerViewBottomPadding");
            return false;
        }
        return true;
    }

    /**
     * Here isListOption asks for the single-column list, which is honoured only on non-large screens.
     * Otherwise the span count comes from UiUtils for the current orientation. With recreateLayoutManager a fresh
     * layout manager is built; otherwise only the existing one's span count changes. The touch
     * interceptor is added once and is enabled only for the staggered layout.
     */
    public final void updateLayoutManager(boolean isListOption, boolean recreateLayoutManager) {
        ShowListRecycleView showListRecycleView = this.recyclerView;
        if (showListRecycleView == null) {
            return;
        }
        // The interceptor is created and registered once per fragment. Later calls only flip its
        // enabled flag, so repeated layout changes do not stack touch listeners.
        if (this.touchInterceptor == null) {
            TouchInterceptor touchInterceptor = new TouchInterceptor();
            this.touchInterceptor = touchInterceptor;
            this.recyclerView.addOnItemTouchListener(touchInterceptor);
        }
        if (isListOption && !ScreenUtils.isLargeScreen(getContext())) {
            this.spanCount = 1;
            this.adapter.setLayoutType(LayoutMode.LIST);
            this.touchInterceptor.enabled = false;
        } else {
            boolean isLandscape = getActivity() != null && getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            this.spanCount = UiUtils.getUpdateSpanCount(getActivity(), isLandscape);
            this.adapter.setLayoutType(LayoutMode.STAGGERED);
            this.touchInterceptor.enabled = true;
        }
        // itemWidth receives the span count, not a pixel width: 1 in list mode, the UiUtils column
        // count otherwise.
        this.adapter.itemWidth = this.spanCount;
        if (recreateLayoutManager) {
            // Orientation 1 is StaggeredGridLayoutManager.VERTICAL. onCreateView asks for a fresh
            // manager. Option and configuration changes keep the existing one and only change its
            // span count.
            this.layoutManager = new SafeStaggeredGridLayoutManager(this.spanCount, 1);
        } else {
            StaggeredGridLayoutManager staggeredGridLayoutManager = this.layoutManager;
            if (staggeredGridLayoutManager != null) {
                staggeredGridLayoutManager.setSpanCount(this.spanCount);
            }
        }
        this.recyclerView.setLayoutManager(this.layoutManager);
    }

    /**
     * Finds the bubble anchor. It takes the first and last visible adapter positions and asks the
     * view model for a matching item in that range with FilterPredicate2(19). It then finds that
     * item's index in the full item list and fetches the item view at that index from the layout
     * manager. The result is the item's item_device_type_image child, which can be null even when
     * the item view exists. The child's window location is only logged, and each failed step logs
     * and returns null.
     */
    public final View getFirstVisibleDeviceView() {
        Pair<Integer, Integer> pairFindVisibleItemPositionRange = UiUtils.findVisibleItemPositionRange(this.recyclerView);
        // -1 at either end of the range means no visible position was found.
        if (pairFindVisibleItemPositionRange.first.intValue() == -1 || pairFindVisibleItemPositionRange.second.intValue() == -1) {
            Logger4.error(TAG, "visibleRange is invalid.");
            return null;
        }
        UiItem uiItemFindItem = this.viewModel.findItem(pairFindVisibleItemPositionRange.first, pairFindVisibleItemPositionRange.second, new FilterPredicate2(19));
        if (uiItemFindItem == null) {
            Logger4.error(TAG, "fistVisibleDeviceItem is null.");
            return null;
        }
        // The index from getItemList is passed straight to findViewByPosition, so it is used as
        // the adapter position.
        int iIndexOf = this.viewModel.getItemList().indexOf(uiItemFindItem);
        if (iIndexOf == -1) {
            Logger4.error(TAG, "fistVisibleDeviceItemPos is invalid.");
            return null;
        }
        RecyclerView.LayoutManager layoutManager = (StaggeredGridLayoutManager) this.recyclerView.getLayoutManager();
        View viewH;
        if (layoutManager == null) {
            Logger4.error("UIUtils", "getViewByPosition error, layoutManager is null.");
            viewH = null;
        } else {
            viewH = layoutManager.findViewByPosition(iIndexOf);
        }
        if (viewH == null) {
            Logger4.error(TAG, "itemView is null.");
            return null;
        }
        View viewFindViewById = viewH.findViewById(ViewIds.item_device_type_image);
        int[] iArr = new int[2];
        if (viewFindViewById != null) {
            viewFindViewById.getLocationInWindow(iArr);
        }
        DebugLog.debug(TAG, "deviceView location：" + Arrays.toString(iArr));
        // The uuid is saved once the item view is found, whether or not the image child exists.
        this.firstVisibleDeviceId = uiItemFindItem.uuid;
        return viewFindViewById;
    }

    /**
     * Jumps the list back to its first row. stopScroll runs first so an ongoing fling does not
     * continue after the jump. scrollToPositionWithOffset(0, 0) puts row 0 flush with the top
     * edge. The method does nothing for a missing or detached list, and skips the jump when the
     * manager is not a staggered grid.
     */
    public final void refreshRecyclerViewToTop() {
        ShowListRecycleView showListRecycleView = this.recyclerView;
        if (showListRecycleView == null || !showListRecycleView.isAttachedToWindow()) {
            Logger4.warn(TAG, "refreshRecyclerViewToTop recyclerView state error");
            return;
        }
        this.recyclerView.stopScroll();
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if (!(layoutManager instanceof StaggeredGridLayoutManager)) {
            return;
        }
        Logger4.warn(TAG, "refreshRecyclerViewToTop scrollToTop");
        ((StaggeredGridLayoutManager) layoutManager).scrollToPositionWithOffset(0, 0);
    }

    /**
     * Accepts a drag only when the clip description's label is exactly one of the two collect
     * labels. A missing description or label gives false. contentEquals compares characters, so a
     * label held in a non-String CharSequence still matches.
     */
    public static boolean isCollectDragEvent(DragEvent dragEvent) {
        ClipDescription description = dragEvent.getClipDescription();
        CharSequence label = null;
        if (description != null) {
            label = description.getLabel();
        }
        return label != null && ("collect_label".contentEquals(label) || "collect_label_video_exceprts".contentEquals(label));
    }

    /**
     * Plans the sync guide bubble. A bubble already on screen is only updated in place with
     * updateBubble. Otherwise any pending request is cancelled, and nothing new is scheduled once
     * the distributed_first_use_tips preference is true. The new request waits 2000 ms and
     * continues on the main thread through MainListCallback 6 and 7, with ErrorHandler2(8) as a
     * handler. It is kept in bubbleTask so a later call or onDestroy can cancel it.
     */
    public final void scheduleBubbleView() {
        HnBubblePop hnBubblePop = this.bubblePop;
        if (hnBubblePop != null && hnBubblePop.isShowing()) {
            this.bubblePop.updateBubble();
            return;
        }
        CallbackObserver CallbackObserver = this.bubbleTask;
        if (CallbackObserver != null && !CallbackObserver.isDisposed()) {
            DisposableHelper.dispose(this.bubbleTask);
            this.bubbleTask = null;
        }
        if (AppUtils2.getPrefBoolean(getContext(), "distributed_first_use_tips")) {
            DebugLog.debug(TAG, "bubbleView already show, needn't show again");
            return;
        }
        Logger4.info(TAG, "sendShowBubbleMsg");
        // just(0L) only supplies a single tick. The delay holds it for two seconds, and observeOn
        // moves the rest of the chain to the main thread.
        Observable nz = Observable.just(0L).delay(2000L, TimeUnit.MILLISECONDS).observeOn(MainScheduler.mainThread());
        MainListCallback ss = new MainListCallback(this, 6);
        Observable nz1 = RxUtils.wrap(new MapFunction(nz, ss, 1));
        MainListCallback ssFilterItemClickListener = new MainListCallback(this, 7);
        ErrorHandler2 wr = new ErrorHandler2(8);
        Action2 d = FieldElement.cacheC;
        CallbackObserver hz = new CallbackObserver(ssFilterItemClickListener, wr, d);
        nz1.subscribe(hz);
        this.bubbleTask = hz;
    }

    /**
     * Posts VisibilityUpdater to the spinner layout's queue, so it runs on a later turn of the
     * main thread rather than inside the caller. It is skipped when the list, the activity, the
     * spinner layout or the filter view is missing.
     */
    public final void postFilterVisibilityUpdate() {
        if (this.recyclerView == null) {
            return;
        }
        if (getActivity() == null) {
            Logger4.error(TAG, "getActivity() == null");
            return;
        }
        FrameLayout frameLayout = this.filterSpinnerLayout;
        if (frameLayout != null && this.packageFilterView != null) {
            frameLayout.post(new VisibilityUpdater(this));
        }
    }

    /**
     * Animates the spinner icon's rotation to 180 degrees over 300 ms with a fast-out-slow-in
     * curve. ResetBackgroundListener receives the icon and the drawable id i, which
     * onFilterExpandChanged picks as the up or down icon.
     */
    public final void rotateFilterIcon(int i) {
        HwImageView hwImageView = this.filterSpinnerView;
        if (hwImageView == null) {
            return;
        }
        hwImageView.animate().rotation(180.0f).setDuration(300L).setInterpolator(new FastOutSlowInInterpolator()).setListener(new ResetBackgroundListener(hwImageView, i)).start();
    }

    /**
     * Hands the view model to the host activity only when it is a FullScreenWindowActivity; any
     * other host is left alone.
     */
    private void updateToolBarViewModel(ShowListViewModel showListViewModel) {
        FragmentActivity activity = requireActivity();
        if (activity instanceof FullScreenWindowActivity) {
            ((FullScreenWindowActivity) activity).updateFragmentViewModel(showListViewModel);
        }
    }

    /** Set when a data change alters the item count; BubbleUpdateTask clears it. */
    public boolean firstLoadAnimVisible = false;

    /**
     * Receives view model events while the fragment is started: it is added in onStart and removed
     * in onStop. Handlers check for a missing adapter, list or helper before touching it.
     */
    public final ListCallback dataListener = new ListCallback() {

        // Toggles between list and staggered layouts. The saved preference is 1 when switching to
        // staggered and 0 when switching to list, which matches the reads elsewhere, where any
        // value other than 1 means list. Example: starting from list, wasList is true, so 1 is
        // saved, updateLayoutManager(false, false) sets the staggered columns, and the report code
        // is 22. The opposite direction saves 0 and reports 21. All rows are then rebound under
        // the new layout type.
        @Override
        public void onViewOptionChanged() {
            ShowMainListFragment r6 = ShowMainListFragment.this;
            MainListAdapter hsMainListAdapter = r6.adapter;
            if (hsMainListAdapter == null) {
                return;
            }
            boolean wasList = true;
            if (hsMainListAdapter.layoutType != LayoutMode.LIST) {
                wasList = false;
            }
            boolean toList = !wasList;
            AppUtils2.putPrefInt(r6.getContext(), "collectcenter", "show_list_view_option", wasList ? 1 : 0);
            r6.updateLayoutManager(toList, false);
            r6.adapter.notifyDataSetChanged();
            ReportHelper.reportWindowChange(wasList ? 22 : 21, ReportHelper.getWindowType(r6.getActivity()), 0);
        }

        // If the new list's size differs from the adapter's current list, which is read before
        // this update is applied, firstLoadAnimVisible is raised. The list is then handed to the
        // adapter through a MultiTaskRunnable posted to its RecyclerView, together with a
        // BubbleUpdateTask, so the update runs from the view's queue rather than inside this
        // callback.
        @Override
        public void onDataChanged(List list) {
            ShowMainListFragment r4 = ShowMainListFragment.this;
            if (r4.adapter == null) {
                return;
            }
            if (list.size() != r4.adapter.listDiffer.currentList.size()) {
                firstLoadAnimVisible = true;
            }
            final MainListAdapter mainListAdapter = r4.adapter;
            BubbleUpdateTask vs = new BubbleUpdateTask(ShowMainListFragment.this, 0);
            MultiTaskRunnable t = new MultiTaskRunnable(mainListAdapter, list, vs, 13);
            mainListAdapter.recycleView.post(t);
        }

        // Only a true value is acted on. Unchecking is done through onSelectionCleared and
        // onExitSelectMode. The report uses the window type of the activity resolved from the
        // fragment's activity, or of null when detached.
        @Override
        public void onSelectAllChanged(boolean z) {
            ShowMainListFragment r3 = ShowMainListFragment.this;
            MainListAdapter hsMainListAdapter = r3.adapter;
            if (hsMainListAdapter == null || !z) {
                return;
            }
            hsMainListAdapter.setAllChecked(true);
            FragmentActivity activity = r3.getActivity() != null ? (FragmentActivity) CollectCenterUtils.getActivityFromContext(r3.getActivity()) : null;
            ReportHelper.reportUserElementActionWithFrom(new ArrayList(), 3, 0, ReportHelper.getWindowType(activity));
        }

        // Reordering by drag is allowed only when exactly one item is selected and the fragment is
        // not the search fragment. The size comes from the view model, not from count. Example:
        // with two items selected the result is false, so move is turned off while the merge flag
        // stays as it was.
        @Override
        public void onSelectNumChanged(int count) {
            ShowMainListFragment r0 = ShowMainListFragment.this;
            boolean z;
            if (!"FRAGMENT_SEARCH_TAG".equals(r0.getTag())) {
                z = r0.viewModel.getSelectedItems().size() == 1;
            } else {
                z = false;
            }
            ItemDragHelper itemDragHelper = r0.dragHelper;
            if (itemDragHelper != null) {
                itemDragHelper.setSupportMove(z);
            }
        }

        // Chooses between two delete prompts using the delete_show_auto_collected_tips_counts
        // preference. With a count of 1 or less, it first cancels any earlier such request. It
        // then runs a CollectTaskCallable for the deleted ids on the computation scheduler, maps
        // the result through ResultCallback12 on the main thread, and lets DeleteResultConsumer
        // act with the count, the batch flag and the ids. With a higher count, the delete dialog
        // is shown at once. Without a context nothing happens.
        @Override
        public void onDeleted(int collectedCount, ArrayList<String> itemIds, boolean isBatchDelete) {
            ShowMainListFragment r1 = ShowMainListFragment.this;
            if (r1.getContext() == null) {
                Logger4.info(TAG, "DeleteCallback getContext() is null");
                return;
            }
            if (AppUtils2.getPrefInt(r1.getContext(), "collectcenter", "delete_show_auto_collected_tips_counts") <= 1) {
                CallbackObserver CallbackObserver = r1.deleteTipsTask;
                if (CallbackObserver != null && !CallbackObserver.isDisposed()) {
                    CallbackObserver CallbackObserver2 = r1.deleteTipsTask;
                    DisposableHelper.dispose(CallbackObserver2);
                    r1.deleteTipsTask = null;
                }
                Scheduler schedulerVar = Schedulers.defaultExecutor;

                CollectManager2 collectManagerF = CollectManager2.instance;

                Observable nz = RxSource.fromCallable(new CollectTaskCallable(collectManagerF, itemIds, 5)).subscribeOn(RxSchedulers.getComputationScheduler()).observeOn(MainScheduler.mainThread());

                ResultCallback12 ws = new ResultCallback12(r1, 0);
                Observable nz1 = RxUtils.wrap(new MapFunction(nz, ws, 1));
                DeleteResultConsumer br = new DeleteResultConsumer(r1, collectedCount, isBatchDelete, itemIds, 1);
                ErrorConsumer f1 = FieldElement.sharedFactory;
                Action2 d = FieldElement.cacheC;
                CallbackObserver hz = new CallbackObserver(br, f1, d);
                nz1.subscribe(hz);
                r1.deleteTipsTask = hz;
                return;
            }
            CollectCenterUtils.showDialogWithLinks(CollectCenterUtils.createDeleteDialog(r1.getContext(), collectedCount, isBatchDelete, false, false, new DialogClickListener2(7, r1, itemIds)));
        }

        @Override
        public void onSelectionCleared() {
            MainListAdapter hsMainListAdapter = ShowMainListFragment.this.adapter;
            if (hsMainListAdapter != null) {
                hsMainListAdapter.setAllChecked(false);
            }
        }

        // onPrimary and onSecondary both post an AdapterRefreshTask for the position, with mode 0
        // and 1 respectively. They are skipped while the list is missing or the fragment is not
        // visible.
        @Override
        public void onPrimary(int position) {
            ShowMainListFragment r2 = ShowMainListFragment.this;
            if (r2.recyclerView == null || !r2.isVisible()) {
                return;
            }
            r2.recyclerView.post(new AdapterRefreshTask(r2.recyclerView, position, 0));
        }

        @Override
        public void onSecondary(int position) {
            ShowMainListFragment r2 = ShowMainListFragment.this;
            if (r2.recyclerView == null || !r2.isVisible()) {
                return;
            }
            r2.recyclerView.post(new AdapterRefreshTask(r2.recyclerView, position, 1));
        }

        // Unchecks all items, sets filterStates[3] to 0 and rebinds header row 0 so it reflects
        // the state, then re-enables the content and removes the bottom padding. onEnterSelectMode
        // mirrors this with 1, disabled content and padding decided by shouldSetBottomPadding.
        @Override
        public void onExitSelectMode() {
            ShowMainListFragment r0 = ShowMainListFragment.this;
            MainListAdapter hsMainListAdapter = r0.adapter;
            if (hsMainListAdapter != null) {
                hsMainListAdapter.setAllChecked(false);
                MainListAdapter hsMainListAdapter2 = r0.adapter;
                hsMainListAdapter2.filterStates[3] = 0;
                hsMainListAdapter2.notifyItemChanged(0);
            }
            MemoryQaUtil.setContentEnabled(r0.getActivity(), true);
            UiUtils.setRecyclerViewBottomPadding(r0.requireContext(), false, r0.recyclerView);
        }

        @Override
        public void onEnterSelectMode() {
            ShowMainListFragment r0 = ShowMainListFragment.this;
            if (r0.adapter != null) {
                MainListAdapter hsMainListAdapter = r0.adapter;
                hsMainListAdapter.setAllChecked(false);
                MainListAdapter hsMainListAdapter2 = r0.adapter;
                hsMainListAdapter2.filterStates[3] = 1;
                hsMainListAdapter2.notifyItemChanged(0);
            }
            MemoryQaUtil.setContentEnabled(r0.getActivity(), false);
            UiUtils.setRecyclerViewBottomPadding(r0.requireContext(), r0.shouldSetBottomPadding(r0.getActivity()), r0.recyclerView);
        }

        // Sets the drag rules for the current mode. Move is allowed when not in auto-collect mode
        // and not in search. Merge also excludes the folder fragment. Example: a folder fragment
        // outside auto-collect mode gets move true and merge false, and any fragment in
        // auto-collect mode gets both false. The same tag rules set the starting flags in
        // onCreateView.
        @Override
        public void updateAutoCollectMode(boolean isAutoCollectMode) {
            ShowMainListFragment r2 = ShowMainListFragment.this;
            boolean supportMerge = false;
            boolean supportMove = !isAutoCollectMode && !"FRAGMENT_SEARCH_TAG".equals(r2.getTag());
            ItemDragHelper itemDragHelper = r2.dragHelper;
            if (itemDragHelper != null) {
                itemDragHelper.setSupportMove(supportMove);
            }
            if (!isAutoCollectMode && !"FRAGMENT_SEARCH_TAG".equals(r2.getTag()) && !"FRAGMENT_FOLDER_TAG".equals(r2.getTag())) {
                supportMerge = true;
            }
            ItemDragHelper itemDragHelper2 = r2.dragHelper;
            if (itemDragHelper2 != null) {
                itemDragHelper2.setSupportMerge(supportMerge);
            }
        }
    };

    /**
     * Follows list changes from the shared CollectionViewModel while the fragment is started.
     */
    public final ListChangeCallback recommendListener = new ListChangeCallback() {
        @Override
        public void onItemsRemoved(List list) {
            ShowMainListFragment r0 = ShowMainListFragment.this;
            MainListAdapter hsMainListAdapter = r0.adapter;
            if (hsMainListAdapter == null || r0.recyclerView == null || list == null) {
                return;
            }
            // The list filtered with FilterPredicate2(18) replaces adapter.collectionItems, and
            // only row 0 is rebound. A null list, or a missing adapter or view, is ignored.
            hsMainListAdapter.collectionItems = (List) list.stream().filter(new FilterPredicate2(18)).collect(Collectors.toList());
            hsMainListAdapter.notifyItemChanged(0);
        }

        @Override
        public void onItemsChanged(List list) {
            Logger4.info(TAG, "onReCommendList size = " + list.size());
            ShowMainListFragment.this.hasRecommendList = !list.isEmpty();
            ShowMainListFragment r1 = ShowMainListFragment.this;
            // Only flags change here and no notify call follows, so the adapter sees the new
            // isCollectionEmpty on its next bind.
            r1.adapter.isCollectionEmpty = !r1.hasRecommendList;
        }
    };

    public final MainListCallback filterItemClickListener = new MainListCallback(this, 0);

    public final DragListenerDispatcher dragListener = new DragListenerDispatcher(this, 2);

    public final HwRecyclerView.OnItemLongClickListener longClickListener = new HwRecyclerView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(View view, int position, long id) {
            // The first two adapter positions are header rows, not collection items.
            if (position == 0 || position == 1) {
                return false;
            }
            ShowMainListFragment r4 = ShowMainListFragment.this;
            ItemDragHelper itemDragHelper = r4.dragHelper;
            // A long press is ignored while a drag is in progress or MultiDragAnimator still has a
            // pending task, so a second press cannot start another drag.
            if (itemDragHelper != null && itemDragHelper.isDragging()) {
                return false;
            }
            if (r4.itemLongPressHandler.hasPendingTask()) {
                Logger4.info(TAG, "mRecycleViewLongClick isDragging ignore");
                return false;
            }
            ShowListViewModel d = r4.viewModel;
            // The first long press enters delete mode, selects the item and delays the drag by 900
            // ms. Once in delete mode, further long presses select and start the drag with no
            // delay. position - 2 turns the adapter position into the item index, so position 5
            // selects item 3.
            if (!d.inDeleteMode) {
                d.enterDeleteMode();
                ShowListViewModel d2 = r4.viewModel;
                d2.setItemSelected(position - 2, true);
                ShowMainListFragment.startItemDrag(r4, view, 900L, position);
            } else {
                d.setItemSelected(position - 2, true);
                ShowMainListFragment.startItemDrag(r4, view, 0L, position);
            }
            return true;
        }
    };

    /**
     * Observers for three EventBus channels. They are subscribed in onViewCreated and unsubscribed
     * in onDestroy.
     */
    public final ResultConsumer exitSelectModeObserver = new ResultConsumer(this, 0);

    public final ResultConsumer updateDataObserver = new ResultConsumer(this, 1);

    public final ResultConsumer deleteIdsObserver = new ResultConsumer(this, 2);

    /**
     * The result launcher is registered here because the Activity Result API needs registration
     * before the fragment reaches the created state. MainListCallback(this, 2) gets the results of
     * launches such as the one in onDropMerge.
     */
    @Override
    public void onAttach(Context context) {
        Logger4.info(TAG, "onAttach");
        super.onAttach(context);
        this.intentLauncher = registerForActivityResult(new IntentInputContract(), new MainListCallback(this, 2));
    }

    /**
     * Rebuilds size-dependent state after a rotation or resize: the adapter's available width and
     * the span count on the existing layout manager. A showing bubble is dismissed and
     * rescheduled, which again waits two seconds and is skipped once the first-use preference is
     * set. In delete mode, the bottom padding is removed when the new configuration does not want
     * it, but it is never added back here. A full rebind follows.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Logger4.info(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(configuration);
        if (this.adapter == null || this.recyclerView == null) {
            return;
        }
        boolean isListOption = AppUtils2.getPrefInt(getContext(), "collectcenter", "show_list_view_option") != 1;
        this.adapter.screenWidth = WindowWidthHelper.getInstance().getAvailableWidth(getActivity());
        updateLayoutManager(isListOption, false);
        HnBubblePop hnBubblePop = this.bubblePop;
        if (hnBubblePop != null && hnBubblePop.isShowing()) {
            this.bubblePop.dismiss();
            scheduleBubbleView();
        }
        if (this.viewModel.inDeleteMode && !shouldSetBottomPadding(getActivity())) {
            UiUtils.setRecyclerViewBottomPadding(requireContext(), false, this.recyclerView);
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Logger4.info(TAG, "onCreate");
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        Logger4.info(TAG, "onCreateView " + (TextUtils.isEmpty(getTag()) ? " no tag!" : getTag()));
        // The FragmentManager tag comes first, and the "key" argument replaces it whenever
        // arguments are present.
        this.fragmentTag = getTag();
        if (getArguments() != null) {
            this.fragmentTag = getArguments().getString("key");
            StringBuilder sb = new StringBuilder("onCreateView mTag is ");
            MiscUtils2.logBuilderMessage(this.fragmentTag, TAG, sb);
        }
        View viewInflate = layoutInflater.inflate(LayoutIds.fragment_show_main_list, container, false);
        // Raises the folder fragment's root in z-order, so it draws above sibling views with lower
        // z.
        if ("FRAGMENT_FOLDER_TAG".equals(this.fragmentTag)) {
            viewInflate.setTranslationZ(1.0f);
        }
        ShowListRecycleView showListRecycleView = (ShowListRecycleView) viewInflate.findViewById(ViewIds.all_list_view);
        this.recyclerView = showListRecycleView;
        if (showListRecycleView == null) {
            Logger4.error(TAG, "mRecyclerView is null");
        } else {
            // Two header rows come before the data, matching the position - 2 mapping in the
            // long-press listener.
            showListRecycleView.setDataPositionOffset(2);
            int dimensionPixelSize = getResources().getDimensionPixelSize(DimenIds.custom_dp_24);
            this.recyclerView.addItemDecoration(new BottomSpaceDecoration(dimensionPixelSize));
            // The main page fragment owns its ShowListViewModel, while folder and search fragments
            // share one scoped to the activity and so see the same list state. CollectionViewModel
            // is always scoped to the activity.
            if ("FRAGMENT_MAIN_PAGE_TAG".equals(this.fragmentTag)) {
                this.viewModel = new ViewModelProvider(this).get(ShowListViewModel.class);
            } else {
                this.viewModel = new ViewModelProvider(requireActivity()).get(ShowListViewModel.class);
            }
            this.sharedViewModel = new ViewModelProvider(requireActivity()).get(CollectionViewModel.class);
            MainListAdapter hsMainListAdapter = new MainListAdapter(this.recyclerView, this.viewModel, this, new ListStateHolder(this), new WrappedHolder(this), new ProviderHolder(this));
            this.adapter = hsMainListAdapter;
            hsMainListAdapter.showCheckbox = false;
            this.recyclerView.setAdapter(hsMainListAdapter);
            this.filterSpinnerLayout = (FrameLayout) viewInflate.findViewById(ViewIds.filter_spinner_layout);
            this.filterSpinnerView = (HwImageView) viewInflate.findViewById(ViewIds.filter_spinner_view);
            this.filterScrollView = (HwHorizontalScrollView) viewInflate.findViewById(ViewIds.filter_scroll_view);
            this.filterLayout = (FrameLayout) viewInflate.findViewById(ViewIds.fl_filter_layout);
            // The filter controls are wired only when all four views exist, and the spinner layout
            // starts hidden.
            if (this.filterSpinnerLayout != null && this.filterSpinnerView != null && this.filterScrollView != null && this.recyclerView != null) {
                postFilterVisibilityUpdate();
                this.filterSpinnerLayout.setVisibility(View.GONE);
                this.filterScrollView.setHorizontalFadingEdgeEnabled(true);
                this.filterSpinnerLayout.setOnClickListener(new ShowListSpinnerClickListener(this));
                this.packageFilterView = (ExpandableFlowView) viewInflate.findViewById(ViewIds.package_filter_view);
                this.packageFilterAdapter = new PackageFilterController(requireContext());
                this.packageFilterAdapter.setOnItemClickListener(this.filterItemClickListener);
                ExpandableFlowView expandableFlowView = this.packageFilterView;
                if (expandableFlowView != null) {
                    expandableFlowView.setAdapter(this.packageFilterAdapter);
                }
            }
            refreshRecyclerViewToTop();
            TypedValue typedValue = new TypedValue();
            requireContext().getTheme().resolveAttribute(33620185, typedValue, true);
            this.adapter.screenWidth = WindowWidthHelper.getInstance().getAvailableWidth(getActivity());
            this.adapter.headerLayoutRes = LayoutIds.search_shimmer_view;
            // Any stored value other than 1 means list mode. Passing true builds the first layout
            // manager.
            boolean isListOption = AppUtils2.getPrefInt(getContext(), "collectcenter", "show_list_view_option") != 1;
            updateLayoutManager(isListOption, true);
            this.recyclerView.setOnItemLongClickListener(this.longClickListener);
            this.recyclerView.setOnDragListener(this.dragListener);
            // The drag helper calls back into this fragment for drops and permissions, and is
            // attached to the list before its flags are set: move everywhere except search, merge
            // everywhere except search and folder.
            this.dragHelper = new ItemDragHelper(this);
            this.dragHelper.setPermissionCallback(this);
            this.dragHelper.attach(this.recyclerView);
            boolean supportMove = !"FRAGMENT_SEARCH_TAG".equals(getTag());
            ItemDragHelper itemDragHelper = this.dragHelper;
            if (itemDragHelper != null) {
                itemDragHelper.setSupportMove(supportMove);
            }
            boolean supportMerge = (!"FRAGMENT_SEARCH_TAG".equals(getTag())) && !"FRAGMENT_FOLDER_TAG".equals(getTag());
            ItemDragHelper itemDragHelper2 = this.dragHelper;
            if (itemDragHelper2 != null) {
                itemDragHelper2.setSupportMerge(supportMerge);
            }
            MainListAdapter hsMainListAdapter2 = this.adapter;
            ItemDragHelper itemDragHelper3 = this.dragHelper;
            ShowListRecycleView showListRecycleView2 = this.recyclerView;
            // The adapter keeps the helper as its drag listener. Three optional drop areas are
            // looked up by tag, and each one found is given a DragListenerSetter for the helper.
            // The view is not attached yet, so getRootView reaches only the inflated layout, and
            // any area outside it is skipped.
            hsMainListAdapter2.dragListener = itemDragHelper3;
            if (itemDragHelper3 != null && showListRecycleView2 != null) {
                Optional.ofNullable(showListRecycleView2.getRootView().findViewWithTag("move_to_last_area")).ifPresent(new DragListenerSetter(itemDragHelper3, 3));
                Optional.ofNullable(showListRecycleView2.getRootView().findViewWithTag("auto_scroll_up_area")).ifPresent(new DragListenerSetter(itemDragHelper3, 4));
                Optional.ofNullable(showListRecycleView2.getRootView().findViewWithTag("auto_scroll_down_area")).ifPresent(new DragListenerSetter(itemDragHelper3, 5));
            }
            this.recyclerView.setItemDragHelper(this.dragHelper);
            this.recyclerView.setViewModel(this.viewModel);
            this.recyclerView.addOnScrollListener(new ShowListScrollListener(this));
        }
        // viewModel is assigned only when the list view was found. When it exists, the
        // auto-collect flag is reset, the list jumps to the top, and event 58 is reported.
        ShowListViewModel d = this.viewModel;
        if (d == null) {
            Logger4.info(TAG, "processTypeChange mViewModel is null, return.");
        } else {
            d.autoCollectFlag = false;
            refreshRecyclerViewToTop();
            ReportHelper.reportUserElementActionWithFrom(new ArrayList(), 58, 0, 0);
        }
        Logger4.info(TAG, "initRefresh");
        // Starts the initial refresh. Any earlier one is cancelled, then the result of
        // getPwsUuidWithTimeout is mapped through MainListCallback 3 and delivered to
        // MainListCallback 4, with the subscription kept in refreshTask.
        CallbackObserver CallbackObserver = this.refreshTask;
        if (CallbackObserver != null && !CallbackObserver.isDisposed()) {
            DisposableHelper.dispose(this.refreshTask);
            this.refreshTask = null;
        }
        Scheduler schedulerVar = Schedulers.defaultExecutor;
        CollectManager2 collectManagerF = CollectManager2.instance;
        Observable nz = collectManagerF.getPwsUuidWithTimeout();

        MainListCallback ss = new MainListCallback(this, 3);

        Observable nz1 = RxUtils.wrap(new MapFunction(nz, ss, 1));
        MainListCallback ssFilterItemClickListener = new MainListCallback(this, 4);
        ErrorConsumer f1 = FieldElement.sharedFactory;
        Action2 d2 = FieldElement.cacheC;
        CallbackObserver hz = new CallbackObserver(ssFilterItemClickListener, f1, d2);
        nz1.subscribe(hz);
        this.refreshTask = hz;
        // All three refresh texts use the same string, and SwipeRefreshCallback handles the pull.
        // The coordinator layout is set as the moving content and the list as the scroll target.
        HwSwipeRefreshLayout hwSwipeRefreshLayout = (HwSwipeRefreshLayout) viewInflate.findViewById(ViewIds.collect_swiperefresh_layout);
        this.swipeRefreshLayout = hwSwipeRefreshLayout;
        hwSwipeRefreshLayout.setPullDownText(getResources().getString(StringResources2.device_sync_refresh_tips));
        this.swipeRefreshLayout.setCanRefreshText(getResources().getString(StringResources2.device_sync_refresh_tips));
        this.swipeRefreshLayout.setRefreshPushText(getResources().getString(StringResources2.device_sync_refresh_tips));
        this.swipeRefreshLayout.setCallback(new SwipeRefreshCallback(this));
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) viewInflate.findViewById(ViewIds.collect_coordinator_layout);
        com.hihonor.uikit.hwswiperefreshlayout.widget.HwSwipeRefreshLayout hwSwipeRefreshLayout2 = this.swipeRefreshLayout;
        if (hwSwipeRefreshLayout2 != null) {
            hwSwipeRefreshLayout2.setContentView(coordinatorLayout);
            this.swipeRefreshLayout.setScrollView(this.recyclerView);
        }
        if (this.viewModel != null) {
            String tag = getTag();
            boolean shouldLoad = this.shouldLoad;
            // The main page, or any fragment without a tag or arguments, clears the search and
            // listens for package stats. Otherwise the folder_uuid and folder_name arguments
            // (empty when absent) go to enterFolder for the folder fragment or to refreshFolder
            // for search, and any other tag clears the search.
            if (tag == null || getArguments() == null || "FRAGMENT_MAIN_PAGE_TAG".equals(this.fragmentTag)) {
                if (shouldLoad) {
                    this.viewModel.clearSearch(getViewLifecycleOwner());
                }
                this.viewModel.setPackageStatListener(new MainListCallback(this, 5));
            } else {
                Bundle arguments2 = getArguments();
                String string = arguments2.getString("folder_uuid", "");
                String string2 = arguments2.getString("folder_name", "");
                this.isAutoCollectTab = arguments2.getBoolean("is_auto_collect_tab", false);
                if ("FRAGMENT_FOLDER_TAG".equals(getTag())) {
                    this.viewModel.enterFolder(getViewLifecycleOwner(), string, string2, this.isAutoCollectTab);
                } else if ("FRAGMENT_SEARCH_TAG".equals(getTag()) && shouldLoad) {
                    this.viewModel.refreshFolder(this, string, string2, this.isAutoCollectTab);
                } else if (shouldLoad) {
                    this.viewModel.clearSearch(getViewLifecycleOwner());
                }
            }
        }
        // On the main page, a pending position held by EdPoint is consumed by clearing it.
        if ("FRAGMENT_MAIN_PAGE_TAG".equals(this.fragmentTag) && (Pair) EdPoint.getInstance().pendingPosition != null && this.recyclerView != null) {
            EdPoint.getInstance().pendingPosition = null;
            boolean isStaggered = this.recyclerView.getLayoutManager() instanceof SafeStaggeredGridLayoutManager;
        }
        // A key is built only for tags f0 and f1. With any other main page tag, the insert
        // listener is registered under listenerKey's current value.
        if ("FRAGMENT_MAIN_PAGE_TAG".equals(this.fragmentTag)) {
            if (TextUtils.equals(getTag(), "f0") || TextUtils.equals(getTag(), "f1")) {
                this.listenerKey = "FRAGMENT_MAIN_PAGE_TAG_" + getTag();
            }
            collectManagerF.registerNotifyInsertListener(this.listenerKey, new NotifyInsertListener(this, 1));
        }
        // The long-press handler needs both the view model and the list, so it is created after
        // them. The long-click listener reads it.
        this.itemLongPressHandler = new MultiDragAnimator(this.viewModel, this.recyclerView);
        CollectionViewModel sharedDataViewModel = this.sharedViewModel;
        // Collection observation is tied to the view's lifecycle owner.
        if (sharedDataViewModel != null) {
            sharedDataViewModel.observeCollections(getViewLifecycleOwner(), getContext());
        }
        return viewInflate;
    }

    /**
     * Cancels the bubble, spare, resume, refresh and delete-tips subscriptions when still live,
     * and leaves the three EventBus channels joined in onViewCreated. detachTask is handled
     * separately in onDetach.
     */
    @Override
    public final void onDestroy() {
        Logger4.info(TAG, "onDestroy");
        super.onDestroy();
        CallbackObserver CallbackObserver = this.bubbleTask;
        if (CallbackObserver != null && !CallbackObserver.isDisposed()) {
            DisposableHelper.dispose(this.bubbleTask);
            this.bubbleTask = null;
        }
        CallbackObserver CallbackObserver2 = this.spareTask;
        if (CallbackObserver2 != null && !CallbackObserver2.isDisposed()) {
            DisposableHelper.dispose(this.spareTask);
            this.spareTask = null;
        }
        CallbackObserver CallbackObserver3 = this.resumeTask;
        if (CallbackObserver3 != null && !CallbackObserver3.isDisposed()) {
            DisposableHelper.dispose(this.resumeTask);
            this.resumeTask = null;
        }
        CallbackObserver CallbackObserver4 = this.refreshTask;
        if (CallbackObserver4 != null && !CallbackObserver4.isDisposed()) {
            DisposableHelper.dispose(this.refreshTask);
            this.refreshTask = null;
        }
        CallbackObserver CallbackObserver5 = this.deleteTipsTask;
        if (CallbackObserver5 != null && !CallbackObserver5.isDisposed()) {
            DisposableHelper.dispose(this.deleteTipsTask);
            this.deleteTipsTask = null;
        }
        EventBus.getChannel("exit_select_mode").unsubscribe(this.exitSelectModeObserver);
        EventBus.getChannel("update_collection_data").unsubscribe(this.updateDataObserver);
        EventBus.getChannel("showmainlistfragment_update_delete_ids").unsubscribe(this.deleteIdsObserver);
    }

    /**
     * Removes this fragment's insert listener from CollectManager2's listenerMap by the key used
     * in onCreateView. An empty or missing key only logs.
     */
    @Override
    public final void onDestroyView() {
        Logger4.info(TAG, "onDestroyView");
        super.onDestroyView();
        Scheduler schedulerVar = Schedulers.defaultExecutor;
        CollectManager2 collectManagerF = CollectManager2.instance;
        String strC = this.listenerKey;
        if (com.hihonor.smartsearch.dev.util.TextUtils.isEmpty(strC)) {
            Logger4.info("CollectManager", "clearNotifyInsertListener key is empty");
        } else {
            collectManagerF.listenerMap.remove(strC);
        }
    }

    @Override
    public final void onDetach() {
        Logger4.info(TAG, "onDetach");
        super.onDetach();
        CallbackObserver CallbackObserver = this.detachTask;
        if (CallbackObserver == null || CallbackObserver.isDisposed()) {
            return;
        }
        DisposableHelper.dispose(this.detachTask);
        this.detachTask = null;
    }

    /**
     * Merges the dragged selection into the item at toPosition. A missing target only logs. Each
     * of these refusals shows a toast and returns: a guide item as the target or as the single
     * selected item, a target whose parent_uuid is "1", any current item with parent "1", or a
     * selected id equal to "1". For a target whose item_type is not 7, a DialogActivityUtils
     * activity is launched with requestCode 1 and drag true. mergeItem then runs for every target
     * that passed the checks, whether or not a dialog was launched.
     */
    @Override
    public final void onDropMerge(int fromPosition, int toPosition) {
        boolean z = false;
        WorkSpaceItemEntity collectionItemC = this.viewModel.getItemAt(toPosition);
        if (collectionItemC == null) {
            Logger4.warn(TAG, "onDropMerge item is null.");
            return;
        }
        List<String> selectedItems = this.viewModel.getSelectedItems();
        if (GuidelinesUtils.isDefaultGuideItem(collectionItemC.item_uuid)) {
            z = true;
        } else if (selectedItems.size() == 1 && GuidelinesUtils.isDefaultGuideItem(selectedItems.get(0))) {
            z = true;
        }
        if (z) {
            Logger4.warn(TAG, "onDropMerge return, dragging to guide item.");
            ToastUtils2.showTextToast(getString(StringResources2.default_unsupport_folder));
            return;
        }
        if (TextUtils.equals(collectionItemC.parent_uuid, "1")) {
            ToastUtils2.showToast(StringResources2.toast_merge_autosave_group_not_support);
            Logger4.error(TAG, "onItemMerge, target is auto collect file");
            return;
        }
        // This scan covers every entry from getCurrentItems, not just the selection, so one item
        // under parent "1" blocks the merge.
        for (WorkSpaceItemEntity entity : (List<WorkSpaceItemEntity>) this.viewModel.getCurrentItems()) {
            if (TextUtils.equals(entity.parent_uuid, "1")) {
                ToastUtils2.showToast(StringResources2.toast_merge_autosave_group_not_support);
                Logger4.error(TAG, "onItemMerge, source has auto collect file");
                return;
            }
        }
        for (int i = 0; i < selectedItems.size(); i++) {
            if (TextUtils.equals("1", selectedItems.get(i))) {
                ToastUtils2.showToast(StringResources2.toast_merge_autosave_group_not_support);
                Logger4.error(TAG, "onItemMerge target isAutoCollectFolderType");
                return;
            }
        }
        if (collectionItemC.item_type != 7) {
            Intent intent = new Intent();
            intent.setClassName(requireContext().getPackageName(), DialogActivityUtils.class.getName());
            intent.putExtra("requestCode", 1);
            intent.putExtra("drag", true);
            this.intentLauncher.launch(intent);
        }
        this.viewModel.mergeItem(fromPosition, toPosition);
    }

    /**
     * Asks the view model to move first, and only on success rebuilds the adapter's list. The
     * element is walked from from to to by adjacent swaps, which shifts each item in between by
     * one. Example: moving 2 to 5 swaps (2,3), (3,4) and (4,5), so the old item 2 ends at 5 and
     * old items 3 to 5 move to 2 to 4. The positions are read from the holders after moveItem has
     * run.
     */
    @Override
    public final boolean onDropMove(MutableInt globalFrom, MutableInt globalTo) {
        boolean zMoveItem = this.viewModel.moveItem(globalFrom, globalTo);
        if (zMoveItem) {
            MainListAdapter mainListAdapter = this.adapter;
            int from = globalFrom.getValue();
            int to = globalTo.getValue();
            // Works on a copy, so the adapter's current list is not modified here. The new list is
            // posted with no follow-up task.
            ArrayList list = new ArrayList<>(mainListAdapter.listDiffer.currentList);
            if (from < to) {
                for (; from < to; from++) {
                    Collections.swap(list, from, from + 1);
                }
            } else {
                for (; from > to; from--) {
                    Collections.swap(list, from, from - 1);
                }
            }
            MultiTaskRunnable t = new MultiTaskRunnable(mainListAdapter, list, null, 13);
            mainListAdapter.recycleView.post(t);
        }
        return zMoveItem;
    }

    /**
     * Completes the drop by handing the final position to the view model's dropItem.
     */
    @Override
    public final void onDropMoved(int from, int to) {
        this.viewModel.dropItem(to);
    }

    /**
     * On every resume, cancels the previous resume request, passes the view model to a full-screen
     * host, and starts a CollectCallable on the default executor. Its result is mapped through
     * MainListCallback 8 on the main thread and consumed by the observer kept in resumeTask.
     * Header row 0 then gets a fresh welcome text and first-use time whenever the adapter holds an
     * activity.
     */
    @Override
    public final void onResume() {
        Logger4.info(TAG, "onResume");
        super.onResume();
        CallbackObserver CallbackObserver = this.resumeTask;
        if (CallbackObserver != null && !CallbackObserver.isDisposed()) {
            DisposableHelper.dispose(this.resumeTask);
            this.resumeTask = null;
        }
        updateToolBarViewModel(this.viewModel);
        Scheduler schedulerVar = Schedulers.defaultExecutor;
        Observable nz = RxSource.fromCallable(new CollectCallable(1)).subscribeOn(Schedulers.defaultExecutor).observeOn(MainScheduler.mainThread());
        MainListCallback ss = new MainListCallback(this, 8);
        Observable nz1 = RxUtils.wrap(new MapFunction(nz, ss, 1));
        ErrorHandler2 wr = new ErrorHandler2(9);
        ErrorConsumer f = FieldElement.sharedFactory;
        Action2 d = FieldElement.cacheC;
        CallbackObserver hz = new CallbackObserver(wr, f, d);
        nz1.subscribe(hz);
        this.resumeTask = hz;
        CloneManager.processCloneCompleted(getContext(), false);
        if (this.adapter != null) {
            FragmentActivity e0 = this.adapter.activity;
            if (e0 != null) {
                this.adapter.userName = WelcomeUtil.getWelcomeText(e0);
                this.adapter.firstUseTime = CurrentTimeUtil.resolveServerTime(e0);
                this.adapter.notifyItemChanged(0);
            }
        }
    }

    /**
     * Listeners added here are removed in onStop, so view model and recommend events reach this
     * fragment only while it is started.
     */
    @Override
    public final void onStart() {
        Logger4.info(TAG, "onStart");
        super.onStart();
        StringBuilder sb = new StringBuilder("onStart ");
        MiscUtils2.logBuilderMessage(TextUtils.isEmpty(getTag()) ? " no tag!" : getTag(), TAG, sb);
        this.viewModel.listenerManager.addListener(this.dataListener);
        this.sharedViewModel.lock.addListener(this.recommendListener);
    }

    @Override
    public final void onStop() {
        Logger4.info(TAG, "onStop");
        super.onStop();
        this.viewModel.listenerManager.removeListener(this.dataListener);
        this.sharedViewModel.lock.removeListener(this.recommendListener);
    }

    /**
     * Each view creation joins the three channels; onDestroy leaves them.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        EventBus.getChannel("exit_select_mode").subscribe(this.exitSelectModeObserver);
        EventBus.getChannel("update_collection_data").subscribe(this.updateDataObserver);
        EventBus.getChannel("showmainlistfragment_update_delete_ids").subscribe(this.deleteIdsObserver);
    }

    /**
     * Reapplies the filter only when restoring from saved state. A fresh creation passes null and
     * skips it.
     */
    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Logger4.info(TAG, "onViewStateRestored");
        if (savedInstanceState == null || this.viewModel == null) {
            return;
        }
        this.viewModel.updateFilter(this, 0);
    }

    /**
     * Part of the drag callback: forwards the event, together with the host activity, to
     * DragEventSender.
     */
    @Override
    public final void sendEvent(DragEvent event) {
        DragEventSender.send(getActivity(), event);
    }

}
