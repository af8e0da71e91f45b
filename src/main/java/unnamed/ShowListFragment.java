/*
 * Shows a list of collected items in a RecyclerView that switches between a single-column list and
 * a staggered grid, with a package filter bar, pull-to-refresh, multi-select, drag-to-move and
 * drag-to-merge, and a delayed guide bubble. onAttach registers the result launcher and onCreate
 * reads SHOW_TYPE. onCreateView builds the views, picks a fragment- or activity-scoped
 * ShowListViewModel from the tag, wires the adapter, drag helper and filter, and starts the first
 * async loads. Between onStart and onStop, viewModelListener turns ViewModel events into adapter
 * and drag-helper updates. Each Rx chain is kept in its own CallbackObserver field so it can be
 * disposed before a restart and in onDestroy.
 */
package unnamed;

import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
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
import com.hihonor.collectcenter.xframe.ui.behavior.CustomAppBarBehavior;
import com.hihonor.collectcenter.xframe.ui.view.ExpandableFlowView;
import com.hihonor.collectcenter.xframe.ui.view.ShowListRecycleView;
import com.hihonor.uikit.hnbubble.widget.HnBubblePop;
import com.hihonor.uikit.hnbubble.widget.HnBubbleStyle;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwhorizontalscrollview.widget.HwHorizontalScrollView;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwswiperefreshlayout.widget.HwSwipeRefreshLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import androidx.lifecycle.ViewModelProvider;

public class ShowListFragment extends androidx.fragment.app.Fragment implements ScheduleListFragment, DragControlCallback, ItemDragHelper.RequestPermissionCallback {
    /**
     * Log tag for most messages here; several calls pass the same literal instead of this
     * constant.
     */
    private static final String EVENT_TAG = "ShowListFragment :";

    /**
     * Duration in milliseconds of the 180-degree filter arrow rotation in rotateFilterArrow.
     */
    private static final int SPINNER_ARROW_ANIMATION_DURATION = 300;

    /**
     * Created as the last step of onCreateView, so startDrag returns early for any long press that
     * arrives before the view exists.
     */
    public MultiDragAnimator touchHelper;

    /**
     * Attached to recyclerView in onCreateView; its move and merge switches are then changed by
     * the tag checks and by viewModelListener as the selection changes.
     */
    public ItemDragHelper dragHelper;

    /**
     * Set by getAnchorView to the deviceUdid of the item whose device icon the guide bubble points
     * at.
     */
    public String anchorDeviceId;

    /**
     * Lets onResume call callback.release() only on the first resume that finds a callback set.
     */
    public boolean firstResume = true;

    /**
     * When false, onCreateView skips the clearSearch and refreshFolder loads; only the
     * one-argument constructor sets it false.
     */
    public boolean shouldLoadData = true;

    /**
     * Read from the SHOW_TYPE argument and from saved state; processTypeChange handles 0 and 1 and
     * does nothing for other values.
     */
    public int showType = 0;

    /**
     * Scoped to this fragment for the main page tag and to the activity otherwise, so non-main
     * fragments share one instance with anything else that asks the activity.
     */
    public ShowListViewModel viewModel;

    /**
     * Flow of package filter items; filterAdapter feeds it and onItemClickListener receives the
     * clicks.
     */
    public ExpandableFlowView packageFilterView;

    public PackageFilterController filterAdapter;

    /**
     * Created only when updateLayoutManager is called with forceRecreate true; later calls only
     * change its span count.
     */
    public SafeStaggeredGridLayoutManager layoutManager;

    public CollectionItemListAdapter adapter;

    public ShowListRecycleView recyclerView;

    public HwSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Built lazily on the first showBubbleView call and reused afterwards.
     */
    public HnBubblePop bubblePop;

    /**
     * Holds the delayed chain started by scheduleBubble; disposed when a new one starts and in
     * onDestroy.
     */
    public CallbackObserver bubbleDisposable = null;

    /**
     * Disposed in onDestroy along with the other chains.
     */
    public CallbackObserver loadDisposable = null;

    /**
     * Holds the chain started in onResume; a still-running one is disposed before each new resume
     * starts another.
     */
    public CallbackObserver resumeDisposable = null;

    /**
     * Holds the chain started in onCreateView; a still-running one is disposed before a recreated
     * view starts again.
     */
    public CallbackObserver initDisposable = null;

    /**
     * Disposed in onDetach rather than onDestroy.
     */
    public CallbackObserver detachDisposable = null;

    /**
     * Holds the delete chain from onDeleted, so only the latest delete result reaches
     * DeleteResultConsumer.
     */
    public CallbackObserver deleteDisposable = null;

    /**
     * Set to 1 in list mode, otherwise taken from UiUtils; copied to the adapter and the layout
     * manager by updateLayoutManager.
     */
    public int spanCount;

    /**
     * Registered in onAttach; onDropMerge uses it to open the dialog activity after a merge drop.
     */
    public ActivityResultLauncher activityLauncher;

    /**
     * Read from the is_auto_collect_tab argument in non-main fragments and passed to enterFolder
     * or refreshFolder.
     */
    public boolean isAutoCollectTab = false;

    /**
     * Released once on the first resume.
     */
    public Refreshable callback;

    /**
     * Starts as getTag() but is replaced by the "key" argument whenever arguments exist. The
     * ViewModel scope and the main-page branches use this value, while supportsMove, supportsMerge
     * and the folder and search checks use getTag().
     */
    public String fragmentTag;

    public boolean hasPendingRefresh = false;

    /**
     * Set by every scrollToTop call, even when the recycler is not yet attached and no scroll
     * happens.
     */
    public boolean scrolledToTop = false;

    public FrameLayout filterSpinnerLayout;

    public HwImageView filterSpinnerView;

    public HwHorizontalScrollView filterScrollView;

    public FrameLayout filterLayout;

    /**
     * When true, onCreateView removes the item animator from the recycler.
     */
    public boolean animationDisabled = false;

    /**
     * Added to the recycler once; enabled only in staggered mode.
     */
    public TouchInterceptor touchListener;

    /**
     * Key under which the insert listener is registered in onCreateView and removed in
     * onDestroyView; assigned only for the main page under the tags f0 or f1.
     */
    public String pendingKey;

    public View emptyTipLayout;

    public HwTextView emptyTipView;

    /**
     * Click listener given to filterAdapter for package filter items.
     */
    public final PackageFilterResultListener onItemClickListener
            = new ShowListFragmentCallback(this, 0);

    /**
     * Turns off the initial clearSearch/refreshFolder loads in onCreateView. The showType field is
     * still taken from the SHOW_TYPE argument in onCreate.
     */
    public ShowListFragment(int showType) {
        shouldLoadData = false;
    }

    /**
     * Leaves shouldLoadData true, so onCreateView runs the initial load for its tag.
     */
    public ShowListFragment() {
    }

