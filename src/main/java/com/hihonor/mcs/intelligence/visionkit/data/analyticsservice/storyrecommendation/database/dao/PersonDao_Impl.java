/*
 * Keeps per-person records in the Person table, keyed for deletes and lookups by tagId, through
 * one Room database handle. The constructor prepares an insert-or-replace writer, a delete by
 * tagId and a statement that clears the table. The write methods run these inside their own
 * transactions. The readers return the whole table, a single person, or the table ordered by
 * totalNum from highest to lowest, either in full or capped at 100 rows. Every read method copies
 * each cursor row into a new PersonDb and closes the cursor and releases the query in a finally
 * block.
 */
package com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao;

import android.database.Cursor;

import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.PersonDb;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.EntityBatchHandler;
import androidx.room.EntityInsertionAdapter;
import unnamed.RoomSQLiteQuery;
import unnamed.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import unnamed.CursorUtil;
import androidx.room.RoomDatabase;

/**
 * The adapter and statement fields are built once in the constructor and shared by all calls on
 * the given RoomDatabase.
 */
public final class PersonDao_Impl implements PersonDao {
    private final RoomDatabase __db;
    private final EntityBatchHandler __deletionAdapterOfPersonDb;
    private final EntityInsertionAdapter __insertionAdapterOfPersonDb;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public PersonDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        __insertionAdapterOfPersonDb = new EntityInsertionAdapter<PersonDb>(__db) {
            @Override // unnamed.SharedSQLiteStatement
            public String createQuery() {
                // The columns listed here set the eight placeholder positions that bind fills in
                // the same order. A row that conflicts on a uniqueness constraint is replaced, so
                // inserting an existing person again overwrites it.
                return "INSERT OR REPLACE INTO `Person` (`tagId`,`gender`,`age`,`ageUpdateTime`,`totalNum`,`relation`,`hourDistribution`,`cityDistribution`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override // unnamed.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, PersonDb value) {
                // The string fields tagId, gender, relation, hourDistribution and cityDistribution
                // bind NULL when they are null, because bindString does not accept null.
                if (value.tagId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.tagId);
                }
                if (value.gender == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.gender);
                }
                // age is bound as a double, but the readers load it back with getFloat.
                // ageUpdateTime and totalNum are bound as longs.
                statement.bindDouble(3, value.age);
                statement.bindLong(4, value.ageUpdateTime);
                statement.bindLong(5, value.totalNum);
                if (value.relation == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.relation);
                }
                if (value.hourDistribution == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.hourDistribution);
                }
                if (value.cityDistribution == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.cityDistribution);
                }
            }
        };
        __deletionAdapterOfPersonDb = new EntityBatchHandler<PersonDb>(__db) {
            @Override // unnamed.SharedSQLiteStatement
            public String createQuery() {
                // Only tagId is used to match, so the other fields of the entity passed to
                // deletePerson have no effect. A null tagId matches nothing.
                return "DELETE FROM `Person` WHERE `tagId` = ?";
            }

            @Override // unnamed.EntityBatchHandler
            public void bind(SupportSQLiteStatement statement, PersonDb value) {
                if (value.tagId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.tagId);
                }
            }
        };
        __preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override // unnamed.SharedSQLiteStatement
            public String createQuery() {
                // There is no WHERE clause, so every Person row is removed.
                String query = "DELETE FROM Person";
                return query;
            }
        };
    }

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PersonDao
    public void insertPerson(PersonDb personDb) {
        // If the insert throws, setTransactionSuccessful is never reached and endTransaction rolls
        // the write back.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfPersonDb.insert(personDb);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PersonDao
    public void deletePerson(PersonDb data) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Deletes the row whose tagId equals data.tagId inside the transaction. When no row
            // matches, the call changes nothing and still commits.
            this.__deletionAdapterOfPersonDb.handle(data);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PersonDao
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction and released after endTransaction
        // in the finally block, so it goes back to the holder even when the delete fails.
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

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PersonDao
    public List<PersonDb> getAll() {
        // The query has no arguments, so zero bind slots are requested.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(0, "SELECT * FROM Person");
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = AppUtils.queryCursor(this.__db, query);
        try {
            // Column indexes are resolved by name once, before the loop. A missing column throws
            // instead of shifting values into the wrong fields.
            int indexOfTagId = CursorUtil.getColumnIndexOrThrow(cursor, "tagId");
            int indexOfGender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int indexOfAge = CursorUtil.getColumnIndexOrThrow(cursor, "age");
            int indexOfAgeUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "ageUpdateTime");
            int indexOfTotalNum = CursorUtil.getColumnIndexOrThrow(cursor, "totalNum");
            int indexOfRelation = CursorUtil.getColumnIndexOrThrow(cursor, "relation");
            int indexOfHourDistribution = CursorUtil.getColumnIndexOrThrow(cursor, "hourDistribution");
            int indexOfCityDistribution = CursorUtil.getColumnIndexOrThrow(cursor, "cityDistribution");
            // The list is presized from the cursor's row count. An empty table gives an empty
            // list.
            List<PersonDb> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                PersonDb item = new PersonDb();
                item.tagId = cursor.getString(indexOfTagId);
                item.gender = cursor.getString(indexOfGender);
                item.age = cursor.getFloat(indexOfAge);
                item.ageUpdateTime = cursor.getLong(indexOfAgeUpdateTime);
                item.totalNum = cursor.getInt(indexOfTotalNum);
                item.relation = cursor.getString(indexOfRelation);
                item.hourDistribution = cursor.getString(indexOfHourDistribution);
                item.cityDistribution = cursor.getString(indexOfCityDistribution);
                result.add(item);
            }
            return result;
        } finally {
            // Cleanup runs even when mapping a row throws, so neither the cursor nor the query is
            // left open.
            cursor.close();
            query.release();
        }
    }

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PersonDao
    public List<PersonDb> getTopPersons() {
        // Returns at most 100 persons, with the highest totalNum first. Rows that have the same
        // totalNum come back in no guaranteed order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(0, "SELECT * FROM Person ORDER BY totalNum DESC limit 100");
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = AppUtils.queryCursor(this.__db, query);
        try {
            int indexOfTagId = CursorUtil.getColumnIndexOrThrow(cursor, "tagId");
            int indexOfGender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int indexOfAge = CursorUtil.getColumnIndexOrThrow(cursor, "age");
            int indexOfAgeUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "ageUpdateTime");
            int indexOfTotalNum = CursorUtil.getColumnIndexOrThrow(cursor, "totalNum");
            int indexOfRelation = CursorUtil.getColumnIndexOrThrow(cursor, "relation");
            int indexOfHourDistribution = CursorUtil.getColumnIndexOrThrow(cursor, "hourDistribution");
            int indexOfCityDistribution = CursorUtil.getColumnIndexOrThrow(cursor, "cityDistribution");
            // A table with fewer than 100 rows returns all of them, and an empty table returns an
            // empty list.
            List<PersonDb> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                PersonDb item = new PersonDb();
                item.tagId = cursor.getString(indexOfTagId);
                item.gender = cursor.getString(indexOfGender);
                item.age = cursor.getFloat(indexOfAge);
                item.ageUpdateTime = cursor.getLong(indexOfAgeUpdateTime);
                item.totalNum = cursor.getInt(indexOfTotalNum);
                item.relation = cursor.getString(indexOfRelation);
                item.hourDistribution = cursor.getString(indexOfHourDistribution);
                item.cityDistribution = cursor.getString(indexOfCityDistribution);
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PersonDao
    public PersonDb queryPerson(String tagId) {
        // The single bind slot takes the tagId.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(1, "SELECT * FROM Person WHERE tagId = ?");
        // A null tagId binds NULL, and no row can equal NULL, so this method then returns null.
        if (tagId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, tagId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = AppUtils.queryCursor(this.__db, statement);
        try {
            int indexOfTagId = CursorUtil.getColumnIndexOrThrow(cursor, "tagId");
            int indexOfGender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int indexOfAge = CursorUtil.getColumnIndexOrThrow(cursor, "age");
            int indexOfAgeUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "ageUpdateTime");
            int indexOfTotalNum = CursorUtil.getColumnIndexOrThrow(cursor, "totalNum");
            int indexOfRelation = CursorUtil.getColumnIndexOrThrow(cursor, "relation");
            int indexOfHourDistribution = CursorUtil.getColumnIndexOrThrow(cursor, "hourDistribution");
            int indexOfCityDistribution = CursorUtil.getColumnIndexOrThrow(cursor, "cityDistribution");
            PersonDb result;
            // Only the first matching row is mapped. When there is no match, the result is null
            // rather than an empty PersonDb.
            if (cursor.moveToFirst()) {
                result = new PersonDb();
                result.tagId = cursor.getString(indexOfTagId);
                result.gender = cursor.getString(indexOfGender);
                result.age = cursor.getFloat(indexOfAge);
                result.ageUpdateTime = cursor.getLong(indexOfAgeUpdateTime);
                result.totalNum = cursor.getInt(indexOfTotalNum);
                result.relation = cursor.getString(indexOfRelation);
                result.hourDistribution = cursor.getString(indexOfHourDistribution);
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

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PersonDao
    public List<PersonDb> sortPersonDb() {
        // This query has the same order as getTopPersons but no row limit, so the list can be as
        // large as the whole table.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(0, "SELECT * FROM Person ORDER BY totalNum DESC");
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = AppUtils.queryCursor(this.__db, query);
        try {
            int indexOfTagId = CursorUtil.getColumnIndexOrThrow(cursor, "tagId");
            int indexOfGender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int indexOfAge = CursorUtil.getColumnIndexOrThrow(cursor, "age");
            int indexOfAgeUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "ageUpdateTime");
            int indexOfTotalNum = CursorUtil.getColumnIndexOrThrow(cursor, "totalNum");
            int indexOfRelation = CursorUtil.getColumnIndexOrThrow(cursor, "relation");
            int indexOfHourDistribution = CursorUtil.getColumnIndexOrThrow(cursor, "hourDistribution");
            int indexOfCityDistribution = CursorUtil.getColumnIndexOrThrow(cursor, "cityDistribution");
            // Each row is mapped the same way as in getAll, including age being read with
            // getFloat.
            List<PersonDb> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                PersonDb item = new PersonDb();
                item.tagId = cursor.getString(indexOfTagId);
                item.gender = cursor.getString(indexOfGender);
                item.age = cursor.getFloat(indexOfAge);
                item.ageUpdateTime = cursor.getLong(indexOfAgeUpdateTime);
                item.totalNum = cursor.getInt(indexOfTotalNum);
                item.relation = cursor.getString(indexOfRelation);
                item.hourDistribution = cursor.getString(indexOfHourDistribution);
                item.cityDistribution = cursor.getString(indexOfCityDistribution);
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
