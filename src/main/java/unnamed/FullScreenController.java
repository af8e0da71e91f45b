/*
 * Drives the full-screen grid of workspace items. onViewCreated builds the recycler view, adapter,
 * drag helper, toolbar and pull-to-refresh layout, registers the distributed-file listeners and
 * starts a Room LiveData query that re-runs when the workspace_item table changes. Filter-dialog
 * results arriving through handleActivityResult either reload that query or start a filtered query
 * on a background executor. Drag callbacks pass reorders to the adapter and turn a merge drop into
 * a dialog activity (file target) or a background folder-merge task, after several rule checks.
 * onDestroy moves the lifecycle to DESTROYED and removes every listener and EventBus observer that
 * earlier callbacks registered.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.DragEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.collectcenter.device.ProfileDeviceManager;
import com.hihonor.collectcenter.view.common.CollectBaseRecycleView;
import com.hihonor.collectcenter.view.common.DialogActivityUtils;
import com.hihonor.collectcenter.view.drag.DragControlCallback;
import com.hihonor.collectcenter.view.drag.DragRuleHelper;
import com.hihonor.collectcenter.view.drag.ItemDragHelper;
import com.hihonor.collectcenter.view.drag.MutableInt;
import com.hihonor.collectcenter.view.main.MainView;
import com.hihonor.uikit.hnbubble.widget.HnBubblePop;
import com.hihonor.uikit.hnbubble.widget.HnBubbleStyle;
import com.hihonor.uikit.phone.hwswiperefreshlayout.widget.HwSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Full-screen workspace list. It owns the recycler view, adapter, drag helper and pull-to-refresh
 * layout, and takes drag callbacks through DragControlCallback. EventBus observers live from
 * onCreateView until onDestroy, not onDestroyView.
 */
public final class FullScreenController extends AbsMainController implements DragControlCallback, ItemDragHelper.RequestPermissionCallback {

    /**
     * Assigned in onViewCreated. refreshContent checks it for null, but updateToolbarForMode,
     * isEditMode, onItemChecked, collectSelectedPaths and the drop callbacks dereference it
     * directly, so they need the view to exist.
     */
    public CollectBaseRecycleView recyclerView2;
    /**
     * Replaced on every refreshContent call; the previous instance is removed first so decorations
     * never stack up on the recycler.
     */
    public ItemSpaceDecoration itemDecoration;
    /**
     * Created in onViewCreated before the adapter, because the adapter's constructor takes it.
     * canEnterEditMode tolerates it being null; onItemChecked does not.
     */
    public ItemDragHelper itemDragHelper;
    public FullScreenAdapter adapter;

    public WorkSpaceViewModel viewModel;
    /**
     * The mapped query that is currently observed. loadWorkSpaceItems detaches this controller
     * from the old instance before replacing it, so only the newest query keeps delivering to this
     * owner.
     */
    private LiveData itemsLiveData;
    public HwSwipeRefreshLayout swipeRefreshLayout;
    public boolean mRefresh = false;

    /**
     * Created lazily by showBubbleView and reused after that. onConfigurationChanged dismisses a
     * showing bubble and schedules a refresh.
     */
    public HnBubblePop bubblePop;
    /**
     * Set to the uuid of the item whose device-type icon anchors the bubble.
     */
    public String highlightItemUuid;

    public boolean mBottomPadding = true;
    /** Whether an online device that supports the collect center was found on the last resume. */
    public volatile boolean hasOnlineSupportDevices;

    /**
     * Each observer is kept in its own field so that onDestroy can pass the same instance to
     * removeObserver. A newly built observer would not match the registered one and would stay
     * attached.
     */
    public final FullScreenObserver quitSelectModeObserver = new FullScreenObserver(this, 1);
    public final FullScreenObserver filterFromPkgObserver = new FullScreenObserver(this, 2);
    public final FullScreenObserver filterDeviceObserver = new FullScreenObserver(this, 3);
    public final FullScreenObserver nameDialogObserver = new FullScreenObserver(this, 4);
    public final FullScreenObserver dialogUtilsObserver = new FullScreenObserver(this, 5);
    public final FullScreenObserver saveFileTipObserver = new FullScreenObserver(this, 6);
    public final FullScreenObserver saveFileObserver = new FullScreenObserver(this, 7);

    /**
     * Bound to the main looper. refreshBubble posts message 2 to it with a 2000 ms delay.
     */
    public final EventHandler bubbleHandler = new EventHandler(this, Looper.getMainLooper(), 7);

    /**
     * Installed on the recycler view in onViewCreated.
     */
    public final DragListenerDispatcher dragListener = new DragListenerDispatcher(this, 0);

    /**
     * Registered in onViewCreated only while the distributed_first_use_tips preference is false,
     * but onDestroy unregisters it unconditionally.
     */
    public final SyncAppendListener syncAppendListener = new SyncAppendListener(this);

