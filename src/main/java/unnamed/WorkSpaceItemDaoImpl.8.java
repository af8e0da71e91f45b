package unnamed;

import android.database.Cursor;

import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO over the workspace_item table. Every method shown asserts it is not inside a suspending
 * transaction before touching the database.
 */
public final class WorkSpaceItemDaoImpl implements WorkSpaceItemDao {
    /**
     * The database that every query and statement in this class runs against.
     */
    public final AppDatabase_Impl database;


    public final ItemDataMapper insertAdapter2;

    public final ItemDataMapper deleteAdapter4;

    public final ItemDataMapper updateAdapter2;

    public final ItemDataMapper deleteStatement;

    public final ItemDataMapper deleteAdapter3;

    public final WorkQueryStatements deleteAllItemsStatement;

    public final WorkQueryStatements clearParentStatement;


    /**
     * Returns the visible children of the given parents plus the parent rows themselves, pinned
     * rows first, then by position, both descending. AND binds tighter than OR in SQL, so the
     * filter reads (parent_uuid in list AND hide = 0) OR (uuid in list AND hide = 0 AND item_type
     * != 7). A parent whose item_type is 7 is left out, though its visible children are still
     * returned. A row matching both branches still comes back once, since this is a single SELECT.
     */
    public final ArrayList queryVisibleItemsByParents(List parentUuids) {
        StringBuilder sb = MiscUtils2.startBuilder("SELECT * FROM workspace_item WHERE parent_uuid in (");
        int stringSize = GlLogger.c(parentUuids, sb, ")  AND hide = 0 Or (uuid in(");
        // totalCount adds the returns from both list expansions. The statement below is created
        // with this count, so it has to cover every position the two loops use.
        int totalCount = GlLogger.c(parentUuids, sb, ") AND hide = 0 AND item_type != 7) ORDER BY pinned_top DESC, position DESC") + stringSize;
        String sql = sb.toString();
        RoomSQLiteQuery statement = RoomSQLiteQuery.f(totalCount, sql);
        // Bind positions are 1-based, so the first pass starts at 1 rather than 0.
        int index = 1;
        for (String uuid : (List<String>) parentUuids) {
            // A null uuid takes a separate binding path from a non-null one. It still uses up one
            // position, so the index advances either way.
            if (uuid == null) {
                statement.W(index);
            } else {
                statement.d(index, uuid);
            }
            index++;
        }
        // The same uuids are bound a second time for the "uuid in (...)" clause
        int secondIndex = stringSize + 1;
        // The second pass starts at stringSize + 1, so stringSize has to equal the number of
        // positions used by the first pass. With two uuids and a stringSize of 2, the first loop
        // uses positions 1 and 2 and this loop uses 3 and 4, giving a totalCount of 4.
        for (String uuid : (List<String>) parentUuids) {
            if (uuid == null) {
                statement.W(secondIndex);
            } else {
                statement.d(secondIndex, uuid);
            }
            secondIndex++;
        }
        RoomDatabase db = this.database;
        // Room check that this blocking call is not made from inside a suspending transaction. It
        // runs before the cursor is opened.
        db.assertNotSuspendingTransaction();
        Cursor cursor = AppUtils.queryCursor(db, statement);
        try {
            // Columns are looked up by name once, before the row loop, so each row only does index
            // reads. The query is SELECT *, so these names must match the workspace_item table.
            int colId = CursorUtil.o(cursor, "_id");
            int colUuid = CursorUtil.o(cursor, "uuid");
            int colPwsUuid = CursorUtil.o(cursor, "pws_uuid");
            int colItemType = CursorUtil.o(cursor, "item_type");
            int colSubItemType = CursorUtil.o(cursor, "sub_item_type");
            int colItemName = CursorUtil.o(cursor, "item_name");
            int colParentUuid = CursorUtil.o(cursor, "parent_uuid");
            int colPosition = CursorUtil.o(cursor, "position");
            int colFolderCount = CursorUtil.o(cursor, "folder_count");
            int colPath = CursorUtil.o(cursor, "path");
            int colUri = CursorUtil.o(cursor, "uri");
            int colText = CursorUtil.o(cursor, "text");
            int colUpdateTime = CursorUtil.o(cursor, "update_time");
            int colFromType = CursorUtil.o(cursor, "from_type");
            int colFromPkg = CursorUtil.o(cursor, "from_pkg");
            int colFromDesc = CursorUtil.o(cursor, "from_desc");
            int colHashcode = CursorUtil.o(cursor, "hashcode");
            int colExist = CursorUtil.o(cursor, "exist");
            int colMark = CursorUtil.o(cursor, "mark");
            int colIsDelete = CursorUtil.o(cursor, "is_delete");
            int colStatus = CursorUtil.o(cursor, "status");
            int colDeviceUdid = CursorUtil.o(cursor, "device_udid");
            int colThumbnail = CursorUtil.o(cursor, "thumbnail");
            int colThumbnail2 = CursorUtil.o(cursor, "thumbnail2");
            int colDirty = CursorUtil.o(cursor, "dirty");
            int colIndexTime = CursorUtil.o(cursor, "index_time");
            int colPinnedTop = CursorUtil.o(cursor, "pinned_top");
            int colHide = CursorUtil.o(cursor, "hide");
            int colNoteUuid = CursorUtil.o(cursor, "note_uuid");
            int colRatio = CursorUtil.o(cursor, "ratio");
            int colExtraJson = CursorUtil.o(cursor, "extra_json");
            int colHasNote = CursorUtil.o(cursor, "has_note");
            int colCreateTime = CursorUtil.o(cursor, "create_time");
            int colFromActivity = CursorUtil.o(cursor, "from_activity");
            int colCategory = CursorUtil.o(cursor, "category");
            int colLabel = CursorUtil.o(cursor, "label");
            int colRequestCollection = CursorUtil.o(cursor, "request_collection");
            // This column name is camelCase, unlike most columns here. The lookup must keep that
            // exact spelling.
            int colRawUserData = CursorUtil.o(cursor, "rawUserData");
            int colRelatedUuid = CursorUtil.o(cursor, "relateUuid");
            int colBills = CursorUtil.o(cursor, "bills");
            int colStructInfo = CursorUtil.o(cursor, "struct_info");
            int colAppUid = CursorUtil.o(cursor, "app_uid");
            // The list is sized to the cursor's row count up front, so it does not regrow while
            // rows are added.
            ArrayList result = new ArrayList(cursor.getCount());
            // One entity is built per row, in the ORDER BY order of the query. An empty cursor
            // gives an empty list, never null.
            while (cursor.moveToNext()) {
                NoteRecord item = new WorkSpaceItemEntity();
                item.id = cursor.getLong(colId);
                // Text columns are checked with isNull so a stored NULL becomes a Java null.
                // Numeric columns below are read with no such check, so they cannot carry a NULL
                // through.
                if (cursor.isNull(colUuid)) {
                    item.item_uuid = null;
                } else {
                    item.item_uuid = cursor.getString(colUuid);
                }
                if (cursor.isNull(colPwsUuid)) {
                    item.pws_uuid = null;
                } else {
                    item.pws_uuid = cursor.getString(colPwsUuid);
                }
                item.item_type = cursor.getInt(colItemType);
                item.sub_item_type = cursor.getInt(colSubItemType);
                if (cursor.isNull(colItemName)) {
                    item.item_name = null;
                } else {
                    item.item_name = cursor.getString(colItemName);
                }
                if (cursor.isNull(colParentUuid)) {
                    item.parent_uuid = null;
                } else {
                    item.parent_uuid = cursor.getString(colParentUuid);
                }
                item.position = cursor.getLong(colPosition);
                item.folder_count = cursor.getInt(colFolderCount);
                if (cursor.isNull(colPath)) {
                    item.path = null;
                } else {
                    item.path = cursor.getString(colPath);
                }
                if (cursor.isNull(colUri)) {
                    item.uri = null;
                } else {
                    item.uri = cursor.getString(colUri);
                }
                if (cursor.isNull(colText)) {
                    item.text = null;
                } else {
                    item.text = cursor.getString(colText);
                }
                item.update_time = cursor.getLong(colUpdateTime);
                item.from_type = cursor.getInt(colFromType);
                if (cursor.isNull(colFromPkg)) {
                    item.from_pkg = null;
                } else {
                    item.from_pkg = cursor.getString(colFromPkg);
                }
                if (cursor.isNull(colFromDesc)) {
                    item.from_desc = null;
                } else {
                    item.from_desc = cursor.getString(colFromDesc);
                }
                if (cursor.isNull(colHashcode)) {
                    item.hashcode = null;
                } else {
                    item.hashcode = cursor.getString(colHashcode);
                }
                item.exist = cursor.getInt(colExist);
                if (cursor.isNull(colMark)) {
                    item.mark = null;
                } else {
                    item.mark = cursor.getString(colMark);
                }
                item.is_delete = cursor.getInt(colIsDelete);
                item.status = cursor.getInt(colStatus);
                if (cursor.isNull(colDeviceUdid)) {
                    item.device_udid = null;
                } else {
                    item.device_udid = cursor.getString(colDeviceUdid);
                }
                if (cursor.isNull(colThumbnail)) {
                    item.thumbnail = null;
                } else {
                    item.thumbnail = cursor.getString(colThumbnail);
                }
                if (cursor.isNull(colThumbnail2)) {
                    item.thumbnail2 = null;
                } else {
                    item.thumbnail2 = cursor.getString(colThumbnail2);
                }
                // The dirty, index_time, pinned_top and hide columns map to the m-prefixed fields.
                // pinned_top and hide are read as long values.
                item.mDirty = cursor.getInt(colDirty);
                item.mIndexTime = cursor.getLong(colIndexTime);
                item.mPinnedTop = cursor.getLong(colPinnedTop);
                item.mHide = cursor.getLong(colHide);
                if (cursor.isNull(colNoteUuid)) {
                    item.note_uuid = null;
                } else {
                    item.note_uuid = cursor.getString(colNoteUuid);
                }
                // ratio is the only column read as a float.
                item.ratio = cursor.getFloat(colRatio);
                if (cursor.isNull(colExtraJson)) {
                    item.mExtraJson = null;
                } else {
                    item.mExtraJson = cursor.getString(colExtraJson);
                }
                item.has_note = cursor.getInt(colHasNote);
                item.create_time = cursor.getLong(colCreateTime);
                if (cursor.isNull(colFromActivity)) {
                    item.from_activity = null;
                } else {
                    item.from_activity = cursor.getString(colFromActivity);
                }
                if (cursor.isNull(colCategory)) {
                    item.category = null;
                } else {
                    item.category = cursor.getString(colCategory);
                }
                if (cursor.isNull(colLabel)) {
                    item.label = null;
                } else {
                    item.label = cursor.getString(colLabel);
                }
                item.request_collection = cursor.getInt(colRequestCollection);
                if (cursor.isNull(colRawUserData)) {
                    item.rawUserData = null;
                } else {
                    item.rawUserData = cursor.getString(colRawUserData);
                }
                // The column is spelt relateUuid, while the field is relatedUuid. The lookup
                // string must match the table's column name, not the field name.
                if (cursor.isNull(colRelatedUuid)) {
                    item.relatedUuid = null;
                } else {
                    item.relatedUuid = cursor.getString(colRelatedUuid);
                }
                if (cursor.isNull(colBills)) {
                    item.bills = null;
                } else {
                    item.bills = cursor.getString(colBills);
                }
                if (cursor.isNull(colStructInfo)) {
                    item.struct_info = null;
                } else {
                    item.struct_info = cursor.getString(colStructInfo);
                }
                item.app_uid = cursor.getInt(colAppUid);
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            statement.h();
        }
    }


    /**
     * Same query and ordering as queryVisibleItemsByParents, but both branches also require
     * is_delete = 0. Rows flagged as deleted are dropped here even when they are not hidden.
     */
    public final ArrayList queryItemsByParents(List parentUuids) {
        StringBuilder sb = MiscUtils2.startBuilder("SELECT * FROM workspace_item WHERE parent_uuid in (");
        // Both fragments must keep the same text apart from the added is_delete = 0 checks. The
        // bind loops below depend on the same two-list layout used by queryVisibleItemsByParents.
        int stringSize = GlLogger.c(parentUuids, sb, ") AND is_delete = 0  AND hide = 0 Or (uuid in(");
        int totalCount = GlLogger.c(parentUuids, sb, ") AND is_delete = 0 AND hide = 0 AND item_type != 7) ORDER BY pinned_top DESC, position DESC") + stringSize;
        String sql = sb.toString();
        RoomSQLiteQuery statement = RoomSQLiteQuery.f(totalCount, sql);
        int index = 1;
        for (String uuid : (List<String>) parentUuids) {
            if (uuid == null) {
                statement.W(index);
            } else {
                statement.d(index, uuid);
            }
            index++;
        }
        // The same uuids are bound a second time for the "uuid in (...)" clause
        int secondIndex = stringSize + 1;
        for (String uuid : (List<String>) parentUuids) {
            if (uuid == null) {
                statement.W(secondIndex);
            } else {
                statement.d(secondIndex, uuid);
            }
            secondIndex++;
        }
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = AppUtils.queryCursor(db, statement);
        try {
            int colId = CursorUtil.o(cursor, "_id");
            int colUuid = CursorUtil.o(cursor, "uuid");
            int colPwsUuid = CursorUtil.o(cursor, "pws_uuid");
            int colItemType = CursorUtil.o(cursor, "item_type");
            int colSubItemType = CursorUtil.o(cursor, "sub_item_type");
            int colItemName = CursorUtil.o(cursor, "item_name");
            int colParentUuid = CursorUtil.o(cursor, "parent_uuid");
            int colPosition = CursorUtil.o(cursor, "position");
            int colFolderCount = CursorUtil.o(cursor, "folder_count");
            int colPath = CursorUtil.o(cursor, "path");
            int colUri = CursorUtil.o(cursor, "uri");
            int colText = CursorUtil.o(cursor, "text");
            int colUpdateTime = CursorUtil.o(cursor, "update_time");
            int colFromType = CursorUtil.o(cursor, "from_type");
            int colFromPkg = CursorUtil.o(cursor, "from_pkg");
            int colFromDesc = CursorUtil.o(cursor, "from_desc");
            int colHashcode = CursorUtil.o(cursor, "hashcode");
            int colExist = CursorUtil.o(cursor, "exist");
            int colMark = CursorUtil.o(cursor, "mark");
            int colIsDelete = CursorUtil.o(cursor, "is_delete");
            int colStatus = CursorUtil.o(cursor, "status");
            int colDeviceUdid = CursorUtil.o(cursor, "device_udid");
            int colThumbnail = CursorUtil.o(cursor, "thumbnail");
            int colThumbnail2 = CursorUtil.o(cursor, "thumbnail2");
            int colDirty = CursorUtil.o(cursor, "dirty");
            int colIndexTime = CursorUtil.o(cursor, "index_time");
            int colPinnedTop = CursorUtil.o(cursor, "pinned_top");
            int colHide = CursorUtil.o(cursor, "hide");
            int colNoteUuid = CursorUtil.o(cursor, "note_uuid");
            int colRatio = CursorUtil.o(cursor, "ratio");
            int colExtraJson = CursorUtil.o(cursor, "extra_json");
            int colHasNote = CursorUtil.o(cursor, "has_note");
            int colCreateTime = CursorUtil.o(cursor, "create_time");
            int colFromActivity = CursorUtil.o(cursor, "from_activity");
            int colCategory = CursorUtil.o(cursor, "category");
            int colLabel = CursorUtil.o(cursor, "label");
            int colRequestCollection = CursorUtil.o(cursor, "request_collection");
            int colRawUserData = CursorUtil.o(cursor, "rawUserData");
            int colRelatedUuid = CursorUtil.o(cursor, "relateUuid");
            int colBills = CursorUtil.o(cursor, "bills");
            int colStructInfo = CursorUtil.o(cursor, "struct_info");
            int colAppUid = CursorUtil.o(cursor, "app_uid");
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                NoteRecord item = new WorkSpaceItemEntity();
                item.id = cursor.getLong(colId);
                if (cursor.isNull(colUuid)) {
                    item.item_uuid = null;
                } else {
                    item.item_uuid = cursor.getString(colUuid);
                }
                if (cursor.isNull(colPwsUuid)) {
                    item.pws_uuid = null;
                } else {
                    item.pws_uuid = cursor.getString(colPwsUuid);
                }
                item.item_type = cursor.getInt(colItemType);
                item.sub_item_type = cursor.getInt(colSubItemType);
                if (cursor.isNull(colItemName)) {
                    item.item_name = null;
                } else {
                    item.item_name = cursor.getString(colItemName);
                }
                if (cursor.isNull(colParentUuid)) {
                    item.parent_uuid = null;
                } else {
                    item.parent_uuid = cursor.getString(colParentUuid);
                }
                item.position = cursor.getLong(colPosition);
                item.folder_count = cursor.getInt(colFolderCount);
                if (cursor.isNull(colPath)) {
                    item.path = null;
                } else {
                    item.path = cursor.getString(colPath);
                }
                if (cursor.isNull(colUri)) {
                    item.uri = null;
                } else {
                    item.uri = cursor.getString(colUri);
                }
                if (cursor.isNull(colText)) {
                    item.text = null;
                } else {
                    item.text = cursor.getString(colText);
                }
                item.update_time = cursor.getLong(colUpdateTime);
                item.from_type = cursor.getInt(colFromType);
                if (cursor.isNull(colFromPkg)) {
                    item.from_pkg = null;
                } else {
                    item.from_pkg = cursor.getString(colFromPkg);
                }
                if (cursor.isNull(colFromDesc)) {
                    item.from_desc = null;
                } else {
                    item.from_desc = cursor.getString(colFromDesc);
                }
                if (cursor.isNull(colHashcode)) {
                    item.hashcode = null;
                } else {
                    item.hashcode = cursor.getString(colHashcode);
                }
                item.exist = cursor.getInt(colExist);
                if (cursor.isNull(colMark)) {
                    item.mark = null;
                } else {
                    item.mark = cursor.getString(colMark);
                }
                item.is_delete = cursor.getInt(colIsDelete);
                item.status = cursor.getInt(colStatus);
                if (cursor.isNull(colDeviceUdid)) {
                    item.device_udid = null;
                } else {
                    item.device_udid = cursor.getString(colDeviceUdid);
                }
                if (cursor.isNull(colThumbnail)) {
                    item.thumbnail = null;
                } else {
                    item.thumbnail = cursor.getString(colThumbnail);
                }
                if (cursor.isNull(colThumbnail2)) {
                    item.thumbnail2 = null;
                } else {
                    item.thumbnail2 = cursor.getString(colThumbnail2);
                }
                item.mDirty = cursor.getInt(colDirty);
                item.mIndexTime = cursor.getLong(colIndexTime);
                item.mPinnedTop = cursor.getLong(colPinnedTop);
                item.mHide = cursor.getLong(colHide);
                if (cursor.isNull(colNoteUuid)) {
                    item.note_uuid = null;
                } else {
                    item.note_uuid = cursor.getString(colNoteUuid);
                }
                item.ratio = cursor.getFloat(colRatio);
                if (cursor.isNull(colExtraJson)) {
                    item.mExtraJson = null;
                } else {
                    item.mExtraJson = cursor.getString(colExtraJson);
                }
                item.has_note = cursor.getInt(colHasNote);
                item.create_time = cursor.getLong(colCreateTime);
                if (cursor.isNull(colFromActivity)) {
                    item.from_activity = null;
                } else {
                    item.from_activity = cursor.getString(colFromActivity);
                }
                if (cursor.isNull(colCategory)) {
                    item.category = null;
                } else {
                    item.category = cursor.getString(colCategory);
                }
                if (cursor.isNull(colLabel)) {
                    item.label = null;
                } else {
                    item.label = cursor.getString(colLabel);
                }
                item.request_collection = cursor.getInt(colRequestCollection);
                if (cursor.isNull(colRawUserData)) {
                    item.rawUserData = null;
                } else {
                    item.rawUserData = cursor.getString(colRawUserData);
                }
                if (cursor.isNull(colRelatedUuid)) {
                    item.relatedUuid = null;
                } else {
                    item.relatedUuid = cursor.getString(colRelatedUuid);
                }
                if (cursor.isNull(colBills)) {
                    item.bills = null;
                } else {
                    item.bills = cursor.getString(colBills);
                }
                if (cursor.isNull(colStructInfo)) {
                    item.struct_info = null;
                } else {
                    item.struct_info = cursor.getString(colStructInfo);
                }
                item.app_uid = cursor.getInt(colAppUid);
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            statement.h();
        }
    }

    /**
     * Runs the statement from deleteAllItemsStatement with two parent uuids. Either argument may
     * be null, and the binding takes a separate path for null.
     */
    @Override
    public final void updateParentUuid(String oldParentUuid, String newParentUuid) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement pool = deleteAllItemsStatement;
        SupportSQLiteStatement stmt = pool.acquire();
        // newParentUuid goes to position 1 and oldParentUuid to position 2, the reverse of the
        // parameter list. This order must stay in step with the placeholder order of the statement
        // held in deleteAllItemsStatement.
        if (newParentUuid == null) {
            stmt.W(1);
        } else {
            stmt.d(1, newParentUuid);
        }
        if (oldParentUuid == null) {
            stmt.W(2);
        } else {
            stmt.d(2, oldParentUuid);
        }
        // The statement runs inside its own transaction. It is marked successful only after the
        // statement returns without throwing. If it throws, endTransaction runs without that mark,
        // so the transaction is not committed.
        db.beginTransaction();
        try {
            stmt.r();
            db.setTransactionSuccessful();
            db.endTransaction();
            // The statement goes back to the pool only after the transaction has ended, on both
            // the success and the failure path.
            pool.release(stmt);
        } catch (Throwable th) {
            db.endTransaction();
            pool.release(stmt);
            throw th;
        }
    }

    /**
     * Runs the statement from clearParentStatement with two parent uuids. Either argument may be
     * null.
     */
    @Override
    public final void clearParentUuid(String newParentUuid, String oldParentUuid) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement pool = clearParentStatement;
        SupportSQLiteStatement stmt = pool.acquire();
        // Position 1 takes the second argument, oldParentUuid, and position 2 the first,
        // newParentUuid. A change to the parameter order, the binding order or the statement text
        // has to be made to all three together.
        if (oldParentUuid == null) {
            stmt.W(1);
        } else {
            stmt.d(1, oldParentUuid);
        }
        if (newParentUuid == null) {
            stmt.W(2);
        } else {
            stmt.d(2, newParentUuid);
        }
        // Same transaction pattern as updateParentUuid. The commit is marked only after the
        // statement returns, and the statement is released on both paths.
        db.beginTransaction();
        try {
            stmt.r();
            db.setTransactionSuccessful();
            db.endTransaction();
            pool.release(stmt);
        } catch (Throwable th) {
            db.endTransaction();
            pool.release(stmt);
            throw th;
        }
    }
}
