/*
 * Reads and writes personal_info_property rows through a Room database. insert and update each
 * wrap one adapter call in a transaction that commits only when the call returns normally. getAll
 * and getByPersonalUuid run a query, map each row column by column onto a new
 * PersonalInfoPropertyEntity, and close the cursor on every path. The adapters, statements and
 * mappers are built once in the constructor, each from the same database and an integer code.
 */
package unnamed;

import android.database.Cursor;

import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.PersonalInfoPropertyEntity;

import java.util.ArrayList;

/*
 * personal_info_property 表的 Room DAO 实现。
 */
public final class PersonalInfoDao implements PersonalInfoPropertyListener {
  public final AppDatabase_Impl database;
  public final EntityAttachInsertAdapter insertionAdapter;
  public final EntityWriteAdapter deleteAdapter;
  public final EntityWriteAdapter updateAdapter;
  public final AttachmentSharedStatement clearStatement;
  public final AttachmentSharedStatement deleteByKeyAndSourceStatement;
  public final AttachmentSharedStatement deleteByUuidStatement;
  public final ItemDataMapper itemMapper0;
  public final ItemDataMapper itemMapper1;
  public final ItemDataMapper itemMapper3;
  public final ItemDataMapper itemMapper4;

  public PersonalInfoDao(AppDatabase_Impl __db) {
    this.database = __db;
    this.insertionAdapter = new EntityAttachInsertAdapter(__db, 10);
    this.deleteAdapter = new EntityWriteAdapter(__db, 11);
    this.updateAdapter = new EntityWriteAdapter(__db, 12);
    this.clearStatement = new AttachmentSharedStatement(__db, 29);
    this.itemMapper0 = new ItemDataMapper(__db, 0);
    this.itemMapper1 = new ItemDataMapper(__db, 1);
    new ItemDataMapper(__db, 2);
    this.itemMapper3 = new ItemDataMapper(__db, 3);
    this.itemMapper4 = new ItemDataMapper(__db, 4);
    this.deleteByKeyAndSourceStatement = new AttachmentSharedStatement(__db, 28);
    this.deleteByUuidStatement = new AttachmentSharedStatement(__db, 30);
  }

