package unnamed;

import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;

import java.util.ArrayList;

import androidx.room.RoomSQLiteQuery;
/**
 * DAO over the workspace_item table. Every query method here returns a list that is empty, never
 * null, when no row matches, and closes its cursor before returning or throwing.
 */
public final class WorkSpaceItemDaoImpl implements WorkspaceItemUpdater {
    public final AppDatabase_Impl database;
    public final ItemDataMapper insertAdapter2;
    public final ItemDataMapper deleteAdapter4;

    /**
     * Lists the children of one parent. Soft-deleted rows (is_delete = 0) and hidden rows (hide =
     * 0) are left out. Pinned items come first, larger pinned_top first, and within equal
     * pinned_top a larger position comes first. For example, (pinned_top 5, position 1) sorts
     * before (0, 9), and (0, 9) sorts before (0, 3).
     */
    @Override
    public final ArrayList<WorkSpaceItemEntity> getChildItems(java.lang.String parentUuid) {
        // Every index read below is tied to this SELECT list, so adding, removing or reordering a
        // column here means shifting every later getX index by hand. For example, inserting one
        // column before relateUuid moves it from index 37 to 38, and the read at 37 would fill
        // relatedUuid with the wrong column without any error.
        final java.lang.String _sql = "SELECT _id,uuid,pws_uuid,item_type,sub_item_type,item_name,parent_uuid,position,folder_count,path,uri,text,update_time,from_type,from_pkg,from_desc,hashcode,exist,mark,is_delete,status,device_udid,dirty,index_time,pinned_top,hide,note_uuid,ratio,has_note,extra_json,create_time,from_activity,category,struct_info,label,request_collection,rawUserData, relateUuid, app_uid, bills FROM workspace_item WHERE parent_uuid = ? AND is_delete = 0 AND hide = 0 ORDER BY pinned_top DESC, position DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // SQLite parameter positions start at 1, and this query has a single placeholder.
        int _argIndex = 1;
        // A null parentUuid takes the W path, while any other value is passed to d.
        if (parentUuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentUuid);
        }
        // This check runs before the cursor is opened, so a call from a suspending transaction
        // fails before any query is run.
        database.assertNotSuspendingTransaction();
        final android.database.Cursor _cursor = AppUtils.queryCursor(database, _statement);
        try {
            // getCount only sets the starting capacity. When no row matches, the list stays empty
            // and is still returned.
            final java.util.ArrayList<com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity> _result = new java.util.ArrayList<com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity _item;
                _item = new com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity();
                _item.id = _cursor.getLong(0);
                if (_cursor.isNull(1)) {
                    _item.item_uuid = null;
                } else {
                    _item.item_uuid = _cursor.getString(1);
                }
                if (_cursor.isNull(2)) {
                    _item.pws_uuid = null;
                } else {
                    _item.pws_uuid = _cursor.getString(2);
                }
                // The numeric columns are read without an isNull check, so a NULL stored in them
                // is not kept distinct in the int or long field.
                _item.item_type = _cursor.getInt(3);
                _item.sub_item_type = _cursor.getInt(4);
                if (_cursor.isNull(5)) {
                    _item.item_name = null;
                } else {
                    _item.item_name = _cursor.getString(5);
                }
                if (_cursor.isNull(6)) {
                    _item.parent_uuid = null;
                } else {
                    _item.parent_uuid = _cursor.getString(6);
                }
                _item.position = _cursor.getLong(7);
                _item.folder_count = _cursor.getInt(8);
                if (_cursor.isNull(9)) {
                    _item.path = null;
                } else {
                    _item.path = _cursor.getString(9);
                }
                if (_cursor.isNull(10)) {
                    _item.uri = null;
                } else {
                    _item.uri = _cursor.getString(10);
                }
                if (_cursor.isNull(11)) {
                    _item.text = null;
                } else {
                    _item.text = _cursor.getString(11);
                }
                _item.update_time = _cursor.getLong(12);
                _item.from_type = _cursor.getInt(13);
                if (_cursor.isNull(14)) {
                    _item.from_pkg = null;
                } else {
                    _item.from_pkg = _cursor.getString(14);
                }
                if (_cursor.isNull(15)) {
                    _item.from_desc = null;
                } else {
                    _item.from_desc = _cursor.getString(15);
                }
                if (_cursor.isNull(16)) {
                    _item.hashcode = null;
                } else {
                    _item.hashcode = _cursor.getString(16);
                }
                _item.exist = _cursor.getInt(17);
                if (_cursor.isNull(18)) {
                    _item.mark = null;
                } else {
                    _item.mark = _cursor.getString(18);
                }
                // The WHERE clause requires is_delete = 0, so this field is always 0 in entities
                // returned by this method.
                _item.is_delete = _cursor.getInt(19);
                _item.status = _cursor.getInt(20);
                if (_cursor.isNull(21)) {
                    _item.device_udid = null;
                } else {
                    _item.device_udid = _cursor.getString(21);
                }
                _item.mDirty = _cursor.getInt(22);
                _item.mIndexTime = _cursor.getLong(23);
                _item.mPinnedTop = _cursor.getLong(24);
                // The WHERE clause requires hide = 0, so mHide is always 0 in entities returned by
                // this method.
                _item.mHide = _cursor.getLong(25);
                if (_cursor.isNull(26)) {
                    _item.note_uuid = null;
                } else {
                    _item.note_uuid = _cursor.getString(26);
                }
                // ratio is the only column read as a float. A change in its type here has to match
                // the entity field.
                _item.ratio = _cursor.getFloat(27);
                _item.has_note = _cursor.getInt(28);
                if (_cursor.isNull(29)) {
                    _item.mExtraJson = null;
                } else {
                    _item.mExtraJson = _cursor.getString(29);
                }
                _item.create_time = _cursor.getLong(30);
                if (_cursor.isNull(31)) {
                    _item.from_activity = null;
                } else {
                    _item.from_activity = _cursor.getString(31);
                }
                if (_cursor.isNull(32)) {
                    _item.category = null;
                } else {
                    _item.category = _cursor.getString(32);
                }
                if (_cursor.isNull(33)) {
                    _item.struct_info = null;
                } else {
                    _item.struct_info = _cursor.getString(33);
                }
                if (_cursor.isNull(34)) {
                    _item.label = null;
                } else {
                    _item.label = _cursor.getString(34);
                }
                _item.request_collection = _cursor.getInt(35);
                if (_cursor.isNull(36)) {
                    _item.rawUserData = null;
                } else {
                    _item.rawUserData = _cursor.getString(36);
                }
                // The column is named relateUuid in the table, while the field is relatedUuid. Any
                // query that names the column must use the table's spelling.
                if (_cursor.isNull(37)) {
                    _item.relatedUuid = null;
                } else {
                    _item.relatedUuid = _cursor.getString(37);
                }
                _item.app_uid = _cursor.getInt(38);
                if (_cursor.isNull(39)) {
                    _item.bills = null;
                } else {
                    _item.bills = _cursor.getString(39);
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
     * Variant of getChildItems that returns only rows without a device_udid. Everything else is
     * kept the same, so both methods must be changed together.
     */
    @Override
    public final ArrayList<WorkSpaceItemEntity> getChildItemsNoDevice(
            java.lang.String parentUuid) {
        // This is the same query as getChildItems plus device_udid IS NULL, so its result is a
        // subset of getChildItems for the same parent, with the same order. The double space
        // before AND has no effect on SQLite.
        final java.lang.String _sql = "SELECT _id,uuid,pws_uuid,item_type,sub_item_type,item_name,parent_uuid,position,folder_count,path,uri,text,update_time,from_type,from_pkg,from_desc,hashcode,exist,mark,is_delete,status,device_udid,dirty,index_time,pinned_top,hide,note_uuid,ratio,has_note,extra_json,create_time,from_activity,category,struct_info,label,request_collection,rawUserData, relateUuid, app_uid, bills FROM workspace_item WHERE parent_uuid = ? AND is_delete = 0 AND hide = 0  AND device_udid IS NULL ORDER BY pinned_top DESC, position DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (parentUuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentUuid);
        }
        database.assertNotSuspendingTransaction();
        final android.database.Cursor _cursor = AppUtils.queryCursor(database, _statement);
        try {
            final java.util.ArrayList<com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity> _result = new java.util.ArrayList<com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity _item;
                _item = new com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity();
                _item.id = _cursor.getLong(0);
                if (_cursor.isNull(1)) {
                    _item.item_uuid = null;
                } else {
                    _item.item_uuid = _cursor.getString(1);
                }
                if (_cursor.isNull(2)) {
                    _item.pws_uuid = null;
                } else {
                    _item.pws_uuid = _cursor.getString(2);
                }
                _item.item_type = _cursor.getInt(3);
                _item.sub_item_type = _cursor.getInt(4);
                if (_cursor.isNull(5)) {
                    _item.item_name = null;
                } else {
                    _item.item_name = _cursor.getString(5);
                }
                if (_cursor.isNull(6)) {
                    _item.parent_uuid = null;
                } else {
                    _item.parent_uuid = _cursor.getString(6);
                }
                _item.position = _cursor.getLong(7);
                _item.folder_count = _cursor.getInt(8);
                if (_cursor.isNull(9)) {
                    _item.path = null;
                } else {
                    _item.path = _cursor.getString(9);
                }
                if (_cursor.isNull(10)) {
                    _item.uri = null;
                } else {
                    _item.uri = _cursor.getString(10);
                }
                if (_cursor.isNull(11)) {
                    _item.text = null;
                } else {
                    _item.text = _cursor.getString(11);
                }
                _item.update_time = _cursor.getLong(12);
                _item.from_type = _cursor.getInt(13);
                if (_cursor.isNull(14)) {
                    _item.from_pkg = null;
                } else {
                    _item.from_pkg = _cursor.getString(14);
                }
                if (_cursor.isNull(15)) {
                    _item.from_desc = null;
                } else {
                    _item.from_desc = _cursor.getString(15);
                }
                if (_cursor.isNull(16)) {
                    _item.hashcode = null;
                } else {
                    _item.hashcode = _cursor.getString(16);
                }
                _item.exist = _cursor.getInt(17);
                if (_cursor.isNull(18)) {
                    _item.mark = null;
                } else {
                    _item.mark = _cursor.getString(18);
                }
                _item.is_delete = _cursor.getInt(19);
                _item.status = _cursor.getInt(20);
                // The WHERE clause keeps only rows whose device_udid IS NULL, so in this method
                // this branch is always taken and device_udid always ends up null.
                if (_cursor.isNull(21)) {
                    _item.device_udid = null;
                } else {
                    _item.device_udid = _cursor.getString(21);
                }
                _item.mDirty = _cursor.getInt(22);
                _item.mIndexTime = _cursor.getLong(23);
                _item.mPinnedTop = _cursor.getLong(24);
                _item.mHide = _cursor.getLong(25);
                if (_cursor.isNull(26)) {
                    _item.note_uuid = null;
                } else {
                    _item.note_uuid = _cursor.getString(26);
                }
                _item.ratio = _cursor.getFloat(27);
                _item.has_note = _cursor.getInt(28);
                if (_cursor.isNull(29)) {
                    _item.mExtraJson = null;
                } else {
                    _item.mExtraJson = _cursor.getString(29);
                }
                _item.create_time = _cursor.getLong(30);
                if (_cursor.isNull(31)) {
                    _item.from_activity = null;
                } else {
                    _item.from_activity = _cursor.getString(31);
                }
                if (_cursor.isNull(32)) {
                    _item.category = null;
                } else {
                    _item.category = _cursor.getString(32);
                }
                if (_cursor.isNull(33)) {
                    _item.struct_info = null;
                } else {
                    _item.struct_info = _cursor.getString(33);
                }
                if (_cursor.isNull(34)) {
                    _item.label = null;
                } else {
                    _item.label = _cursor.getString(34);
                }
                _item.request_collection = _cursor.getInt(35);
                if (_cursor.isNull(36)) {
                    _item.rawUserData = null;
                } else {
                    _item.rawUserData = _cursor.getString(36);
                }
                if (_cursor.isNull(37)) {
                    _item.relatedUuid = null;
                } else {
                    _item.relatedUuid = _cursor.getString(37);
                }
                _item.app_uid = _cursor.getInt(38);
                if (_cursor.isNull(39)) {
                    _item.bills = null;
                } else {
                    _item.bills = _cursor.getString(39);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final int countChildItems(java.lang.String parentUuid) {
        // The filters match getChildItems exactly and there is no ORDER BY. For the same parent
        // and the same table state, this count equals the size of the list getChildItems returns.
        final java.lang.String _sql = "SELECT COUNT(*) FROM workspace_item WHERE parent_uuid = ? AND is_delete = 0 AND hide = 0 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (parentUuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentUuid);
        }
        database.assertNotSuspendingTransaction();
        final android.database.Cursor _cursor = AppUtils.queryCursor(database, _statement);
        try {
            final int _result;
            // COUNT(*) without GROUP BY always yields exactly one row, so the else branch only
            // covers a cursor with no rows. That case is reported as 0, the same as a parent with
            // no children.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same filter and order as getChildItems, but it fills the lighter WorkSpaceItemEntityMini.
     * Columns such as _id, pws_uuid, position, update_time, status, ratio, hide, relateUuid,
     * app_uid and bills are not selected, so those values cannot be read from the result.
     */
    @Override
    public final ArrayList<WorkSpaceItemEntityMini> getChildItemMinis(
            java.lang.String parentUuid) {
        // This column list has its own order, different from getChildItems, so its indices cannot
        // be copied between the two methods. For example, pinned_top is index 13 and index_time is
        // 14 here, the reverse of their order in the full query.
        final java.lang.String _sql = "SELECT uuid,item_type,sub_item_type,item_name,parent_uuid,path,uri,text,from_type,from_pkg,is_delete,device_udid,dirty,pinned_top,index_time,note_uuid,has_note,hashcode,from_desc,folder_count,extra_json,create_time,from_activity,category,label,request_collection,rawUserData FROM workspace_item WHERE parent_uuid = ? AND is_delete = 0 AND hide = 0 ORDER BY pinned_top DESC, position DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (parentUuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentUuid);
        }
        database.assertNotSuspendingTransaction();
        final android.database.Cursor _cursor = AppUtils.queryCursor(database, _statement);
        try {
            final java.util.ArrayList<com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini> _result = new java.util.ArrayList<com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini _item;
                _item = new com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini();
                if (_cursor.isNull(0)) {
                    _item.item_uuid = null;
                } else {
                    _item.item_uuid = _cursor.getString(0);
                }
                _item.item_type = _cursor.getInt(1);
                _item.sub_item_type = _cursor.getInt(2);
                if (_cursor.isNull(3)) {
                    _item.item_name = null;
                } else {
                    _item.item_name = _cursor.getString(3);
                }
                if (_cursor.isNull(4)) {
                    _item.parent_uuid = null;
                } else {
                    _item.parent_uuid = _cursor.getString(4);
                }
                if (_cursor.isNull(5)) {
                    _item.path = null;
                } else {
                    _item.path = _cursor.getString(5);
                }
                if (_cursor.isNull(6)) {
                    _item.uri = null;
                } else {
                    _item.uri = _cursor.getString(6);
                }
                if (_cursor.isNull(7)) {
                    _item.text = null;
                } else {
                    _item.text = _cursor.getString(7);
                }
                _item.from_type = _cursor.getInt(8);
                if (_cursor.isNull(9)) {
                    _item.from_pkg = null;
                } else {
                    _item.from_pkg = _cursor.getString(9);
                }
                _item.is_delete = _cursor.getInt(10);
                if (_cursor.isNull(11)) {
                    _item.device_udid = null;
                } else {
                    _item.device_udid = _cursor.getString(11);
                }
                // dirty, pinned_top and index_time occupy indices 12 to 14 in this order, which
                // differs from the full entity's order of dirty, index_time and pinned_top.
                _item.mDirty = _cursor.getInt(12);
                _item.mPinnedTop = _cursor.getLong(13);
                _item.mIndexTime = _cursor.getLong(14);
                if (_cursor.isNull(15)) {
                    _item.note_uuid = null;
                } else {
                    _item.note_uuid = _cursor.getString(15);
                }
                _item.has_note = _cursor.getInt(16);
                if (_cursor.isNull(17)) {
                    _item.hashcode = null;
                } else {
                    _item.hashcode = _cursor.getString(17);
                }
                if (_cursor.isNull(18)) {
                    _item.from_desc = null;
                } else {
                    _item.from_desc = _cursor.getString(18);
                }
                // The target field is spelled folder_Count here, unlike folder_count on the full
                // entity. A search on one spelling will miss the other.
                _item.folder_Count = _cursor.getInt(19);
                if (_cursor.isNull(20)) {
                    // The mini entity stores this column as extra_json, whereas the full entity
                    // uses mExtraJson for the same column.
                    _item.extra_json = null;
                } else {
                    _item.extra_json = _cursor.getString(20);
                }
                _item.create_time = _cursor.getLong(21);
                if (_cursor.isNull(22)) {
                    _item.from_activity = null;
                } else {
                    _item.from_activity = _cursor.getString(22);
                }
                if (_cursor.isNull(23)) {
                    _item.category = null;
                } else {
                    _item.category = _cursor.getString(23);
                }
                if (_cursor.isNull(24)) {
                    _item.label = null;
                } else {
                    _item.label = _cursor.getString(24);
                }
                _item.request_collection = _cursor.getInt(25);
                if (_cursor.isNull(26)) {
                    _item.rawUserData = null;
                } else {
                    _item.rawUserData = _cursor.getString(26);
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
     * Lists every non-deleted item whose item_type equals type, in the same pinned-then-position
     * order as the parent-based queries.
     */
    @Override
    public final ArrayList<WorkSpaceItemEntity> getItemsByType(int type) {
        // Unlike the parent-based queries, this one has no hide = 0 filter, so hidden items of the
        // type are returned. It also has no parent filter, so items from every parent are
        // returned. Soft-deleted rows are still left out.
        final java.lang.String _sql = "SELECT * FROM workspace_item WHERE item_type = ? AND is_delete = 0 ORDER BY pinned_top DESC, position DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int is bound directly, so no null branch is needed here, unlike the String
        // parameters above.
        _statement.bindLong(_argIndex, type);
        database.assertNotSuspendingTransaction();
        final android.database.Cursor _cursor = AppUtils.queryCursor(database, _statement);
        try {
            // Because SELECT * leaves the column order to the table, each index is taken from
            // pf8.o with the column's name rather than fixed as a number. A column renamed in the
            // table must be renamed in its string here too.
            final int _cursorIndexOfId = pf8.o(_cursor, "_id");
            final int _cursorIndexOfUuid = pf8.o(_cursor, "uuid");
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
            // thumbnail and thumbnail2 come only from this SELECT *. The fixed-column queries
            // above never read them, so entities from getChildItems and getChildItemsNoDevice
            // leave both fields unset.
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
            // Rows are read in the order set by ORDER BY. The name lookups above run once per
            // query, not once per row.
            final java.util.ArrayList<com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity> _result = new java.util.ArrayList<com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity _item;
                _item = new com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfUuid)) {
                    _item.item_uuid = null;
                } else {
                    _item.item_uuid = _cursor.getString(_cursorIndexOfUuid);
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
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    _item.thumbnail = null;
                } else {
                    _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                    _item.thumbnail2 = null;
                } else {
                    _item.thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                }
                _item.mDirty = _cursor.getInt(_cursorIndexOfMDirty);
                _item.mIndexTime = _cursor.getLong(_cursorIndexOfMIndexTime);
                _item.mPinnedTop = _cursor.getLong(_cursorIndexOfMPinnedTop);
                _item.mHide = _cursor.getLong(_cursorIndexOfMHide);
                if (_cursor.isNull(_cursorIndexOfNoteUuid)) {
                    _item.note_uuid = null;
                } else {
                    _item.note_uuid = _cursor.getString(_cursorIndexOfNoteUuid);
                }
                _item.ratio = _cursor.getFloat(_cursorIndexOfRatio);
                if (_cursor.isNull(_cursorIndexOfMExtraJson)) {
                    _item.mExtraJson = null;
                } else {
                    _item.mExtraJson = _cursor.getString(_cursorIndexOfMExtraJson);
                }
                _item.has_note = _cursor.getInt(_cursorIndexOfHasNote);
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
                if (_cursor.isNull(_cursorIndexOfRelatedUuid)) {
                    _item.relatedUuid = null;
                } else {
                    _item.relatedUuid = _cursor.getString(_cursorIndexOfRelatedUuid);
                }
                // Because indices are looked up by name, these reads can follow any order. Here
                // bills comes before struct_info, unlike the fixed-index queries.
                if (_cursor.isNull(_cursorIndexOfBills)) {
                    _item.bills = null;
                } else {
                    _item.bills = _cursor.getString(_cursorIndexOfBills);
                }
                if (_cursor.isNull(_cursorIndexOfStructInfo)) {
                    _item.struct_info = null;
                } else {
                    _item.struct_info = _cursor.getString(_cursorIndexOfStructInfo);
                }
                _item.app_uid = _cursor.getInt(_cursorIndexOfAppUid);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

}