    /**
     * Dispatches filter-dialog results by code. 1000 and 1005 clear the filter icon's selected
     * state and reload the full list. 1001 and 1002 mark the filter as active and query by doc
     * type and source package. 1006 marks it active and queries documents only, for the current
     * workspace and the online devices. Any other code, and any argument that is not an
     * ActivityResult, changes nothing.
     */
    public static void handleActivityResult(FullScreenController controller, Object it) {
        if (it instanceof ActivityResult) {
            ActivityResult result = (ActivityResult) it;
            int resultCode = result.getResultCode();
            LogHelper.logValue(resultCode, "mFilterDialogObserve resultCode: ", "FullScreenController");
            Intent data = result.getData();
            switch (resultCode) {
                case 1000:
                case 1005:
                    controller.setMoreSelected(false);
                    controller.loadWorkSpaceItems();
                    break;
                case 1001:
                case 1002:
                    controller.setMoreSelected(true);
                    controller.getWorkSpaceItemAllDataByDocTypeAndFromPkg(data);
                    break;
                case 1006:
                    controller.setMoreSelected(true);
                    HashSet<Integer> hashSet = new HashSet<>();
                    // When the result carries no Intent, the query below runs with an empty type
                    // set instead of reading the "typeData" extra.
                    if (data != null) {
                        hashSet = (HashSet<Integer>) AppUtils3.safeGetSerializableExtra(data, "typeData");
                    }
                    controller.viewModel.queryDocsOnly(getCurrentPwsUuid(), ProfileDeviceManager.getInstance(CollectCenterApplication.baseInstance).getOnlineSupportCCdeviceuuidlist(), hashSet, "1");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads the current workspace synchronously from the database and returns "" when there is
     * none. getWorkSpaceItemAllDataByDocTypeAndFromPkg treats that empty result as a reason to
     * skip the query.
     */
    public static String getCurrentPwsUuid() {
        WorkSpaceEntity workspace = ((WorkSpaceDao_Impl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).getDao12()).getCurrentWorkSpace();
        String uuid = workspace == null ? "" : workspace.pws_uuid;
        return uuid;
    }

    /**
     * True only when the clip label equals one of the two collect labels exactly. A missing clip
     * description or label gives false. contentEquals compares characters, so a label that is a
     * non-String CharSequence still matches.
     */
    public static boolean isCollectLabelDrag(DragEvent event) {
        ClipDescription clipDescription = event.getClipDescription();
        CharSequence label = clipDescription != null ? clipDescription.getLabel() : null;
        return label != null && ("collect_label".contentEquals(label) || "collect_label_video_exceprts".contentEquals(label));
    }

    /**
     * Shows the device-sync guide bubble once the guard checks pass. The checks run in this order:
     * the host activity is valid, the first-use preference is unset, the adapter and its list
     * exist, a synced non-folder item exists, that item's view is on screen, and the view has a
     * device-type image. Any failed check returns without showing anything.
     */
    public static void showBubbleView(FullScreenController controller) {
        if (!isActivityValid(controller)) {
            Logger4.info("FullScreenController", "showBubbleView activity is not valid");
            return;
        }
        // A true distributed_first_use_tips preference suppresses the bubble. onViewCreated reads
        // the same flag to decide whether to register syncAppendListener.
        if (AppUtils2.getPrefBoolean(controller.getContext(), "distributed_first_use_tips")) {
            return;
        }
        Logger4.info("FullScreenController", "showBubbleView show");
        if (controller.bubblePop == null) {
            controller.bubblePop = new HnBubblePop(controller.getContext(), 258);
            controller.bubblePop.setOutsideTouchable(true);
        }
        FullScreenAdapter fullScreenAdapter = controller.adapter;
        if (fullScreenAdapter == null) {
            Logger4.debug("FullScreenController", "mFullScreenAdapter is null");
            return;
        }
        List list = fullScreenAdapter.items;
        if (list == null) {
            Logger4.debug("FullScreenController", "WorkSpaceItemEntity list is null");
            return;
        }
        // first item synced from another device that is not a folder
        WorkSpaceItemEntity deviceItem = null;
        for (Object obj : list) {
            WorkSpaceItemEntity entity = (WorkSpaceItemEntity) obj;
            if (!TextUtils.isEmpty(entity.device_udid) && entity.item_type != 7) {
                deviceItem = entity;
                break;
            }
        }
        if (deviceItem == null) {
            return;
        }
        // Only the currently attached children are searched. If the synced item is scrolled off
        // screen, no anchor is found and the method returns.
        CollectBaseRecycleView recycleView = controller.recyclerView2;
        int childCount = recycleView.getChildCount();
        View itemView = null;
        for (int i = 0; i < childCount; i++) {
            View child = recycleView.getChildAt(i);
            // Children whose tag is not a WorkSpaceItemEntity are skipped; matching is by
            // item_uuid, not by object identity.
            if (child.getTag() instanceof WorkSpaceItemEntity) {
                WorkSpaceItemEntity tag = (WorkSpaceItemEntity) child.getTag();
                if (deviceItem.item_uuid.equals(tag.item_uuid)) {
                    itemView = child;
                    break;
                }
            }
        }
        if (itemView == null) {
            return;
        }
        View deviceTypeImage = itemView.findViewById(ViewIds.item_device_type_image);
        if (deviceTypeImage == null) {
            return;
        }
        // The dismiss listener is set again on every show, replacing the one set earlier.
        controller.bubblePop.setOnBubbleDismissListener(new FullScreenMenuListener(controller));
        controller.highlightItemUuid = deviceItem.item_uuid;
        HnBubbleStyle.ArrowDirection direction = HnBubbleStyle.ArrowDirection.TOP;
        SmallWindowManager stateManager = SmallWindowManager.INSTANCE;
        // In landscape with the window in its side-bar state the arrow points right instead of up.
        if (CommonUtilMethod.isLandscape(controller.getContext()) && stateManager.isSideBarState()) {
            direction = HnBubbleStyle.ArrowDirection.RIGHT;
        }
        if (!isActivityValid(controller)) {
            Logger4.info("FullScreenController", "showBubbleView activity is not valid");
            return;
        }
        controller.bubblePop.setAnchorView(deviceTypeImage).setMessage(controller.getContext().getResources().getString(StringResources2.device_sync_guide_tips))
                .setArrowDirection(direction).show();
    }

    /**
     * Whether the activity that hosts the controller's view is still usable (not finishing or
     * destroyed).
     */
    private static boolean isActivityValid(FullScreenController controller) {
        // A context that does not resolve to an Activity counts as invalid.
        Activity activity = CollectCenterUtils.getActivityFromContext(controller.getContext());
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static void noOp(FullScreenController controller) {
    }

    /**
     * Reads the type and package filter sets from the dialog result and loads the matching items
     * off the main thread through WorkspaceItemLoader. The query is skipped (only a log line is
     * written) when the intent is null, there is no current workspace, the device list is null, or
     * either set is missing or empty.
     */
    private void getWorkSpaceItemAllDataByDocTypeAndFromPkg(Intent intent) {
        if (intent == null) {
            return;
        }
        HashSet<String> typeData = (HashSet<String>) AppUtils3.safeGetSerializableExtra(intent, "typeData");
        HashSet<String> fromPkg = (HashSet<String>) AppUtils3.safeGetSerializableExtra(intent, "fromPkg");
        boolean isFromPkgAll = AppUtils3.safeGetBooleanExtra(intent, "isFromPkgAll", false);
        boolean isFromPkgOther = AppUtils3.safeGetBooleanExtra(intent, "isFromPkgOther", false);
        String pwsUuid = getCurrentPwsUuid();
        ProfileDeviceManager manger = ProfileDeviceManager.getInstance(CollectCenterApplication.baseInstance);
        List<String> deviceList = manger.getOnlineSupportCCdeviceuuidlist();
        if (!TextUtils.isEmpty(pwsUuid) && deviceList != null && typeData != null && fromPkg != null
                && typeData.size() > 0 && fromPkg.size() > 0) {
            // The log line records the full type set but only the size of the package set.
            CollectPreferenceLogger.logWithBoolean("WorkSpaceViewModel",
                    new StringBuilder("doc pkg t:").append(typeData).append(" s:").append(fromPkg.size()).append(" all:")
                            .append(isFromPkgAll).append(" other:"), isFromPkgOther);
            WorkSpaceItemRepository repository = viewModel.repository;
            TaskExecutor.getInstance().execute(new WorkspaceItemLoader(repository, isFromPkgAll, isFromPkgOther, AppDatabase.getInstance(CollectCenterApplication.baseInstance), pwsUuid, deviceList, typeData, fromPkg));
        } else {
            Logger4.debug("WorkSpaceViewModel", "doc pkg return");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Logger4.debug("FullScreenController", "onCreate");
        // Passing this as the owner scopes the view model to the controller. It must exist before
        // onCreateMenu and handleActivityResult, which both use it.
        viewModel = (WorkSpaceViewModel) new ViewModelProvider(this).get(WorkSpaceViewModel.class);
        TaskExecutor.getInstance().execute(new DeviceSyncTask(this, 0));
        CollectCenterApplication application = CollectCenterApplication.baseInstance;
        // The flag only ever moves from false to true, and only here.
        if (!application.isStarted) {
            application.isStarted = true;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // refreshContent rebuilds the grid for the new configuration. A showing bubble is then
        // dismissed, so isShowing is false when refreshBubble runs; refreshBubble therefore
        // schedules a new bubble 2 s later instead of updating the old one in place.
        super.onConfigurationChanged(configuration);
        refreshContent();
        if (popupMenu != null) {
            popupMenu.dismiss();
        }
        if (bubblePop != null && bubblePop.isShowing()) {
            bubblePop.dismiss();
            refreshBubble();
        }
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater inflater) {
        // The cast requires the supplied menu to be a CollectActionMenu; any other Menu would
        // throw ClassCastException.
        this.menu = (CollectActionMenu) menu;
        Context context = getContext();
        String str = CollectCenterUtils.MAGIC_OS_VERSION;
        menuHelper = new CollectMenuHelper(menu, context, null, false);
        if (getContext() != null) {
            CollectMenuHelper collectMenuHelper = menuHelper;
            String string = getContext().getString(StringResources2.share_or_export);
            // The share item may be absent; its title is replaced only when it exists.
            MenuItem menuItem = collectMenuHelper.shareItem;
            if (menuItem != null) {
                menuItem.setTitle(string);
            }
        }
        menuHelper.setMenuClickListener(menuClickListener);
        CollectMenuHelper h = menuHelper;
        CollectBaseRecycleView recycleView = recyclerView2;
        WorkSpaceViewModel workSpaceViewModel = viewModel;
        // The menu helper gets the recycler view to read selection from and the view model as its
        // selection callback.
        h.recyclerView = recycleView;
        h.selectionCallback = workSpaceViewModel;
        updateMenuVisibility(null);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home button goes to back handling; every other item is handled by the menu helper
        // together with the adapter. Both branches return false.
        if (item.getItemId() != android.R.id.home) {
            this.menuHelper.clickMenuItem(item, this.adapter);
        } else {
            handleBackPressed();
        }
        return false;
    }

    @Override
    public final void onViewCreated(View view) {
        Logger4.debug("FullScreenController", "initRecycleView");
        this.recyclerView2 = (CollectBaseRecycleView) view.findViewById(ViewIds.fullScreen_recycleView);
        this.recyclerView2.setOnDragListener(dragListener);
        // This first call runs before the adapter is created, so it sets the layout manager but
        // skips the exportDataList assignment.
        refreshContent();
        this.itemDragHelper = new ItemDragHelper(this);
        FullScreenAdapter fullScreenAdapter = new FullScreenAdapter(getContext(), this.itemDragHelper, this.recyclerView2);
        this.adapter = fullScreenAdapter;
        this.recyclerView2.setAdapter(fullScreenAdapter);
        this.recyclerView2.addOnAttachStateChangeListener(new FolderAttachStateListener(this));
        this.adapter.setCheckListener(this.checkListener);
        this.itemDragHelper.setPermissionCallback(this);
        // attach binds the helper to this recycler view, and the recycler also gets a reference to
        // the helper so the two can reach each other.
        this.itemDragHelper.attach(this.recyclerView2);
        this.recyclerView2.setItemDragHelper(this.itemDragHelper);
        this.itemDragHelper.setSupportMove(true);
        this.itemDragHelper.setSupportMerge(true);
        this.adapter.setDragAndDropListener(this.itemDragHelper);
        this.recyclerView2.setVerticalFadingEdgeEnabled(true);
        CollectBaseRecycleView baseRecycleView = this.recyclerView2;
        Context context = getContext();
        String str = CollectCenterUtils.MAGIC_OS_VERSION;
        // The fading edge is 3.75% of the display height; for example, a 2400 px tall display
        // gives int(2400 × 0.0375) = 90 px.
        baseRecycleView.setFadingEdgeLength((int) (context.getResources().getDisplayMetrics().heightPixels * 0.0375f));
        if (!ScreenUtils.isLargeScreen(getContext())) {
            // This sets a static field, so the tab mode changes for every user of TabLayoutUtils,
            // not only this controller.
            TabLayoutUtils.tabMode = 1;
        }
        this.toolBar.setTitle(getContext().getResources().getString(StringResources2.app_name));
        AppBarHolder collectActionBar = this.toolBar;
        // Colour 0 is ARGB 0x00000000, a fully transparent background for the app bar container.
        ColorDrawable colorDrawable = new ColorDrawable(0);
        collectActionBar.appBarContainer.setBackground(colorDrawable);
        this.toolBar.setSearchClickListener(this.searchClickListener);
        this.toolBar.setMoreClickListener(this.moreClickListener);
        AppBarHolder appBarHolder = this.toolBar;
        ViewClickHandler clickHandler = new ViewClickHandler(appBarHolder, 8);
        View minimizeView = appBarHolder.minimizeIcon;
        minimizeView.setOnClickListener(clickHandler);
        // The minimize icon gets a click handler but is hidden straight away.
        minimizeView.setVisibility(View.GONE);
        Logger4.debug("FullScreenController", "initRefresh");
        this.swipeRefreshLayout = (HwSwipeRefreshLayout) view.findViewById(ViewIds.collect_swiperefresh_layout);
        String string = getContext().getResources().getString(StringResources2.device_sync_refresh_tips);
        // The same tip text is used for all three refresh states.
        this.swipeRefreshLayout.setPullDownText(string);
        this.swipeRefreshLayout.setCanRefreshText(string);
        this.swipeRefreshLayout.setRefreshPushText(string);
        // The distributed listener is registered unconditionally; the sync-append listener is
        // registered only until the first-use tips preference becomes true.
        DistributedFilesManager.getInstance(getContext()).registerDistributedListener(this.distributedListener);
        if (!AppUtils2.getPrefBoolean(getContext(), "distributed_first_use_tips")) {
            DistributedFilesManager.getInstance(getContext()).registerSyncAppendDataListener(this.syncAppendListener);
        }
        this.swipeRefreshLayout.setCallback(new PullRefreshCallback(this));
        // Starts the LiveData query that feeds the list, after every view the observer may touch
        // has been set up.
        loadWorkSpaceItems();
        applyBottomPadding(false);
    }

    @Override
    public final void onCreateView(MainView mainView) {
        Logger4.debug("FullScreenController", "onCreateView");
        // The observers are registered before the base class's onCreateView runs.
        EventBus.getEvent("event_save_file_tip").observe(saveFileTipObserver);
        EventBus.getEvent("event_save_file").observe(saveFileObserver);
        EventBus.getEvent("key_quite_mu_select_mode").observe(quitSelectModeObserver);
        EventBus.getEvent("key_dialog_activity_filter_from_pkg").observe(filterFromPkgObserver);
        EventBus.getEvent("key_dialog_activity_filter_device").observe(filterDeviceObserver);
        EventBus.getEvent("event_key_name_dialog_activity").observe(nameDialogObserver);
        EventBus.getEvent("event_key_dialog_activity_utils").observe(dialogUtilsObserver);
        super.onCreateView(mainView);
    }

    @Override
    public final void onDestroyView() {
        // Only logs. Listeners and observers stay attached until onDestroy.
        Logger4.debug("FullScreenController", "onDestroyView");
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onDestroy() {
        Lifecycle.State state = Lifecycle.State.DESTROYED;
        // Moving the lifecycle to DESTROYED makes LiveData drop every observer registered with
        // this controller as owner, including the item list observer from loadWorkSpaceItems.
        this.lifecycleRegistry.setCurrentState(state);
        DistributedFilesManager.getInstance(getContext()).removeDistributedListener(this.distributedListener);
        DistributedFilesManager.getInstance(getContext()).unregisterSyncAppendDataListener(this.syncAppendListener);
        EventBus.getEvent("event_save_file_tip").removeObserver(this.saveFileTipObserver);
        EventBus.getEvent("event_save_file").removeObserver(this.saveFileObserver);
        EventBus.getEvent("key_quite_mu_select_mode").removeObserver(this.quitSelectModeObserver);
        EventBus.getEvent("key_dialog_activity_filter_from_pkg").removeObserver(this.filterFromPkgObserver);
        EventBus.getEvent("key_dialog_activity_filter_device").removeObserver(this.filterDeviceObserver);
        EventBus.getEvent("event_key_name_dialog_activity").removeObserver(this.nameDialogObserver);
        EventBus.getEvent("event_key_dialog_activity_utils").removeObserver(this.dialogUtilsObserver);
    }

    @Override
    public final void onDataChanged() {
        // Refreshes the menu and title, hides the search and filter icons, and resets the filter
        // highlight when the decoder factory's compact flag is set. It then starts a device-sync
        // task and a clone-completion check, and posts a database maintenance task on the main
        // thread 500 ms later.
        updateMenuVisibility(null);
        updateActionBarTitle();
        if (this.toolBar != null) {
            this.toolBar.searchIcon.setVisibility(View.GONE);
            this.toolBar.filterIcon.setVisibility(View.GONE);
        }
        if (ChunkDecoderFactory.getInstance().compact) {
            setMoreSelected(false);
        }
        TaskExecutor.getInstance().execute(new DeviceSyncTask(this, 1));
        CloneManager.processCloneCompleted(getContext(), false);
        new Handler(Looper.getMainLooper()).postDelayed(new DatabaseMaintenanceTask(29), 500L);
    }

    @Override
    public final void dismissPopups() {
        super.dismissPopups();
        // Clears focus from the search icon only when it currently has focus and a toolbar exists.
        if (this.toolBar != null && this.toolBar.searchIcon.hasFocus()) {
            this.toolBar.searchIcon.clearFocus();
        }
    }

    @Override
    public final void refreshContent() {
        // Without a recycler view only the menu visibility is refreshed.
        if (this.recyclerView2 != null) {
            configureSpanCount();
            // The column count is read after configureSpanCount has run.
            int columnCount = TabLayoutUtils.getColumnCount(getContext());
            if (this.toolBar != null) {
                this.toolBar.searchIcon.setVisibility(View.GONE);
                this.toolBar.filterIcon.setVisibility(View.GONE);
            }
            Context context = getContext();
            // A new GridLayoutManager is created on each call, so the previous scroll state is not
            // carried over by the manager itself.
            GridLayoutManager layoutManager = new GridLayoutManager(context, columnCount);
            this.recyclerView2.setLayoutManager(layoutManager);
            this.recyclerView2.removeItemDecoration(this.itemDecoration);
            getContext();
            this.itemDecoration = new ItemSpaceDecoration();
            this.recyclerView2.addItemDecoration(this.itemDecoration);
            // Cached views are discarded, so later binds create fresh holders under the new layout
            // and decoration.
            this.recyclerView2.getRecycledViewPool().clear();
            // The current selection is copied to the adapter so it still has the selected export
            // data after the layout rebuild.
            ArrayList<ExportData> selectedDataList = this.recyclerView2.getSelectedDataList(true);
            FullScreenAdapter fullScreenAdapter = this.adapter;
            if (fullScreenAdapter != null) {
                fullScreenAdapter.exportDataList = selectedDataList;
            }
        }
        updateMenuVisibility(null);
    }

    /**
     * Fills uuidList in step with the returned paths, so the same index refers to the same item.
     * For example, the selection [file A, folder F, file B] returns [A.path, B.path] and appends
     * [A.uuid, B.uuid] to uuidList. The caller must pass a non-null, mutable list.
     */
    public final ArrayList<String> collectSelectedPaths(ArrayList<String> uuidList) {
        ArrayList<ExportData> selectedDataList = this.recyclerView2.getSelectedDataList(true);
        ArrayList<String> pathList = new ArrayList<>();
        for (ExportData item : selectedDataList) {
            // folders are skipped
            if (item.item_type != 7) {
                pathList.add(item.path);
                uuidList.add(item.uuid);
            }
        }
        return pathList;
    }

    @Override
    public final void updateToolbarForMode() {
        super.updateToolbarForMode();
        int mode = this.recyclerView2.getCurrentMode();
        if (mode != 0) {
            if (mode != 1) {
                if (mode == 2) {
                    this.toolBar.tipsContainer.setVisibility(View.GONE);
                }
            } else {
                this.toolBar.moreIcon.setEnabled(false);
                this.toolBar.tipsContainer.setVisibility(View.GONE);
            }
        } else {
            this.toolBar.tipsContainer.setVisibility(View.VISIBLE);
            this.toolBar.moreIcon.setEnabled(true);
        }
        this.menuHelper.changeMenuStatus(this.recyclerView2);
    }

    @Override
    public final void refreshNormalToolbar() {
        String string = getContext().getResources().getString(StringResources2.app_name);
        this.toolBar.setTitle(string);
    }

    /**
     * Chooses between two queries. With smart-set support, it returns every non-deleted,
     * non-hidden, non-folder item whose parent_uuid is not 2, plus a computed has_thumbnail
     * column. Otherwise it returns the non-deleted, non-hidden items whose parent_uuid matches the
     * bound argument. Both sort pinned items first and then by position, descending, and both
     * LiveData objects re-run when the workspace_item table is invalidated.
     */
    public final void loadWorkSpaceItems() {
        AppDatabase appDatabase = AppDatabase.getInstance(CollectCenterApplication.baseInstance);
        LiveData liveData;

        if (CollectionContract.isSupportSmartSet()) {
            WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) appDatabase.workSpaceItemDao();

            androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire(
                    "SELECT _id,uuid,pws_uuid,item_type,sub_item_type,item_name,parent_uuid,position,folder_count,path,uri,text,update_time,from_type,from_pkg,from_desc,hashcode,exist,mark,is_delete,status,device_udid,dirty,index_time,pinned_top,hide,note_uuid,ratio,has_note,extra_json,create_time,from_activity,category,label,request_collection,struct_info,app_uid, rawUserData,CASE         WHEN (CASE                 WHEN item_type = 12 AND from_pkg IS NOT NULL AND from_pkg LIKE 'com.tencent.mm%'                    THEN thumbnail2                WHEN item_type IN (5, 10) THEN thumbnail2                ELSE thumbnail              END) IS NOT NULL THEN true        ELSE false    END AS has_thumbnail  FROM workspace_item WHERE is_delete = 0  AND hide = 0 AND parent_uuid != 2 AND item_type != 7 ORDER BY pinned_top DESC, position DESC", 0);

            liveData = workSpaceItemDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"workspace_item"}, new WorkSpaceQueryTask(workSpaceItemDaoImpl, acquire, 1));
        } else {
            WorkSpaceItemDaoImpl workSpaceItemDaoImpl2 = (WorkSpaceItemDaoImpl) appDatabase.workSpaceItemDao();

            androidx.room.RoomSQLiteQuery acquire2 = androidx.room.RoomSQLiteQuery.acquire(
                    "SELECT _id,uuid,pws_uuid,item_type,sub_item_type,item_name,parent_uuid,position,folder_count,path,uri,text,update_time,from_type,from_pkg,from_desc,hashcode,exist,mark,is_delete,status,device_udid,dirty,index_time,pinned_top,hide,note_uuid,ratio,has_note,extra_json,create_time,from_activity,category,struct_info,label,request_collection,rawUserData, relateUuid, app_uid, bills FROM workspace_item WHERE parent_uuid = ?  AND is_delete = 0 AND hide = 0 ORDER BY pinned_top DESC, position DESC", 1);
            // The single placeholder declared in acquire(..., 1) is bound here.
            acquire2.bindString(1, "");

            liveData = workSpaceItemDaoImpl2.database.getInvalidationTracker().createLiveData(new String[]{"workspace_item"}, new WorkSpaceQueryTask(workSpaceItemDaoImpl2, acquire2, 0));
        }
        // Without this, every reload (for example after result code 1000) would leave the old
        // LiveData still delivering to this owner alongside the new one.
        if (itemsLiveData != null) {
            itemsLiveData.removeObservers(this);
        }
        // Transformations.map applies the mapper on the main thread each time the query emits.
        itemsLiveData = Transformations.map(liveData, new UserMapper(4));
        itemsLiveData.observe(this, new FullScreenObserver(this, 0));
    }

    /**
     * Does nothing while no toolbar exists.
     */
    public final void setMoreSelected(boolean z) {
        if (this.toolBar != null) {
            this.toolBar.filterIcon.setSelected(z);
        }
    }

    /**
     * A showing bubble is updated in place. Otherwise any pending message 2 is cancelled and
     * reposted 2 s out, so several calls within 2 s collapse into one delayed message.
     */
    public final void refreshBubble() {
        if (bubblePop == null || !bubblePop.isShowing()) {
            Handler handler = this.bubbleHandler;
            if (handler.hasMessages(2)) {
                handler.removeMessages(2);
            }
            handler.sendMessageDelayed(handler.obtainMessage(2), 2000L);
            return;
        }
        this.bubblePop.updateBubble();
    }

    private void handleIntent(Intent intent) {
        CollectCenterUtils.startActivitySafely(getContext(), intent, true);
    }

    @Override
    public final void onItemClick(View view, int position, long id) {
        FullScreenAdapter fullScreenAdapter = this.adapter;
        List list = fullScreenAdapter.items;
        WorkSpaceItemEntity item;
        if (list != null && position >= 0 && position < list.size()) {
            item = (WorkSpaceItemEntity) fullScreenAdapter.items.get(position);
        } else {
            item = null;
        }
        if (item != null && item.item_type == 7) {
            SmallWindowManager.INSTANCE.showFolderPage(item.item_uuid, item.item_name);
        }
        long currentTimeMillis = System.currentTimeMillis();
        super.onItemClick(view, position, id);
        if (item != null) {
            if (!TextUtils.isEmpty(item.device_udid)) {
                ReportHelper.reportDistributedSync(5, 0, System.currentTimeMillis() - currentTimeMillis);
            }
        }
    }

    @Override
    public final void onItemChecked(int position, View view) {
        // Checking an item is ignored while a drag is in progress.
        if (itemDragHelper.isDragging()) {
            return;
        }
        // Folders are left out of the count given to the drag shadow; for example, three selected
        // items including one folder give a count of 2.
        ArrayList<ExportData> selectDatas = recyclerView2.getSelectedDataList(true);
        int count = 0;
        for (ExportData item : selectDatas) {
            if (item.item_type != 7) {
                count++;
            }
        }
        Context context = getContext();
        CollectBaseRecycleView baseRecycleView = this.recyclerView;
        String str = CollectCenterUtils.MAGIC_OS_VERSION;
        Optional dragShadow = AbsMainController.buildDragShadow(context, baseRecycleView, view, count);
        // The drag data is built asynchronously; DragDataCallback receives the selection snapshot,
        // the shadow, the view and the position to finish the drag.
        new DragDataHelper(getContext()).buildDragData(recyclerView2.getSelectedDataList(false),
                new DragDataCallback(this, selectDatas, dragShadow, view, position));
    }

    @Override
    public final boolean isEditMode() {
        return recyclerView2.getEditModeStatus();
    }

    @Override
    public final void sendEvent(DragEvent event) {

    }

    @Override
    public final void onDropStart(int position) {

    }

    @Override
    public final void onDropOutEndEvent() {
        // Selection is cleared only when the recycler is not in edit mode; the menu and title are
        // refreshed either way.
        final CollectBaseRecycleView recyclerView = this.recyclerView2;
        if (!recyclerView.getEditModeStatus()) {
            recyclerView.clearSelection();
        }
        this.menuHelper.changeMenuStatus(this.recyclerView2);
        updateActionBarTitle();
    }

    @Override
    public final void onDropDataClear() {
        // searchList holds the dragged export data that onDropMerge reads; it may be null.
        if (this.adapter.searchList != null) {
            adapter.searchList.clear();
        }
    }

    @Override
    public final void onDropMoveEvent() {

    }

    @Override
    public final boolean onDropMove(MutableInt from, MutableInt to) {
        // Reordering rules are left entirely to the adapter, and its result is returned unchanged.
        return adapter.onItemMove(from, to);
    }

    @Override
    public final void onDropMoved(int fromPosition, int toPosition) {
        this.adapter.onItemMoved(fromPosition, toPosition);
    }

    @Override
    public final void onDropMerge(int selectedPosition, int targetPosition) {
        FullScreenAdapter fullScreenAdapter = this.adapter;
        Logger4.debug("FullScreenAdapter", "onItemMerge selectedPosition:" + selectedPosition + ";targetPosition:" + targetPosition);
        // Both positions are used without a bounds check, so they must be valid indexes into
        // adapter.items.
        WorkSpaceItemEntity selectedItem = (WorkSpaceItemEntity) fullScreenAdapter.items.get(selectedPosition);
        ArrayList<WorkSpaceItemEntity> mergeItems = new ArrayList<>();
        ArrayList draggedList = fullScreenAdapter.searchList;
        Context context = fullScreenAdapter.context;
        if (draggedList != null && draggedList.size() > 0) {
            for (ExportData data : (ArrayList<ExportData>) draggedList) {
                // One database lookup per dragged item, run on the thread that delivers the drop
                // callback.
                WorkSpaceItemDao dao = AppDatabase.getInstance(context).workSpaceItemDao();
                WorkSpaceItemEntity entity = ((WorkSpaceItemDaoImpl) dao).findByUuid(data.uuid);
                if (entity != null) {
                    mergeItems.add(entity);
                }
            }
        }
        // Duplicate filtering uses List.contains, that is, equals on the entity.
        if (selectedItem != null && !mergeItems.contains(selectedItem)) {
            mergeItems.add(selectedItem);
            // a dragged folder brings its children along
            if (selectedItem.item_type == 7) {
                WorkSpaceItemDao dao = AppDatabase.getInstance(context).workSpaceItemDao();
                ArrayList<WorkSpaceItemEntity> children = dao.getChildItems(selectedItem.item_uuid);
                if (children.size() > 0) {
                    for (WorkSpaceItemEntity entity : children) {
                        if (!mergeItems.contains(entity)) {
                            mergeItems.add(entity);
                        }
                    }
                }
            }
        }
        if (mergeItems.size() == 0) {
            Logger4.error("FullScreenAdapter", "onItemMerge return, selected data error");
        } else {
            Pair pair = DragRuleHelper.containSpecialFolderType(mergeItems);
            // Equivalent to pair != null. Its two integers are tested as a type and subtype; when
            // either rule matches, nothing is merged.
            if (Optional.ofNullable(pair).isPresent()) {
                if (DragRuleHelper.isAutoCollectFolderType(((Integer) pair.first).intValue(),
                        ((Integer) pair.second).intValue())) {
                    ToastUtils.showToast(context.getString(StringResources2.toast_merge_autosave_group_not_support));
                    Logger4.error("FullScreenAdapter", "onItemMerge target isAutoCollectFolderType");
                } else if (DragRuleHelper.isClipBoardFolderType(((Integer) pair.first).intValue(),
                        ((Integer) pair.second).intValue())) {
                    Logger4.error("FullScreenAdapter", "onItemMerge target isClipBoardFolderType");
                }
            } else {
                // A guide item anywhere in the set aborts the merge. This path resets selection,
                // menu and title itself before returning, and leaves searchList as it is.
                for (WorkSpaceItemEntity entity : mergeItems) {
                    if (GuidelinesUtils.isDefaultGuideItem(entity.item_uuid)) {
                        ToastUtils.showToast(context.getString(StringResources2.default_unsupport_folder));
                        this.recyclerView2.clearSelection();
                        this.menuHelper.changeMenuStatus(this.recyclerView2);
                        updateActionBarTitle();
                        return;
                    }
                }
                WorkSpaceItemEntity target = (WorkSpaceItemEntity) fullScreenAdapter.items.get(targetPosition);
                if (target != null && DragRuleHelper.isAutoCollectFolderType(target.item_type, target.sub_item_type)) {
                    ToastUtils.showToast(context.getString(StringResources2.toast_move_file_not_support));
                    Logger4.error("FullScreenAdapter", "onItemMerge target isAutoCollectFolderType");
                } else if (target != null && GuidelinesUtils.isDefaultGuideItem(target.item_uuid)
                        || mergeItems.size() == 1 && GuidelinesUtils.isDefaultGuideItem(mergeItems.get(0).item_uuid)) {
                    Logger4.info("FullScreenAdapter", "onItemMerge return, dragging to guide item.");
                    ToastUtils.showToast(context.getString(StringResources2.default_unsupport_folder));
                } else if (target != null && DragRuleHelper.isClipBoardFolderType(target.item_type, target.sub_item_type)) {
                    Logger4.error("FullScreenAdapter", "onItemMerge target isClipBoardFolderType");
                } else {
                    // A non-folder target goes through the dialog, with the target placed first in
                    // tempList; for example, dragging A and B onto file T gives [T, A, B].
                    if (target != null && target.item_type != 7) {
                        if (mergeItems.size() != 0) {
                            Intent intent = new Intent();
                            // An explicit component in this app's own package; requestCode 1 and
                            // drag=true travel as extras.
                            intent.setClassName(context.getPackageName(), DialogActivityUtils.class.getName());
                            intent.putExtra("requestCode", 1);
                            intent.putExtra("drag", true);
                            ArrayList<ExportData> mergeDataList = new ArrayList<>();
                            mergeDataList.add(new ExportData(target.item_type, target.sub_item_type, target.item_uuid,
                                    target.text, target.uri, target.path, target.item_name, target.device_udid,
                                    target.parent_uuid, target.note_uuid));
                            for (WorkSpaceItemEntity entity : mergeItems) {
                                mergeDataList.add(new ExportData(entity.item_type, entity.sub_item_type, entity.item_uuid,
                                        entity.text, entity.uri, entity.path, entity.item_name, entity.device_udid,
                                        entity.parent_uuid, entity.note_uuid));
                            }
                            fullScreenAdapter.tempList = mergeDataList;
                            CollectCenterUtils.startActivitySafely(context, intent, false);
                        } else {
                            Logger4.error("FullScreenAdapter", "mergeToFile err, data is null");
                        }
                    } else if (mergeItems.size() != 0 && target != null) {
                        // A folder target is merged off the main thread by IndexedTask with the
                        // adapter, target and merge set.
                        TaskExecutor.getInstance().execute(new IndexedTask(fullScreenAdapter, target, mergeItems, 28));
                    } else {
                        Logger4.error("FullScreenAdapter", "mergeToFolder err, data is null");
                    }
                    // The dragged list is emptied after every outcome of this branch, valid or
                    // rejected.
                    if (draggedList != null) {
                        draggedList.clear();
                    }
                }
            }
        }
        // Reached by every path except the guide-item early return, which does the same three
        // steps itself.
        this.recyclerView2.clearSelection();
        this.menuHelper.changeMenuStatus(this.recyclerView2);
        updateActionBarTitle();
    }

    @Override
    public final boolean canEnterEditMode() {
        // Edit mode is allowed only while a drag is in progress; with no helper yet, the result is
        // false.
        return itemDragHelper == null ? false : itemDragHelper.isDragging();
    }

    /**
     * Field initializers run during construction wherever they appear in the class, so these
     * listeners already exist when onViewCreated and onCreateMenu hand them out.
     */
    public final OnClickDispatcher moreClickListener = new OnClickDispatcher(this, 12);

    public final SearchClickListener searchClickListener = new SearchClickListener(this);

    public final MenuClickListener menuClickListener = new MenuClickListener(this);

    public final MenuCheckListener checkListener = new MenuCheckListener(this);

    /**
     * Registered in onViewCreated and removed in onDestroy.
     */
    public final DistributedListener distributedListener = new DistributedListener(this);
}
