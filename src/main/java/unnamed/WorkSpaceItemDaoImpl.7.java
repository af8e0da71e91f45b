package unnamed;

import android.database.Cursor;

import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads rows of the workspace_item table and applies batch writes through deleteAdapter. Every
 * query acquires its own statement and releases it in a finally block. The list and count methods
 * return an empty list or 0 when nothing matches, never null.
 */
public final class WorkSpaceItemDaoImpl implements WorkspaceItemDao {
  public final AppDatabase_Impl database;
  public final DeleteOrUpdateAdapter deleteAdapter;
  public final WorkSpaceItemAdapter firstItemAdapter;
  public final WorkSpaceItemAdapter secondItemAdapter;
  public final WorkSpaceItemAdapter thirdItemAdapter;
  public final SharedStatement firstStatement;
  public final SharedStatement secondStatement;
  public final SharedStatement thirdStatement;

  /**
   * Returns every row that is neither deleted nor hidden, as full entities. There is no ORDER BY,
   * so the row order is not defined and callers must not rely on it.
   */
  @Override
  public final ArrayList<NoteRecord> getVisibleItems() {
    final String _sql = "SELECT * FROM workspace_item WHERE is_delete = 0 AND hide = 0 ";
    final SqlQuery _statement = SqlQuery.acquire(0, _sql);
    // This check runs before the cursor is opened and outside the try block, so if it throws there
    // is no cursor to close and no statement to release.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.queryCursor(database, _statement);
    try {
      // With SELECT * the column positions follow the table definition, so each one is looked up
      // by name rather than hard-coded. The mapping then keeps working if the table's column order
      // differs.
      final int _cursorIndexOfId = MiscUtils2.columnIndex(_cursor, "_id");
      final int _cursorIndexOfItemUuid = MiscUtils2.columnIndex(_cursor, "uuid");
      final int _cursorIndexOfPwsUuid = MiscUtils2.columnIndex(_cursor, "pws_uuid");
      final int _cursorIndexOfItemType = MiscUtils2.columnIndex(_cursor, "item_type");
      final int _cursorIndexOfSubItemType = MiscUtils2.columnIndex(_cursor, "sub_item_type");
      final int _cursorIndexOfItemName = MiscUtils2.columnIndex(_cursor, "item_name");
      final int _cursorIndexOfParentUuid = MiscUtils2.columnIndex(_cursor, "parent_uuid");
      final int _cursorIndexOfPosition = MiscUtils2.columnIndex(_cursor, "position");
      final int _cursorIndexOfFolderCount = MiscUtils2.columnIndex(_cursor, "folder_count");
      final int _cursorIndexOfPath = MiscUtils2.columnIndex(_cursor, "path");
      final int _cursorIndexOfUri = MiscUtils2.columnIndex(_cursor, "uri");
      final int _cursorIndexOfText = MiscUtils2.columnIndex(_cursor, "text");
      final int _cursorIndexOfUpdateTime = MiscUtils2.columnIndex(_cursor, "update_time");
      final int _cursorIndexOfFromType = MiscUtils2.columnIndex(_cursor, "from_type");
      final int _cursorIndexOfFromPkg = MiscUtils2.columnIndex(_cursor, "from_pkg");
      final int _cursorIndexOfFromDesc = MiscUtils2.columnIndex(_cursor, "from_desc");
      final int _cursorIndexOfHashcode = MiscUtils2.columnIndex(_cursor, "hashcode");
      final int _cursorIndexOfExist = MiscUtils2.columnIndex(_cursor, "exist");
      final int _cursorIndexOfMark = MiscUtils2.columnIndex(_cursor, "mark");
      final int _cursorIndexOfIsDelete = MiscUtils2.columnIndex(_cursor, "is_delete");
      final int _cursorIndexOfStatus = MiscUtils2.columnIndex(_cursor, "status");
      final int _cursorIndexOfDeviceUdid = MiscUtils2.columnIndex(_cursor, "device_udid");
      final int _cursorIndexOfThumbnail = MiscUtils2.columnIndex(_cursor, "thumbnail");
      final int _cursorIndexOfThumbnail2 = MiscUtils2.columnIndex(_cursor, "thumbnail2");
      final int _cursorIndexOfMDirty = MiscUtils2.columnIndex(_cursor, "dirty");
      final int _cursorIndexOfMIndexTime = MiscUtils2.columnIndex(_cursor, "index_time");
      final int _cursorIndexOfMPinnedTop = MiscUtils2.columnIndex(_cursor, "pinned_top");
      final int _cursorIndexOfMHide = MiscUtils2.columnIndex(_cursor, "hide");
      final int _cursorIndexOfNoteUuid = MiscUtils2.columnIndex(_cursor, "note_uuid");
      final int _cursorIndexOfRatio = MiscUtils2.columnIndex(_cursor, "ratio");
      final int _cursorIndexOfMExtraJson = MiscUtils2.columnIndex(_cursor, "extra_json");
      final int _cursorIndexOfHasNote = MiscUtils2.columnIndex(_cursor, "has_note");
      final int _cursorIndexOfCreateTime = MiscUtils2.columnIndex(_cursor, "create_time");
      final int _cursorIndexOfFromActivity = MiscUtils2.columnIndex(_cursor, "from_activity");
      final int _cursorIndexOfCategory = MiscUtils2.columnIndex(_cursor, "category");
      final int _cursorIndexOfLabel = MiscUtils2.columnIndex(_cursor, "label");
      final int _cursorIndexOfRequestCollection = MiscUtils2.columnIndex(_cursor, "request_collection");
      final int _cursorIndexOfRawUserData = MiscUtils2.columnIndex(_cursor, "rawUserData");
      final int _cursorIndexOfRelatedUuid = MiscUtils2.columnIndex(_cursor, "relateUuid");
      final int _cursorIndexOfBills = MiscUtils2.columnIndex(_cursor, "bills");
      final int _cursorIndexOfStructInfo = MiscUtils2.columnIndex(_cursor, "struct_info");
      final int _cursorIndexOfAppUid = MiscUtils2.columnIndex(_cursor, "app_uid");
      // The list is presized to the cursor's row count. A query with no matches yields an empty
      // list.
      final ArrayList<NoteRecord> _result = new ArrayList<NoteRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NoteRecord _item;
        _item = new WorkSpaceItemEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        // String columns keep SQL NULL as Java null rather than turning it into an empty string,
        // so callers must expect null in any of these fields.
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
        // Numeric columns get no isNull check. In Android's SQLite cursor a NULL reads back as 0
        // (0.0 for ratio), so a stored NULL and a stored zero look the same here.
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
   * Returns uuids of rows that are not deleted, not hidden, have no device_udid and whose
   * item_type is not listed. Only rows whose update_time is newer than index_time are included.
   * Rows come highest pinned_top first, with ties broken by highest position.
   */
  @Override
  public final ArrayList<String> getStaleUuidsExcludingTypes(final List<Integer> excludeTypes) {
    // With an empty excludeTypes the clause becomes "NOT IN ()". SQLite accepts that and excludes
    // nothing, so only the other filters apply.
    final StringBuilder _stringBuilder = BuilderUtils.startBuilder("SELECT uuid FROM workspace_item WHERE is_delete = 0 AND device_udid IS NULL AND item_type NOT IN (");
    // appends one placeholder per list entry followed by the suffix, returns the argument count
    final int _argCount = GlLogger.appendPlaceholders(excludeTypes, _stringBuilder,
        ") AND hide = 0  AND index_time < update_time ORDER BY pinned_top DESC, position DESC");
    final String _sql = _stringBuilder.toString();
    // Example: excludeTypes [3, 5] gives "... NOT IN (?,?) AND hide = 0 ..." and _argCount 2. The
    // loop below then binds 3 to index 1 and 5 to index 2.
    final SqlQuery _statement = SqlQuery.acquire(_argCount, _sql);
    // SQLite parameter indexes start at 1, not 0.
    int _argIndex = 1;
    // Values are bound in the list's own iteration order, because placeholder N stands for the Nth
    // entry. The list must not change between building the SQL and this loop, or the placeholder
    // count and the bindings disagree.
    for (Integer _item : excludeTypes) {
      // A null entry is bound as SQL NULL. Under SQL's three-valued logic "item_type NOT IN (...,
      // NULL)" is never true, so a single null in excludeTypes makes this query return no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item.intValue());
      }
      _argIndex++;
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.queryCursor(database, _statement);
    try {
      final ArrayList<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
        // A NULL uuid is kept as a null entry, so the returned list may contain nulls.
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns non-deleted rows with item_type 7, mapped to the smaller entity. Unlike
   * getVisibleItems there is no hide filter, so hidden rows are included, and only the listed
   * columns are read.
   */
  @Override
  public final ArrayList<WorkSpaceItemEntityMini> getMiniItems() {
    final String _sql = "SELECT uuid,item_type,sub_item_type,item_name,parent_uuid,path,uri,text,from_type,from_pkg,is_delete,device_udid,dirty,pinned_top,index_time,note_uuid,has_note,hashcode,from_desc,folder_count,extra_json,create_time,from_activity,category,label,request_collection,rawUserData FROM workspace_item WHERE is_delete = 0 AND item_type = 7";
    final SqlQuery _statement = SqlQuery.acquire(0, _sql);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.queryCursor(database, _statement);
    try {
      // These fixed indexes follow the column order of the SELECT list above. Adding, removing or
      // reordering a selected column means renumbering every index from that point on, or fields
      // get values from the wrong column.
      final int _cursorIndexOfItemUuid = 0;
      final int _cursorIndexOfItemType = 1;
      final int _cursorIndexOfSubItemType = 2;
      final int _cursorIndexOfItemName = 3;
      final int _cursorIndexOfParentUuid = 4;
      final int _cursorIndexOfPath = 5;
      final int _cursorIndexOfUri = 6;
      final int _cursorIndexOfText = 7;
      final int _cursorIndexOfFromType = 8;
      final int _cursorIndexOfFromPkg = 9;
      final int _cursorIndexOfIsDelete = 10;
      final int _cursorIndexOfDeviceUdid = 11;
      final int _cursorIndexOfMDirty = 12;
      final int _cursorIndexOfMPinnedTop = 13;
      final int _cursorIndexOfMIndexTime = 14;
      final int _cursorIndexOfNoteUuid = 15;
      final int _cursorIndexOfHasNote = 16;
      final int _cursorIndexOfHashcode = 17;
      final int _cursorIndexOfFromDesc = 18;
      final int _cursorIndexOfFolderCount = 19;
      final int _cursorIndexOfMExtraJson = 20;
      final int _cursorIndexOfCreateTime = 21;
      final int _cursorIndexOfFromActivity = 22;
      final int _cursorIndexOfCategory = 23;
      final int _cursorIndexOfLabel = 24;
      final int _cursorIndexOfRequestCollection = 25;
      final int _cursorIndexOfRawUserData = 26;
      final ArrayList<WorkSpaceItemEntityMini> _result = new ArrayList<WorkSpaceItemEntityMini>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WorkSpaceItemEntityMini _item;
        _item = new WorkSpaceItemEntityMini();
        if (_cursor.isNull(_cursorIndexOfItemUuid)) {
          _item.item_uuid = null;
        } else {
          _item.item_uuid = _cursor.getString(_cursorIndexOfItemUuid);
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
        _item.from_type = _cursor.getInt(_cursorIndexOfFromType);
        if (_cursor.isNull(_cursorIndexOfFromPkg)) {
          _item.from_pkg = null;
        } else {
          _item.from_pkg = _cursor.getString(_cursorIndexOfFromPkg);
        }
        _item.is_delete = _cursor.getInt(_cursorIndexOfIsDelete);
        if (_cursor.isNull(_cursorIndexOfDeviceUdid)) {
          _item.device_udid = null;
        } else {
          _item.device_udid = _cursor.getString(_cursorIndexOfDeviceUdid);
        }
        _item.mDirty = _cursor.getInt(_cursorIndexOfMDirty);
        _item.mPinnedTop = _cursor.getLong(_cursorIndexOfMPinnedTop);
        _item.mIndexTime = _cursor.getLong(_cursorIndexOfMIndexTime);
        if (_cursor.isNull(_cursorIndexOfNoteUuid)) {
          _item.note_uuid = null;
        } else {
          _item.note_uuid = _cursor.getString(_cursorIndexOfNoteUuid);
        }
        _item.has_note = _cursor.getInt(_cursorIndexOfHasNote);
        if (_cursor.isNull(_cursorIndexOfHashcode)) {
          _item.hashcode = null;
        } else {
          _item.hashcode = _cursor.getString(_cursorIndexOfHashcode);
        }
        if (_cursor.isNull(_cursorIndexOfFromDesc)) {
          _item.from_desc = null;
        } else {
          _item.from_desc = _cursor.getString(_cursorIndexOfFromDesc);
        }
        _item.folder_Count = _cursor.getInt(_cursorIndexOfFolderCount);
        if (_cursor.isNull(_cursorIndexOfMExtraJson)) {
          _item.extra_json = null;
        } else {
          _item.extra_json = _cursor.getString(_cursorIndexOfMExtraJson);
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
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same filters and ordering as getStaleUuidsExcludingTypes except the time test: this one keeps
   * rows with any index_time above 0, whatever their update_time.
   */
  @Override
  public final ArrayList<String> getIndexedUuidsExcludingTypes(final List<Integer> excludeTypes) {
    final StringBuilder _stringBuilder = BuilderUtils.startBuilder("SELECT uuid FROM workspace_item WHERE is_delete = 0  AND device_udid IS NULL AND item_type NOT IN (");
    // appends one placeholder per list entry followed by the suffix, returns the argument count
    final int _argCount = GlLogger.appendPlaceholders(excludeTypes, _stringBuilder,
        ") AND hide = 0  AND index_time > 0 ORDER BY pinned_top DESC, position DESC");
    final String _sql = _stringBuilder.toString();
    final SqlQuery _statement = SqlQuery.acquire(_argCount, _sql);
    int _argIndex = 1;
    for (Integer _item : excludeTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item.intValue());
      }
      _argIndex++;
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.queryCursor(database, _statement);
    try {
      final ArrayList<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows with no device_udid whose update_time is strictly after timestamp. A row with
   * update_time equal to timestamp is not counted. is_delete is not tested, so deleted rows are
   * counted too.
   */
  @Override
  public final int countItemsUpdatedAfter(final long timestamp) {
    final String _sql = "SELECT COUNT(*) FROM workspace_item WHERE device_udid is NULL AND update_time > ?";
    final SqlQuery _statement = SqlQuery.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.queryCursor(database, _statement);
    try {
      final int _result;
      // COUNT always produces exactly one row, so the 0 branch only covers a cursor that comes
      // back empty.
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
   * Returns rows with from_type 7, item_type 12 and a uri equal to the empty string. A row whose
   * uri is NULL does not match "= ''". There is no is_delete or hide filter, so deleted and hidden
   * rows are returned as well.
   */
  @Override
  public final ArrayList<NoteRecord> getEmptyUriItems() {
    final String _sql = "SELECT * FROM workspace_item WHERE from_type = 7 AND item_type = 12 AND uri = ''";
    final SqlQuery _statement = SqlQuery.acquire(0, _sql);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.queryCursor(database, _statement);
    try {
      // The mapping below matches getVisibleItems field for field. A column added to or removed
      // from one method needs the same change in the other.
      final int _cursorIndexOfId = MiscUtils2.columnIndex(_cursor, "_id");
      final int _cursorIndexOfItemUuid = MiscUtils2.columnIndex(_cursor, "uuid");
      final int _cursorIndexOfPwsUuid = MiscUtils2.columnIndex(_cursor, "pws_uuid");
      final int _cursorIndexOfItemType = MiscUtils2.columnIndex(_cursor, "item_type");
      final int _cursorIndexOfSubItemType = MiscUtils2.columnIndex(_cursor, "sub_item_type");
      final int _cursorIndexOfItemName = MiscUtils2.columnIndex(_cursor, "item_name");
      final int _cursorIndexOfParentUuid = MiscUtils2.columnIndex(_cursor, "parent_uuid");
      final int _cursorIndexOfPosition = MiscUtils2.columnIndex(_cursor, "position");
      final int _cursorIndexOfFolderCount = MiscUtils2.columnIndex(_cursor, "folder_count");
      final int _cursorIndexOfPath = MiscUtils2.columnIndex(_cursor, "path");
      final int _cursorIndexOfUri = MiscUtils2.columnIndex(_cursor, "uri");
      final int _cursorIndexOfText = MiscUtils2.columnIndex(_cursor, "text");
      final int _cursorIndexOfUpdateTime = MiscUtils2.columnIndex(_cursor, "update_time");
      final int _cursorIndexOfFromType = MiscUtils2.columnIndex(_cursor, "from_type");
      final int _cursorIndexOfFromPkg = MiscUtils2.columnIndex(_cursor, "from_pkg");
      final int _cursorIndexOfFromDesc = MiscUtils2.columnIndex(_cursor, "from_desc");
      final int _cursorIndexOfHashcode = MiscUtils2.columnIndex(_cursor, "hashcode");
      final int _cursorIndexOfExist = MiscUtils2.columnIndex(_cursor, "exist");
      final int _cursorIndexOfMark = MiscUtils2.columnIndex(_cursor, "mark");
      final int _cursorIndexOfIsDelete = MiscUtils2.columnIndex(_cursor, "is_delete");
      final int _cursorIndexOfStatus = MiscUtils2.columnIndex(_cursor, "status");
      final int _cursorIndexOfDeviceUdid = MiscUtils2.columnIndex(_cursor, "device_udid");
      final int _cursorIndexOfThumbnail = MiscUtils2.columnIndex(_cursor, "thumbnail");
      final int _cursorIndexOfThumbnail2 = MiscUtils2.columnIndex(_cursor, "thumbnail2");
      final int _cursorIndexOfMDirty = MiscUtils2.columnIndex(_cursor, "dirty");
      final int _cursorIndexOfMIndexTime = MiscUtils2.columnIndex(_cursor, "index_time");
      final int _cursorIndexOfMPinnedTop = MiscUtils2.columnIndex(_cursor, "pinned_top");
      final int _cursorIndexOfMHide = MiscUtils2.columnIndex(_cursor, "hide");
      final int _cursorIndexOfNoteUuid = MiscUtils2.columnIndex(_cursor, "note_uuid");
      final int _cursorIndexOfRatio = MiscUtils2.columnIndex(_cursor, "ratio");
      final int _cursorIndexOfMExtraJson = MiscUtils2.columnIndex(_cursor, "extra_json");
      final int _cursorIndexOfHasNote = MiscUtils2.columnIndex(_cursor, "has_note");
      final int _cursorIndexOfCreateTime = MiscUtils2.columnIndex(_cursor, "create_time");
      final int _cursorIndexOfFromActivity = MiscUtils2.columnIndex(_cursor, "from_activity");
      final int _cursorIndexOfCategory = MiscUtils2.columnIndex(_cursor, "category");
      final int _cursorIndexOfLabel = MiscUtils2.columnIndex(_cursor, "label");
      final int _cursorIndexOfRequestCollection = MiscUtils2.columnIndex(_cursor, "request_collection");
      final int _cursorIndexOfRawUserData = MiscUtils2.columnIndex(_cursor, "rawUserData");
      final int _cursorIndexOfRelatedUuid = MiscUtils2.columnIndex(_cursor, "relateUuid");
      final int _cursorIndexOfBills = MiscUtils2.columnIndex(_cursor, "bills");
      final int _cursorIndexOfStructInfo = MiscUtils2.columnIndex(_cursor, "struct_info");
      final int _cursorIndexOfAppUid = MiscUtils2.columnIndex(_cursor, "app_uid");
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
   * Counts non-deleted rows with the given from_type; hidden rows are included. COUNT(1) counts
   * rows exactly as COUNT(*) does.
   */
  @Override
  public final int countItemsByFromType(final int fromType) {
    final String _sql = "SELECT COUNT(1) FROM workspace_item WHERE from_type = ? AND is_delete = 0";
    final SqlQuery _statement = SqlQuery.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fromType);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.queryCursor(database, _statement);
    try {
      final int _result;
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
   * Applies deleteAdapter to all items inside one transaction, so the whole batch is either
   * committed or rolled back together.
   */
  @Override
  public final void handleItemsInTransaction(final ArrayList<WorkSpaceItemEntity> items) {
    // The check comes before beginTransaction, so if it throws no transaction has been opened and
    // there is nothing to end.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deleteAdapter.handleMultiple(items);
      // The transaction is marked successful only if handleMultiple returns normally. If it
      // throws, endTransaction in the finally block rolls back every change from this call and the
      // exception still reaches the caller.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
