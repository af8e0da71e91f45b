/*
 * Shows one folder's workspace items in a grid with drag-and-drop, a toolbar, a bottom menu and
 * filters. onViewCreated builds the grid, drag helper and adapter, then loadWorkSpaceItems turns a
 * Room query into LiveData that re-runs whenever the workspace_item table changes. Filter dialog
 * results reach onFilterDialogResult, which reloads everything, runs a background
 * WorkspaceItemLoader, or asks the view model for a type-only query, and marks the filter icon
 * selected while filtered. parentUuid and title are static, so all instances share the latest
 * constructor's values. Event bus observers registered in onCreateView are removed only in
 * onDestroyView.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.ProfileDeviceManager;
import com.hihonor.collectcenter.export.ExportUtils;
import com.hihonor.collectcenter.fileprovider.CopyResultBean;
import com.hihonor.collectcenter.view.common.CollectBaseRecycleView;
import com.hihonor.collectcenter.view.drag.DragControlCallback;
import com.hihonor.collectcenter.view.drag.DragRuleHelper;
import com.hihonor.collectcenter.view.drag.ItemDragHelper;
import com.hihonor.collectcenter.view.drag.MutableInt;
import com.hihonor.collectcenter.view.main.MainView;
import com.hihonor.uikit.hwswiperefreshlayout.widget.HwSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.core.content.ContextCompat;

public final class FolderDetailController extends AbsMainController
        implements DragControlCallback, ItemDragHelper.RequestPermissionCallback {

    private static final String TAG = "FolderDetailController";

    /**
     * Static, so every instance, the static filter handler and the menu rules read the uuid from
     * the most recent constructor call; opening a second folder replaces it for the first one too.
     */
    public static String parentUuid;

    /**
     * Static like parentUuid; used as the toolbar title and as the page name.
     */
    public static String title;

    public FullScreenAdapter adapter;

    public WorkSpaceViewModel viewModel;

    public ItemDragHelper itemDragHelper;

    public ItemSpaceDecoration itemDecoration;

    public boolean firstLoad = true;

    /**
     * Kept so a later loadWorkSpaceItems can detach the old query's observers before replacing it.
     */
    private LiveData folderItemsLiveData;

    public FolderDetailController(String folderUuid, String folderTitle) {
        parentUuid = folderUuid;
        title = folderTitle;
    }

    /**
     * The number picks the observer's behaviour inside FolderDetailObserver. Each event bus
     * observer here is registered in onCreateView and removed in onDestroyView through the same
     * instance, so removeObserver can find it.
     */
    public final FolderDetailObserver quitMultiSelectObserver = new FolderDetailObserver(this, 0);

    public final FolderDetailObserver filterFromPkgObserver = new FolderDetailObserver(this, 1);

    public final FolderDetailObserver filterDeviceObserver = new FolderDetailObserver(this, 2);

    public final FolderDetailObserver saveFileTipObserver = new FolderDetailObserver(this, 3);

    public final FolderDetailObserver saveFileObserver = new FolderDetailObserver(this, 4);
    public final FolderDetailObserver utilsObserver = new FolderDetailObserver(this, 5);
    public final SearchClickListener searchClickListener = new SearchClickListener(this);

    public final OnClickDispatcher moreClickListener = new OnClickDispatcher(this, 11);

    public final EventHandler mainHandler = new EventHandler(this, Looper.getMainLooper(), 6);

    public final MenuCheckListener checkListener = new MenuCheckListener(this);

    public final FolderNavigationClickListener navigationListener = new FolderNavigationClickListener(this);

    public final MenuClickListener menuClickListener = new MenuClickListener(this);

    /**
     * Handles a result from the filter dialog; anything that is not an ActivityResult is ignored,
     * as are result codes other than those listed. Codes 1000 and 1005 reload the unfiltered
     * folder and clear the filter icon; 1001 and 1002 filter by document type and source package;
     * 1006 filters by type alone. Both filtering paths set the icon selected even when their query
     * is skipped.
     */
    public static void onFilterDialogResult(FolderDetailController folderDetailController, Object obj) {
        if (obj instanceof ActivityResult) {
            final ActivityResult activityResult = (ActivityResult) obj;
            final int i = activityResult.getResultCode();
            MessageFormats.logInfoInt(i, "mFilterDialogObserve resultCode: ", TAG);
            Intent data = activityResult.getData();
            switch (i) {
                case 1000:
                case 1005:
                    folderDetailController.loadWorkSpaceItems();
                    folderDetailController.setSelectedState(false);
                    break;
                case 1001:
                case 1002:
                    folderDetailController.getWorkSpaceItemAllDataByDocTypeAndFromPkg(data);
                    folderDetailController.setSelectedState(true);
                    break;
                case 1006: {
                    HashSet hashSet = new HashSet<>();
                    // The type set is the intent's typeData extra when that is a HashSet and the
                    // intent is not null, otherwise an empty set.
                    HashSet typeSet = AppUtils3.safeGetSerializableExtra(data, "typeData") instanceof HashSet
                            ? data != null ? (HashSet) AppUtils3.safeGetSerializableExtra(data, "typeData") : new HashSet<>()
                            : hashSet;
                    // An empty string here means there is no current workspace; it is passed on to
                    // the view model without a check.
                    String pwsUuid = getPwsUuid();

                    List<String> deviceUuidList = ProfileDeviceManager.getInstance(CollectCenterApplication.baseInstance).getOnlineSupportCCdeviceuuidlist();
                    folderDetailController.viewModel.queryDocsOnly(pwsUuid, deviceUuidList, typeSet, parentUuid);
                    folderDetailController.setSelectedState(true);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Reads the current workspace from the database on the calling thread and returns its
     * pws_uuid, or an empty string when there is no current workspace.
     */
    public static String getPwsUuid() {
        WorkSpaceDao_Impl workSpaceDao = (WorkSpaceDao_Impl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).workSpaceDao();
        PwsDeviceRecord currentWorkSpace = workSpaceDao.getCurrentWorkSpace();
        String pwsUuid = "";
        if (currentWorkSpace != null) {
            pwsUuid = currentWorkSpace.pws_uuid;
        }
        return pwsUuid;
    }

    /**
     * Builds a type-and-package filter from the dialog intent and queues it on TaskExecutor; a
     * null intent does nothing.
     */
    private void getWorkSpaceItemAllDataByDocTypeAndFromPkg(Intent intent) {

        if (intent == null) {
            return;
        }

        // Missing extras, or extras of another type, leave these as empty sets, which the check
        // below then rejects.
        HashSet<String> hashSet = new HashSet<>();
        HashSet<String> hashSet2 = new HashSet<>();
        if (AppUtils3.safeGetSerializableExtra(intent, "typeData") instanceof HashSet) {
            hashSet = (HashSet<String>) AppUtils3.safeGetSerializableExtra(intent, "typeData");
        }
        if (AppUtils3.safeGetSerializableExtra(intent, "fromPkg") instanceof HashSet) {
            hashSet2 = (HashSet<String>) AppUtils3.safeGetSerializableExtra(intent, "fromPkg");
        }
        boolean isFromPkgAll = AppUtils3.safeGetBooleanExtra(intent, "isFromPkgAll", false);
        boolean isFromPkgOther = AppUtils3.safeGetBooleanExtra(intent, "isFromPkgOther", false);

        String pwsUuid = getPwsUuid();
        List<String> deviceUuidList = ProfileDeviceManager.getInstance(CollectCenterApplication.baseInstance).getOnlineSupportCCdeviceuuidlist();

        final WorkSpaceViewModel viewModel = this.viewModel;
        final String parentUuidStr = parentUuid;

        String TAG2 = "WorkSpaceViewModel";
        // Stops unless there is a workspace, a device list, and at least one type and one package.
        // For example, one selected type with no packages logs and returns without any query.
        if (TextUtils.isEmpty(pwsUuid) || deviceUuidList == null || hashSet == null || hashSet2 == null || hashSet.size() <= 0 || hashSet2.size() <= 0) {

            Logger4.warn(TAG2, "doc pkg return");
            return;
        }

        // The log shows the type set itself but only the count of packages.
        StringBuilder sb = new StringBuilder("doc pkg t:");
        sb.append(hashSet);
        sb.append(" s:");
        sb.append(hashSet2.size());
        sb.append(" all:");
        sb.append(isFromPkgAll);
        sb.append(" other:");

        CollectPreferenceLogger.logWithBoolean(TAG2, sb, isFromPkgOther);

        final WorkSpaceItemRepository workSpaceItemRepository = viewModel.repository;
        final boolean isOther = isFromPkgOther;
        final boolean isFromPkgAllFlag = isFromPkgAll;

        final HashSet<String> types = hashSet;
        final HashSet<String> fromPkgs = hashSet2;
        final String pwsUuidStr = pwsUuid;
        final List<String> deviceUuids = deviceUuidList;

        // The loader gets every filter input, including the parent uuid read above, as constructor
        // arguments before it is queued on TaskExecutor.
        final WorkspaceItemLoader loader = new WorkspaceItemLoader(workSpaceItemRepository, isFromPkgAllFlag, isOther, pwsUuidStr, deviceUuids, types, fromPkgs, parentUuidStr);
        TaskExecutor.getInstance().execute(loader);
    }

    @Override
    public final void refreshNormalToolbar() {
        toolBar.setTitle(title);
    }

    @Override
    public final void updateToolbarForMode() {
        super.updateToolbarForMode();
        int columnCount = TabLayoutUtils.getColumnCount(getContext());
        updateToolbarVisibility(columnCount);
        // When the compact flag is set the filter icon is shown as not selected.
        if (ChunkDecoderFactory.getInstance().compact) {
            setSelectedState(false);
        }
        if (toolBar == null) {
            Logger4.info(TAG, "updateEditActionBar mToolBar = null");
            return;
        }

        // The back arrow is set only outside edit mode.
        if (!recyclerView.getEditModeStatus()) {
            if (toolBar != null) {
                toolBar.setStartIcon(true, ContextCompat.getDrawable(getContext(), DrawableResourceIds.hwappbarpattern_back20), navigationListener);
            }
        }

        int currentMode = recyclerView.getCurrentMode();
        if (currentMode == 0) {
            toolBar.tipsContainer.setVisibility(View.VISIBLE);
            toolBar.setMoreVisibility(View.VISIBLE);
        } else if (currentMode == 1) {
            toolBar.tipsContainer.setVisibility(View.GONE);
            toolBar.setMoreVisibility(View.GONE);
            toolBar.filterIcon.setVisibility(View.GONE);
            toolBar.searchIcon.setVisibility(View.GONE);
        } else if (currentMode == 2) {
            toolBar.setMoreVisibility(View.GONE);
        } else {
            toolBar.setMoreVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void refreshContent() {

        // Rebuilds the grid for the current column count; a null recycler view skips the rebuild
        // but the menu and bottom bar are still updated.
        if (recyclerView != null) {
            int columnCount = TabLayoutUtils.getColumnCount(getContext());
            updateToolbarVisibility(columnCount);
            DebugLog.debug(TAG, StringFormatter.concatIntString(columnCount, "spanCount: "));
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), columnCount);
            recyclerView.setLayoutManager(gridLayoutManager);
            // The old decoration is removed before a new one is added so spacing is not applied
            // twice, and the recycled pool is cleared so holders from the previous layout are not
            // reused.
            recyclerView.removeItemDecoration(itemDecoration);
            recyclerView.getRecycledViewPool().clear();
            configureSpanCount();
            getContext();
            itemDecoration = new ItemSpaceDecoration();
            recyclerView.addItemDecoration(itemDecoration);
        }
        updateMenuVisibility(parentUuid);
        updateBottomBarVisibility();
    }

    /**
     * Returns the paths of the selected non-folder items (type 7 is skipped) and appends each
     * matching uuid to uuidList in the same order. Paths in private data are swapped for the first
     * destination path the file manager provider reports. A null bundle or an empty result ends
     * the scan early with what was gathered; a JSON failure skips only that item. For example,
     * selecting file A, then a private file B whose call returns null, then file C returns only
     * A's path.
     */
    public final ArrayList getSelectedItemPaths(ArrayList uuidList) {
        ArrayList selectedDataList = recyclerView.getSelectedDataList(true);
        ArrayList pathList = new ArrayList<>();
        for (ExportData exportData : (ArrayList<ExportData>) selectedDataList) {
            if (exportData.item_type != 7) {
                if (ExportUtils.isInPrivateData(exportData.path)) {
                    // Private files are resolved to a copied path through the file manager's provider
                    ArrayList<String> filePathList = new ArrayList<>();
                    filePathList.add(exportData.path);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("filePathList", filePathList);
                    bundle.putString("action", "android.intent.action.VIEW");
                    BaseBundle resultBundle = getContext().getContentResolver()
                            .call(Uri.parse("content://com.hihonor.filemanagercenter.fileInfoProvider"), "getPrivate",
                            null, bundle);
                    if (resultBundle == null) {
                        Logger4.info(TAG, "getSelectedItemData return, bundle is null.");
                        return pathList;
                    }
                    String json = resultBundle.getString("result");
                    try {
                        CopyResultBean bean = new Gson().fromJson(json, CopyResultBean.class);
                        if (bean != null && bean.getResult() != null && !bean.getResult().isEmpty()) {
                            pathList.add(bean.getResult().get(0).getDestPath());
                            uuidList.add(exportData.uuid);
                            continue;
                        }
                        Logger4.warn(TAG, "bean is null,return");
                        return pathList;
                    } catch (Exception e) {
                        Logger4.error(TAG, "JSON conversion to object failed");
                        continue;
                    }
                }
                pathList.add(exportData.path);
                uuidList.add(exportData.uuid);
            }
        }
        return pathList;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Passes every item except the home button to the menu helper and always returns false.
        if (menuItem.getItemId() != android.R.id.home) {
            menuHelper.clickMenuItem(menuItem, adapter);
        }
        return false;
    }

    @Override
    public final void onViewCreated(View view) {
        CollectBaseRecycleView collectBaseRecycleView = recyclerView;
        refreshContent();
        collectBaseRecycleView.setItemAnimator(new DefaultItemAnimator());
        itemDragHelper = new ItemDragHelper(this);
        adapter = new FullScreenAdapter(getContext(), itemDragHelper, collectBaseRecycleView);
        itemDragHelper.setPermissionCallback(this);
        itemDragHelper.attach(collectBaseRecycleView);
        collectBaseRecycleView.setItemDragHelper(itemDragHelper);
        itemDragHelper.setSupportMove(true);
        itemDragHelper.setSupportMerge(false);
        adapter.setDragAndDropListener(itemDragHelper);
        adapter.setCheckListener(checkListener);
        collectBaseRecycleView.setAdapter(adapter);

        View.OnAttachStateChangeListener onAttachStateChangeListener = new FolderAttachStateListener(this);

        collectBaseRecycleView.addOnAttachStateChangeListener(onAttachStateChangeListener);

        applyBottomPadding(false);

        View view2 = view.findViewById(ViewIds.collect_swiperefresh_layout);

        HwSwipeRefreshLayout hwFullSwipeRefreshLayout = (com.hihonor.uikit.phone.hwswiperefreshlayout.widget.HwSwipeRefreshLayout) view2;
        if (hwFullSwipeRefreshLayout != null) {
            hwFullSwipeRefreshLayout.setSwipeRefreshLayoutDisabled(true);
        }
        loadWorkSpaceItems();
        AppBarHolder appBarHolder = toolBar;
        if (appBarHolder != null) {
            ColorDrawable colorDrawable = new ColorDrawable(0);
            appBarHolder.appBarContainer.setBackground(colorDrawable);
            toolBar.setStartIcon(true, ContextCompat.getDrawable(getContext(), DrawableResourceIds.hwappbarpattern_back20), navigationListener);

            AppBarHolder paddingHolder = toolBar;
            Context context = getContext();
            int bottomPadding = CollectCenterUtils.floatDpToPixels(context, 0.0f);

            View bottomContainer = paddingHolder.tipsContainer;
            if (bottomContainer != null) {
                bottomContainer.setPadding(0, 0, 0, bottomPadding);
            }
            setToolBarEndViewVisible(true);

            refreshNormalToolbar();
            toolBar.setSearchClickListener(searchClickListener);
            toolBar.setMoreClickListener(moreClickListener);
            AppBarHolder cancelHolder = toolBar;
            ViewClickHandler cancelClickListener = new ViewClickHandler(cancelHolder, 8);
            View cancelView = cancelHolder.minimizeIcon;
            cancelView.setOnClickListener(cancelClickListener);
            cancelView.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean canEnterEditMode() {
        ItemDragHelper itemDragHelper = this.itemDragHelper;
        if (itemDragHelper == null) {
            return false;
        }
        return itemDragHelper.isDragging();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        refreshContent();
        updateMenuVisibility(parentUuid);
        PopupMenu popupMenu = this.popupMenu;
        if (popupMenu != null) {
            popupMenu.dismiss();
        }
        updateBottomBarVisibility();
    }

    /**
     * Gets the view model scoped to this controller, then queries items under parentUuid that are
     * neither deleted nor hidden, pinned ones first, then by position from highest to lowest.
     */
    public final void loadWorkSpaceItems() {

        viewModel = new ViewModelProvider(this).get(WorkSpaceViewModel.class);
        String str = parentUuid;

        final WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).workSpaceItemDao();

        String sql1 = "SELECT * FROM workspace_item WHERE parent_uuid = ? AND is_delete = 0 AND hide = 0 ORDER BY pinned_top DESC, position DESC";

        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire(sql1, 1);

        // A null parentUuid binds SQL NULL, and parent_uuid = NULL matches no row, so the list
        // comes out empty.
        if (str == null) {

            acquire.bindNull(1);
        } else {

            acquire.bindString(1, str);
        }

        // Without this, each reload would leave another observer attached and every change would
        // be delivered more than once.
        if (folderItemsLiveData != null) {
            folderItemsLiveData.removeObservers(this);
        }
        // The invalidation tracker re-runs the query whenever workspace_item changes; the observer
        // is tied to this lifecycle and drops off once onDestroyView sets it to DESTROYED.
        folderItemsLiveData = Transformations.map(dao.database.getInvalidationTracker().createLiveData(new String[]{"workspace_item"}, new WorkSpaceQueryTask(dao, acquire, 18)), new UserMapper(5));
        folderItemsLiveData.observe(this, new FolderDetailObserver(this, 6));
    }

    /**
     * With two columns in mode 0 the more button is shown; search and filter icons are hidden on
     * every call; a null toolbar does nothing.
     */
    public final void updateToolbarVisibility(int i) {
        if (toolBar == null) {
            return;
        }

        if (i == 2 && recyclerView.getCurrentMode() == 0) {
            toolBar.setMoreVisibility(View.VISIBLE);
        }

        toolBar.searchIcon.setVisibility(View.GONE);
        toolBar.filterIcon.setVisibility(View.GONE);

        if (!DragRuleHelper.isSupportFilter(parentUuid)) {
            toolBar.filterIcon.setVisibility(View.GONE);
        }
    }

    /**
     * On a large screen with tab mode 2 the bottom menu anchor is hidden, otherwise it is shown;
     * before onCreateMenu there is no menu and nothing changes.
     */
    public final void updateBottomBarVisibility() {
        if (ScreenUtils.isLargeScreen(getContext()) && TabLayoutUtils.tabMode == 2) {
            if (menu != null) {
                menu.anchorView.setVisibility(View.GONE);
            }
            return;
        }

        if (menu != null) {
            menu.anchorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The filter icon's selected state marks an active filter; onItemChecked reads it and starts
     * no drag while it is set.
     */
    public final void setSelectedState(boolean selected) {
        AppBarHolder appBarHolder = toolBar;
        if (appBarHolder != null) {
            appBarHolder.filterIcon.setSelected(selected);
        }
    }

    @Override
    public final void onDropDataClear() {
        ArrayList arrayList = adapter.searchList;
        if (arrayList != null) {
            arrayList.clear();
        }
    }

    @Override
    public final boolean onDropMove(MutableInt mutableInt, MutableInt mutableInt2) {
        return adapter.onItemMove(mutableInt, mutableInt2);
    }

    @Override
    public final void onDropMoveEvent() {
    }

    @Override
    public final void onDropMoved(int fromPosition, int toPosition) {
        adapter.onItemMoved(fromPosition, toPosition);
    }

    @Override
    public final void onDropOutEndEvent() {
        // When the drag ends outside edit mode the selection is cleared, then menu state and title
        // are refreshed from the recycler view.
        if (!recyclerView.getEditModeStatus()) {

            recyclerView.clearSelection();
        }
        menuHelper.changeMenuStatus(recyclerView);
        updateActionBarTitle();
    }

    @Override
    public final void onDropStart(int i) {
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        this.menu = (CollectActionMenu) menu;
        Context context = getContext();
        String str = parentUuid;

        this.menuHelper = new CollectMenuHelper(menu, context, str, false);

        this.menuHelper.setMenuClickListener(this.menuClickListener);
        CollectMenuHelper collectMenuHelper = this.menuHelper;
        collectMenuHelper.recyclerView = recyclerView;
        final WorkSpaceViewModel viewModel = this.viewModel;
        collectMenuHelper.selectionCallback = viewModel;

        updateMenuVisibility(parentUuid);
        updateBottomBarVisibility();
    }

    @Override
    public final void onCreateView(MainView mainView) {
        mainView.setTranslationZ(1.0f);

        EventBus.get("event_save_file_tip").observeForever(this.saveFileTipObserver);
        EventBus.get("event_save_file").observeForever(this.saveFileObserver);
        EventBus.get("key_quite_mu_select_mode").observeForever(this.quitMultiSelectObserver);
        EventBus.get("key_dialog_activity_filter_from_pkg").observeForever(this.filterFromPkgObserver);
        EventBus.get("key_dialog_activity_filter_device").observeForever(this.filterDeviceObserver);
        EventBus.get("event_key_dialog_activity_utils").observeForever(this.utilsObserver);

        super.onCreateView(mainView);
    }

    @Override
    public final void onDestroyView() {
        // Moving to DESTROYED first detaches the lifecycle-bound folder items observer before the
        // event bus observers are removed.
        Lifecycle.State state = Lifecycle.State.DESTROYED;
        lifecycleRegistry.setCurrentState(state);
        EventBus.get("event_save_file_tip").removeObserver(this.saveFileTipObserver);
        EventBus.get("event_save_file").removeObserver(this.saveFileObserver);
        EventBus.get("key_quite_mu_select_mode").removeObserver(this.quitMultiSelectObserver);
        EventBus.get("key_dialog_activity_filter_from_pkg").removeObserver(this.filterFromPkgObserver);
        EventBus.get("key_dialog_activity_filter_device").removeObserver(this.filterDeviceObserver);
        EventBus.get("event_key_dialog_activity_utils").removeObserver(this.utilsObserver);
    }

    @Override
    public final void onResume() {
    }

    /** A folder page is named by its title (the folder name, or the file/clipboard title). */
    @Override
    public String getPageName() {
        return title;
    }

    @Override
    public final void sendEvent(DragEvent dragEvent) {
        Logger4.error(TAG, "getActivity() is null");
    }

    @Override
    public final void onItemChecked(int position, View view) {
        if (itemDragHelper.isDragging()) {
            return;
        }

        boolean isSelected = toolBar.filterIcon.isSelected();

        if (!isSelected) {
            FullScreenAdapter fullScreenAdapter = adapter;
            List list = fullScreenAdapter.items;
            NoteRecord item = null;
            if (list != null && position >= 0 && position < list.size()) {
                item = (WorkSpaceItemEntity) fullScreenAdapter.items.get(position);
            }

            if (item == null) {
                return;
            }

            int itemType = item.item_type;
            if (itemType == 7) {
                Toast.makeText(getContext(), "Can't drag folder.", Toast.LENGTH_SHORT).show();
                return;
            }

            // The shadow shows the number of selected non-folder items: two files and one folder
            // give 2.
            ArrayList selectedDataList = recyclerView.getSelectedDataList(true);

            int selectedSize = 0;
            for (ExportData exportData : (Iterable<ExportData>) selectedDataList) {
                if (exportData.item_type != 7) {
                    selectedSize++;
                }
            }

            Context context = getContext();
            CollectBaseRecycleView collectBaseRecycleView = recyclerView;

            Optional buildDragShadow = AbsMainController.buildDragShadow(context, collectBaseRecycleView, view, selectedSize);

            DragDataHelper dragDataHelper = new DragDataHelper(getContext());

            // Drag data is built from the list fetched with false, while the listener gets the
            // list fetched with true.
            ArrayList selectedItems = recyclerView.getSelectedDataList(false);

            FolderDragListener folderDragListener = new FolderDragListener(this, selectedDataList, buildDragShadow, view, position);

            dragDataHelper.buildDragData(selectedItems, folderDragListener);
        }
    }

    @Override
    public final void onDataChanged() {
        updateMenuVisibility(null);
        updateActionBarTitle();
        updateToolbarVisibility(TabLayoutUtils.getColumnCount(getContext()));
        if (ChunkDecoderFactory.getInstance().compact) {
            setSelectedState(false);
        }
        // Only for the folder whose uuid is "2" is a DeferredTaskRunner queued on TaskExecutor.
        if (TextUtils.equals(parentUuid, "2")) {
            TaskExecutor.getInstance().execute(new DeferredTaskRunner(this, 25));
        }
    }
}