  public final long insert(final PersonalInfoPropertyEntity info) {
    this.database.assertNotSuspendingTransaction();
    // beginTransaction is paired with endTransaction in the finally block, so the transaction is
    // ended even when the insert throws.
    this.database.beginTransaction();
    long _result;
    try {
      _result = this.insertionAdapter.insertAndReturnId(info);
      // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // insert back, so no row is left and the exception propagates; otherwise the id from
      // insertAndReturnId is returned.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
    return _result;
  }

  public final ArrayList<PersonalInfoPropertyEntity> getAll() {
    final String _sql = "select * from personal_info_property";
    // There are no bind arguments, hence the count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.f(0, _sql);
    this.database.assertNotSuspendingTransaction();
    // The cursor returned here is owned by this method and closed in the finally block below.
    final Cursor _cursor = AppUtils.queryCursor(this.database, _statement);
    try {
      // Column indexes are looked up by name once, before the loop, so the row mapping does not
      // depend on the table's column order.
      final int _cursorIndexOfId = CursorUtil.o(_cursor, "id");
      final int _cursorIndexOfUdid = CursorUtil.o(_cursor, "udid");
      final int _cursorIndexOfPropertyKey = CursorUtil.o(_cursor, "propertyKey");
      final int _cursorIndexOfPropertyValue = CursorUtil.o(_cursor, "propertyValue");
      final int _cursorIndexOfPersonalUuid = CursorUtil.o(_cursor, "personalUuid");
      final int _cursorIndexOfUpdateTime = CursorUtil.o(_cursor, "updateTime");
      final int _cursorIndexOfUpdateFrom = CursorUtil.o(_cursor, "updateFrom");
      final int _cursorIndexOfReferenceId = CursorUtil.o(_cursor, "referenceId");
      final int _cursorIndexOfRelatedBy = CursorUtil.o(_cursor, "relatedBy");
      // The list is presized to the row count; an empty table gives an empty list.
      final ArrayList<PersonalInfoPropertyEntity> _result = new ArrayList<PersonalInfoPropertyEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PersonalInfoPropertyEntity _item;
        _item = new PersonalInfoPropertyEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        // Text columns are copied as null when they hold SQL NULL; id, updateTime and relatedBy
        // are read as primitives without a null check.
        if (_cursor.isNull(_cursorIndexOfUdid)) {
          _item.udid = null;
        } else {
          _item.udid = _cursor.getString(_cursorIndexOfUdid);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyKey)) {
          _item.propertyKey = null;
        } else {
          _item.propertyKey = _cursor.getString(_cursorIndexOfPropertyKey);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyValue)) {
          _item.propertyValue = null;
        } else {
          _item.propertyValue = _cursor.getString(_cursorIndexOfPropertyValue);
        }
        if (_cursor.isNull(_cursorIndexOfPersonalUuid)) {
          _item.personalUuid = null;
        } else {
          _item.personalUuid = _cursor.getString(_cursorIndexOfPersonalUuid);
        }
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        if (_cursor.isNull(_cursorIndexOfUpdateFrom)) {
          _item.updateFrom = null;
        } else {
          _item.updateFrom = _cursor.getString(_cursorIndexOfUpdateFrom);
        }
        if (_cursor.isNull(_cursorIndexOfReferenceId)) {
          _item.referenceId = null;
        } else {
          _item.referenceId = _cursor.getString(_cursorIndexOfReferenceId);
        }
        _item.relatedBy = _cursor.getInt(_cursorIndexOfRelatedBy);
        _result.add(_item);
      }
      return _result;
    } finally {
      // This runs both on success and when mapping throws, so the cursor is closed and h is called
      // on the statement either way.
      _cursor.close();
      _statement.h();
    }
  }

  public final ArrayList<PersonalInfoPropertyEntity> getByPersonalUuid(final String personalUuid) {
    final String _sql = "select * from personal_info_property where personalUuid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.f(1, _sql);
    // A null uuid is routed to W(1) instead of d, which receives the uuid string at argument index
    // 1.
    if (personalUuid == null) {
      _statement.W(1);
    } else {
      _statement.d(1, personalUuid);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.queryCursor(this.database, _statement);
    try {
      final int _cursorIndexOfId = CursorUtil.o(_cursor, "id");
      final int _cursorIndexOfUdid = CursorUtil.o(_cursor, "udid");
      final int _cursorIndexOfPropertyKey = CursorUtil.o(_cursor, "propertyKey");
      final int _cursorIndexOfPropertyValue = CursorUtil.o(_cursor, "propertyValue");
      final int _cursorIndexOfPersonalUuid = CursorUtil.o(_cursor, "personalUuid");
      final int _cursorIndexOfUpdateTime = CursorUtil.o(_cursor, "updateTime");
      final int _cursorIndexOfUpdateFrom = CursorUtil.o(_cursor, "updateFrom");
      final int _cursorIndexOfReferenceId = CursorUtil.o(_cursor, "referenceId");
      final int _cursorIndexOfRelatedBy = CursorUtil.o(_cursor, "relatedBy");
      // This is the same row mapping as getAll, so a column added to the entity must be read in
      // both methods.
      final ArrayList<PersonalInfoPropertyEntity> _result = new ArrayList<PersonalInfoPropertyEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PersonalInfoPropertyEntity _item;
        _item = new PersonalInfoPropertyEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfUdid)) {
          _item.udid = null;
        } else {
          _item.udid = _cursor.getString(_cursorIndexOfUdid);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyKey)) {
          _item.propertyKey = null;
        } else {
          _item.propertyKey = _cursor.getString(_cursorIndexOfPropertyKey);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyValue)) {
          _item.propertyValue = null;
        } else {
          _item.propertyValue = _cursor.getString(_cursorIndexOfPropertyValue);
        }
        if (_cursor.isNull(_cursorIndexOfPersonalUuid)) {
          _item.personalUuid = null;
        } else {
          _item.personalUuid = _cursor.getString(_cursorIndexOfPersonalUuid);
        }
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        if (_cursor.isNull(_cursorIndexOfUpdateFrom)) {
          _item.updateFrom = null;
        } else {
          _item.updateFrom = _cursor.getString(_cursorIndexOfUpdateFrom);
        }
        if (_cursor.isNull(_cursorIndexOfReferenceId)) {
          _item.referenceId = null;
        } else {
          _item.referenceId = _cursor.getString(_cursorIndexOfReferenceId);
        }
        _item.relatedBy = _cursor.getInt(_cursorIndexOfRelatedBy);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  @Override
  public void update(final PersonalInfoPropertyEntity info) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // This follows the same commit-or-roll-back pattern as insert, but returns nothing.
      this.updateAdapter.handle(info);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

}
