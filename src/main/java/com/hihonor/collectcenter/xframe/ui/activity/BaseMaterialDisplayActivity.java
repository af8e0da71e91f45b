/*
 * Base activity for screens that show collected material. It sets up a transparent, cutout-aware
 * full-screen window and owns an optional CollectToolBarControl. It also swaps a ShowListFragment
 * in and out of the list container under the tag FRAGMENT_FOLDER_TAG. Subclasses must call
 * initToolBar, because the menu callbacks and the forwarding methods do nothing, or return false,
 * while mToolBarControl is null. Menu selections are carried out here through the control's view
 * model and CollectManager2. Each asynchronous action is stored in the control's pendingSelection,
 * so a second action is refused until the first is disposed, and a shared timestamp drops taps
 * that come less than 300 ms apart.
 */
package com.hihonor.collectcenter.xframe.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.manage.collection.AddCollectionActivity;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils2;
import unnamed.CollectCenterUtils;
import unnamed.Action2;
import unnamed.CallbackObserver;
import unnamed.CollectManager2;
import unnamed.CollectToolBarControl;
import unnamed.Disposable;
import unnamed.ErrorConsumer;
import unnamed.FieldElement;
import unnamed.MapFunction;
import unnamed.RenameDialog;
import unnamed.RxUtils;
import unnamed.DebugLog;
import unnamed.GroupCreateCallback;
import unnamed.LogHelper;
import unnamed.Logger;
import unnamed.NotchInsetsListener;
import unnamed.CommonUtilMethod;
import unnamed.ShowListFragment;
import unnamed.ShowListToolBarClickListener;
import unnamed.ShowListViewModel;
import unnamed.StringIds;
import unnamed.SystemUtils;
import unnamed.TaggedHolder;
import unnamed.ToolBarActionHandler;
import unnamed.ViewIds;
import unnamed.WindowWidthHelper;

import unnamed.Observable;
/**
 * 采集展示基类Activity
 */
public class BaseMaterialDisplayActivity extends FragmentActivity {
    private static final String TAG = "BaseMaterialDisplayActivity";

    /**
     * Created only by initToolBar and null until a subclass calls it; every toolbar and menu
     * method below checks it first.
     */
    public CollectToolBarControl mToolBarControl;

    /**
     * Reset to false in onCreate; nothing in this class sets it to true.
     */
    public boolean mIsCreated = false;

    /**
     * enter folder fragment
     */
    public final void enterFolderFragment(String uuid, String name, boolean hasTransitionAnim, boolean isAutoCollectTab) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A null or empty uuid is ignored before any fragment is built.
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        Logger.debug(TAG, "enterFolderFragment: id is " + uuid);
        // For uuid "2" the clipboard string replaces whatever name the caller passed.
        if ("2".equals(uuid)) {
            name = CollectCenterApplication.baseInstance.getApplicationContext().getString(StringIds.clipboard);
        }

