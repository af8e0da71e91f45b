package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;

import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.room.RoomSQLiteQuery;
/**
 * This is the DAO for the workspace_item table. Each read method builds its statement, queries
 * through the database, maps rows to entities and releases the cursor and statement in finally.
 * Full reads yield WorkSpaceItemEntity objects with 42 columns; the mini reads yield
 * WorkSpaceItemEntityMini with a fixed 27-column projection.
 */
public final class WorkSpaceItemDaoImpl implements WorkspaceItemUpdater {
    public final AppDatabase_Impl database;
    public final DaoStatement updateStatement;
    public final DaoStatement deleteStatement;
    public final DaoStatement resetStatement;
    public final DaoStatement markStatement;
    public final DaoStatement clearStatement;
    public final WorkSpaceItemAdapter insertAdapter;
    public final WorkSpaceItemAdapter updateAdapter;

    /**
     * Loads full rows for the given uuids in one IN query, ordered by pinned_top and then
     * position, both descending.
     */
    public final ArrayList findItemsByUuids(List list) {
        ArrayList arrayList;
        StringBuilder sb = MiscUtils2.startBuilder("SELECT * FROM workspace_item WHERE uuid in (");
        // Appends one placeholder per uuid plus the suffix and returns the argument count
        int argCount = GlLogger.appendPlaceholders(list, sb, ") ORDER BY pinned_top DESC, position DESC");
        // The suffix orders rows by pinned_top descending, then by position descending among equal
        // pinned_top. For example, pinned_top 5 with position 1 comes before pinned_top 0 with
        // position 9.
        String string = sb.toString();
        int i = 1;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(string, argCount);
        // Placeholders and bindings are both produced by walking the same list in the same order,
        // so the n-th uuid fills the n-th "?". i starts at 1 because SQLite parameter indexes are
        // 1-based.
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            String uuid = (String) iterator.next();
            if (uuid == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, uuid);
            }
            i++;
        }
        RoomDatabase database = this.database;
        // This is Room's guard against running this blocking read from a coroutine context
        // inherited from a suspending transaction. It throws instead of running the query.
        database.assertNotSuspendingTransaction();
        Cursor cursor = AppUtils.queryCursor(database, statement);
        try {
            // Column positions are resolved by name once per query rather than once per row.
            // getColumnIndexOrThrow throws IllegalArgumentException when a name is absent, so a
            // schema lacking any of these 42 columns fails here before any row is read.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "pws_uuid");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "item_type");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "sub_item_type");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "item_name");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "parent_uuid");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_count");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "from_type");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(cursor, "from_pkg");
            int columnIndex16 = CursorUtil.getColumnIndexOrThrow(cursor, "from_desc");
            int columnIndex17 = CursorUtil.getColumnIndexOrThrow(cursor, "hashcode");
            int columnIndex18 = CursorUtil.getColumnIndexOrThrow(cursor, "exist");
            int columnIndex19 = CursorUtil.getColumnIndexOrThrow(cursor, "mark");
            int columnIndex20 = CursorUtil.getColumnIndexOrThrow(cursor, "is_delete");
            int columnIndex21 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int columnIndex22 = CursorUtil.getColumnIndexOrThrow(cursor, "device_udid");
            int columnIndex23 = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
            int columnIndex24 = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail2");
            int columnIndex25 = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            int columnIndex26 = CursorUtil.getColumnIndexOrThrow(cursor, "index_time");
            int columnIndex27 = CursorUtil.getColumnIndexOrThrow(cursor, "pinned_top");
            int columnIndex28 = CursorUtil.getColumnIndexOrThrow(cursor, "hide");
            int columnIndex29 = CursorUtil.getColumnIndexOrThrow(cursor, "note_uuid");
            int columnIndex30 = CursorUtil.getColumnIndexOrThrow(cursor, "ratio");
            int columnIndex31 = CursorUtil.getColumnIndexOrThrow(cursor, "extra_json");
            int columnIndex32 = CursorUtil.getColumnIndexOrThrow(cursor, "has_note");
            int columnIndex33 = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int columnIndex34 = CursorUtil.getColumnIndexOrThrow(cursor, "from_activity");
            int columnIndex35 = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int columnIndex36 = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int columnIndex37 = CursorUtil.getColumnIndexOrThrow(cursor, "request_collection");
            int columnIndex38 = CursorUtil.getColumnIndexOrThrow(cursor, "rawUserData");
            int columnIndex39 = CursorUtil.getColumnIndexOrThrow(cursor, "relateUuid");
            int columnIndex40 = CursorUtil.getColumnIndexOrThrow(cursor, "bills");
            int columnIndex41 = CursorUtil.getColumnIndexOrThrow(cursor, "struct_info");
            int columnIndex42 = CursorUtil.getColumnIndexOrThrow(cursor, "app_uid");
            // The list is pre-sized to the row count. An empty result returns an empty list, never
            // null.
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                NoteRecord entity = new WorkSpaceItemEntity();
                entity.id = cursor.getLong(columnIndex);
                String structInfo = null;
                entity.item_uuid = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                entity.pws_uuid = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
                // Numeric columns are read without an isNull check, unlike the text columns. What
                // a stored NULL becomes is left to the Cursor implementation.
                int itemType = cursor.getInt(columnIndex4);
                int subItemType = cursor.getInt(columnIndex5);
                entity.item_type = itemType;
                entity.sub_item_type = subItemType;
                entity.item_name = cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6);
                entity.parent_uuid = cursor.isNull(columnIndex7) ? null : cursor.getString(columnIndex7);
                long position = cursor.getLong(columnIndex8);
                int folderCount = cursor.getInt(columnIndex9);
                entity.position = position;
                entity.folder_count = folderCount;
                entity.path = cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10);
                entity.uri = cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11);
                entity.text = cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12);
                long updateTime = cursor.getLong(columnIndex13);
                int fromType = cursor.getInt(columnIndex14);
                entity.update_time = updateTime;
                entity.from_type = fromType;
                entity.from_pkg = cursor.isNull(columnIndex15) ? null : cursor.getString(columnIndex15);
                entity.from_desc = cursor.isNull(columnIndex16) ? null : cursor.getString(columnIndex16);
                entity.hashcode = cursor.isNull(columnIndex17) ? null : cursor.getString(columnIndex17);
                int exist = cursor.getInt(columnIndex18);
                entity.exist = exist;
                entity.mark = cursor.isNull(columnIndex19) ? null : cursor.getString(columnIndex19);
                int isDelete = cursor.getInt(columnIndex20);
                entity.is_delete = isDelete;
                int status = cursor.getInt(columnIndex21);
                entity.status = status;
                entity.device_udid = cursor.isNull(columnIndex22) ? null : cursor.getString(columnIndex22);
                entity.thumbnail = cursor.isNull(columnIndex23) ? null : cursor.getString(columnIndex23);
                entity.thumbnail2 = cursor.isNull(columnIndex24) ? null : cursor.getString(columnIndex24);
                int dirty = cursor.getInt(columnIndex25);
                // Several columns land in fields with other names: dirty to mDirty, index_time to
                // mIndexTime, pinned_top to mPinnedTop, hide to mHide and extra_json to
                // mExtraJson. A search by column name will not find these assignments.
                entity.mDirty = dirty;
                long indexTime = cursor.getLong(columnIndex26);
                long pinnedTop = cursor.getLong(columnIndex27);
                entity.mIndexTime = indexTime;
                entity.mPinnedTop = pinnedTop;
                long hide = cursor.getLong(columnIndex28);
                entity.mHide = hide;
                entity.note_uuid = cursor.isNull(columnIndex29) ? null : cursor.getString(columnIndex29);
                float ratio = cursor.getFloat(columnIndex30);
                entity.ratio = ratio;
                entity.mExtraJson = cursor.isNull(columnIndex31) ? null : cursor.getString(columnIndex31);
                int hasNote = cursor.getInt(columnIndex32);
                entity.has_note = hasNote;
                long createTime = cursor.getLong(columnIndex33);
                entity.create_time = createTime;
                entity.from_activity = cursor.isNull(columnIndex34) ? null : cursor.getString(columnIndex34);
                entity.category = cursor.isNull(columnIndex35) ? null : cursor.getString(columnIndex35);
                entity.label = cursor.isNull(columnIndex36) ? null : cursor.getString(columnIndex36);
                int requestCollection = cursor.getInt(columnIndex37);
                entity.request_collection = requestCollection;
                entity.rawUserData = cursor.isNull(columnIndex38) ? null : cursor.getString(columnIndex38);
                // The column is named relateUuid while the field is relatedUuid, so renaming
                // either side means editing this mapping and the column lookup by hand.
                entity.relatedUuid = cursor.isNull(columnIndex39) ? null : cursor.getString(columnIndex39);
                entity.bills = cursor.isNull(columnIndex40) ? null : cursor.getString(columnIndex40);
                // structInfo starts as null, so only a non-null column value replaces it.
                if (!cursor.isNull(columnIndex41)) {
                    structInfo = cursor.getString(columnIndex41);
                }
                entity.struct_info = structInfo;
                int appUid = cursor.getInt(columnIndex42);
                entity.app_uid = appUid;
                arrayList.add(entity);
            }
        } finally {
            // This runs even when mapping throws, so the cursor is closed and the statement
            // released on every path. The list is returned only after this point.
            cursor.close();
            statement.release();
        }
        return arrayList;
    }

    /**
     * Returns every row whose device_udid is null, mapped exactly as in findItemsByUuids.
     */
    public final ArrayList findItemsWithoutDevice() {
        ArrayList arrayList;
        // "is null" is required here, because comparing with "= null" in SQL yields NULL for every
        // row and would match nothing.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM workspace_item WHERE device_udid is null", 0);
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = AppUtils.queryCursor(database, statement);
        try {
            // Same by-name lookup as findItemsByUuids; a missing column throws here before any row
            // is read.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "pws_uuid");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "item_type");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "sub_item_type");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "item_name");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "parent_uuid");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_count");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "from_type");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(cursor, "from_pkg");
            int columnIndex16 = CursorUtil.getColumnIndexOrThrow(cursor, "from_desc");
            int columnIndex17 = CursorUtil.getColumnIndexOrThrow(cursor, "hashcode");
            int columnIndex18 = CursorUtil.getColumnIndexOrThrow(cursor, "exist");
            int columnIndex19 = CursorUtil.getColumnIndexOrThrow(cursor, "mark");
            int columnIndex20 = CursorUtil.getColumnIndexOrThrow(cursor, "is_delete");
            int columnIndex21 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int columnIndex22 = CursorUtil.getColumnIndexOrThrow(cursor, "device_udid");
            int columnIndex23 = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
            int columnIndex24 = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail2");
            int columnIndex25 = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            int columnIndex26 = CursorUtil.getColumnIndexOrThrow(cursor, "index_time");
            int columnIndex27 = CursorUtil.getColumnIndexOrThrow(cursor, "pinned_top");
            int columnIndex28 = CursorUtil.getColumnIndexOrThrow(cursor, "hide");
            int columnIndex29 = CursorUtil.getColumnIndexOrThrow(cursor, "note_uuid");
            int columnIndex30 = CursorUtil.getColumnIndexOrThrow(cursor, "ratio");
            int columnIndex31 = CursorUtil.getColumnIndexOrThrow(cursor, "extra_json");
            int columnIndex32 = CursorUtil.getColumnIndexOrThrow(cursor, "has_note");
            int columnIndex33 = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int columnIndex34 = CursorUtil.getColumnIndexOrThrow(cursor, "from_activity");
            int columnIndex35 = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int columnIndex36 = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int columnIndex37 = CursorUtil.getColumnIndexOrThrow(cursor, "request_collection");
            int columnIndex38 = CursorUtil.getColumnIndexOrThrow(cursor, "rawUserData");
            int columnIndex39 = CursorUtil.getColumnIndexOrThrow(cursor, "relateUuid");
            int columnIndex40 = CursorUtil.getColumnIndexOrThrow(cursor, "bills");
            int columnIndex41 = CursorUtil.getColumnIndexOrThrow(cursor, "struct_info");
            int columnIndex42 = CursorUtil.getColumnIndexOrThrow(cursor, "app_uid");
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                NoteRecord entity = new WorkSpaceItemEntity();
                entity.id = cursor.getLong(columnIndex);
                String structInfo = null;
                entity.item_uuid = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                entity.pws_uuid = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
                int itemType = cursor.getInt(columnIndex4);
                int subItemType = cursor.getInt(columnIndex5);
                entity.item_type = itemType;
                entity.sub_item_type = subItemType;
                entity.item_name = cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6);
                entity.parent_uuid = cursor.isNull(columnIndex7) ? null : cursor.getString(columnIndex7);
                long position = cursor.getLong(columnIndex8);
                int folderCount = cursor.getInt(columnIndex9);
                entity.position = position;
                entity.folder_count = folderCount;
                entity.path = cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10);
                entity.uri = cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11);
                entity.text = cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12);
                long updateTime = cursor.getLong(columnIndex13);
                int fromType = cursor.getInt(columnIndex14);
                entity.update_time = updateTime;
                entity.from_type = fromType;
                entity.from_pkg = cursor.isNull(columnIndex15) ? null : cursor.getString(columnIndex15);
                entity.from_desc = cursor.isNull(columnIndex16) ? null : cursor.getString(columnIndex16);
                entity.hashcode = cursor.isNull(columnIndex17) ? null : cursor.getString(columnIndex17);
                int exist = cursor.getInt(columnIndex18);
                entity.exist = exist;
                entity.mark = cursor.isNull(columnIndex19) ? null : cursor.getString(columnIndex19);
                int isDelete = cursor.getInt(columnIndex20);
                entity.is_delete = isDelete;
                int status = cursor.getInt(columnIndex21);
                entity.status = status;
                entity.device_udid = cursor.isNull(columnIndex22) ? null : cursor.getString(columnIndex22);
                entity.thumbnail = cursor.isNull(columnIndex23) ? null : cursor.getString(columnIndex23);
                entity.thumbnail2 = cursor.isNull(columnIndex24) ? null : cursor.getString(columnIndex24);
                int dirty = cursor.getInt(columnIndex25);
                entity.mDirty = dirty;
                long indexTime = cursor.getLong(columnIndex26);
                long pinnedTop = cursor.getLong(columnIndex27);
                entity.mIndexTime = indexTime;
                entity.mPinnedTop = pinnedTop;
                long hide = cursor.getLong(columnIndex28);
                entity.mHide = hide;
                entity.note_uuid = cursor.isNull(columnIndex29) ? null : cursor.getString(columnIndex29);
                float ratio = cursor.getFloat(columnIndex30);
                entity.ratio = ratio;
                entity.mExtraJson = cursor.isNull(columnIndex31) ? null : cursor.getString(columnIndex31);
                int hasNote = cursor.getInt(columnIndex32);
                entity.has_note = hasNote;
                long createTime = cursor.getLong(columnIndex33);
                entity.create_time = createTime;
                entity.from_activity = cursor.isNull(columnIndex34) ? null : cursor.getString(columnIndex34);
                entity.category = cursor.isNull(columnIndex35) ? null : cursor.getString(columnIndex35);
                entity.label = cursor.isNull(columnIndex36) ? null : cursor.getString(columnIndex36);
                int requestCollection = cursor.getInt(columnIndex37);
                entity.request_collection = requestCollection;
                entity.rawUserData = cursor.isNull(columnIndex38) ? null : cursor.getString(columnIndex38);
                entity.relatedUuid = cursor.isNull(columnIndex39) ? null : cursor.getString(columnIndex39);
                entity.bills = cursor.isNull(columnIndex40) ? null : cursor.getString(columnIndex40);
                if (!cursor.isNull(columnIndex41)) {
                    structInfo = cursor.getString(columnIndex41);
                }
                entity.struct_info = structInfo;
                int appUid = cursor.getInt(columnIndex42);
                entity.app_uid = appUid;
                arrayList.add(entity);
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return arrayList;
    }

    /**
     * Returns the reduced projection for one uuid, or null when no row matches.
     */
    public final WorkSpaceItemEntityMini findMiniByUuid(String uuid) {
        WorkSpaceItemEntityMini result;
        // The projection names 27 columns, and the mapping below reads them by position 0 to 26.
        // Adding, removing or reordering a column in this string shifts every later index. The
        // same string is repeated in findMinisByUuids, so the two queries and both sets of index
        // reads must change together.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT uuid,item_type,sub_item_type,item_name,parent_uuid,path,uri,text,from_type,from_pkg,is_delete,device_udid,dirty,pinned_top,index_time,note_uuid,has_note,hashcode,from_desc,folder_count,extra_json,create_time,from_activity,category,label,request_collection,rawUserData FROM workspace_item WHERE uuid = ?", 1);
        if (uuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uuid);
        }
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = AppUtils.queryCursor(database, statement);
        try {
            // Only the first row is mapped, so if more than one row carried this uuid the rest are
            // ignored. An empty result yields null rather than an exception.
            if (cursor.moveToFirst()) {
                WorkSpaceItemEntityMini mini = new WorkSpaceItemEntityMini();
                mini.item_uuid = cursor.isNull(0) ? null : cursor.getString(0);
                mini.item_type = cursor.getInt(1);
                mini.sub_item_type = cursor.getInt(2);
                mini.item_name = cursor.isNull(3) ? null : cursor.getString(3);
                mini.parent_uuid = cursor.isNull(4) ? null : cursor.getString(4);
                mini.path = cursor.isNull(5) ? null : cursor.getString(5);
                mini.uri = cursor.isNull(6) ? null : cursor.getString(6);
                mini.text = cursor.isNull(7) ? null : cursor.getString(7);
                int fromType = cursor.getInt(8);
                mini.from_pkg = cursor.isNull(9) ? null : cursor.getString(9);
                int isDelete = cursor.getInt(10);
                mini.device_udid = cursor.isNull(11) ? null : cursor.getString(11);
                int dirty = cursor.getInt(12);
                mini.from_type = fromType;
                mini.is_delete = isDelete;
                mini.mDirty = dirty;
                mini.mPinnedTop = cursor.getLong(13);
                mini.mIndexTime = cursor.getLong(14);
                mini.note_uuid = cursor.isNull(15) ? null : cursor.getString(15);
                int hasNote = cursor.getInt(16);
                mini.hashcode = cursor.isNull(17) ? null : cursor.getString(17);
                mini.from_desc = cursor.isNull(18) ? null : cursor.getString(18);
                int folderCount = cursor.getInt(19);
                mini.extra_json = cursor.isNull(20) ? null : cursor.getString(20);
                long createTime = cursor.getLong(21);
                mini.from_activity = cursor.isNull(22) ? null : cursor.getString(22);
                mini.category = cursor.isNull(23) ? null : cursor.getString(23);
                mini.label = cursor.isNull(24) ? null : cursor.getString(24);
                int requestCollection = cursor.getInt(25);
                mini.rawUserData = cursor.isNull(26) ? null : cursor.getString(26);
                mini.has_note = hasNote;
                mini.folder_Count = folderCount;
                mini.create_time = createTime;
                mini.request_collection = requestCollection;
                result = mini;
            } else {
                result = null;
            }
            // Returning from inside try still runs the finally block, so the cursor is closed and
            // the statement released before the caller receives the value.
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns the reduced projection for several uuids in one IN query, in no guaranteed order.
     */
    public final ArrayList findMinisByUuids(List list) {
        ArrayList arrayList;
        // This is the same 27-column projection as findMiniByUuid, read by position. Any change to
        // the column list must be mirrored in both queries and in both mappings.
        StringBuilder sb = MiscUtils2.startBuilder("SELECT uuid,item_type,sub_item_type,item_name,parent_uuid,path,uri,text,from_type,from_pkg,is_delete,device_udid,dirty,pinned_top,index_time,note_uuid,has_note,hashcode,from_desc,folder_count,extra_json,create_time,from_activity,category,label,request_collection,rawUserData FROM workspace_item WHERE uuid in (");
        // Appends one placeholder per uuid plus the suffix and returns the argument count
        int argCount = GlLogger.appendPlaceholders(list, sb, ") ");
        // This query has no ORDER BY, so rows come back in whatever order SQLite produces, not in
        // the order of the input list. IN matches each row at most once, so duplicate uuids do not
        // duplicate rows, and uuids with no row are simply absent from the result.
        String sql = sb.toString();
        int i = 1;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, argCount);
        // Bindings follow list order to match the placeholders, starting at SQLite's 1-based
        // index.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String uuid = (String) it.next();
            if (uuid == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, uuid);
            }
            i++;
        }
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = AppUtils.queryCursor(database, statement);
        try {
            // The list is pre-sized to the row count; no match gives an empty list, not null.
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                WorkSpaceItemEntityMini mini = new WorkSpaceItemEntityMini();
                mini.item_uuid = cursor.isNull(0) ? null : cursor.getString(0);
                mini.item_type = cursor.getInt(1);
                mini.sub_item_type = cursor.getInt(2);
                mini.item_name = cursor.isNull(3) ? null : cursor.getString(3);
                mini.parent_uuid = cursor.isNull(4) ? null : cursor.getString(4);
                mini.path = cursor.isNull(5) ? null : cursor.getString(5);
                mini.uri = cursor.isNull(6) ? null : cursor.getString(6);
                mini.text = cursor.isNull(7) ? null : cursor.getString(7);
                mini.from_type = cursor.getInt(8);
                mini.from_pkg = cursor.isNull(9) ? null : cursor.getString(9);
                mini.is_delete = cursor.getInt(10);
                mini.device_udid = cursor.isNull(11) ? null : cursor.getString(11);
                mini.mDirty = cursor.getInt(12);
                mini.mPinnedTop = cursor.getLong(13);
                mini.mIndexTime = cursor.getLong(14);
                mini.note_uuid = cursor.isNull(15) ? null : cursor.getString(15);
                mini.has_note = cursor.getInt(16);
                mini.hashcode = cursor.isNull(17) ? null : cursor.getString(17);
                mini.from_desc = cursor.isNull(18) ? null : cursor.getString(18);
                mini.folder_Count = cursor.getInt(19);
                mini.extra_json = cursor.isNull(20) ? null : cursor.getString(20);
                mini.create_time = cursor.getLong(21);
                mini.from_activity = cursor.isNull(22) ? null : cursor.getString(22);
                mini.category = cursor.isNull(23) ? null : cursor.getString(23);
                mini.label = cursor.isNull(24) ? null : cursor.getString(24);
                mini.request_collection = cursor.getInt(25);
                mini.rawUserData = cursor.isNull(26) ? null : cursor.getString(26);
                arrayList.add(mini);
            }
        } finally {
            // The cursor and statement are released even if mapping a row throws.
            cursor.close();
            statement.release();
        }
        return arrayList;
    }
}
