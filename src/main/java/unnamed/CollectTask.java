/*
 * Runs one of several background jobs chosen by the integer kind, using four untyped argument
 * slots that each branch casts back to the types it expects. The jobs are: saving a captured item
 * list, showing an app-update dialog, moving items into a folder, renaming every item stored under
 * a media URI, deleting schedule mappings, reporting an analytics event, uploading feature-switch
 * states, running text detection, and checking whether a preview's source files still exist.
 * Whoever builds a task must fill the slots in the order and with the types its kind casts to. A
 * mismatch only shows up as a ClassCastException when run executes, usually on a worker thread.
 * Branches that need the UI hand their result to the main thread themselves, so run itself can be
 * called from any thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.common.DialogActivityUtils;
import com.hihonor.collectcenter.view.preview.PreviewActivity;
import com.hihonor.mcs.intelligence.visionkit.api.InfoExtractor;
import com.hihonor.mcs.intelligence.visionkit.data.VisionImage;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import androidx.room.RoomDatabase;

/**
 * Runnable that performs one of several background tasks, selected by {@code kind},
 * using up to four captured arguments.
 */
    public final class CollectTask implements Runnable {
    /**
     * Selects the branch in run. Kinds 0 to 8 and 11 have cases here; any other value makes run
     * return without doing anything.
     */
    public final int kind;
    /**
     * The four slots have no fixed meaning; each kind gives them one. Kind 2, for example, expects
     * a CollectManager2, the target folder uuid, an ArrayList of selected item uuids and the
     * folder name, in that order.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * kind is the last parameter even though it is stored first, so callers list the four
     * arguments in slot order and then the kind.
     */
    public CollectTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Dispatches on kind; a kind without a case does nothing. Several branches do blocking database or network work. Those that touch the UI move
     * to the main thread themselves through runOnUiThread or a main-looper Handler.
     */
    @Override // java.lang.Runnable
    public final void run() {
        // Used only by kind 11 as a 0/1 flag. It is turned into a boolean when the result is
        // posted to the UI.
        int checkOriginFilesExist;
        switch (this.kind) {
            case 0:
                final AnnotationManager annotationManager = (AnnotationManager) this.first;
                // The result of getClass() is unused. The call only makes a null first slot fail
                // here with a NullPointerException. The same pattern appears in the other
                // branches.
                annotationManager.getClass();
                Context context = (Context) this.second;
                ArrayList list = (ArrayList) this.third;
                WorkSpaceItemEntity workSpaceItemEntity = (WorkSpaceItemEntity) this.fourth;
                // The list and its owning entity are written inside one Room transaction, so the
                // writes done by BackgroundTask6 either all land or none do.
                AppDatabase.getInstance(context).runInTransaction(new BackgroundTask6(list, workSpaceItemEntity, context, 4));
                // The permission result is computed once and used twice: it gates the summary
                // fetch below and is passed to the delayed task, so both see the same answer.
                boolean checkTipsAndAllPermission = PermissionUtils.checkTipsAndAllPermission(context);
                // A document summary is fetched only when the global forceMode flag is set and
                // permissions are granted. If either is false, this step is skipped and the
                // delayed task still runs.
                if (CollectionContract.forceMode && checkTipsAndAllPermission) {
                    MultiModalExtractionManager.fetchDocumentSummary(context, list, false);
                }
                // The follow-up is posted to the main looper 50 ms later rather than run inline,
                // because this code runs off the UI thread.
                new Handler(Looper.getMainLooper()).postDelayed(new DispatchTask2(list, checkTipsAndAllPermission, context), 50L);
                return;
            case 1:
                AppUpdateCallback appUpdateCallback = (AppUpdateCallback) this.first;
                appUpdateCallback.getClass();
                Activity activity = (Activity) this.second;
                // A dialog cannot be attached to an activity that is finishing or destroyed, so
                // the update prompt is dropped rather than shown.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // The false flag here contrasts with kind 5, which passes true. The String in the
                // fourth slot goes to AutoCheckUpdateCallback together with the callback.
                UpdateDialogUtils.showUpdateDialog(activity, false, (AppResponseInfo) this.third, new AutoCheckUpdateCallback(appUpdateCallback, (String) this.fourth));
                return;
            case 2:
                AppDatabase appDatabase = ((CollectManager2) this.first).database;
                String folderUuid = (String) this.second;
                // A null lookup means the folder row does not exist yet. In that case a new folder
                // is created and the selected items are moved into it in bulk.
                NoteRecord findByUuid = ((WorkSpaceItemDaoImpl) appDatabase.getDao13()).findByUuid(folderUuid);
                ArrayList selectedItems = (ArrayList) this.third;
                if (findByUuid == null) {
                    WorkSpaceItemEntity folderEntity = new WorkSpaceItemEntity();
                    PwsDeviceRecord currentWorkSpace = ((WorkSpaceDao_Impl) appDatabase.getDao12()).getCurrentWorkSpace();
                    // With no current workspace, the new folder gets an empty pws_uuid instead of
                    // failing.
                    if (currentWorkSpace == null) {
                        folderEntity.pws_uuid = "";
                    } else {
                        folderEntity.pws_uuid = currentWorkSpace.pws_uuid;
                    }
                    folderEntity.item_uuid = folderUuid;
                    // Type 7 marks a folder; the branch below uses the same value to tell folders
                    // apart from other selected items.
                    folderEntity.item_type = 7;
                    folderEntity.item_name = (String) this.fourth;
                    // The count is taken from the size of the selected list, before the uuids are
                    // collected into a HashSet for the move.
                    folderEntity.folder_count = selectedItems.size();
                    EmptyHolder.defaultInstance.getClass();
                    WorkSpaceItemRepository.insertItem(folderEntity);
                    ((WorkSpaceItemDaoImpl) appDatabase.getDao13()).moveItemsToParent(folderEntity.item_uuid, new HashSet(selectedItems));
                    return;
                }
                // The folder already exists: the selected rows are loaded so that each one can be
                // judged on its own.
                List<WorkSpaceItemEntity> findItemsByEntities = ((WorkSpaceItemDaoImpl) appDatabase.getDao13()).findItemsByUuids(selectedItems);
                int movedCount = 0;
                ArrayList movedItems = new ArrayList();
                for (WorkSpaceItemEntity item : findItemsByEntities) {
                    // Folders are never nested, and items already in the target are left alone.
                    // Example: three selected rows (one note already in the folder, one note
                    // elsewhere, one folder) give movedCount = 1.
                    if (item.item_type != 7 && !item.parent_uuid.equals(findByUuid.item_uuid)) {
                        item.parent_uuid = findByUuid.item_uuid;
                        // Each moved row is marked dirty and timestamped before it is written.
                        item.mDirty = 1;
                        item.update_time = System.currentTimeMillis();
                        movedItems.add(item);
                        movedCount++;
                    }
                }
                // The batch write and the search-index update run only when at least one row
                // changed.
                if (!movedItems.isEmpty()) {
                    ((WorkSpaceItemDaoImpl) appDatabase.getDao13()).handleItemsInTransaction(movedItems);
                    // The search side gets the set produced from the moved items by
                    // FunctionDispatcher(20), only after the database write has succeeded.
                    CollectCenterApplication.baseInstance.updateParentForSearch(new HashSet((Collection) movedItems.stream().map(new FunctionDispatcher(20)).collect(Collectors.toList())));
                }
                ArrayList folders = new ArrayList();
                for (WorkSpaceItemEntity item : findItemsByEntities) {
                    if (item.item_type == 7) {
                        folders.add(item);
                    }
                }
                // Selected folders other than the target are deleted by uuid rather than nested.
                // If the target itself was among the selection, it is kept.
                if (!folders.isEmpty()) {
                    Iterator it = folders.iterator();
                    while (it.hasNext()) {
                        WorkSpaceItemEntity otherFolder = (WorkSpaceItemEntity) it.next();
                        if (!otherFolder.item_uuid.equals(findByUuid.item_uuid)) {
                            ((WorkSpaceItemDaoImpl) appDatabase.getDao13()).deleteByUuid2(otherFolder.item_uuid);
                        }
                    }
                }
                ((WorkSpaceItemDaoImpl) appDatabase.getDao13()).updateFolderCount(findByUuid.folder_count + movedCount, findByUuid.item_uuid);
                return;
            case 3:
                AppDatabase itemDatabase = ((CollectManager2) this.first).database;
                String uriString = ((Uri) this.second).toString().replace("external_primary", "external");
                WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) itemDatabase.getDao13();
                workSpaceItemDaoImpl.getClass();
                // This acquires a pooled Room query with one bind argument, for the uri value.
                RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(1, "SELECT * FROM workspace_item WHERE uri = ?");
                if (uriString == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, uriString);
                }
                RoomDatabase roomDatabase = workSpaceItemDaoImpl.database;
                // Room's check that this blocking read is not issued from inside a suspending
                // transaction on the current thread.
                roomDatabase.assertNotSuspendingTransaction();
                Cursor queryCursor = AppUtils.queryCursor(roomDatabase, acquire);
                ArrayList entities;
                try {
                    // Column positions are resolved by name once, before the loop.
                    // getColumnIndexOrThrow throws if a column is missing, so a table without one
                    // of these columns fails here instead of reading the wrong data.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "_id");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "uuid");
                    int pwsUuidIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "pws_uuid");
                    int itemTypeIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "item_type");
                    int subItemTypeIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "sub_item_type");
                    int itemNameIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "item_name");
                    int parentUuidIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "parent_uuid");
                    int positionIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "position");
                    int folderCountIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "folder_count");
                    int pathIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "path");
                    int uriIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "uri");
                    int textIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "text");
                    int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "update_time");
                    int fromTypeIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "from_type");
                    int fromPkgIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "from_pkg");
                    int fromDescIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "from_desc");
                    int hashcodeIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "hashcode");
                    int existIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "exist");
                    int markIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "mark");
                    int isDeleteIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "is_delete");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "status");
                    int deviceUdidIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "device_udid");
                    int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "thumbnail");
                    int thumbnail2Index = CursorUtil.getColumnIndexOrThrow(queryCursor, "thumbnail2");
                    int dirtyIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "dirty");
                    int indexTimeIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "index_time");
                    int pinnedTopIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "pinned_top");
                    int hideIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "hide");
                    int noteUuidIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "note_uuid");
                    int ratioIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "ratio");
                    int extraJsonIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "extra_json");
                    int hasNoteIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "has_note");
                    int createTimeIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "create_time");
                    int fromActivityIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "from_activity");
                    int categoryIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "category");
                    int labelIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "label");
                    int requestCollectionIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "request_collection");
                    int rawUserDataIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "rawUserData");
                    int relateUuidIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "relateUuid");
                    int billsIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "bills");
                    int structInfoIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "struct_info");
                    int appUidIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "app_uid");
                    // The list is presized to the cursor's row count, so adding rows does not
                    // reallocate it.
                    int count = queryCursor.getCount();
                    entities = new ArrayList(count);
                    // Each row becomes one entity. Every text column is checked with isNull first,
                    // so SQL NULL is kept as a Java null. Numeric columns are read directly.
                    while (queryCursor.moveToNext()) {
                        WorkSpaceItemEntity entity = new WorkSpaceItemEntity();
                        entity.id = queryCursor.getLong(idIndex);
                        if (queryCursor.isNull(uuidIndex)) {
                            entity.item_uuid = null;
                        } else {
                            entity.item_uuid = queryCursor.getString(uuidIndex);
                        }
                        if (queryCursor.isNull(pwsUuidIndex)) {
                            entity.pws_uuid = null;
                        } else {
                            entity.pws_uuid = queryCursor.getString(pwsUuidIndex);
                        }
                        entity.item_type = queryCursor.getInt(itemTypeIndex);
                        entity.sub_item_type = queryCursor.getInt(subItemTypeIndex);
                        if (queryCursor.isNull(itemNameIndex)) {
                            entity.item_name = null;
                        } else {
                            entity.item_name = queryCursor.getString(itemNameIndex);
                        }
                        if (queryCursor.isNull(parentUuidIndex)) {
                            entity.parent_uuid = null;
                        } else {
                            entity.parent_uuid = queryCursor.getString(parentUuidIndex);
                        }
                        entity.position = queryCursor.getLong(positionIndex);
                        entity.folder_count = queryCursor.getInt(folderCountIndex);
                        if (queryCursor.isNull(pathIndex)) {
                            entity.path = null;
                        } else {
                            entity.path = queryCursor.getString(pathIndex);
                        }
                        if (queryCursor.isNull(uriIndex)) {
                            entity.uri = null;
                        } else {
                            entity.uri = queryCursor.getString(uriIndex);
                        }
                        if (queryCursor.isNull(textIndex)) {
                            entity.text = null;
                        } else {
                            entity.text = queryCursor.getString(textIndex);
                        }
                        entity.update_time = queryCursor.getLong(updateTimeIndex);
                        entity.from_type = queryCursor.getInt(fromTypeIndex);
                        if (queryCursor.isNull(fromPkgIndex)) {
                            entity.from_pkg = null;
                        } else {
                            entity.from_pkg = queryCursor.getString(fromPkgIndex);
                        }
                        if (queryCursor.isNull(fromDescIndex)) {
                            entity.from_desc = null;
                        } else {
                            entity.from_desc = queryCursor.getString(fromDescIndex);
                        }
                        if (queryCursor.isNull(hashcodeIndex)) {
                            entity.hashcode = null;
                        } else {
                            entity.hashcode = queryCursor.getString(hashcodeIndex);
                        }
                        entity.exist = queryCursor.getInt(existIndex);
                        if (queryCursor.isNull(markIndex)) {
                            entity.mark = null;
                        } else {
                            entity.mark = queryCursor.getString(markIndex);
                        }
                        entity.is_delete = queryCursor.getInt(isDeleteIndex);
                        entity.status = queryCursor.getInt(statusIndex);
                        if (queryCursor.isNull(deviceUdidIndex)) {
                            entity.device_udid = null;
                        } else {
                            entity.device_udid = queryCursor.getString(deviceUdidIndex);
                        }
                        if (queryCursor.isNull(thumbnailIndex)) {
                            entity.thumbnail = null;
                        } else {
                            entity.thumbnail = queryCursor.getString(thumbnailIndex);
                        }
                        if (queryCursor.isNull(thumbnail2Index)) {
                            entity.thumbnail2 = null;
                        } else {
                            entity.thumbnail2 = queryCursor.getString(thumbnail2Index);
                        }
                        entity.mDirty = queryCursor.getInt(dirtyIndex);
                        entity.mIndexTime = queryCursor.getLong(indexTimeIndex);
                        entity.mPinnedTop = queryCursor.getLong(pinnedTopIndex);
                        entity.mHide = queryCursor.getLong(hideIndex);
                        if (queryCursor.isNull(noteUuidIndex)) {
                            entity.note_uuid = null;
                        } else {
                            entity.note_uuid = queryCursor.getString(noteUuidIndex);
                        }
                        entity.ratio = queryCursor.getFloat(ratioIndex);
                        if (queryCursor.isNull(extraJsonIndex)) {
                            entity.mExtraJson = null;
                        } else {
                            entity.mExtraJson = queryCursor.getString(extraJsonIndex);
                        }
                        entity.has_note = queryCursor.getInt(hasNoteIndex);
                        entity.create_time = queryCursor.getLong(createTimeIndex);
                        if (queryCursor.isNull(fromActivityIndex)) {
                            entity.from_activity = null;
                        } else {
                            entity.from_activity = queryCursor.getString(fromActivityIndex);
                        }
                        if (queryCursor.isNull(categoryIndex)) {
                            entity.category = null;
                        } else {
                            entity.category = queryCursor.getString(categoryIndex);
                        }
                        if (queryCursor.isNull(labelIndex)) {
                            entity.label = null;
                        } else {
                            entity.label = queryCursor.getString(labelIndex);
                        }
                        entity.request_collection = queryCursor.getInt(requestCollectionIndex);
                        if (queryCursor.isNull(rawUserDataIndex)) {
                            entity.rawUserData = null;
                        } else {
                            entity.rawUserData = queryCursor.getString(rawUserDataIndex);
                        }
                        if (queryCursor.isNull(relateUuidIndex)) {
                            entity.relatedUuid = null;
                        } else {
                            entity.relatedUuid = queryCursor.getString(relateUuidIndex);
                        }
                        if (queryCursor.isNull(billsIndex)) {
                            entity.bills = null;
                        } else {
                            entity.bills = queryCursor.getString(billsIndex);
                        }
                        if (queryCursor.isNull(structInfoIndex)) {
                            entity.struct_info = null;
                        } else {
                            entity.struct_info = queryCursor.getString(structInfoIndex);
                        }
                        entity.app_uid = queryCursor.getInt(appUidIndex);
                        entities.add(entity);
                    }
                } finally {
                    queryCursor.close();
                    acquire.release();
                }
                // No stored row matches the normalized URI, so nothing is renamed.
                if (entities.isEmpty()) {
                    Logger4.warn("CollectManager", "no entity, return");
                    return;
                }
                Logger4.warn("CollectManager", "entity.size:" + entities.size());
                // Every row sharing the URI gets the same new name (third slot) and path (fourth
                // slot). The rows are updated one at a time, not in a single transaction.
                Iterator entityIterator = entities.iterator();
                while (entityIterator.hasNext()) {
                    WorkSpaceItemEntity matched = (WorkSpaceItemEntity) entityIterator.next();
                    matched.item_name = (String) this.third;
                    matched.path = (String) this.fourth;
                    matched.mDirty = 1;
                    matched.update_time = System.currentTimeMillis();
                    ((WorkSpaceItemDaoImpl) itemDatabase.getDao13()).update(matched);
                }
                return;
            case 4:
                AppDatabase mappingDatabase = ((CollectManager2) this.first).database;
                String itemSetId = (String) this.second;
                ((ItemSetDao) mappingDatabase.getDao4()).updateRule(System.currentTimeMillis(), itemSetId);
                ArrayList itemList = (ArrayList) this.third;
                // The same id list drives all three deletions, so the calendar, the schedule table
                // and the mappings stay aligned.
                CalendarUtils.deleteCalendarAndUpdateMemorySchedule(itemList);
                mappingDatabase.getDao11().deleteByScheduleIds(itemList);
                ((AtomicInteger) this.fourth).set(((ItemSetMappingDao) mappingDatabase.getDao5()).deleteMappings(itemSetId, itemList));
                return;
            case 5:
                ((AuthHolder) this.first).getClass();
                // Unlike kind 1, this path does not check whether the activity is finishing. It
                // passes true and wraps the fourth slot in a ForwardingWriter as the dialog
                // callback.
                ForwardingWriter forwardingWriter = new ForwardingWriter((ActivityContextHolder) this.fourth, 1);
                UpdateDialogUtils.showUpdateDialog((FragmentActivity) this.second, true, (AppResponseInfo) this.third, forwardingWriter);
                return;
            case 6:
                // A LinkedHashMap keeps the keys in insertion order: the four given values first,
                // then four session-related keys sent as empty strings.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                linkedHashMap.put("recordType", (String) this.first);
                linkedHashMap.put("packageName", (String) this.second);
                linkedHashMap.put("platformName", (String) this.third);
                linkedHashMap.put("codeType", (String) this.fourth);
                linkedHashMap.put("sessionId", "");
                linkedHashMap.put("dialogId", "");
                linkedHashMap.put("intentId", "");
                linkedHashMap.put("interactionId", "");
                // Version info is added after the fixed keys, just before the event is reported
                // under a fixed event id.
                DataReportUtils.addVersionInfo(linkedHashMap);
                HaReportUtil.getInstance().getClass();
                HaReportUtil.report("88140030301", linkedHashMap);
                return;
            case 7:
                ServiceSwitchManager permissionManager = (ServiceSwitchManager) this.first;
                permissionManager.getClass();
                Activity enhanceActivity = (Activity) this.second;
                // An empty user id means no account is signed in. In that case the switch states
                // are only applied locally.
                String userIdIfLogin = CommonUtils4.getUserIdIfLogin(enhanceActivity);
                List switchStates = (List) this.third;
                EnhanceCallback enhanceCallback = (EnhanceCallback) this.fourth;
                if (TextUtils.isEmpty(userIdIfLogin)) {
                    Logger4.info("EnhanceUtils", "userId is empty");
                    // The one-element array gives the collector a flag it can set. In this branch
                    // the flag is never read afterwards.
                    boolean[] emptyUserChanged = new boolean[1];
                    emptyUserChanged[0] = false;
                    switchStates.forEach(new EnhanceStateCollector(emptyUserChanged, System.currentTimeMillis()));
                    if (enhanceCallback == null || enhanceActivity == null) {
                        return;
                    }
                    // The callback is run on the UI thread through DeferredTaskRunner only when
                    // both the callback and the activity are present.
                    enhanceActivity.runOnUiThread(new DeferredTaskRunner(enhanceCallback, 19));
                    return;
                }
                // One timestamp is shared by both uploads and by the local update, so all three
                // record the same moment.
                long currentTimeMillis = System.currentTimeMillis();
                ArrayList stateList = new ArrayList();
                ArrayList changeList = new ArrayList();
                // DispatchingConsumer sorts each switch into stateList, changeList, or both, which
                // feed the two separate uploads.
                switchStates.forEach(new DispatchingConsumer(10, stateList, changeList));
                boolean statesUploaded;
                // An empty state list is treated as a successful upload, so the device-level
                // upload can still go ahead.
                if (!stateList.isEmpty()) {
                    statesUploaded = CloudClientUtil.submitCloudAppSwitchState(currentTimeMillis, userIdIfLogin, stateList);
                } else {
                    statesUploaded = true;
                }
                if (!statesUploaded) {
                    // On failure, a connection-error toast is shown and the callback gets false.
                    // Both run on the UI thread, and the local state is not touched.
                    enhanceActivity.runOnUiThread(new ConnectErrorToast(0, enhanceActivity));
                    if (enhanceCallback != null) {
                        enhanceActivity.runOnUiThread(new DeferredUiAction(enhanceCallback, false, 2));
                    }
                    return;
                } else if (!changeList.isEmpty() ? !CloudClientUtil.submitDeviceAppSwitchState(currentTimeMillis, userIdIfLogin, changeList) : !statesUploaded) {
                    enhanceActivity.runOnUiThread(new ConnectErrorToast(0, enhanceActivity));
                    if (enhanceCallback != null) {
                        enhanceActivity.runOnUiThread(new DeferredUiAction(enhanceCallback, false, 2));
                    }
                    return;
                }
                // The changed flag collected here is what the callback receives, telling the UI
                // whether any local state actually changed.
                boolean[] changed = {false};
                switchStates.forEach(new EnhanceStateCollector(changed, currentTimeMillis));
                boolean stateChanged = changed[0];
                if (enhanceCallback != null && enhanceActivity != null) {
                    enhanceActivity.runOnUiThread(new DeferredUiAction(enhanceCallback, stateChanged, 2));
                }
                ArrayList firstStatusList = new ArrayList();
                ArrayList secondStatusList = new ArrayList();
                // Two status lists are built from the same switches and passed to changeStatus
                // along with "1" or "0" from the enhanced-ability switch. The result is only
                // logged.
                switchStates.forEach(new ConsumerAdapter(enhanceActivity, firstStatusList, secondStatusList, 0));
                Logger4.debug("EnhanceUtils", "submitSwitchState changeStatus result = "
                        + DialogActivityUtils.changeStatus(enhanceActivity, firstStatusList, secondStatusList, SystemUtils.isEnhancedAbilitySwitchOn(enhanceActivity) ? "1" : "0"));
                return;
            case 8:
                // This branch only forwards the extractor, latch, image and options bundle to
                // InfoExtractor, in that order.
                InfoExtractor.runExtractTextDetect((InfoExtractor) this.first, (CountDownLatch) this.second, (VisionImage) this.third, (Bundle) this.fourth);
                return;
            case 11:
                PreviewActivity previewActivity = (PreviewActivity) this.first;
                NoteRecord noteRecord = previewActivity.mCurrentEntity;
                // Without a current entity, the preview is reported as having no source files.
                if (noteRecord == null) {
                    Logger4.info("PreviewActivity", "checkOriginFileExist return, mCurrentEntity is null.");
                    checkOriginFilesExist = 0;
                } else {
                    int itemType = noteRecord.item_type;
                    // Types 6 and 13 are first looked up again by uuid, because their row may have
                    // been marked deleted after the preview opened.
                    if (itemType != 6 && itemType != 13) {
                        checkOriginFilesExist = AppUtils4.checkOriginFilesExist(previewActivity.mCurrentEntity) ? 1 : 0;
                    } else {
                        NoteRecord currentRecord = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(previewActivity).getDao13()).findByUuid(previewActivity.mCurrentItemUuid);
                        // A missing row falls through to the file check. Only a row with is_delete
                        // equal to 1 short-circuits to "not found".
                        if (currentRecord == null || currentRecord.is_delete != 1) {
                            checkOriginFilesExist = AppUtils4.checkOriginFilesExist(previewActivity.mCurrentEntity) ? 1 : 0;
                        } else {
                            Logger4.warn("PreviewActivity", "file is not exit.");
                            checkOriginFilesExist = 0;
                        }
                    }
                }
                // The activity is held through a WeakReference, so this background check does not
                // keep it alive. If it has been collected, the result is dropped.
                Activity hostActivity = (Activity) ((WeakReference) this.second).get();
                if (hostActivity != null) {
                    // The 0/1 flag becomes a boolean here and is delivered on the UI thread,
                    // together with the third- and fourth-slot objects.
                    hostActivity.runOnUiThread(new DispatchRunnable5(hostActivity, (TaskRunnable4) this.third, (MaintenanceTask) this.fourth, checkOriginFilesExist != 0, 4));
                    return;
                }
                return;
            // Kinds 9, 10 and 12 to 14 (library internals) and the default branch (no kind builds
            // it) were moved aside, out of the build (see README).
        }
    }
}
