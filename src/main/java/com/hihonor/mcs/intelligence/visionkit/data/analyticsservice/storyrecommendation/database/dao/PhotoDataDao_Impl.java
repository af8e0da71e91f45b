/*
 * Writes and deletes rows of the PhotoData table through a Room database and reads them back by
 * hash or all at once. The constructor builds an INSERT OR REPLACE adapter that binds all
 * twenty-seven columns, a delete adapter that removes rows by hash, and a shared statement that
 * empties the table. Each write runs in one transaction, so a failure part way through a list
 * rolls the whole call back. queryPhoto and getAll map cursor rows to new entities with the same
 * column rules, turning the nullable flag columns into true, false or null.
 */
package com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao;

import android.database.Cursor;

import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.PhotoDataDb;

import java.util.ArrayList;
import java.util.List;

import unnamed.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import unnamed.RoomSQLiteQuery;
import unnamed.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import unnamed.CursorUtil;
import androidx.room.RoomDatabase;

public final class PhotoDataDao_Impl implements PhotoDataDao {
    /**
     * Database shared by every method for transactions, cursor queries and compiled statements;
     * the adapters and the statement below are tied to it at construction.
     */
    private final RoomDatabase __db;

    /**
     * Holds the compiled insert for PhotoData and reuses it for every entity in a list passed to
     * insertPhotoData.
     */
    private final EntityInsertionAdapter<PhotoDataDb> __insertionAdapterOfPhotoDataDb;

    /**
     * Used only by deletePhotoData, where it runs the delete by hash once per entity.
     */
    private final EntityDeletionOrUpdateAdapter<PhotoDataDb> __deletionAdapterOfPhotoDataDb;

