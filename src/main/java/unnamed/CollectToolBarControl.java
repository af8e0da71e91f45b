/*
 * Drives the toolbar of a list page of collected items: it builds the end-aligned toolbar content
 * with search and view-switch buttons, prepares the selection-mode menu items, and switches the
 * bar between normal and selection layouts. A single ViewModelObserver stays registered on the
 * listener manager of the current ShowListViewModel, and updateViewModel moves it when the model
 * changes. Selection counts reach refreshMenuStatus and updateSelectedTitle, which enable items
 * and set the title; initMenuItems must run before either uses the item fields. The static move
 * helpers turn selected ExportData into uuid lists inside an Intent, open the move screen through
 * FakeMainViewActivity and then report the action.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.hihonor.android.widget.ActionBarEx;
import com.hihonor.android.widget.HwToolbar;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.manage.move.MoveMainActivity;
import com.hihonor.collectcenter.view.drag.DragRuleHelper;
import com.hihonor.collectcenter.view.main.FakeMainViewActivity;
import com.hihonor.collectcenter.xframe.ui.activity.BaseMaterialDisplayActivity;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ViewModelProvider;
import androidx.core.content.ContextCompat;

/**
 * 列表页工具栏的控制类
 */
public final class CollectToolBarControl extends MenuActions {

    public static long lastActionTime = 0;

    private static final String TAG = "ShowListToolBarControl";

    /**
     * Looked up from contentView in the constructor and set to GONE there, whatever the guide
     * preference holds.
     */
    public final View redDotView;

    public final String memoryUuidsKey = "memory_uuids";

    public CustomPopupMenu toolbarState = null;

    /**
     * Read by updateSelectionMode: when false the create-group item is hidden and rename gets
     * show-as-action value 2, when true rename gets 0.
     */
    public boolean isNormalMode = false;

    /**
     * Model whose listenerManager currently holds viewModelObserver; replace it through
     * updateViewModel so the observer moves with it and is not left on the old model.
     */
    public ShowListViewModel collectViewModel;
    public Disposable pendingSelection = null;
    /**
     * These item fields are assigned in initMenuItems before any removal, so in smart-set mode
     * moveItem and createGroupItem still hold items that are no longer in the menu.
     */
    public MenuItem shareItem;
    public MenuItem renameItem;
    public MenuItem deleteItem;
    public MenuItem addCollectionItem;
    public MenuItem moveItem;
    public MenuItem createGroupItem;
    /**
     * The three views below come from contentView in initActionBarView and may be null if the
     * layout lacks them, which is why each use checks for null.
     */
    public HwImageView searchView;
    public LottieAnimationView viewSwitchView;
    public HwImageView viewSwitchImageView;
    public int pendingCount;
    public AlertDialog dialog;

    public final EventObserver refreshRunnable = new EventObserver(this, 20);

    /**
     * One instance for the object's whole life, so the remove-then-add in updateViewModel and the
     * destroy hook always act on the same listener.
     */
    public final ViewModelObserver viewModelObserver = new ViewModelObserver(this);

    public View.OnClickListener viewOptionsClickListener;

