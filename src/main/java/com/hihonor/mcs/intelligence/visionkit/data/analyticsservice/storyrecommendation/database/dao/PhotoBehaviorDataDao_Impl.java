/*
 * Writes rows of the PhotoBehaviorData table through a Room database and reads them back by the
 * hash column. The constructor builds four reusable pieces: an insert adapter that writes all
 * eleven columns with INSERT OR REPLACE, a delete adapter and a shared statement that both remove
 * rows by hash, and a shared statement that empties the table. Every write runs in one
 * transaction, so a failure rolls back the whole call. The single read binds the hash, maps the
 * first matching row into a new entity, and returns null when nothing matches.
 */
package com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao;

import android.database.Cursor;

import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.PhotoBehaviorDataDb;

import java.util.List;

import unnamed.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import unnamed.RoomSQLiteQuery;
import unnamed.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import unnamed.CursorUtil;
import androidx.room.RoomDatabase;

public final class PhotoBehaviorDataDao_Impl implements PhotoBehaviorDataDao {
    /**
     * Database that supplies the transactions, the cursor query and the compiled statements used
     * by every method; the adapters and shared statements below are all tied to it at
     * construction.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by insertPhotoBehaviorDataList for every entity in
     * the list.
     */
    private final EntityInsertionAdapter<PhotoBehaviorDataDb> __insertionAdapterOfPhotoBehaviorDataDb;

    private final EntityDeletionOrUpdateAdapter<PhotoBehaviorDataDb> __deletionAdapterOfPhotoBehaviorDataDb;

    /**
     * Handed out with acquire and taken back with release, so the hash has to be bound again on
     * each call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeletePhotoBehaviorDataByHash;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public PhotoBehaviorDataDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPhotoBehaviorDataDb = new EntityInsertionAdapter<PhotoBehaviorDataDb>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes with an existing one on a primary key or
                // unique column replaces the stored row instead of aborting the insert, so
                // re-inserting an entity with the same key overwrites its stored values.
                return "INSERT OR REPLACE INTO `PhotoBehaviorData` (`localId`,`hash`,`path`,`edit`,`share`,`expo`,`expoEffective`,`enlarge`,`lastExpo`,`isFav`,`beautyScore`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    PhotoBehaviorDataDb entity) {
                // Placeholders are 1-based and follow the column list in createQuery, so index 1
                // is localId and index 11 is beautyScore; a new column has to go into both at the
                // same position. Null strings are bound as SQL NULL rather than passed to
                // bindString.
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
                statement.bindLong(4, entity.edit);
                statement.bindLong(5, entity.share);
                statement.bindLong(6, entity.expo);
                statement.bindLong(7, entity.expoEffective);
                statement.bindLong(8, entity.enlarge);
                statement.bindLong(9, entity.lastExpo);
                // The boolean is stored as an integer: true becomes 1 and false becomes 0;
                // queryPhotoBehavior turns any nonzero value back into true.
                final int _tmp = entity.isFav ? 1 : 0;
                statement.bindLong(10, _tmp);
                // beautyScore is widened to double for binding; queryPhotoBehavior reads it back
                // with getFloat.
                statement.bindDouble(11, entity.beautyScore);
            }
        };
        this.__deletionAdapterOfPhotoBehaviorDataDb = new EntityDeletionOrUpdateAdapter<PhotoBehaviorDataDb>(__db) {
            @Override
            public String createQuery() {
                // Matches rows by hash only, so every other field of the entity passed in is
                // ignored when deleting.
                return "DELETE FROM `PhotoBehaviorData` WHERE `hash` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    PhotoBehaviorDataDb entity) {
                if (entity.hash == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.hash);
                }
            }
        };
        this.__preparedStmtOfDeletePhotoBehaviorDataByHash = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM PhotoBehaviorData WHERE hash = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM PhotoBehaviorData";
                return _query;
            }
        };
    }

    @Override
    public void insertPhotoBehaviorDataList(
            final List<PhotoBehaviorDataDb> photoBehaviorDataDbList) {
        // Checked before the transaction is opened. If the insert throws part way through the
        // list, setTransactionSuccessful is skipped and endTransaction rolls back the rows already
        // written in this call, so the list is stored all-or-nothing.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPhotoBehaviorDataDb.insert(photoBehaviorDataDbList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deletePhotoBehaviorDataByHash(final String hash) {
        __db.assertNotSuspendingTransaction();
        // The statement is bound before the transaction starts and is handed back in the finally
        // block after endTransaction, so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePhotoBehaviorDataByHash.acquire();
        int _argIndex = 1;
        // A null hash is bound as NULL. Because hash = NULL is never true in SQL, the delete then
        // removes no rows.
        if (hash == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, hash);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeletePhotoBehaviorDataByHash.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // No WHERE clause: every row of PhotoBehaviorData is removed in one statement.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public PhotoBehaviorDataDb queryPhotoBehavior(final String hash) {
        final String _sql = "SELECT * FROM PhotoBehaviorData WHERE hash = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.f(1, _sql);
        int _argIndex = 1;
        // The same NULL rule applies as in the delete: a null hash matches no row, so the method
        // returns null.
        if (hash == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, hash);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.E(__db, _statement);
        try {
            // Column positions are looked up by name once, before the row is read; if a column is
            // missing, getColumnIndexOrThrow throws rather than reading the wrong column.
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "edit");
            final int _cursorIndexOfShare = CursorUtil.getColumnIndexOrThrow(_cursor, "share");
            final int _cursorIndexOfExpo = CursorUtil.getColumnIndexOrThrow(_cursor, "expo");
            final int _cursorIndexOfExpoEffective = CursorUtil.getColumnIndexOrThrow(_cursor, "expoEffective");
            final int _cursorIndexOfEnlarge = CursorUtil.getColumnIndexOrThrow(_cursor, "enlarge");
            final int _cursorIndexOfLastExpo = CursorUtil.getColumnIndexOrThrow(_cursor, "lastExpo");
            final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
            final int _cursorIndexOfBeautyScore = CursorUtil.getColumnIndexOrThrow(_cursor, "beautyScore");
            final PhotoBehaviorDataDb _result;
            // Only the first matching row is read. If there is no match the result is null, so
            // callers must handle a missing record.
            if (_cursor.moveToFirst()) {
                _result = new PhotoBehaviorDataDb();
                _result.localId = _cursor.getString(_cursorIndexOfLocalId);
                _result.hash = _cursor.getString(_cursorIndexOfHash);
                _result.path = _cursor.getString(_cursorIndexOfPath);
                _result.edit = _cursor.getInt(_cursorIndexOfEdit);
                _result.share = _cursor.getInt(_cursorIndexOfShare);
                _result.expo = _cursor.getInt(_cursorIndexOfExpo);
                _result.expoEffective = _cursor.getInt(_cursorIndexOfExpoEffective);
                _result.enlarge = _cursor.getInt(_cursorIndexOfEnlarge);
                // lastExpo is read as a long, while the other counters are read as ints.
                _result.lastExpo = _cursor.getLong(_cursorIndexOfLastExpo);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFav);
                _result.isFav = _tmp != 0;
                _result.beautyScore = _cursor.getFloat(_cursorIndexOfBeautyScore);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deletePhotoBehaviorDataList(
            final List<PhotoBehaviorDataDb> photoBehaviorDataDbList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the hash delete once per entity inside this one transaction, so
            // either all the listed rows go or, on failure, none do.
            __deletionAdapterOfPhotoBehaviorDataDb.handleMultiple(photoBehaviorDataDbList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
