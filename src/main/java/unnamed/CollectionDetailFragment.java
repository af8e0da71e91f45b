/*
 * Shows the items of one collection, whose id comes from the setUuid field or, when that is empty,
 * from the activity intent. onViewCreated calls initList to bind views and create the
 * activity-scoped view model, adapter and layout manager, then asks the view model to enter the
 * folder and registers listCallback, which receives list data, layout toggles and selection or
 * deletion events. An AI summary header (item type 103) is kept at list position 0 unless
 * summaryState is 3. The summary text is read from the database first and, when absent, requested
 * through loadSummary and startSummaryLoad. The food collection also gets a package filter bar.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.manage.collection.AddCollectionActivity;
import com.hihonor.collectcenter.view.SafeStaggeredGridLayoutManager;
import com.hihonor.collectcenter.xframe.ui.view.ExpandableTicketFlowView;
import com.hihonor.collectcenter.xframe.ui.view.ShowListRecycleView;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwhorizontalscrollview.widget.HwHorizontalScrollView;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;

public class CollectionDetailFragment extends Fragment implements ScheduleListFragment {
    /**
     * Summary text for the header; reset to "" whenever a load starts or the empty state is shown,
     * and filled from the stored item set row in onViewCreated.
     */
    public String aiSummary;
    /**
     * Created together with responseCallback on the first startSummaryLoad and reused by later
     * loads of the same fragment.
     */
    public TimeoutResponseCallback timeoutCallback;
    public ResponseCallback responseCallback;
    public long startTime;
    /**
     * Summary header state: 1 is set when a load starts, 2 when the summary is shown, 3 when the
     * header is hidden; 0 until one of these runs. onDataChanged inserts the header for every
     * value except 3.
     */
    public int summaryState;
    /**
     * Captured in onAttach so getSafeContext can still return a context when getContext() no
     * longer does.
     */
    public Context context;
    public View rootView;
    /**
     * Collection id; compared against the fixed food, parking, casual note and built-in ids to
     * choose filter, summary and delete behaviour.
     */
    public String setUuid;
    public String extraText;
    public String collectionName;
    public HwTextView setNameView;
    public HwTextView detailNumView;
    public View contentEmptyTipLayout;
    public View fixCollectionEmptyTipLayout;
    public View casualEmptyLayout;
    public View contentEmptyLayout;
    public ShowListRecycleView listView;
    public ExpandableTicketFlowView filterView;
    public TicketFilterAdapter packageFilterAdapter;
    public FrameLayout filterSpinnerLayout;
    public HwImageView filterSpinnerView;
    public HwHorizontalScrollView filterScrollView;
    public FrameLayout filterLayoutView;
    public ShowListViewModel viewModel;
    public CollectionItemListAdapter adapter;
    public FrameLayout detailListLayout;
    /**
     * 1 in list mode, otherwise the count computed by UiUtils.getUpdateSpanCount; copied to the
     * adapter and the layout manager.
     */
    public int spanCount;
    public SafeStaggeredGridLayoutManager layoutManager;
    public EdgeSpacingDecoration itemDecoration;
    /**
     * While true, loadSummary reposts itself after 200 ms through DetailTask mode 0 instead of
     * starting a request; the empty-state branch of loadSummary clears it.
     */
    public boolean pendingSummaryRetry = false;

    /**
     * The first long click enters delete mode and selects the pressed item; while already in
     * delete mode a long click only adds that item to the selection.
     */
    public final HwRecyclerView.OnItemLongClickListener itemLongClickListener = new HwRecyclerView.OnItemLongClickListener() {
        // Every path returns true, so the long click is consumed even when the view model is
        // missing.
        @Override
        public final boolean onItemLongClick(View view, int position, long id) {
            LogHelper.debug("CollectionDetailFragment", StringUtil.concat(position, "onItemLongClick, position: "));
            CollectionDetailFragment fragment = CollectionDetailFragment.this;
            ShowListViewModel viewModel = fragment.viewModel;
            if (viewModel != null) {
                // the summary header at position 0 ignores long clicks while loading or shown
                if (position == 0) {
                    int state = fragment.summaryState;
                    if (state == 1 || state == 2) {
                        return true;
                    }
                }
                if (!viewModel.inDeleteMode) {
                    viewModel.enterDeleteMode();
                    fragment.viewModel.setItemSelected(position, true);
                } else {
                    viewModel.setItemSelected(position, true);
                }
            }
            return true;
        }
    };

    public final PackageFilterListener packageFilterListener = new PackageFilterListener(this);

    /**
     * Receives the view model's list, layout and selection events; registered in onViewCreated and
     * removed in onDestroyView.
     */
    public final ListCallback listCallback = new ListCallback() {
        // Mutates the incoming list before submitting it. Example: [A, B] with summaryState 1
        // becomes [header, A, B]; with summaryState 3 it is submitted unchanged; [header, A] is
        // left as is because position 0 already has type 103. Nothing happens when the adapter is
        // not yet created.
        @Override
        public final void onDataChanged(List list) {
            CollectionDetailFragment fragment = CollectionDetailFragment.this;
            if (fragment.adapter != null) {
                if (fragment.summaryState != 3) {
                    Logger4.info("CollectionDetailFragment", "AiSummary Log: first_time addAiSummaryHeaderView");
                    // item type 103 is the AI summary header
                    if (list.isEmpty() || ((UiItem) list.get(0)).type != 103) {
                        WorkSpaceItemEntity entity = new WorkSpaceItemEntity();
                        entity.item_uuid = "103";
                        entity.item_type = 103;
                        list.add(0, new UiItem(entity));
                    }
                }
                CollectionItemListAdapter adapter = fragment.adapter;
                // Passed as the commit callback of submitList, together with this callback and the
                // submitted list.
                DispatchRunnable4 submitCallback = new DispatchRunnable4(3, this, list);
                adapter.differ.submitList(list, submitCallback);
            }
        }

        // Toggles the layout: the stored value is 1 when the adapter is in list layout, and
        // updateLayoutManager receives true only when that value is 0. Example: list layout stores
        // 1, switches to the staggered grid and reports 22; grid stores 0, asks for list and
        // reports 21.
        @Override
        public final void onViewOptionChanged() {
            CollectionDetailFragment fragment = CollectionDetailFragment.this;
            CollectionItemListAdapter adapter = fragment.adapter;
            if (adapter != null) {
                int listMode = adapter.isListLayout() ? 1 : 0;
                AppUtils2.putPrefInt(fragment.getContext(), "collectcenter", "show_list_view_option", listMode);
                fragment.updateLayoutManager(listMode == 0, false);
                fragment.adapter.notifyDataSetChanged();
                ReportHelper.reportWindowChange(listMode == 0 ? 21 : 22, ReportHelper.getWindowType(fragment.getActivity()), 0);
            }
        }

        // The refresh is posted to the list view rather than run inline, and is skipped when the
        // view is gone or the fragment is hidden; onSecondary does the same with mode 1.
        @Override
        public final void onPrimary(int position) {
            CollectionDetailFragment fragment = CollectionDetailFragment.this;
            if (fragment.listView != null && fragment.isVisible()) {
                fragment.listView.post(new AdapterRefreshTask(fragment.listView, position, 0));
            }
        }

        // Clears all checks, then chooses bottom padding for the list: none on a large screen in
        // full-screen mode, none on a phone in landscape outside multi-window, padding in every
        // other case including a null activity.
        @Override
        public final void onEnterSelectMode() {
            CollectionDetailFragment fragment = CollectionDetailFragment.this;
            CollectionItemListAdapter adapter = fragment.adapter;
            if (adapter != null) {
                adapter.setAllChecked(false);
            }
            Context context = fragment.getSafeContext();
            if (context != null) {
                Activity activity = fragment.getActivity();
                boolean needBottomPadding = true;
                if (activity != null) {
                    boolean isLargeScreen = ScreenUtils.isLargeScreen(fragment.getSafeContext());
                    if (isLargeScreen && CollectCenterUtils.isFullScreenMode(activity)) {
                        LogHelper.debug("CollectionDetailFragment",
                                "in pad fullScreenSelectMode, needn't setRecyclerViewBottomPadding");
                        needBottomPadding = false;
                    } else {
                        int rotation = SmallWindowManager.getWindowManager().getDefaultDisplay().getRotation();
                        // Display rotations 1 and 3 are Surface.ROTATION_90 and ROTATION_270, the
                        // two landscape orientations.
                        boolean isLandscape = rotation == 1 || rotation == 3;
                        boolean inMultiWindowMode = activity.isInMultiWindowMode();
                        if (!isLargeScreen && isLandscape && !inMultiWindowMode) {
                            Logger4.info("CollectionDetailFragment",
                                    "in phone isLandscape not in multiWindowMode, needn't setRecyclerViewBottomPadding");
                            needBottomPadding = false;
                        }
                    }
                }
                ShowListRecycleView listView = fragment.listView;
                UiUtils.setRecyclerViewBottomPadding(context, needBottomPadding, listView);
            }
            // Content is disabled while selecting; onExitSelectMode re-enables it.
            MemoryQaUtil.setContentEnabled(fragment.getActivity(), false);
        }

        @Override
        public final void onSecondary(int position) {
            CollectionDetailFragment fragment = CollectionDetailFragment.this;
            if (fragment.listView != null && fragment.isVisible()) {
                fragment.listView.post(new AdapterRefreshTask(fragment.listView, position, 1));
            }
        }

        // Only a true value is handled; clearing the selection arrives through onSelectionCleared
        // or the select-mode callbacks.
        @Override
        public final void onSelectAllChanged(boolean selected) {
            CollectionDetailFragment fragment = CollectionDetailFragment.this;
            CollectionItemListAdapter adapter = fragment.adapter;
            if (adapter != null && selected) {
                adapter.setAllChecked(true);
                ReportHelper.reportUserElementActionWithFrom(new ArrayList<>(), 3, 0, ReportHelper.getWindowType(
                        fragment.getActivity() != null ? CollectCenterUtils.getActivityFromContext(fragment.getActivity()) : null));
            }
        }

        // Needs a context and at least one id. The casual note collection gets a delete dialog
        // sized by ids.size() and routed to DeleteClickListener; every other collection gets a
        // remove-from-collection dialog whose plural title uses count.
        @Override
        public final void onDeleted(int count, ArrayList ids, boolean flag) {
            Logger4.info("CollectionDetailFragment", "onRequestToDelete ids: " + ids);
            CollectionDetailFragment fragment = CollectionDetailFragment.this;
            if (fragment.getContext() != null && ids != null && !ids.isEmpty()) {
                String setUuid = fragment.setUuid;
                if (setUuid != null && setUuid.contains("casual_note_3f8a1b2c-4d5e-6f7a-8b9c-0d1e2f3a4b5c")) {
                    CollectCenterUtils.showDialogWithLinks(CollectCenterUtils.createDeleteDialog(fragment.getContext(), ids.size(),
                            false, false, true, new DialogClickListener2(0, new DeleteClickListener(CollectionDetailFragment.this), ids)));
                } else {
                    Context context = fragment.getContext();
                    RemoveFromCollectionListener confirmListener = new RemoveFromCollectionListener(CollectionDetailFragment.this, ids);
                    String tag = CollectCenterUtils.TAG;
                    Resources resources = context.getResources();
                    AlertDialog dialog = null;
                    // The dialog theme is resolved by resource name at runtime and wrapped around
                    // the context for the builder.
                    int identifier = resources.getIdentifier("androidhnext:style/Theme.Magic.Dialog.Alert", null, null);
                    ContextThemeWrapper wrapper = new ContextThemeWrapper(context, identifier);
                    View view = LayoutInflater.from(context).inflate(LayoutIds.delete_dialog, null);
                    if (view == null) {
                        Optional.ofNullable(view);
                    }
                    TextView contentView = (HwTextView) view.findViewById(ViewIds.delete_dialog_content);
                    Optional optional;
                    if (contentView == null) {
                        optional = Optional.ofNullable(view);
                    } else {
                        contentView.setText(StringResources2.collection_remove_dialog_content);
                        optional = Optional.ofNullable(view);
                    }
                    View dialogView = (View) optional.get();
                    if (dialogView != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(wrapper);
                        builder.setTitle(context.getResources()
                                .getQuantityString(StringResIds.collection_remove_dialog_title, count, Integer.valueOf(count)));
                        builder.setView(dialogView);
                        builder.setPositiveButton(StringResources2.collection_remove, confirmListener);
                        builder.setNegativeButton(StringResources2.cancel, new CancelClickListener(1));
                        dialog = builder.create();
                    }
                    CollectCenterUtils.showDialogWithLinks(dialog);
                }
                return;
            }
            // Reached when the context is missing or ids is null or empty.
            Logger4.info("CollectionDetailFragment", "DeleteCallback getContext() is null or ids is null");
        }

        // Mirrors onEnterSelectMode: clears checks, removes the list's bottom padding and
        // re-enables content.
        @Override
        public final void onExitSelectMode() {
            CollectionDetailFragment fragment = CollectionDetailFragment.this;
            CollectionItemListAdapter adapter = fragment.adapter;
            if (adapter != null) {
                adapter.setAllChecked(false);
            }
            Context context = fragment.getSafeContext();
            if (context != null) {
                ShowListRecycleView listView = fragment.listView;
                UiUtils.setRecyclerViewBottomPadding(context, false, listView);
            }
            MemoryQaUtil.setContentEnabled(fragment.getActivity(), true);
        }

        @Override
        public final void onSelectionCleared() {
            CollectionItemListAdapter adapter = CollectionDetailFragment.this.adapter;
            if (adapter != null) {
                adapter.setAllChecked(false);
            }
        }
    };

    /**
     * Registered in onCreate and unregistered in onDestroy, so it follows the fragment's lifetime
     * rather than its view's.
     */
    public final EventObserver addMemoryReceiver = new EventObserver(this, 3);
    /**
     * Set in initList for the casual note id and copied to the adapter.
     */
    public boolean isCasualNote = false;

    /**
     * Runs the same DetailTask mode 1 that onResume schedules, on the shared TaskExecutor.
     */
    public static void postRefresh(CollectionDetailFragment fragment) {
        TaskExecutor.getInstance().execute(new DetailTask(fragment, 1));
    }

    /**
     * The state is set before posting so that any list arriving before the task runs keeps the
     * header.
     */
    public static void showAiSummary(CollectionDetailFragment fragment) {
        fragment.summaryState = 2;
        new Handler(Looper.getMainLooper()).post(new AiSummaryShowTask(fragment));
    }

    /**
     * Reads the item set row on the calling thread; when its name differs from collectionName, the
     * field is updated and DetailTask mode 3 is posted to the title view. A missing row changes
     * nothing; a missing title view still leaves the new name stored.
     */
    private void updateTitleWhenDataChange(AppDatabase database) {
        ItemSetDao itemSetDao = (ItemSetDao) database.itemSetDao();
        String setUuid = this.setUuid;
        ItemSetRow itemSetRow = itemSetDao.getByUuid(setUuid);
        if (itemSetRow == null) {
            return;
        }
        if (!TextUtils.equals(itemSetRow.name, collectionName)) {
            collectionName = itemSetRow.name;
            View view = setNameView;
            if (view == null) {
                return;
            }
            view.post(new DetailTask(this, 3));
        }
    }

    /**
     * Static entry point that forwards to updateTitleWhenDataChange.
     */
    public static void onDatabaseUpdated(CollectionDetailFragment collectionDetailFragment, AppDatabase appDatabase) {
        collectionDetailFragment.updateTitleWhenDataChange(appDatabase);
    }

    /**
     * Mode 1 reloads with an empty package list (no filter); mode 2 shows the remaining packages,
     * e.g. 6 tickets shown gives showOtherPackages(..., 4); any other mode filters by str, and an
     * empty str also reloads without a filter.
     */
    public final void filterByPackage(int i, String str) {
        List of;
        if (this.viewModel == null) {
            Logger4.error("CollectionDetailFragment", "filterByPackage, mViewModel is null");
            return;
        }
        if (i == 1) {
            this.viewModel.reloadItems(getViewLifecycleOwner(), new ArrayList(0));
            return;
        }
        if (i == 2) {
            int itemCountShown = this.filterView.getItemCountShown();
            this.viewModel.showOtherPackages(getViewLifecycleOwner(), itemCountShown - 2);
            return;
        }
        if (TextUtils.isEmpty(str)) {
            of = new ArrayList(0);
        } else {
            of = List.of(str);
        }
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        this.viewModel.reloadItems(viewLifecycleOwner, of);
    }

    /**
     * Built-in, food and parking collections, or no summary support, go straight to the empty
     * state. Otherwise the database is read on the calling thread and a load starts only if the
     * row exists and has a nonzero recommendMemory or mapped items. Example: recommendMemory 0 and
     * no mappings shows the empty state and clears the retry flag.
     */
    public final void loadSummary() {
        if (CollectionUtils.isBuiltInCollectionId(this.setUuid)
                || TextUtils.equals(this.setUuid, "food_940b285a-2b0e-4be1-af73-9a245db7e34a")
                || TextUtils.equals(this.setUuid, "parking_8a7b6c5d-4e3f-4a2b-9c1d-0e9f8a7b6c5d")
                || !CollectCenterUtils.isSummarySupported()) {
            showEmptyState();
            return;
        }
        MultiModalExtractionManager.getInstance().clearCollectionSummaryCache("", this.setUuid);
        AppDatabase appDatabase = AppDatabase.getInstance(requireActivity());
        ArrayList items = ((ItemSetMappingDao) appDatabase.itemSetMappingDao()).getBySetUuid(this.setUuid);
        ItemSetRow byUuid = ((ItemSetDao) appDatabase.itemSetDao()).getByUuid(this.setUuid);
        if (byUuid != null && (byUuid.recommendMemory != 0 || !items.isEmpty())) {
            if (this.pendingSummaryRetry) {
                new Handler(Looper.getMainLooper()).postDelayed(new DetailTask(this, 0), 200L);
                return;
            } else {
                this.summaryState = 1;
                this.aiSummary = "";
                startSummaryLoad();
                return;
            }
        }
        showEmptyState();
        this.pendingSummaryRetry = false;
    }

    /**
     * Needs the adapter created by initList, which is read without a null check. The header is
     * inserted into a copy of the current list so the differ's own list is not modified, and the
     * copy is submitted only when an insert happened; loadSummary may then switch straight to the
     * empty state.
     */
    public final void refreshSummary() {
        this.summaryState = 1;
        this.aiSummary = "";
        ListDiffer listUpdater = this.adapter.differ;
        ArrayList arrayList = new ArrayList(listUpdater.currentList);
        boolean isEmpty = arrayList.isEmpty();
        // make sure the AI summary header (type 103) is the first item
        if (!isEmpty) {
            if (((UiItem) arrayList.get(0)).type != 103) {
                WorkSpaceItemEntity workSpaceItemEntity = new WorkSpaceItemEntity();
                workSpaceItemEntity.item_uuid = "103";
                workSpaceItemEntity.item_type = 103;
                arrayList.add(0, new UiItem(workSpaceItemEntity));
                listUpdater.submitList(arrayList, null);
            }
        } else {
            WorkSpaceItemEntity workSpaceItemEntity2 = new WorkSpaceItemEntity();
            workSpaceItemEntity2.item_uuid = "103";
            workSpaceItemEntity2.item_type = 103;
            arrayList.add(0, new UiItem(workSpaceItemEntity2));
            listUpdater.submitList(arrayList, null);
        }
        loadSummary();
    }

    /**
     * Does nothing unless the list view, the filter bar and the activity are all present.
     */
    public final void setFilterVisible(boolean z) {
        if (this.listView == null) {
            return;
        }
        if (this.filterLayoutView == null) {
            return;
        }
        if (getActivity() == null) {
            Logger4.error("CollectionDetailFragment", "getActivity() == null");
            return;
        }
        // Translation is reset so the bar reappears at its resting offset.
        this.filterLayoutView.setTranslationY(0.0f);
        this.filterLayoutView.setVisibility(z ? View.VISIBLE : View.GONE);
        if (this.filterSpinnerLayout != null && this.filterView != null) {
            // Posted to the spinner layout so the ticket flow update runs after this call, once
            // the new visibility is queued.
            this.filterSpinnerLayout.post(new TicketFlowVisibilityTask(this));
        }
    }

    /**
     * Prefers the context stored in onAttach and falls back to getContext(), which returns null
     * after the fragment detaches.
     */
    public final Context getSafeContext() {
        Context context = this.context;
        return context != null ? context : getContext();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = getContext();
    }

    /**
     * Keeps the existing layout manager and recomputes the span count for the new width and
     * orientation; a stored value of 0 means list mode.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Logger4.info("CollectionDetailFragment", "onConfigurationChanged");
        super.onConfigurationChanged(configuration);
        boolean z = true;
        if (AppUtils2.getPrefInt(getContext(), "collectcenter", "show_list_view_option") != 0) {
            z = false;
        }
        updateLayoutManager(z, false);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Logger4.info("CollectionDetailFragment", "onCreate");
        super.onCreate(bundle);
        EventBus.get("event_add_memory_to_collection").register(this.addMemoryReceiver);
    }

    /**
     * The inflated root is kept in rootView, which initList and onViewCreated search for child
     * views.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Logger4.info("CollectionDetailFragment", "onCreateView");
        View inflate = layoutInflater.inflate(LayoutIds.fragment_collection_detail, viewGroup, false);
        this.rootView = inflate;
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.get("event_add_memory_to_collection").unregister(this.addMemoryReceiver);
    }

    /**
     * Removes listCallback because the activity-scoped view model outlives this view and would
     * otherwise keep calling into it.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ShowListViewModel showListViewModel = this.viewModel;
        if (showListViewModel != null) {
            showListViewModel.listenerManager.removeListener(this.listCallback);
        }
    }

    /**
     * A null item or the home button finishes the activity; any other item goes to the default
     * handling.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem != null && menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        CollectCenterUtils.finishSafely(getActivity(), "CollectionDetailFragment");
        return true;
    }

    /**
     * Each resume schedules DetailTask mode 1 on the TaskExecutor.
     */
    @Override
    public final void onResume() {
        super.onResume();
        TaskExecutor.getInstance().execute(new DetailTask(this, 1));
    }

    /**
     * Order matters: initList must run first because it creates the view model and adapter used
     * below. When neither the field nor the intent supplies an id, initList is skipped and the
     * later view model calls are skipped by their null checks.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Logger4.info("CollectionDetailFragment", "onViewCreated");
        if (TextUtils.isEmpty(this.setUuid)) {
            Intent intent = getActivity().getIntent();
            String uuid = AppUtils3.safeGetStringExtra(intent, "collection_uuid");
            String name = AppUtils3.safeGetStringExtra(intent, "collection_name");
            if (TextUtils.isEmpty(uuid)) {
                Logger4.warn("CollectionDetailFragment", "initView: uuid is null");
            } else {
                this.setUuid = uuid;
                this.collectionName = name;
                initList(this.setUuid, this.collectionName);
            }
        } else {
            initList(this.setUuid, this.collectionName);
        }
        // Only the food collection wires the package filter; the bar starts hidden with the
        // spinner gone.
        if (TextUtils.equals("food_940b285a-2b0e-4be1-af73-9a245db7e34a", this.setUuid)) {
            this.filterSpinnerLayout = (FrameLayout) this.rootView.findViewById(ViewIds.filter_spinner_layout);
            this.filterSpinnerView = (HwImageView) this.rootView.findViewById(ViewIds.filter_spinner_view);
            this.filterScrollView = (HwHorizontalScrollView) this.rootView.findViewById(ViewIds.filter_scroll_view);
            this.filterLayoutView = (FrameLayout) this.rootView.findViewById(ViewIds.filter_layout_view);
            // A non-null listView means initList got past its early return and also created
            // viewModel, which is used without a check below.
            if (this.filterSpinnerLayout != null && this.filterSpinnerView != null && this.filterScrollView != null && this.filterLayoutView != null && this.listView != null) {
                setFilterVisible(false);
                this.filterSpinnerLayout.setVisibility(View.GONE);
                this.filterScrollView.setHorizontalFadingEdgeEnabled(true);
                this.filterSpinnerLayout.setOnClickListener(new CollectionSpinnerClickListener(this));
                this.filterView = (ExpandableTicketFlowView) this.rootView.findViewById(ViewIds.package_filter_view);
                this.packageFilterAdapter = new TicketFilterAdapter(requireContext());
                this.packageFilterAdapter.setOnItemClickListener(this.packageFilterListener);
                ExpandableTicketFlowView expandableTicketFlowView = this.filterView;
                if (expandableTicketFlowView != null) {
                    expandableTicketFlowView.setAdapter(this.packageFilterAdapter);
                }
                this.viewModel.setTicketStatListener(new PackageFilterListener(this));
            }
        }
        ShowListViewModel showListViewModel = this.viewModel;
        if (showListViewModel != null) {
            showListViewModel.enterFolder(getViewLifecycleOwner(), this.setUuid, this.collectionName, false);
        }
        ShowListViewModel showListViewModel2 = this.viewModel;
        if (showListViewModel2 != null) {
            showListViewModel2.listenerManager.addListener(this.listCallback);
        }
        // Ordinary collections try the stored summary first and fall back to loadSummary; the
        // special ids go to the empty state.
        if (!CollectionUtils.isBuiltInCollectionId(this.setUuid)
                && !TextUtils.equals(this.setUuid, "food_940b285a-2b0e-4be1-af73-9a245db7e34a")
                && !TextUtils.equals(this.setUuid, "parking_8a7b6c5d-4e3f-4a2b-9c1d-0e9f8a7b6c5d")) {
            // obtains the singleton before its shared context is read below
            MultiModalExtractionManager.getInstance();
            String uuid = this.setUuid;
            // Stays null when the id is empty, the row is missing, its summary is empty, or the
            // query throws; each of these leads to loadSummary.
            String summary = null;
            if (TextUtils.isEmpty(uuid)) {
                Logger4.warn("MultiModalExtractionManager", "getCollectionSummary: setUuid is empty");
            } else {
                MessageFormats.logInfoPair("getCollectionSummary call for setUuid: ", uuid, "MultiModalExtractionManager");
                try {
                    ItemSetRow itemSetRow = ((ItemSetDao) AppDatabase.getInstance(MultiModalExtractionManager.appContext)
                            .itemSetDao()).getByUuid(uuid);
                    if (itemSetRow == null) {
                        Logger4.warn("MultiModalExtractionManager", "getCollectionSummary: no found: " + uuid);
                    } else if (TextUtils.isEmpty(itemSetRow.summary)) {
                        Logger4.warn("MultiModalExtractionManager", "getCollectionSummary: summary is empty: " + uuid);
                    } else {
                        Logger4.info("MultiModalExtractionManager", "getCollectionSummary detail => " + itemSetRow.summary);
                        summary = itemSetRow.summary;
                    }
                } catch (Exception exception) {
                    Logger4.exception("MultiModalExtractionManager",
                            "getCollectionSummary: error occurred for setUuid: " + uuid, exception);
                }
            }
            this.aiSummary = summary;
            if (TextUtils.isEmpty(this.aiSummary)) {
                Logger4.info("CollectionDetailFragment", "AiSummary Log: get Async");
                loadSummary();
                return;
            }
            Logger4.info("CollectionDetailFragment", "AiSummary Log: showAiSummary");
            // Same as showAiSummary: the state is set before the show task is posted.
            this.summaryState = 2;
            new Handler(Looper.getMainLooper()).post(new AiSummaryShowTask(this));
            return;
        }
        showEmptyState();
    }

    /**
     * State 3 stops onDataChanged from reinserting the header; the hide task goes to the main
     * looper, so this can be called off the UI thread.
     */
    public final void showEmptyState() {
        this.summaryState = 3;
        this.aiSummary = "";
        new Handler(Looper.getMainLooper()).post(new AiSummaryHideTask(this));
    }

    /**
     * Both arguments must be non-null, otherwise only a warning is logged. If the detail list view
     * is missing the method returns before creating the view model and adapter, leaving them null
     * for the null checks elsewhere.
     */
    public final void initList(String collectionUuid, String collectionName) {
        if (collectionUuid != null && collectionName != null) {
            Logger4.info("CollectionDetailFragment", "mSetUuid=" + this.setUuid);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Intent intent = getActivity().getIntent();
                // The refresh request is consumed once: the extra is removed from the intent and
                // the id from the shared set before DetailTask mode 2 is scheduled 300 ms later.
                if (getActivity().getIntent().getBooleanExtra("extra_need_refresh_summary", false)) {
                    Logger4.info("CollectionDetailFragment", "Need refresh summary for collection: ".concat(collectionUuid));
                    intent.removeExtra("extra_need_refresh_summary");
                    HashSet refreshUuids = AddCollectionActivity.sharedUuids;
                    // The static set is locked while this id is removed from it.
                    synchronized (refreshUuids) {
                        refreshUuids.remove(collectionUuid);
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new DetailTask(this, 2), 300L);
                }
            }
            this.setNameView = (HwTextView) this.rootView.findViewById(ViewIds.set_name);
            if ("fixed_coll_f36062c3-a6d5-42dc-bd21-187d358dc489".equals(this.setUuid)) {
                HwTextView tipsView = (HwTextView) this.rootView.findViewById(ViewIds.set_name_tips);
                tipsView.setText("\u901a\u8fc7\u667a\u80fd\u611f\u77e5\uff0c\u663e\u793a\u672a\u770b\u5b8c\u7684\u6587\u7ae0\u7b49\u4fe1\u606f");
                tipsView.setVisibility(View.VISIBLE);
            }
            if ("casual_note_3f8a1b2c-4d5e-6f7a-8b9c-0d1e2f3a4b5c".equals(this.setUuid)) {
                this.isCasualNote = true;
                Logger4.info("CollectionDetailFragment", "initList: mSetUuid is casual note");
            }
            TextView textView = this.setNameView;
            if (textView != null) {
                textView.setText(collectionName);
            }
            this.detailNumView = (HwTextView) this.rootView.findViewById(ViewIds.detail_num);
            this.contentEmptyTipLayout = this.rootView.findViewById(ViewIds.content_empty_tip_layout);
            this.fixCollectionEmptyTipLayout = this.rootView.findViewById(ViewIds.fix_collection_empty_tip_layout);
            this.casualEmptyLayout = this.rootView.findViewById(ViewIds.casual_empty_layout);
            this.contentEmptyLayout = this.rootView.findViewById(ViewIds.content_empty_layout);
            this.detailListLayout = (FrameLayout) this.rootView.findViewById(ViewIds.fl_detail_list_view);
            ShowListRecycleView showListRecycleView = (ShowListRecycleView) this.rootView.findViewById(ViewIds.detail_list_view);
            this.listView = showListRecycleView;
            if (showListRecycleView == null) {
                return;
            }
            // Scoped to the activity, so the same view model instance is returned to every caller
            // in that activity.
            this.viewModel = new ViewModelProvider(getActivity()).get(ShowListViewModel.class);
            this.adapter = new CollectionItemListAdapter(this.listView, this.viewModel, 0, getActivity(), new CollectionDetailListener(this));
            this.adapter.setOnDeleteClickListener(new DeleteClickListener(this));
            if (!TextUtils.isEmpty(this.setUuid) && TextUtils.equals(this.setUuid, "food_940b285a-2b0e-4be1-af73-9a245db7e34a")) {
                this.adapter.isFoodCollection = true;
            } else {
                this.adapter.isFoodCollection = false;
            }
            this.adapter.isCasualNote = this.isCasualNote;
            this.listView.setAdapter(this.adapter);
            // A stored value of 0 selects list mode; the layout manager is built fresh here.
            boolean isListOption = AppUtils2.getPrefInt(getContext(), "collectcenter", "show_list_view_option") == 0;
            updateLayoutManager(isListOption, true);
            this.listView.setOnItemLongClickListener(this.itemLongClickListener);
            Context context = getSafeContext();
            // Spacing falls back to 0 when no context is available.
            int dimensionPixelSize = context != null ? context.getResources().getDimensionPixelSize(DimenIds.custom_dp_8) : 0;
            // The decoration is created only once; later calls update its spacing and attach it
            // to the current list view, removing it first, so decorations never stack.
            if (this.itemDecoration == null) {
                EdgeSpacingDecoration edgeSpacingDecoration = new EdgeSpacingDecoration();
                edgeSpacingDecoration.skipFirst = true;
                edgeSpacingDecoration.spacing = dimensionPixelSize;
                this.itemDecoration = edgeSpacingDecoration;
                this.listView.addItemDecoration(this.itemDecoration);
                return;
            }
            this.itemDecoration.spacing = dimensionPixelSize;
            this.listView.removeItemDecoration(this.itemDecoration);
            this.listView.addItemDecoration(this.itemDecoration);
            return;
        }
        Logger4.warn("CollectionDetailFragment", "initList: uuid is null or setName is null");
    }

    /**
     * isListOption asks for list mode, which only non-large screens honor, with span 1; large screens always
     * use the staggered grid. recreateLayoutManager builds a new layout manager; otherwise only the span count of the
     * existing one changes.
     */
    public final void updateLayoutManager(boolean isListOption, boolean recreateLayoutManager) {
        if (this.listView != null && this.adapter != null) {
            // The available width is updated before the span count and layout type are chosen.
            this.adapter.availableWidth = WindowWidthHelper.getInstance().getAvailableWidth(getActivity());
            if (isListOption && !ScreenUtils.isLargeScreen(getContext())) {
                this.spanCount = 1;
                this.adapter.setLayoutType(LayoutMode.LIST);
            } else {
                this.spanCount = UiUtils.getUpdateSpanCount(getActivity(), getActivity() != null && getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
                this.adapter.setLayoutType(LayoutMode.STAGGERED);
            }
            this.adapter.spanCount = this.spanCount;
            // Only initList passes true; other calls reuse the existing manager and change its
            // span count.
            if (recreateLayoutManager) {
                this.layoutManager = new SafeStaggeredGridLayoutManager(this.spanCount, 1);
            } else {
                SafeStaggeredGridLayoutManager safeStaggeredGridLayoutManager = this.layoutManager;
                if (safeStaggeredGridLayoutManager != null) {
                    safeStaggeredGridLayoutManager.setSpanCount(this.spanCount);
                }
            }
            this.listView.setLayoutManager(this.layoutManager);
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * The timeout callback is registered for this id on every call, so a request already running
     * for the id reports to this fragment; a new request is started only when none is running.
     */
    public final void startSummaryLoad() {
        if (this.timeoutCallback == null || this.responseCallback == null) {
            this.responseCallback = new ResponseCallback(this);
            this.timeoutCallback = new TimeoutResponseCallback(this.responseCallback, false, this.setUuid);
        }
        SummaryRequestManager.getInstance().setVqaCallbackPage(this.setUuid, this.timeoutCallback);
        if (!SummaryRequestManager.getInstance().isRequesting(this.setUuid)) {
            FragmentActivity activity = getActivity();
            String uuid = this.setUuid;
            // Unused: only reads the VLM request handler's static field, as VLMRequestService does.
            int flag = VlmRequestHandler.TYPE_IMAGE;
            TaskExecutor.getInstance().execute(new DispatchRunnable4(18, activity, uuid));
        }
    }

    /**
     * rotation() sets an absolute target of 180 degrees, so the arrow turns only from another
     * angle; AnimatorEndReset receives i when the animation ends.
     */
    public final void rotateArrow(int i) {
        if (this.filterSpinnerView == null) {
            return;
        }
        this.filterSpinnerView.animate().rotation(180.0f).setDuration(300L).setInterpolator(new FastOutSlowInInterpolator()).setListener(new AnimatorEndReset(this, i)).start();
    }
}