    public CollectToolBarControl(BaseMaterialDisplayActivity activity) {
        super(activity);
        int id = ViewIds.more;
        // contentView must already be set when super returns, because findViewById is called on it
        // here without a null check.
        HwImageView hwImageView = contentView.findViewById(id);
        if (hwImageView != null){
            // The integer given to ShowListToolBarClickListener picks the action: in this class 1
            // is the cancel icon, 2 select-all, 3 search and view switch, and 4 only this more
            // button.
            hwImageView.setOnClickListener(new ShowListToolBarClickListener(this, 4));
        }
        redDotView = contentView.findViewById(ViewIds.red_dot_view);
        final String key = "clicked_guide_popup_menu";
        // Reads the "clicked_guide_popup_menu" flag from the "collectcenter" preferences, treating
        // a missing value as false; only a true value triggers the statistics report.
        final boolean guide = AppUtils2.getPrefBooleanOr(activity, "collectcenter", key, false);
        if (guide) {
            StatisticsReporter.report(activity);
        }
        redDotView.setVisibility(View.GONE);

        // ViewModelProvider scoped to the activity returns the same ShowListViewModel to every
        // caller using that activity, rather than a new one each time.
        ShowListViewModel viewModel = new ViewModelProvider(activity).get(ShowListViewModel.class);
        collectViewModel = viewModel;

        // This observer is moved to a new model by updateViewModel, so it stays registered on only
        // one model at a time. The activity's destroy removes it, as the model may outlive it.
        ListenerManager observe = collectViewModel.listenerManager;
        ViewModelObserver obj = viewModelObserver;
        observe.addListener(obj);
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // collectViewModel is read when the destroy event arrives, not when the lambda was
                // built, so the observer is removed from whichever model updateViewModel last set.
                collectViewModel.listenerManager.removeListener(viewModelObserver);
            }
        });
    }

    /**
     * 控制选择模式更新布局
     * @param collectToolBarControl 工具栏对象
     * @param inSelectionMode 是否选择模式
     */
    public static void updateSelectionMode(CollectToolBarControl collectToolBarControl, boolean inSelectionMode) {
        Menu menu = collectToolBarControl.menu;
        // Before the menu exists nothing changes at all: the group, back button, content view and
        // toolbar icons are all left as they were.
        if (menu == null) {
            return;
        }
        int id = ViewIds.collect_group;
        // Items in the collect_group group are shown only while in selection mode and hidden
        // otherwise.
        menu.setGroupVisible(id, inSelectionMode);
        boolean t = collectToolBarControl.isNormalMode;
        if (!t) {
            // Value 2 is MenuItem.SHOW_AS_ACTION_ALWAYS and 0 is SHOW_AS_ACTION_NEVER; the
            // create-group item is only hidden here, never shown again by this method.
            collectToolBarControl.createGroupItem.setVisible(false);
            collectToolBarControl.renameItem.setShowAsAction(2);
        } else {
            collectToolBarControl.renameItem.setShowAsAction(0);
        }
        ShowListViewModel vm = collectToolBarControl.collectViewModel;
        boolean hasFolderId = true;
        // The back button shows only outside selection mode and inside a folder; for example
        // inSelectionMode false with a folder id gives true, but entering selection always gives
        // false.
        if (inSelectionMode || !vm.hasFolderId()) {
            hasFolderId = false;
        }
        collectToolBarControl.setBackButtonVisible(hasFolderId);
        View view = collectToolBarControl.contentView;
        if (view != null) {
            // Search and view-switch controls are hidden while selecting, so taps there cannot
            // change the list under a selection.
            int visibility = (inSelectionMode) ? View.GONE : View.VISIBLE;
            view.setVisibility(visibility);
        }
        Activity activity = collectToolBarControl.activity;
        ActionBar actionBar = activity.getActionBar();
        int id2 = DrawableResourceIds.icon_svg_cancel;

        Drawable d2 = ContextCompat.getDrawable(activity, id2);
        ShowListToolBarClickListener listener = new ShowListToolBarClickListener(collectToolBarControl, 1);
        HwToolbar toolbar = collectToolBarControl.toolbar;
        // The cancel start icon uses action 1 and the select-all end icon action 2;
        // inSelectionMode is passed through so the same calls serve entering and leaving
        // selection.
        ActionBarEx.setStartIcon(actionBar, toolbar, inSelectionMode, d2, listener);
        ActionBarEx.setEndIcon(activity.getActionBar(), toolbar, inSelectionMode, ContextCompat.getDrawable(activity, DrawableResourceIds.toolbar_selected_all_normal), new ShowListToolBarClickListener(collectToolBarControl, 2));
        if (!inSelectionMode) {
            // On leaving selection the inherited items list is applied again to restore the
            // normal-mode menu.
            collectToolBarControl.refreshItems(collectToolBarControl.items);
        }
    }

    /**
     * 根据参数创建并启动选择移动的Activity
     * @param context 上下文
     * @param exportFolderData 按文件夹分组的选中数据
     * @param exportNormalData 普通选中数据
     */
    public static void startMoveSelect(Context context, HashMap<String, ArrayList<ExportData>> exportFolderData,
                                       List<ExportData> exportNormalData) {
        // A null context is logged and ignored; the maps themselves are not null-checked, so
        // callers must pass non-null collections.
        if (context == null) {
            Logger4.error(TAG, "moveSelect context error");
            return;
        }

        // Nothing happens unless at least one normal item or one folder entry is present.
        if (exportFolderData.isEmpty() && exportNormalData.isEmpty()) {
            Logger4.error(TAG, "moveSelect error size: 0");
            return;
        }

        int folderSize;
        // Builds folder key to uuid list and sums every folder's size; for folders A with two
        // items and B with one plus one normal item, folderSize is 3 and moveCount 4.
        HashMap<String, ArrayList<String>> folderUuidMap = new HashMap<>(exportFolderData.size());
        folderSize = 0;
        for (Map.Entry<String, ArrayList<ExportData>> entry : exportFolderData.entrySet()) {
            ArrayList<ExportData> folderList = entry.getValue();

            ArrayList<String> uuidList = new ArrayList<>();
            for (ExportData exportData : folderList) {
                uuidList.add(exportData.uuid);
            }
            folderUuidMap.put(entry.getKey(), uuidList);

            folderSize += folderList.size();
        }

        int moveCount = exportNormalData.size() + folderSize;

        Logger4.info(TAG, "moveSelect: " + moveCount);

        Intent intent = new Intent(context, MoveMainActivity.class);

        ArrayList<String> normalUuidList = new ArrayList<>(exportNormalData.size());
        for (ExportData exportData : exportNormalData) {
            normalUuidList.add(exportData.uuid);
        }

        // Extras are added only when the list implementation is Serializable, such as ArrayList;
        // otherwise the move screen still starts, but without item data.
        if (exportNormalData instanceof Serializable) {
            intent.putExtra("normalData", normalUuidList);
            intent.putExtra("folderData", folderUuidMap);

            if (exportNormalData.size() > 0) {
                intent.putExtra("firstNormalData", (Serializable) exportNormalData.get(0));
            }

            if (exportFolderData.size() > 0) {
                // HashMap iteration order is unspecified, so the "first" folder entry is whichever
                // one the map yields first, not necessarily the first selected.
                Iterator<Map.Entry<String, ArrayList<ExportData>>> item = exportFolderData.entrySet().iterator();
                Map.Entry<String, ArrayList<ExportData>> firstEntity = item.next();
                if (firstEntity != null) {
                    ArrayList<ExportData> exportDataList = firstEntity.getValue();
                    boolean flag1 = (exportDataList != null) && !exportDataList.isEmpty();
                    if (flag1) {
                        intent.putExtra("firstFolderData", (Serializable) exportDataList.get(0));
                    }
                }
            }

            intent.putExtra("moveCount", moveCount);
        }

        // The move screen is opened through FakeMainViewActivity rather than with a direct
        // startActivity on the context.
        FakeMainViewActivity.startFakeMainView(context, intent);

        int tabId = ReportHelper.getWindowType(DimenUtils.getActivityFromContext(context));
        // Reports event code 35 for the normal items only, tagged with the window type of the
        // activity behind the context.
        ReportHelper.reportUserElementAction(exportNormalData, 35, 0, tabId);
    }

    /**
     * 启动文件夹内移动选中的Activity
     * @param context 上下文
     * @param exportNormalData 选中数据
     * @param folderItemUuid 所在文件夹的uuid
     */
    public static void startMoveSelectInFolder(Context context, List<ExportData> exportNormalData, String folderItemUuid) {
        if (context == null) {
            Logger4.error(TAG, "moveSelectInFolder context error");
            return;
        }

        // Same guards as startMoveSelect: a null context or an empty list only logs and returns.
        if (exportNormalData.isEmpty()) {
            Logger4.error(TAG, "moveSelectInFolder error size: 0");
            return;
        }

        int size = exportNormalData.size();
        Logger4.info(TAG, "moveSelectInFolder: " + size);

        Intent intent = new Intent(context, MoveMainActivity.class);

        ArrayList<String> uuidList = new ArrayList<>(exportNormalData.size());
        for (ExportData item : exportNormalData) {
            uuidList.add(item.uuid);
        }
        // Sends the uuids, the first item, the uuid of the containing folder and the item count;
        // the count here is just the list size, as there is no folder map.
        if (exportNormalData instanceof Serializable) {
            intent.putExtra("normalData", uuidList);
            intent.putExtra("firstNormalData", (Serializable) exportNormalData.get(0));
            intent.putExtra("folderItemUuid", folderItemUuid);
            intent.putExtra("moveCount", exportNormalData.size());
        }

        FakeMainViewActivity.startFakeMainView(context, intent);

        int tabId = ReportHelper.getWindowType(DimenUtils.getActivityFromContext(context));
        ReportHelper.reportUserElementAction(exportNormalData, 35, 0, tabId);
    }

    @Override
    public final void initMenuItems() {
        // Each item is looked up before any removeItem call, so every field is non-null when the
        // menu XML holds all six ids.
        shareItem = menu.findItem(ViewIds.collect_share);
        shareItem.setTitle(StringIds.share_or_export);
        addCollectionItem = menu.findItem(ViewIds.collect_menu_add_collection);
        moveItem = menu.findItem(ViewIds.collect_menu_move);
        deleteItem = menu.findItem(ViewIds.collect_delete);
        renameItem = menu.findItem(ViewIds.collect_menu_rename);
        createGroupItem = menu.findItem(ViewIds.collect_menu_create_new_group);
        // With smart sets, move and create-group are removed; without them, add-to-collection is
        // removed and rename and create-group are set to never show as actions.
        if (CollectionContract.isSupportSmartSet()) {
            menu.removeItem(ViewIds.collect_menu_move);
            menu.removeItem(ViewIds.collect_menu_create_new_group);
        } else {
            menu.removeItem(ViewIds.collect_menu_add_collection);
            renameItem.setShowAsActionFlags(0);
            createGroupItem.setTitle(StringIds.create_new_group);
            createGroupItem.setShowAsActionFlags(0);
        }
    }

    @Override
    public final void initActionBarView() {
        Context context = activity;
        LayoutInflater from = LayoutInflater.from(context);
        int layoutId = LayoutIds.activity_actionbar_content;
        // Inflated with no parent, so layout params are supplied explicitly: -2 is WRAP_CONTENT
        // for both width and height.
        View layout = from.inflate(layoutId, null, false);
        int wrapContent = -2;
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(wrapContent, wrapContent);
        int eleHorizontalMiddle = R.dimen.magic_dimens_element_horizontal_middle;
        int spacing = context.getResources().getDimensionPixelSize(eleHorizontalMiddle);
        // Only the end padding is set, from the element spacing dimension, so the content keeps
        // its distance from the toolbar's end edge.
        layout.setPadding(0, 0, spacing, 0);
        // The content sits at the end of the toolbar.
        params.gravity = Gravity.END;
        ((ViewGroup) toolbar).addView(layout, params);
        // contentView is reassigned to the inner content view, which updateSelectionMode later
        // hides or shows as a whole.
        contentView = layout.findViewById(ViewIds.toolbar_view_content);

        int id = ViewIds.search_item;
        searchView = contentView.findViewById(id);
        id = ViewIds.view_switch_item;
        viewSwitchView = contentView.findViewById(id);
        id = ViewIds.image_view_switch_item;
        viewSwitchImageView = contentView.findViewById(id);
        // Shows the static icon matching the saved layout before any click listener is attached,
        // with no animation.
        updateViewSwitch(false);
        if (viewSwitchView != null && viewSwitchImageView != null) {
            // On large screens both view-switch views are hidden, while search stays visible.
            boolean large = ScreenUtils.isLargeScreen(context);
            if (large) {
                viewSwitchView.setVisibility(View.GONE);
                viewSwitchImageView.setVisibility(View.GONE);
            }
        }
        View view;
        if (searchView != null) {
            HwImageView imageView = searchView;
            // Search and both view-switch views all get action 3.
            ShowListToolBarClickListener listener = new ShowListToolBarClickListener(this, 3);
            imageView.setOnClickListener(listener);
        }
        if (viewSwitchView != null) {
            view = viewSwitchView;
            ShowListToolBarClickListener listener = new ShowListToolBarClickListener(this, 3);
            view.setOnClickListener(listener);
        }
        if (viewSwitchImageView != null) {
            HwImageView imageView = viewSwitchImageView;
            ShowListToolBarClickListener listener = new ShowListToolBarClickListener(this, 3);
            imageView.setOnClickListener(listener);
        }
    }

    /**
     * 判断是否处于选择模式或文件夹内
     * @return 是否处于选择模式或文件夹内
     */
    public final boolean isSelectionActive() {
        ShowListViewModel vm = collectViewModel;
        // True in exactly the cases where handleBack acts: delete mode or a set folder id.
        return vm.inDeleteMode || vm.hasFolderId();
    }

    /**
     * 处理返回：退出选择模式，或在文件夹内时交给页面处理
     */
    public final void handleBack() {
        ShowListViewModel vm = collectViewModel;
        // Delete mode is checked first, so inside a folder a back press first leaves selection and
        // only a second one finishes the page.
        if (vm.inDeleteMode) {
            vm.exitSelectMode();
        } else if (vm.hasFolderId()) {
            FragmentActivity activity = this.activity;
            // Finishing happens only when the activity is a BaseMaterialDisplayActivity; otherwise
            // a back press in a folder does nothing here.
            if (activity instanceof BaseMaterialDisplayActivity) {
                DimenUtils.finishSafely(activity, "ShowListToolBarControl");
            }
        }
    }

    /**
     * 选中状态菜单项处理
     * @param selectedCount 选中数量
     */
    public final void refreshMenuStatus(int selectedCount) {
        if (menu == null) {
            return;
        }
        MessageFormats.logInfoInt(selectedCount, "refreshMenuStatus: ", "ShowListToolBarControl");
        shareItem.setEnabled(selectedCount > 0);
        // Auto-collected items among the selection block adding to a collection and moving, but
        // not sharing or deleting.
        addCollectionItem.setEnabled(selectedCount > 0 && !collectViewModel.hasAutoCollectSelected());
        moveItem.setEnabled(selectedCount > 0 && !collectViewModel.hasAutoCollectSelected());
        deleteItem.setEnabled(selectedCount > 0);
        // When exactly one item is selected, the first filtered item decides rename; && binds
        // tighter than ||, so item_type 1 enables rename on its own.
        if (collectViewModel.getSelectedItems().size() == 1) {
            WorkSpaceItemEntity firstItem = ((List<WorkSpaceItemEntity>) collectViewModel.getFilteredItems()).get(0);
            renameItem.setEnabled(DragRuleHelper.isMaterialFolderType(firstItem.item_type)
                    && DragRuleHelper.isSupportRename(firstItem.item_type, firstItem.sub_item_type)
                    || firstItem.item_type == 1);
        } else {
            renameItem.setEnabled(false);
        }
        boolean hasFolderOrGuide = false;
        // Any filtered item of type 7 or a default guide item disables create-group, whatever the
        // count.
        for (WorkSpaceItemEntity item : ((List<WorkSpaceItemEntity>) collectViewModel.getFilteredItems())) {
            if (item.item_type == 7 || GuidelinesUtils.isDefaultGuideItem(item.item_uuid)) {
                hasFolderOrGuide = true;
                break;
            }
        }
        createGroupItem.setEnabled(selectedCount > 0 && !hasFolderOrGuide);
        // These later checks only disable items, so they must stay after the enabling steps above
        // or their effect would be overwritten.
        List<WorkSpaceItemEntity> memoryItems = ((List<WorkSpaceItemEntity>) collectViewModel.getFilteredItems());
        if (memoryItems != null && memoryItems.size() > 0) {
            for (WorkSpaceItemEntity item : memoryItems) {
                // A filtered item of type 7 with sub type 1 disables move, create-group, rename
                // and delete, but leaves share and add-to-collection as they were.
                if (item.item_type == 7 && item.sub_item_type == 1) {
                    moveItem.setEnabled(false);
                    createGroupItem.setEnabled(false);
                    renameItem.setEnabled(false);
                    deleteItem.setEnabled(false);
                    break;
                }
            }
        }
        if (memoryItems != null && memoryItems.size() > 0) {
            for (WorkSpaceItemEntity item : memoryItems) {
                // Any filtered item whose parent_uuid equals "1" disables move; the return only
                // ends the loop early, as this is the last step.
                if (TextUtils.equals(item.parent_uuid, "1")) {
                    moveItem.setEnabled(false);
                    return;
                }
            }
        }
    }

    /**
     * 更新选中数量
     * @param selectedCount 为0时显示 appbar_not_selected_text, 否则 appbar_collect_selected
     */
    public final void updateSelectedTitle(int selectedCount) {
        String title;
        Context context = this.activity;
        if (selectedCount > 0) {
            Resources resources = context.getResources();
            int appbarCollectSelected = StringResIds.appbar_collect_selected;
            Object[] args = new Object[1];
            args[0] = Integer.valueOf(selectedCount);
            // getQuantityString picks the plural form by count and also formats the count in; for
            // 3 the plural text is filled with 3, while 0 or below takes the other branch.
            title = resources.getQuantityString(appbarCollectSelected, selectedCount, args);
        } else {
            Resources resources = context.getResources();
            int notSelectedText = StringIds.appbar_not_selected_text;
            title = resources.getString(notSelectedText);
        }
        setTitle(title);
    }

    /**
     * 调整分割操作栏的底部内边距
     */
    public final void adjustSplitActionBarPadding() {
        Resources resources = activity.getResources();
        String name = "android:id/split_action_bar";
        String defType = "id";
        String defPackage = "android";
        // Looks up the platform split action bar id by name at run time.
        int identifier = resources.getIdentifier(name, defType, defPackage);
        View view = this.rootView;
        if (view == null) {
            // Without a root view or a split action bar view there is nothing to pad, so the
            // method returns.
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view.findViewById(identifier);
        if (viewGroup == null) {
            return;
        }
        int bottom;
        Context context = view.getContext();
        boolean navigationBarVisible = DisplayUtils.isNavigationBarVisible(context);
        // Uses the navigation bar height when that bar is visible, otherwise keeps the view's
        // current bottom padding.
        if (navigationBarVisible) {
            bottom = DisplayUtils.getNavigationBarHeight(view.getContext());
        } else {
            bottom = viewGroup.getPaddingBottom();
        }

        // The value goes to a PostRunnable posted on the root view, so it runs later on the UI
        // thread rather than during this call.
        view.post(new PostRunnable(this, viewGroup, bottom, 12));
    }

    /**
     * 列表切换时更新UI
     * @param showAnimation 显示切换动画
     */
    public final void updateViewSwitch(boolean showAnimation) {
        // Both views are required; if either is missing nothing is shown or changed.
        if (viewSwitchView == null || viewSwitchImageView == null) {
            return;
        }
        Context app = CollectCenterApplication.instance.getApplicationContext();
        String prefName = "collectcenter";
        String preKey = "show_list_view_option";
        // The saved "show_list_view_option" value picks the direction: 0 plays the
        // list-to-staggered animation, any other value the reverse, each with a night variant.
        int spanCount = AppUtils2.getPrefInt(app, prefName, preKey);
        if (showAnimation) {
            viewSwitchView.setVisibility(View.VISIBLE);
            viewSwitchImageView.setVisibility(View.GONE);
            boolean nightMode = DimenUtils.isNightMode(CollectCenterApplication.instance);
            String assetName;
            if (spanCount == 0) {
                assetName = "view_switch_list_to_straggle.json";
                if (nightMode) {
                    assetName = "view_switch_list_to_straggle_night.json";
                }
            } else {
                assetName = "view_switch_straggle_to_list.json";
                if (nightMode) {
                    assetName = "view_switch_straggle_to_list_night.json";
                }
            }
            viewSwitchView.setAnimation(assetName);
            // A new listener is added on every animated call and receives the value read before
            // the switch.
            LayoutToggleAnimationListener listener = new LayoutToggleAnimationListener(this, spanCount);
            viewSwitchView.addAnimatorListener(listener);
            viewSwitchView.playAnimation();
        } else {
            viewSwitchView.setVisibility(View.GONE);
            if (spanCount == 0) {
                // Without animation the Lottie view is hidden and the static image shows the grid
                // icon for 0, the list icon otherwise.
                viewSwitchImageView.setImageResource(DrawableResourceIds.icsvg_hnyoyo_grid_views_bold);
            } else {
                viewSwitchImageView.setImageResource(DrawableResourceIds.icsvg_hnyoyo_list_views_bold);
            }
        }
    }

    public void setViewOptionsOnClickListener(View.OnClickListener listener) {
        viewOptionsClickListener = listener;
    }

    /**
     * 切换监听的ViewModel
     * @param viewModel 新的ViewModel
     */
    public void updateViewModel(ShowListViewModel viewModel) {
        if (viewModel == null) {
            // A null model is ignored and the observer stays on the current one.
            return;
        }
        ListenerManager target = collectViewModel.listenerManager;
        ViewModelObserver obj = viewModelObserver;
        // Removing before reassigning keeps the observer on one model only; skipping it would
        // leave it registered on the old model, still receiving its events.
        target.removeListener(obj);

        collectViewModel = viewModel;
        ListenerManager next = viewModel.listenerManager;

        next.addListener(obj);
    }
}
