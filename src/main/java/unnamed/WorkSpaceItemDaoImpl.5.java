package unnamed;

import android.database.Cursor;

import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import androidx.room.RoomSQLiteQuery;
/**
 * Data access for the workspace_item table. Every method calls assertNotSuspendingTransaction
 * before running its SQL, and the two updates each run inside their own transaction.
 */
public final class WorkSpaceItemDaoImpl implements WorkSpaceDao {
    public final AppDatabase_Impl database;
    public final vl insertAdapter;
    public final wl updateAdapter2;
    public final de5 deleteAdapter;
    public final de5 secondStatement;
    public final de5 thirdStatement;

    /**
     * Returns local items (device_udid is null) that are neither deleted nor hidden and whose
     * item_type is in types. Each row becomes a WorkSpaceItemEntity, but thumbnail and thumbnail2
     * stay unset because this query does not select them.
     */
    @Override
    public final ArrayList getItemsByTypes(final HashSet types) {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("_id");
        _stringBuilder.append(",");
        _stringBuilder.append("uuid");
        _stringBuilder.append(",");
        _stringBuilder.append("pws_uuid");
        _stringBuilder.append(",");
        _stringBuilder.append("item_type");
        _stringBuilder.append(",");
        _stringBuilder.append("sub_item_type");
        _stringBuilder.append(",");
        _stringBuilder.append("item_name");
        _stringBuilder.append(",");
        _stringBuilder.append("parent_uuid");
        _stringBuilder.append(",");
        _stringBuilder.append("position");
        _stringBuilder.append(",");
        _stringBuilder.append("folder_count");
        _stringBuilder.append(",");
        _stringBuilder.append("path");
        _stringBuilder.append(",");
        _stringBuilder.append("uri");
        _stringBuilder.append(",");
        _stringBuilder.append("text");
        _stringBuilder.append(",");
        _stringBuilder.append("update_time");
        _stringBuilder.append(",");
        _stringBuilder.append("from_type");
        _stringBuilder.append(",");
        _stringBuilder.append("from_pkg");
        _stringBuilder.append(",");
        _stringBuilder.append("from_desc");
        _stringBuilder.append(",");
        _stringBuilder.append("hashcode");
        _stringBuilder.append(",");
        _stringBuilder.append("exist");
        _stringBuilder.append(",");
        _stringBuilder.append("mark");
        _stringBuilder.append(",");
        _stringBuilder.append("is_delete");
        _stringBuilder.append(",");
        _stringBuilder.append("status");
        _stringBuilder.append(",");
        _stringBuilder.append("device_udid");
        _stringBuilder.append(",");
        _stringBuilder.append("dirty");
        _stringBuilder.append(",");
        _stringBuilder.append("index_time");
        _stringBuilder.append(",");
        _stringBuilder.append("pinned_top");
        _stringBuilder.append(",");
        _stringBuilder.append("hide");
        _stringBuilder.append(",");
        _stringBuilder.append("note_uuid");
        _stringBuilder.append(",");
        _stringBuilder.append("ratio");
        _stringBuilder.append(",");
        _stringBuilder.append("has_note");
        _stringBuilder.append(",");
        _stringBuilder.append("extra_json");
        _stringBuilder.append(",");
        _stringBuilder.append("create_time");
        _stringBuilder.append(",");
        _stringBuilder.append("from_activity");
        _stringBuilder.append(",");
        _stringBuilder.append("category");
        _stringBuilder.append(",");
        _stringBuilder.append("struct_info");
        _stringBuilder.append(",");
        _stringBuilder.append("label");
        _stringBuilder.append(",");
        _stringBuilder.append("request_collection");
        _stringBuilder.append(",");
        _stringBuilder.append("rawUserData");
        _stringBuilder.append(", ");
        _stringBuilder.append("relateUuid");
        _stringBuilder.append(", ");
        _stringBuilder.append("app_uid");
        _stringBuilder.append(", ");
        // bills is the 40th and last selected column, matching index 39 below, and its trailing
        // space keeps it apart from FROM. Inserting or reordering a name in this list shifts every
        // later hard-coded cursor index.
        _stringBuilder.append("bills ");
        _stringBuilder.append(" FROM workspace_item WHERE item_type in (");
        final int _inputSize = types.size();

        // _inputSize sizes the IN list here and the argument count below. Both must come from the
        // same state of types, so the set must not change while this method runs.
        ib4.f(
                _inputSize, _stringBuilder);
        // Because pinned_top sorts first, a larger pinned_top always places a row ahead of any row
        // with a smaller one, whatever their positions. Position only orders rows whose pinned_top
        // is equal, highest first.
        _stringBuilder.append(") AND is_delete = 0 AND hide = 0 AND device_udid is null ORDER BY pinned_top DESC, position DESC");
        final String _sql = _stringBuilder.toString();
        // There is one argument per type and none besides. With types {1, 4, 9} the statement
        // takes 3 arguments, bound at indices 1 to 3.
        final int _argCount =  0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // types must hold only Integer values, because any other element type fails here with a
        // ClassCastException. Binding follows the set's iteration order, which an IN list does not
        // depend on.
        for (Integer _item_type : (HashSet<Integer>) types) {
            // A null element takes this branch because unboxing it with intValue() would throw a
            // NullPointerException.
            if (_item_type == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item_type.intValue());
            }
            _argIndex ++;
        }


        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = ai8.E(database, _stmt);
        try {
            // Columns are read by their position in the SELECT list above.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfItemUuid = 1;
            final int _cursorIndexOfPwsUuid = 2;
            final int _cursorIndexOfItemType = 3;
            final int _cursorIndexOfSubItemType = 4;
            final int _cursorIndexOfItemName = 5;
            final int _cursorIndexOfParentUuid = 6;
            final int _cursorIndexOfPosition = 7;
            final int _cursorIndexOfFolderCount = 8;
            final int _cursorIndexOfPath = 9;
            final int _cursorIndexOfUri = 10;
            final int _cursorIndexOfText = 11;
            final int _cursorIndexOfUpdateTime = 12;
            final int _cursorIndexOfFromType = 13;
            final int _cursorIndexOfFromPkg = 14;
            final int _cursorIndexOfFromDesc = 15;
            final int _cursorIndexOfHashcode = 16;
            final int _cursorIndexOfExist = 17;
            final int _cursorIndexOfMark = 18;
            final int _cursorIndexOfIsDelete = 19;
            final int _cursorIndexOfStatus = 20;
            final int _cursorIndexOfDeviceUdid = 21;
            final int _cursorIndexOfDirty = 22;
            final int _cursorIndexOfIndexTime = 23;
            final int _cursorIndexOfPinnedTop = 24;
            final int _cursorIndexOfHide = 25;
            final int _cursorIndexOfNoteUuid = 26;
            final int _cursorIndexOfRatio = 27;
            final int _cursorIndexOfHasNote = 28;
            final int _cursorIndexOfExtraJson = 29;
            final int _cursorIndexOfCreateTime = 30;
            final int _cursorIndexOfFromActivity = 31;
            final int _cursorIndexOfCategory = 32;
            final int _cursorIndexOfStructInfo = 33;
            final int _cursorIndexOfLabel = 34;
            final int _cursorIndexOfRequestCollection = 35;
            final int _cursorIndexOfRawUserData = 36;
            final int _cursorIndexOfRelateUuid = 37;
            final int _cursorIndexOfApp_uid = 38;
            final int _cursorIndexOfBUIlls = 39;

            // Pre-sized from the row count so the list does not grow while rows are added.
            final ArrayList<WorkSpaceItemEntity> _result = new ArrayList<WorkSpaceItemEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WorkSpaceItemEntity _item;
                _item = new WorkSpaceItemEntity();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                // Text columns are checked with isNull first so that SQL NULL becomes a Java null.
                // Integer and real columns are read directly.
                if (_cursor.isNull(_cursorIndexOfItemUuid)) {
                    _item.item_uuid = null;
                } else {
                    _item.item_uuid = _cursor.getString(_cursorIndexOfItemUuid);
                }
                if (_cursor.isNull(_cursorIndexOfPwsUuid)) {
                    _item.pws_uuid = null;
                } else {
                    _item.pws_uuid = _cursor.getString(_cursorIndexOfPwsUuid);
                }
                _item.item_type = _cursor.getInt(_cursorIndexOfItemType);
                _item.sub_item_type = _cursor.getInt(_cursorIndexOfSubItemType);
                if (_cursor.isNull(_cursorIndexOfItemName)) {
                    _item.item_name = null;
                } else {
                    _item.item_name = _cursor.getString(_cursorIndexOfItemName);
                }
                if (_cursor.isNull(_cursorIndexOfParentUuid)) {
                    _item.parent_uuid = null;
                } else {
                    _item.parent_uuid = _cursor.getString(_cursorIndexOfParentUuid);
                }
                _item.position = _cursor.getLong(_cursorIndexOfPosition);
                _item.folder_count = _cursor.getInt(_cursorIndexOfFolderCount);
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _item.path = null;
                } else {
                    _item.path = _cursor.getString(_cursorIndexOfPath);
                }
                if (_cursor.isNull(_cursorIndexOfUri)) {
                    _item.uri = null;
                } else {
                    _item.uri = _cursor.getString(_cursorIndexOfUri);
                }
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _item.text = null;
                } else {
                    _item.text = _cursor.getString(_cursorIndexOfText);
                }
                _item.update_time = _cursor.getLong(_cursorIndexOfUpdateTime);
                _item.from_type = _cursor.getInt(_cursorIndexOfFromType);
                if (_cursor.isNull(_cursorIndexOfFromPkg)) {
                    _item.from_pkg = null;
                } else {
                    _item.from_pkg = _cursor.getString(_cursorIndexOfFromPkg);
                }
                if (_cursor.isNull(_cursorIndexOfFromDesc)) {
                    _item.from_desc = null;
                } else {
                    _item.from_desc = _cursor.getString(_cursorIndexOfFromDesc);
                }
                if (_cursor.isNull(_cursorIndexOfHashcode)) {
                    _item.hashcode = null;
                } else {
                    _item.hashcode = _cursor.getString(_cursorIndexOfHashcode);
                }
                _item.exist = _cursor.getInt(_cursorIndexOfExist);
                if (_cursor.isNull(_cursorIndexOfMark)) {
                    _item.mark = null;
                } else {
                    _item.mark = _cursor.getString(_cursorIndexOfMark);
                }
                _item.is_delete = _cursor.getInt(_cursorIndexOfIsDelete);
                _item.status = _cursor.getInt(_cursorIndexOfStatus);
                if (_cursor.isNull(_cursorIndexOfDeviceUdid)) {
                    _item.device_udid = null;
                } else {
                    _item.device_udid = _cursor.getString(_cursorIndexOfDeviceUdid);
                }
                _item.mDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item.mIndexTime = _cursor.getLong(_cursorIndexOfIndexTime);
                _item.mPinnedTop = _cursor.getLong(_cursorIndexOfPinnedTop);
                _item.mHide = _cursor.getLong(_cursorIndexOfHide);
                if (_cursor.isNull(_cursorIndexOfNoteUuid)) {
                    _item.note_uuid = null;
                } else {
                    _item.note_uuid = _cursor.getString(_cursorIndexOfNoteUuid);
                }
                _item.ratio = _cursor.getFloat(_cursorIndexOfRatio);
                _item.has_note = _cursor.getInt(_cursorIndexOfHasNote);
                if (_cursor.isNull(_cursorIndexOfExtraJson)) {
                    _item.mExtraJson = null;
                } else {
                    _item.mExtraJson = _cursor.getString(_cursorIndexOfExtraJson);
                }
                _item.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
                if (_cursor.isNull(_cursorIndexOfFromActivity)) {
                    _item.from_activity = null;
                } else {
                    _item.from_activity = _cursor.getString(_cursorIndexOfFromActivity);
                }
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _item.category = null;
                } else {
                    _item.category = _cursor.getString(_cursorIndexOfCategory);
                }
                if (_cursor.isNull(_cursorIndexOfStructInfo)) {
                    _item.struct_info = null;
                } else {
                    _item.struct_info = _cursor.getString(_cursorIndexOfStructInfo);
                }
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _item.label = null;
                } else {
                    _item.label = _cursor.getString(_cursorIndexOfLabel);
                }
                _item.request_collection = _cursor.getInt(_cursorIndexOfRequestCollection);
                if (_cursor.isNull(_cursorIndexOfRawUserData)) {
                    _item.rawUserData = null;
                } else {
                    _item.rawUserData = _cursor.getString(_cursorIndexOfRawUserData);
                }
                if (_cursor.isNull(_cursorIndexOfRelateUuid)) {
                    _item.relatedUuid = null;
                } else {
                    _item.relatedUuid = _cursor.getString(_cursorIndexOfRelateUuid);
                }
                _item.app_uid = _cursor.getInt(_cursorIndexOfApp_uid);
                if (_cursor.isNull(_cursorIndexOfBUIlls)) {
                    _item.bills = null;
                } else {
                    _item.bills = _cursor.getString(_cursorIndexOfBUIlls);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * Counts non-deleted rows with this item_name. Unlike the list queries, hidden rows and rows
     * with a device_udid are counted too.
     */
    @Override
    public final int countByName(final String name) {
        final String _sql = "SELECT COUNT(1) FROM workspace_item WHERE item_name = ? AND is_delete = 0";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }

        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = ai8.E(database, _stmt);
        try {
            final int _result;
            // COUNT yields one row even when nothing matches, so that row normally supplies the
            // result. The 0 branch only covers a cursor that has no row.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * Builds WorkSpaceItemEntityMini objects, which carry no _id, position, update_time, ratio,
     * hide or thumbnail values. Only rows whose item_type is 5 or 10 are selected.
     */
    @Override
    public final ArrayList getItemsWithoutThumbnail() {
        // Columns are read by fixed position below, so this column list and the index constants
        // must change together.
        final String _sql = "SELECT uuid,item_type,sub_item_type,item_name,parent_uuid,path,uri,text,from_type,from_pkg,is_delete,device_udid,dirty,pinned_top,index_time,note_uuid,has_note,hashcode,from_desc,folder_count,extra_json,create_time,from_activity,category,label,request_collection,rawUserData FROM workspace_item WHERE device_udid != null AND is_delete = 0 AND hide = 0 " +
                " AND (thumbnail2 == null OR thumbnail2 == '') AND (item_type == 5 OR item_type == 10)";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = ai8.E(database, _stmt);
        try {
            final int _cursorIndexofItemUuid = 0;
            final int _cursorIndexofItemType = 1;
            final int _cursorIndexofSubItemtype = 2;
            final int _cursorIndexofItemName = 3;
            final int _cursorIndexofParentUuid = 4;
            final int _cursorIndexofPath = 5;
            final int _cursorIndexofUri = 6;
            final int _cursorIndexofText = 7;
            final int _cursorIndexofFromType = 8;
            final int _cursorIndexofFromPkg = 9;
            final int _cursorIndexofIsDelete = 10;
            final int _cursorIndexofDeviceUdid = 11;
            final int _cursorIndexofDirty = 12;
            // Positions follow this method's own SELECT order, where pinned_top (13) comes before
            // index_time (14). They do not match the indices used in getItemsByTypes.
            final int _cursorIndexofPinnedTop = 13;
            final int _cursorIndexofIndexTime = 14;
            final int _cursorIndexofNoteUuid = 15;
            final int _cursorIndexofHasNote = 16;
            final int _cursorIndexofHashCode = 17;
            final int _cursorIndexofFromDesc = 18;
            final int _cursorIndexofFolderCount = 19;
            final int _cursorIndexofExtraJson = 20;
            final int _cursorIndexofCreateTime = 21;
            final int _cursorIndexofFromActivity = 22;
            final int _cursorIndexofCategory = 23;
            final int _cursorIndexofLabel = 24;
            final int _cursorIndexofRequestCollection = 25;
            final int _cursorIndexofRawUserData = 26;

            final ArrayList<WorkSpaceItemEntityMini> _result = new ArrayList<WorkSpaceItemEntityMini>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WorkSpaceItemEntityMini _item;
                _item = new WorkSpaceItemEntityMini();
                if (_cursor.isNull(_cursorIndexofItemUuid)) {
                    _item.item_uuid = null;
                } else {
                    _item.item_uuid = _cursor.getString(_cursorIndexofItemUuid);
                }
                _item.item_type = _cursor.getInt(_cursorIndexofItemType);
                _item.sub_item_type = _cursor.getInt(_cursorIndexofSubItemtype);
                if (_cursor.isNull(_cursorIndexofItemName)) {
                    _item.item_name = null;
                } else {
                    _item.item_name = _cursor.getString(_cursorIndexofItemName);
                }
                if (_cursor.isNull(_cursorIndexofParentUuid)) {
                    _item.parent_uuid = null;
                } else {
                    _item.parent_uuid = _cursor.getString(_cursorIndexofParentUuid);
                }

                if (_cursor.isNull(_cursorIndexofPath)) {
                    _item.path = null;
                } else {
                    _item.path = _cursor.getString(_cursorIndexofPath);
                }
                if (_cursor.isNull(_cursorIndexofUri)) {
                    _item.uri = null;
                } else {
                    _item.uri = _cursor.getString(_cursorIndexofUri);
                }
                if (_cursor.isNull(_cursorIndexofText)) {
                    _item.text = null;
                } else {
                    _item.text = _cursor.getString(_cursorIndexofText);
                }
                _item.from_type = _cursor.getInt(_cursorIndexofFromType);
                if (_cursor.isNull(_cursorIndexofFromPkg)) {
                    _item.from_pkg = null;
                } else {
                    _item.from_pkg = _cursor.getString(_cursorIndexofFromPkg);
                }

                _item.is_delete = _cursor.getInt(_cursorIndexofIsDelete);

                if (_cursor.isNull(_cursorIndexofDeviceUdid)) {
                    _item.device_udid = null;
                } else {
                    _item.device_udid = _cursor.getString(_cursorIndexofDeviceUdid);
                }
                _item.mDirty = _cursor.getInt(_cursorIndexofDirty);
                _item.mPinnedTop = _cursor.getLong(_cursorIndexofPinnedTop);
                _item.mIndexTime = _cursor.getLong(_cursorIndexofIndexTime);
                if (_cursor.isNull(_cursorIndexofNoteUuid)) {
                    _item.note_uuid = null;
                } else {
                    _item.note_uuid = _cursor.getString(_cursorIndexofNoteUuid);
                }
                _item.has_note = _cursor.getInt(_cursorIndexofHasNote);
                if (_cursor.isNull(_cursorIndexofHashCode)) {
                    _item.hashcode = null;
                } else {
                    _item.hashcode = _cursor.getString(_cursorIndexofHashCode);
                }
                if (_cursor.isNull(_cursorIndexofFromDesc)) {
                    _item.from_desc = null;
                } else {
                    _item.from_desc = _cursor.getString(_cursorIndexofFromDesc);
                }
                _item.folder_Count = _cursor.getInt(_cursorIndexofFolderCount);
                if (_cursor.isNull(_cursorIndexofExtraJson)) {
                    _item.extra_json = null;
                } else {
                    _item.extra_json = _cursor.getString(_cursorIndexofExtraJson);
                }
                _item.create_time = _cursor.getLong(_cursorIndexofCreateTime);
                if (_cursor.isNull(_cursorIndexofFromActivity)) {
                    _item.from_activity = null;
                } else {
                    _item.from_activity = _cursor.getString(_cursorIndexofFromActivity);
                }
                if (_cursor.isNull(_cursorIndexofCategory)) {
                    _item.category = null;
                } else {
                    _item.category = _cursor.getString(_cursorIndexofCategory);
                }
                if (_cursor.isNull(_cursorIndexofLabel)) {
                    _item.label = null;
                } else {
                    _item.label = _cursor.getString(_cursorIndexofLabel);
                }
                _item.request_collection = _cursor.getInt(_cursorIndexofRequestCollection);
                if (_cursor.isNull(_cursorIndexofRawUserData)) {
                    _item.rawUserData = null;
                } else {
                    _item.rawUserData = _cursor.getString(_cursorIndexofRawUserData);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * Sets is_delete and dirty to 1 on rows whose uuid is listed and on rows whose parent_uuid is
     * listed. One call reaches the listed items and their direct children, but not deeper
     * descendants unless those are listed too. Rows are kept, only flagged.
     */
    @Override
    public final void markDeletedByUuids(final ArrayList uuids) {
        database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE workspace_item SET is_delete = 1, dirty = 1 WHERE parent_uuid in (");
        final int _inputSize = uuids.size();
        ib4.f(
                _inputSize, _stringBuilder);
        _stringBuilder.append(") OR uuid in (");
        // The same list feeds both IN clauses, so the statement takes twice as many arguments as
        // there are uuids. With 3 uuids, indices 1 to 3 serve parent_uuid and 4 to 6 serve uuid.
        ib4.f(
                uuids.size(), _stringBuilder);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final n87 _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // uuids must hold only String values, or this loop throws a ClassCastException. The same
        // applies to the second loop and to the other uuid lists in this class.
        for (String _item_uuid : (ArrayList<String>) uuids) {
            if (_item_uuid == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item_uuid);
            }
            _argIndex ++;
        }
        // The second IN list starts right after the first one's arguments.
        _argIndex = _inputSize + 1;
        for (String _item1_uuid : (ArrayList<String>) uuids) {
            if (_item1_uuid == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item1_uuid);
            }
            _argIndex ++;
        }
        // The update runs inside a transaction. If r() throws, setTransactionSuccessful is skipped
        // and endTransaction ends the transaction without committing.
        database.beginTransaction();
        try {
            _stmt.r();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns non-deleted rows whose uuid is in uuids, excluding item_type 7. Hidden rows and rows
     * with a device_udid are kept, and thumbnail and thumbnail2 are read here, unlike in the other
     * queries.
     */
    @Override
    public final ArrayList getItemsByUuids(final ArrayList uuids) {
        final StringBuilder _builder = new StringBuilder();
        _builder.append("SELECT * FROM workspace_item WHERE uuid IN (");
        final int _size = uuids.size();
        ib4.f(_size, _builder);
        _builder.append(") AND is_delete = 0 AND item_type != 7");
        final String _sql = _builder.toString();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _size);
        int _argIndex = 1;
        // Duplicate uuids each get their own placeholder, but an IN list matches a row at most
        // once, so each row appears once in the result.
        for (String _item : (ArrayList<String>) uuids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }


        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = ai8.E(database, _statement);
        try {
            // With SELECT * the column positions depend on the table layout, not on this code.
            // Each index is therefore resolved from its column name instead of being fixed as in
            // getItemsByTypes.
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
            final int _cursorIndexOfDirty = pf8.o(_cursor, "dirty");
            final int _cursorIndexOfIndexTime = pf8.o(_cursor, "index_time");
            final int _cursorIndexOfPinnedTop = pf8.o(_cursor, "pinned_top");
            final int _cursorIndexOfHide = pf8.o(_cursor, "hide");
            final int _cursorIndexOfNoteUuid = pf8.o(_cursor, "note_uuid");
            final int _cursorIndexOfRatio = pf8.o(_cursor, "ratio");
            final int _cursorIndexOfExtraJson = pf8.o(_cursor, "extra_json");
            final int _cursorIndexOfHasNote = pf8.o(_cursor, "has_note");
            final int _cursorIndexOfCreateTime = pf8.o(_cursor, "create_time");
            final int _cursorIndexOfFromActivity = pf8.o(_cursor, "from_activity");
            final int _cursorIndexOfCategory = pf8.o(_cursor, "category");
            final int _cursorIndexOfLabel = pf8.o(_cursor, "label");
            final int _cursorIndexOfRequestCollection = pf8.o(_cursor, "request_collection");
            final int _cursorIndexOfRawUserData = pf8.o(_cursor, "rawUserData");
            final int _cursorIndexOfRelateUuid = pf8.o(_cursor, "relateUuid");
            final int _cursorIndexOfBills = pf8.o(_cursor, "bills");
            final int _cursorIndexOfStructInfo = pf8.o(_cursor, "struct_info");
            final int _cursorIndexOfAppUid = pf8.o(_cursor, "app_uid");

            // There is no ORDER BY, so the result order is not tied to the order of uuids. The
            // list may also hold fewer entries than uuids when some are missing, deleted or of
            // type 7.
            final ArrayList<WorkSpaceItemEntity> _result = new ArrayList<WorkSpaceItemEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WorkSpaceItemEntity _item_1;
                _item_1 = new WorkSpaceItemEntity();
                _item_1.id = _cursor.getLong(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfItemUuid)) {
                    _item_1.item_uuid = null;
                } else {
                    _item_1.item_uuid = _cursor.getString(_cursorIndexOfItemUuid);
                }
                if (_cursor.isNull(_cursorIndexOfPwsUuid)) {
                    _item_1.pws_uuid = null;
                } else {
                    _item_1.pws_uuid = _cursor.getString(_cursorIndexOfPwsUuid);
                }
                _item_1.item_type = _cursor.getInt(_cursorIndexOfItemType);
                _item_1.sub_item_type = _cursor.getInt(_cursorIndexOfSubItemType);
                if (_cursor.isNull(_cursorIndexOfItemName)) {
                    _item_1.item_name = null;
                } else {
                    _item_1.item_name = _cursor.getString(_cursorIndexOfItemName);
                }
                if (_cursor.isNull(_cursorIndexOfParentUuid)) {
                    _item_1.parent_uuid = null;
                } else {
                    _item_1.parent_uuid = _cursor.getString(_cursorIndexOfParentUuid);
                }
                _item_1.position = _cursor.getLong(_cursorIndexOfPosition);
                _item_1.folder_count = _cursor.getInt(_cursorIndexOfFolderCount);
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _item_1.path = null;
                } else {
                    _item_1.path = _cursor.getString(_cursorIndexOfPath);
                }
                if (_cursor.isNull(_cursorIndexOfUri)) {
                    _item_1.uri = null;
                } else {
                    _item_1.uri = _cursor.getString(_cursorIndexOfUri);
                }
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _item_1.text = null;
                } else {
                    _item_1.text = _cursor.getString(_cursorIndexOfText);
                }
                _item_1.update_time = _cursor.getLong(_cursorIndexOfUpdateTime);
                _item_1.from_type = _cursor.getInt(_cursorIndexOfFromType);
                if (_cursor.isNull(_cursorIndexOfFromPkg)) {
                    _item_1.from_pkg = null;
                } else {
                    _item_1.from_pkg = _cursor.getString(_cursorIndexOfFromPkg);
                }
                if (_cursor.isNull(_cursorIndexOfFromDesc)) {
                    _item_1.from_desc = null;
                } else {
                    _item_1.from_desc = _cursor.getString(_cursorIndexOfFromDesc);
                }
                if (_cursor.isNull(_cursorIndexOfHashcode)) {
                    _item_1.hashcode = null;
                } else {
                    _item_1.hashcode = _cursor.getString(_cursorIndexOfHashcode);
                }
                _item_1.exist = _cursor.getInt(_cursorIndexOfExist);
                if (_cursor.isNull(_cursorIndexOfMark)) {
                    _item_1.mark = null;
                } else {
                    _item_1.mark = _cursor.getString(_cursorIndexOfMark);
                }
                _item_1.is_delete = _cursor.getInt(_cursorIndexOfIsDelete);
                _item_1.status = _cursor.getInt(_cursorIndexOfStatus);
                if (_cursor.isNull(_cursorIndexOfDeviceUdid)) {
                    _item_1.device_udid = null;
                } else {
                    _item_1.device_udid = _cursor.getString(_cursorIndexOfDeviceUdid);
                }
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    _item_1.thumbnail = null;
                } else {
                    _item_1.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                    _item_1.thumbnail2 = null;
                } else {
                    _item_1.thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                }
                _item_1.mDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item_1.mIndexTime = _cursor.getLong(_cursorIndexOfIndexTime);
                _item_1.mPinnedTop = _cursor.getLong(_cursorIndexOfPinnedTop);
                _item_1.mHide = _cursor.getLong(_cursorIndexOfHide);
                if (_cursor.isNull(_cursorIndexOfNoteUuid)) {
                    _item_1.note_uuid = null;
                } else {
                    _item_1.note_uuid = _cursor.getString(_cursorIndexOfNoteUuid);
                }
                _item_1.ratio = _cursor.getFloat(_cursorIndexOfRatio);
                if (_cursor.isNull(_cursorIndexOfExtraJson)) {
                    _item_1.mExtraJson = null;
                } else {
                    _item_1.mExtraJson = _cursor.getString(_cursorIndexOfExtraJson);
                }
                _item_1.has_note = _cursor.getInt(_cursorIndexOfHasNote);
                _item_1.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
                if (_cursor.isNull(_cursorIndexOfFromActivity)) {
                    _item_1.from_activity = null;
                } else {
                    _item_1.from_activity = _cursor.getString(_cursorIndexOfFromActivity);
                }
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _item_1.category = null;
                } else {
                    _item_1.category = _cursor.getString(_cursorIndexOfCategory);
                }
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _item_1.label = null;
                } else {
                    _item_1.label = _cursor.getString(_cursorIndexOfLabel);
                }
                _item_1.request_collection = _cursor.getInt(_cursorIndexOfRequestCollection);
                if (_cursor.isNull(_cursorIndexOfRawUserData)) {
                    _item_1.rawUserData = null;
                } else {
                    _item_1.rawUserData = _cursor.getString(_cursorIndexOfRawUserData);
                }
                if (_cursor.isNull(_cursorIndexOfRelateUuid)) {
                    _item_1.relatedUuid = null;
                } else {
                    _item_1.relatedUuid = _cursor.getString(_cursorIndexOfRelateUuid);
                }
                if (_cursor.isNull(_cursorIndexOfBills)) {
                    _item_1.bills = null;
                } else {
                    _item_1.bills = _cursor.getString(_cursorIndexOfBills);
                }
                if (_cursor.isNull(_cursorIndexOfStructInfo)) {
                    _item_1.struct_info = null;
                } else {
                    _item_1.struct_info = _cursor.getString(_cursorIndexOfStructInfo);
                }
                _item_1.app_uid = _cursor.getInt(_cursorIndexOfAppUid);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Sets index_time to -1 and dirty to 1, and stamps update_time, for every listed uuid. There
     * is no is_delete or hide filter, so deleted and hidden rows are touched as well.
     */
    @Override
    public final void updateIndexTime(final List uuids, final long updateTime) {
        database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE workspace_item SET index_time = -1, dirty = 1, update_time = ? WHERE uuid in (");
        final int _inputSize = uuids.size();
        ib4.f(
                _inputSize, _stringBuilder);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final n87 _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // The update_time placeholder comes before the IN list in the SQL text, so it takes index
        // 1 and the uuids start at 2. With 3 uuids they occupy 2, 3 and 4.
        _stmt.bindLong(_argIndex, updateTime);
        _argIndex = 2;
        for (String _item_uuid : (List<String>) uuids) {
            if (_item_uuid == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item_uuid);
            }
            _argIndex ++;
        }
        database.beginTransaction();
        try {
            _stmt.r();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

}
