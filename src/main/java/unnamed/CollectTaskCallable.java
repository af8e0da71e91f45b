/*
 * Runs one of several workspace-item jobs on a list of item uuids, picked by the task type given
 * to the constructor, so the job can be handed to an executor as a Callable. The query branches
 * return item entities, and two of them regroup the rows by the input order through
 * CollectManager2.orderItemsByParent. The delete branch removes rows together with their files,
 * attachments, notes and annotations, then posts search-index, report and folder-count updates.
 * Another branch passes items to RecycleBinUtil and clears express and donated data, and the
 * default branch restores items and refreshes memory data. The result may be a list, a Boolean or
 * a Pair, so callers must cast it to match the task type they chose.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.fileprovider.FileProviderManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;

public final class CollectTaskCallable implements Callable {
    // Selects which collect task call() runs.
    public final int taskType;
    /**
     * Supplies the database for cases 0, 2, 3 and 5 and for part of case 4 and the default branch;
     * case 1 uses only AppDatabase.getInstance with the application context.
     */
    public final CollectManager2 collectManager;
    /**
     * The item uuids every branch works on. Case 2 also uses the same values as parent uuids, and
     * in cases 0 and 2 the order of this list decides the order of the result.
     */
    public final ArrayList uuidList;

    /**
     * Stores the arguments as given, with no copy, where i is the task type, so a caller that
     * changes the list before call() runs changes what the task sees.
     */
    public CollectTaskCallable(CollectManager2 collectManager, ArrayList arrayList, int i) {
        this.taskType = i;
        this.collectManager = collectManager;
        this.uuidList = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Boolean bool;
        // Loop index, used only by case 5.
        int i = 0;
        ArrayList arrayList = this.uuidList;
        CollectManager2 collectManager = this.collectManager;
        switch (this.taskType) {
            case 0:
                // Fetches the children of the given parents in one DAO call, then
                // orderItemsByParent regroups them following the order of the input uuids.
                return CollectManager2.orderItemsByParent(arrayList, ((WorkSpaceItemDaoImpl) collectManager.database.getWorkSpaceItemDao()).queryItemsByParents(arrayList));
            case 1:
                // Calling getClass() here only forces a NullPointerException if collectManager is
                // null; the branch reads the database through the application context instead.
                collectManager.getClass();
                Context applicationContext = CollectCenterApplication.instance.getApplicationContext();
                // Rows matching the uuids. When none match, all file, index and report cleanup
                // below is skipped.
                ArrayList deleteItems = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(applicationContext).getWorkSpaceItemDao()).findItemsByUuids(arrayList);
                if (deleteItems.isEmpty()) {
                    // If the uuids are non-empty but no rows matched, they still go to
                    // markDeletedByUuids. An empty input does nothing, and both cases return TRUE.
                    if (!arrayList.isEmpty()) {
                        LogUtil.warn("CollectManager", "innerDelete input empty or error");
                        ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(applicationContext).getWorkSpaceItemDao()).markDeletedByUuids(arrayList);
                    }
                } else {
                    // Uuids whose NoteRecord has from_type 4; at the end they go to
                    // FileProviderManager.updateFileStatusByUuids.
                    ArrayList arrayList3 = new ArrayList();
                    // Distinct non-null parent uuids, used to refresh folder counts once the rows
                    // are gone. The contains() check keeps each parent only once, so three
                    // children of folder P add P a single time.
                    ArrayList arrayList4 = new ArrayList();
                    Context context = CollectCenterApplication.instance;
                    AppDatabase appDatabase = AppDatabase.getInstance(context);
                    // Uuids of every matched entity in query order. This list drives the row
                    // delete and the search-index message, so it must hold every matched item.
                    ArrayList arrayList5 = new ArrayList();
                    Iterator it = deleteItems.iterator();
                    while (it.hasNext()) {
                        WorkSpaceItemEntity workSpaceItemEntity = (WorkSpaceItemEntity) it.next();
                        arrayList5.add(workSpaceItemEntity.getItemUuid());
                        String parentUuid = workSpaceItemEntity.parent_uuid;
                        if (parentUuid != null && !arrayList4.contains(parentUuid)) {
                            arrayList4.add(workSpaceItemEntity.parent_uuid);
                        }
                        // A second lookup for each uuid. If it returns null, the item's files and
                        // attachments are left alone, but its uuid is already in arrayList5, so
                        // its row is still deleted.
                        NoteRecord nwQueryEntity = ((WorkSpaceItemDaoImpl) appDatabase.getWorkSpaceItemDao()).findByUuid(workSpaceItemEntity.getItemUuid());
                        if (nwQueryEntity == null) {
                            LogUtil.error("CollectManager", "query entity null for delete uuid:" + workSpaceItemEntity.getItemUuid());
                        } else {
                            int itemType = workSpaceItemEntity.item_type;
                            // from_type is read from the NoteRecord, not from the entity being
                            // deleted.
                            if (nwQueryEntity.from_type == 4) {
                                arrayList3.add(workSpaceItemEntity.getItemUuid());
                            }
                            // Type 9 items also drop the annotation stored under their path.
                            if (itemType == 9) {
                                AnnotationManager.getInstance().deleteAnnotation(workSpaceItemEntity.path);
                            }
                            if (itemType == 8 || itemType == 14 || itemType == 12) {
                                // Types 8 and 14 clear the temp directory for the uuid; type 12
                                // clears the regular directory.
                                File file = new File((itemType == 8 || itemType == 14) ? ItemPathUtils.getTempDirByUuid(workSpaceItemEntity.getItemUuid()) : ItemPathUtils.getDirByUuid(workSpaceItemEntity.getItemUuid()));
                                if (file.exists()) {
                                    // listFiles() returns null when the path is not a directory or
                                    // cannot be read, and then the loop is skipped. Only direct
                                    // children are deleted, not anything nested inside subfolders.
                                    File[] listFiles = file.listFiles();
                                    if (listFiles != null) {
                                        for (File file2 : listFiles) {
                                            if (!file2.delete()) {
                                                LogUtil.error("CollectManager", "failed to delete " + file2);
                                            }
                                        }
                                    }
                                }
                                // File.delete() fails on a non-empty directory. If a child could
                                // not be removed or a subfolder remained, this only logs, and the
                                // attachment rows are deleted anyway.
                                if (!file.delete()) {
                                    LogUtil.error("CollectManager", "failed to delete " + file);
                                }
                                ((AttachmentDaoImpl) appDatabase.getAttachDao()).deleteByParentUuid(workSpaceItemEntity.getItemUuid());
                            }
                            // Types 5 and 10 delete the note row, the item's file tree and its
                            // attachment rows.
                            if (itemType == 5 || itemType == 10) {
                                ((NoteDaoImpl) appDatabase.getNoteDao()).deleteByUuids(new String[]{workSpaceItemEntity.item_uuid});
                                String filePathByUuid = ItemPathUtils.getFilePathByUuid(workSpaceItemEntity.item_uuid);
                                // When the local file is missing and the entity has a device udid,
                                // the storage-root prefix of the path is replaced by a cache
                                // folder keyed by the NoteRecord's udid. The relative part stays
                                // the same, so a file under the root maps to the same relative
                                // path inside that folder.
                                if (!FileUtils3.fileExists(filePathByUuid) && !TextUtils.isEmpty(workSpaceItemEntity.device_udid)) {
                                    filePathByUuid = filePathByUuid.replace("/storage/emulated/0/", "/sdcard/.com.hihonor.collectcenter/cache/data/attach/" + DistributedFilesManagerUtils.getFilePathUdid(nwQueryEntity.device_udid) + "/");
                                }
                                FileUtils2.deleteRecursively(filePathByUuid);
                                ((AttachmentDaoImpl) appDatabase.getAttachDao()).deleteByParentUuid(workSpaceItemEntity.item_uuid);
                            }
                            // Every matched item that has a NoteRecord also has its url-collect
                            // path removed, whatever its type.
                            FileUtils2.deleteRecursively(CollectCenterUtils.getUrlCollectPath(workSpaceItemEntity.item_uuid));
                        }
                    }
                    ((WorkSpaceItemDaoImpl) appDatabase.getWorkSpaceItemDao()).deleteByUuids(arrayList5);
                    // Runs after the rows are removed. Each deleted entity gets its own
                    // TaskRunnable5 of kind 2 on the executor.
                    if (deleteItems.size() != 0) {
                        // Entities are taken from deleteItems, not arrayList5, so the tasks
                        // receive the full entities even though their rows are already gone.
                        Iterator it2 = deleteItems.iterator();
                        while (it2.hasNext()) {
                            TaskExecutor.getInstance().execute(new TaskRunnable5(2, appDatabase, (WorkSpaceItemEntity) it2.next()));
                        }
                    }
                    if (!arrayList5.isEmpty()) {
                        // Lazily create the search index handler before posting the update.
                        CollectCenterApplication application = CollectCenterApplication.instance;
                        if (application.searchHandler == null) {
                            LogUtil.info("CollectCenterApplication", "updateSearchIndex, handler is null, new a handler");
                            application.searchHandler = new SearchIndexHandler(application);
                        }
                        Handler handler = application.searchHandler;
                        // Message code 6 carries the deleted uuid list. The handler processes it
                        // later on its own thread, not inline in this call.
                        handler.sendMessage(handler.obtainMessage(6, arrayList5));
                    }
                    // Reports every matched entity with action value 39, including those whose
                    // NoteRecord was null. The window type comes from the activity resolved from
                    // the application context.
                    ReportHelper.reportUserElementActionWithFrom(deleteItems, 39, 0, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(applicationContext)));
                    if (!arrayList3.isEmpty()) {
                        // Only items whose NoteRecord had from_type 4 reach the file-provider
                        // status update.
                        FileProviderManager.updateFileStatusByUuids(CollectCenterApplication.instance.getApplicationContext(), arrayList3);
                    }
                    // Folder counts are refreshed only after the rows are deleted, so the counts
                    // no longer include the removed children.
                    AppUtils4.updateFolderCounts(arrayList4);
                    LogUtil.info("CollectManager", "innerDelete done");
                }
                // Case 1 returns TRUE in every path, even when files fail to delete.
                return Boolean.TRUE;
            case 2:
                WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) collectManager.database.getWorkSpaceItemDao();
                // Builds one query that matches visible, not-deleted rows whose parent is in the
                // list, or visible, not-deleted rows whose own uuid is in the list. AND binds
                // tighter than Or, so each half carries its own filters. Results are sorted pinned
                // first, then by descending position.
                StringBuilder builderNewStringBuilder = StringHelpers.newStringBuilder(workSpaceItemDaoImpl, "SELECT * FROM workspace_item WHERE parent_uuid in (");
                // appendSize returns the number of arguments it adds for the list, and the bind
                // loops treat that number as the list size. The statement therefore has twice that
                // many arguments: for 3 uuids, parents bind at 1 to 3 and uuids at 4 to 6.
                int size = MessageFormats.appendSize(arrayList, builderNewStringBuilder, ") AND is_delete = 0  AND hide = 0 Or (uuid in(");
                RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(MessageFormats.appendSize(arrayList, builderNewStringBuilder, ") AND is_delete = 0 AND hide = 0) ORDER BY pinned_top DESC, position DESC") + size, builderNewStringBuilder.toString());
                int parentBindIndex = 1;
                Iterator it3 = arrayList.iterator();
                while (it3.hasNext()) {
                    String parentUuidArg = (String) it3.next();
                    // A null element binds SQL NULL. IN never matches NULL, so a null uuid selects
                    // no rows.
                    if (parentUuidArg == null) {
                        roomSQLiteQuery.bindNull(parentBindIndex);
                    } else {
                        roomSQLiteQuery.bindString(parentBindIndex, parentUuidArg);
                    }
                    parentBindIndex++;
                }
                // The second block of arguments starts right after the parent block, at size + 1.
                int uuidBindIndex = size + 1;
                Iterator it4 = arrayList.iterator();
                while (it4.hasNext()) {
                    String uuidArg = (String) it4.next();
                    if (uuidArg == null) {
                        roomSQLiteQuery.bindNull(uuidBindIndex);
                    } else {
                        roomSQLiteQuery.bindString(uuidBindIndex, uuidArg);
                    }
                    uuidBindIndex++;
                }
                RoomDatabase roomDatabase = workSpaceItemDaoImpl.database;
                // Room's check that this blocking query is not running inside a suspending
                // transaction.
                roomDatabase.assertNotSuspendingTransaction();
                // The cursor and the query are released in the finally block below, even if
                // mapping a row throws.
                Cursor cursorQueryCursor = AppUtils.queryCursor(roomDatabase, roomSQLiteQuery);
                ArrayList arrayList6;
                try {
                    // Each column index is looked up once by name. A missing column throws before
                    // any row is read, so a schema change shows up at once instead of as misread
                    // fields.
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "_id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "uuid");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "pws_uuid");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "item_type");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "sub_item_type");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "item_name");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "parent_uuid");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "position");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "folder_count");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "path");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "uri");
                    int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "text");
                    int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "update_time");
                    int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "from_type");
                    int columnIndex15 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "from_pkg");
                    int columnIndex16 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "from_desc");
                    int columnIndex17 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "hashcode");
                    int columnIndex18 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "exist");
                    int columnIndex19 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "mark");
                    int columnIndex20 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "is_delete");
                    int columnIndex21 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "status");
                    int columnIndex22 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "device_udid");
                    int columnIndex23 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "thumbnail");
                    int columnIndex24 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "thumbnail2");
                    int columnIndex25 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "dirty");
                    int columnIndex26 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "index_time");
                    int columnIndex27 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "pinned_top");
                    int columnIndex28 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "hide");
                    int columnIndex29 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "note_uuid");
                    int columnIndex30 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "ratio");
                    int columnIndex31 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "extra_json");
                    int columnIndex32 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "has_note");
                    int columnIndex33 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "create_time");
                    int columnIndex34 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "from_activity");
                    int columnIndex35 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "category");
                    int columnIndex36 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "label");
                    int columnIndex37 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "request_collection");
                    int columnIndex38 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "rawUserData");
                    int columnIndex39 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "relateUuid");
                    int columnIndex40 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "bills");
                    int columnIndex41 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "struct_info");
                    int columnIndex42 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "app_uid");
                    // Sized from the row count so the list does not regrow while rows are added.
                    arrayList6 = new ArrayList(cursorQueryCursor.getCount());
                    while (cursorQueryCursor.moveToNext()) {
                        WorkSpaceItemEntity workSpaceItemEntity2 = new WorkSpaceItemEntity();
                        workSpaceItemEntity2.id = cursorQueryCursor.getLong(columnIndex);
                        // Text columns turn SQL NULL into Java null explicitly; numeric columns
                        // are read directly with no null check.
                        if (cursorQueryCursor.isNull(columnIndex2)) {
                            workSpaceItemEntity2.item_uuid = null;
                        } else {
                            workSpaceItemEntity2.item_uuid = cursorQueryCursor.getString(columnIndex2);
                        }
                        if (cursorQueryCursor.isNull(columnIndex3)) {
                            workSpaceItemEntity2.pws_uuid = null;
                        } else {
                            workSpaceItemEntity2.pws_uuid = cursorQueryCursor.getString(columnIndex3);
                        }
                        workSpaceItemEntity2.item_type = cursorQueryCursor.getInt(columnIndex4);
                        workSpaceItemEntity2.sub_item_type = cursorQueryCursor.getInt(columnIndex5);
                        if (cursorQueryCursor.isNull(columnIndex6)) {
                            workSpaceItemEntity2.item_name = null;
                        } else {
                            workSpaceItemEntity2.item_name = cursorQueryCursor.getString(columnIndex6);
                        }
                        if (cursorQueryCursor.isNull(columnIndex7)) {
                            workSpaceItemEntity2.parent_uuid = null;
                        } else {
                            workSpaceItemEntity2.parent_uuid = cursorQueryCursor.getString(columnIndex7);
                        }
                        workSpaceItemEntity2.position = cursorQueryCursor.getLong(columnIndex8);
                        workSpaceItemEntity2.folder_count = cursorQueryCursor.getInt(columnIndex9);
                        if (cursorQueryCursor.isNull(columnIndex10)) {
                            workSpaceItemEntity2.path = null;
                        } else {
                            workSpaceItemEntity2.path = cursorQueryCursor.getString(columnIndex10);
                        }
                        if (cursorQueryCursor.isNull(columnIndex11)) {
                            workSpaceItemEntity2.uri = null;
                        } else {
                            workSpaceItemEntity2.uri = cursorQueryCursor.getString(columnIndex11);
                        }
                        if (cursorQueryCursor.isNull(columnIndex12)) {
                            workSpaceItemEntity2.text = null;
                        } else {
                            workSpaceItemEntity2.text = cursorQueryCursor.getString(columnIndex12);
                        }
                        workSpaceItemEntity2.update_time = cursorQueryCursor.getLong(columnIndex13);
                        workSpaceItemEntity2.from_type = cursorQueryCursor.getInt(columnIndex14);
                        if (cursorQueryCursor.isNull(columnIndex15)) {
                            workSpaceItemEntity2.from_pkg = null;
                        } else {
                            workSpaceItemEntity2.from_pkg = cursorQueryCursor.getString(columnIndex15);
                        }
                        if (cursorQueryCursor.isNull(columnIndex16)) {
                            workSpaceItemEntity2.from_desc = null;
                        } else {
                            workSpaceItemEntity2.from_desc = cursorQueryCursor.getString(columnIndex16);
                        }
                        if (cursorQueryCursor.isNull(columnIndex17)) {
                            workSpaceItemEntity2.hashcode = null;
                        } else {
                            workSpaceItemEntity2.hashcode = cursorQueryCursor.getString(columnIndex17);
                        }
                        workSpaceItemEntity2.exist = cursorQueryCursor.getInt(columnIndex18);
                        if (cursorQueryCursor.isNull(columnIndex19)) {
                            workSpaceItemEntity2.mark = null;
                        } else {
                            workSpaceItemEntity2.mark = cursorQueryCursor.getString(columnIndex19);
                        }
                        workSpaceItemEntity2.is_delete = cursorQueryCursor.getInt(columnIndex20);
                        workSpaceItemEntity2.status = cursorQueryCursor.getInt(columnIndex21);
                        if (cursorQueryCursor.isNull(columnIndex22)) {
                            workSpaceItemEntity2.device_udid = null;
                        } else {
                            workSpaceItemEntity2.device_udid = cursorQueryCursor.getString(columnIndex22);
                        }
                        if (cursorQueryCursor.isNull(columnIndex23)) {
                            workSpaceItemEntity2.thumbnail = null;
                        } else {
                            workSpaceItemEntity2.thumbnail = cursorQueryCursor.getString(columnIndex23);
                        }
                        if (cursorQueryCursor.isNull(columnIndex24)) {
                            workSpaceItemEntity2.thumbnail2 = null;
                        } else {
                            workSpaceItemEntity2.thumbnail2 = cursorQueryCursor.getString(columnIndex24);
                        }
                        // The dirty, index_time, pinned_top and hide columns go to the m-prefixed
                        // fields.
                        workSpaceItemEntity2.mDirty = cursorQueryCursor.getInt(columnIndex25);
                        workSpaceItemEntity2.mIndexTime = cursorQueryCursor.getLong(columnIndex26);
                        workSpaceItemEntity2.mPinnedTop = cursorQueryCursor.getLong(columnIndex27);
                        workSpaceItemEntity2.mHide = cursorQueryCursor.getLong(columnIndex28);
                        if (cursorQueryCursor.isNull(columnIndex29)) {
                            workSpaceItemEntity2.note_uuid = null;
                        } else {
                            workSpaceItemEntity2.note_uuid = cursorQueryCursor.getString(columnIndex29);
                        }
                        workSpaceItemEntity2.ratio = cursorQueryCursor.getFloat(columnIndex30);
                        if (cursorQueryCursor.isNull(columnIndex31)) {
                            workSpaceItemEntity2.mExtraJson = null;
                        } else {
                            workSpaceItemEntity2.mExtraJson = cursorQueryCursor.getString(columnIndex31);
                        }
                        workSpaceItemEntity2.has_note = cursorQueryCursor.getInt(columnIndex32);
                        workSpaceItemEntity2.create_time = cursorQueryCursor.getLong(columnIndex33);
                        if (cursorQueryCursor.isNull(columnIndex34)) {
                            workSpaceItemEntity2.from_activity = null;
                        } else {
                            workSpaceItemEntity2.from_activity = cursorQueryCursor.getString(columnIndex34);
                        }
                        if (cursorQueryCursor.isNull(columnIndex35)) {
                            workSpaceItemEntity2.category = null;
                        } else {
                            workSpaceItemEntity2.category = cursorQueryCursor.getString(columnIndex35);
                        }
                        if (cursorQueryCursor.isNull(columnIndex36)) {
                            workSpaceItemEntity2.label = null;
                        } else {
                            workSpaceItemEntity2.label = cursorQueryCursor.getString(columnIndex36);
                        }
                        workSpaceItemEntity2.request_collection = cursorQueryCursor.getInt(columnIndex37);
                        if (cursorQueryCursor.isNull(columnIndex38)) {
                            workSpaceItemEntity2.rawUserData = null;
                        } else {
                            workSpaceItemEntity2.rawUserData = cursorQueryCursor.getString(columnIndex38);
                        }
                        if (cursorQueryCursor.isNull(columnIndex39)) {
                            // The relateUuid column is stored in the field relatedUuid.
                            workSpaceItemEntity2.relatedUuid = null;
                        } else {
                            workSpaceItemEntity2.relatedUuid = cursorQueryCursor.getString(columnIndex39);
                        }
                        if (cursorQueryCursor.isNull(columnIndex40)) {
                            workSpaceItemEntity2.bills = null;
                        } else {
                            workSpaceItemEntity2.bills = cursorQueryCursor.getString(columnIndex40);
                        }
                        if (cursorQueryCursor.isNull(columnIndex41)) {
                            workSpaceItemEntity2.struct_info = null;
                        } else {
                            workSpaceItemEntity2.struct_info = cursorQueryCursor.getString(columnIndex41);
                        }
                        workSpaceItemEntity2.app_uid = cursorQueryCursor.getInt(columnIndex42);
                        arrayList6.add(workSpaceItemEntity2);
                    }
                } finally {
                    cursorQueryCursor.close();
                    roomSQLiteQuery.release();
                }
                // Regroups the rows by the input order, as case 0 does. Items matched by their own
                // uuid are handed to orderItemsByParent together with the children.
                return CollectManager2.orderItemsByParent(arrayList, arrayList6);
            case 3:
                // Same child query as case 0, but the rows are returned in query order with no
                // regrouping.
                return ((WorkSpaceItemDaoImpl) collectManager.database.getWorkSpaceItemDao()).queryItemsByParents(arrayList);
            case 4:
                collectManager.getClass();
                Context applicationContext2 = CollectCenterApplication.instance.getApplicationContext();
                // Entities are passed to RecycleBinUtil.runDeleteTask before any per-item cleanup
                // below.
                ArrayList itemsByUuids = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(applicationContext2).getWorkSpaceItemDao()).getItemsByUuids(arrayList);
                RecycleBinUtil.runDeleteTask(itemsByUuids);
                ArrayList arrayList8 = new ArrayList();
                Iterator it5 = itemsByUuids.iterator();
                while (it5.hasNext()) {
                    WorkSpaceItemEntity workSpaceItemEntity3 = (WorkSpaceItemEntity) it5.next();
                    // Only type 17 items with no device udid have their express data cleared. They
                    // are also collected for handleMemoryData with the value -2.
                    if (workSpaceItemEntity3.item_type == 17 && com.hihonor.smartsearch.dev.util.TextUtils.isEmpty(workSpaceItemEntity3.device_udid)) {
                        arrayList8.add(workSpaceItemEntity3.getItemUuid());
                        ExpressUtil.delExpressAndClearCard(workSpaceItemEntity3);
                    }
                }
                if (!arrayList8.isEmpty()) {
                    MemoryCollectUtils.getInstance().handleMemoryData(-2, arrayList8);
                }
                AppDatabase appDatabase2 = collectManager.database;
                ((WorkSpaceItemDaoImpl) appDatabase2.getWorkSpaceItemDao()).updateIndexTime(arrayList, System.currentTimeMillis());
                ((ItemSetDao) appDatabase2.getDao4()).touchUpdateTime(arrayList, System.currentTimeMillis());
                // For each uuid, donated data is deleted once for every attachment with a
                // non-empty data1. An item with two such attachments triggers deleteDonatedData
                // twice.
                Iterator it6 = arrayList.iterator();
                while (it6.hasNext()) {
                    String itemUuid = (String) it6.next();
                    ArrayList byParentUuid = ((AttachmentDaoImpl) AppDatabase.getInstance(applicationContext2).getAttachDao()).getByParentUuid(itemUuid);
                    if (!byParentUuid.isEmpty()) {
                        Iterator it7 = byParentUuid.iterator();
                        while (it7.hasNext()) {
                            if (!TextUtils.isEmpty(((EntityAttach) it7.next()).data1)) {
                                DonateDataManager.getInstance().deleteDonatedData(applicationContext2, itemUuid);
                            }
                        }
                    }
                }
                // Case 4 returns TRUE whatever the cleanup found.
                return Boolean.TRUE;
            case 5:
                collectManager.getClass();
                // Returns TRUE at the first uuid whose mini row has from_type 13, otherwise FALSE.
                // For [a, b] with only b at 13, a is checked, then b returns TRUE; an empty list
                // returns FALSE.
                while (i < arrayList.size()) {
                    if (((WorkSpaceItemDaoImpl) collectManager.database.getWorkSpaceItemDao()).findMiniByUuid((String) arrayList.get(i)).from_type == 13) {
                        bool = Boolean.TRUE;
                        return bool;
                    }
                    i++;
                }
                bool = Boolean.FALSE;
                return bool;
            default:
                collectManager.getClass();
                Context applicationContext3 = CollectCenterApplication.instance.getApplicationContext();
                // Restore branch. BackgroundTask kind 4 is started on the executor with the
                // matched entities, but only when at least one matched.
                ArrayList restoreItems = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(applicationContext3).getWorkSpaceItemDao()).findItemsByUuids(arrayList);
                if (!restoreItems.isEmpty()) {
                    BackgroundTask backgroundTask = new BackgroundTask(4, restoreItems);
                    TaskExecutor.getInstance().execute(backgroundTask);
                }
                // Uuids that need memory data restored: type 17 items, plus items with no device
                // udid that have a memory attach row. An item meeting both conditions is added
                // twice.
                ArrayList arrayList9 = new ArrayList();
                Iterator it8 = restoreItems.iterator();
                while (it8.hasNext()) {
                    WorkSpaceItemEntity workSpaceItemEntity4 = (WorkSpaceItemEntity) it8.next();
                    if (workSpaceItemEntity4.item_type == 17) {
                        arrayList9.add(workSpaceItemEntity4.getItemUuid());
                    }
                    if (TextUtils.isEmpty(workSpaceItemEntity4.device_udid) && ((MemoryAttachDaoImpl) AppDatabase.getInstance(applicationContext3).getDao6()).getByDataId(workSpaceItemEntity4.item_uuid) != null) {
                        arrayList9.add(workSpaceItemEntity4.item_uuid);
                    }
                }
                if (!arrayList9.isEmpty()) {
                    LogUtil.info("CollectManager", "restore: needRestoreMemoryDataIds size=" + arrayList9.size());
                    // handleMemoryData gets the list with any duplicates, while the HashSet below
                    // makes sure each id is re-initialised only once.
                    MemoryCollectUtils.getInstance().handleMemoryData(0, arrayList9);
                    HashSet hashSet = new HashSet(arrayList9);
                    List list = PersonalInfoRepository.subCategories;
                    MemoryDataCacheMgr memoryDataCacheMgr = MemoryDataCacheMgr.getInstance();
                    Iterator it9 = hashSet.iterator();
                    while (it9.hasNext()) {
                        // Looks up the cached memory attach for each unique id. Only
                        // sub-categories listed in PersonalInfoRepository.subCategories
                        // re-initialise personal info data.
                        InformationRecord memoryAttachByDataId = MemoryDataCacheMgr.findMemoryAttach((String) it9.next());
                        if (memoryAttachByDataId != null && PersonalInfoRepository.subCategories.contains(memoryAttachByDataId.subCategory)) {
                            PersonalInfoRepository.initPersonalInfoData(memoryAttachByDataId.subCategory, memoryAttachByDataId.dataId, memoryAttachByDataId.informationExtractionStr);
                        }
                    }
                }
                // Sends the full input uuid list, not just the rows that matched, to the
                // update-delete-ids channel.
                EventBus.getChannel("showmainlistfragment_update_delete_ids").send(arrayList);
                AppDatabase appDatabase3 = collectManager.database;
                ((ItemSetDao) appDatabase3.getDao4()).touchUpdateTime(arrayList, System.currentTimeMillis());
                // The bin's list without the restored items, and how many rows were restored.
                return new Pair(ViewOwner.loadBinItems(arrayList), Integer.valueOf(restoreItems.size()));
        }
    }
}
