/*
 * Loads workspace items for a repository and stores the resulting list in repo.items, then logs
 * how many there are. When neither allItems nor searchMode is set, run builds a Room SQL query by
 * hand with one placeholder per device id, sub item type and source package. It binds every
 * argument in placeholder order and maps each cursor row onto a WorkSpaceItemEntity. Otherwise it
 * hands the same filters to the DAO's queryChildItems. The cursor and pooled query are released in
 * a finally block whether or not mapping throws.
 */
package unnamed;

import android.database.Cursor;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
public final class WorkSpaceQueryTask2 implements Runnable {
    public final WorkSpaceItemRepository repo;
    /**
     * allItems and searchMode only choose between the hand-built query and queryChildItems;
     * neither value is passed into either query.
     */
    public final boolean searchMode;
    public final boolean allItems;
    /**
     * deviceUdids, subItemTypes and fromPkgs each become an SQL IN list, and their sizes decide
     * how many placeholders the query has, so they must not change between building the SQL and
     * binding it.
     */
    public final List deviceUdids;
    public final AppDatabase database;
    public final String parentUuid;
    public final HashSet subItemTypes;
    public final String pwsUuid;
    public final HashSet fromPkgs;

    public WorkSpaceQueryTask2(WorkSpaceItemRepository repo, boolean allItems, boolean searchMode, AppDatabase database, String pwsUuid, List deviceUdids, HashSet subItemTypes, HashSet fromPkgs, String parentUuid) {
        this.repo = repo;
        this.allItems = allItems;
        this.searchMode = searchMode;
        this.database = database;
        this.pwsUuid = pwsUuid;
        this.deviceUdids = deviceUdids;
        this.subItemTypes = subItemTypes;
        this.fromPkgs = fromPkgs;
        this.parentUuid = parentUuid;
    }

