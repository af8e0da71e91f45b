package unnamed;

import android.database.Cursor;

import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.DeviceUuidEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import androidx.room.RoomSQLiteQuery;
/**
 * Data access for the workspace_item table. Each write method shown wraps its single statement in
 * a transaction, so the change commits or rolls back as a whole.
 */
public final class WorkSpaceItemDaoImpl implements WorkSpaceDao {
    public final AppDatabase_Impl __db;
    public final WorkSpaceItemAdapter __adapterOfWorkSpaceItemEntity;
    public final WorkSpaceItemAdapter __adapterOfWorkSpaceItemEntity_1;
    public final WorkSpaceItemAdapter __adapterOfWorkSpaceItemEntity_2;
    public final WorkSpaceItemAdapter __adapterOfWorkSpaceItemEntity_3;
    public final WorkSpaceItemStatement __preparedStmtOfDeleteByUuid;
    public final WorkSpaceItemStatement __preparedStmtOfDeleteByParent;
    public final WorkSpaceItemStatement __preparedStmtOfDeleteAllWithParent;
    public final WorkSpaceItemStatement __preparedStmtOfDeleteItemsLogic;

    /**
     * Returns uuids of visible rows (is_delete = 0 and hide = 0) that are either children of a
     * given uuid or one of the given uuids. AND binds tighter than OR in SQL, so the text splits
     * into two whole branches, each with its own visibility checks. Dropping the parentheses or
     * the repeated checks would change which rows match.
     */
    @Override
    public ArrayList<String> getVisibleChildUuids(final ArrayList<String> uuids) {
        final StringBuilder _stringBuilder = QueryBuilderUtils.newBuilder("SELECT uuid FROM workspace_item WHERE parent_uuid in (");
        // The returned count sets where the second batch of bindings starts, so it must equal the
        // number of entries in uuids.
        final int _inputSize = LogUtils2.appendPlaceholders(uuids, _stringBuilder, ") AND is_delete = 0  AND hide = 0 Or (uuid in(");
        final int _inputSize_1 = LogUtils2.appendPlaceholders(uuids, _stringBuilder, ") AND is_delete = 0 AND hide = 0)");
        final String _sql = _stringBuilder.toString();
        // Both IN lists take one placeholder per uuid, so the total is twice the list size; three
        // uuids give 3 + 3 = 6.
        final int _argCount = _inputSize_1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // The same uuids fill both IN clauses.
        int _argIndex = 1;
        for (String _item : uuids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The second IN list starts right after the first. With three uuids, the first loop binds
        // positions 1 to 3 and this one binds 4 to 6, since parameter positions are 1-based.
        _argIndex = 1 + _inputSize;
        for (String _item_1 : uuids) {
            if (_item_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_1);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = ai8.E(__db, _statement);
        try {
            // The list is presized to the row count. A row whose uuid is NULL still adds a null
            // entry.
            final ArrayList<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item_2;
                if (_cursor.isNull(0)) {
                    _item_2 = null;
                } else {
                    _item_2 = _cursor.getString(0);
                }
                _result.add(_item_2);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same shape as getVisibleChildUuids but checks only hide = 0, so rows with is_delete = 1 are
     * still returned when not hidden. The two branches again stand apart because AND binds tighter
     * than OR.
     */
    @Override
    public ArrayList<String> getVisibleChildUuidsList(final List<String> uuids) {
        final StringBuilder _stringBuilder = QueryBuilderUtils.newBuilder("SELECT uuid FROM workspace_item WHERE parent_uuid in (");
        final int _inputSize = ListQueryUtils.appendPlaceholders(uuids, _stringBuilder, ")  AND hide = 0 Or (uuid in(");
        final int _inputSize_1 = ListQueryUtils.appendPlaceholders(uuids, _stringBuilder, ") AND hide = 0)");
        final String _sql = _stringBuilder.toString();
        // Twice the list size, because the same uuids fill both IN lists.
        final int _argCount = _inputSize_1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // The same uuids fill both IN clauses.
        int _argIndex = 1;
        for (String _item : uuids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // With uuids [a, b], positions 1 and 2 hold the parent_uuid matches and positions 3 and 4
        // hold the direct uuid matches.
        _argIndex = 1 + _inputSize;
        for (String _item_1 : uuids) {
            if (_item_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_1);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = ai8.E(__db, _statement);
        try {
            final ArrayList<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item_2;
                if (_cursor.isNull(0)) {
                    _item_2 = null;
                } else {
                    _item_2 = _cursor.getString(0);
                }
                _result.add(_item_2);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Loads full rows for the given uuids with no visibility filter, so deleted and hidden rows
     * come back too. Uuids with no row are simply absent from the result. Without ORDER BY, the
     * rows need not follow the order of uuidList.
     */
    @Override
    public ArrayList<WorkSpaceItemBase> getItemsByUuids2(final ArrayList<String> uuidList) {
        final StringBuilder _stringBuilder = QueryBuilderUtils.newBuilder("SELECT * FROM workspace_item WHERE uuid IN (");
        final int _inputSize = LogUtils2.appendPlaceholders(uuidList, _stringBuilder, ")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : uuidList) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = ai8.E(__db, _statement);
        try {
            final int _cursorIndexOfId = pf8.o(_cursor, "_id");
            final int _cursorIndexOfItemUuid = pf8.o(_cursor, "uuid");
            final int _cursorIndexOfPwsUuid = pf8.o(_cursor, "pws_uuid");
            final int _cursorIndexOfItemType = pf8.o(_cursor, "item_type");
            final int _cursorIndexOfSubItemType = pf8.o(_cursor, "sub_item_type");
            final int _cursorIndexOfItemName = pf8.o(_cursor, "item_name");
            final int _cursorIndexOfParentUuid = pf8.o(_cursor, "parent_uuid");
            final int _cursorIndexOfPosition = pf8.o(_cursor, "position");
            final int _cursorIndexOfFolderCount = pf8.o(_cursor, "folder_count");
            final int _cursorIndexOfPath = pf8.o(_cursor, "path");
            final int _cursorIndexOfUri = pf8.o(_cursor, "uri");
            final int _cursorIndexOfText = pf8.o(_cursor, "text");
            final int _cursorIndexOfUpdateTime = pf8.o(_cursor, "update_time");
            final int _cursorIndexOfFromType = pf8.o(_cursor, "from_type");
            final int _cursorIndexOfFromPkg = pf8.o(_cursor, "from_pkg");
            final int _cursorIndexOfFromDesc = pf8.o(_cursor, "from_desc");
            final int _cursorIndexOfHashcode = pf8.o(_cursor, "hashcode");
            final int _cursorIndexOfExist = pf8.o(_cursor, "exist");
            final int _cursorIndexOfMark = pf8.o(_cursor, "mark");
            final int _cursorIndexOfIsDelete = pf8.o(_cursor, "is_delete");
            final int _cursorIndexOfStatus = pf8.o(_cursor, "status");
            final int _cursorIndexOfDeviceUdid = pf8.o(_cursor, "device_udid");
            final int _cursorIndexOfThumbnail = pf8.o(_cursor, "thumbnail");
            final int _cursorIndexOfThumbnail2 = pf8.o(_cursor, "thumbnail2");
            final int _cursorIndexOfMDirty = pf8.o(_cursor, "dirty");
            final int _cursorIndexOfMIndexTime = pf8.o(_cursor, "index_time");
            final int _cursorIndexOfMPinnedTop = pf8.o(_cursor, "pinned_top");
            final int _cursorIndexOfMHide = pf8.o(_cursor, "hide");
            final int _cursorIndexOfNoteUuid = pf8.o(_cursor, "note_uuid");
            final int _cursorIndexOfRatio = pf8.o(_cursor, "ratio");
            final int _cursorIndexOfMExtraJson = pf8.o(_cursor, "extra_json");
            final int _cursorIndexOfHasNote = pf8.o(_cursor, "has_note");
            final int _cursorIndexOfCreateTime = pf8.o(_cursor, "create_time");
            final int _cursorIndexOfFromActivity = pf8.o(_cursor, "from_activity");
            final int _cursorIndexOfCategory = pf8.o(_cursor, "category");
            final int _cursorIndexOfLabel = pf8.o(_cursor, "label");
            final int _cursorIndexOfRequestCollection = pf8.o(_cursor, "request_collection");
            // Column names here must match the table exactly. The column is relateUuid while the
            // field is relatedUuid, and rawUserData is camelCase unlike the other columns.
            final int _cursorIndexOfRawUserData = pf8.o(_cursor, "rawUserData");
            final int _cursorIndexOfRelatedUuid = pf8.o(_cursor, "relateUuid");
            final int _cursorIndexOfBills = pf8.o(_cursor, "bills");
            final int _cursorIndexOfStructInfo = pf8.o(_cursor, "struct_info");
            final int _cursorIndexOfAppUid = pf8.o(_cursor, "app_uid");
            // Each row becomes a WorkSpaceItemEntity held as WorkSpaceItemBase. Only String fields
            // get a NULL branch; numeric fields are read directly.
            final ArrayList<WorkSpaceItemBase> _result = new ArrayList<WorkSpaceItemBase>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WorkSpaceItemBase _item_1;
                final WorkSpaceItemEntity _tmpEntity = new WorkSpaceItemEntity();
                _tmpEntity.id = _cursor.getLong(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfItemUuid)) {
                    _tmpEntity.item_uuid = null;
                } else {
                    _tmpEntity.item_uuid = _cursor.getString(_cursorIndexOfItemUuid);
                }
                if (_cursor.isNull(_cursorIndexOfPwsUuid)) {
                    _tmpEntity.pws_uuid = null;
                } else {
                    _tmpEntity.pws_uuid = _cursor.getString(_cursorIndexOfPwsUuid);
                }
                _tmpEntity.item_type = _cursor.getInt(_cursorIndexOfItemType);
                _tmpEntity.sub_item_type = _cursor.getInt(_cursorIndexOfSubItemType);
                if (_cursor.isNull(_cursorIndexOfItemName)) {
                    _tmpEntity.item_name = null;
                } else {
                    _tmpEntity.item_name = _cursor.getString(_cursorIndexOfItemName);
                }
                if (_cursor.isNull(_cursorIndexOfParentUuid)) {
                    _tmpEntity.parent_uuid = null;
                } else {
                    _tmpEntity.parent_uuid = _cursor.getString(_cursorIndexOfParentUuid);
                }
                _tmpEntity.position = _cursor.getLong(_cursorIndexOfPosition);
                _tmpEntity.folder_count = _cursor.getInt(_cursorIndexOfFolderCount);
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpEntity.path = null;
                } else {
                    _tmpEntity.path = _cursor.getString(_cursorIndexOfPath);
                }
                if (_cursor.isNull(_cursorIndexOfUri)) {
                    _tmpEntity.uri = null;
                } else {
                    _tmpEntity.uri = _cursor.getString(_cursorIndexOfUri);
                }
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _tmpEntity.text = null;
                } else {
                    _tmpEntity.text = _cursor.getString(_cursorIndexOfText);
                }
                _tmpEntity.update_time = _cursor.getLong(_cursorIndexOfUpdateTime);
                _tmpEntity.from_type = _cursor.getInt(_cursorIndexOfFromType);
                if (_cursor.isNull(_cursorIndexOfFromPkg)) {
                    _tmpEntity.from_pkg = null;
                } else {
                    _tmpEntity.from_pkg = _cursor.getString(_cursorIndexOfFromPkg);
                }
                if (_cursor.isNull(_cursorIndexOfFromDesc)) {
                    _tmpEntity.from_desc = null;
                } else {
                    _tmpEntity.from_desc = _cursor.getString(_cursorIndexOfFromDesc);
                }
                if (_cursor.isNull(_cursorIndexOfHashcode)) {
                    _tmpEntity.hashcode = null;
                } else {
                    _tmpEntity.hashcode = _cursor.getString(_cursorIndexOfHashcode);
                }
                _tmpEntity.exist = _cursor.getInt(_cursorIndexOfExist);
                if (_cursor.isNull(_cursorIndexOfMark)) {
                    _tmpEntity.mark = null;
                } else {
                    _tmpEntity.mark = _cursor.getString(_cursorIndexOfMark);
                }
                _tmpEntity.is_delete = _cursor.getInt(_cursorIndexOfIsDelete);
                _tmpEntity.status = _cursor.getInt(_cursorIndexOfStatus);
                if (_cursor.isNull(_cursorIndexOfDeviceUdid)) {
                    _tmpEntity.device_udid = null;
                } else {
                    _tmpEntity.device_udid = _cursor.getString(_cursorIndexOfDeviceUdid);
                }
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    _tmpEntity.thumbnail = null;
                } else {
                    _tmpEntity.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                    _tmpEntity.thumbnail2 = null;
                } else {
                    _tmpEntity.thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                }
                _tmpEntity.mDirty = _cursor.getInt(_cursorIndexOfMDirty);
                _tmpEntity.mIndexTime = _cursor.getLong(_cursorIndexOfMIndexTime);
                _tmpEntity.mPinnedTop = _cursor.getLong(_cursorIndexOfMPinnedTop);
                _tmpEntity.mHide = _cursor.getLong(_cursorIndexOfMHide);
                if (_cursor.isNull(_cursorIndexOfNoteUuid)) {
                    _tmpEntity.note_uuid = null;
                } else {
                    _tmpEntity.note_uuid = _cursor.getString(_cursorIndexOfNoteUuid);
                }
                _tmpEntity.ratio = _cursor.getFloat(_cursorIndexOfRatio);
                if (_cursor.isNull(_cursorIndexOfMExtraJson)) {
                    _tmpEntity.mExtraJson = null;
                } else {
                    _tmpEntity.mExtraJson = _cursor.getString(_cursorIndexOfMExtraJson);
                }
                _tmpEntity.has_note = _cursor.getInt(_cursorIndexOfHasNote);
                _tmpEntity.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
                if (_cursor.isNull(_cursorIndexOfFromActivity)) {
                    _tmpEntity.from_activity = null;
                } else {
                    _tmpEntity.from_activity = _cursor.getString(_cursorIndexOfFromActivity);
                }
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpEntity.category = null;
                } else {
                    _tmpEntity.category = _cursor.getString(_cursorIndexOfCategory);
                }
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpEntity.label = null;
                } else {
                    _tmpEntity.label = _cursor.getString(_cursorIndexOfLabel);
                }
                _tmpEntity.request_collection = _cursor.getInt(_cursorIndexOfRequestCollection);
                if (_cursor.isNull(_cursorIndexOfRawUserData)) {
                    _tmpEntity.rawUserData = null;
                } else {
                    _tmpEntity.rawUserData = _cursor.getString(_cursorIndexOfRawUserData);
                }
                if (_cursor.isNull(_cursorIndexOfRelatedUuid)) {
                    _tmpEntity.relatedUuid = null;
                } else {
                    _tmpEntity.relatedUuid = _cursor.getString(_cursorIndexOfRelatedUuid);
                }
                if (_cursor.isNull(_cursorIndexOfBills)) {
                    _tmpEntity.bills = null;
                } else {
                    _tmpEntity.bills = _cursor.getString(_cursorIndexOfBills);
                }
                if (_cursor.isNull(_cursorIndexOfStructInfo)) {
                    _tmpEntity.struct_info = null;
                } else {
                    _tmpEntity.struct_info = _cursor.getString(_cursorIndexOfStructInfo);
                }
                _tmpEntity.app_uid = _cursor.getInt(_cursorIndexOfAppUid);
                _item_1 = _tmpEntity;
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Executes the shared statement inside its own transaction. If execution throws,
     * setTransactionSuccessful is skipped and endTransaction rolls the change back.
     */
    @Override
    public void deleteByUuid2(String uuid) {
        __db.assertNotSuspendingTransaction();
        // This statement object belongs to the DAO field and is reused across calls. It is handed
        // back in finally, after the transaction ends, so it returns even when execution fails.
        final n87 _stmt = __preparedStmtOfDeleteByUuid.acquire();
        int _argIndex = 1;
        if (uuid == null) {
            _stmt.W(_argIndex);
        } else {
            _stmt.d(_argIndex, uuid);
        }
        __db.beginTransaction();
        try {
            _stmt.r();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByUuid.release(_stmt);
        }
    }

    /**
     * Returns children of parentUuid that are neither deleted nor hidden. Rows with higher
     * pinned_top come first; ties are broken by descending position.
     */
    @Override
    public ArrayList<DeviceUuidEntity> getDeviceUuidsByParent(String parentUuid) {
        final String _sql = "SELECT uuid, device_udid FROM workspace_item WHERE parent_uuid = ? AND is_delete = 0 AND hide = 0 ORDER BY pinned_top DESC, position DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (parentUuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentUuid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = ai8.E(__db, _statement);
        try {
            // These fixed positions follow the SELECT list: uuid first, then device_udid.
            // Reordering that list requires changing these indices.
            final int _cursorIndexOfItemUuid = 0;
            final int _cursorIndexOfDeviceUdid = 1;
            final ArrayList<DeviceUuidEntity> _result = new ArrayList<DeviceUuidEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DeviceUuidEntity _item;
                _item = new DeviceUuidEntity();
                if (_cursor.isNull(_cursorIndexOfItemUuid)) {
                    _item.item_uuid = null;
                } else {
                    _item.item_uuid = _cursor.getString(_cursorIndexOfItemUuid);
                }
                if (_cursor.isNull(_cursorIndexOfDeviceUdid)) {
                    _item.device_udid = null;
                } else {
                    _item.device_udid = _cursor.getString(_cursorIndexOfDeviceUdid);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Soft delete: rows stay in the table, flagged is_delete = 1 and dirty = 1. The queries here
     * that check is_delete = 0 then stop returning them.
     */
    @Override
    public void markItemsDeleted(ArrayList<String> uuids) {
        final StringBuilder _stringBuilder = LogUtils2.startStatement(__db, "UPDATE workspace_item SET is_delete = 1, dirty = 1 WHERE uuid IN (");
        final int _inputSize = uuids.size();
        // Adds one placeholder per entry, so three uuids give three placeholders bound at
        // positions 1 to 3. The SQL is built and compiled on every call because the placeholder
        // count follows the input size.
        CollectionUtils2.appendPlaceholders(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final n87 _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : uuids) {
            if (_item == null) {
                _stmt.W(_argIndex);
            } else {
                _stmt.d(_argIndex, _item);
            }
            _argIndex++;
        }
        // Same transaction pattern as deleteByUuid2: a failure before setTransactionSuccessful
        // leaves the update rolled back.
        __db.beginTransaction();
        try {
            _stmt.r();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns from_desc of a visible row (is_delete = 0, hide = 0). It returns null both when no
     * such row exists and when the stored value is NULL, so callers cannot tell these cases apart.
     */
    @Override
    public String getFromDescByUuid(String uuid) {
        // SQLite column names are case-insensitive, so FROM_DESC reads the from_desc column.
        final String _sql = "SELECT FROM_DESC FROM workspace_item WHERE uuid = ? AND is_delete = 0  AND hide = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uuid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = ai8.E(__db, _statement);
        try {
            final String _result;
            // Only the first row is read. If several visible rows share the uuid, which one is
            // returned is not fixed, because the query has no ORDER BY.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Set variant of markItemsDeleted. Being a set, it cannot hold the same uuid twice, so no uuid
     * is bound twice.
     */
    @Override
    public void markItemsDeletedSet(HashSet<String> uuids) {
        final StringBuilder _stringBuilder = LogUtils2.startStatement(__db, "UPDATE workspace_item SET is_delete = 1, dirty = 1 WHERE uuid in(");
        final int _inputSize = uuids.size();
        CollectionUtils2.appendPlaceholders(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final n87 _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : uuids) {
            if (_item == null) {
                _stmt.W(_argIndex);
            } else {
                _stmt.d(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.r();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns rows for the given uuids whose index_time is above zero, sorted by pinned_top and
     * then position, both descending. There is no is_delete or hide check, so deleted or hidden
     * rows with an index time are included.
     */
    @Override
    public ArrayList<WorkSpaceItemBase> getIndexedItemsByUuids(HashSet<String> uuids) {
        final StringBuilder _stringBuilder = QueryBuilderUtils.newBuilder("SELECT * FROM workspace_item WHERE uuid in (");
        final int _inputSize = CollectionQueryUtils.appendPlaceholders(uuids, _stringBuilder, ") AND index_time > 0 ORDER BY pinned_top DESC, position DESC");
        final String _sql = _stringBuilder.toString();
        final int _argCount = _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // HashSet iteration order is not fixed, but any order works here. Each element fills one
        // IN slot, and IN ignores order.
        for (String _item : uuids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = ai8.E(__db, _statement);
        try {
            final int _cursorIndexOfId = pf8.o(_cursor, "_id");
            final int _cursorIndexOfItemUuid = pf8.o(_cursor, "uuid");
            final int _cursorIndexOfPwsUuid = pf8.o(_cursor, "pws_uuid");
            final int _cursorIndexOfItemType = pf8.o(_cursor, "item_type");
            final int _cursorIndexOfSubItemType = pf8.o(_cursor, "sub_item_type");
            final int _cursorIndexOfItemName = pf8.o(_cursor, "item_name");
            final int _cursorIndexOfParentUuid = pf8.o(_cursor, "parent_uuid");
            final int _cursorIndexOfPosition = pf8.o(_cursor, "position");
            final int _cursorIndexOfFolderCount = pf8.o(_cursor, "folder_count");
            final int _cursorIndexOfPath = pf8.o(_cursor, "path");
            final int _cursorIndexOfUri = pf8.o(_cursor, "uri");
            final int _cursorIndexOfText = pf8.o(_cursor, "text");
            final int _cursorIndexOfUpdateTime = pf8.o(_cursor, "update_time");
            final int _cursorIndexOfFromType = pf8.o(_cursor, "from_type");
            final int _cursorIndexOfFromPkg = pf8.o(_cursor, "from_pkg");
            final int _cursorIndexOfFromDesc = pf8.o(_cursor, "from_desc");
            final int _cursorIndexOfHashcode = pf8.o(_cursor, "hashcode");
            final int _cursorIndexOfExist = pf8.o(_cursor, "exist");
            final int _cursorIndexOfMark = pf8.o(_cursor, "mark");
            final int _cursorIndexOfIsDelete = pf8.o(_cursor, "is_delete");
            final int _cursorIndexOfStatus = pf8.o(_cursor, "status");
            final int _cursorIndexOfDeviceUdid = pf8.o(_cursor, "device_udid");
            final int _cursorIndexOfThumbnail = pf8.o(_cursor, "thumbnail");
            final int _cursorIndexOfThumbnail2 = pf8.o(_cursor, "thumbnail2");
            final int _cursorIndexOfMDirty = pf8.o(_cursor, "dirty");
            final int _cursorIndexOfMIndexTime = pf8.o(_cursor, "index_time");
            final int _cursorIndexOfMPinnedTop = pf8.o(_cursor, "pinned_top");
            final int _cursorIndexOfMHide = pf8.o(_cursor, "hide");
            final int _cursorIndexOfNoteUuid = pf8.o(_cursor, "note_uuid");
            final int _cursorIndexOfRatio = pf8.o(_cursor, "ratio");
            final int _cursorIndexOfMExtraJson = pf8.o(_cursor, "extra_json");
            final int _cursorIndexOfHasNote = pf8.o(_cursor, "has_note");
            final int _cursorIndexOfCreateTime = pf8.o(_cursor, "create_time");
            final int _cursorIndexOfFromActivity = pf8.o(_cursor, "from_activity");
            final int _cursorIndexOfCategory = pf8.o(_cursor, "category");
            final int _cursorIndexOfLabel = pf8.o(_cursor, "label");
            final int _cursorIndexOfRequestCollection = pf8.o(_cursor, "request_collection");
            final int _cursorIndexOfRawUserData = pf8.o(_cursor, "rawUserData");
            final int _cursorIndexOfRelatedUuid = pf8.o(_cursor, "relateUuid");
            final int _cursorIndexOfBills = pf8.o(_cursor, "bills");
            final int _cursorIndexOfStructInfo = pf8.o(_cursor, "struct_info");
            final int _cursorIndexOfAppUid = pf8.o(_cursor, "app_uid");
            final ArrayList<WorkSpaceItemBase> _result = new ArrayList<WorkSpaceItemBase>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WorkSpaceItemBase _item_1;
                final WorkSpaceItemEntity _tmpEntity = new WorkSpaceItemEntity();
                _tmpEntity.id = _cursor.getLong(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfItemUuid)) {
                    _tmpEntity.item_uuid = null;
                } else {
                    _tmpEntity.item_uuid = _cursor.getString(_cursorIndexOfItemUuid);
                }
                if (_cursor.isNull(_cursorIndexOfPwsUuid)) {
                    _tmpEntity.pws_uuid = null;
                } else {
                    _tmpEntity.pws_uuid = _cursor.getString(_cursorIndexOfPwsUuid);
                }
                _tmpEntity.item_type = _cursor.getInt(_cursorIndexOfItemType);
                _tmpEntity.sub_item_type = _cursor.getInt(_cursorIndexOfSubItemType);
                if (_cursor.isNull(_cursorIndexOfItemName)) {
                    _tmpEntity.item_name = null;
                } else {
                    _tmpEntity.item_name = _cursor.getString(_cursorIndexOfItemName);
                }
                if (_cursor.isNull(_cursorIndexOfParentUuid)) {
                    _tmpEntity.parent_uuid = null;
                } else {
                    _tmpEntity.parent_uuid = _cursor.getString(_cursorIndexOfParentUuid);
                }
                _tmpEntity.position = _cursor.getLong(_cursorIndexOfPosition);
                _tmpEntity.folder_count = _cursor.getInt(_cursorIndexOfFolderCount);
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpEntity.path = null;
                } else {
                    _tmpEntity.path = _cursor.getString(_cursorIndexOfPath);
                }
                if (_cursor.isNull(_cursorIndexOfUri)) {
                    _tmpEntity.uri = null;
                } else {
                    _tmpEntity.uri = _cursor.getString(_cursorIndexOfUri);
                }
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _tmpEntity.text = null;
                } else {
                    _tmpEntity.text = _cursor.getString(_cursorIndexOfText);
                }
                _tmpEntity.update_time = _cursor.getLong(_cursorIndexOfUpdateTime);
                _tmpEntity.from_type = _cursor.getInt(_cursorIndexOfFromType);
                if (_cursor.isNull(_cursorIndexOfFromPkg)) {
                    _tmpEntity.from_pkg = null;
                } else {
                    _tmpEntity.from_pkg = _cursor.getString(_cursorIndexOfFromPkg);
                }
                if (_cursor.isNull(_cursorIndexOfFromDesc)) {
                    _tmpEntity.from_desc = null;
                } else {
                    _tmpEntity.from_desc = _cursor.getString(_cursorIndexOfFromDesc);
                }
                if (_cursor.isNull(_cursorIndexOfHashcode)) {
                    _tmpEntity.hashcode = null;
                } else {
                    _tmpEntity.hashcode = _cursor.getString(_cursorIndexOfHashcode);
                }
                _tmpEntity.exist = _cursor.getInt(_cursorIndexOfExist);
                if (_cursor.isNull(_cursorIndexOfMark)) {
                    _tmpEntity.mark = null;
                } else {
                    _tmpEntity.mark = _cursor.getString(_cursorIndexOfMark);
                }
                _tmpEntity.is_delete = _cursor.getInt(_cursorIndexOfIsDelete);
                _tmpEntity.status = _cursor.getInt(_cursorIndexOfStatus);
                if (_cursor.isNull(_cursorIndexOfDeviceUdid)) {
                    _tmpEntity.device_udid = null;
                } else {
                    _tmpEntity.device_udid = _cursor.getString(_cursorIndexOfDeviceUdid);
                }
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    _tmpEntity.thumbnail = null;
                } else {
                    _tmpEntity.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                    _tmpEntity.thumbnail2 = null;
                } else {
                    _tmpEntity.thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                }
                _tmpEntity.mDirty = _cursor.getInt(_cursorIndexOfMDirty);
                _tmpEntity.mIndexTime = _cursor.getLong(_cursorIndexOfMIndexTime);
                _tmpEntity.mPinnedTop = _cursor.getLong(_cursorIndexOfMPinnedTop);
                _tmpEntity.mHide = _cursor.getLong(_cursorIndexOfMHide);
                if (_cursor.isNull(_cursorIndexOfNoteUuid)) {
                    _tmpEntity.note_uuid = null;
                } else {
                    _tmpEntity.note_uuid = _cursor.getString(_cursorIndexOfNoteUuid);
                }
                _tmpEntity.ratio = _cursor.getFloat(_cursorIndexOfRatio);
                if (_cursor.isNull(_cursorIndexOfMExtraJson)) {
                    _tmpEntity.mExtraJson = null;
                } else {
                    _tmpEntity.mExtraJson = _cursor.getString(_cursorIndexOfMExtraJson);
                }
                _tmpEntity.has_note = _cursor.getInt(_cursorIndexOfHasNote);
                _tmpEntity.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
                if (_cursor.isNull(_cursorIndexOfFromActivity)) {
                    _tmpEntity.from_activity = null;
                } else {
                    _tmpEntity.from_activity = _cursor.getString(_cursorIndexOfFromActivity);
                }
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpEntity.category = null;
                } else {
                    _tmpEntity.category = _cursor.getString(_cursorIndexOfCategory);
                }
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpEntity.label = null;
                } else {
                    _tmpEntity.label = _cursor.getString(_cursorIndexOfLabel);
                }
                _tmpEntity.request_collection = _cursor.getInt(_cursorIndexOfRequestCollection);
                if (_cursor.isNull(_cursorIndexOfRawUserData)) {
                    _tmpEntity.rawUserData = null;
                } else {
                    _tmpEntity.rawUserData = _cursor.getString(_cursorIndexOfRawUserData);
                }
                if (_cursor.isNull(_cursorIndexOfRelatedUuid)) {
                    _tmpEntity.relatedUuid = null;
                } else {
                    _tmpEntity.relatedUuid = _cursor.getString(_cursorIndexOfRelatedUuid);
                }
                if (_cursor.isNull(_cursorIndexOfBills)) {
                    _tmpEntity.bills = null;
                } else {
                    _tmpEntity.bills = _cursor.getString(_cursorIndexOfBills);
                }
                if (_cursor.isNull(_cursorIndexOfStructInfo)) {
                    _tmpEntity.struct_info = null;
                } else {
                    _tmpEntity.struct_info = _cursor.getString(_cursorIndexOfStructInfo);
                }
                _tmpEntity.app_uid = _cursor.getInt(_cursorIndexOfAppUid);
                _item_1 = _tmpEntity;
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

}