    /**
     * Handed out with acquire and returned with release in deleteAll, so the compiled statement is
     * reused across calls.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public PhotoDataDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPhotoDataDb = new EntityInsertionAdapter<PhotoDataDb>(__db) {
            @Override
            public String createQuery() {
                // The twenty-seven placeholders line up one-to-one with the column list, and bind
                // below fills them in that order; adding or reordering a column means changing
                // both the list and every index in bind. OR REPLACE makes a row that clashes on a
                // primary key or unique column overwrite the stored one instead of failing.
                return "INSERT OR REPLACE INTO `PhotoData` (`localId`,`hash`,`path`,`userId`,`mimeType`,`dateTaken`,`isFront`,`locationKey`,`bucketDisplayName`,`holiday`,`beautyScore`,`lat`,`lon`,`city`,`country`,`isHome`,`isCompany`,`isHomeCity`,`aoiName`,`aoiId`,`aoiLevel1`,`aoiLevel2`,`aoiLevel3`,`width`,`height`,`vector`,`extra`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PhotoDataDb entity) {
                // Each string field is bound as SQL NULL when it is null, because bindString on
                // Android's SQLite statements rejects a null value.
                if (entity.localId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.localId);
                }
                if (entity.hash == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.hash);
                }
                if (entity.path == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.path);
                }
                if (entity.userId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.userId);
                }
                if (entity.mimeType == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.mimeType);
                }
                // dateTaken is bound with bindLong without a null check, like the other numeric
                // columns.
                statement.bindLong(6, entity.dateTaken);
                // isFront is a nullable Boolean kept in three states: null is bound as NULL, true
                // as 1 and false as 0, so an unknown value stays distinct from false in the table.
                final Integer _tmp;
                if (entity.isFront == null) {
                    _tmp = null;
                } else {
                    _tmp = entity.isFront ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp);
                }
                // locationKey goes in as a long and holiday as a long from an int-read column;
                // neither has a NULL branch.
                statement.bindLong(8, entity.locationKey);
                if (entity.bucketDisplayName == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.bucketDisplayName);
                }
                statement.bindLong(10, entity.holiday);
                // beautyScore, lat and lon are bound as doubles, at indices 11 to 13.
                statement.bindDouble(11, entity.beautyScore);
                statement.bindDouble(12, entity.lat);
                statement.bindDouble(13, entity.lon);
                if (entity.city == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.city);
                }
                if (entity.country == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.country);
                }
                // Uses the same three-state encoding as isFront, repeated for isHome, isCompany
                // and isHomeCity at indices 16, 17 and 18.
                final Integer _tmp_1;
                if (entity.isHome == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = entity.isHome ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, _tmp_1);
                }
                final Integer _tmp_2;
                if (entity.isCompany == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = entity.isCompany ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, _tmp_2);
                }
                final Integer _tmp_3;
                if (entity.isHomeCity == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = entity.isHomeCity ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, _tmp_3);
                }
                if (entity.aoiName == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.aoiName);
                }
                // The four aoi number columns and width and height go in at indices 20 through 25
                // through bindLong; both reads map them back with getInt.
                statement.bindLong(20, entity.aoiId);
                statement.bindLong(21, entity.aoiLevel1);
                statement.bindLong(22, entity.aoiLevel2);
                statement.bindLong(23, entity.aoiLevel3);
                statement.bindLong(24, entity.width);
                statement.bindLong(25, entity.height);
                // vector and extra are written as plain strings; this class stores and returns
                // them unchanged, without parsing.
                if (entity.vector == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.vector);
                }
                if (entity.extra == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.extra);
                }
            }
        };
        this.__deletionAdapterOfPhotoDataDb = new EntityDeletionOrUpdateAdapter<PhotoDataDb>(__db) {
            @Override
            public String createQuery() {
                // Matches on hash only, so the other fields of each entity passed to
                // deletePhotoData are ignored.
                return "DELETE FROM `PhotoData` WHERE `hash` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PhotoDataDb entity) {
                if (entity.hash == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.hash);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: this removes every row in PhotoData.
                final String _query = "DELETE FROM PhotoData";
                return _query;
            }
        };
    }

    @Override
    public void insertPhotoData(final List<PhotoDataDb> photoDataDbList) {
        // Checked before the transaction opens. If the insert throws part way through the list,
        // setTransactionSuccessful is skipped and endTransaction rolls back the rows already
        // written, so the list is stored all-or-nothing.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPhotoDataDb.insert(photoDataDbList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deletePhotoData(final List<PhotoDataDb> photoDataDbList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple executes the hash delete once per entity. All those deletes share
            // this transaction and are undone together on failure.
            __deletionAdapterOfPhotoDataDb.handleMultiple(photoDataDbList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and returned in the finally
        // block after endTransaction, so it goes back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public PhotoDataDb queryPhoto(final String hash) {
        final String _sql = "SELECT * FROM PhotoData WHERE hash = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.f(1, _sql);
        int _argIndex = 1;
        // A null hash is bound as NULL. Because hash = NULL is never true in SQL, the query then
        // finds no row and the method returns null.
        if (hash == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, hash);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.E(__db, _statement);
        try {
            // Each column position is resolved by name once, before any row is read;
            // getColumnIndexOrThrow throws if the result lacks a column, rather than reading the
            // wrong one.
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
            final int _cursorIndexOfDateTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTaken");
            final int _cursorIndexOfIsFront = CursorUtil.getColumnIndexOrThrow(_cursor, "isFront");
            final int _cursorIndexOfLocationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "locationKey");
            final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucketDisplayName");
            final int _cursorIndexOfHoliday = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday");
            final int _cursorIndexOfBeautyScore = CursorUtil.getColumnIndexOrThrow(_cursor, "beautyScore");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfIsHome = CursorUtil.getColumnIndexOrThrow(_cursor, "isHome");
            final int _cursorIndexOfIsCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompany");
            final int _cursorIndexOfIsHomeCity = CursorUtil.getColumnIndexOrThrow(_cursor, "isHomeCity");
            final int _cursorIndexOfAoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "aoiName");
            final int _cursorIndexOfAoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "aoiId");
            final int _cursorIndexOfAoiLevel1 = CursorUtil.getColumnIndexOrThrow(_cursor, "aoiLevel1");
            final int _cursorIndexOfAoiLevel2 = CursorUtil.getColumnIndexOrThrow(_cursor, "aoiLevel2");
            final int _cursorIndexOfAoiLevel3 = CursorUtil.getColumnIndexOrThrow(_cursor, "aoiLevel3");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfVector = CursorUtil.getColumnIndexOrThrow(_cursor, "vector");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            final PhotoDataDb _result;
            // Only the first row the cursor returns is mapped, even if several share the hash.
            // With no match the result is null, so callers must check it.
            if (_cursor.moveToFirst()) {
                _result = new PhotoDataDb();
                _result.localId = _cursor.getString(_cursorIndexOfLocalId);
                _result.hash = _cursor.getString(_cursorIndexOfHash);
                _result.path = _cursor.getString(_cursorIndexOfPath);
                _result.userId = _cursor.getString(_cursorIndexOfUserId);
                _result.mimeType = _cursor.getString(_cursorIndexOfMimeType);
                // dateTaken and locationKey are read as longs; the remaining whole-number columns
                // are read as ints.
                _result.dateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
                // The flag columns check isNull before getInt, so a stored NULL comes back as null
                // instead of being read as a number. A stored 0 gives false, and any other value,
                // such as 1, gives true.
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsFront)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfIsFront);
                }
                _result.isFront = _tmp == null ? null : _tmp != 0;
                _result.locationKey = _cursor.getLong(_cursorIndexOfLocationKey);
                _result.bucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
                _result.holiday = _cursor.getInt(_cursorIndexOfHoliday);
                _result.beautyScore = _cursor.getFloat(_cursorIndexOfBeautyScore);
                _result.lat = _cursor.getFloat(_cursorIndexOfLat);
                _result.lon = _cursor.getFloat(_cursorIndexOfLon);
                _result.city = _cursor.getString(_cursorIndexOfCity);
                _result.country = _cursor.getString(_cursorIndexOfCountry);
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsHome)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsHome);
                }
                // isHome, isCompany and isHomeCity follow the isFront pattern, so each round-trips
                // null, true and false exactly as insertPhotoData wrote them.
                _result.isHome = _tmp_1 == null ? null : _tmp_1 != 0;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfIsCompany)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompany);
                }
                _result.isCompany = _tmp_2 == null ? null : _tmp_2 != 0;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfIsHomeCity)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsHomeCity);
                }
                _result.isHomeCity = _tmp_3 == null ? null : _tmp_3 != 0;
                _result.aoiName = _cursor.getString(_cursorIndexOfAoiName);
                _result.aoiId = _cursor.getInt(_cursorIndexOfAoiId);
                _result.aoiLevel1 = _cursor.getInt(_cursorIndexOfAoiLevel1);
                _result.aoiLevel2 = _cursor.getInt(_cursorIndexOfAoiLevel2);
                _result.aoiLevel3 = _cursor.getInt(_cursorIndexOfAoiLevel3);
                _result.width = _cursor.getInt(_cursorIndexOfWidth);
                _result.height = _cursor.getInt(_cursorIndexOfHeight);
                _result.vector = _cursor.getString(_cursorIndexOfVector);
                _result.extra = _cursor.getString(_cursorIndexOfExtra);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even when mapping a column throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<PhotoDataDb> getAll() {
        final String _sql = "SELECT * FROM PhotoData";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.f(0, _sql);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.E(__db, _statement);
        try {
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
            final int _cursorIndexOfDateTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTaken");
            final int _cursorIndexOfIsFront = CursorUtil.getColumnIndexOrThrow(_cursor, "isFront");
            final int _cursorIndexOfLocationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "locationKey");
            final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucketDisplayName");
            final int _cursorIndexOfHoliday = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday");
            final int _cursorIndexOfBeautyScore = CursorUtil.getColumnIndexOrThrow(_cursor, "beautyScore");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfIsHome = CursorUtil.getColumnIndexOrThrow(_cursor, "isHome");
            final int _cursorIndexOfIsCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompany");
            final int _cursorIndexOfIsHomeCity = CursorUtil.getColumnIndexOrThrow(_cursor, "isHomeCity");
            final int _cursorIndexOfAoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "aoiName");
            final int _cursorIndexOfAoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "aoiId");
            final int _cursorIndexOfAoiLevel1 = CursorUtil.getColumnIndexOrThrow(_cursor, "aoiLevel1");
            final int _cursorIndexOfAoiLevel2 = CursorUtil.getColumnIndexOrThrow(_cursor, "aoiLevel2");
            final int _cursorIndexOfAoiLevel3 = CursorUtil.getColumnIndexOrThrow(_cursor, "aoiLevel3");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfVector = CursorUtil.getColumnIndexOrThrow(_cursor, "vector");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            // The list is presized to the row count; an empty table yields an empty list, never
            // null.
            final List<PhotoDataDb> _result = new ArrayList<PhotoDataDb>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one and
            // the loop ends after the last row. Each row becomes a new entity appended in cursor
            // order; there is no ORDER BY, so that order is not fixed.
            while (_cursor.moveToNext()) {
                final PhotoDataDb _item;
                _item = new PhotoDataDb();
                _item.localId = _cursor.getString(_cursorIndexOfLocalId);
                _item.hash = _cursor.getString(_cursorIndexOfHash);
                _item.path = _cursor.getString(_cursorIndexOfPath);
                _item.userId = _cursor.getString(_cursorIndexOfUserId);
                _item.mimeType = _cursor.getString(_cursorIndexOfMimeType);
                _item.dateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
                final Integer _tmp;
                // Uses the same null-preserving read as queryPhoto: NULL becomes null, 0 becomes
                // false and anything else becomes true.
                if (_cursor.isNull(_cursorIndexOfIsFront)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfIsFront);
                }
                _item.isFront = _tmp == null ? null : _tmp != 0;
                _item.locationKey = _cursor.getLong(_cursorIndexOfLocationKey);
                _item.bucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
                _item.holiday = _cursor.getInt(_cursorIndexOfHoliday);
                _item.beautyScore = _cursor.getFloat(_cursorIndexOfBeautyScore);
                // lat and lon come back through getFloat, the same way queryPhoto reads them.
                _item.lat = _cursor.getFloat(_cursorIndexOfLat);
                _item.lon = _cursor.getFloat(_cursorIndexOfLon);
                _item.city = _cursor.getString(_cursorIndexOfCity);
                _item.country = _cursor.getString(_cursorIndexOfCountry);
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsHome)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsHome);
                }
                _item.isHome = _tmp_1 == null ? null : _tmp_1 != 0;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfIsCompany)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompany);
                }
                _item.isCompany = _tmp_2 == null ? null : _tmp_2 != 0;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfIsHomeCity)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsHomeCity);
                }
                _item.isHomeCity = _tmp_3 == null ? null : _tmp_3 != 0;
                _item.aoiName = _cursor.getString(_cursorIndexOfAoiName);
                _item.aoiId = _cursor.getInt(_cursorIndexOfAoiId);
                _item.aoiLevel1 = _cursor.getInt(_cursorIndexOfAoiLevel1);
                _item.aoiLevel2 = _cursor.getInt(_cursorIndexOfAoiLevel2);
                _item.aoiLevel3 = _cursor.getInt(_cursorIndexOfAoiLevel3);
                _item.width = _cursor.getInt(_cursorIndexOfWidth);
                _item.height = _cursor.getInt(_cursorIndexOfHeight);
                // vector and extra are returned as the stored strings, with no parsing.
                _item.vector = _cursor.getString(_cursorIndexOfVector);
                _item.extra = _cursor.getString(_cursorIndexOfExtra);
                _result.add(_item);
            }
            return _result;
        } finally {
            // A full-table cursor is closed and the query released here even if a column read
            // throws part way through the loop.
            _cursor.close();
            _statement.release();
        }
    }
}