        // Only one folder fragment may exist: if one is already attached under the tag, the call
        // does nothing.
        Fragment showListFragment = getSupportFragmentManager().findFragmentByTag("FRAGMENT_FOLDER_TAG");
        if (showListFragment != null) {
            return;
        }
        showListFragment = new ShowListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("folder_uuid", uuid);
        bundle.putString("folder_name", name);
        bundle.putBoolean("is_auto_collect_tab", isAutoCollectTab);
        showListFragment.setArguments(bundle);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Custom animations are set before replace, so they apply to this transaction and to its
        // pop.
        if (hasTransitionAnim) {
            // enter, exit, pop enter and pop exit animations
            fragmentTransaction.setCustomAnimations(34209792,
                    34209793,
                    34209794,
                    34209795);
        }
        View showListContainer = findViewById(ViewIds.fragment_container_show_list);
        if (showListContainer != null) {
            // Replacing under the shared tag is what lets the check above and exitFolderFragment
            // find this fragment later.
            fragmentTransaction.replace(ViewIds.fragment_container_show_list, showListFragment,
                    "FRAGMENT_FOLDER_TAG");
            // The back stack entry lets exitFolderFragment, or the Back key, restore what the
            // container showed before.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } else {
            // When the layout has no list container, nothing is committed.
            Logger.error(TAG, "container is null");
        }
    }

    /**
     * exit folder fragment
     */
    public final void exitFolderFragment() {
        FragmentManager fm = getSupportFragmentManager();
        StringBuilder builder = new StringBuilder("exitFolderFragment: ");
        LogHelper.logCount(TAG, fm.getBackStackEntryCount(), builder);
        // With entries on the back stack, the last one is popped; with none, the whole activity is
        // closed instead.
        if (fm.getBackStackEntryCount() > 0) {
            Logger.debug(TAG, "exitFolderFragment: popBackStack");
            fm.popBackStack();
        } else {
            finish();
        }
        // popBackStack only schedules the pop, so the tagged fragment is normally still found here
        // and is removed in a transaction of its own.
        Fragment showListFragment = getSupportFragmentManager().findFragmentByTag("FRAGMENT_FOLDER_TAG");
        if (showListFragment == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.remove(showListFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is overridden right after super.finish, so it replaces the default
        // closing animation of this activity.
        overridePendingTransition(34209803,
                34209805);
    }

    /**
     * 初始化Toolbar
     *
     * @param title string
     */
    public void initToolBar(String title) {
        // Only the first call builds the control and sets the title; later calls, even with
        // another title, change nothing.
        if (mToolBarControl == null) {
            mToolBarControl = new CollectToolBarControl(this);
            mToolBarControl.setTitle(title);
        }
    }

    /**
     * menu dot display status update
     */
    public final void updateMoreButton() {
        CollectToolBarControl toolBarControl = mToolBarControl;
        if (toolBarControl != null) {
            // The red dot on the more button is shown only while the privacy_dot preference is
            // true for the control's activity.
            boolean showDot = AppUtils2.getPrefBoolean(toolBarControl.activity, "privacy_dot");
            View redDotView = toolBarControl.redDotView;
            if (showDot) {
                redDotView.setVisibility(View.VISIBLE);
            } else {
                redDotView.setVisibility(View.GONE);
            }
            // The click listener is attached again on each call; if the toolbar has no more view,
            // only the dot is updated.
            View moreView = (HwImageView) toolBarControl.contentView.findViewById(ViewIds.more);
            if (moreView != null) {
                moreView.setOnClickListener(new ShowListToolBarClickListener(toolBarControl, 4));
            }
        }
    }

    /**
     * setup window insets
     */
    public final void setupWindowInsets(View rootView) {
        final View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        // Without the content view no insets listener is installed.
        if (contentView == null) {
            return;
        }
        final WindowWidthHelper resizeRule = WindowWidthHelper.getInstance();
        Window window = getWindow();
        if (window != null) {
            // Turning off navigation bar contrast enforcement stops the system from drawing a
            // scrim there, so the transparent window shows through.
            window.setNavigationBarContrastEnforced(false);
        }

        // Orientation and multi-window state are read once at call time and handed to
        // NotchInsetsListener with the root and content views.
        boolean isLandscape = CommonUtilMethod.isLandscape(CollectCenterApplication.baseInstance.getApplicationContext());

        boolean isInMultiWindowMode = isInMultiWindowMode();
        contentView.setOnApplyWindowInsetsListener(
                new NotchInsetsListener(
                        resizeRule,
                        isLandscape,
                        isInMultiWindowMode,
                        this,
                        rootView,
                        contentView));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.debug(TAG, "onConfigurationChanged");
        // A configuration change handled here re-runs the same two window updates as onCreate, so
        // the full-screen and decor-fits settings follow the new configuration.
        CollectCenterUtils.updateFullScreenFlag(this);
        SystemUtils.updateDecorFitsWindows(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsCreated = false;
        // The status bar is made transparent and cutout mode is set to ALWAYS so content can draw
        // into the status bar and cutout area; the changed attributes apply only once written back
        // with setAttributes.
        if (getWindow() != null && getWindow().getAttributes() != null) {
            Window window = getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
            getWindow().setAttributes(lp);
        }

        // The same two window updates are repeated in onConfigurationChanged.
        CollectCenterUtils.updateFullScreenFlag(this);
        SystemUtils.updateDecorFitsWindows(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown while no toolbar control exists;
        // otherwise the control builds it.
        if (mToolBarControl == null) {
            return false;
        }
        mToolBarControl.onCreateMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Once a control exists, this method returns true for every item, whether it was acted on,
        // throttled or ignored.
        CollectToolBarControl control = mToolBarControl;
        if (control == null) {
            return false;
        }
        Disposable runningTask = control.pendingSelection;
        // pendingSelection holds the observer of the last asynchronous share or move; while it is
        // not disposed, any new selection is dropped so that two such tasks never run at once.
        if (runningTask != null && !runningTask.isDisposed()) {
            Logger.debug("ShowListToolBarControl", "onMenuSelected ignore already has one task");
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            // Clicks arriving less than 300 ms after CollectToolBarControl.lastActionTime are
            // dropped. For example, a stamp of 1000 and a current time of 1250 give 250, so the
            // item is ignored.
            if (currentTimeMillis - CollectToolBarControl.lastActionTime < 300L) {
                Logger.debug("ShowListToolBarControl", "onMenuSelected ignore click too fast");
                // The stamp moves even on a dropped click, so a run of quick taps keeps being
                // dropped: after an action at 900, taps at 1000, 1250 and 1500 are all ignored.
                CollectToolBarControl.lastActionTime = currentTimeMillis;
            } else {
                // lastActionTime is static, so this throttle is shared by every toolbar control.
                CollectToolBarControl.lastActionTime = currentTimeMillis;
                int itemId = item.getItemId();
                if (itemId == android.R.id.home) {
                    // Home acts as back only while selection is active; otherwise it is consumed
                    // with no effect.
                    if (control.isSelectionActive()) {
                        control.handleBack();
                    }
                } else {
                    // Each asynchronous branch below shares this empty completion action and error
                    // consumer.
                    Action2 emptyAction = FieldElement.EMPTY_ACTION;
                    ErrorConsumer errorConsumer = FieldElement.errorConsumer;
                    if (itemId == ViewIds.collect_share) {
                        // Share saves the selected items asynchronously, maps the result through
                        // the handler built with 0 and delivers it to the one built with 1; the
                        // observer is stored so the guard above sees the task.
                        Observable source = CollectManager2.instance.saveItemsAsync(
                                (ArrayList) control.collectViewModel.getSelectedItems());
                        ToolBarActionHandler mapper = new ToolBarActionHandler(control, 0);
                        Observable mapped = RxUtils.onAssembly(new MapFunction(source, mapper, 1));
                        ToolBarActionHandler onNext = new ToolBarActionHandler(control, 1);
                        CallbackObserver observer = new CallbackObserver(onNext, errorConsumer, emptyAction);
                        mapped.subscribe(observer);
                        control.pendingSelection = observer;
                    } else if (itemId == ViewIds.collect_delete) {
                        ShowListViewModel viewModel = control.collectViewModel;
                        // Delete passes the selection straight to the view model and records no
                        // pending task.
                        viewModel.deleteItems(viewModel.getSelectedItems());
                    } else {
                        FragmentActivity activity = control.activity;
                        if (itemId == ViewIds.collect_menu_add_collection) {
                            List<String> selectedIds = control.collectViewModel.getSelectedItems();
                            // With nothing selected, the add-collection screen is not opened; the
                            // ids are copied into an ArrayList because putStringArrayListExtra
                            // requires one.
                            if (!selectedIds.isEmpty()) {
                                DebugLog.print("ShowListToolBarControl", " onMenuSelected mUuid = " + selectedIds);
                                Intent intent = new Intent(activity, AddCollectionActivity.class);
                                ArrayList<String> uuidList = new ArrayList<>(selectedIds);
                                intent.putStringArrayListExtra(control.memoryUuidsKey, uuidList);
                                CollectCenterUtils.startActivitySafely(activity, intent, false);
                            }
                        } else if (itemId == ViewIds.collect_menu_move) {
                            // Inside a folder, the items are queried and passed with that folder's
                            // id to startMoveSelectInFolder; otherwise they are loaded and go
                            // through the handlers built with 3 and 4.
                            if (control.collectViewModel.hasFolderId()) {
                                ShowListViewModel viewModel = control.collectViewModel;
                                // The folder id is read before subscribing, so the lambda moves
                                // items relative to the folder open at click time.
                                String folderUuid = viewModel.folderId;
                                Observable source = CollectManager2.instance.queryItemsAsync(
                                        viewModel.getSelectedItems());
                                ToolBarActionHandler mapper = new ToolBarActionHandler(control, 2);
                                Observable mapped = RxUtils.onAssembly(new MapFunction(source, mapper, 1));
                                unnamed.ThrowingConsumer onNext = items -> CollectToolBarControl.startMoveSelectInFolder(control.activity, (List) items, folderUuid);
                                CallbackObserver observer = new CallbackObserver(onNext, errorConsumer, emptyAction);
                                mapped.subscribe(observer);
                                control.pendingSelection = observer;
                            } else {
                                Observable source = CollectManager2.instance.loadItemsAsync(
                                        control.collectViewModel.getSelectedItems());
                                ToolBarActionHandler mapper = new ToolBarActionHandler(control, 3);
                                Observable mapped = RxUtils.onAssembly(new MapFunction(source, mapper, 1));
                                ToolBarActionHandler onNext = new ToolBarActionHandler(control, 4);
                                CallbackObserver observer = new CallbackObserver(onNext, errorConsumer, emptyAction);
                                mapped.subscribe(observer);
                                control.pendingSelection = observer;
                            }
                        } else if (itemId == ViewIds.collect_menu_rename) {
                            Logger.debug("ShowListToolBarControl", "renameSelect: ");
                            List selectedItems = control.collectViewModel.getSelectedItems();
                            // Renaming needs exactly one selected item; zero or several only log
                            // an error.
                            if (selectedItems.size() != 1) {
                                Logger.error("ShowListToolBarControl", "renameSelect size error: "
                                        + selectedItems.size());
                            } else {
                                WorkSpaceItemEntity entity = control.collectViewModel.itemMap.get((String) selectedItems.get(0));
                                // The extension is cut only when a dot follows the first
                                // character: "notes.txt" becomes "notes", while ".profile", with
                                // its dot at index 0, keeps its full name.
                                int lastIndexOf = entity.item_name.lastIndexOf(".");
                                String itemName;
                                // strip the extension, except for items of type 7
                                if (lastIndexOf > 0 && entity.item_type != 7) {
                                    itemName = entity.item_name.substring(0, lastIndexOf);
                                } else {
                                    itemName = entity.item_name;
                                }
                                RenameDialog dialogBuilder = new RenameDialog(activity,
                                        StringIds.rename_item, new TaggedHolder(10, control, entity));
                                // An empty name gives 0; otherwise the name's length is passed
                                // along with the text.
                                dialogBuilder.setInitialText(!TextUtils.isEmpty(itemName) ? itemName.length() : 0,
                                        itemName);
                                control.dialog = dialogBuilder.create();
                                // The dialog is kept on the control and made non-cancelable, so
                                // Back and outside taps do not dismiss it.
                                control.dialog.setCancelable(false);
                                control.dialog.show();
                            }
                        } else if (itemId == ViewIds.collect_menu_create_new_group) {
                            Logger.debug("ShowListToolBarControl", "createNewGroupSelect: ");
                            List selectedIds = control.collectViewModel.getSelectedItems();
                            RenameDialog dialogBuilder = new RenameDialog(activity,
                                    StringIds.create_new_group,
                                    new GroupCreateCallback(control, (ArrayList) selectedIds, false));
                            // The new group starts with a name generated by FieldElement rather
                            // than an empty field.
                            String groupName = FieldElement.generateUniqueGroupName(activity);
                            dialogBuilder.setInitialText(!TextUtils.isEmpty(groupName) ? groupName.length() : 0,
                                    groupName);
                            control.dialog = dialogBuilder.create();
                            control.dialog.setCancelable(false);
                            control.dialog.show();
                        } else {
                            Logger.debug("ShowListToolBarControl", "do nothing");
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * set option onclick listener
     */
    public void setViewOptionsOnClickListener(View.OnClickListener listener) {
        // This method and updateFragmentViewModel do nothing until initToolBar has run.
        if (mToolBarControl != null) {
            mToolBarControl.setViewOptionsOnClickListener(listener);
        }
    }

    /**
     * update fragment view model
     */
    public void updateFragmentViewModel(ShowListViewModel viewModel) {
        if (mToolBarControl != null) {
            // Points the toolbar at the view model of the list fragment now shown.
            mToolBarControl.updateViewModel(viewModel);
        }
    }
}
