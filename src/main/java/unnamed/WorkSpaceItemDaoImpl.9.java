package unnamed;

import android.database.Cursor;

import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;
import java.util.HashSet;

import androidx.room.RoomSQLiteQuery;
/**
 * DAO over the workspace_item table. Reads map each row into a new WorkSpaceItemEntity, and every
 * write runs its statement inside its own transaction on __db.
 */
public final class WorkSpaceItemDaoImpl implements WorkSpaceItemDao {
  public final AppDatabase_Impl __db;

  /**
   * Used by deleteByUuid3, which takes it before binding and hands it back in a finally block. The
   * statement is shared across calls rather than compiled per call.
   */
  public final WorkSpaceItemStatement __preparedStmtOfDeleteItemByUuid;

  public final WorkSpaceItemStatement __secondSharedStmt;

  public final WorkSpaceItemStatement __thirdSharedStmt;

  public final WorkSpaceItemStatement __fourthSharedStmt;

  public final WorkSpaceItemStatement __fifthSharedStmt;

  /**
   * Returns items with hide = 0, is_delete = 0 and a bills value that is neither NULL nor empty.
   * With no matching rows the result is an empty list, never null.
   */
  @Override
  public final ArrayList<NoteRecord> findItemsWithBills() {
    final String _sql = "SELECT * FROM workspace_item WHERE bills IS NOT NULL AND bills != '' AND is_delete = 0 AND hide = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = ai8.E(__db, _statement);
    // From here on, the finally block closes the cursor and passes _statement to h() even when
    // mapping a row throws.
    try {
      // Column positions are looked up by name once, before the loop. The per-row reads therefore
      // do not depend on the column order that SELECT * returns.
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
      // Presized to the cursor's row count, so adding rows never grows the list.
      final ArrayList<NoteRecord> _result = new ArrayList<NoteRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NoteRecord _item;
        _item = new WorkSpaceItemEntity();
        // Numeric columns are read with no null branch. String columns go through isNull, so a SQL
        // NULL stays a Java null.
        _item.id = _cursor.getLong(_cursorIndexOfId);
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
        _item.mDirty = _cursor.getInt(_cursorIndexOfDirty);
        _item.mIndexTime = _cursor.getLong(_cursorIndexOfIndexTime);
        _item.mPinnedTop = _cursor.getLong(_cursorIndexOfPinnedTop);
        // Every row here has hide = 0 because of the WHERE clause.
        _item.mHide = _cursor.getLong(_cursorIndexOfHide);
        if (_cursor.isNull(_cursorIndexOfNoteUuid)) {
          _item.note_uuid = null;
        } else {
          _item.note_uuid = _cursor.getString(_cursorIndexOfNoteUuid);
        }
        _item.ratio = _cursor.getFloat(_cursorIndexOfRatio);
        if (_cursor.isNull(_cursorIndexOfExtraJson)) {
          _item.mExtraJson = null;
        } else {
          _item.mExtraJson = _cursor.getString(_cursorIndexOfExtraJson);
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
        if (_cursor.isNull(_cursorIndexOfRelateUuid)) {
          _item.relatedUuid = null;
        } else {
          _item.relatedUuid = _cursor.getString(_cursorIndexOfRelateUuid);
        }
        // The WHERE clause already drops NULL and empty bills, so rows reaching here always carry
        // a non-empty value.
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

  /**
   * Sets item_type to 6 on every row whose uuid is in uuids. The fixed prefix holds the item_type
   * placeholder, and the IN list is appended after it. Binding must follow that text order: index
   * 1 is item_type and the set elements start at 2.
   */
  @Override
  public final void updateItemTypeByUuids(final HashSet<String> uuids) {
    final StringBuilder _stringBuilder = MessageFormats.queryPrefix(__db, "UPDATE workspace_item SET item_type = ? WHERE uuid IN (");
    ib4.f(uuids.size(), _stringBuilder);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    final n87 _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Index 1 belongs to 'item_type = ?', which precedes the IN list in the SQL text. Moving this
    // bind would shift every uuid by one.
    _stmt.g(_argIndex, 6);
    _argIndex = 2;
    // HashSet iteration order is unspecified, which does not matter for IN. With three uuids the
    // elements take indices 2, 3 and 4. A null element is bound rather than skipped, so the index
    // still advances for it.
    for (String _item : uuids) {
      if (_item == null) {
        _stmt.W(_argIndex);
      } else {
        _stmt.d(_argIndex, _item);
      }
      _argIndex++;
    }
    // Only the execution is wrapped in the transaction; compiling and binding happen before it.
    // setTransactionSuccessful is reached only if the update did not throw, and endTransaction in
    // finally then closes the transaction either way.
    __db.beginTransaction();
    try {
      _stmt.r();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns items with hide = 0 in one of the two fixed category values whose uri equals mUri or
   * whose path equals mPath. Unlike findItemsWithBills, this query has no is_delete filter. A row
   * holding NULL in a compared column cannot match through that column, since '=' against NULL is
   * never true.
   */
  @Override
  public final ArrayList<NoteRecord> findByUriOrPath(final String mUri, final String mPath) {
    final String _sql = "SELECT * FROM workspace_item WHERE (category = '取件码' OR category = '寄件码') AND hide = 0 AND (uri = ? or path = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Binding follows the placeholder order in the SQL: index 1 is compared with uri and index 2
    // with path. A null argument takes its own branch instead of being rejected.
    int _argIndex = 1;
    if (mUri == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mUri);
    }
    _argIndex = 2;
    if (mPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mPath);
    }
    // Checked only after binding and before the query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = ai8.E(__db, _statement);
    // The finally below closes the cursor and passes _statement to h() even if reading a column
    // fails.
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
      final ArrayList<NoteRecord> _result = new ArrayList<NoteRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NoteRecord _item;
        _item = new WorkSpaceItemEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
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
        if (_cursor.isNull(_cursorIndexOfExtraJson)) {
          _item.mExtraJson = null;
        } else {
          _item.mExtraJson = _cursor.getString(_cursorIndexOfExtraJson);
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
        if (_cursor.isNull(_cursorIndexOfRelateUuid)) {
          _item.relatedUuid = null;
        } else {
          _item.relatedUuid = _cursor.getString(_cursorIndexOfRelateUuid);
        }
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

  /**
   * Deletes through the shared statement, with the uuid bound at index 1. A null id is passed to
   * the statement, not rejected.
   */
  @Override
  public final void deleteByUuid3(final String id) {
    __db.assertNotSuspendingTransaction();
    final n87 _stmt = __preparedStmtOfDeleteItemByUuid.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.W(_argIndex);
    } else {
      _stmt.d(_argIndex, id);
    }
    // setTransactionSuccessful follows the delete, so it is skipped when the delete throws.
    // endTransaction in finally then closes the transaction without it.
    __db.beginTransaction();
    try {
      _stmt.r();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs before the statement is handed back. Both calls sit in finally, so a
      // throwing delete still returns the shared statement.
      __db.endTransaction();
      __preparedStmtOfDeleteItemByUuid.release(_stmt);
    }
  }
}
