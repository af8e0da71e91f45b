/*
 * Runnable that packs one of three tasks into shared fields; the constructor used fixes the task
 * through taskType. Type 1 loads workspace items into the repository's items list. It either
 * builds a Room SQL query by hand and maps each row, or calls the DAO's queryByTypesAndDevices.
 * Type 2 runs a WorkspaceItemLoader2 inside a database transaction and then passes the
 * repository's items to the callback held in its dao field. The same fields mean different things
 * for each type, so run casts them back according to taskType.
 */
package unnamed;

import android.database.Cursor;

import com.hihonor.aiso.ui.bottomsheet.view.MatchHighLightView;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

import androidx.room.RoomDatabase;

public final class TaskRunnable2 implements Runnable {
    /**
     * Chooses the branch in run. Each constructor sets it to 0, 1 or 2.
     */
    public final int taskType;
    /**
     * The repository for types 1 and 2, and the highlight view for type 0.
     */
    public final Object target;
    /**
     * The AppDatabase for type 1, the item-type id set for type 2, and the length for type 0.
     */
    public final Object arg1;
    /**
     * The pws_uuid query value for type 1 and the folderId for type 2 (read as pwsUuid in run);
     * the card id for type 0.
     */
    public final String name;
    /**
     * The item-type id set for type 1, the highlight string for type 2 (read as itemName in run),
     * and the text for type 0.
     */
    public final Serializable arg3;
    /**
     * Chooses the hand-built query over the DAO call for type 1; for type 2 it is passed to the
     * loader as extraInfo.
     */
    public final boolean flagValue;
    /**
     * The device udid set for types 1 and 2, and the type string for type 0.
     */
    public final Serializable arg5;

    /**
     * Type 1 task. The database is stored in arg1 and the id set in arg3, the reverse of the type
     * 2 layout.
     */
    public TaskRunnable2(WorkSpaceItemRepository repository, boolean useCondition, AppDatabase database, String query, HashSet ids, HashSet deviceIds) {
        this.taskType = 1;
        this.target = repository;
        this.flagValue = useCondition;
        this.arg1 = database;
        this.name = query;
        this.arg3 = ids;
        this.arg5 = deviceIds;
    }

    /**
     * Type 2 task. It stores no database, so run fetches the application's instance when it
     * executes.
     */
    public TaskRunnable2(WorkSpaceItemRepository repository, boolean flag, String folderId, HashSet ids, HashSet deviceIds, String highlight) {
        this.taskType = 2;
        this.target = repository;
        this.flagValue = flag;
        this.name = folderId;
        this.arg1 = ids;
        this.arg5 = deviceIds;
        this.arg3 = highlight;
    }

    /**
     * taskType 0: nothing constructs it (see TaskRunnable2Unreached).
     */
    public TaskRunnable2(MatchHighLightView view, Integer length, String cardId, String text, boolean isShowMark, String type) {
        this.taskType = 0;
        this.target = view;
        this.arg1 = length;
        this.name = cardId;
        this.arg3 = text;
        this.flagValue = isShowMark;
        this.arg5 = type;
    }