    /**
     * Reached through dispatchShowBubble when the two-second chain from scheduleBubble fires. It
     * checks the activity, builds the pop once, anchors it to the first visible device icon, and
     * gives up quietly when that icon cannot be found.
     */
    private void showBubbleView(Long aLong) {
        FragmentActivity activity = getActivity();
        if (!CollectCenterUtils.canShowBubbleView(activity)) {
            Logger4.warn("ShowListFragment :", "showBubbleView activity is not valid");
            return;
        }
        if (activity == null) {
            Logger4.warn("ShowListFragment :", "showBubbleView activity is null");
            return;
        }
        if (bubblePop == null) {
            bubblePop = new HnBubblePop(activity, 258);
            bubblePop.setOutsideTouchable(true);
            // The dismiss listener is attached once, when the pop is built, so it is not added
            // again on later shows.
            bubblePop.setOnBubbleDismissListener(new ShowListFragmentCallback(this, 8));
        }
        // getAnchorView returns null whenever the visible range, the matching item, its view or
        // the device image is missing, so any of those cases ends here.
        View anchorView = getAnchorView();
        if (anchorView == null || anchorView.getVisibility() == View.GONE) {
            Logger4.error("ShowListFragment :", "deviceView is null or Gone");
            return;
        }
        DebugLog.debug("ShowListFragment :", "showBubbleView show");
        bubblePop.setAnchorView(anchorView)
                .setMessage(getResources().getString(StringResources2.device_sync_guide_tips))
                .setArrowDirection(HnBubbleStyle.ArrowDirection.TOP)
                .show();
        // A statistic is reported only after the bubble has actually been shown.
        StatisticsReporter.report(16);
    }

    /**
     * Static entry point that lets callback objects reach the private showBubbleView.
     */
    public static void dispatchShowBubble(ShowListFragment fragment, Long aLong) {
        fragment.showBubbleView(aLong);
    }

    /**
     * Sets the recycler's top padding to the full flow height when expanded, or to the
     * custom_dp_44 dimension when collapsed. It then swaps the arrow drawable. The old and new
     * paddings go to ReportOrScrollTask, which is posted so it runs after the padding change; for
     * example, expanding from 0 to a flow height of 240 posts (0, 240).
     */
    public static void handleExpandViewChange(ShowListFragment fragment, boolean isExpanded,
                                              boolean needScrollToTop) {
        if (fragment.packageFilterView == null || fragment.recyclerView == null) {
            return;
        }
        // The padding is read before it is changed, so the posted task gets the value from before
        // this call.
        int currentTopPadding = fragment.recyclerView.getPaddingTop();
        int targetPadding = isExpanded
                ? fragment.packageFilterView.getTotalHeight()
                : fragment.getResources().getDimensionPixelSize(DimenIds.custom_dp_44);
        MessageFormats.logInfoInt(targetPadding, "handleExpandViewChange targetPadding = ",
                "ShowListFragment :");
        fragment.recyclerView.setPadding(fragment.recyclerView.getPaddingStart(),
                targetPadding,
                fragment.recyclerView.getPaddingEnd(),
                fragment.recyclerView.getPaddingBottom());

        fragment.recyclerView.post(new ReportOrScrollTask(fragment,
                needScrollToTop, currentTopPadding, targetPadding));
        if (isExpanded) {
            fragment.rotateFilterArrow(DrawableResourceIds.icsvg_hnyoyo_spinner_up);
        } else {
            fragment.rotateFilterArrow(DrawableResourceIds.icsvg_hnyoyo_spinner_down);
        }
    }

    /**
     * Does nothing until touchHelper exists and while the recycler is detached. The holder is
     * looked up from the pressed view, so the view must be a direct child of recyclerView.
     */
    public static void startDrag(ShowListFragment fragment, View view, long delay, int pos) {
        if (fragment.touchHelper == null || !fragment.recyclerView.isAttachedToWindow()) {
            return;
        }
        RecyclerView.ViewHolder holder = fragment.recyclerView.getChildViewHolder(view);
        fragment.touchHelper.beginDrag(view,
                holder, fragment.recyclerView, delay,
                new DialogCallback(fragment, view, pos, 1));
    }

    /**
     * Only a FullScreenWindowActivity gets this fragment's ViewModel; onResume calls it so the
     * toolbar follows whichever fragment resumed last.
     */
    private void updateToolBarViewModel(ShowListViewModel viewModel) {
        FragmentActivity activity = requireActivity();
        if (activity instanceof FullScreenWindowActivity) {
            FullScreenWindowActivity windowActivity = (FullScreenWindowActivity) activity;
            windowActivity.updateFragmentViewModel(viewModel);
        }
    }

    /**
     * Returns true only when the clip label equals one of the two collect labels; a missing
     * description or a missing label gives false.
     */
    public static boolean isCollectDragEvent(DragEvent event) {
        ClipDescription clipDescription = event.getClipDescription();
        CharSequence label = null;
        if (clipDescription != null) {
            label = clipDescription.getLabel();
        }
        Scheduler configBase = Schedulers.IO;
        return (label != null) && ("collect_label".contentEquals(label)
                || "collect_label_video_exceprts".contentEquals(label));
    }

