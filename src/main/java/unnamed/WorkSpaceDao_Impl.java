/*
 * Reads and writes WorkSpaceEntity rows through the app database. update and insert each run in
 * their own transaction: they assert that no suspending transaction is active, begin a
 * transaction, hand the entity to the matching adapter, mark success and end the transaction in
 * finally. If the adapter throws, success is never marked, so ending the transaction rolls the
 * write back. getCurrentWorkSpace reads the row flagged is_current = 1 and maps it into a new
 * entity.
 */
package unnamed;

import android.database.Cursor;

import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.WorkSpaceEntity;

public final class WorkSpaceDao_Impl implements WorkSpaceUpdateCallback {
    public final AppDatabase_Impl database;
    public final EntityAttachInsertAdapter insertAdapter;
    public final EntityWriteAdapter updateAdapter;

    public WorkSpaceDao_Impl(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new EntityAttachInsertAdapter(database, 16);
        this.updateAdapter = new EntityWriteAdapter(database, 14);
    }

    @Override // unnamed.WorkSpaceUpdateCallback
    public void update(final WorkSpaceEntity workSpaceEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(workSpaceEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public final long insert(final WorkSpaceEntity workSpaceEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            EntityAttachInsertAdapter entityAttachInsertAdapter = this.insertAdapter;
            // The id is returned only after setTransactionSuccessful, so the finally block commits
            // the insert before the caller sees it.
            long id = entityAttachInsertAdapter.insertAndReturnId(workSpaceEntity);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    public final WorkSpaceEntity getCurrentWorkSpace() {
        // The query takes zero bound arguments and is released in finally together with the
        // cursor.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(0, "SELECT * FROM workspace WHERE is_current = 1");
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = AppUtils.queryCursor(this.database, acquire);
        try {
            // Column indexes are looked up by name once, so the mapping below does not depend on
            // column order.
            int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "_id");
            int _cursorIndexOfUuid = CursorUtil.getColumnIndex(cursor, "uuid");
            int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
            int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndex(cursor, "is_current");
            int _cursorIndexOfPosition = CursorUtil.getColumnIndex(cursor, "position");
            int _cursorIndexOfOwner = CursorUtil.getColumnIndex(cursor, "owner");
            int _cursorIndexOfIsRemote = CursorUtil.getColumnIndex(cursor, "is_remote");
            int _cursorIndexOfDeviceUdid = CursorUtil.getColumnIndex(cursor, "device_udid");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndex(cursor, "status");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex(cursor, "create_time");
            int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex(cursor, "update_time");
            int _cursorIndexOfRecentItemDesc = CursorUtil.getColumnIndex(cursor, "recent_item_desc");
            // Only the first matching row is mapped; further rows with is_current = 1 are ignored,
            // and with no row the method returns null.
            if (cursor.moveToFirst()) {
                WorkSpaceEntity entity = new WorkSpaceEntity();
                entity.id = cursor.getLong(_cursorIndexOfId);
                // Text columns are checked with isNull so that SQL NULL becomes Java null rather
                // than being read as a string.
                entity.pws_uuid = cursor.isNull(_cursorIndexOfUuid) ? null : cursor.getString(_cursorIndexOfUuid);
                entity.name = cursor.isNull(_cursorIndexOfName) ? null : cursor.getString(_cursorIndexOfName);
                entity.is_current = cursor.getInt(_cursorIndexOfIsCurrent);
                entity.position = cursor.getLong(_cursorIndexOfPosition);
                entity.owner = cursor.isNull(_cursorIndexOfOwner) ? null : cursor.getString(_cursorIndexOfOwner);
                entity.is_remote = cursor.getInt(_cursorIndexOfIsRemote);
                entity.device_udid = cursor.isNull(_cursorIndexOfDeviceUdid) ? null : cursor.getString(_cursorIndexOfDeviceUdid);
                entity.status = cursor.isNull(_cursorIndexOfStatus) ? null : cursor.getString(_cursorIndexOfStatus);
                entity.create_time = cursor.getLong(_cursorIndexOfCreateTime);
                entity.update_time = cursor.getLong(_cursorIndexOfUpdateTime);
                // The recent_item_desc column is stored in the entity's recent_time_desc field.
                entity.recent_time_desc = cursor.isNull(_cursorIndexOfRecentItemDesc) ? null : cursor.getString(_cursorIndexOfRecentItemDesc);
                return entity;
            }
            return null;
        } finally {
            // Runs on every path, including when mapping a row throws, so the cursor is always
            // closed and the query released.
            cursor.close();
            acquire.release();
        }
    }
}