    @Override
    public final void run() {
        // 0 and 1 have their own cases. Every other value, which includes 2, takes the default
        // branch.
        switch (this.taskType) {
            case 0:
                // Nothing builds this type; its body stands in TaskRunnable2Unreached.
                return;
            case 1:
                WorkSpaceItemRepository repository = (WorkSpaceItemRepository) this.target;
                HashSet ids = (HashSet) this.arg3;
                HashSet deviceIds = (HashSet) this.arg5;
                boolean useCondition = this.flagValue;
                AppDatabase database = (AppDatabase) this.arg1;
                String query = this.name;
                // When the flag is set the query is built and mapped inline. Otherwise the work
                // goes to queryByTypesAndDevices with the same query, ids and deviceIds.
                if (useCondition) {
                    WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) database.workSpaceItemDao();
                    // The SQL gets parameter 1 for pws_uuid, then one placeholder for each item
                    // type inside in(...), then one for each device udid inside in(...).
                    StringBuilder builder = StringHelpers.newStringBuilder(dao, "SELECT * FROM workspace_item WHERE pws_uuid = ? AND item_type in(");
                    // typeCount is used below as the number of item-type parameters. It fixes
                    // where the device parameters start and adds to the total argument count.
                    int typeCount = CollectPreferenceLogger.appendPlaceholders(ids, builder, ") AND (device_udid is null or device_udid in (");
                    // The argument count is the device count, plus 1 for pws_uuid, plus typeCount.
                    // For example, 2 types and 3 devices give 6 arguments: 1 is pws_uuid, 2–3 are
                    // types and 4–6 are udids.
                    RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire(CollectPreferenceLogger.appendPlaceholders(deviceIds, builder, ")) AND is_delete = 0 AND hide = 0 ORDER BY pinned_top DESC, position DESC") + 1 + typeCount, builder.toString());
                    // A null query binds SQL NULL. Then pws_uuid = ? matches no row, because SQL
                    // equality with NULL is never true.
                    if (query == null) {
                        sqlQuery.bindNull(1);
                    } else {
                        sqlQuery.bindString(1, query);
                    }
                    // SQLite parameter indexes start at 1, and index 1 is already pws_uuid, so
                    // types start at 2.
                    int index = 2;
                    for (Object type : ids) {
                        if (type == null) {
                            sqlQuery.bindNull(index);
                        } else {
                            // Each non-null type must be an Integer; any other element type throws
                            // ClassCastException here.
                            sqlQuery.bindLong(index, ((Integer) type).intValue());
                        }
                        index++;
                    }
                    // Device parameters follow directly after the types. With 2 types they start
                    // at 4. This matches the SQL only if typeCount equals the number of ids bound
                    // above.
                    int deviceIndex = typeCount + 2;
                    // The set order decides which placeholder gets which udid. Inside an IN list
                    // that order does not change the result.
                    for (String udidId : (HashSet<String>) deviceIds) {
                        if (udidId == null) {
                            sqlQuery.bindNull(deviceIndex);
                        } else {
                            sqlQuery.bindString(deviceIndex, udidId);
                        }
                        deviceIndex++;
                    }
                    // The query runs on the database owned by the DAO, not on the AppDatabase
                    // passed in.
                    RoomDatabase roomDatabase = dao.database;
                    // Room's guard against running this blocking query inside a suspending
                    // transaction.
                    roomDatabase.assertNotSuspendingTransaction();
                    // From here on, the finally block closes the cursor and releases the query
                    // whether mapping succeeds or throws.
                    Cursor cursor = AppUtils.queryCursor(roomDatabase, sqlQuery);
                    try {
                        // Every column index is resolved before any row is read.
                        // getColumnIndexOrThrow throws if a column is absent, so a schema without
                        // one of these columns fails here.
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                        int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                        int pwsUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pws_uuid");
                        int itemTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_type");
                        int subItemTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sub_item_type");
                        int itemNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_name");
                        int parentUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parent_uuid");
                        int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
                        int folderCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folder_count");
                        int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                        int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
                        int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                        int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
                        int fromTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "from_type");
                        int fromPkgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "from_pkg");
                        int fromDescIndex = CursorUtil.getColumnIndexOrThrow(cursor, "from_desc");
                        int hashcodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hashcode");
                        int existIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exist");
                        int markIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mark");
                        int isDeleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_delete");
                        int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                        int deviceUdidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_udid");
                        int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                        int thumbnail2Index = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail2");
                        int dirtyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
                        int indexTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "index_time");
                        int pinnedTopIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinned_top");
                        int hideIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hide");
                        int noteUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note_uuid");
                        int ratioIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ratio");
                        int extraJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extra_json");
                        int hasNoteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_note");
                        int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
                        int fromActivityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "from_activity");
                        int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                        int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                        int requestCollectionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "request_collection");
                        int rawUserDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rawUserData");
                        int relateUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "relateUuid");
                        int billsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bills");
                        int structInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "struct_info");
                        int appUidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_uid");
                        // Capacity is set to the row count, so the list does not grow while the
                        // rows are added.
                        ArrayList arrayList = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // One fresh entity per row; all its values come from the current
                            // cursor row.
                            WorkSpaceItemEntity workSpaceItemEntity = new WorkSpaceItemEntity();
                            workSpaceItemEntity.id = cursor.getLong(idIndex);
                            // Nullable text columns are checked with isNull and stored as null;
                            // the numeric columns are read directly without a null check.
                            if (cursor.isNull(uuidIndex)) {
                                workSpaceItemEntity.item_uuid = null;
                            } else {
                                workSpaceItemEntity.item_uuid = cursor.getString(uuidIndex);
                            }
                            if (cursor.isNull(pwsUuidIndex)) {
                                workSpaceItemEntity.pws_uuid = null;
                            } else {
                                workSpaceItemEntity.pws_uuid = cursor.getString(pwsUuidIndex);
                            }
                            workSpaceItemEntity.item_type = cursor.getInt(itemTypeIndex);
                            workSpaceItemEntity.sub_item_type = cursor.getInt(subItemTypeIndex);
                            if (cursor.isNull(itemNameIndex)) {
                                workSpaceItemEntity.item_name = null;
                            } else {
                                workSpaceItemEntity.item_name = cursor.getString(itemNameIndex);
                            }
                            if (cursor.isNull(parentUuidIndex)) {
                                workSpaceItemEntity.parent_uuid = null;
                            } else {
                                workSpaceItemEntity.parent_uuid = cursor.getString(parentUuidIndex);
                            }
                            workSpaceItemEntity.position = cursor.getLong(positionIndex);
                            workSpaceItemEntity.folder_count = cursor.getInt(folderCountIndex);
                            if (cursor.isNull(pathIndex)) {
                                workSpaceItemEntity.path = null;
                            } else {
                                workSpaceItemEntity.path = cursor.getString(pathIndex);
                            }
                            if (cursor.isNull(uriIndex)) {
                                workSpaceItemEntity.uri = null;
                            } else {
                                workSpaceItemEntity.uri = cursor.getString(uriIndex);
                            }
                            if (cursor.isNull(textIndex)) {
                                workSpaceItemEntity.text = null;
                            } else {
                                workSpaceItemEntity.text = cursor.getString(textIndex);
                            }
                            workSpaceItemEntity.update_time = cursor.getLong(updateTimeIndex);
                            workSpaceItemEntity.from_type = cursor.getInt(fromTypeIndex);
                            if (cursor.isNull(fromPkgIndex)) {
                                workSpaceItemEntity.from_pkg = null;
                            } else {
                                workSpaceItemEntity.from_pkg = cursor.getString(fromPkgIndex);
                            }
                            if (cursor.isNull(fromDescIndex)) {
                                workSpaceItemEntity.from_desc = null;
                            } else {
                                workSpaceItemEntity.from_desc = cursor.getString(fromDescIndex);
                            }
                            if (cursor.isNull(hashcodeIndex)) {
                                workSpaceItemEntity.hashcode = null;
                            } else {
                                workSpaceItemEntity.hashcode = cursor.getString(hashcodeIndex);
                            }
                            workSpaceItemEntity.exist = cursor.getInt(existIndex);
                            if (cursor.isNull(markIndex)) {
                                workSpaceItemEntity.mark = null;
                            } else {
                                workSpaceItemEntity.mark = cursor.getString(markIndex);
                            }
                            workSpaceItemEntity.is_delete = cursor.getInt(isDeleteIndex);
                            workSpaceItemEntity.status = cursor.getInt(statusIndex);
                            if (cursor.isNull(deviceUdidIndex)) {
                                workSpaceItemEntity.device_udid = null;
                            } else {
                                workSpaceItemEntity.device_udid = cursor.getString(deviceUdidIndex);
                            }
                            if (cursor.isNull(thumbnailIndex)) {
                                workSpaceItemEntity.thumbnail = null;
                            } else {
                                workSpaceItemEntity.thumbnail = cursor.getString(thumbnailIndex);
                            }
                            if (cursor.isNull(thumbnail2Index)) {
                                workSpaceItemEntity.thumbnail2 = null;
                            } else {
                                workSpaceItemEntity.thumbnail2 = cursor.getString(thumbnail2Index);
                            }
                            // dirty, index_time, pinned_top and hide go into the entity's
                            // m-prefixed fields; pinned_top and hide are read as longs.
                            workSpaceItemEntity.mDirty = cursor.getInt(dirtyIndex);
                            workSpaceItemEntity.mIndexTime = cursor.getLong(indexTimeIndex);
                            workSpaceItemEntity.mPinnedTop = cursor.getLong(pinnedTopIndex);
                            workSpaceItemEntity.mHide = cursor.getLong(hideIndex);
                            if (cursor.isNull(noteUuidIndex)) {
                                workSpaceItemEntity.note_uuid = null;
                            } else {
                                workSpaceItemEntity.note_uuid = cursor.getString(noteUuidIndex);
                            }
                            // ratio is the only column read as a float.
                            workSpaceItemEntity.ratio = cursor.getFloat(ratioIndex);
                            if (cursor.isNull(extraJsonIndex)) {
                                workSpaceItemEntity.mExtraJson = null;
                            } else {
                                workSpaceItemEntity.mExtraJson = cursor.getString(extraJsonIndex);
                            }
                            workSpaceItemEntity.has_note = cursor.getInt(hasNoteIndex);
                            workSpaceItemEntity.create_time = cursor.getLong(createTimeIndex);
                            if (cursor.isNull(fromActivityIndex)) {
                                workSpaceItemEntity.from_activity = null;
                            } else {
                                workSpaceItemEntity.from_activity = cursor.getString(fromActivityIndex);
                            }
                            if (cursor.isNull(categoryIndex)) {
                                workSpaceItemEntity.category = null;
                            } else {
                                workSpaceItemEntity.category = cursor.getString(categoryIndex);
                            }
                            if (cursor.isNull(labelIndex)) {
                                workSpaceItemEntity.label = null;
                            } else {
                                workSpaceItemEntity.label = cursor.getString(labelIndex);
                            }
                            workSpaceItemEntity.request_collection = cursor.getInt(requestCollectionIndex);
                            if (cursor.isNull(rawUserDataIndex)) {
                                workSpaceItemEntity.rawUserData = null;
                            } else {
                                workSpaceItemEntity.rawUserData = cursor.getString(rawUserDataIndex);
                            }
                            if (cursor.isNull(relateUuidIndex)) {
                                workSpaceItemEntity.relatedUuid = null;
                            } else {
                                workSpaceItemEntity.relatedUuid = cursor.getString(relateUuidIndex);
                            }
                            if (cursor.isNull(billsIndex)) {
                                workSpaceItemEntity.bills = null;
                            } else {
                                workSpaceItemEntity.bills = cursor.getString(billsIndex);
                            }
                            if (cursor.isNull(structInfoIndex)) {
                                workSpaceItemEntity.struct_info = null;
                            } else {
                                workSpaceItemEntity.struct_info = cursor.getString(structInfoIndex);
                            }
                            workSpaceItemEntity.app_uid = cursor.getInt(appUidIndex);
                            arrayList.add(workSpaceItemEntity);
                        }
                        // items is replaced only after every row is mapped. If mapping throws, the
                        // repository keeps its previous list.
                        repository.items = arrayList;
                        // Returning inside try still runs the finally block, so the cursor and
                        // query are released before run ends.
                        return;
                    } finally {
                        cursor.close();
                        sqlQuery.release();
                    }
                }
                // Non-inline path: the DAO builds the same filtered list from query, ids and
                // deviceIds.
                repository.items = ((WorkSpaceItemDaoImpl) database.workSpaceItemDao()).queryByTypesAndDevices(query, ids, deviceIds);
                return;
            // Type 2, and any unexpected taskType, land here.
            default:
                WorkSpaceItemRepository repository2 = (WorkSpaceItemRepository) this.target;
                // The database comes from the application instance, because the type 2 constructor
                // takes none.
                AppDatabase appDatabase = AppDatabase.getInstance(CollectCenterApplication.baseInstance);
                HashSet ids2 = (HashSet) this.arg1;
                HashSet deviceIds2 = (HashSet) this.arg5;
                // arg3 holds the constructor's highlight argument and name holds its folderId.
                // Here they are passed on as itemName and pwsUuid.
                String itemName = (String) this.arg3;
                boolean extraInfo = this.flagValue;
                String pwsUuid = this.name;
                // The loader runs inside one transaction. items is read only after it returns,
                // then handed to the repository's dao, the view model's ResultCallback12.
                appDatabase.runInTransaction(new WorkspaceItemLoader2(repository2, extraInfo, appDatabase, pwsUuid, ids2, deviceIds2, itemName));
                ArrayList items = repository2.items;
                // The repository's dao field must hold a ResultCallback12 for this task, or the
                // cast throws ClassCastException.
                ResultCallback12 integerExpression = (ResultCallback12) repository2.dao;
                integerExpression.accept(items);
                return;
        }
    }
}
