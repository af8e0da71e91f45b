/*
 * Drives the selection action menu of the collection list. The constructor looks up the share,
 * move, delete, rename and create-group items and removes those that do not fit the screen.
 * changeMenuStatus, updateMenuTitles and the update*Enabled methods then recompute enabled state
 * and titles from the selection held by recyclerView. clickMenuItem turns a click into a dialog or
 * activity launch, or into an asynchronous move query. recyclerView and selectionCallback are
 * public fields that callers must set first, and moveTask keeps a second move request from
 * starting while one is still running.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.export.manager.FileShareExportManager;
import com.hihonor.collectcenter.export.view.ShareExportActivity;
import com.hihonor.collectcenter.view.common.CollectBaseRecycleView;
import com.hihonor.collectcenter.view.common.DialogActivityUtils;
import com.hihonor.collectcenter.view.common.RenameDialogActivity;
import com.hihonor.collectcenter.view.drag.DragRuleHelper;
import com.hihonor.collectcenter.view.fullscreen.TransparentActivity;
import com.hihonor.collectcenter.view.main.FakeMainViewActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CollectMenuHelper {

    public final Menu menu;

    public final Context context;

    public final MenuItem shareItem;

    public final MenuItem moveItem;

    public final MenuItem deleteItem;

    public final MenuItem renameItem;

    public final MenuItem createGroupItem;

    /**
     * A null or empty value takes the top-level move path in clickMenuItem, while only a non-null
     * value removes create-group in the constructor. So an empty string keeps create-group but
     * still moves as if at top level.
     */
    public String folderUuid = null;

    /**
     * Holds the last move subscription. clickMenuItem checks isDisposed on it to reject
     * overlapping moves, and replaces it after each new subscribe.
     */
    public CallbackObserver moveTask;

    /**
     * Source of the current selection. updateRenameEnabled, updateCreateGroupEnabled and
     * updateMenuTitles dereference it without a null check, so it must be set before any of them
     * runs.
     */
    public CollectBaseRecycleView recyclerView;

    /**
     * In the shown code, only its null state is checked, as a precondition of clickMenuItem.
     */
    public WorkSpaceViewModel selectionCallback;

    /**
     * The share, rename and create-group items are used as soon as they are found, so the menu
     * must already contain them or construction fails with a null dereference.
     */
    public CollectMenuHelper(Menu menu, Context context, String folderUuid, boolean isFromPreview) {
        this.menu = menu;
        this.context = context;
        shareItem = menu.findItem(ViewIds.collect_share);
        shareItem.setTitle(StringResources2.share_or_export);
        moveItem = menu.findItem(ViewIds.collect_menu_move);
        deleteItem = menu.findItem(ViewIds.collect_delete);
        renameItem = menu.findItem(ViewIds.collect_menu_rename);
        createGroupItem = menu.findItem(ViewIds.collect_menu_create_new_group);
        createGroupItem.setTitle(StringResources2.create_new_group);
        // Create-group and rename are always placed in the overflow menu rather than shown as
        // actions.
        createGroupItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        renameItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.findItem(ViewIds.collect_preview_save);
        menu.findItem(ViewIds.collect_preview_copy);
        this.folderUuid = folderUuid;
        // The item is removed from the menu, but createGroupItem still holds it, so later
        // setEnabled or setTitle calls act on an item that is no longer shown.
        if (folderUuid != null) {
            menu.removeItem(ViewIds.collect_menu_create_new_group);
        }
        if (!isFromPreview) {
            menu.removeItem(ViewIds.collect_preview_save);
            menu.removeItem(ViewIds.collect_preview_copy);
        }
        MenuItem edit = menu.findItem(ViewIds.collect_menu_ai_edit);
        if (edit != null) {
            Boolean aiEditEnabled = ConfigStore.aiEditEnabled;
            // A null flag counts as disabled, so the plain edit title and status icon are used
            // unless aiEditEnabled is explicitly true.
            if (aiEditEnabled == null ? true : !aiEditEnabled) {
                edit.setTitle(StringResources2.edit);
                edit.setIcon(DrawableResourceIds.collect_toobar_status_edit);
            }
        }
        // On API level 34 and below, this replaces whatever the previous step set, whatever the
        // flag, and uses a different icon.
        if (null != edit && Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            edit.setTitle(StringResources2.edit);
            edit.setIcon(DrawableResourceIds.collect_ic_toobar_edit);
        }
        // With smart sets, move is hidden before it is removed, and moveItem keeps referring to
        // it; create-group is removed as well.
        if (CollectionContract.isSupportSmartSet()) {
            moveItem.setVisible(false);
            menu.removeItem(ViewIds.collect_menu_move);
            menu.removeItem(ViewIds.collect_menu_create_new_group);
        }

    }

    public void setMenuClickListener(MenuClickListener listener) {
    }

    /**
     * With isPreview (a screen that shows one item, TextPreviewActivity) only share and delete are
     * offered: the list's selection items are removed and share and delete are enabled.
     */
    public final void refresh(boolean isPreview) {
        if (!isPreview) {
            return;
        }
        menu.removeItem(ViewIds.collect_menu_move);
        menu.removeItem(ViewIds.collect_menu_rename);
        menu.removeItem(ViewIds.collect_menu_create_new_group);
        menu.removeItem(ViewIds.collect_menu_ai_edit);
        shareItem.setEnabled(true);
        deleteItem.setEnabled(true);
    }

    /**
     * Handles a click on one of the selection menu items.
     *
     * @param item the clicked menu item
     * @param fullScreenAdapter fullScreenAdapter
     */
    public final void clickMenuItem(MenuItem item, FullScreenAdapter fullScreenAdapter) {
        // All three must be set, otherwise the click is only logged and ignored.
        if (fullScreenAdapter == null || recyclerView == null || selectionCallback == null) {
            Logger4.info("CollectMenuHelper", "clickMenuItem error");
            return;
        }
        int itemId = item.getItemId();
        // Builds a flat export list. Type-7 entries are replaced by their child items, read
        // synchronously from the database on the calling thread, and other entries are added as
        // they are. Example: a selection of note A and a type-7 entry B with children C and D
        // gives [A, C, D]. A null selection still launches sharing with an empty list.
        if (itemId == ViewIds.collect_share) {
            ArrayList<NoteRecord> shareExportList = new ArrayList<>();
            ArrayList selectedItems = recyclerView.selectedItems;
            if (selectedItems != null) {
                Iterator iterator = selectedItems.iterator();
                while (iterator.hasNext()) {
                    NoteRecord note = (WorkSpaceItemEntity) iterator.next();
                    // folders are shared as their child items
                    if (note.item_type == 7) {
                        ArrayList<WorkSpaceItemEntity> nodeList =
                                (ArrayList<WorkSpaceItemEntity>) AppDatabase.getInstance(CollectCenterApplication.baseInstance).getDao13().getChildItems(
                                        note.item_uuid);
                        for (WorkSpaceItemEntity itemEntity : nodeList) {
                            shareExportList.add(itemEntity);
                        }
                    } else {
                        shareExportList.add(note);
                    }
                }
            }
            FileShareExportManager.getInstance().initShareExportInfo((List) shareExportList);
            // App switching is disabled before the share screen opens through the fake main view;
            // launchTransparentActivity does the same.
            ActivityLifecycleListener.getInstance().disableAppSwitch();
            Intent intent = new Intent(context, ShareExportActivity.class);
            FakeMainViewActivity.startFakeMainView(context, intent);
        } else if (itemId == ViewIds.collect_delete) {
            Logger4.info("CollectMenuHelper", "deleteSelect");
            // delCount counts every non-type-7 entry, and only those type-7 entries with no
            // children. Example: two notes, one non-empty type-7 entry and one empty type-7 entry
            // give 3. hasDistributed becomes true as soon as any selected entry has a non-empty
            // device_udid.
            int delCount = 0;
            boolean hasDistributed = false;
            Intent delIntent = new Intent();
            delIntent.setClassName(context.getPackageName(), DialogActivityUtils.class.getName());
            delIntent.putExtra("requestCode", 2);
            List<ExportData> dataList = recyclerView.getSelectedDataList(true);
            for (ExportData note : dataList) {
                if (note.item_type == 7) {
                    // an empty folder counts as one item
                    if (AppDatabase.getInstance(context).getDao13().getChildItems(note.uuid).isEmpty()) {
                        delCount += 1;
                    }
                } else {
                    delCount += 1;
                }
                if (!TextUtils.isEmpty(note.device_udid)) {
                    hasDistributed = true;
                }
            }
            delIntent.putExtra("delCount", delCount);
            delIntent.putExtra("hasDistributed", hasDistributed);
            // The dialog receives requestCode 2 together with the count and the distributed flag
            // as extras.
            CollectCenterUtils.startActivityInWindowMode(context, delIntent);
        } else if (itemId == ViewIds.collect_menu_move) {
            // Both move branches share the same two guards: an undisposed moveTask, and an empty
            // uuid list. At top level, items come from loadItemsAsync with MoveCallback mode 1;
            // inside a folder, they come from queryItemsAsync with mode 0.
            if (TextUtils.isEmpty(folderUuid)) {
                if (null != moveTask && !moveTask.isDisposed()) {
                    Logger4.warn("CollectMenuHelper", "moveSelect already has a task");
                    return;
                }
                List<String> uuidLst = recyclerView.getSelectUuids();
                if (uuidLst.isEmpty()) {
                    Logger4.warn("CollectMenuHelper", "moveDataCount error");
                    return;
                }
                Observable observable = CollectManager2.instance.loadItemsAsync(uuidLst);
                Action2 onComplete = FieldElement.onComplete;
                ErrorConsumer onError = FieldElement.onError;
                CallbackObserver disposable =
                        new CallbackObserver(new MoveCallback(this, 1), onError, onComplete);
                observable.subscribe(disposable);
                // Storing the subscription is what lets the guard above reject a second move click
                // while this one is still running.
                moveTask = disposable;
            } else {
                if (null != moveTask && !moveTask.isDisposed()) {
                    Logger4.warn("CollectMenuHelper", "moveSelectInFolder already has a task");
                    return;
                }
                List<String> uuidLst = recyclerView.getSelectUuids();
                if (uuidLst.isEmpty()) {
                    Logger4.warn("CollectMenuHelper", "moveDataCount error");
                    return;
                }
                Observable observable = CollectManager2.instance.queryItemsAsync(uuidLst);
                Action2 onComplete = FieldElement.onComplete;
                ErrorConsumer onError = FieldElement.onError;
                CallbackObserver disposable =
                        new CallbackObserver(new MoveCallback(this, 0), onError, onComplete);
                observable.subscribe(disposable);
                moveTask = disposable;
            }
        } else if (itemId == ViewIds.collect_menu_rename) {
            Intent renameIntent = new Intent();
            renameIntent.setClassName(context.getPackageName(), RenameDialogActivity.class.getName());
            // The rename dialog receives requestCode 100 and the single selected entry under the
            // key "exportData".
            renameIntent.putExtra("requestCode", 100);
            renameIntent.putExtra("exportData", recyclerView.getSelectedDataForRaname());
            CollectCenterUtils.startActivityInWindowMode(context, renameIntent);
        } else if (itemId == ViewIds.collect_menu_create_new_group) {
            menuCreateGroup();
        } else {
            Logger4.info("CollectMenuHelper", "do nothing");
        }
    }

    // opens the dialog for creating a new group
    private void menuCreateGroup() {
        Logger4.info("CollectMenuHelper", "menuCreateGroup");
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), DialogActivityUtils.class.getName());
        intent.putExtra("requestCode", 1);
        CollectCenterUtils.startActivityInWindowMode(context, intent);
    }

    /**
     * Opens TransparentActivity with the given file paths and type_tag 101, after disabling app
     * switching.
     */
    public final void launchTransparentActivity(ArrayList<String> paths) {
        Intent intent = new Intent();
        intent.setClass(context, TransparentActivity.class);
        intent.putExtra("filePathList", paths);
        intent.putExtra("type_tag", 101);
        ActivityLifecycleListener.getInstance().disableAppSwitch();
        CollectCenterUtils.startActivityInWindowMode(context, intent);
    }

    /**
     * Updates the enabled state of the menu items for the current selection.
     *
     * @param iadapter the list holding the selection
     */
    public void changeMenuStatus(CollectBaseRecycleView iadapter) {
        // Works in three passes: base enablement from the selection size, then the
        // type-7/sub_type-1 override, then the parent_uuid "1" check. The later passes only
        // disable items, so they must run after the first pass, which may enable them. Example:
        // one selected note whose parent_uuid is "1" first gets move enabled, then disabled by the
        // third pass.
        if (menu == null || iadapter == null) {
            return;
        }
        // With select-all, delete and share are enabled even when the selected list is empty, and
        // move is enabled only when hasSelectedUuidItem is false.
        if (iadapter.getIsAllSelect()) {
            if (moveItem != null) {
                if (iadapter.hasSelectedUuidItem()) {
                    moveItem.setEnabled(false);
                } else {
                    moveItem.setEnabled(true);
                }
            }
            deleteItem.setEnabled(true);
            shareItem.setEnabled(true);
            // updateRenameEnabled reads this.recyclerView rather than iadapter, so the two must
            // refer to the same list for rename to match this selection.
            updateRenameEnabled();
        } else {
            if (iadapter.getSelectedDataList(true).size() > 0) {
                if (moveItem != null) {
                    if (iadapter.hasSelectedUuidItem()) {
                        moveItem.setEnabled(false);
                    } else {
                        moveItem.setEnabled(true);
                    }
                }
                deleteItem.setEnabled(true);

                shareItem.setEnabled(true);
                updateRenameEnabled();
            } else {
                // With nothing selected, all items except create-group are disabled here;
                // create-group is handled by updateCreateGroupEnabled.
                shareItem.setEnabled(false);
                if (moveItem != null) {
                    moveItem.setEnabled(false);
                }
                deleteItem.setEnabled(false);
                renameItem.setEnabled(false);
            }
        }
        // a selected folder of sub type 1 disables move, create group, rename and delete
        List<ExportData> selectedList = iadapter.getSelectedDataList(true);
        if (selectedList.size() > 0) {
            for (ExportData exportData : selectedList) {
                if (exportData.item_type == 7 && exportData.sub_type == 1) {
                    if (moveItem != null) {
                        moveItem.setEnabled(false);
                    }
                    createGroupItem.setEnabled(false);
                    renameItem.setEnabled(false);
                    deleteItem.setEnabled(false);
                    break;
                }
            }
        }
        List<ExportData> list = iadapter.getSelectedDataList(true);
        if (list.size() > 0) {
            for (ExportData exportData : list) {
                String parentUuid = exportData.parent_uuid;
                if (TextUtils.equals(parentUuid, "1")) {
                    if (moveItem != null) {
                        moveItem.setEnabled(false);
                    }
                    break;
                }
            }
        }
    }

    public final void updateCreateGroupEnabled() {
        List<ExportData> selectedList = recyclerView.getSelectedDataList(false);
        boolean isFolderType = false;
        for (ExportData exportData : selectedList) {
            if (exportData.item_type == 7) {
                isFolderType = true;
                break;
            }
        }
        int selectCount = selectedList.size();
        // Create-group is enabled only when at least one entry is selected, none has type 7, and
        // hasSelectedUuidItem is false. Example: two notes give enabled; a note plus a type-7
        // entry gives disabled.
        if (selectCount <= 0 || isFolderType || recyclerView.hasSelectedUuidItem()) {
            createGroupItem.setEnabled(false);
        } else {
            createGroupItem.setEnabled(true);
        }
    }

    public final void updateRenameEnabled() {
        List<ExportData> selectedList = recyclerView.getSelectedDataList(false);
        int selectCount = selectedList.size();
        // only a single selected item can be renamed
        if (selectCount == 1) {
            ExportData second = selectedList.get(0);
            // && binds tighter than ||, so a type-1 item qualifies on its own, while any other
            // type must pass both DragRuleHelper checks. Example: one type-1 item gives enabled;
            // two selected items always give disabled.
            boolean isNoteOrMaterialFolder = DragRuleHelper.isMaterialFolderType(second.item_type)
                && DragRuleHelper.isSupportRename(second.item_type, second.sub_type)
                || second.item_type == 1;
            if (isNoteOrMaterialFolder) {
                renameItem.setEnabled(true);
            } else {
                renameItem.setEnabled(false);
            }
        } else {
            renameItem.setEnabled(false);
        }
    }

    public final void updateMenuTitles(int selectDataCount) {
        // A count of zero or less restores the plain titles. A positive count is formatted into
        // the count-bearing strings, so 3 produces the float_share_or_export text formatted with
        // 3.
        if (selectDataCount <= 0) {
            shareItem.setTitle(StringResources2.share_or_export);
            if (null != moveItem) {
                moveItem.setTitle(StringResources2.menu_move);
            }
            deleteItem.setTitle(StringResources2.menu_delete);
            createGroupItem.setTitle(StringResources2.create_new_group);
        } else {
            String shareTitle =
                    context.getResources().getString(StringResources2.float_share_or_export,
                            selectDataCount);
            shareItem.setTitle(shareTitle);
            if (null != moveItem) {
                String titleMove =
                        context.getResources().getString(StringResources2.float_menu_move, selectDataCount);
                moveItem.setTitle(titleMove);
            }
            String titleDelete =
                    context.getResources().getString(StringResources2.float_menu_delete,
                            selectDataCount);
            deleteItem.setTitle(titleDelete);
            String titleCreateGroup =
                    context.getResources().getString(StringResources2.float_create_new_group,
                            selectDataCount);
            createGroupItem.setTitle(titleCreateGroup);
        }
        // Only the custom CollectMenuItem exposes a text view whose size can be set.
        if (shareItem instanceof CollectMenuItem) {
            String currentLanguage = "";
            // The locale list is checked for emptiness and for a null first entry; in either case
            // currentLanguage stays empty and the 8f size is used.
            if (context.getResources().getConfiguration().getLocales().size() > 0
                && context.getResources().getConfiguration().getLocales().get(0) != null) {
                currentLanguage = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
            }
            // languages ending with "bo" get a smaller text size
            boolean isBoLanguage = currentLanguage.endsWith("bo");
            if (isBoLanguage) {
                TextView titleView = ((CollectMenuItem) shareItem).textView;
                if (titleView != null) {
                    titleView.setTextSize(6f);
                }
            } else {
                TextView titleView = ((CollectMenuItem) shareItem).textView;
                if (titleView != null) {
                    titleView.setTextSize(8f);
                }
            }
        }
        // Titles change with the count, so rename and create-group enablement are refreshed at the
        // same time from recyclerView.
        updateRenameEnabled();
        updateCreateGroupEnabled();
    }
}
