/*
 * Stores and reads photo-to-label links in the PhotoLabelConnect table through Room. The
 * constructor builds an insert adapter, a delete-by-_id adapter and two reusable delete
 * statements, all tied to the same RoomDatabase, so the public methods only bind arguments and run
 * them. Each write runs between beginTransaction and endTransaction, and setTransactionSuccessful
 * is reached only when the statement finishes, so a failure part way through a list rolls the
 * whole list back. The query binds a hash, copies each cursor row into a new PhotoLabelConnectDb
 * and frees the cursor and the query in finally.
 */
package com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao;

import android.database.Cursor;

import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.PhotoLabelConnectDb;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import unnamed.RoomSQLiteQuery;
import unnamed.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import unnamed.CursorUtil;
import androidx.room.RoomDatabase;

public final class PhotoLabelConnectDao_Impl implements PhotoLabelConnectDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPhotoLabelConnectDb;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPhotoLabelConnectDb;

  private final SharedSQLiteStatement __preparedStmtOfDeletePhotoLabelConnectByHash;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PhotoLabelConnectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // One statement is reused for every entity in a batch, and bind fills it in again for each
    // row.
    this.__insertionAdapterOfPhotoLabelConnectDb = new EntityInsertionAdapter<PhotoLabelConnectDb>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of an _id of 0, so an entity whose _id is still 0 gets
        // a key chosen by the database. With OR REPLACE, a row that conflicts with an existing one
        // overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `PhotoLabelConnect` (`_id`,`localId`,`hash`,`path`,`labelId`,`conf`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoLabelConnectDb value) {
        // Parameter indexes follow the column list in createQuery, with 1 as _id and 6 as conf, so
        // adding a column means changing both together.
        stmt.bindLong(1, value._id);
        // A null string goes through bindNull rather than bindString and is stored as SQL NULL.
        if (value.localId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.localId);
        }
        if (value.hash == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.hash);
        }
        if (value.path == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.path);
        }
        stmt.bindLong(5, value.labelId);
        stmt.bindDouble(6, value.conf);
      }
    };
    this.__deletionAdapterOfPhotoLabelConnectDb = new EntityDeletionOrUpdateAdapter<PhotoLabelConnectDb>(__db) {
      @Override
      public String createQuery() {
        // Only _id is bound, so the other fields of the entity passed in play no part in which row
        // is removed.
        return "DELETE FROM `PhotoLabelConnect` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoLabelConnectDb value) {
        stmt.bindLong(1, value._id);
      }
    };
    this.__preparedStmtOfDeletePhotoLabelConnectByHash = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PhotoLabelConnect WHERE hash = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PhotoLabelConnect";
        return _query;
      }
    };
  }

  @Override
  public void insertPhotoLabelConnect(List<PhotoLabelConnectDb> infos) {
    // The assertion stops the call before any work when it is made inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the insert once per element inside the one transaction. An empty list commits with no
      // rows written.
      __insertionAdapterOfPhotoLabelConnectDb.insert(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePhotoLabelConnect(List<PhotoLabelConnectDb> infos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each element by its _id. The row count from handleMultiple is dropped, and an _id
      // with no matching row is skipped.
      __deletionAdapterOfPhotoLabelConnectDb.handleMultiple(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePhotoLabelConnectByHash(String hash) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before binding and handed back in the finally below, so the
    // next call can reuse it even after an exception.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePhotoLabelConnectByHash.acquire();
    int _argIndex = 1;
    // A null hash binds NULL, and hash = NULL is never true in SQL, so the call then deletes
    // nothing.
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
      __preparedStmtOfDeletePhotoLabelConnectByHash.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // No parameters are bound, and the whole table is emptied by one statement inside a
    // transaction.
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
  public List<PhotoLabelConnectDb> queryPhotoLabel(String hash) {
    final String _sql = "SELECT * FROM PhotoLabelConnect WHERE hash = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.f(1, _sql);
    int _argIndex = 1;
    // As with the delete, a null hash matches no rows, so the result is an empty list rather than
    // the rows whose hash is NULL.
    if (hash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hash);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.queryCursor(__db, _statement);
    try {
      final int _cursorIndexOfId = CursorUtil.o(_cursor, "_id");
      final int _cursorIndexOfLocalId = CursorUtil.o(_cursor, "localId");
      final int _cursorIndexOfHash = CursorUtil.o(_cursor, "hash");
      final int _cursorIndexOfPath = CursorUtil.o(_cursor, "path");
      final int _cursorIndexOfLabelId = CursorUtil.o(_cursor, "labelId");
      final int _cursorIndexOfConf = CursorUtil.o(_cursor, "conf");
      // Presized to the cursor's row count. For a hash with no links the loop never runs and an
      // empty list is returned, never null.
      final List<PhotoLabelConnectDb> _result = new ArrayList<PhotoLabelConnectDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PhotoLabelConnectDb _item;
        _item = new PhotoLabelConnectDb();
        // Each row becomes a fresh object, filled through column indexes that are looked up once
        // before the loop.
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item.localId = _cursor.getString(_cursorIndexOfLocalId);
        _item.hash = _cursor.getString(_cursorIndexOfHash);
        _item.path = _cursor.getString(_cursorIndexOfPath);
        _item.labelId = _cursor.getInt(_cursorIndexOfLabelId);
        _item.conf = _cursor.getFloat(_cursorIndexOfConf);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