    /**
     * Added to the ViewModel in onStart and removed in onStop, so these callbacks run only while
     * the fragment is started.
     */
    public final ListCallback viewModelListener = new ListCallback() {
        @Override
        public void onDataChanged(List selectedItems) {
            if (adapter != null) {
                // Passed to submitList as the callback that runs once the differ has applied the
                // new list.
                DispatchRunnable4 notifyData =
                        new DispatchRunnable4(3,
                                this, selectedItems);
                adapter.differ.submitList(selectedItems, notifyData);
            }
        }

        @Override
        public void onSelectionCleared() {
            if (adapter != null) {
                adapter.setEditMode(false);
            }
        }

        // When several items are selected, move and merge are both turned off; otherwise each
        // follows the tag checks in supportsMove and supportsMerge.
        @Override
        public void updateAutoCollectMode(boolean multipleSelected) {
            boolean shouldSupportMove = !multipleSelected && supportsMove();
            if (dragHelper != null) {
                dragHelper.setSupportMove(shouldSupportMove);
            }
            boolean shouldSupportMerge = !multipleSelected && supportsMerge();
            if (dragHelper != null) {
                dragHelper.setSupportMerge(shouldSupportMerge);
            }
        }

        // Undoes onEnterSelectMode: leaves edit mode, removes the extra bottom padding and
        // re-enables the activity content.
        @Override
        public void onExitSelectMode() {
            if (adapter != null) {
                adapter.setEditMode(false);
            }
            UiUtils.setRecyclerViewBottomPadding(requireContext(), false, recyclerView);

            MemoryQaUtil.setContentEnabled(getActivity(), true);
        }

        @Override
        public void onEnterSelectMode() {
            if (adapter != null) {
                adapter.setEditMode(true);
            }
            // The extra bottom padding is applied only when UiUtils reports that the current
            // window needs it.
            boolean isLandscape = UiUtils.shouldSetBottomPadding(getActivity());
            UiUtils.setRecyclerViewBottomPadding(requireContext(), isLandscape, recyclerView);

            MemoryQaUtil.setContentEnabled(getActivity(), false);
        }

        // Exits when the fragment is detached. While the stored tip counter is at most 1, it
        // deletes at once on a computation thread and hands the result to DeleteResultConsumer on
        // the main thread. Above 1, it shows the delete dialog, which reports back through
        // RelevantMemoryClickListener.
        @Override
        public void onDeleted(int num, ArrayList uuids, boolean byTimeOrRange) {
            if (getContext() == null) {
                Logger4.info("ShowListFragment :", "DeleteCallback getContext() is null");
                return;
            }

            int deleteShowTipsCounts = AppUtils2
                    .getPrefInt(getContext(), "collectcenter",
                            "delete_show_auto_collected_tips_counts");
            if (deleteShowTipsCounts <= 1) {
                // Any unfinished earlier delete chain is dropped, so a result from it cannot
                // arrive after this one.
                if (deleteDisposable != null && !deleteDisposable.isDisposed()) {
                    DisposableHelper.dispose(deleteDisposable);
                    deleteDisposable = null;
                }
                Scheduler configBase = Schedulers.IO;
                CollectManager2 collectManager = CollectManager2.instance;
                CollectTaskCallable callable =
                        new CollectTaskCallable(collectManager, uuids, 5);
                RxSource<List<String>> source = RxSource.fromCallable(callable);
                Observable<List<String>> observable = source.subscribeOn(RxSchedulers.getComputationScheduler())
                        .observeOn(MainScheduler.mainThread());
                ActionRouter alsoTypeToken = new ActionRouter(this, 24);
                MapFunction<List<String>, List<NoteRecord>> mapFunction
                        = new MapFunction<>(observable, alsoTypeToken, 1);
                Observable<List<NoteRecord>> notifyConsumer
                        = RxUtils.onAssembly(mapFunction);
                DeleteResultConsumer onNext =
                        new DeleteResultConsumer(ShowListFragment.this,
                                num, byTimeOrRange, uuids, 0);
                ErrorConsumer errorConsumer = FieldElement.sharedFactory;
                Action2 cacheC = FieldElement.cacheC;
                CallbackObserver callbackObserver
                        = new CallbackObserver(onNext, errorConsumer, cacheC);
                notifyConsumer.subscribe(callbackObserver);
                deleteDisposable = callbackObserver;
            } else {
                CollectCenterUtils.showDialogWithLinks(CollectCenterUtils
                        .createDeleteDialog(getContext(), num, byTimeOrRange, false,
                                false, new RelevantMemoryClickListener(ShowListFragment.this, uuids, 0)));
            }
        }

        // Only posts when the fragment is visible; mode 1 is used here and mode 0 in onPrimary.
        @Override
        public void onSecondary(int selectPosition) {
            if (recyclerView != null && isVisible()) {
                recyclerView.post(new AdapterRefreshTask(recyclerView, selectPosition, 1));
            }
        }

        @Override
        public void onViewOptionChanged() {
            if (adapter != null) {
                boolean isListLayout = adapter.isListLayout();
                // The stored option is the new layout: 1 (staggered) when the list was shown, else
                // 0. Option 0 means the single-column list, and onCreateView and
                // onConfigurationChanged read the same preference back.
                int option = isListLayout ? 1 : 0;
                AppUtils2.putPrefInt(getContext(), "collectcenter",
                        "show_list_view_option", option);
                boolean isListOption = option == 0;
                // forceRecreate is false, so the existing layout manager only gets a new span
                // count; notifyDataSetChanged then rebinds every item in the new layout type.
                updateLayoutManager(isListOption, false);
                adapter.notifyDataSetChanged();
                // Reports 21 after switching to the list and 22 after switching to the staggered
                // grid.
                ReportHelper.reportWindowChange(isListOption ? 21 : 22,
                        ReportHelper.getWindowType(getActivity()), 0);
            }
        }

        // Same as onSecondary, but posts AdapterRefreshTask with mode 0.
        @Override
        public void onPrimary(int selectPosition) {
            if (recyclerView != null && isVisible()) {
                recyclerView.post(new AdapterRefreshTask(recyclerView, selectPosition, 0));
            }
        }

        // Allows moving only when the tag permits it and exactly one item is selected; for
        // example, two selected items turn move off.
        @Override
        public void onSelectNumChanged(int selectPosition) {
            boolean shouldSupportMove;
            if (!supportsMove()) {
                shouldSupportMove = false;
            } else {
                // The list returned by getSelectedItems is cast to ArrayList; this depends on the
                // ViewModel returning that type.
                shouldSupportMove =
                        ((ArrayList<String>) viewModel.getSelectedItems())
                                .size() == 1;
            }
            if (dragHelper != null) {
                dragHelper.setSupportMove(shouldSupportMove);
            }
        }

        // Reacts only when the flag is true; it re-enters edit mode and reports the action with
        // the window type of the hosting activity.
        @Override
        public void onSelectAllChanged(boolean isVisible) {
            if (adapter != null && isVisible) {
                adapter.setEditMode(true);

                ReportHelper.reportUserElementActionWithFrom(new ArrayList<>(), 3, 0,
                        ReportHelper.getWindowType(getActivity() != null
                                ? CollectCenterUtils.getActivityFromContext(getActivity()) : null));
            }
        }
    };

