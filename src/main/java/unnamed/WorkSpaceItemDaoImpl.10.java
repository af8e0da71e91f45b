package unnamed;

import android.database.Cursor;

import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the workspace_item table. Reads take a pooled QueryStatement and hand it back in
 * finally. Single-row updates reuse the shared statements held in the fields below, while
 * markDirty compiles its own statement because its placeholder count varies.
 */
public final class WorkSpaceItemDaoImpl implements WorkSpaceItemDao {
  public final AppDatabase_Impl __db;

  /**
   * Each shared statement serves one call at a time: acquire, bind, execute, then release in
   * finally.
   */
  public final SharedStatement __preparedStmtOfUpdateDirtyByUuid;

  public final SharedStatement __preparedStmtOfUpdateHideByUuid;

  public final SharedStatement __preparedStmtOfUpdateLabelByUuid;

  public final SharedStatement __preparedStmtOfUpdateNoteUuidByUuid;

  public final SharedStatement __preparedStmtOfUpdateNameByUuid;

  public final SharedStatement __preparedStmtOfUpdateDeviceUdidByUuid;

  @Override
  public ArrayList<WorkSpaceItemEntity> findByUuids(List<String> uuids) {
    final StringBuilder _stringBuilder = StringBuilderUtil.builderOf("SELECT * FROM workspace_item WHERE uuid IN (");
    // appends one placeholder per uuid plus the closing clause and returns the placeholder count
    final int _inputSize = QueryBuilderUtil.appendInPlaceholders(uuids, _stringBuilder, ") AND is_delete = 0 AND hide = 0");
    final String _sql = _stringBuilder.toString();
    // The statement is acquired with exactly as many arguments as placeholders were appended. The
    // loop below binds them from 1 up to that count, in list order.
    final QueryStatement _statement = QueryStatement.acquire(_inputSize, _sql);
    int _argIndex = 1;
    for (String _item : uuids) {
      // A null element binds NULL, which no row matches through IN, so it adds a placeholder but
      // never a row. Duplicate uuids also add placeholders, but each matching row still comes back
      // once.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.queryCursor(__db, _statement);
    try {
      // Columns are looked up by name because SELECT * returns them in table order, which this
      // code does not fix. Each index is resolved once, before the loop.
      final int _cursorIndexOfId = CursorColumns.getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfItemUuid = CursorColumns.getColumnIndex(_cursor, "uuid");
      final int _cursorIndexOfPwsUuid = CursorColumns.getColumnIndex(_cursor, "pws_uuid");
      final int _cursorIndexOfItemType = CursorColumns.getColumnIndex(_cursor, "item_type");
      final int _cursorIndexOfSubItemType = CursorColumns.getColumnIndex(_cursor, "sub_item_type");
      final int _cursorIndexOfItemName = CursorColumns.getColumnIndex(_cursor, "item_name");
      final int _cursorIndexOfParentUuid = CursorColumns.getColumnIndex(_cursor, "parent_uuid");
      final int _cursorIndexOfPosition = CursorColumns.getColumnIndex(_cursor, "position");
      final int _cursorIndexOfFolderCount = CursorColumns.getColumnIndex(_cursor, "folder_count");
      final int _cursorIndexOfPath = CursorColumns.getColumnIndex(_cursor, "path");
      final int _cursorIndexOfUri = CursorColumns.getColumnIndex(_cursor, "uri");
      final int _cursorIndexOfText = CursorColumns.getColumnIndex(_cursor, "text");
      final int _cursorIndexOfUpdateTime = CursorColumns.getColumnIndex(_cursor, "update_time");
      final int _cursorIndexOfFromType = CursorColumns.getColumnIndex(_cursor, "from_type");
      final int _cursorIndexOfFromPkg = CursorColumns.getColumnIndex(_cursor, "from_pkg");
      final int _cursorIndexOfFromDesc = CursorColumns.getColumnIndex(_cursor, "from_desc");
      final int _cursorIndexOfHashcode = CursorColumns.getColumnIndex(_cursor, "hashcode");
      final int _cursorIndexOfExist = CursorColumns.getColumnIndex(_cursor, "exist");
      final int _cursorIndexOfMark = CursorColumns.getColumnIndex(_cursor, "mark");
      final int _cursorIndexOfIsDelete = CursorColumns.getColumnIndex(_cursor, "is_delete");
      final int _cursorIndexOfStatus = CursorColumns.getColumnIndex(_cursor, "status");
      final int _cursorIndexOfDeviceUdid = CursorColumns.getColumnIndex(_cursor, "device_udid");
      final int _cursorIndexOfThumbnail = CursorColumns.getColumnIndex(_cursor, "thumbnail");
      final int _cursorIndexOfThumbnail2 = CursorColumns.getColumnIndex(_cursor, "thumbnail2");
      final int _cursorIndexOfMDirty = CursorColumns.getColumnIndex(_cursor, "dirty");
      final int _cursorIndexOfMIndexTime = CursorColumns.getColumnIndex(_cursor, "index_time");
      final int _cursorIndexOfMPinnedTop = CursorColumns.getColumnIndex(_cursor, "pinned_top");
      final int _cursorIndexOfMHide = CursorColumns.getColumnIndex(_cursor, "hide");
      final int _cursorIndexOfNoteUuid = CursorColumns.getColumnIndex(_cursor, "note_uuid");
      final int _cursorIndexOfRatio = CursorColumns.getColumnIndex(_cursor, "ratio");
      final int _cursorIndexOfMExtraJson = CursorColumns.getColumnIndex(_cursor, "extra_json");
      final int _cursorIndexOfHasNote = CursorColumns.getColumnIndex(_cursor, "has_note");
      final int _cursorIndexOfCreateTime = CursorColumns.getColumnIndex(_cursor, "create_time");
      final int _cursorIndexOfFromActivity = CursorColumns.getColumnIndex(_cursor, "from_activity");
      final int _cursorIndexOfCategory = CursorColumns.getColumnIndex(_cursor, "category");
      final int _cursorIndexOfLabel = CursorColumns.getColumnIndex(_cursor, "label");
      final int _cursorIndexOfRequestCollection = CursorColumns.getColumnIndex(_cursor, "request_collection");
      final int _cursorIndexOfRawUserData = CursorColumns.getColumnIndex(_cursor, "rawUserData");
      // The column is named relateUuid while the field is relatedUuid. A rename on either side
      // must keep this mapping in step.
      final int _cursorIndexOfRelatedUuid = CursorColumns.getColumnIndex(_cursor, "relateUuid");
      final int _cursorIndexOfBills = CursorColumns.getColumnIndex(_cursor, "bills");
      final int _cursorIndexOfStructInfo = CursorColumns.getColumnIndex(_cursor, "struct_info");
      final int _cursorIndexOfAppUid = CursorColumns.getColumnIndex(_cursor, "app_uid");
      // Capacity is taken from the row count. The query has no ORDER BY, so the list order does
      // not follow the order of uuids.
      final ArrayList<WorkSpaceItemEntity> _result = new ArrayList<WorkSpaceItemEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WorkSpaceItemEntity _item_1;
        _item_1 = new WorkSpaceItemEntity();
        // Numeric columns are read without a null check, while text columns keep SQL NULL as a
        // Java null.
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
        _item_1.mDirty = _cursor.getInt(_cursorIndexOfMDirty);
        _item_1.mIndexTime = _cursor.getLong(_cursorIndexOfMIndexTime);
        _item_1.mPinnedTop = _cursor.getLong(_cursorIndexOfMPinnedTop);
        _item_1.mHide = _cursor.getLong(_cursorIndexOfMHide);
        if (_cursor.isNull(_cursorIndexOfNoteUuid)) {
          _item_1.note_uuid = null;
        } else {
          _item_1.note_uuid = _cursor.getString(_cursorIndexOfNoteUuid);
        }
        _item_1.ratio = _cursor.getFloat(_cursorIndexOfRatio);
        if (_cursor.isNull(_cursorIndexOfMExtraJson)) {
          _item_1.mExtraJson = null;
        } else {
          _item_1.mExtraJson = _cursor.getString(_cursorIndexOfMExtraJson);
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
        if (_cursor.isNull(_cursorIndexOfRelatedUuid)) {
          _item_1.relatedUuid = null;
        } else {
          _item_1.relatedUuid = _cursor.getString(_cursorIndexOfRelatedUuid);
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
   * Sets dirty on every row whose uuid is in the list, including deleted or hidden rows, since the
   * WHERE clause checks only uuid.
   */
  public void markDirty(final int dirty, final List<String> uuids) {
    final AppDatabase_Impl _db = __db;
    final StringBuilder _stringBuilder = MessageFormats.queryPrefix(_db, "UPDATE workspace_item SET dirty = ? WHERE uuid in (");
    // There is one placeholder per uuid, so the statement text depends on the list size and is
    // compiled on every call instead of being shared like the single-row updates.
    final int _inputSize = uuids.size();
    PlaceholderUtil.appendPlaceholders(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final CompiledStatement _stmt = _db.compileStatement(_sql);
    int _argIndex = 1;
    // The dirty value takes parameter 1, so the uuids bind from 2 onward. For three uuids the SQL
    // has four placeholders and the last uuid binds at 4.
    _stmt.bindLong(_argIndex, dirty);
    _argIndex = 2;
    for (String _item : uuids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The update runs in its own transaction. endTransaction in the finally block commits only if
    // setTransactionSuccessful was reached; otherwise the change is rolled back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the reduced projection of non-deleted items that have one item type on one device.
   */
  @Override
  public ArrayList<WorkSpaceItemEntityMini> findMinisByTypeAndDevice(int item_type,
      String device_udid) {
    // An in(?) with a single placeholder acts as plain equality. Unlike the other reads here, this
    // query does not filter on hide, so hidden items that are not deleted are still returned.
    final String _sql = "SELECT uuid,item_type,sub_item_type,item_name,parent_uuid,path,uri,text,from_type,from_pkg,is_delete,device_udid,dirty,pinned_top,index_time,note_uuid,has_note,hashcode,from_desc,folder_count,extra_json,create_time,from_activity,category,label,request_collection,rawUserData FROM workspace_item WHERE item_type in(?) AND device_udid in(?) AND is_delete = 0";
    final QueryStatement _statement = QueryStatement.acquire(2, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, item_type);
    _argIndex = 2;
    // A null device_udid binds SQL NULL, and device_udid in(NULL) is never true. The result is
    // then empty; it does not pick up rows whose device_udid is NULL.
    if (device_udid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, device_udid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.queryCursor(__db, _statement);
    try {
      final ArrayList<WorkSpaceItemEntityMini> _result = new ArrayList<WorkSpaceItemEntityMini>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WorkSpaceItemEntityMini _item;
        _item = new WorkSpaceItemEntityMini();
        // Columns are read by their fixed position in the SELECT list above, not by name. Adding,
        // removing or reordering a column in that string means shifting every index below. For
        // example, pinned_top is position 13 and index_time is 14, the reverse of the order in
        // which the full entity reads them.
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
        _item.folder_Count = _cursor.getInt(19);
        if (_cursor.isNull(20)) {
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

  @Override
  public void updateStatusByUuid(int status, String uuid) {
    __db.assertNotSuspendingTransaction();
    // Binds status at parameter 1 and uuid at parameter 2. The acquired statement must go back
    // through release, which the finally block does after endTransaction, so it is returned even
    // when the update throws.
    final CompiledStatement _stmt = __preparedStmtOfUpdateDirtyByUuid.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (uuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uuid);
    }
    // endTransaction commits only when setTransactionSuccessful ran; an exception from the update
    // rolls it back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDirtyByUuid.release(_stmt);
    }
  }

  @Override
  public WorkSpaceItemEntity findByNoteUuid(String noteUuid) {
    // Only rows that are neither deleted nor hidden are considered. The trailing space in the SQL
    // has no effect.
    final String _sql = "SELECT * FROM workspace_item WHERE note_uuid = ? AND is_delete = 0 AND hide = 0 ";
    final QueryStatement _statement = QueryStatement.acquire(1, _sql);
    int _argIndex = 1;
    // A null noteUuid binds NULL, which note_uuid = ? never matches, so the method then returns
    // null.
    if (noteUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, noteUuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.queryCursor(__db, _statement);
    try {
      final int _cursorIndexOfId = CursorColumns.getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfItemUuid = CursorColumns.getColumnIndex(_cursor, "uuid");
      final int _cursorIndexOfPwsUuid = CursorColumns.getColumnIndex(_cursor, "pws_uuid");
      final int _cursorIndexOfItemType = CursorColumns.getColumnIndex(_cursor, "item_type");
      final int _cursorIndexOfSubItemType = CursorColumns.getColumnIndex(_cursor, "sub_item_type");
      final int _cursorIndexOfItemName = CursorColumns.getColumnIndex(_cursor, "item_name");
      final int _cursorIndexOfParentUuid = CursorColumns.getColumnIndex(_cursor, "parent_uuid");
      final int _cursorIndexOfPosition = CursorColumns.getColumnIndex(_cursor, "position");
      final int _cursorIndexOfFolderCount = CursorColumns.getColumnIndex(_cursor, "folder_count");
      final int _cursorIndexOfPath = CursorColumns.getColumnIndex(_cursor, "path");
      final int _cursorIndexOfUri = CursorColumns.getColumnIndex(_cursor, "uri");
      final int _cursorIndexOfText = CursorColumns.getColumnIndex(_cursor, "text");
      final int _cursorIndexOfUpdateTime = CursorColumns.getColumnIndex(_cursor, "update_time");
      final int _cursorIndexOfFromType = CursorColumns.getColumnIndex(_cursor, "from_type");
      final int _cursorIndexOfFromPkg = CursorColumns.getColumnIndex(_cursor, "from_pkg");
      final int _cursorIndexOfFromDesc = CursorColumns.getColumnIndex(_cursor, "from_desc");
      final int _cursorIndexOfHashcode = CursorColumns.getColumnIndex(_cursor, "hashcode");
      final int _cursorIndexOfExist = CursorColumns.getColumnIndex(_cursor, "exist");
      final int _cursorIndexOfMark = CursorColumns.getColumnIndex(_cursor, "mark");
      final int _cursorIndexOfIsDelete = CursorColumns.getColumnIndex(_cursor, "is_delete");
      final int _cursorIndexOfStatus = CursorColumns.getColumnIndex(_cursor, "status");
      final int _cursorIndexOfDeviceUdid = CursorColumns.getColumnIndex(_cursor, "device_udid");
      final int _cursorIndexOfThumbnail = CursorColumns.getColumnIndex(_cursor, "thumbnail");
      final int _cursorIndexOfThumbnail2 = CursorColumns.getColumnIndex(_cursor, "thumbnail2");
      final int _cursorIndexOfMDirty = CursorColumns.getColumnIndex(_cursor, "dirty");
      final int _cursorIndexOfMIndexTime = CursorColumns.getColumnIndex(_cursor, "index_time");
      final int _cursorIndexOfMPinnedTop = CursorColumns.getColumnIndex(_cursor, "pinned_top");
      final int _cursorIndexOfMHide = CursorColumns.getColumnIndex(_cursor, "hide");
      final int _cursorIndexOfNoteUuid = CursorColumns.getColumnIndex(_cursor, "note_uuid");
      final int _cursorIndexOfRatio = CursorColumns.getColumnIndex(_cursor, "ratio");
      final int _cursorIndexOfMExtraJson = CursorColumns.getColumnIndex(_cursor, "extra_json");
      final int _cursorIndexOfHasNote = CursorColumns.getColumnIndex(_cursor, "has_note");
      final int _cursorIndexOfCreateTime = CursorColumns.getColumnIndex(_cursor, "create_time");
      final int _cursorIndexOfFromActivity = CursorColumns.getColumnIndex(_cursor, "from_activity");
      final int _cursorIndexOfCategory = CursorColumns.getColumnIndex(_cursor, "category");
      final int _cursorIndexOfLabel = CursorColumns.getColumnIndex(_cursor, "label");
      final int _cursorIndexOfRequestCollection = CursorColumns.getColumnIndex(_cursor, "request_collection");
      final int _cursorIndexOfRawUserData = CursorColumns.getColumnIndex(_cursor, "rawUserData");
      final int _cursorIndexOfRelatedUuid = CursorColumns.getColumnIndex(_cursor, "relateUuid");
      final int _cursorIndexOfBills = CursorColumns.getColumnIndex(_cursor, "bills");
      final int _cursorIndexOfStructInfo = CursorColumns.getColumnIndex(_cursor, "struct_info");
      final int _cursorIndexOfAppUid = CursorColumns.getColumnIndex(_cursor, "app_uid");
      final WorkSpaceItemEntity _result;
      // Only the first row is read. When several rows match, which one comes first is not fixed,
      // since the query has no ORDER BY. No matching row gives null.
      if (_cursor.moveToFirst()) {
        _result = new WorkSpaceItemEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfItemUuid)) {
          _result.item_uuid = null;
        } else {
          _result.item_uuid = _cursor.getString(_cursorIndexOfItemUuid);
        }
        if (_cursor.isNull(_cursorIndexOfPwsUuid)) {
          _result.pws_uuid = null;
        } else {
          _result.pws_uuid = _cursor.getString(_cursorIndexOfPwsUuid);
        }
        _result.item_type = _cursor.getInt(_cursorIndexOfItemType);
        _result.sub_item_type = _cursor.getInt(_cursorIndexOfSubItemType);
        if (_cursor.isNull(_cursorIndexOfItemName)) {
          _result.item_name = null;
        } else {
          _result.item_name = _cursor.getString(_cursorIndexOfItemName);
        }
        if (_cursor.isNull(_cursorIndexOfParentUuid)) {
          _result.parent_uuid = null;
        } else {
          _result.parent_uuid = _cursor.getString(_cursorIndexOfParentUuid);
        }
        _result.position = _cursor.getLong(_cursorIndexOfPosition);
        _result.folder_count = _cursor.getInt(_cursorIndexOfFolderCount);
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _result.path = null;
        } else {
          _result.path = _cursor.getString(_cursorIndexOfPath);
        }
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _result.uri = null;
        } else {
          _result.uri = _cursor.getString(_cursorIndexOfUri);
        }
        if (_cursor.isNull(_cursorIndexOfText)) {
          _result.text = null;
        } else {
          _result.text = _cursor.getString(_cursorIndexOfText);
        }
        _result.update_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.from_type = _cursor.getInt(_cursorIndexOfFromType);
        if (_cursor.isNull(_cursorIndexOfFromPkg)) {
          _result.from_pkg = null;
        } else {
          _result.from_pkg = _cursor.getString(_cursorIndexOfFromPkg);
        }
        if (_cursor.isNull(_cursorIndexOfFromDesc)) {
          _result.from_desc = null;
        } else {
          _result.from_desc = _cursor.getString(_cursorIndexOfFromDesc);
        }
        if (_cursor.isNull(_cursorIndexOfHashcode)) {
          _result.hashcode = null;
        } else {
          _result.hashcode = _cursor.getString(_cursorIndexOfHashcode);
        }
        _result.exist = _cursor.getInt(_cursorIndexOfExist);
        if (_cursor.isNull(_cursorIndexOfMark)) {
          _result.mark = null;
        } else {
          _result.mark = _cursor.getString(_cursorIndexOfMark);
        }
        _result.is_delete = _cursor.getInt(_cursorIndexOfIsDelete);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfDeviceUdid)) {
          _result.device_udid = null;
        } else {
          _result.device_udid = _cursor.getString(_cursorIndexOfDeviceUdid);
        }
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _result.thumbnail = null;
        } else {
          _result.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
          _result.thumbnail2 = null;
        } else {
          _result.thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
        }
        _result.mDirty = _cursor.getInt(_cursorIndexOfMDirty);
        _result.mIndexTime = _cursor.getLong(_cursorIndexOfMIndexTime);
        _result.mPinnedTop = _cursor.getLong(_cursorIndexOfMPinnedTop);
        _result.mHide = _cursor.getLong(_cursorIndexOfMHide);
        if (_cursor.isNull(_cursorIndexOfNoteUuid)) {
          _result.note_uuid = null;
        } else {
          _result.note_uuid = _cursor.getString(_cursorIndexOfNoteUuid);
        }
        _result.ratio = _cursor.getFloat(_cursorIndexOfRatio);
        if (_cursor.isNull(_cursorIndexOfMExtraJson)) {
          _result.mExtraJson = null;
        } else {
          _result.mExtraJson = _cursor.getString(_cursorIndexOfMExtraJson);
        }
        _result.has_note = _cursor.getInt(_cursorIndexOfHasNote);
        _result.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
        if (_cursor.isNull(_cursorIndexOfFromActivity)) {
          _result.from_activity = null;
        } else {
          _result.from_activity = _cursor.getString(_cursorIndexOfFromActivity);
        }
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _result.category = null;
        } else {
          _result.category = _cursor.getString(_cursorIndexOfCategory);
        }
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _result.label = null;
        } else {
          _result.label = _cursor.getString(_cursorIndexOfLabel);
        }
        _result.request_collection = _cursor.getInt(_cursorIndexOfRequestCollection);
        if (_cursor.isNull(_cursorIndexOfRawUserData)) {
          _result.rawUserData = null;
        } else {
          _result.rawUserData = _cursor.getString(_cursorIndexOfRawUserData);
        }
        if (_cursor.isNull(_cursorIndexOfRelatedUuid)) {
          _result.relatedUuid = null;
        } else {
          _result.relatedUuid = _cursor.getString(_cursorIndexOfRelatedUuid);
        }
        if (_cursor.isNull(_cursorIndexOfBills)) {
          _result.bills = null;
        } else {
          _result.bills = _cursor.getString(_cursorIndexOfBills);
        }
        if (_cursor.isNull(_cursorIndexOfStructInfo)) {
          _result.struct_info = null;
        } else {
          _result.struct_info = _cursor.getString(_cursorIndexOfStructInfo);
        }
        _result.app_uid = _cursor.getInt(_cursorIndexOfAppUid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateHideByUuid(int hide, String itemUuid) {
    __db.assertNotSuspendingTransaction();
    // Binds hide at parameter 1 and itemUuid at parameter 2. The statement is released only after
    // the transaction ends, in finally, so it returns to its holder even when the update throws.
    final CompiledStatement _stmt = __preparedStmtOfUpdateHideByUuid.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, hide);
    _argIndex = 2;
    if (itemUuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, itemUuid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHideByUuid.release(_stmt);
    }
  }
}
