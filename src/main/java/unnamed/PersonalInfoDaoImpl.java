/*
 * Room-style DAO over the personal_info table. update runs the update adapter inside a
 * transaction. getByUuid and getAll run SQL on the calling thread and copy each cursor row into a
 * PersonalInfoEntity field by field. Both reads turn SQL NULL into null for the string columns.
 * Both close the cursor and the statement in finally, whether they return or throw.
 */
package unnamed;

import android.database.Cursor;

import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.PersonalInfoEntity;

import java.util.ArrayList;

public final class PersonalInfoDaoImpl implements PersonalInfoPropertyDao {
    /**
     * All three adapters are bound to the same __db on which update opens its transaction.
     */
    public PersonalInfoDaoImpl(AppDatabase_Impl __db) {
        this.__db = __db;
        __insertAdapterOfPersonalInfoRecord = new EntityAttachInsertAdapter(__db, 9);
        __deletionAdapterOfPersonalInfoRecord = new EntityWriteAdapter(__db, 9);
        __updateAdapterOfPersonalInfoRecord = new EntityWriteAdapter(__db, 10);
    }

    public final AppDatabase_Impl __db;
    public final EntityAttachInsertAdapter __insertAdapterOfPersonalInfoRecord;
    public final EntityWriteAdapter __deletionAdapterOfPersonalInfoRecord;
    public final EntityWriteAdapter __updateAdapterOfPersonalInfoRecord;

    @Override
    public void update(PersonalInfoEntity entity) {
        // Room's guard against running this blocking write inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfPersonalInfoRecord.handle(entity);
            // An exception from handle skips this line, so endTransaction rolls the update back
            // instead of committing it.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public final PersonalInfoEntity getByUuid(String uuid) {
        // One bind argument; placeholder 1 is the ? after personalUuid=.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.f(1, "select * from personal_info where personalUuid=?");
        // Null and non-null uuid take separate bind calls on placeholder 1.
        if (uuid == null) {
            _statement.W(1);
        } else {
            _statement.d(1, uuid);
        }
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = AppUtils.queryCursor(__db, _statement);
        try {
            // The nine index values are computed once, before the first row, and reused for each
            // field read.
            int _cursorIndexOfPersonalUuid = CursorUtil.o(_cursor, "personalUuid");
            int _cursorIndexOfRelation = CursorUtil.o(_cursor, "relation");
            int _cursorIndexOfName = CursorUtil.o(_cursor, "name");
            int _cursorIndexOfAvatar = CursorUtil.o(_cursor, "avatar");
            int _cursorIndexOfCreateTime = CursorUtil.o(_cursor, "createTime");
            int _cursorIndexOfUpdateTime = CursorUtil.o(_cursor, "updateTime");
            int _cursorIndexOfCreateFrom = CursorUtil.o(_cursor, "createFrom");
            int _cursorIndexOfSortOrder = CursorUtil.o(_cursor, "sortOrder");
            int _cursorIndexOfPropertyStatus = CursorUtil.o(_cursor, "propertyStatus");
            // Stays null when no row matches, so an unknown uuid yields null rather than an
            // exception.
            PersonalInfoEntity _result = null;;
            // Only the first row is read; further rows with the same uuid are ignored.
            if (_cursor.moveToFirst()) {
                _result = new PersonalInfoEntity();
                // String columns keep SQL NULL as null. createTime, updateTime, sortOrder and
                // propertyStatus are read with getLong and getInt, which give 0 for NULL on
                // Android's SQLite cursors.
                if (_cursor.isNull(_cursorIndexOfPersonalUuid)) {
                    _result.personalUuid = null;
                } else {
                    _result.personalUuid = _cursor.getString(_cursorIndexOfPersonalUuid);
                }
                if (_cursor.isNull(_cursorIndexOfRelation)) {
                    _result.relation = null;
                } else {
                    _result.relation = _cursor.getString(_cursorIndexOfRelation);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _result.name = null;
                } else {
                    _result.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfAvatar)) {
                    _result.avatar = null;
                } else {
                    _result.avatar = _cursor.getString(_cursorIndexOfAvatar);
                }
                _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                if (_cursor.isNull(_cursorIndexOfCreateFrom)) {
                    _result.createFrom = null;
                } else {
                    _result.createFrom = _cursor.getString(_cursorIndexOfCreateFrom);
                }
                _result.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                _result.propertyStatus = _cursor.getInt(_cursorIndexOfPropertyStatus);
            }
            final PersonalInfoEntity _result2 = _result;
            return _result2;
        } finally {
            // Runs whether the read returns or throws, closing the cursor before calling h on the
            // statement.
            _cursor.close();
            _statement.h();
        }
    }

    public final ArrayList getAll() {
        // Rows are sorted by sortOrder, and ties go to the lower rowid. For example, rows 1, 2 and
        // 3 with sortOrder 2, 1 and 1 come back as rows 2, 3, 1.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.f(0, "select * from personal_info order by sortOrder asc,rowid asc");
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = AppUtils.queryCursor(__db, _statement);
        try {
            int _cursorIndexOfPersonalUuid = CursorUtil.o(_cursor, "personalUuid");
            int _cursorIndexOfRelation = CursorUtil.o(_cursor, "relation");
            int _cursorIndexOfName = CursorUtil.o(_cursor, "name");
            int _cursorIndexOfAvatar = CursorUtil.o(_cursor, "avatar");
            int _cursorIndexOfCreateTime = CursorUtil.o(_cursor, "createTime");
            int _cursorIndexOfUpdateTime = CursorUtil.o(_cursor, "updateTime");
            int _cursorIndexOfCreateFrom = CursorUtil.o(_cursor, "createFrom");
            int _cursorIndexOfSortOrder = CursorUtil.o(_cursor, "sortOrder");
            int _cursorIndexOfPropertyStatus = CursorUtil.o(_cursor, "propertyStatus");
            // Sized to the row count; an empty table gives an empty list, not null.
            final ArrayList<PersonalInfoEntity> _result = new ArrayList<PersonalInfoEntity>(_cursor.getCount());
            // Starting before the first row, moveToNext visits each row once and stops after the
            // last.
            while (_cursor.moveToNext()) {
                final PersonalInfoEntity _item;
                _item = new PersonalInfoEntity();
                if (_cursor.isNull(_cursorIndexOfPersonalUuid)) {
                    _item.personalUuid = null;
                } else {
                    _item.personalUuid = _cursor.getString(_cursorIndexOfPersonalUuid);
                }
                if (_cursor.isNull(_cursorIndexOfRelation)) {
                    _item.relation = null;
                } else {
                    _item.relation = _cursor.getString(_cursorIndexOfRelation);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfAvatar)) {
                    _item.avatar = null;
                } else {
                    _item.avatar = _cursor.getString(_cursorIndexOfAvatar);
                }
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                if (_cursor.isNull(_cursorIndexOfCreateFrom)) {
                    _item.createFrom = null;
                } else {
                    _item.createFrom = _cursor.getString(_cursorIndexOfCreateFrom);
                }
                _item.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                _item.propertyStatus = _cursor.getInt(_cursorIndexOfPropertyStatus);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.h();
        }
    }
}
