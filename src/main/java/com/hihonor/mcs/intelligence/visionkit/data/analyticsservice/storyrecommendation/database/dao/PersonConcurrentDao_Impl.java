/*
 * Stores and reads records for pairs of persons in the PersonConcurrent table through one Room
 * database handle. The constructor builds three reusable statement holders: an insert-or-replace
 * writer, a delete matched on the source and target pair, and a statement that clears the table.
 * Each write method runs one of these inside its own transaction. Each read method builds a query,
 * binds its arguments, copies every cursor row field by field into a new PersonConcurrentDb, and
 * closes the cursor and releases the query in a finally block. Every method checks that no
 * suspending transaction is active before it touches the database.
 */
package com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao;

import android.database.Cursor;

import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.PersonConcurrentDb;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.EntityBatchHandler;
import androidx.room.EntityInsertionAdapter;
import unnamed.RoomSQLiteQuery;
import unnamed.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import unnamed.CursorUtil;
import unnamed.GlLogger;
import androidx.room.RoomDatabase;
import unnamed.MiscUtils2;

/**
 * All methods work on the RoomDatabase given to the constructor. The adapter and statement fields
 * are created once there and reused on every call, so they hold no per-call data.
 */
public final class PersonConcurrentDao_Impl implements PersonConcurrentDao {
    private final RoomDatabase __db;
    private final EntityBatchHandler __deletionAdapterOfPersonConcurrentDb;
    private final EntityInsertionAdapter __insertionAdapterOfPersonConcurrentDb;
    /**
     * deleteAll borrows this statement and must hand it back afterwards, so the same compiled
     * statement can be reused on later calls.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public PersonConcurrentDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        __insertionAdapterOfPersonConcurrentDb = new EntityInsertionAdapter<PersonConcurrentDb>(__db) {
            @Override // unnamed.SharedSQLiteStatement
            public String createQuery() {
                // The column order fixes the placeholder positions that bind fills, from 1 for
                // sourcePerson to 6 for cityDistribution. A row that conflicts on a uniqueness
                // constraint is replaced rather than making the insert fail.
                return "INSERT OR REPLACE INTO `PersonConcurrent` (`sourcePerson`,`targetPerson`,`concurrentNum`,`hourDistribution`,`faceDistance`,`cityDistribution`) VALUES (?,?,?,?,?,?)";
            }

            @Override // unnamed.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, PersonConcurrentDb value) {
                // Each string field binds NULL when it is null because bindString does not accept
                // null. concurrentNum and faceDistance are bound directly as a long and a double.
                if (value.sourcePerson == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.sourcePerson);
                }
                if (value.targetPerson == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.targetPerson);
                }
                statement.bindLong(3, value.concurrentNum);
                if (value.hourDistribution == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.hourDistribution);
                }
                statement.bindDouble(5, value.faceDistance);
                if (value.cityDistribution == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.cityDistribution);
                }
            }
        };
        __deletionAdapterOfPersonConcurrentDb = new EntityBatchHandler<PersonConcurrentDb>(__db) {
            @Override // unnamed.SharedSQLiteStatement
            public String createQuery() {
                // The row is matched on both sourcePerson and targetPerson. SQL equality with NULL
                // is never true, so an entity whose source or target is null deletes nothing.
                return "DELETE FROM `PersonConcurrent` WHERE `sourcePerson` = ? AND `targetPerson` = ?";
            }

            @Override // unnamed.EntityBatchHandler
            public void bind(SupportSQLiteStatement statement, PersonConcurrentDb value) {
                if (value.sourcePerson == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.sourcePerson);
                }
                if (value.targetPerson == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.targetPerson);
                }
            }
        };
        __preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override // unnamed.SharedSQLiteStatement
            public String createQuery() {
                // There is no WHERE clause, so every row of PersonConcurrent is removed.
                String query = "DELETE FROM PersonConcurrent";
                return query;
            }
        };
    }

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PersonConcurrentDao
    public void insertPersonConcurrent(PersonConcurrentDb personConcurrentDb) {
        // The insert runs in its own transaction. If insert throws, setTransactionSuccessful is
        // skipped, and endTransaction in the finally block rolls the write back.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfPersonConcurrentDb.insert(personConcurrentDb);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PersonConcurrentDao
    public void deletePersonConcurrent(PersonConcurrentDb personConcurrentDb) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Runs the delete built in the constructor for this entity's source and target pair.
            // When no row matches, the table is left unchanged and the transaction still commits.
            this.__deletionAdapterOfPersonConcurrentDb.handle(personConcurrentDb);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PersonConcurrentDao
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction begins. It is released only after
        // endTransaction, inside finally, so it is returned even when the delete throws.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(statement);
        }
    }

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PersonConcurrentDao
    public List<PersonConcurrentDb> getAll() {
        // The query has no arguments, so zero bind slots are requested.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(0, "SELECT * FROM PersonConcurrent");
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = AppUtils.queryCursor(this.__db, query);
        try {
            // Column positions are looked up by name once, before the loop, and each row is then
            // read by index. If a column is missing, the lookup throws instead of reading the
            // wrong data.
            int indexOfSourcePerson = CursorUtil.getColumnIndexOrThrow(cursor, "sourcePerson");
            int indexOfTargetPerson = CursorUtil.getColumnIndexOrThrow(cursor, "targetPerson");
            int indexOfConcurrentNum = CursorUtil.getColumnIndexOrThrow(cursor, "concurrentNum");
            int indexOfHourDistribution = CursorUtil.getColumnIndexOrThrow(cursor, "hourDistribution");
            int indexOfFaceDistance = CursorUtil.getColumnIndexOrThrow(cursor, "faceDistance");
            int indexOfCityDistribution = CursorUtil.getColumnIndexOrThrow(cursor, "cityDistribution");
            // The list is presized to the row count. An empty table gives an empty list, not null.
            List<PersonConcurrentDb> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                PersonConcurrentDb item = new PersonConcurrentDb();
                item.sourcePerson = cursor.getString(indexOfSourcePerson);
                item.targetPerson = cursor.getString(indexOfTargetPerson);
                item.concurrentNum = cursor.getInt(indexOfConcurrentNum);
                item.hourDistribution = cursor.getString(indexOfHourDistribution);
                item.faceDistance = cursor.getFloat(indexOfFaceDistance);
                item.cityDistribution = cursor.getString(indexOfCityDistribution);
                result.add(item);
            }
            return result;
        } finally {
            // The cursor is closed and the query released even if reading a row throws.
            cursor.close();
            query.release();
        }
    }

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PersonConcurrentDao
    public PersonConcurrentDb queryPersonConcurrent(String sourcePerson, String targetPerson) {
        // The two bind slots take the source and target ids, filled in that order below.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(2, "SELECT * FROM PersonConcurrent WHERE  sourcePerson = ? and targetPerson = ?");
        // A null id binds NULL, which no row can equal, so a null argument makes this method
        // return null.
        if (sourcePerson == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, sourcePerson);
        }
        if (targetPerson == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, targetPerson);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = AppUtils.queryCursor(this.__db, statement);
        try {
            int indexOfSourcePerson = CursorUtil.getColumnIndexOrThrow(cursor, "sourcePerson");
            int indexOfTargetPerson = CursorUtil.getColumnIndexOrThrow(cursor, "targetPerson");
            int indexOfConcurrentNum = CursorUtil.getColumnIndexOrThrow(cursor, "concurrentNum");
            int indexOfHourDistribution = CursorUtil.getColumnIndexOrThrow(cursor, "hourDistribution");
            int indexOfFaceDistance = CursorUtil.getColumnIndexOrThrow(cursor, "faceDistance");
            int indexOfCityDistribution = CursorUtil.getColumnIndexOrThrow(cursor, "cityDistribution");
            PersonConcurrentDb result;
            // Only the first matching row is read and any further matches are ignored. When
            // nothing matches, the method returns null instead of an empty object.
            if (cursor.moveToFirst()) {
                result = new PersonConcurrentDb();
                result.sourcePerson = cursor.getString(indexOfSourcePerson);
                result.targetPerson = cursor.getString(indexOfTargetPerson);
                result.concurrentNum = cursor.getInt(indexOfConcurrentNum);
                result.hourDistribution = cursor.getString(indexOfHourDistribution);
                result.faceDistance = cursor.getFloat(indexOfFaceDistance);
                result.cityDistribution = cursor.getString(indexOfCityDistribution);
            } else {
                result = null;
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PersonConcurrentDao
    public List<PersonConcurrentDb> queryPersonConcurrents(List<String> personIds) {
        // The same id list fills both IN lists, so a row comes back only when its source and its
        // target are both among the given ids.
        StringBuilder _sql = MiscUtils2.startBuilder("SELECT * FROM PersonConcurrent WHERE sourcePerson IN (");
        // appends one placeholder per id plus the suffix and returns the number of placeholders
        int _inputSize = GlLogger.appendPlaceholders(personIds, _sql, ") AND targetPerson IN (");
        // Java evaluates arguments left to right, so the second appendPlaceholders call closes the
        // SQL before _sql.toString() runs. The slot count is the sum of both lists. For three ids,
        // _inputSize is 3 and the total is 6, so sources take slots 1 to 3 and targets take slots
        // 4 to 6.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(GlLogger.appendPlaceholders(personIds, _sql, ")") + _inputSize, _sql.toString());
        // The first pass fills the sourcePerson list in slots 1 to _inputSize, in the list's
        // iteration order.
        int _argIndex = 1;
        for (String _item : personIds) {
            // A null id binds NULL. NULL inside an IN list never makes the test true, so that
            // entry matches no row.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The second pass starts right after the first list and binds every id again, this time
        // for targetPerson. With an empty list, neither pass binds anything.
        int _argIndex2 = _inputSize + 1;
        for (String _item2 : personIds) {
            if (_item2 == null) {
                _statement.bindNull(_argIndex2);
            } else {
                _statement.bindString(_argIndex2, _item2);
            }
            _argIndex2++;
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = AppUtils.queryCursor(this.__db, _statement);
        try {
            int indexOfSourcePerson = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePerson");
            int indexOfTargetPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPerson");
            int indexOfConcurrentNum = CursorUtil.getColumnIndexOrThrow(_cursor, "concurrentNum");
            int indexOfHourDistribution = CursorUtil.getColumnIndexOrThrow(_cursor, "hourDistribution");
            int indexOfFaceDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "faceDistance");
            int indexOfCityDistribution = CursorUtil.getColumnIndexOrThrow(_cursor, "cityDistribution");
            // Rows are mapped the same way as in getAll. When no pair matches, the result is an
            // empty list.
            List<PersonConcurrentDb> result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                PersonConcurrentDb item = new PersonConcurrentDb();
                item.sourcePerson = _cursor.getString(indexOfSourcePerson);
                item.targetPerson = _cursor.getString(indexOfTargetPerson);
                item.concurrentNum = _cursor.getInt(indexOfConcurrentNum);
                item.hourDistribution = _cursor.getString(indexOfHourDistribution);
                item.faceDistance = _cursor.getFloat(indexOfFaceDistance);
                item.cityDistribution = _cursor.getString(indexOfCityDistribution);
                result.add(item);
            }
            return result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