    /**
     * registerForActivityResult has to run before the fragment is created, which is why it happens
     * in onAttach rather than when the dialog is launched.
     */
    @Override
    public void onAttach(Context context) {
        Logger4.info("ShowListFragment :", "onAttach");
        super.onAttach(context);

        ActivityResultLauncher registerForActivityResult
                = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ShowListFragmentCallback(this, 5));
        activityLauncher = registerForActivityResult;
    }

    /**
     * Recomputes the available width and the layout mode, because both depend on window size and
     * orientation. A bubble that is showing is dismissed and scheduled again, so it comes back two
     * seconds later. Because it was just dismissed, scheduleBubble takes its delayed path instead
     * of updateBubble.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger4.info("ShowListFragment :", "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        // adapter and recyclerView are only set once onCreateView has run, so earlier
        // configuration changes are ignored.
        if (adapter == null || recyclerView == null) {
            return;
        }
        int option = AppUtils2
                .getPrefInt(getContext(), "collectcenter", "show_list_view_option");
        adapter.availableWidth = WindowWidthHelper.getInstance()
                .getAvailableWidth(getActivity());
        // The relevant-memory tag always asks for the list layout; other tags follow the stored
        // option, where 0 means list.
        updateLayoutManager("FRAGMENT_RELEVANT_MEMORY_TAG".equals(getTag()) || option == 0, false);
        if (bubblePop != null && bubblePop.isShowing()) {
            bubblePop.dismiss();
            scheduleBubble();
        }

        // If select mode is on but the new configuration no longer calls for bottom padding, the
        // padding is removed.
        if (viewModel.inDeleteMode && !UiUtils.shouldSetBottomPadding(getActivity())) {
            UiUtils.setRecyclerViewBottomPadding(requireContext(), false, recyclerView);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads only showType; everything that needs views waits for onCreateView.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Logger4.info("ShowListFragment :", "onCreate");
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            showType = getArguments().getInt("SHOW_TYPE");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        Logger4.info("ShowListFragment :", new StringBuilder().append("onCreateView ")
                .append(TextUtils.isEmpty(getTag()) ? " no tag!" : getTag()).toString());
        // Starts from the fragment tag; the "key" argument below replaces it whenever arguments
        // are present.
        fragmentTag = getTag();
        if (getArguments() != null) {
            fragmentTag = getArguments().getString("key");
            StringBuilder builder = new StringBuilder();
            builder.append("onCreateView mTag is ");
            MiscUtils2.logBuilderMessage(fragmentTag, EVENT_TAG, builder);
        }
        View showListView = inflater
                .inflate(LayoutIds.fragment_show_list, container, false);
        // Folder pages are lifted with translationZ so they draw above sibling views at the same
        // elevation.
        if ("FRAGMENT_FOLDER_TAG".equals(fragmentTag)) {
            showListView.setTranslationZ(1.0f);
        }
        recyclerView = showListView.findViewById(ViewIds.all_list_view);
        if (recyclerView == null) {
            Logger4.error(EVENT_TAG, "mRecyclerView is null");
        } else {
            if (animationDisabled) {
                animationDisabled = true;
                if (recyclerView != null) {
                    recyclerView.setItemAnimator(null);
                }
            }

            // Adds the custom_dp_24 dimension as space below the list through
            // BottomSpaceDecoration.
            int bottomMargin =
                    getResources().getDimensionPixelSize(DimenIds.custom_dp_24);
            BottomSpaceDecoration bottomSpaceDecoration
                    = new BottomSpaceDecoration(bottomMargin);
            recyclerView.addItemDecoration(bottomSpaceDecoration);
            emptyTipLayout = showListView.findViewById(ViewIds.content_empty_tip_layout);
            emptyTipView = showListView.findViewById(ViewIds.content_empty_tip);
            // Only the main page keeps a private ViewModel; every other tag shares the
            // activity-scoped one.
            if ("FRAGMENT_MAIN_PAGE_TAG".equals(fragmentTag)) {
                ViewModelProvider wrapper
                        = new ViewModelProvider(this);
                viewModel = wrapper.get(ShowListViewModel.class);
            } else {
                ViewModelProvider wrapper
                        = new ViewModelProvider(requireActivity());
                viewModel = wrapper.get(ShowListViewModel.class);
            }
            adapter = new CollectionItemListAdapter(recyclerView, viewModel,
                    0, getActivity(),
                    new ShowListActionHandler(this));
            // Item animation is turned off on the adapter from the start.
            adapter.itemAnimationEnabled = false;
            recyclerView.setAdapter(adapter);
            filterSpinnerLayout = showListView.findViewById(ViewIds.filter_spinner_layout);
            filterSpinnerView = showListView.findViewById(ViewIds.filter_spinner_view);
            filterScrollView = showListView.findViewById(ViewIds.filter_scroll_view);
            filterLayout = showListView.findViewById(ViewIds.filter_layout_view);
            // The filter bar is wired only when all four filter views and the recycler exist;
            // otherwise the filter views stay as inflated.
            if (filterSpinnerLayout != null && filterSpinnerView != null
                    && filterScrollView != null && filterLayout != null
                    && recyclerView != null) {
                // Starts collapsed: the filter layout is hidden and the recycler's top padding is
                // set to 0.
                updateFilterLayout(false);
                filterSpinnerLayout.setVisibility(View.GONE);
                filterScrollView.setHorizontalFadingEdgeEnabled(true);
                if (filterLayout != null) {
                    ViewGroup.LayoutParams layoutParams = filterLayout.getLayoutParams();
                    if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
                        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) layoutParams;
                        Object behavior = params.getBehavior();
                        // Only a CustomAppBarBehavior gets the scroll-hide listener; other
                        // behaviors are left alone.
                        if (behavior instanceof CustomAppBarBehavior) {
                            ((CustomAppBarBehavior) behavior)
                                    .setOnScrollHideListener(new ContextHolder(this));
                        }
                    }
                }
                filterSpinnerLayout.setOnClickListener(
                        new ShowListSpinnerClickListener(this));
                packageFilterView = showListView.findViewById(ViewIds.package_filter_view);
                filterAdapter = new PackageFilterController(requireContext());
                filterAdapter.setOnItemClickListener(onItemClickListener);
                if (packageFilterView != null) {
                    packageFilterView.setAdapter(filterAdapter);
                }
            }
            // Applies the current showType filter before the layout manager exists, so the
            // scrollToTop that follows may only set scrolledToTop.
            viewModel.updateFilter(getViewLifecycleOwner(), showType);
            scrollToTop();

            Resources.Theme theme = requireContext().getTheme();
            TypedValue value = new TypedValue();
            theme.resolveAttribute(33620185, value, true);

            CollectionItemListAdapter adapter = this.adapter;
            WindowWidthHelper instance = WindowWidthHelper.getInstance();
            FragmentActivity activity = getActivity();
            // availableWidth must be set before updateLayoutManager so the adapter lays out
            // against the current window width.
            adapter.availableWidth = instance.getAvailableWidth(activity);
            int key_show_list_view_option = AppUtils2.getPrefInt(
                    getContext(), "collectcenter", "show_list_view_option"
            );
            this.adapter.shimmerLayoutId = LayoutIds.search_shimmer_view;
            // forceRecreate is true here, which creates the first SafeStaggeredGridLayoutManager;
            // later calls only adjust its span count.
            updateLayoutManager("FRAGMENT_RELEVANT_MEMORY_TAG".equals(getTag()) ||
                    (key_show_list_view_option == 0),
                    true);
            recyclerView.setOnItemLongClickListener(longClickListener);
            recyclerView.setOnDragListener(dragListener);
            // The fragment is both the drag callback and the permission callback of the helper.
            dragHelper = new ItemDragHelper(this);
            dragHelper.setPermissionCallback(this);
            dragHelper.attach(recyclerView);
            boolean supportsMove = supportsMove();
            if (dragHelper != null) {
                dragHelper.setSupportMove(supportsMove);
            }
            boolean isMergeSupported = supportsMerge();
            if (dragHelper != null) {
                dragHelper.setSupportMerge(isMergeSupported);
            }

            ItemDragHelper helper = dragHelper;
            View listView = recyclerView;
            // The adapter and the recycler both keep the same helper, so drags started from either
            // side go through one instance.
            adapter.dragHelper = helper;
            if (helper != null && listView != null) {
                // Each drag area is looked up by tag in the whole window hierarchy and bound only
                // if present. The second DragListenerSetter argument tells the three areas apart.
                Optional.ofNullable(listView.getRootView().findViewWithTag("move_to_last_area"))
                        .ifPresent(new DragListenerSetter(helper, 0));
                Optional.ofNullable(listView.getRootView().findViewWithTag("auto_scroll_up_area"))
                        .ifPresent(new DragListenerSetter(helper, 1));
                Optional.ofNullable(listView.getRootView().findViewWithTag("auto_scroll_down_area"))
                        .ifPresent(new DragListenerSetter(helper, 2));
            }
            recyclerView.setItemDragHelper(dragHelper);
            recyclerView.setViewModel(viewModel);
        }
        // Runs for every view creation and applies showType 0 or 1 to the ViewModel.
        processTypeChange();

        Logger4.info(EVENT_TAG, "initRefresh");
        // A chain left from an earlier view of this fragment is disposed before a new one starts.
        if (initDisposable != null && !initDisposable.isDisposed()) {
            DisposableHelper.dispose(initDisposable);
            initDisposable = null;
        }
        Scheduler configBase = Schedulers.IO;
        CollectManager2 collectManager = CollectManager2.instance;
        // The uuid lookup has its own timeout. Its value is mapped by callback 2, and the result
        // goes to callback 3.
        Observable<String> observable = collectManager.getPwsUuidWithTimeout();
        ShowListFragmentCallback uuidCallback = new ShowListFragmentCallback(this, 2);
        MapFunction<String, NoteRecord> latestCallback
                = new MapFunction<>(observable, uuidCallback, 1);
        Observable<NoteRecord> errorConsumer
                = RxUtils.onAssembly(latestCallback);
        ShowListFragmentCallback errorCallback
                = new ShowListFragmentCallback(this, 3);
        ErrorConsumer completeAction = FieldElement.sharedFactory;
        Action2 action = FieldElement.cacheC;
        CallbackObserver callbackObserver =
                new CallbackObserver(errorCallback, completeAction, action);
        errorConsumer.subscribe(callbackObserver);
        initDisposable = callbackObserver;

        swipeRefreshLayout = showListView.findViewById(ViewIds.collect_swiperefresh_layout);
        // The same sync tip text is used for the pull, release and refreshing states.
        swipeRefreshLayout.setPullDownText(getResources().getString(StringResources2.device_sync_refresh_tips));
        swipeRefreshLayout.setCanRefreshText(getResources().getString(StringResources2.device_sync_refresh_tips));
        swipeRefreshLayout.setRefreshPushText(getResources().getString(StringResources2.device_sync_refresh_tips));

        swipeRefreshLayout.setCallback(new ShowListRefreshCallback(this));
        CoordinatorLayout coordinatorLayout =
                showListView.findViewById(ViewIds.collect_coordinator_layout);
        com.hihonor.uikit.hwswiperefreshlayout.widget.HwSwipeRefreshLayout refreshLayout
                = swipeRefreshLayout;
        // The refresh layout wraps the coordinator and watches the recycler to decide when a pull
        // can start.
        if (refreshLayout != null) {
            refreshLayout.setContentView(coordinatorLayout);
            swipeRefreshLayout.setScrollView(recyclerView);
        }

        if (viewModel != null) {
            String currenTag = getTag();
            // Untagged fragments, fragments without arguments and the main page clear the search
            // and listen for package statistics. Otherwise the folder tag always enters its
            // folder, the search tag refreshes it, and any other tag clears the search; the last
            // two run only when shouldLoadData is set.
            if (currenTag == null ||
                    getArguments() == null || "FRAGMENT_MAIN_PAGE_TAG".equals(fragmentTag)) {
                if (shouldLoadData) {
                    viewModel.clearSearch(getViewLifecycleOwner());
                }
                viewModel.setPackageStatListener(
                        new ShowListFragmentCallback(this, 1));
            } else {
                Bundle arguments = getArguments();
                // Missing folder arguments fall back to empty strings.
                String currentFolderUuid = arguments
                        .getString("folder_uuid", "");
                String folderName = arguments.getString("folder_name", "");
                isAutoCollectTab = arguments.getBoolean("is_auto_collect_tab", false);
                if ("FRAGMENT_FOLDER_TAG".equals(getTag())) {
                    viewModel.enterFolder(getViewLifecycleOwner(), currentFolderUuid, folderName,
                            isAutoCollectTab);
                } else if ("FRAGMENT_SEARCH_TAG".equals(getTag())) {
                    if (shouldLoadData) {
                        viewModel.refreshFolder(this, currentFolderUuid, folderName, isAutoCollectTab);
                    }
                } else if (shouldLoadData) {
                    viewModel.clearSearch(getViewLifecycleOwner());
                }
            }
        }


        if ("FRAGMENT_MAIN_PAGE_TAG".equals(fragmentTag)) {
            //判断EdPoint中是否有保存的滚动位置信息(滚动后清除)
            Object object = EdPoint.getInstance().scrollInfo;
            // The pair is read as (position, offset), the same shape getFirstVisiblePosition
            // returns.
            Pair<Integer, Integer> preInfo = (Pair<Integer, Integer>) object;
            if (preInfo != null && recyclerView != null) {
                // The saved value is cleared before the restore is posted, so a later view
                // creation does not restore it again.
                EdPoint.getInstance().scrollInfo = null;
                RecyclerView.LayoutManager rvLayoutManager = recyclerView.getLayoutManager();
                if (rvLayoutManager instanceof SafeStaggeredGridLayoutManager) {
                    SafeStaggeredGridLayoutManager manager =
                            (SafeStaggeredGridLayoutManager) rvLayoutManager;
                    // Posted so that the restore runs once the recycler has been attached and laid
                    // out.
                    recyclerView.post(new MultiTaskRunnable(this, manager, preInfo, 11));
                }
            }
        }

        if ("FRAGMENT_MAIN_PAGE_TAG".equals(fragmentTag)) {
            // Only the tags f0 and f1 set a key. For other main-page tags, the listener is
            // registered under whatever pendingKey already holds.
            if (TextUtils.equals(getTag(), "f0") || TextUtils.equals(getTag(), "f1")) {
                pendingKey = "FRAGMENT_MAIN_PAGE_TAG_" + getTag();
            }
            NotifyInsertListener notifyInsertListener = new NotifyInsertListener(this, 0);
            collectManager.registerNotifyInsertListener(pendingKey, notifyInsertListener);
        }


        // Created last because it needs both the final viewModel and recyclerView.
        touchHelper = new MultiDragAnimator(viewModel, recyclerView);
        return showListView;
    }

    /**
     * Disposes every chain that is still running so none of them calls into the fragment after it
     * is destroyed.
     */
    @Override
    public final void onDestroy() {
        Logger4.info(EVENT_TAG, "onDestroy");
        super.onDestroy();
        if (bubbleDisposable != null && !bubbleDisposable.isDisposed()) {
            DisposableHelper.dispose(bubbleDisposable);
            bubbleDisposable = null;
        }
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            DisposableHelper.dispose(loadDisposable);
            loadDisposable = null;
        }
        if (resumeDisposable != null && !resumeDisposable.isDisposed()) {
            DisposableHelper.dispose(resumeDisposable);
            resumeDisposable = null;
        }
        if (initDisposable != null && !initDisposable.isDisposed()) {
            DisposableHelper.dispose(initDisposable);
            initDisposable = null;
        }
        if (deleteDisposable != null && !deleteDisposable.isDisposed()) {
            DisposableHelper.dispose(deleteDisposable);
            deleteDisposable = null;
        }
        // The drag listener is cleared from the empty-tip view.
        if (emptyTipLayout != null) {
            emptyTipLayout.setOnDragListener(null);
        }
    }

    /**
     * Removes the insert listener registered under pendingKey; with an empty key it only logs.
     */
    @Override
    public final void onDestroyView() {
        Logger4.info(EVENT_TAG, "onDestroyView");
        super.onDestroyView();
        Scheduler configBase = Schedulers.IO;
        CollectManager2 collectManager = CollectManager2.instance;
        String key = pendingKey;
        if (com.hihonor.smartsearch.dev.util.TextUtils.isEmpty(key)) {
            Logger4.info("CollectManager", "clearNotifyInsertListener key is empty");
        } else {
            collectManager.listenerMap.remove(key);
        }
    }

    /**
     * detachDisposable is the only chain ended here rather than in onDestroy.
     */
    @Override
    public final void onDetach() {
        Logger4.info(EVENT_TAG, "onDetach");
        super.onDetach();
        if (detachDisposable != null && !detachDisposable.isDisposed()) {
            DisposableHelper.dispose(detachDisposable);
            detachDisposable = null;
        }
    }

    /**
     * Rejects the drop when the target or the single dragged item is a default guide item, when
     * the target sits in the group with parent uuid "1", when any current item has that parent, or
     * when a dragged uuid is "1". Otherwise it merges through the ViewModel.
     */
    @Override
    public final void onDropMerge(int dragPos, int dropPos) {
        NoteRecord item = viewModel.getItemAt(dropPos);
        if (item == null) {
            Logger4.warn(EVENT_TAG, "onDropMerge item is null.");
            return;
        }
        List<String> dragItemUuids = viewModel.getSelectedItems();
        // The guide check on the dragged side applies only when exactly one item is dragged.
        if (GuidelinesUtils.isDefaultGuideItem(item.item_uuid)
                || (dragItemUuids.size() == 1 && GuidelinesUtils
                .isDefaultGuideItem(dragItemUuids.get(0)))) {
            Logger4.warn(EVENT_TAG, "onDropMerge return, dragging to guide item.");
            ToastUtils2.showToast(getString(StringResources2.default_unsupport_folder));
            return;
        }
        if (TextUtils.equals(item.parent_uuid, "1")) {
            ToastUtils2.showToastById(StringResources2.toast_merge_autosave_group_not_support);
            Logger4.error("ShowListFragment :", "onItemMerge, target is auto collect file");
            return;
        }
        // Checks every item in the current list, not only the dragged ones, so a list holding any
        // item with parent "1" blocks all merges.
        for (WorkSpaceItemEntity workSpaceItemEntity : (List<WorkSpaceItemEntity>) viewModel.getCurrentItems()) {
            if (TextUtils.equals(workSpaceItemEntity.parent_uuid, "1")) {
                ToastUtils2.showToastById(StringResources2.toast_merge_autosave_group_not_support);
                Logger4.error("ShowListFragment :", "onItemMerge, source has auto collect file");
                return;
            }
        }

        for (int i = 0; i < ((ArrayList<String>) dragItemUuids).size(); i++) {
            if (TextUtils.equals("1", dragItemUuids.get(i))) {
                ToastUtils2.showToastById(StringResources2.toast_merge_autosave_group_not_support);
                Logger4.error("ShowListFragment :", "onItemMerge target isAutoCollectFolderType");
                return;
            }
        }

        // For targets whose item_type is not 7, the dialog activity is started with requestCode 1
        // and drag set to true. The merge below runs in both cases.
        if (item.item_type != 7) {
            Intent intent = new Intent();
            intent.setClassName(requireContext().getPackageName(),
                    DialogActivityUtils.class.getName());
            intent.putExtra("requestCode", 1);
            intent.putExtra("drag", true);
            activityLauncher.launch(intent);
        }
        viewModel.mergeItem(dragPos, dropPos);
    }

    @Override
    public final boolean onDropMove(MutableInt fromPos, MutableInt targetPos) {
        //1. move in model
        boolean canMove = viewModel.moveItem(fromPos, targetPos);
        //2. move in ui
        if (canMove) {
            int from = fromPos.getValue();
            int target = targetPos.getValue();
            ListDiffer differ = adapter.differ;
            // Works on a copy of the differ's current list and submits that copy.
            ArrayList list = new ArrayList<>(differ.currentList);
            // Adjacent swaps move one item and keep the others in order. For example, from 2 to 5
            // swaps (2,3), (3,4), (4,5): the item ends at 5 and items 3 to 5 each shift up one.
            if (from < target) {
                for (int i = from; i < target; i++) {
                    Collections.swap(list, i, i + 1);
                }
            } else {
                for (int i = from; i > target; i--) {
                    Collections.swap(list, i, i - 1);
                }
            }
            differ.submitList(list, null);
        }
        return canMove;
    }

    @Override
    public final void onDropMoved(int fromPos, int targetPos) {
        // Only the target position is passed on; the ViewModel settles the drop from it.
        viewModel.dropItem(targetPos);
    }

    /**
     * Restarts the resume chain: CollectCallable(1) runs on the IO scheduler, its Boolean is
     * mapped by callback 4 on the main thread, and EventNotifier 25 is subscribed to the result.
     * It then processes clone completion and releases callback on the first resume only.
     */
    @Override
    public final void onResume() {
        Logger4.info(EVENT_TAG, "onResume");
        super.onResume();
        // Ends a chain from an earlier resume that is still running, so only one chain is active
        // at a time.
        if (resumeDisposable != null && !resumeDisposable.isDisposed()) {
            DisposableHelper.dispose(resumeDisposable);
            resumeDisposable = null;
        }
        // Gives a full-screen host this fragment's ViewModel every time it comes to the front.
        updateToolBarViewModel(viewModel);
        Scheduler configBase = Schedulers.IO;
        CollectCallable sqlCallable = new CollectCallable(1);
        RxSource<Boolean> source = RxSource.fromCallable(sqlCallable);
        Observable<Boolean> observable =
                source.subscribeOn(Schedulers.IO).observeOn(MainScheduler.mainThread());
        ShowListFragmentCallback alsoTypeToken
                = new ShowListFragmentCallback(this, 4);
        MapFunction<Boolean, Object> mapFunction =
                new MapFunction<>(observable, alsoTypeToken, 1);
        Observable<Object> processResultLambdaConsumer = RxUtils.onAssembly(mapFunction);
        EventNotifier notifyConsumer = new EventNotifier(25);
        ErrorConsumer onError = FieldElement.sharedFactory;
        Action2 action2 = FieldElement.cacheC;
        CallbackObserver callbackObserver =
                new CallbackObserver(notifyConsumer, onError, action2);
        processResultLambdaConsumer.subscribe(callbackObserver);
        resumeDisposable = callbackObserver;
        CloneManager.processCloneCompleted(getContext(), false);
        Refreshable refreshable = callback;
        if (refreshable != null && firstResume) {
            refreshable.release();
            firstResume = false;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger4.info(EVENT_TAG, "onSaveInstanceState");
        // Saved so onViewStateRestored can reapply the same filter after recreation.
        outState.putInt("SHOW_TYPE", showType);
    }

    @Override
    public final void onStart() {
        Logger4.info(EVENT_TAG, "onStart");
        super.onStart();
        StringBuilder builder = new StringBuilder();
        builder.append("onStart ");
        MiscUtils2.logBuilderMessage(TextUtils.isEmpty(getTag()) ? " no tag!" : getTag(),
                EVENT_TAG, builder);
        // Must stay paired with removeListener in onStop; otherwise the ViewModel would call into
        // a stopped fragment.
        viewModel.listenerManager.addListener(viewModelListener);
    }

    @Override
    public final void onStop() {
        Logger4.info(EVENT_TAG, "onStop");
        super.onStop();
        viewModel.listenerManager.removeListener(viewModelListener);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Logger4.info(EVENT_TAG, "onViewStateRestored");
        // Without saved state there is nothing to restore, and viewModel is null when onCreateView
        // did not find the recycler.
        if (savedInstanceState == null || viewModel == null) {
            return;
        }
        showType = savedInstanceState.getInt("SHOW_TYPE");
        // Reapplies the restored filter with this fragment, not its view lifecycle owner, as the
        // owner.
        viewModel.updateFilter(this, showType);
        StringBuilder builder = new StringBuilder();
        builder.append("onViewStateRestored = ");
        MessageFormats.logInfoAppended(EVENT_TAG, showType, builder);
    }

    /**
     * Chooses the list layout only when list mode is requested on a screen that is not large;
     * large screens always get the staggered grid. For example, list mode on a phone gives span 1
     * and LIST, while landscape on a large screen gets its span from UiUtils. The touch
     * interceptor is enabled only in the grid.
     */
    public final void updateLayoutManager(boolean isListModel, boolean forceRecreate) {
        if (recyclerView == null) {
            return;
        }

        // The interceptor is created and added only once, however often the layout changes.
        if (touchListener == null) {
            touchListener = new TouchInterceptor();
            recyclerView.addOnItemTouchListener(touchListener);
        }

        if (isListModel && !ScreenUtils.isLargeScreen(getContext())) {
            spanCount = 1;
            adapter.setLayoutType(LayoutMode.LIST);
            touchListener.enabled = false;
        } else {
            boolean isLandscape =
                    getActivity() != null &&
                            getActivity().getResources().getConfiguration()
                                    .orientation == Configuration.ORIENTATION_LANDSCAPE;

            spanCount = UiUtils.getUpdateSpanCount(getActivity(), isLandscape);
            adapter.setLayoutType(LayoutMode.STAGGERED);
            touchListener.enabled = true;
        }

        adapter.spanCount = spanCount;

        // Without forceRecreate, a layout manager that does not exist yet stays null and null is
        // set on the recycler.
        if (forceRecreate) {
            layoutManager = new SafeStaggeredGridLayoutManager(spanCount,
                    StaggeredGridLayoutManager.VERTICAL);
        } else {
            if (layoutManager != null) {
                layoutManager.setSpanCount(spanCount);
            }
        }

        recyclerView.setLayoutManager(layoutManager);
    }

    public final View getAnchorView() {
        Pair<Integer, Integer> visibleRange = UiUtils.findVisibleItemPositionRange(recyclerView);
        // A value of -1 at either end means no visible item positions were found, so no anchor can
        // be chosen.
        if (visibleRange.first == -1 || visibleRange.second == -1) {
            Logger4.error(EVENT_TAG, "visibleRange is invalid.");
            return null;
        }

        // Looks between the first and last visible positions for the first item that matches
        // FilterPredicate2(17).
        UiItem fistVisibleDeviceItem = viewModel.findItem(visibleRange.first, visibleRange.second,
                new FilterPredicate2(17));
        if (fistVisibleDeviceItem == null) {
            Logger4.error(EVENT_TAG, "fistVisibleDeviceItem is null.");
            return null;
        }

        // The item's index in the full item list is used as the adapter position to find its view.
        int fistVisibleDeviceItemPos =
                viewModel.getItemList().indexOf(fistVisibleDeviceItem);
        if (fistVisibleDeviceItemPos == -1) {
            Logger4.error(EVENT_TAG, "fistVisibleDeviceItemPos is invalid.");
            return null;
        }

        StaggeredGridLayoutManager layoutManager =
                (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        View itemView;
        if (layoutManager == null) {
            Logger4.error("UIUtils", "getViewByPosition error, layoutManager is null.");
            itemView = null;
        } else {
            itemView = layoutManager.findViewByPosition(fistVisibleDeviceItemPos);
        }
        if (itemView == null) {
            Logger4.error(EVENT_TAG, "itemView is null.");
            return null;
        }

        // The bubble anchors to the item's device image, not to the whole item; the window
        // location is only logged.
        View deviceView = itemView.findViewById(ViewIds.item_device_type_image);
        int[] loc = new int[2];
        if (deviceView != null) {
            deviceView.getLocationInWindow(loc);
        }
        DebugLog.debug(EVENT_TAG, "deviceView location\uff1a" + Arrays.toString(loc));
        // Records which device the bubble points at, even when deviceView is null.
        anchorDeviceId = fistVisibleDeviceItem.deviceUdid;
        return deviceView;
    }

    @Override
    public final void sendEvent(DragEvent event) {
        // Forwards drag events to DragEventSender with the hosting activity.
        DragEventSender.send(getActivity(), event);
    }

    public void setCallback(Refreshable callback) {
        this.callback = callback;
    }

    public final View.OnDragListener dragListener
            = new DragListenerDispatcher(this, 1);

    public final HwRecyclerView.OnItemLongClickListener longClickListener
            = new HwRecyclerView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(View view, int position, long id) {
            // Long presses are ignored while a drag is running or touchHelper still has pending
            // work, and false is returned so the press is not consumed.
            if (dragHelper == null ? false : dragHelper.isDragging()) {
                return false;
            }
            if (touchHelper.hasPendingTask()) {
                Logger4.info(EVENT_TAG, "mRecycleViewLongClick isDragging ignore");
                return false;
            }
            // The first long press enters select mode, selects the item and starts the drag after
            // 900 ms. In select mode the pressed item is added and the drag starts at once.
            if (!viewModel.inDeleteMode) {
                viewModel.enterDeleteMode();
                viewModel.setItemSelected(position, true);
                startDrag(ShowListFragment.this, view, 900L, position);
            } else {
                viewModel.setItemSelected(position, true);
                startDrag(ShowListFragment.this, view, 0L, position);
            }
            return true;
        }
    };

    /**
     * Returns the adapter position of the first visible item in span 0 and its top edge minus its
     * top margin. For example, a top of 120 with a margin of 16 gives an offset of 104. It returns
     * null when the recycler is detached, the manager is not a SafeStaggeredGridLayoutManager, or
     * that item has no view.
     */
    public final Pair<Integer, Integer> getFirstVisiblePosition() {
        if (recyclerView == null || !recyclerView.isAttachedToWindow()) {
            return null;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof SafeStaggeredGridLayoutManager)) {
            return null;
        }
        SafeStaggeredGridLayoutManager manager =
                (SafeStaggeredGridLayoutManager) layoutManager;
        int[] firstVisiblePositions =
                new int[manager.getSpanCount()];
        manager.findFirstVisibleItemPositions(firstVisiblePositions);
        View firstVisibleView = layoutManager.findViewByPosition(firstVisiblePositions[0]);
        if (firstVisibleView == null) {
            return null;
        }
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) firstVisibleView.getLayoutParams();
        int topMargin = layoutParams.topMargin;
        int offset = firstVisibleView.getTop() - topMargin;
        return new Pair<>(firstVisiblePositions[0], offset);
    }

    /**
     * Animates the arrow to 180 degrees over SPINNER_ARROW_ANIMATION_DURATION; the listener
     * receives the spinner view and the drawable to show.
     */
    public final void rotateFilterArrow(int targetDrawable) {
        if (filterSpinnerView == null) {
            return;
        }
        filterSpinnerView.animate()
                .rotation(180f)
                .setDuration(SPINNER_ARROW_ANIMATION_DURATION)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setListener(new ResetBackgroundListener(filterSpinnerView, targetDrawable)).start();
    }

    /**
     * Shows or hides the filter bar and sets the recycler's top padding to match. A current top
     * padding of 0 is replaced by the custom_dp_44 dimension for the expanded case; collapsing
     * sets it to 0. Visibility of the flow is then adjusted on a posted FlowVisibilityTask.
     */
    public final void updateFilterLayout(boolean shouldExpandLayout) {
        if (recyclerView == null || filterLayout == null) {
            return;
        }
        if (getActivity() == null) {
            Logger4.error(EVENT_TAG, "getActivity() == null");
            return;
        }

        int originalPaddingTopMargin = recyclerView.getPaddingTop() == 0
                ? getResources().getDimensionPixelSize(DimenIds.custom_dp_44)
                : recyclerView.getPaddingTop();
        int originalPaddingStart = recyclerView.getPaddingStart();
        int originalPaddingEnd = recyclerView.getPaddingEnd();
        int originalPaddingBottom = recyclerView.getPaddingBottom();

        // Undoes any translation left on the filter layout, so the bar starts from its resting
        // position.
        filterLayout.setTranslationY(0.0f);
        if (shouldExpandLayout) {
            filterLayout.setVisibility(View.VISIBLE);
            recyclerView.setPadding(
                    originalPaddingStart, originalPaddingTopMargin,
                    originalPaddingEnd, originalPaddingBottom);
        } else {
            filterLayout.setVisibility(View.GONE);
            recyclerView.setPadding(
                    originalPaddingStart, 0, originalPaddingEnd, originalPaddingBottom);
        }
        if (filterSpinnerLayout != null && packageFilterView != null) {
            filterSpinnerLayout.post(new FlowVisibilityTask(this));
        }
    }

    private void processTypeChange() {
        if (viewModel == null) {
            Logger4.info(EVENT_TAG, "processTypeChange mViewModel is null, return.");
            return;
        }
        // showType 0 turns auto-collect mode off and 1 turns it on. Each applies the matching
        // filter, scrolls to the top and reports event 58 with the type; any other value changes
        // nothing.
        if (showType == 0) {
            Logger4.info(EVENT_TAG, "TYPE_QUICK_COLLECT clicked.");
            viewModel.autoCollectMode = false;
            int type = 0;
            viewModel.updateFilter(getViewLifecycleOwner(), type);
            scrollToTop();
            ReportHelper.reportUserElementActionWithFrom(new ArrayList<>(), 58, type, 0);
        } else if (showType == 1) {
            Logger4.info(EVENT_TAG, "TYPE_AUTO_COLLECT clicked.");
            viewModel.autoCollectMode = true;
            int type = 1;
            viewModel.updateFilter(getViewLifecycleOwner(), type);
            scrollToTop();
            ReportHelper.reportUserElementActionWithFrom(new ArrayList<>(), 58, type, 0);
        }
    }

    /**
     * Moving is off in search and relevant-memory fragments. The check uses getTag(), not
     * fragmentTag.
     */
    public final boolean supportsMove() {
        return !"FRAGMENT_SEARCH_TAG".equals(getTag())
                && !"FRAGMENT_RELEVANT_MEMORY_TAG".equals(getTag());
    }

    /**
     * Merging is off in search, folder and relevant-memory fragments, again checked with getTag().
     */
    public final boolean supportsMerge() {
        return !"FRAGMENT_SEARCH_TAG".equals(getTag())
                && !"FRAGMENT_FOLDER_TAG".equals(getTag())
                && !"FRAGMENT_RELEVANT_MEMORY_TAG".equals(getTag());
    }

    public final void scrollToTop() {
        scrolledToTop = true;
        if (recyclerView == null || !recyclerView.isAttachedToWindow()) {
            Logger4.warn(EVENT_TAG, "refreshRecyclerViewToTop recyclerView state error");
            return;
        }
        // Stops any fling first, so it does not carry the list away from the top after the jump.
        recyclerView.stopScroll();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof StaggeredGridLayoutManager)) {
            return;
        }
        Logger4.warn(EVENT_TAG, "refreshRecyclerViewToTop scrollToTop");
        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
        // Offset 0 puts the first item flush with the padded top of the list.
        manager.scrollToPositionWithOffset(0, 0);
    }

    /**
     * A bubble that is showing is only repositioned. Otherwise any pending chain is dropped, and
     * nothing is scheduled once the distributed_first_use_tips preference is set. The new chain
     * emits after 2000 ms on the main thread, is mapped by callback 6, and is subscribed with
     * callback 7 and EventNotifier 26.
     */
    public final void scheduleBubble() {
        if (bubblePop != null && bubblePop.isShowing()) {
            bubblePop.updateBubble();
            return;
        }
        if (bubbleDisposable != null && !bubbleDisposable.isDisposed()) {
            DisposableHelper.dispose(bubbleDisposable);
            bubbleDisposable = null;
        }
        if (AppUtils2
                .getPrefBoolean(getContext(), "distributed_first_use_tips")) {
            DebugLog.debug(EVENT_TAG, "bubbleView already show, needn't show again");
            return;
        }
        Logger4.info(EVENT_TAG, "sendShowBubbleMsg");
        Observable<Long> observable = Observable.just(0L)
                .delay(2000L, TimeUnit.MILLISECONDS)
                .observeOn(MainScheduler.mainThread());
        ShowListFragmentCallback alsoTypeToken
                = new ShowListFragmentCallback(this, 6);
        MapFunction<Long, Long> latestCallback
                = new MapFunction<>(observable, alsoTypeToken, 1);
        Observable<Long> ofNullable
                = RxUtils.onAssembly(latestCallback);
        ShowListFragmentCallback uuidCallback
                = new ShowListFragmentCallback(this, 7);
        EventNotifier errorConsumer = new EventNotifier(26);
        Action2 cacheC = FieldElement.cacheC;
        CallbackObserver stringCallbackObserver =
                new CallbackObserver(uuidCallback, errorConsumer, cacheC);
        ofNullable.subscribe(stringCallbackObserver);
        // Kept so that the next call, configuration change or onDestroy can cancel a bubble that
        // has not appeared yet.
        bubbleDisposable = stringCallbackObserver;
    }

}
