package unnamed;

import android.database.Cursor;

import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Data access for the workspace_item table: two lookups that turn every matching row into a
 * WorkSpaceItemEntity, and two single-column updates on one item. Each method checks that it is
 * not called inside a suspending transaction before it touches the database.
 */
public final class WorkSpaceItemDaoImpl implements WorkspaceItemUpdater {
    public final AppDatabase_Impl database;
    public final ItemDataMapper insertAdapter2;
    public final ItemDataMapper deleteAdapter4;
    public final ItemDataMapper updateAdapter2;
    public final ItemDataMapper setExistStatement;
    public final WorkQueryStatements noteUuidStatement;
    public final WorkQueryStatements queryActiveAdapter;

    /**
     * Returns the workspace items whose note_uuid is in the given list, pinned items first, then
     * by position, both descending. An empty list leaves the IN parentheses empty, which SQLite
     * accepts and which matches no row. A uuid listed twice still returns each row once, since IN
     * is a membership test.
     */
    @Override
    public final ArrayList queryByNoteUuids(List list) {
        StringBuilder sb = QueryStrings.newBuilder("SELECT * FROM workspace_item WHERE note_uuid in (");
        // appends one placeholder per list entry plus the suffix and returns the placeholder count
        RoomSQLiteQuery query = RoomSQLiteQuery.f(ListPlaceholders.append(list, sb, ") ORDER BY pinned_top DESC, position DESC"), sb.toString());
        // i counts from 1 and advances for null entries too, so the n-th list entry always lands
        // in the n-th placeholder. Skipping the increment on null would shift every later uuid by
        // one slot.
        Iterator it = list.iterator();
        int i = 1;
        while (it.hasNext()) {
            String uuid = (String) it.next();
            if (uuid == null) {
                query.W(i);
            } else {
                query.d(i, uuid);
            }
            i++;
        }
        // The statement is fully built and filled before the database is touched. The cursor is
        // opened before the try block, so the finally block only runs once a cursor exists.
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = AppUtils.queryCursor(db, query);
        try {
            // Column positions are looked up by name once, before the loop, and reused for every
            // row. The strings must match the table's column names, not the entity's field names.
            int idColumn = CursorUtil.o(cursor, "_id");
            int uuidColumn = CursorUtil.o(cursor, "uuid");
            int pwsUuidColumn = CursorUtil.o(cursor, "pws_uuid");
            int itemTypeColumn = CursorUtil.o(cursor, "item_type");
            int subItemTypeColumn = CursorUtil.o(cursor, "sub_item_type");
            int itemNameColumn = CursorUtil.o(cursor, "item_name");
            int parentUuidColumn = CursorUtil.o(cursor, "parent_uuid");
            int positionColumn = CursorUtil.o(cursor, "position");
            int folderCountColumn = CursorUtil.o(cursor, "folder_count");
            int pathColumn = CursorUtil.o(cursor, "path");
            int uriColumn = CursorUtil.o(cursor, "uri");
            int textColumn = CursorUtil.o(cursor, "text");
            int updateTimeColumn = CursorUtil.o(cursor, "update_time");
            int fromTypeColumn = CursorUtil.o(cursor, "from_type");
            int fromPkgColumn = CursorUtil.o(cursor, "from_pkg");
            int fromDescColumn = CursorUtil.o(cursor, "from_desc");
            int hashcodeColumn = CursorUtil.o(cursor, "hashcode");
            int existColumn = CursorUtil.o(cursor, "exist");
            int markColumn = CursorUtil.o(cursor, "mark");
            int isDeleteColumn = CursorUtil.o(cursor, "is_delete");
            int statusColumn = CursorUtil.o(cursor, "status");
            int deviceUdidColumn = CursorUtil.o(cursor, "device_udid");
            int thumbnailColumn = CursorUtil.o(cursor, "thumbnail");
            int thumbnail2Column = CursorUtil.o(cursor, "thumbnail2");
            int dirtyColumn = CursorUtil.o(cursor, "dirty");
            int indexTimeColumn = CursorUtil.o(cursor, "index_time");
            int pinnedTopColumn = CursorUtil.o(cursor, "pinned_top");
            int hideColumn = CursorUtil.o(cursor, "hide");
            int noteUuidColumn = CursorUtil.o(cursor, "note_uuid");
            int ratioColumn = CursorUtil.o(cursor, "ratio");
            int extraJsonColumn = CursorUtil.o(cursor, "extra_json");
            int hasNoteColumn = CursorUtil.o(cursor, "has_note");
            int createTimeColumn = CursorUtil.o(cursor, "create_time");
            int fromActivityColumn = CursorUtil.o(cursor, "from_activity");
            int categoryColumn = CursorUtil.o(cursor, "category");
            int labelColumn = CursorUtil.o(cursor, "label");
            int requestCollectionColumn = CursorUtil.o(cursor, "request_collection");
            int rawUserDataColumn = CursorUtil.o(cursor, "rawUserData");
            int relateUuidColumn = CursorUtil.o(cursor, "relateUuid");
            int billsColumn = CursorUtil.o(cursor, "bills");
            int structInfoColumn = CursorUtil.o(cursor, "struct_info");
            int appUidColumn = CursorUtil.o(cursor, "app_uid");
            // Sized from the row count up front, so adding rows never grows the list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A fresh entity per row; rows never share an instance.
                NoteRecord workSpaceItemEntity = new WorkSpaceItemEntity();
                workSpaceItemEntity.id = cursor.getLong(idColumn);
                // Text columns are read only when not NULL, so a NULL in the table stays null on
                // the entity rather than becoming an empty string.
                if (cursor.isNull(uuidColumn)) {
                    workSpaceItemEntity.item_uuid = null;
                } else {
                    workSpaceItemEntity.item_uuid = cursor.getString(uuidColumn);
                }
                if (cursor.isNull(pwsUuidColumn)) {
                    workSpaceItemEntity.pws_uuid = null;
                } else {
                    workSpaceItemEntity.pws_uuid = cursor.getString(pwsUuidColumn);
                }
                // Numeric columns are read without an isNull check, so the entity cannot tell a
                // NULL in the table from a stored number.
                workSpaceItemEntity.item_type = cursor.getInt(itemTypeColumn);
                workSpaceItemEntity.sub_item_type = cursor.getInt(subItemTypeColumn);
                if (cursor.isNull(itemNameColumn)) {
                    workSpaceItemEntity.item_name = null;
                } else {
                    workSpaceItemEntity.item_name = cursor.getString(itemNameColumn);
                }
                if (cursor.isNull(parentUuidColumn)) {
                    workSpaceItemEntity.parent_uuid = null;
                } else {
                    workSpaceItemEntity.parent_uuid = cursor.getString(parentUuidColumn);
                }
                workSpaceItemEntity.position = cursor.getLong(positionColumn);
                workSpaceItemEntity.folder_count = cursor.getInt(folderCountColumn);
                if (cursor.isNull(pathColumn)) {
                    workSpaceItemEntity.path = null;
                } else {
                    workSpaceItemEntity.path = cursor.getString(pathColumn);
                }
                if (cursor.isNull(uriColumn)) {
                    workSpaceItemEntity.uri = null;
                } else {
                    workSpaceItemEntity.uri = cursor.getString(uriColumn);
                }
                if (cursor.isNull(textColumn)) {
                    workSpaceItemEntity.text = null;
                } else {
                    workSpaceItemEntity.text = cursor.getString(textColumn);
                }
                workSpaceItemEntity.update_time = cursor.getLong(updateTimeColumn);
                workSpaceItemEntity.from_type = cursor.getInt(fromTypeColumn);
                if (cursor.isNull(fromPkgColumn)) {
                    workSpaceItemEntity.from_pkg = null;
                } else {
                    workSpaceItemEntity.from_pkg = cursor.getString(fromPkgColumn);
                }
                if (cursor.isNull(fromDescColumn)) {
                    workSpaceItemEntity.from_desc = null;
                } else {
                    workSpaceItemEntity.from_desc = cursor.getString(fromDescColumn);
                }
                if (cursor.isNull(hashcodeColumn)) {
                    workSpaceItemEntity.hashcode = null;
                } else {
                    workSpaceItemEntity.hashcode = cursor.getString(hashcodeColumn);
                }
                workSpaceItemEntity.exist = cursor.getInt(existColumn);
                if (cursor.isNull(markColumn)) {
                    workSpaceItemEntity.mark = null;
                } else {
                    workSpaceItemEntity.mark = cursor.getString(markColumn);
                }
                workSpaceItemEntity.is_delete = cursor.getInt(isDeleteColumn);
                workSpaceItemEntity.status = cursor.getInt(statusColumn);
                if (cursor.isNull(deviceUdidColumn)) {
                    workSpaceItemEntity.device_udid = null;
                } else {
                    workSpaceItemEntity.device_udid = cursor.getString(deviceUdidColumn);
                }
                if (cursor.isNull(thumbnailColumn)) {
                    workSpaceItemEntity.thumbnail = null;
                } else {
                    workSpaceItemEntity.thumbnail = cursor.getString(thumbnailColumn);
                }
                if (cursor.isNull(thumbnail2Column)) {
                    workSpaceItemEntity.thumbnail2 = null;
                } else {
                    workSpaceItemEntity.thumbnail2 = cursor.getString(thumbnail2Column);
                }
                // Several fields are named differently from their columns, for example dirty goes
                // to mDirty and index_time to mIndexTime. Renaming a field does not change the
                // column string it is read from.
                workSpaceItemEntity.mDirty = cursor.getInt(dirtyColumn);
                workSpaceItemEntity.mIndexTime = cursor.getLong(indexTimeColumn);
                workSpaceItemEntity.mPinnedTop = cursor.getLong(pinnedTopColumn);
                workSpaceItemEntity.mHide = cursor.getLong(hideColumn);
                if (cursor.isNull(noteUuidColumn)) {
                    workSpaceItemEntity.note_uuid = null;
                } else {
                    workSpaceItemEntity.note_uuid = cursor.getString(noteUuidColumn);
                }
                // ratio is the only column read as a float; the rest of the numbers are int or
                // long.
                workSpaceItemEntity.ratio = cursor.getFloat(ratioColumn);
                if (cursor.isNull(extraJsonColumn)) {
                    workSpaceItemEntity.mExtraJson = null;
                } else {
                    workSpaceItemEntity.mExtraJson = cursor.getString(extraJsonColumn);
                }
                workSpaceItemEntity.has_note = cursor.getInt(hasNoteColumn);
                workSpaceItemEntity.create_time = cursor.getLong(createTimeColumn);
                if (cursor.isNull(fromActivityColumn)) {
                    workSpaceItemEntity.from_activity = null;
                } else {
                    workSpaceItemEntity.from_activity = cursor.getString(fromActivityColumn);
                }
                if (cursor.isNull(categoryColumn)) {
                    workSpaceItemEntity.category = null;
                } else {
                    workSpaceItemEntity.category = cursor.getString(categoryColumn);
                }
                if (cursor.isNull(labelColumn)) {
                    workSpaceItemEntity.label = null;
                } else {
                    workSpaceItemEntity.label = cursor.getString(labelColumn);
                }
                workSpaceItemEntity.request_collection = cursor.getInt(requestCollectionColumn);
                if (cursor.isNull(rawUserDataColumn)) {
                    workSpaceItemEntity.rawUserData = null;
                } else {
                    workSpaceItemEntity.rawUserData = cursor.getString(rawUserDataColumn);
                }
                if (cursor.isNull(relateUuidColumn)) {
                    // The column is spelled relateUuid and the field relatedUuid. Both spellings
                    // must be kept as they are.
                    workSpaceItemEntity.relatedUuid = null;
                } else {
                    workSpaceItemEntity.relatedUuid = cursor.getString(relateUuidColumn);
                }
                if (cursor.isNull(billsColumn)) {
                    workSpaceItemEntity.bills = null;
                } else {
                    workSpaceItemEntity.bills = cursor.getString(billsColumn);
                }
                if (cursor.isNull(structInfoColumn)) {
                    workSpaceItemEntity.struct_info = null;
                } else {
                    workSpaceItemEntity.struct_info = cursor.getString(structInfoColumn);
                }
                workSpaceItemEntity.app_uid = cursor.getInt(appUidColumn);
                arrayList.add(workSpaceItemEntity);
            }
            // The list holds rows in the ORDER BY order, so callers can rely on pinned_top DESC,
            // position DESC.
            return arrayList;
        } finally {
            // The cleanup is in finally so it runs even when reading a column throws partway
            // through the rows.
            cursor.close();
            query.h();
        }
    }

    /**
     * Writes noteUuid onto the item identified by itemUuid, using the shared statement held in
     * noteUuidStatement. Returns nothing, so the caller cannot tell whether any row changed.
     */
    @Override
    public final void setNoteUuid(String itemUuid, String noteUuid) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        WorkQueryStatements room_sharedSQLiteStatement = this.noteUuidStatement;
        SupportSQLiteStatement acquire = room_sharedSQLiteStatement.acquire();
        // noteUuid fills slot 1 and itemUuid slot 2, the reverse of the parameter order. The slots
        // must follow the placeholder order of that statement's SQL.
        if (noteUuid == null) {
            acquire.W(1);
        } else {
            acquire.d(1, noteUuid);
        }
        if (itemUuid == null) {
            acquire.W(2);
        } else {
            acquire.d(2, itemUuid);
        }
        // Values are bound before the transaction opens, so only the execute call runs inside it.
        // setTransactionSuccessful is reached only if execute does not throw, so a failed write is
        // not marked successful.
        roomDatabase.beginTransaction();
        try {
            acquire.r();
            roomDatabase.setTransactionSuccessful();
        } finally {
            // endTransaction comes first so the write is finished before the statement goes back
            // to the shared holder. release is in finally, so the statement is returned even when
            // execute throws.
            roomDatabase.endTransaction();
            room_sharedSQLiteStatement.release(acquire);
        }
    }

    /**
     * Returns the workspace items whose uuid is in the given set. With no ORDER BY, SQL does not
     * fix the row order, so callers must not rely on it. An empty set matches no row.
     */
    @Override
    public final ArrayList queryByUuids(Set set) {
        StringBuilder sb = QueryStrings.newBuilder("SELECT * FROM workspace_item WHERE uuid in (");
        // size is read once and used both for the number of placeholders and for the query, so the
        // two always agree.
        int size = set.size();
        StringUtil2.appendPlaceholders(size, sb);
        // The trailing space after the closing parenthesis is part of the query text as built.
        sb.append(") ");
        RoomSQLiteQuery query = RoomSQLiteQuery.f(size, sb.toString());
        int index = 1;
        // Placeholders are filled in the set's iteration order. A set holds no duplicate uuid, so
        // each one takes exactly one slot.
        for (String uuid : (Set<String>) set) {
            if (uuid == null) {
                query.W(index);
            } else {
                query.d(index, uuid);
            }
            index++;
        }
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        // Row mapping from here on is the same as in queryByNoteUuids. A column change has to be
        // made in both methods.
        Cursor cursor = AppUtils.queryCursor(roomDatabase, query);
        try {
            int idColumn = CursorUtil.o(cursor, "_id");
            int uuidColumn = CursorUtil.o(cursor, "uuid");
            int pwsUuidColumn = CursorUtil.o(cursor, "pws_uuid");
            int itemTypeColumn = CursorUtil.o(cursor, "item_type");
            int subItemTypeColumn = CursorUtil.o(cursor, "sub_item_type");
            int itemNameColumn = CursorUtil.o(cursor, "item_name");
            int parentUuidColumn = CursorUtil.o(cursor, "parent_uuid");
            int positionColumn = CursorUtil.o(cursor, "position");
            int folderCountColumn = CursorUtil.o(cursor, "folder_count");
            int pathColumn = CursorUtil.o(cursor, "path");
            int uriColumn = CursorUtil.o(cursor, "uri");
            int textColumn = CursorUtil.o(cursor, "text");
            int updateTimeColumn = CursorUtil.o(cursor, "update_time");
            int fromTypeColumn = CursorUtil.o(cursor, "from_type");
            int fromPkgColumn = CursorUtil.o(cursor, "from_pkg");
            int fromDescColumn = CursorUtil.o(cursor, "from_desc");
            int hashcodeColumn = CursorUtil.o(cursor, "hashcode");
            int existColumn = CursorUtil.o(cursor, "exist");
            int markColumn = CursorUtil.o(cursor, "mark");
            int isDeleteColumn = CursorUtil.o(cursor, "is_delete");
            int statusColumn = CursorUtil.o(cursor, "status");
            int deviceUdidColumn = CursorUtil.o(cursor, "device_udid");
            int thumbnailColumn = CursorUtil.o(cursor, "thumbnail");
            int thumbnail2Column = CursorUtil.o(cursor, "thumbnail2");
            int dirtyColumn = CursorUtil.o(cursor, "dirty");
            int indexTimeColumn = CursorUtil.o(cursor, "index_time");
            int pinnedTopColumn = CursorUtil.o(cursor, "pinned_top");
            int hideColumn = CursorUtil.o(cursor, "hide");
            int noteUuidColumn = CursorUtil.o(cursor, "note_uuid");
            int ratioColumn = CursorUtil.o(cursor, "ratio");
            int extraJsonColumn = CursorUtil.o(cursor, "extra_json");
            int hasNoteColumn = CursorUtil.o(cursor, "has_note");
            int createTimeColumn = CursorUtil.o(cursor, "create_time");
            int fromActivityColumn = CursorUtil.o(cursor, "from_activity");
            int categoryColumn = CursorUtil.o(cursor, "category");
            int labelColumn = CursorUtil.o(cursor, "label");
            int requestCollectionColumn = CursorUtil.o(cursor, "request_collection");
            int rawUserDataColumn = CursorUtil.o(cursor, "rawUserData");
            int relateUuidColumn = CursorUtil.o(cursor, "relateUuid");
            int billsColumn = CursorUtil.o(cursor, "bills");
            int structInfoColumn = CursorUtil.o(cursor, "struct_info");
            int appUidColumn = CursorUtil.o(cursor, "app_uid");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                NoteRecord workSpaceItemEntity = new WorkSpaceItemEntity();
                workSpaceItemEntity.id = cursor.getLong(idColumn);
                if (cursor.isNull(uuidColumn)) {
                    workSpaceItemEntity.item_uuid = null;
                } else {
                    workSpaceItemEntity.item_uuid = cursor.getString(uuidColumn);
                }
                if (cursor.isNull(pwsUuidColumn)) {
                    workSpaceItemEntity.pws_uuid = null;
                } else {
                    workSpaceItemEntity.pws_uuid = cursor.getString(pwsUuidColumn);
                }
                workSpaceItemEntity.item_type = cursor.getInt(itemTypeColumn);
                workSpaceItemEntity.sub_item_type = cursor.getInt(subItemTypeColumn);
                if (cursor.isNull(itemNameColumn)) {
                    workSpaceItemEntity.item_name = null;
                } else {
                    workSpaceItemEntity.item_name = cursor.getString(itemNameColumn);
                }
                if (cursor.isNull(parentUuidColumn)) {
                    workSpaceItemEntity.parent_uuid = null;
                } else {
                    workSpaceItemEntity.parent_uuid = cursor.getString(parentUuidColumn);
                }
                workSpaceItemEntity.position = cursor.getLong(positionColumn);
                workSpaceItemEntity.folder_count = cursor.getInt(folderCountColumn);
                if (cursor.isNull(pathColumn)) {
                    workSpaceItemEntity.path = null;
                } else {
                    workSpaceItemEntity.path = cursor.getString(pathColumn);
                }
                if (cursor.isNull(uriColumn)) {
                    workSpaceItemEntity.uri = null;
                } else {
                    workSpaceItemEntity.uri = cursor.getString(uriColumn);
                }
                if (cursor.isNull(textColumn)) {
                    workSpaceItemEntity.text = null;
                } else {
                    workSpaceItemEntity.text = cursor.getString(textColumn);
                }
                workSpaceItemEntity.update_time = cursor.getLong(updateTimeColumn);
                workSpaceItemEntity.from_type = cursor.getInt(fromTypeColumn);
                if (cursor.isNull(fromPkgColumn)) {
                    workSpaceItemEntity.from_pkg = null;
                } else {
                    workSpaceItemEntity.from_pkg = cursor.getString(fromPkgColumn);
                }
                if (cursor.isNull(fromDescColumn)) {
                    workSpaceItemEntity.from_desc = null;
                } else {
                    workSpaceItemEntity.from_desc = cursor.getString(fromDescColumn);
                }
                if (cursor.isNull(hashcodeColumn)) {
                    workSpaceItemEntity.hashcode = null;
                } else {
                    workSpaceItemEntity.hashcode = cursor.getString(hashcodeColumn);
                }
                workSpaceItemEntity.exist = cursor.getInt(existColumn);
                if (cursor.isNull(markColumn)) {
                    workSpaceItemEntity.mark = null;
                } else {
                    workSpaceItemEntity.mark = cursor.getString(markColumn);
                }
                workSpaceItemEntity.is_delete = cursor.getInt(isDeleteColumn);
                workSpaceItemEntity.status = cursor.getInt(statusColumn);
                if (cursor.isNull(deviceUdidColumn)) {
                    workSpaceItemEntity.device_udid = null;
                } else {
                    workSpaceItemEntity.device_udid = cursor.getString(deviceUdidColumn);
                }
                if (cursor.isNull(thumbnailColumn)) {
                    workSpaceItemEntity.thumbnail = null;
                } else {
                    workSpaceItemEntity.thumbnail = cursor.getString(thumbnailColumn);
                }
                if (cursor.isNull(thumbnail2Column)) {
                    workSpaceItemEntity.thumbnail2 = null;
                } else {
                    workSpaceItemEntity.thumbnail2 = cursor.getString(thumbnail2Column);
                }
                workSpaceItemEntity.mDirty = cursor.getInt(dirtyColumn);
                workSpaceItemEntity.mIndexTime = cursor.getLong(indexTimeColumn);
                workSpaceItemEntity.mPinnedTop = cursor.getLong(pinnedTopColumn);
                workSpaceItemEntity.mHide = cursor.getLong(hideColumn);
                if (cursor.isNull(noteUuidColumn)) {
                    workSpaceItemEntity.note_uuid = null;
                } else {
                    workSpaceItemEntity.note_uuid = cursor.getString(noteUuidColumn);
                }
                workSpaceItemEntity.ratio = cursor.getFloat(ratioColumn);
                if (cursor.isNull(extraJsonColumn)) {
                    workSpaceItemEntity.mExtraJson = null;
                } else {
                    workSpaceItemEntity.mExtraJson = cursor.getString(extraJsonColumn);
                }
                workSpaceItemEntity.has_note = cursor.getInt(hasNoteColumn);
                workSpaceItemEntity.create_time = cursor.getLong(createTimeColumn);
                if (cursor.isNull(fromActivityColumn)) {
                    workSpaceItemEntity.from_activity = null;
                } else {
                    workSpaceItemEntity.from_activity = cursor.getString(fromActivityColumn);
                }
                if (cursor.isNull(categoryColumn)) {
                    workSpaceItemEntity.category = null;
                } else {
                    workSpaceItemEntity.category = cursor.getString(categoryColumn);
                }
                if (cursor.isNull(labelColumn)) {
                    workSpaceItemEntity.label = null;
                } else {
                    workSpaceItemEntity.label = cursor.getString(labelColumn);
                }
                workSpaceItemEntity.request_collection = cursor.getInt(requestCollectionColumn);
                if (cursor.isNull(rawUserDataColumn)) {
                    workSpaceItemEntity.rawUserData = null;
                } else {
                    workSpaceItemEntity.rawUserData = cursor.getString(rawUserDataColumn);
                }
                if (cursor.isNull(relateUuidColumn)) {
                    workSpaceItemEntity.relatedUuid = null;
                } else {
                    workSpaceItemEntity.relatedUuid = cursor.getString(relateUuidColumn);
                }
                if (cursor.isNull(billsColumn)) {
                    workSpaceItemEntity.bills = null;
                } else {
                    workSpaceItemEntity.bills = cursor.getString(billsColumn);
                }
                if (cursor.isNull(structInfoColumn)) {
                    workSpaceItemEntity.struct_info = null;
                } else {
                    workSpaceItemEntity.struct_info = cursor.getString(structInfoColumn);
                }
                workSpaceItemEntity.app_uid = cursor.getInt(appUidColumn);
                arrayList.add(workSpaceItemEntity);
            }
            return arrayList;
        } finally {
            // The cleanup is in finally so it runs even when reading a column throws.
            cursor.close();
            query.h();
        }
    }

    /**
     * Writes relatedUuid onto the item identified by itemUuid, using the statement held in
     * queryActiveAdapter, with the same bind, transaction and release order as setNoteUuid.
     */
    @Override
    public final void setRelatedNoteUuid(String itemUuid, String relatedUuid) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        WorkQueryStatements room_sharedSQLiteStatement = this.queryActiveAdapter;
        SupportSQLiteStatement acquire = room_sharedSQLiteStatement.acquire();
        // relatedUuid fills slot 1 and itemUuid slot 2, the reverse of the parameter order,
        // matching that statement's placeholders.
        if (relatedUuid == null) {
            acquire.W(1);
        } else {
            acquire.d(1, relatedUuid);
        }
        if (itemUuid == null) {
            acquire.W(2);
        } else {
            acquire.d(2, itemUuid);
        }
        // setTransactionSuccessful is reached only when execute returns normally; endTransaction
        // runs either way.
        roomDatabase.beginTransaction();
        try {
            acquire.r();
            roomDatabase.setTransactionSuccessful();
        } finally {
            // The statement is released only after the transaction ends, and even when execute
            // throws.
            roomDatabase.endTransaction();
            room_sharedSQLiteStatement.release(acquire);
        }
    }
}