    @Override
    public final void run() {
        WorkSpaceItemRepository repository = this.repo;
        List deviceUdids = this.deviceUdids;
        HashSet subItemTypes = this.subItemTypes;
        HashSet fromPkgs = this.fromPkgs;
        boolean allItems = this.allItems;
        boolean searchMode = this.searchMode;
        AppDatabase appDatabase = this.database;
        String pwsUuid = this.pwsUuid;
        String parentUuid = this.parentUuid;
        // Only the case with both flags false uses the hand-built query; every other combination
        // goes to queryChildItems in the else branch.
        if (!allItems && !searchMode) {
            WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) appDatabase.workSpaceItemDao();
            // The SQL text is assembled piece by piece because the three IN lists have variable
            // length, so no fixed query string could hold them.
            StringBuilder newStringBuilder = StringHelpers.newStringBuilder(dao, "SELECT * FROM workspace_item WHERE pws_uuid = ?  AND (device_udid is null or device_udid in (");
            int size = deviceUdids.size();
            // The number of placeholders appended here must equal deviceUdids.size(), because
            // argCount and the device bind indexes below assume exactly that many.
            StringUtil2.appendPlaceholders(size, newStringBuilder);
            // item_type gets its own placeholder, which is later bound to the constant 1 rather
            // than to a field.
            newStringBuilder.append(")) AND item_type = ");
            newStringBuilder.append("?");
            newStringBuilder.append(" AND sub_item_type in(");
            // The returned count is used as the number of sub item type placeholders in argCount
            // and in the package bind offset; the from_pkg text passed in is not appended anywhere
            // else, so this call has to add it after the list.
            int size2 = CollectPreferenceLogger.appendPlaceholders(subItemTypes, newStringBuilder, ") AND from_pkg in(");
            int size3 = fromPkgs.size();
            StringUtil2.appendPlaceholders(size3, newStringBuilder);
            // is_delete and hide are fixed to 0 in the SQL itself, so deleted or hidden items are
            // never returned; parent_uuid takes the last placeholder.
            newStringBuilder.append(") AND is_delete = 0 AND hide = 0  AND parent_uuid = ");
            newStringBuilder.append("?");
            // Pinned rows come first, then rows with a higher position value.
            newStringBuilder.append(" ORDER BY pinned_top DESC, position DESC");
            // The 3 counts the single placeholders for pws_uuid, item_type and parent_uuid. With 2
            // devices, 1 sub type and 3 packages, the indexes are pws_uuid 1, devices 2 to 3,
            // item_type 4, sub type 5, packages 6 to 8 and parent_uuid 9, so argCount is 9.
            int argCount = size + 3 + size2 + size3;
            // Room hands out pooled query objects from acquire; the release call in the finally
            // block returns this one to the pool.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(newStringBuilder.toString(), argCount);
            // SQLite bind indexes start at 1. A null pws_uuid is bound as NULL, and pws_uuid =
            // NULL is never true in SQL, so that case returns no rows.
            if (pwsUuid == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, pwsUuid);
            }
            Iterator it = deviceUdids.iterator();
            // Device ids occupy indexes 2 through size + 1, directly after pws_uuid.
            int bindIndex = 2;
            while (it.hasNext()) {
                String udid = (String) it.next();
                // A null udid is bound as NULL and matches nothing inside the IN list; rows whose
                // device_udid is null are still matched by the separate is null test.
                if (udid == null) {
                    query.bindNull(bindIndex);
                } else {
                    query.bindString(bindIndex, udid);
                }
                bindIndex++;
            }
            // item_type sits right after the device list and is always bound to 1, so this path
            // only returns items of type 1.
            int itemTypeArg = size + 2;
            query.bindLong(itemTypeArg, 1);
            // Sub item types start at size + 3, one index past item_type; in the example above
            // that is 5.
            int subTypeArg = itemTypeArg + 1;
            Iterator it2 = subItemTypes.iterator();
            while (it2.hasNext()) {
                Integer num = (Integer) it2.next();
                if (num == null) {
                    query.bindNull(subTypeArg);
                } else {
                    query.bindLong(subTypeArg, num.intValue());
                }
                subTypeArg++;
            }
            // package arguments follow the sub item type placeholders
            int pkgArg = size + 3 + size2;
            Iterator it3 = fromPkgs.iterator();
            while (it3.hasNext()) {
                String pkg = (String) it3.next();
                if (pkg == null) {
                    query.bindNull(pkgArg);
                } else {
                    query.bindString(pkgArg, pkg);
                }
                pkgArg++;
            }
            // parent_uuid is the last placeholder, so its index equals argCount. A null parent is
            // bound as NULL, and parent_uuid = NULL never matches, so rows whose parent_uuid is
            // null are not returned this way.
            if (parentUuid == null) {
                query.bindNull(argCount);
            } else {
                query.bindString(argCount, parentUuid);
            }
            RoomDatabase roomDatabase = dao.database;
            // Room throws if a suspending transaction is active in the current context, so this
            // blocking query is kept out of one.
            roomDatabase.assertNotSuspendingTransaction();
            Cursor queryCursor = AppUtils.queryCursor(roomDatabase, query);
            ArrayList entities;
            try {
                // Each column index is looked up once by name before the loop, so every row below
                // is read by index instead of by name.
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
                // The list is sized to the cursor's row count up front, so it does not grow while
                // rows are added.
                entities = new ArrayList(queryCursor.getCount());
                while (queryCursor.moveToNext()) {
                    WorkSpaceItemEntity workSpaceItemEntity = new WorkSpaceItemEntity();
                    // Text columns are checked with isNull and set to null explicitly, while
                    // numeric columns like this one are read with no null check.
                    workSpaceItemEntity.id = queryCursor.getLong(idIndex);
                    // The uuid column is stored in the item_uuid field, not a field named uuid.
                    if (queryCursor.isNull(uuidIndex)) {
                        workSpaceItemEntity.item_uuid = null;
                    } else {
                        workSpaceItemEntity.item_uuid = queryCursor.getString(uuidIndex);
                    }
                    if (queryCursor.isNull(pwsUuidIndex)) {
                        workSpaceItemEntity.pws_uuid = null;
                    } else {
                        workSpaceItemEntity.pws_uuid = queryCursor.getString(pwsUuidIndex);
                    }
                    workSpaceItemEntity.item_type = queryCursor.getInt(itemTypeIndex);
                    workSpaceItemEntity.sub_item_type = queryCursor.getInt(subItemTypeIndex);
                    if (queryCursor.isNull(itemNameIndex)) {
                        workSpaceItemEntity.item_name = null;
                    } else {
                        workSpaceItemEntity.item_name = queryCursor.getString(itemNameIndex);
                    }
                    if (queryCursor.isNull(parentUuidIndex)) {
                        workSpaceItemEntity.parent_uuid = null;
                    } else {
                        workSpaceItemEntity.parent_uuid = queryCursor.getString(parentUuidIndex);
                    }
                    workSpaceItemEntity.position = queryCursor.getLong(positionIndex);
                    workSpaceItemEntity.folder_count = queryCursor.getInt(folderCountIndex);
                    if (queryCursor.isNull(pathIndex)) {
                        workSpaceItemEntity.path = null;
                    } else {
                        workSpaceItemEntity.path = queryCursor.getString(pathIndex);
                    }
                    if (queryCursor.isNull(uriIndex)) {
                        workSpaceItemEntity.uri = null;
                    } else {
                        workSpaceItemEntity.uri = queryCursor.getString(uriIndex);
                    }
                    if (queryCursor.isNull(textIndex)) {
                        workSpaceItemEntity.text = null;
                    } else {
                        workSpaceItemEntity.text = queryCursor.getString(textIndex);
                    }
                    workSpaceItemEntity.update_time = queryCursor.getLong(updateTimeIndex);
                    workSpaceItemEntity.from_type = queryCursor.getInt(fromTypeIndex);
                    if (queryCursor.isNull(fromPkgIndex)) {
                        workSpaceItemEntity.from_pkg = null;
                    } else {
                        workSpaceItemEntity.from_pkg = queryCursor.getString(fromPkgIndex);
                    }
                    if (queryCursor.isNull(fromDescIndex)) {
                        workSpaceItemEntity.from_desc = null;
                    } else {
                        workSpaceItemEntity.from_desc = queryCursor.getString(fromDescIndex);
                    }
                    if (queryCursor.isNull(hashcodeIndex)) {
                        workSpaceItemEntity.hashcode = null;
                    } else {
                        workSpaceItemEntity.hashcode = queryCursor.getString(hashcodeIndex);
                    }
                    workSpaceItemEntity.exist = queryCursor.getInt(existIndex);
                    if (queryCursor.isNull(markIndex)) {
                        workSpaceItemEntity.mark = null;
                    } else {
                        workSpaceItemEntity.mark = queryCursor.getString(markIndex);
                    }
                    workSpaceItemEntity.is_delete = queryCursor.getInt(isDeleteIndex);
                    workSpaceItemEntity.status = queryCursor.getInt(statusIndex);
                    if (queryCursor.isNull(deviceUdidIndex)) {
                        workSpaceItemEntity.device_udid = null;
                    } else {
                        workSpaceItemEntity.device_udid = queryCursor.getString(deviceUdidIndex);
                    }
                    if (queryCursor.isNull(thumbnailIndex)) {
                        workSpaceItemEntity.thumbnail = null;
                    } else {
                        workSpaceItemEntity.thumbnail = queryCursor.getString(thumbnailIndex);
                    }
                    if (queryCursor.isNull(thumbnail2Index)) {
                        workSpaceItemEntity.thumbnail2 = null;
                    } else {
                        workSpaceItemEntity.thumbnail2 = queryCursor.getString(thumbnail2Index);
                    }
                    // dirty, index_time, pinned_top and hide go to m-prefixed fields, and
                    // pinned_top and hide are read as long values.
                    workSpaceItemEntity.mDirty = queryCursor.getInt(dirtyIndex);
                    workSpaceItemEntity.mIndexTime = queryCursor.getLong(indexTimeIndex);
                    workSpaceItemEntity.mPinnedTop = queryCursor.getLong(pinnedTopIndex);
                    workSpaceItemEntity.mHide = queryCursor.getLong(hideIndex);
                    if (queryCursor.isNull(noteUuidIndex)) {
                        workSpaceItemEntity.note_uuid = null;
                    } else {
                        workSpaceItemEntity.note_uuid = queryCursor.getString(noteUuidIndex);
                    }
                    workSpaceItemEntity.ratio = queryCursor.getFloat(ratioIndex);
                    if (queryCursor.isNull(extraJsonIndex)) {
                        workSpaceItemEntity.mExtraJson = null;
                    } else {
                        workSpaceItemEntity.mExtraJson = queryCursor.getString(extraJsonIndex);
                    }
                    workSpaceItemEntity.has_note = queryCursor.getInt(hasNoteIndex);
                    workSpaceItemEntity.create_time = queryCursor.getLong(createTimeIndex);
                    if (queryCursor.isNull(fromActivityIndex)) {
                        workSpaceItemEntity.from_activity = null;
                    } else {
                        workSpaceItemEntity.from_activity = queryCursor.getString(fromActivityIndex);
                    }
                    if (queryCursor.isNull(categoryIndex)) {
                        workSpaceItemEntity.category = null;
                    } else {
                        workSpaceItemEntity.category = queryCursor.getString(categoryIndex);
                    }
                    if (queryCursor.isNull(labelIndex)) {
                        workSpaceItemEntity.label = null;
                    } else {
                        workSpaceItemEntity.label = queryCursor.getString(labelIndex);
                    }
                    workSpaceItemEntity.request_collection = queryCursor.getInt(requestCollectionIndex);
                    if (queryCursor.isNull(rawUserDataIndex)) {
                        workSpaceItemEntity.rawUserData = null;
                    } else {
                        workSpaceItemEntity.rawUserData = queryCursor.getString(rawUserDataIndex);
                    }
                    if (queryCursor.isNull(relateUuidIndex)) {
                        // The relateUuid column fills the relatedUuid field, whose spelling
                        // differs from the column's.
                        workSpaceItemEntity.relatedUuid = null;
                    } else {
                        workSpaceItemEntity.relatedUuid = queryCursor.getString(relateUuidIndex);
                    }
                    if (queryCursor.isNull(billsIndex)) {
                        workSpaceItemEntity.bills = null;
                    } else {
                        workSpaceItemEntity.bills = queryCursor.getString(billsIndex);
                    }
                    if (queryCursor.isNull(structInfoIndex)) {
                        workSpaceItemEntity.struct_info = null;
                    } else {
                        workSpaceItemEntity.struct_info = queryCursor.getString(structInfoIndex);
                    }
                    workSpaceItemEntity.app_uid = queryCursor.getInt(appUidIndex);
                    entities.add(workSpaceItemEntity);
                }
            } finally {
                // The cursor is closed and the query released even if mapping a row throws; in
                // that case the exception leaves run before repo.items is assigned.
                queryCursor.close();
                query.release();
            }
            // repo.items is only replaced after every row has been read, so a failed read leaves
            // the previous list in place.
            repository.items = entities;
        } else {
            // Reached when allItems or searchMode is true. Both cases make the same DAO call with
            // the same filters, so which flag is set does not change the query here.
            repository.items = ((WorkSpaceItemDaoImpl) appDatabase.workSpaceItemDao()).queryChildItems(pwsUuid, deviceUdids, subItemTypes, fromPkgs, parentUuid);
        }
        // Logs the item count under the WorkSpaceRepo tag, using 0 when the list is null. Only
        // queryChildItems could leave it null, because the hand-built path always assigns a new
        // list.
        StringBuilder sb = new StringBuilder("doc pkg rst ");
        ArrayList items = repository.items;
        MessageFormats.logInfoAppended("WorkSpaceRepo", items != null ? items.size() : 0, sb);
    }
}
