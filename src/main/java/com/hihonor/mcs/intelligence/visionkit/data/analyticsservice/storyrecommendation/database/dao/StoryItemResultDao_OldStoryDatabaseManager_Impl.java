/*
 * Persists StoryItemResultDb rows in the StoryItemResult table through Room and reads them back.
 * The constructor builds an insert-or-replace adapter, a delete-by-_id adapter and three reusable
 * statements: one expires old rows, one changes a row's isRecommendation value and one deletes a
 * row by _id. Writes bind their arguments and run inside a transaction that is marked successful
 * only after the statement returns, then hand the shared statement back in finally. The update and
 * the two statement-based deletes return the number of rows changed. The two reads copy every
 * column of each cursor row into a new StoryItemResultDb.
 */
package com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao;

import android.database.Cursor;

import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.StoryItemResultDb;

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

public final class StoryItemResultDao_OldStoryDatabaseManager_Impl implements StoryItemResultDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfStoryItemResultDb;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfStoryItemResultDb;

  private final SharedSQLiteStatement __preparedStmtOfDeleteInvalidData;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStoryItemResult;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDataWithId;

  public StoryItemResultDao_OldStoryDatabaseManager_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStoryItemResultDb = new EntityInsertionAdapter<StoryItemResultDb>(__db) {
      @Override
      public String createQuery() {
        // Thirteen columns match thirteen placeholders. nullif turns an _id of 0 into NULL so the
        // database picks the key, and OR REPLACE lets a conflicting row be overwritten.
        return "INSERT OR REPLACE INTO `StoryItemResult` (`_id`,`resultId`,`storyType`,`photoId`,`photoPath`,`title`,`coverId`,`coverPath`,`isRecommendation`,`storageTime`,`localeCountry`,`localeLanguage`,`titleVariable`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoryItemResultDb value) {
        // Indexes must stay in step with the column list above: 1 is _id, 10 is storageTime and 13
        // is titleVariable.
        stmt.bindLong(1, value._id);
        if (value.resultId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.resultId);
        }
        if (value.storyType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.storyType);
        }
        if (value.photoId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.photoId);
        }
        if (value.photoPath == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.photoPath);
        }
        if (value.title == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.title);
        }
        if (value.coverId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.coverId);
        }
        if (value.coverPath == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.coverPath);
        }
        // isRecommendation is text. deleteInvalidData, queryNonRecommendResult and
        // updateStoryItemResult compare or set it with a bound string, so writers and filters must
        // use the same text.
        if (value.isRecommendation == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.isRecommendation);
        }
        // storageTime is a primitive long and is always bound. deleteInvalidData compares it with
        // the caller's timestamp.
        stmt.bindLong(10, value.storageTime);
        if (value.localeCountry == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.localeCountry);
        }
        if (value.localeLanguage == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.localeLanguage);
        }
        if (value.titleVariable == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.titleVariable);
        }
      }
    };
    this.__deletionAdapterOfStoryItemResultDb = new EntityDeletionOrUpdateAdapter<StoryItemResultDb>(__db) {
      @Override
      public String createQuery() {
        // Only _id decides which row goes, and the other fields of the passed entity are ignored.
        return "DELETE FROM `StoryItemResult` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoryItemResultDb value) {
        stmt.bindLong(1, value._id);
      }
    };
    this.__preparedStmtOfDeleteInvalidData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold. For example, with arguments 1000 and "n", a row stored at 999
        // with isRecommendation "n" is deleted. A row stored at 1000 is kept because the
        // comparison is strict, and so is a row at 999 with any other value.
        final String _query = "delete from StoryItemResult where storageTime < ? and isRecommendation = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStoryItemResult = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update StoryItemResult set isRecommendation = ? where _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDataWithId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from StoryItemResult where _id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertStoryItemResult(List<StoryItemResultDb> itemResultDbs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list overload puts one transaction around the whole batch, so a failure on any element
      // leaves none of them written.
      __insertionAdapterOfStoryItemResultDb.insert(itemResultDbs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertStoryItemResult(StoryItemResultDb itemResultDb) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The single-entity overload follows the same insert-or-replace rule and opens its own
      // transaction.
      __insertionAdapterOfStoryItemResultDb.insert(itemResultDb);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteStoryItemResult(List<StoryItemResultDb> itemResultDbs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is deleted by its _id. The summed count from handleMultiple is not returned.
      __deletionAdapterOfStoryItemResultDb.handleMultiple(itemResultDbs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteInvalidData(final long currentTimeStamp, final String nonRecommendationId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in finally after endTransaction, so it
    // is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInvalidData.acquire();
    int _argIndex = 1;
    // Parameter 1 is the storageTime cut-off and parameter 2 is the isRecommendation value to
    // match.
    _stmt.bindLong(_argIndex, currentTimeStamp);
    _argIndex = 2;
    // A null value binds NULL, and isRecommendation = NULL never holds in SQL, so the call then
    // deletes nothing and returns 0.
    if (nonRecommendationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nonRecommendationId);
    }
    __db.beginTransaction();
    try {
      // The count is captured before the success mark so it can be returned once the transaction
      // has ended.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteInvalidData.release(_stmt);
    }
  }

  @Override
  public List<StoryItemResultDb> queryNonRecommendResult(String nonRecommendationId) {
    final String _sql = "select * from StoryItemResult where isRecommendation = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.f(1, _sql);
    int _argIndex = 1;
    // A null argument matches no rows and yields an empty list, not the rows whose
    // isRecommendation is NULL.
    if (nonRecommendationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nonRecommendationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.queryCursor(__db, _statement);
    try {
      final int _cursorIndexOfId = CursorUtil.o(_cursor, "_id");
      final int _cursorIndexOfResultId = CursorUtil.o(_cursor, "resultId");
      final int _cursorIndexOfStoryType = CursorUtil.o(_cursor, "storyType");
      final int _cursorIndexOfPhotoId = CursorUtil.o(_cursor, "photoId");
      final int _cursorIndexOfPhotoPath = CursorUtil.o(_cursor, "photoPath");
      final int _cursorIndexOfTitle = CursorUtil.o(_cursor, "title");
      final int _cursorIndexOfCoverId = CursorUtil.o(_cursor, "coverId");
      final int _cursorIndexOfCoverPath = CursorUtil.o(_cursor, "coverPath");
      final int _cursorIndexOfIsRecommendation = CursorUtil.o(_cursor, "isRecommendation");
      final int _cursorIndexOfStorageTime = CursorUtil.o(_cursor, "storageTime");
      final int _cursorIndexOfLocaleCountry = CursorUtil.o(_cursor, "localeCountry");
      final int _cursorIndexOfLocaleLanguage = CursorUtil.o(_cursor, "localeLanguage");
      final int _cursorIndexOfTitleVariable = CursorUtil.o(_cursor, "titleVariable");
      // Presized from the row count. A query with no matches still returns an empty list.
      final List<StoryItemResultDb> _result = new ArrayList<StoryItemResultDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StoryItemResultDb _item;
        _item = new StoryItemResultDb();
        // Each row becomes a new object, filled field by field in the same order the insert binds
        // them.
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item.resultId = _cursor.getString(_cursorIndexOfResultId);
        _item.storyType = _cursor.getString(_cursorIndexOfStoryType);
        _item.photoId = _cursor.getString(_cursorIndexOfPhotoId);
        _item.photoPath = _cursor.getString(_cursorIndexOfPhotoPath);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.coverId = _cursor.getString(_cursorIndexOfCoverId);
        _item.coverPath = _cursor.getString(_cursorIndexOfCoverPath);
        _item.isRecommendation = _cursor.getString(_cursorIndexOfIsRecommendation);
        _item.storageTime = _cursor.getLong(_cursorIndexOfStorageTime);
        _item.localeCountry = _cursor.getString(_cursorIndexOfLocaleCountry);
        _item.localeLanguage = _cursor.getString(_cursorIndexOfLocaleLanguage);
        _item.titleVariable = _cursor.getString(_cursorIndexOfTitleVariable);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if a row fails to read.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StoryItemResultDb> queryAllData() {
    // There is no filter and no ORDER BY, so every row is returned in whatever order the database
    // yields.
    final String _sql = "select * from StoryItemResult";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.f(0, _sql);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.queryCursor(__db, _statement);
    try {
      final int _cursorIndexOfId = CursorUtil.o(_cursor, "_id");
      final int _cursorIndexOfResultId = CursorUtil.o(_cursor, "resultId");
      final int _cursorIndexOfStoryType = CursorUtil.o(_cursor, "storyType");
      final int _cursorIndexOfPhotoId = CursorUtil.o(_cursor, "photoId");
      final int _cursorIndexOfPhotoPath = CursorUtil.o(_cursor, "photoPath");
      final int _cursorIndexOfTitle = CursorUtil.o(_cursor, "title");
      final int _cursorIndexOfCoverId = CursorUtil.o(_cursor, "coverId");
      final int _cursorIndexOfCoverPath = CursorUtil.o(_cursor, "coverPath");
      final int _cursorIndexOfIsRecommendation = CursorUtil.o(_cursor, "isRecommendation");
      final int _cursorIndexOfStorageTime = CursorUtil.o(_cursor, "storageTime");
      final int _cursorIndexOfLocaleCountry = CursorUtil.o(_cursor, "localeCountry");
      final int _cursorIndexOfLocaleLanguage = CursorUtil.o(_cursor, "localeLanguage");
      final int _cursorIndexOfTitleVariable = CursorUtil.o(_cursor, "titleVariable");
      // The row mapping is the same as in queryNonRecommendResult, so a change to the table's
      // columns has to be made in both loops.
      final List<StoryItemResultDb> _result = new ArrayList<StoryItemResultDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StoryItemResultDb _item;
        _item = new StoryItemResultDb();
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item.resultId = _cursor.getString(_cursorIndexOfResultId);
        _item.storyType = _cursor.getString(_cursorIndexOfStoryType);
        _item.photoId = _cursor.getString(_cursorIndexOfPhotoId);
        _item.photoPath = _cursor.getString(_cursorIndexOfPhotoPath);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.coverId = _cursor.getString(_cursorIndexOfCoverId);
        _item.coverPath = _cursor.getString(_cursorIndexOfCoverPath);
        _item.isRecommendation = _cursor.getString(_cursorIndexOfIsRecommendation);
        _item.storageTime = _cursor.getLong(_cursorIndexOfStorageTime);
        _item.localeCountry = _cursor.getString(_cursorIndexOfLocaleCountry);
        _item.localeLanguage = _cursor.getString(_cursorIndexOfLocaleLanguage);
        _item.titleVariable = _cursor.getString(_cursorIndexOfTitleVariable);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int updateStoryItemResult(String isRecommendation, int _id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStoryItemResult.acquire();
    int _argIndex = 1;
    // A null isRecommendation is written as SQL NULL. Such a row then matches neither
    // queryNonRecommendResult nor deleteInvalidData, since both filter with '='.
    if (isRecommendation == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, isRecommendation);
    }
    _argIndex = 2;
    // Parameter 2 picks the row by _id. An _id with no row leaves the table unchanged and the
    // method returns 0.
    _stmt.bindLong(_argIndex, _id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStoryItemResult.release(_stmt);
    }
  }

  @Override
  public int deleteDataWithId(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDataWithId.acquire();
    int _argIndex = 1;
    // Returns the number of rows removed, which is 0 when no row has this id.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDataWithId.release(_stmt);
    }
  }
}
