/*
 * Runs an activity's toolbar in normal and selection modes. The constructor binds to the
 * activity-scoped ShowListViewModel and registers viewModelObserver on it. updateSelectionMode
 * swaps the custom title content for the collect menu group and the cancel and select-all icons.
 * Back first leaves selection mode; otherwise, inside a folder, it finishes the activity.
 * onMenuItemSelected dispatches share, delete, add-to-collection, move, rename and new-group
 * actions. The asynchronous actions chain a CollectManager2 call through MapFunction into a
 * CallbackObserver kept in pendingTask, and new actions are refused while that observer is live or
 * within 300 ms of the last tap.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.android.widget.ActionBarEx;
import com.hihonor.android.widget.HwToolbar;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.export.manager.FileShareExportManager;
import com.hihonor.collectcenter.export.view.ShareExportActivity;
import com.hihonor.collectcenter.manage.collection.AddCollectionActivity;
import com.hihonor.collectcenter.view.main.FakeMainViewActivity;
import com.hihonor.collectcenter.xframe.ui.activity.BaseMaterialDisplayActivity;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.List;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ViewModelProvider;
import androidx.core.content.ContextCompat;

public final class SelectionToolBarController extends MenuActions {
    public HwTextView titleView;
    /**
     * When false, updateSelectionMode hides loadItem and keeps renameItem on the bar
     * (show-as-action 2, always). When true, it sends rename to the overflow (0, never).
     */
    public boolean groupMenuEnabled = false;
    /**
     * Observer of the last asynchronous menu action. Until it is disposed, onMenuItemSelected
     * ignores every new selection.
     */
    public CallbackObserver pendingTask = null;
    /**
     * Intent extra key under which the selected item uuids are passed to AddCollectionActivity.
     */
    public final String uuidsExtraKey;
    public MenuItem shareItem;
    public MenuItem addCollectionItem;
    public MenuItem moveItem;
    public MenuItem deleteItem;
    public MenuItem renameItem;
    /**
     * Despite its name, initMenuItems binds this field to the create-new-group item.
     */
    public MenuItem loadItem;
    /**
     * Holds the last rename or new-group dialog created by onMenuItemSelected.
     */
    public AlertDialog dialog;
    public ExportData exportData;
    /**
     * Static, so the 300 ms tap debounce is shared by every instance in the process.
     */
    public static long lastClickTime;
    public final ControllerTask controllerTask;
    public final SelectionObserver viewModelObserver;
    /**
     * Replaced through updateViewModel, which moves viewModelObserver along with it.
     */
    public ShowListViewModel viewModel;

    public SelectionToolBarController(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.uuidsExtraKey = "memory_uuids";
        this.controllerTask = new ControllerTask(this, 6);
        this.viewModelObserver = new SelectionObserver(this);
        // The more button gets handler tag 6 here and again in initActionBarView.
        HwImageView moreView = this.contentView.findViewById(ViewIds.more);
        if (moreView != null) {
            moreView.setOnClickListener(new ToolbarClickHandler(this, 6));
        }
        // Scoped to the activity, so every request made with this same activity returns the same
        // model instance.
        this.viewModel = new ViewModelProvider(fragmentActivity).get(ShowListViewModel.class);
        // Registered here; updateViewModel moves this observer when the model is replaced, and the
        // activity's destroy removes it, as the model may outlive the activity.
        this.viewModel.listenerManager.addListener(this.viewModelObserver);
        // The lambda reads this.viewModel when the destroy event arrives, so it unregisters from
        // whichever model updateViewModel installed last.
        fragmentActivity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                this.viewModel.listenerManager.removeListener(this.viewModelObserver);
            }
        });
        // The toolbar starts in normal mode, showing the back icon.
        setNavigationMode(false);
    }

    public final void adjustSplitBarPadding() {
        // getIdentifier resolves the framework's split action bar id by its resource name.
        int identifier = this.activity.getResources().getIdentifier("android:id/split_action_bar", "id", "android");
        View view = this.rootView;
        if (view == null) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view.findViewById(identifier);
        if (viewGroup == null) {
            return;
        }
        // If the navigation bar is shown, the bottom padding becomes its height. Otherwise the
        // group's current bottom padding is passed on unchanged.
        int paddingBottom = DisplayUtils.isNavigationBarShown(view.getContext()) ? DisplayUtils.getNavigationBarHeight(view.getContext()) : viewGroup.getPaddingBottom();
        // The group and the chosen padding go to a runnable posted to the root view's queue, so
        // they are handled after the current message.
        view.post(new PostRunnable(this, viewGroup, paddingBottom, 6));
    }

    /**
     * z switches the selection layout on or off. Without a menu, nothing changes.
     */
    public static void updateSelectionMode(SelectionToolBarController selectionToolBarController, boolean z) {
        Menu menu = selectionToolBarController.menu;
        if (menu == null) {
            return;
        }
        menu.setGroupVisible(ViewIds.collect_group, z);
        if (!selectionToolBarController.groupMenuEnabled) {
            selectionToolBarController.loadItem.setVisible(false);
            selectionToolBarController.renameItem.setShowAsAction(2);
        } else {
            selectionToolBarController.renameItem.setShowAsAction(0);
        }
        View view = selectionToolBarController.contentView;
        if (view != null) {
            // The custom content is hidden while z is true.
            view.setVisibility(z ? View.GONE : View.VISIBLE);
        }
        FragmentActivity fragmentActivity = selectionToolBarController.activity;
        ActionBar actionBar = fragmentActivity.getActionBar();
        Drawable cancelIcon = ContextCompat.getDrawable(fragmentActivity, DrawableResourceIds.icon_svg_cancel);
        ToolbarClickHandler cancelHandler = new ToolbarClickHandler(selectionToolBarController, 1);
        HwToolbar hwToolbar = selectionToolBarController.toolbar;
        // The start icon becomes cancel (handler tag 1) and the end icon becomes select-all (tag
        // 2). z is passed to ActionBarEx for both.
        ActionBarEx.setStartIcon(actionBar, hwToolbar, z, cancelIcon, cancelHandler);
        ActionBarEx.setEndIcon(fragmentActivity.getActionBar(), hwToolbar, z, ContextCompat.getDrawable(fragmentActivity, DrawableResourceIds.toolbar_selected_all_normal), new ToolbarClickHandler(selectionToolBarController, 2));
        if (!z) {
            // Leaving selection mode sends the stored title to the UI thread again through
            // runOnUi.
            selectionToolBarController.runOnUi(selectionToolBarController.title);
        }
    }

    public final void handleBack() {
        ShowListViewModel showListViewModel = this.viewModel;
        // Selection mode takes priority. Only when no selection is active and a folder is open
        // does back finish the activity, and then only for a BaseMaterialDisplayActivity; in all
        // other cases nothing happens.
        if (showListViewModel.inDeleteMode) {
            showListViewModel.exitSelectMode();
        } else if (showListViewModel.hasFolderId()) {
            FragmentActivity fragmentActivity = this.activity;
            if (fragmentActivity instanceof BaseMaterialDisplayActivity) {
                CollectCenterUtils.finishSafely(fragmentActivity, "ShowListToolBarControl");
            }
        }
    }

    public final void onMenuItemSelected(MenuItem menuItem) {
        CallbackObserver callbackObserver = this.pendingTask;
        // This check comes before the debounce, so a tap refused here does not update
        // lastClickTime.
        if (callbackObserver != null && !callbackObserver.isDisposed()) {
            Logger4.info("ShowListToolBarControl", "onMenuSelected ignore already has one task");
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // A tap that comes too soon still moves lastClickTime, so steady fast tapping stays
        // ignored. For taps at 0, 200 and 400 ms, only the first is handled, because each gap is
        // 200 ms.
        if (currentTimeMillis - lastClickTime < 300) {
            Logger4.info("ShowListToolBarControl", "onMenuSelected ignore click too fast");
            lastClickTime = currentTimeMillis;
            return;
        }
        lastClickTime = currentTimeMillis;
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            ShowListViewModel showListViewModel = this.viewModel;
            // Home is handled only in selection or folder mode; otherwise the tap has no effect.
            if (showListViewModel.inDeleteMode || showListViewModel.hasFolderId()) {
                handleBack();
            }
        } else {
            int shareItemId = ViewIds.collect_share;
            Action2 action2 = FieldElement.cacheD;
            ErrorConsumer errorConsumer = FieldElement.sharedFactory;
            if (itemId == shareItemId) {
                Scheduler configBase = Schedulers.DEFAULT;
                // Share saves the selected items asynchronously, maps the result with callback tag
                // 0 and delivers it to tag 1. Storing the observer in pendingTask blocks other
                // actions until it is disposed.
                Observable saveItemsAsync = CollectManager2.instance.saveItemsAsync((ArrayList) this.viewModel.getSelectedItems());
                SelectionActionCallback mapper = new SelectionActionCallback(this, 0);
                Observable mapped = RxUtils.wrap(new MapFunction(saveItemsAsync, mapper, 1));
                SelectionActionCallback onResult = new SelectionActionCallback(this, 1);
                CallbackObserver callbackObserver2 = new CallbackObserver(onResult, errorConsumer, action2);
                mapped.subscribe(callbackObserver2);
                this.pendingTask = callbackObserver2;
            } else if (itemId == ViewIds.collect_delete) {
                ShowListViewModel showListViewModel2 = this.viewModel;
                // Delete is handed straight to the view model and sets no pendingTask.
                showListViewModel2.deleteItems(showListViewModel2.getSelectedItems());
            } else {
                int addCollectionItemId = ViewIds.collect_menu_add_collection;
                FragmentActivity fragmentActivity = this.activity;
                if (itemId == addCollectionItemId) {
                    List<String> selectedItems = this.viewModel.getSelectedItems();
                    // An empty selection skips the launch. The uuids are copied into a new
                    // ArrayList because putStringArrayListExtra takes an ArrayList.
                    if (!((ArrayList) selectedItems).isEmpty()) {
                        DebugLog.debug("ShowListToolBarControl", " onMenuSelected mUuid = " + selectedItems);
                        Intent intent = new Intent(fragmentActivity, AddCollectionActivity.class);
                        ArrayList arrayList = new ArrayList();
                        arrayList.addAll(selectedItems);
                        intent.putStringArrayListExtra(this.uuidsExtraKey, arrayList);
                        CollectCenterUtils.startActivitySafely(fragmentActivity, intent, false);
                    }
                } else if (itemId == ViewIds.collect_menu_move) {
                    // Inside a folder, move queries the selected items and passes the result,
                    // along with the folder id, to TaggedDispatcher (tag 5). Outside a folder, it
                    // loads them and uses callbacks 3 and 4.
                    if (this.viewModel.hasFolderId()) {
                        ShowListViewModel showListViewModel3 = this.viewModel;
                        String targetFolderId = showListViewModel3.folderId;
                        Scheduler configBase = Schedulers.DEFAULT;
                        Observable queryItemsAsync = CollectManager2.instance.queryItemsAsync(showListViewModel3.getSelectedItems());
                        SelectionActionCallback mapper = new SelectionActionCallback(this, 2);
                        Observable mapped = RxUtils.wrap(new MapFunction(queryItemsAsync, mapper, 1));
                        TaggedDispatcher onResult = new TaggedDispatcher(5, this, targetFolderId);
                        CallbackObserver callbackObserver3 = new CallbackObserver(onResult, errorConsumer, action2);
                        mapped.subscribe(callbackObserver3);
                        this.pendingTask = callbackObserver3;
                    } else {
                        Scheduler configBase2 = Schedulers.DEFAULT;
                        Observable loadItemsAsync = CollectManager2.instance.loadItemsAsync(this.viewModel.getSelectedItems());
                        SelectionActionCallback mapper = new SelectionActionCallback(this, 3);
                        Observable mapped = RxUtils.wrap(new MapFunction(loadItemsAsync, mapper, 1));
                        SelectionActionCallback onResult = new SelectionActionCallback(this, 4);
                        CallbackObserver callbackObserver4 = new CallbackObserver(onResult, errorConsumer, action2);
                        mapped.subscribe(callbackObserver4);
                        this.pendingTask = callbackObserver4;
                    }
                } else if (itemId == ViewIds.collect_menu_rename) {
                    Logger4.info("ShowListToolBarControl", "renameSelect: ");
                    List<WorkSpaceItemEntity> memoryItems = this.viewModel.getFilteredItems();
                    // Rename needs exactly one item from getFilteredItems. Any other count is
                    // logged and nothing else happens.
                    if (memoryItems.size() != 1) {
                        Logger4.error("ShowListToolBarControl", "renameSelect size error: " + memoryItems.size());
                    } else {
                        NoteRecord noteRecord = memoryItems.get(0);
                        String initialName = noteRecord.item_name;
                        int lastIndexOf = initialName.lastIndexOf(".");
                        // Strips the last extension unless the dot is the first character or
                        // item_type is 7. So "notes.txt" gives "notes", ".profile" stays whole
                        // (index 0), and a type-7 item keeps its full name.
                        if (lastIndexOf > 0 && noteRecord.item_type != 7) {
                            initialName = noteRecord.item_name.substring(0, lastIndexOf);
                        }
                        RenameDialog renameDialog = new RenameDialog(fragmentActivity, StringResources2.rename_item, new RenameResultCallback(this, noteRecord, false));
                        renameDialog.useLongDelay = false;
                        // The first argument is the name's length, or 0 when the name is empty.
                        renameDialog.setInitialText(!TextUtils.isEmpty(initialName) ? initialName.length() : 0, initialName);
                        this.dialog = renameDialog.create();
                        this.dialog.show();
                    }
                } else if (itemId == ViewIds.collect_menu_create_new_group) {
                    Logger4.info("ShowListToolBarControl", "createNewGroupSelect: ");
                    List<String> selectedItems2 = this.viewModel.getSelectedItems();
                    RenameDialog renameDialog2 = new RenameDialog(fragmentActivity, StringResources2.create_new_group, new KeyEventUtils(this, (ArrayList) selectedItems2));
                    renameDialog2.useLongDelay = false;
                    // The dialog is pre-filled with the name from generateUniqueGroupName, and the
                    // selected uuids go to its callback.
                    String defaultName = FieldElement.generateUniqueGroupName(fragmentActivity);
                    renameDialog2.setInitialText(!TextUtils.isEmpty(defaultName) ? defaultName.length() : 0, defaultName);
                    this.dialog = renameDialog2.create();
                    this.dialog.show();
                } else {
                    Logger4.info("ShowListToolBarControl", "do nothing");
                }
            }
        }
    }

    public static void setMenuItemEnabled(MenuItem menuItem, boolean z) {
        // A null item is ignored.
        if (menuItem == null) {
            return;
        }
        menuItem.setEnabled(z);
        Drawable icon = menuItem.getIcon();
        if (icon != null) {
            // Disabled icons are tinted opaque grey (0xFF999999). Enabled icons are white (-1) in
            // night mode and black otherwise.
            icon.setTint(!z ? -6710887 : CollectCenterUtils.isNightMode(CollectCenterApplication.baseInstance) ? -1 : -16777216);
            menuItem.setIcon(icon);
        }
        String title = menuItem.getTitle().toString();
        SpannableString spannableString = new SpannableString(title);
        // The disabled title grey is 0xFF888888, a little darker than the icon grey. Flag 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE and covers the whole title.
        int i = -7829368;
        if (z) {
            i = CollectCenterUtils.isNightMode(CollectCenterApplication.baseInstance) ? -1 : -16777216;
        }
        spannableString.setSpan(new ForegroundColorSpan(i), 0, title.length(), 33);
        menuItem.setTitle(spannableString);
        View actionView = menuItem.getActionView();
        if (actionView != null) {
            // The action view, if any, is also made unclickable, so taps on it follow the enabled
            // state.
            actionView.setEnabled(z);
            actionView.setClickable(z);
        }
    }

    public static void shareSelected(FragmentActivity fragmentActivity, List<WorkSpaceItemEntity> list) {
        if (fragmentActivity == null) {
            Logger4.error("ShowListToolBarControl", "shareSelect context error");
            return;
        }
        Logger4.info("ShowListToolBarControl", "shareSelect: " + list.size());
        // Export state is filled from the list before the share screen opens through
        // FakeMainViewActivity.
        FileShareExportManager.getInstance().initShareExportInfo(list);
        ActivityLifecycleListener.getInstance().disableAppSwitch();
        FakeMainViewActivity.startFakeMainView(fragmentActivity, new Intent(fragmentActivity, ShareExportActivity.class));
        // Only the first item's uuid is reported. An empty list or a blank uuid skips the report,
        // but the share screen has already been opened.
        if (list.isEmpty() || TextUtils.isEmpty(list.get(0).item_uuid)) {
            return;
        }
        DataReportUtils.reportIntentSource(fragmentActivity.getIntent(), list.get(0).item_uuid, 5);
    }

    @Override // unnamed.MenuActions
    public final void initMenuItems() {
        // Every field is looked up before any removal, so the items removed below stay referenced
        // by their fields.
        this.shareItem = this.menu.findItem(ViewIds.collect_share);
        this.shareItem.setTitle(StringResources2.share_or_export);
        this.addCollectionItem = this.menu.findItem(ViewIds.collect_menu_add_collection);
        this.moveItem = this.menu.findItem(ViewIds.collect_menu_move);
        this.deleteItem = this.menu.findItem(ViewIds.collect_delete);
        this.renameItem = this.menu.findItem(ViewIds.collect_menu_rename);
        this.loadItem = this.menu.findItem(ViewIds.collect_menu_create_new_group);
        // With smart-set support, the menu keeps add-to-collection and drops move and new-group.
        // Without it, add-to-collection is removed, and rename and new-group are sent to the
        // overflow (flag 0).
        if (CollectionContract.isSupportSmartSet()) {
            this.menu.removeItem(ViewIds.collect_menu_move);
            this.menu.removeItem(ViewIds.collect_menu_create_new_group);
            return;
        }
        this.menu.removeItem(ViewIds.collect_menu_add_collection);
        this.renameItem.setShowAsActionFlags(0);
        this.loadItem.setTitle(StringResources2.create_new_group);
        this.loadItem.setShowAsActionFlags(0);
    }

    @Override // unnamed.MenuActions
    public final void initActionBarView() {
        // Inflated without a parent, then added with MATCH_PARENT width and end gravity, after
        // every existing toolbar child has been removed.
        View inflate = LayoutInflater.from(this.activity).inflate(LayoutIds.preview_detail_actionbar_content, (ViewGroup) null, false);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inflate.setPadding(0, 0, this.activity.getResources().getDimensionPixelSize(DimenIds.custom_dp_8), 0);
        layoutParams.gravity = Gravity.END;
        this.toolbar.removeAllViews();
        this.toolbar.addView(inflate, layoutParams);
        this.contentView = inflate.findViewById(ViewIds.toolbar_view_content);
        this.titleView = (HwTextView) inflate.findViewById(ViewIds.preview_toolbar_title);
        // Each missing view stops setup at that point, leaving the later listeners unset. A
        // missing more button is only logged, since it is the last step.
        if (this.titleView == null) {
            Logger4.error("ShowListToolBarControl", "mTitleTextView is null");
            return;
        }
        this.titleView.setText(this.title);
        if (this.contentView == null) {
            Logger4.error("ShowListToolBarControl", "mToolBarContentView is null");
            return;
        }
        this.contentView.findViewById(ViewIds.back).setOnClickListener(new ToolbarClickHandler(this, 7));
        HwImageView shareView = this.contentView.findViewById(ViewIds.share_item);
        if (shareView == null) {
            Logger4.error("ShowListToolBarControl", "shareMenuItem is null");
            return;
        }
        shareView.setOnClickListener(new ToolbarClickHandler(this, 0));
        HwImageView moreView = this.contentView.findViewById(ViewIds.more);
        if (moreView == null) {
            Logger4.error("ShowListToolBarControl", "moreView is null");
        } else {
            moreView.setOnClickListener(new ToolbarClickHandler(this, 6));
        }
    }

    public final void runOnUi(String str) {
        // Wraps str in ActionRunnable2 (tag 25) and runs it through the activity's runOnUiThread,
        // so this method can be called from any thread.
        ActionRunnable2 runnable = new ActionRunnable2(25, this, str);
        this.activity.runOnUiThread(runnable);
    }

    public void setExportData(ExportData exportData) {
        this.exportData = exportData;
    }

    public void updateViewModel(ShowListViewModel showListViewModel) {
        // A null model is ignored. Otherwise the observer is removed from the old model before it
        // is added to the new one.
        if (showListViewModel == null) {
            return;
        }
        this.viewModel.listenerManager.removeListener(this.viewModelObserver);
        this.viewModel = showListViewModel;
        this.viewModel.listenerManager.addListener(this.viewModelObserver);
    }

    public final void setNavigationMode(boolean selection) {
        Activity activity = this.activity;
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            // Hides the platform home and up affordance and sets the start icon instead: cancel
            // with handler tag 4 in selection mode, and the back arrow with tag 5 otherwise.
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        HwToolbar hwToolbar = this.toolbar;
        if (selection) {
            ActionBarEx.setStartIcon(actionBar, hwToolbar, true, ContextCompat.getDrawable(activity, DrawableResourceIds.icon_svg_cancel), new ToolbarClickHandler(this, 4));
        } else {
            ActionBarEx.setStartIcon(actionBar, hwToolbar, true, ContextCompat.getDrawable(activity, DrawableResourceIds.hwappbarpattern_back20), new ToolbarClickHandler(this, 5));
        }
    }
}
