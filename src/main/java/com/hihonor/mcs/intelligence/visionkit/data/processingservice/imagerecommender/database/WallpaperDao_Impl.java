/*
 * Implements WallpaperDao as SQL over the WallPaper table of a RoomDatabase, mapping each row to
 * and from a WallpaperTableData that carries 32 columns. The constructor builds four reusable
 * statement holders once: an INSERT OR REPLACE row writer, an entity writer that deletes by hash,
 * and two fixed DELETE statements that the write methods share. Every write runs inside a
 * beginTransaction, setTransactionSuccessful, endTransaction bracket, so a write that throws
 * before being marked successful is rolled back. Row reads send a bound query through
 * AppUtils.queryCursor, resolve each column position by name, and copy every column into a fresh
 * WallpaperTableData, turning stored integer flags back into booleans. Besides whole-table reads
 * and counts, two filters select rows by their checksums, their analysis flags and their engine
 * version.
 */
package com.hihonor.mcs.intelligence.visionkit.data.processingservice.imagerecommender.database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.EntityBatchHandler;
import unnamed.EntityInsertionHandler;
import androidx.room.RoomDatabase;
import unnamed.RoomSQLiteQuery;
import unnamed.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import unnamed.CursorUtil;

/**
 * Declared final, and each field is final and set once in the constructor, so the only state an
 * instance holds is the database handle and the four statement holders built against it.
 */
public final class WallpaperDao_Impl implements WallpaperDao {
  /**
   * The single database handle. Every method asserts against it, opens its transactions on it, and
   * runs its cursor queries through it, and each statement holder below is created against this
   * same instance.
   */
  private final RoomDatabase db;

  /**
   * Reusable row writer used by both insert methods. It binds all 32 columns in the order the
   * INSERT lists them, so the SQL text and the bind positions must change together.
   */
  private final EntityInsertionHandler __insertionAdapterOfWallpaperTableData;

  /**
   * Reusable entity writer that deletes rows whose hash equals the hash of the entity passed in.
   * It reads no other field of the entity.
   */
  private final EntityBatchHandler __deletionAdapterOfWallpaperTableData;

  /**
   * Shared one-parameter DELETE by hash. deleteWallpaperDataByHash acquires it, binds its value
   * and releases it on each call, so the parameter has to be bound again after every acquire.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteWallpaperDataByHash;

  /**
   * Shared DELETE with no parameters that empties the table. deleteAll acquires and releases it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds the four statement holders once, each one capturing __db. Their SQL comes from
   * createQuery overrides, so renaming or adding a column means editing the SQL text here, the
   * bind positions below, and the column lookups in every reader.
   */
  public WallpaperDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // Row writer. The 32 placeholders in createQuery and the bind indices 1 to 32 below must stay
    // aligned with the column list. Shifting one column moves every later value into the wrong
    // column.
    this.__insertionAdapterOfWallpaperTableData = new EntityInsertionHandler(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when the new row clashes with an existing row on a unique or
        // primary-key constraint, SQLite deletes the old row and inserts the new one. Re-inserting
        // an entity therefore overwrites it instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `WallPaper` (`mLibraryId`,`localId`,`hash`,`path`,`width`,`height`,`clarity`,`aestheticScore`,`categoryIds`,`subLabelIds`,`transformation`,`isFiltered`,`isAnalysisComplete`,`analysisTimeStamp`,`engineVersion`,`filterConfigCheckSum`,`compConfigCheckSum`,`dofCompResultInFoldState`,`dofCompLabelInFoldState`,`dofCompClipVtrInFoldState`,`dofCompResultInUnFoldState`,`dofCompLabelInUnFoldState`,`dofCompClipVtrInUnFoldState`,`nDofCompResultInFoldState`,`nDofCompLabelInFoldState`,`nDofCompClipVtrInFoldState`,`nDofCompResultInUnFoldState`,`nDofCompLabelInUnFoldState`,`nDofCompClipVtrInUnFoldState`,`reserve1`,`reserve2`,`reserve3`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Untyped entry point. It casts and delegates to the typed overload, so any value that is
      // not a WallpaperTableData fails with ClassCastException before anything is bound.
      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (WallpaperTableData) value);
      }

      // Binds one entity field per placeholder. Each nullable String field is checked first and
      // bound with bindNull when it is null, so the column receives SQL NULL, while primitive
      // fields are bound directly because they cannot be null.
      public void bind(SupportSQLiteStatement stmt, WallpaperTableData value) {
        // Position 1 is mLibraryId. Integer fields go through bindLong, and an int widens to long
        // without loss.
        stmt.bindLong(1, value.mLibraryId);
        // localId, hash and path fill positions 2 to 4. hash is also the key that both delete
        // paths and queryWallPaperData match on.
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
        // width and height are bound as integers at positions 5 and 6. They are read back with
        // getInt.
        stmt.bindLong(5, value.width);
        stmt.bindLong(6, value.height);
        // clarity and aestheticScore are bound as doubles at 7 and 8 but read back with getFloat.
        // A float widens to double exactly, so for example 0.75f is stored as 0.75 and reads back
        // as 0.75f.
        stmt.bindDouble(7, value.clarity);
        stmt.bindDouble(8, value.aestheticScore);
        // categoryIds and subLabelIds at 9 and 10 are stored as opaque strings. No query here
        // filters on them.
        if (value.categoryIds == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.categoryIds);
        }
        if (value.subLabelIds == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.subLabelIds);
        }
        // transformation at position 11 is a plain integer, stored and read back unchanged.
        stmt.bindLong(11, value.transformation);
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. The
        // readers treat any nonzero value as true.
        _tmp = value.isFiltered ? 1 : 0;
        stmt.bindLong(12, _tmp);
        final int _tmp_1;
        // isAnalysisComplete uses the same 1 or 0 encoding at position 13. queryCandidateList
        // tests this column for = 1, so a row written any other way would not be chosen as a
        // candidate.
        _tmp_1 = value.isAnalysisComplete ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        // analysisTimeStamp is a long and keeps its full 64-bit range. Reads use getLong so
        // nothing is truncated.
        stmt.bindLong(14, value.analysisTimeStamp);
        // engineVersion at 15 is an int. The analysis queries compare it numerically and treat 0
        // specially.
        stmt.bindLong(15, value.engineVersion);
        // The two checksums at 16 and 17 drive both filter queries. A NULL in either one keeps the
        // row out of queryCandidateList.
        if (value.filterConfigCheckSum == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.filterConfigCheckSum);
        }
        if (value.compConfigCheckSum == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.compConfigCheckSum);
        }
        // Positions 18 to 29 hold twelve nullable strings. The dof group comes first and the nDof
        // group second, and within each group come Result, Label and ClipVtr for InFoldState,
        // followed by the same three for InUnFoldState.
        if (value.dofCompResultInFoldState == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.dofCompResultInFoldState);
        }
        if (value.dofCompLabelInFoldState == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.dofCompLabelInFoldState);
        }
        if (value.dofCompClipVtrInFoldState == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.dofCompClipVtrInFoldState);
        }
        if (value.dofCompResultInUnFoldState == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.dofCompResultInUnFoldState);
        }
        if (value.dofCompLabelInUnFoldState == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.dofCompLabelInUnFoldState);
        }
        if (value.dofCompClipVtrInUnFoldState == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.dofCompClipVtrInUnFoldState);
        }
        // Position 24 starts the nDof group, in the same Result, Label, ClipVtr order as the dof
        // group. The fold columns come first, at 24 to 26, then the unfold columns at 27 to 29.
        if (value.nDofCompResultInFoldState == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.nDofCompResultInFoldState);
        }
        if (value.nDofCompLabelInFoldState == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.nDofCompLabelInFoldState);
        }
        if (value.nDofCompClipVtrInFoldState == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.nDofCompClipVtrInFoldState);
        }
        if (value.nDofCompResultInUnFoldState == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.nDofCompResultInUnFoldState);
        }
        if (value.nDofCompLabelInUnFoldState == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.nDofCompLabelInUnFoldState);
        }
        if (value.nDofCompClipVtrInUnFoldState == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.nDofCompClipVtrInUnFoldState);
        }
        // reserve1 to reserve3 take the last three positions, 30 to 32, which brings the total to
        // exactly the 32 placeholders in the INSERT.
        if (value.reserve1 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.reserve1);
        }
        if (value.reserve2 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.reserve2);
        }
        if (value.reserve3 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.reserve3);
        }
      }
    };
    // Entity delete writer. It binds only the entity's hash, so every row carrying that hash is
    // removed, whatever the other fields of the passed object hold.
    this.__deletionAdapterOfWallpaperTableData = new EntityBatchHandler(__db) {
      @Override
      public String createQuery() {
        // Written with backquoted identifiers. It matches the same rows as the unquoted statement
        // that deleteWallpaperDataByHash uses.
        return "DELETE FROM `WallPaper` WHERE `hash` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        // Casts like the row writer does, so a value of the wrong type fails before anything is
        // bound.
        bind(stmt, (WallpaperTableData) value);
      }

      // Binds one value. A null hash is bound as NULL, and `hash` = NULL is never true in SQL, so
      // such an entity deletes nothing.
      public void bind(SupportSQLiteStatement stmt, WallpaperTableData value) {
        if (value.hash == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.hash);
        }
      }
    };
    // Statement holder for deleteWallpaperDataByHash. The caller binds the single hash parameter
    // after each acquire.
    this.__preparedStmtOfDeleteWallpaperDataByHash = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Its single placeholder is the hash. This statement and the entity writer delete exactly
        // the same rows for the same hash value.
        final String _query = "DELETE FROM WallPaper WHERE hash = ?";
        return _query;
      }
    };
    // Statement holder that removes every row. It has no parameters, so nothing needs binding
    // between uses.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches table names without regard to case, so Wallpaper here names the same
        // table as WallPaper in the other statements.
        final String _query = "DELETE FROM Wallpaper";
        return _query;
      }
    };
  }

  /**
   * Deletes every row in one transaction. The statement is acquired before the transaction opens
   * and is returned only after endTransaction, so it stays held for the whole time it is in use.
   */
  @Override
  public void deleteAll() {
    // The assertion comes before any acquire, so if it throws there is nothing to release.
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
    this.db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but this method discards that
      // count and returns void.
      _stmt.executeUpdateDelete();
      // Reached only when the delete did not throw. Without this mark, endTransaction rolls the
      // delete back.
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      // Runs on success and on failure, after the transaction has ended, so the shared statement
      // can be acquired again by the next deleteAll.
      this.__preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Deletes the rows whose hash matches the entity's hash, inside a transaction of its own. For
   * example, an entity with hash "h1" removes every row with hash "h1", and an entity with a null
   * hash removes none.
   */
  @Override
  public void deleteWallpaperData(WallpaperTableData wallpaperData) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // The entity writer binds the hash and runs its DELETE. If it throws, the success mark is
      // skipped and the finally block rolls the transaction back.
      this.__deletionAdapterOfWallpaperTableData.handle(wallpaperData);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  /**
   * Has the same effect as deleteWallpaperData, but takes the hash value directly instead of
   * reading it from an entity.
   */
  @Override
  public void deleteWallpaperDataByHash(String hash) {
    this.db.assertNotSuspendingTransaction();
    // Acquired and bound before the transaction opens. The finally block below is what returns the
    // statement to the holder.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteWallpaperDataByHash.acquire();
    // A null argument is bound as NULL. hash = NULL matches no row, so the call commits an empty
    // delete.
    if (hash == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, hash);
    }
    this.db.beginTransaction();
    try {
      // If this throws, control goes to the finally block with no success mark, and the
      // transaction is rolled back.
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      // Released after the transaction ends, and also when the delete fails, so the holder never
      // keeps a statement that is still bound.
      this.__preparedStmtOfDeleteWallpaperDataByHash.release(_stmt);
    }
  }

  /**
   * Deletes the rows matching each entity's hash within a single transaction. If any one delete
   * throws, endTransaction runs without the success mark and none of the list's deletes are kept.
   */
  @Override
  public void deleteWallpaperDataList(List<WallpaperTableData> wallpaperDataList) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // Each entity is bound and executed through the same entity writer used by
      // deleteWallpaperData, all inside this one transaction.
      this.__deletionAdapterOfWallpaperTableData.handleMultiple(wallpaperDataList);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  /**
   * Reads the whole table, with no limit and no ordering, into a new list holding one
   * WallpaperTableData per row. An empty table gives an empty list rather than null.
   */
  @Override
  public List<WallpaperTableData> getAll() {
    final String _sql = "SELECT * FROM WallPaper";
    // The 0 is the number of parameters in the SQL. This acquire is paired with the release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(0, _sql);
    this.db.assertNotSuspendingTransaction();
    // The code from here on sits inside the try, so the cursor is closed and the statement
    // released on every exit path, including one where a column lookup or a row copy throws.
    final Cursor _cursor = AppUtils.queryCursor(this.db, _statement);
    try {
      // Column positions are resolved by name once, before the loop. The per-row reads then do not
      // depend on the order in which SELECT * returns the columns.
      final int _cursorIndexOfMLibraryId = CursorUtil.getColumnIndexOrThrow(_cursor, "mLibraryId");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfClarity = CursorUtil.getColumnIndexOrThrow(_cursor, "clarity");
      final int _cursorIndexOfAestheticScore = CursorUtil.getColumnIndexOrThrow(_cursor, "aestheticScore");
      final int _cursorIndexOfCategoryIds = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryIds");
      final int _cursorIndexOfSubLabelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "subLabelIds");
      final int _cursorIndexOfTransformation = CursorUtil.getColumnIndexOrThrow(_cursor, "transformation");
      final int _cursorIndexOfIsFiltered = CursorUtil.getColumnIndexOrThrow(_cursor, "isFiltered");
      final int _cursorIndexOfIsAnalysisComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnalysisComplete");
      final int _cursorIndexOfAnalysisTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisTimeStamp");
      final int _cursorIndexOfEngineVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "engineVersion");
      final int _cursorIndexOfFilterConfigCheckSum = CursorUtil.getColumnIndexOrThrow(_cursor, "filterConfigCheckSum");
      final int _cursorIndexOfCompConfigCheckSum = CursorUtil.getColumnIndexOrThrow(_cursor, "compConfigCheckSum");
      final int _cursorIndexOfDofCompResultInFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "dofCompResultInFoldState");
      final int _cursorIndexOfDofCompLabelInFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "dofCompLabelInFoldState");
      final int _cursorIndexOfDofCompClipVtrInFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "dofCompClipVtrInFoldState");
      final int _cursorIndexOfDofCompResultInUnFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "dofCompResultInUnFoldState");
      final int _cursorIndexOfDofCompLabelInUnFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "dofCompLabelInUnFoldState");
      final int _cursorIndexOfDofCompClipVtrInUnFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "dofCompClipVtrInUnFoldState");
      final int _cursorIndexOfNDofCompResultInFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "nDofCompResultInFoldState");
      final int _cursorIndexOfNDofCompLabelInFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "nDofCompLabelInFoldState");
      final int _cursorIndexOfNDofCompClipVtrInFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "nDofCompClipVtrInFoldState");
      final int _cursorIndexOfNDofCompResultInUnFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "nDofCompResultInUnFoldState");
      final int _cursorIndexOfNDofCompLabelInUnFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "nDofCompLabelInUnFoldState");
      final int _cursorIndexOfNDofCompClipVtrInUnFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "nDofCompClipVtrInUnFoldState");
      final int _cursorIndexOfReserve1 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserve1");
      final int _cursorIndexOfReserve2 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserve2");
      final int _cursorIndexOfReserve3 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserve3");
      // Presized to the cursor's row count, so adding rows never grows the list.
      final List<WallpaperTableData> _result = new ArrayList<WallpaperTableData>(_cursor.getCount());
      // The cursor starts before the first row. The loop therefore visits each row once and exits
      // at once when the result is empty.
      while(_cursor.moveToNext()) {
        final WallpaperTableData _item;
        // A new object is created for every row, so list entries never share state.
        _item = new WallpaperTableData();
        final int _tmpMLibraryId;
        _tmpMLibraryId = _cursor.getInt(_cursorIndexOfMLibraryId);
        _item.mLibraryId = _tmpMLibraryId;
        final String _tmpLocalId;
        _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
        _item.localId = _tmpLocalId;
        final String _tmpHash;
        _tmpHash = _cursor.getString(_cursorIndexOfHash);
        _item.hash = _tmpHash;
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.path = _tmpPath;
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _item.width = _tmpWidth;
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _item.height = _tmpHeight;
        final float _tmpClarity;
        // The value was stored through bindDouble but is read as a float, which narrows it back to
        // the entity's field type.
        _tmpClarity = _cursor.getFloat(_cursorIndexOfClarity);
        _item.clarity = _tmpClarity;
        final float _tmpAestheticScore;
        _tmpAestheticScore = _cursor.getFloat(_cursorIndexOfAestheticScore);
        _item.aestheticScore = _tmpAestheticScore;
        final String _tmpCategoryIds;
        _tmpCategoryIds = _cursor.getString(_cursorIndexOfCategoryIds);
        _item.categoryIds = _tmpCategoryIds;
        final String _tmpSubLabelIds;
        _tmpSubLabelIds = _cursor.getString(_cursorIndexOfSubLabelIds);
        _item.subLabelIds = _tmpSubLabelIds;
        final int _tmpTransformation;
        _tmpTransformation = _cursor.getInt(_cursorIndexOfTransformation);
        _item.transformation = _tmpTransformation;
        final boolean _tmpIsFiltered;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFiltered);
        // Any nonzero stored value reads as true, so the 1 and 0 written by the row writer map
        // back to true and false.
        _tmpIsFiltered = _tmp != 0;
        _item.isFiltered = _tmpIsFiltered;
        final boolean _tmpIsAnalysisComplete;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAnalysisComplete);
        _tmpIsAnalysisComplete = _tmp_1 != 0;
        _item.isAnalysisComplete = _tmpIsAnalysisComplete;
        final long _tmpAnalysisTimeStamp;
        // Read as a long, so the 64-bit value written by bindLong comes back intact.
        _tmpAnalysisTimeStamp = _cursor.getLong(_cursorIndexOfAnalysisTimeStamp);
        _item.analysisTimeStamp = _tmpAnalysisTimeStamp;
        final int _tmpEngineVersion;
        _tmpEngineVersion = _cursor.getInt(_cursorIndexOfEngineVersion);
        _item.engineVersion = _tmpEngineVersion;
        final String _tmpFilterConfigCheckSum;
        _tmpFilterConfigCheckSum = _cursor.getString(_cursorIndexOfFilterConfigCheckSum);
        _item.filterConfigCheckSum = _tmpFilterConfigCheckSum;
        final String _tmpCompConfigCheckSum;
        _tmpCompConfigCheckSum = _cursor.getString(_cursorIndexOfCompConfigCheckSum);
        _item.compConfigCheckSum = _tmpCompConfigCheckSum;
        final String _tmpDofCompResultInFoldState;
        _tmpDofCompResultInFoldState = _cursor.getString(_cursorIndexOfDofCompResultInFoldState);
        _item.dofCompResultInFoldState = _tmpDofCompResultInFoldState;
        final String _tmpDofCompLabelInFoldState;
        _tmpDofCompLabelInFoldState = _cursor.getString(_cursorIndexOfDofCompLabelInFoldState);
        _item.dofCompLabelInFoldState = _tmpDofCompLabelInFoldState;
        final String _tmpDofCompClipVtrInFoldState;
        _tmpDofCompClipVtrInFoldState = _cursor.getString(_cursorIndexOfDofCompClipVtrInFoldState);
        _item.dofCompClipVtrInFoldState = _tmpDofCompClipVtrInFoldState;
        final String _tmpDofCompResultInUnFoldState;
        _tmpDofCompResultInUnFoldState = _cursor.getString(_cursorIndexOfDofCompResultInUnFoldState);
        _item.dofCompResultInUnFoldState = _tmpDofCompResultInUnFoldState;
        final String _tmpDofCompLabelInUnFoldState;
        _tmpDofCompLabelInUnFoldState = _cursor.getString(_cursorIndexOfDofCompLabelInUnFoldState);
        _item.dofCompLabelInUnFoldState = _tmpDofCompLabelInUnFoldState;
        final String _tmpDofCompClipVtrInUnFoldState;
        _tmpDofCompClipVtrInUnFoldState = _cursor.getString(_cursorIndexOfDofCompClipVtrInUnFoldState);
        _item.dofCompClipVtrInUnFoldState = _tmpDofCompClipVtrInUnFoldState;
        final String _tmpNDofCompResultInFoldState;
        _tmpNDofCompResultInFoldState = _cursor.getString(_cursorIndexOfNDofCompResultInFoldState);
        _item.nDofCompResultInFoldState = _tmpNDofCompResultInFoldState;
        final String _tmpNDofCompLabelInFoldState;
        _tmpNDofCompLabelInFoldState = _cursor.getString(_cursorIndexOfNDofCompLabelInFoldState);
        _item.nDofCompLabelInFoldState = _tmpNDofCompLabelInFoldState;
        final String _tmpNDofCompClipVtrInFoldState;
        _tmpNDofCompClipVtrInFoldState = _cursor.getString(_cursorIndexOfNDofCompClipVtrInFoldState);
        _item.nDofCompClipVtrInFoldState = _tmpNDofCompClipVtrInFoldState;
        final String _tmpNDofCompResultInUnFoldState;
        _tmpNDofCompResultInUnFoldState = _cursor.getString(_cursorIndexOfNDofCompResultInUnFoldState);
        _item.nDofCompResultInUnFoldState = _tmpNDofCompResultInUnFoldState;
        final String _tmpNDofCompLabelInUnFoldState;
        _tmpNDofCompLabelInUnFoldState = _cursor.getString(_cursorIndexOfNDofCompLabelInUnFoldState);
        _item.nDofCompLabelInUnFoldState = _tmpNDofCompLabelInUnFoldState;
        final String _tmpNDofCompClipVtrInUnFoldState;
        _tmpNDofCompClipVtrInUnFoldState = _cursor.getString(_cursorIndexOfNDofCompClipVtrInUnFoldState);
        _item.nDofCompClipVtrInUnFoldState = _tmpNDofCompClipVtrInUnFoldState;
        final String _tmpReserve1;
        _tmpReserve1 = _cursor.getString(_cursorIndexOfReserve1);
        _item.reserve1 = _tmpReserve1;
        final String _tmpReserve2;
        _tmpReserve2 = _cursor.getString(_cursorIndexOfReserve2);
        _item.reserve2 = _tmpReserve2;
        final String _tmpReserve3;
        _tmpReserve3 = _cursor.getString(_cursorIndexOfReserve3);
        _item.reserve3 = _tmpReserve3;
        // Rows are appended in the order the cursor yields them. Without an ORDER BY, that order
        // is whatever SQLite produces.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. Both steps run even if copying a
      // row throws partway through.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertWallpaperData(WallpaperTableData wallpaperData) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.__insertionAdapterOfWallpaperTableData.insert(wallpaperData);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void insertWallpaperDataList(List<WallpaperTableData> wallpaperData) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.__insertionAdapterOfWallpaperTableData.insert(wallpaperData);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  /**
   * Returns up to limit rows that have both checksums set, isFiltered 0 and isAnalysisComplete 1.
   * For example, a row with checksums "a" and "b", isFiltered 0 and isAnalysisComplete 1
   * qualifies, while the same row with isFiltered 1, or with either checksum NULL, does not.
   */
  @Override
  public List<WallpaperTableData> queryCandidateList(int limit) {
    // There is no ORDER BY, so SQLite decides which of the qualifying rows fill the limit. A limit
    // of 0 gives an empty list, and in SQLite a negative LIMIT means no upper bound.
    final String _sql = "SELECT * FROM WallPaper WHERE filterConfigCheckSum IS NOT NULL AND compConfigCheckSum IS NOT NULL  AND isFiltered = 0 AND isAnalysisComplete = 1 LIMIT ?";
    // The query has one parameter, the LIMIT value, which is bound at index 1 just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.queryCursor(this.db, _statement);
    try {
      // The column lookups and row copy repeat those in getAll. A column added to the table must
      // be added to each reader here and to the row writer.
      final int _cursorIndexOfMLibraryId = CursorUtil.getColumnIndexOrThrow(_cursor, "mLibraryId");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfClarity = CursorUtil.getColumnIndexOrThrow(_cursor, "clarity");
      final int _cursorIndexOfAestheticScore = CursorUtil.getColumnIndexOrThrow(_cursor, "aestheticScore");
      final int _cursorIndexOfCategoryIds = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryIds");
      final int _cursorIndexOfSubLabelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "subLabelIds");
      final int _cursorIndexOfTransformation = CursorUtil.getColumnIndexOrThrow(_cursor, "transformation");
      final int _cursorIndexOfIsFiltered = CursorUtil.getColumnIndexOrThrow(_cursor, "isFiltered");
      final int _cursorIndexOfIsAnalysisComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnalysisComplete");
      final int _cursorIndexOfAnalysisTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisTimeStamp");
      final int _cursorIndexOfEngineVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "engineVersion");
      final int _cursorIndexOfFilterConfigCheckSum = CursorUtil.getColumnIndexOrThrow(_cursor, "filterConfigCheckSum");
      final int _cursorIndexOfCompConfigCheckSum = CursorUtil.getColumnIndexOrThrow(_cursor, "compConfigCheckSum");
      final int _cursorIndexOfDofCompResultInFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "dofCompResultInFoldState");
      final int _cursorIndexOfDofCompLabelInFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "dofCompLabelInFoldState");
      final int _cursorIndexOfDofCompClipVtrInFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "dofCompClipVtrInFoldState");
      final int _cursorIndexOfDofCompResultInUnFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "dofCompResultInUnFoldState");
      final int _cursorIndexOfDofCompLabelInUnFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "dofCompLabelInUnFoldState");
      final int _cursorIndexOfDofCompClipVtrInUnFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "dofCompClipVtrInUnFoldState");
      final int _cursorIndexOfNDofCompResultInFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "nDofCompResultInFoldState");
      final int _cursorIndexOfNDofCompLabelInFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "nDofCompLabelInFoldState");
      final int _cursorIndexOfNDofCompClipVtrInFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "nDofCompClipVtrInFoldState");
      final int _cursorIndexOfNDofCompResultInUnFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "nDofCompResultInUnFoldState");
      final int _cursorIndexOfNDofCompLabelInUnFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "nDofCompLabelInUnFoldState");
      final int _cursorIndexOfNDofCompClipVtrInUnFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "nDofCompClipVtrInUnFoldState");
      final int _cursorIndexOfReserve1 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserve1");
      final int _cursorIndexOfReserve2 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserve2");
      final int _cursorIndexOfReserve3 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserve3");
      // When limit is not negative, getCount already reflects the LIMIT, so the capacity never
      // exceeds limit.
      final List<WallpaperTableData> _result = new ArrayList<WallpaperTableData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WallpaperTableData _item;
        _item = new WallpaperTableData();
        final int _tmpMLibraryId;
        _tmpMLibraryId = _cursor.getInt(_cursorIndexOfMLibraryId);
        _item.mLibraryId = _tmpMLibraryId;
        final String _tmpLocalId;
        _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
        _item.localId = _tmpLocalId;
        final String _tmpHash;
        _tmpHash = _cursor.getString(_cursorIndexOfHash);
        _item.hash = _tmpHash;
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.path = _tmpPath;
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _item.width = _tmpWidth;
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _item.height = _tmpHeight;
        final float _tmpClarity;
        _tmpClarity = _cursor.getFloat(_cursorIndexOfClarity);
        _item.clarity = _tmpClarity;
        final float _tmpAestheticScore;
        _tmpAestheticScore = _cursor.getFloat(_cursorIndexOfAestheticScore);
        _item.aestheticScore = _tmpAestheticScore;
        final String _tmpCategoryIds;
        _tmpCategoryIds = _cursor.getString(_cursorIndexOfCategoryIds);
        _item.categoryIds = _tmpCategoryIds;
        final String _tmpSubLabelIds;
        _tmpSubLabelIds = _cursor.getString(_cursorIndexOfSubLabelIds);
        _item.subLabelIds = _tmpSubLabelIds;
        final int _tmpTransformation;
        _tmpTransformation = _cursor.getInt(_cursorIndexOfTransformation);
        _item.transformation = _tmpTransformation;
        final boolean _tmpIsFiltered;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFiltered);
        // Always false in this result, because the WHERE clause keeps only rows where isFiltered =
        // 0.
        _tmpIsFiltered = _tmp != 0;
        _item.isFiltered = _tmpIsFiltered;
        final boolean _tmpIsAnalysisComplete;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAnalysisComplete);
        // Always true in this result, because the WHERE clause requires isAnalysisComplete = 1.
        _tmpIsAnalysisComplete = _tmp_1 != 0;
        _item.isAnalysisComplete = _tmpIsAnalysisComplete;
        final long _tmpAnalysisTimeStamp;
        _tmpAnalysisTimeStamp = _cursor.getLong(_cursorIndexOfAnalysisTimeStamp);
        _item.analysisTimeStamp = _tmpAnalysisTimeStamp;
        final int _tmpEngineVersion;
        _tmpEngineVersion = _cursor.getInt(_cursorIndexOfEngineVersion);
        _item.engineVersion = _tmpEngineVersion;
        final String _tmpFilterConfigCheckSum;
        // Neither checksum can be null for a row in this result, because the WHERE clause excludes
        // NULL in both columns.
        _tmpFilterConfigCheckSum = _cursor.getString(_cursorIndexOfFilterConfigCheckSum);
        _item.filterConfigCheckSum = _tmpFilterConfigCheckSum;
        final String _tmpCompConfigCheckSum;
        _tmpCompConfigCheckSum = _cursor.getString(_cursorIndexOfCompConfigCheckSum);
        _item.compConfigCheckSum = _tmpCompConfigCheckSum;
        final String _tmpDofCompResultInFoldState;
        _tmpDofCompResultInFoldState = _cursor.getString(_cursorIndexOfDofCompResultInFoldState);
        _item.dofCompResultInFoldState = _tmpDofCompResultInFoldState;
        final String _tmpDofCompLabelInFoldState;
        _tmpDofCompLabelInFoldState = _cursor.getString(_cursorIndexOfDofCompLabelInFoldState);
        _item.dofCompLabelInFoldState = _tmpDofCompLabelInFoldState;
        final String _tmpDofCompClipVtrInFoldState;
        _tmpDofCompClipVtrInFoldState = _cursor.getString(_cursorIndexOfDofCompClipVtrInFoldState);
        _item.dofCompClipVtrInFoldState = _tmpDofCompClipVtrInFoldState;
        final String _tmpDofCompResultInUnFoldState;
        _tmpDofCompResultInUnFoldState = _cursor.getString(_cursorIndexOfDofCompResultInUnFoldState);
        _item.dofCompResultInUnFoldState = _tmpDofCompResultInUnFoldState;
        final String _tmpDofCompLabelInUnFoldState;
        _tmpDofCompLabelInUnFoldState = _cursor.getString(_cursorIndexOfDofCompLabelInUnFoldState);
        _item.dofCompLabelInUnFoldState = _tmpDofCompLabelInUnFoldState;
        final String _tmpDofCompClipVtrInUnFoldState;
        _tmpDofCompClipVtrInUnFoldState = _cursor.getString(_cursorIndexOfDofCompClipVtrInUnFoldState);
        _item.dofCompClipVtrInUnFoldState = _tmpDofCompClipVtrInUnFoldState;
        final String _tmpNDofCompResultInFoldState;
        _tmpNDofCompResultInFoldState = _cursor.getString(_cursorIndexOfNDofCompResultInFoldState);
        _item.nDofCompResultInFoldState = _tmpNDofCompResultInFoldState;
        final String _tmpNDofCompLabelInFoldState;
        _tmpNDofCompLabelInFoldState = _cursor.getString(_cursorIndexOfNDofCompLabelInFoldState);
        _item.nDofCompLabelInFoldState = _tmpNDofCompLabelInFoldState;
        final String _tmpNDofCompClipVtrInFoldState;
        _tmpNDofCompClipVtrInFoldState = _cursor.getString(_cursorIndexOfNDofCompClipVtrInFoldState);
        _item.nDofCompClipVtrInFoldState = _tmpNDofCompClipVtrInFoldState;
        final String _tmpNDofCompResultInUnFoldState;
        _tmpNDofCompResultInUnFoldState = _cursor.getString(_cursorIndexOfNDofCompResultInUnFoldState);
        _item.nDofCompResultInUnFoldState = _tmpNDofCompResultInUnFoldState;
        final String _tmpNDofCompLabelInUnFoldState;
        _tmpNDofCompLabelInUnFoldState = _cursor.getString(_cursorIndexOfNDofCompLabelInUnFoldState);
        _item.nDofCompLabelInUnFoldState = _tmpNDofCompLabelInUnFoldState;
        final String _tmpNDofCompClipVtrInUnFoldState;
        _tmpNDofCompClipVtrInUnFoldState = _cursor.getString(_cursorIndexOfNDofCompClipVtrInUnFoldState);
        _item.nDofCompClipVtrInUnFoldState = _tmpNDofCompClipVtrInUnFoldState;
        final String _tmpReserve1;
        _tmpReserve1 = _cursor.getString(_cursorIndexOfReserve1);
        _item.reserve1 = _tmpReserve1;
        final String _tmpReserve2;
        _tmpReserve2 = _cursor.getString(_cursorIndexOfReserve2);
        _item.reserve2 = _tmpReserve2;
        final String _tmpReserve3;
        _tmpReserve3 = _cursor.getString(_cursorIndexOfReserve3);
        _item.reserve3 = _tmpReserve3;
        _result.add(_item);
      }
      // If the list is shorter than limit, then fewer qualifying rows exist than were asked for.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Selects up to 500 rows that need analysis under the given checksums and engine version. A row
   * qualifies if any of these holds: its filterConfigCheckSum is NULL or differs from the first
   * argument, its compConfigCheckSum differs from the second argument, isAnalysisComplete is 0, or
   * engineVersion is nonzero and below the third argument.
   */
  @Override
  public List<WallpaperTableData> queryNeedAnalyzedData(String filterConfigCheckSum,
      String compConfigCheckSum, int engineVersion) {
    // In SQL, comparing with NULL yields NULL, not true. A row whose compConfigCheckSum is NULL is
    // not picked by the != test, and a null argument makes that != test fail on every row. With
    // arguments "f", "c" and 5, a completed row holding "f" and "c" with engineVersion 3 is
    // picked, while one with engineVersion 0 or 5 is not.
    final String _sql = "SELECT * FROM WallPaper WHERE filterConfigCheckSum IS NULL OR filterConfigCheckSum IS NULL  OR filterConfigCheckSum != ? OR compConfigCheckSum != ?  OR (isAnalysisComplete == 0)  OR (engineVersion != 0 AND engineVersion < ?) LIMIT 500";
    // Three parameters, bound in this order: the filter checksum, the comp checksum, then the
    // engine version.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(3, _sql);
    int _argIndex = 1;
    // A null checksum argument is bound as NULL, which disables the matching != clause for every
    // row.
    if (filterConfigCheckSum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterConfigCheckSum);
    }
    _argIndex = 2;
    if (compConfigCheckSum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, compConfigCheckSum);
    }
    _argIndex = 3;
    // Bound as a long and compared numerically with each row's engineVersion. For example, an
    // argument of 5 picks rows whose engineVersion is 1 to 4.
    _statement.bindLong(_argIndex, engineVersion);
    this.db.assertNotSuspendingTransaction();
    // Everything after the query is opened sits inside the try, so the cursor and the
    // three-parameter statement are released on every exit path.
    final Cursor _cursor = AppUtils.queryCursor(this.db, _statement);
    try {
      final int _cursorIndexOfMLibraryId = CursorUtil.getColumnIndexOrThrow(_cursor, "mLibraryId");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfClarity = CursorUtil.getColumnIndexOrThrow(_cursor, "clarity");
      final int _cursorIndexOfAestheticScore = CursorUtil.getColumnIndexOrThrow(_cursor, "aestheticScore");
      final int _cursorIndexOfCategoryIds = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryIds");
      final int _cursorIndexOfSubLabelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "subLabelIds");
      final int _cursorIndexOfTransformation = CursorUtil.getColumnIndexOrThrow(_cursor, "transformation");
      final int _cursorIndexOfIsFiltered = CursorUtil.getColumnIndexOrThrow(_cursor, "isFiltered");
      final int _cursorIndexOfIsAnalysisComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnalysisComplete");
      final int _cursorIndexOfAnalysisTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisTimeStamp");
      final int _cursorIndexOfEngineVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "engineVersion");
      final int _cursorIndexOfFilterConfigCheckSum = CursorUtil.getColumnIndexOrThrow(_cursor, "filterConfigCheckSum");
      final int _cursorIndexOfCompConfigCheckSum = CursorUtil.getColumnIndexOrThrow(_cursor, "compConfigCheckSum");
      final int _cursorIndexOfDofCompResultInFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "dofCompResultInFoldState");
      final int _cursorIndexOfDofCompLabelInFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "dofCompLabelInFoldState");
      final int _cursorIndexOfDofCompClipVtrInFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "dofCompClipVtrInFoldState");
      final int _cursorIndexOfDofCompResultInUnFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "dofCompResultInUnFoldState");
      final int _cursorIndexOfDofCompLabelInUnFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "dofCompLabelInUnFoldState");
      final int _cursorIndexOfDofCompClipVtrInUnFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "dofCompClipVtrInUnFoldState");
      final int _cursorIndexOfNDofCompResultInFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "nDofCompResultInFoldState");
      final int _cursorIndexOfNDofCompLabelInFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "nDofCompLabelInFoldState");
      final int _cursorIndexOfNDofCompClipVtrInFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "nDofCompClipVtrInFoldState");
      final int _cursorIndexOfNDofCompResultInUnFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "nDofCompResultInUnFoldState");
      final int _cursorIndexOfNDofCompLabelInUnFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "nDofCompLabelInUnFoldState");
      final int _cursorIndexOfNDofCompClipVtrInUnFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "nDofCompClipVtrInUnFoldState");
      final int _cursorIndexOfReserve1 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserve1");
      final int _cursorIndexOfReserve2 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserve2");
      final int _cursorIndexOfReserve3 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserve3");
      // Holds at most 500 entries because of the fixed LIMIT. queryNeedAnalyzedDataNum counts
      // without any limit, so its count can exceed the size of this list.
      final List<WallpaperTableData> _result = new ArrayList<WallpaperTableData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WallpaperTableData _item;
        _item = new WallpaperTableData();
        final int _tmpMLibraryId;
        _tmpMLibraryId = _cursor.getInt(_cursorIndexOfMLibraryId);
        _item.mLibraryId = _tmpMLibraryId;
        final String _tmpLocalId;
        _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
        _item.localId = _tmpLocalId;
        final String _tmpHash;
        _tmpHash = _cursor.getString(_cursorIndexOfHash);
        _item.hash = _tmpHash;
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.path = _tmpPath;
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _item.width = _tmpWidth;
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _item.height = _tmpHeight;
        final float _tmpClarity;
        _tmpClarity = _cursor.getFloat(_cursorIndexOfClarity);
        _item.clarity = _tmpClarity;
        final float _tmpAestheticScore;
        _tmpAestheticScore = _cursor.getFloat(_cursorIndexOfAestheticScore);
        _item.aestheticScore = _tmpAestheticScore;
        final String _tmpCategoryIds;
        _tmpCategoryIds = _cursor.getString(_cursorIndexOfCategoryIds);
        _item.categoryIds = _tmpCategoryIds;
        final String _tmpSubLabelIds;
        _tmpSubLabelIds = _cursor.getString(_cursorIndexOfSubLabelIds);
        _item.subLabelIds = _tmpSubLabelIds;
        final int _tmpTransformation;
        _tmpTransformation = _cursor.getInt(_cursorIndexOfTransformation);
        _item.transformation = _tmpTransformation;
        final boolean _tmpIsFiltered;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFiltered);
        _tmpIsFiltered = _tmp != 0;
        // Read exactly as stored. This query places no condition on isFiltered, so either value
        // can appear.
        _item.isFiltered = _tmpIsFiltered;
        final boolean _tmpIsAnalysisComplete;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAnalysisComplete);
        _tmpIsAnalysisComplete = _tmp_1 != 0;
        // Can be either value. Rows with 0 are included through the analysis clause, and rows with
        // 1 only through the checksum or version clauses.
        _item.isAnalysisComplete = _tmpIsAnalysisComplete;
        final long _tmpAnalysisTimeStamp;
        _tmpAnalysisTimeStamp = _cursor.getLong(_cursorIndexOfAnalysisTimeStamp);
        _item.analysisTimeStamp = _tmpAnalysisTimeStamp;
        final int _tmpEngineVersion;
        _tmpEngineVersion = _cursor.getInt(_cursorIndexOfEngineVersion);
        // An engineVersion of 0 never satisfies the version clause, so such rows appear here only
        // through one of the other clauses.
        _item.engineVersion = _tmpEngineVersion;
        final String _tmpFilterConfigCheckSum;
        _tmpFilterConfigCheckSum = _cursor.getString(_cursorIndexOfFilterConfigCheckSum);
        // Can be null here, since a NULL filterConfigCheckSum is one of the conditions that
        // selects a row.
        _item.filterConfigCheckSum = _tmpFilterConfigCheckSum;
        final String _tmpCompConfigCheckSum;
        _tmpCompConfigCheckSum = _cursor.getString(_cursorIndexOfCompConfigCheckSum);
        _item.compConfigCheckSum = _tmpCompConfigCheckSum;
        final String _tmpDofCompResultInFoldState;
        _tmpDofCompResultInFoldState = _cursor.getString(_cursorIndexOfDofCompResultInFoldState);
        _item.dofCompResultInFoldState = _tmpDofCompResultInFoldState;
        final String _tmpDofCompLabelInFoldState;
        _tmpDofCompLabelInFoldState = _cursor.getString(_cursorIndexOfDofCompLabelInFoldState);
        _item.dofCompLabelInFoldState = _tmpDofCompLabelInFoldState;
        final String _tmpDofCompClipVtrInFoldState;
        _tmpDofCompClipVtrInFoldState = _cursor.getString(_cursorIndexOfDofCompClipVtrInFoldState);
        _item.dofCompClipVtrInFoldState = _tmpDofCompClipVtrInFoldState;
        final String _tmpDofCompResultInUnFoldState;
        _tmpDofCompResultInUnFoldState = _cursor.getString(_cursorIndexOfDofCompResultInUnFoldState);
        _item.dofCompResultInUnFoldState = _tmpDofCompResultInUnFoldState;
        final String _tmpDofCompLabelInUnFoldState;
        _tmpDofCompLabelInUnFoldState = _cursor.getString(_cursorIndexOfDofCompLabelInUnFoldState);
        _item.dofCompLabelInUnFoldState = _tmpDofCompLabelInUnFoldState;
        final String _tmpDofCompClipVtrInUnFoldState;
        _tmpDofCompClipVtrInUnFoldState = _cursor.getString(_cursorIndexOfDofCompClipVtrInUnFoldState);
        _item.dofCompClipVtrInUnFoldState = _tmpDofCompClipVtrInUnFoldState;
        final String _tmpNDofCompResultInFoldState;
        _tmpNDofCompResultInFoldState = _cursor.getString(_cursorIndexOfNDofCompResultInFoldState);
        _item.nDofCompResultInFoldState = _tmpNDofCompResultInFoldState;
        final String _tmpNDofCompLabelInFoldState;
        _tmpNDofCompLabelInFoldState = _cursor.getString(_cursorIndexOfNDofCompLabelInFoldState);
        _item.nDofCompLabelInFoldState = _tmpNDofCompLabelInFoldState;
        final String _tmpNDofCompClipVtrInFoldState;
        _tmpNDofCompClipVtrInFoldState = _cursor.getString(_cursorIndexOfNDofCompClipVtrInFoldState);
        _item.nDofCompClipVtrInFoldState = _tmpNDofCompClipVtrInFoldState;
        final String _tmpNDofCompResultInUnFoldState;
        _tmpNDofCompResultInUnFoldState = _cursor.getString(_cursorIndexOfNDofCompResultInUnFoldState);
        _item.nDofCompResultInUnFoldState = _tmpNDofCompResultInUnFoldState;
        final String _tmpNDofCompLabelInUnFoldState;
        _tmpNDofCompLabelInUnFoldState = _cursor.getString(_cursorIndexOfNDofCompLabelInUnFoldState);
        _item.nDofCompLabelInUnFoldState = _tmpNDofCompLabelInUnFoldState;
        final String _tmpNDofCompClipVtrInUnFoldState;
        _tmpNDofCompClipVtrInUnFoldState = _cursor.getString(_cursorIndexOfNDofCompClipVtrInUnFoldState);
        _item.nDofCompClipVtrInUnFoldState = _tmpNDofCompClipVtrInUnFoldState;
        final String _tmpReserve1;
        _tmpReserve1 = _cursor.getString(_cursorIndexOfReserve1);
        _item.reserve1 = _tmpReserve1;
        final String _tmpReserve2;
        _tmpReserve2 = _cursor.getString(_cursorIndexOfReserve2);
        _item.reserve2 = _tmpReserve2;
        final String _tmpReserve3;
        _tmpReserve3 = _cursor.getString(_cursorIndexOfReserve3);
        _item.reserve3 = _tmpReserve3;
        _result.add(_item);
      }
      // No ORDER BY is applied, so repeated calls can return a different 500 rows when more than
      // 500 qualify.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the rows needing analysis, with no LIMIT. It uses the same checksum and version clauses
   * as queryNeedAnalyzedData, except that its unfinished-analysis clause also requires isFiltered
   * = 0.
   */
  @Override
  public int queryNeedAnalyzedDataNum(String filterConfigCheckSum, String compConfigCheckSum,
      int engineVersion) {
    // Because of the extra isFiltered test, this count and the list query can disagree. A row with
    // matching checksums, isAnalysisComplete 0, isFiltered 1 and engineVersion 0 is returned by
    // queryNeedAnalyzedData but not counted here.
    final String _sql = "SELECT COUNT(*) FROM WallPaper WHERE filterConfigCheckSum IS NULL OR filterConfigCheckSum IS NULL  OR filterConfigCheckSum != ? OR compConfigCheckSum != ?  OR (isFiltered == 0 AND isAnalysisComplete == 0)  OR (engineVersion != 0 AND engineVersion < ?)";
    // Three parameters, bound in the same order as in queryNeedAnalyzedData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(3, _sql);
    int _argIndex = 1;
    // A null argument is bound as NULL, so the matching != clause is never true, just as in the
    // list query.
    if (filterConfigCheckSum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterConfigCheckSum);
    }
    _argIndex = 2;
    if (compConfigCheckSum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, compConfigCheckSum);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, engineVersion);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.queryCursor(this.db, _statement);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row, so moveToFirst normally succeeds. The 0 fallback
      // covers an empty cursor.
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column of the result and holds the count.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released whether the count was read or the fallback
      // was used.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts every row in the table, with no parameters and no filter. An empty table gives 0.
   */
  @Override
  public int queryTotalDataNum() {
    final String _sql = "SELECT COUNT(*) FROM WallPaper";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(0, _sql);
    this.db.assertNotSuspendingTransaction();
    // Opened outside the try, but every step after it is inside the try, so the finally block
    // closes this cursor.
    final Cursor _cursor = AppUtils.queryCursor(this.db, _statement);
    try {
      final int _result;
      // As in the other count query, the single COUNT(*) row is read when present, with 0 used
      // otherwise.
      if(_cursor.moveToFirst()) {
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
   * Looks up one row by hash and returns it as a WallpaperTableData, or null when no row matches.
   * If several rows share the hash, only the first one the cursor yields is returned. A null hash
   * always gives null, because hash = NULL matches nothing.
   */
  @Override
  public WallpaperTableData queryWallPaperData(String hash) {
    final String _sql = "SELECT * FROM WallPaper WHERE hash = ?";
    // One parameter, the hash, bound at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(1, _sql);
    int _argIndex = 1;
    if (hash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hash);
    }
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = AppUtils.queryCursor(this.db, _statement);
    try {
      // Column positions are resolved even when the cursor turns out to have no row.
      final int _cursorIndexOfMLibraryId = CursorUtil.getColumnIndexOrThrow(_cursor, "mLibraryId");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfClarity = CursorUtil.getColumnIndexOrThrow(_cursor, "clarity");
      final int _cursorIndexOfAestheticScore = CursorUtil.getColumnIndexOrThrow(_cursor, "aestheticScore");
      final int _cursorIndexOfCategoryIds = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryIds");
      final int _cursorIndexOfSubLabelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "subLabelIds");
      final int _cursorIndexOfTransformation = CursorUtil.getColumnIndexOrThrow(_cursor, "transformation");
      final int _cursorIndexOfIsFiltered = CursorUtil.getColumnIndexOrThrow(_cursor, "isFiltered");
      final int _cursorIndexOfIsAnalysisComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnalysisComplete");
      final int _cursorIndexOfAnalysisTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "analysisTimeStamp");
      final int _cursorIndexOfEngineVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "engineVersion");
      final int _cursorIndexOfFilterConfigCheckSum = CursorUtil.getColumnIndexOrThrow(_cursor, "filterConfigCheckSum");
      final int _cursorIndexOfCompConfigCheckSum = CursorUtil.getColumnIndexOrThrow(_cursor, "compConfigCheckSum");
      final int _cursorIndexOfDofCompResultInFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "dofCompResultInFoldState");
      final int _cursorIndexOfDofCompLabelInFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "dofCompLabelInFoldState");
      final int _cursorIndexOfDofCompClipVtrInFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "dofCompClipVtrInFoldState");
      final int _cursorIndexOfDofCompResultInUnFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "dofCompResultInUnFoldState");
      final int _cursorIndexOfDofCompLabelInUnFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "dofCompLabelInUnFoldState");
      final int _cursorIndexOfDofCompClipVtrInUnFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "dofCompClipVtrInUnFoldState");
      final int _cursorIndexOfNDofCompResultInFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "nDofCompResultInFoldState");
      final int _cursorIndexOfNDofCompLabelInFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "nDofCompLabelInFoldState");
      final int _cursorIndexOfNDofCompClipVtrInFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "nDofCompClipVtrInFoldState");
      final int _cursorIndexOfNDofCompResultInUnFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "nDofCompResultInUnFoldState");
      final int _cursorIndexOfNDofCompLabelInUnFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "nDofCompLabelInUnFoldState");
      final int _cursorIndexOfNDofCompClipVtrInUnFoldState = CursorUtil.getColumnIndexOrThrow(_cursor, "nDofCompClipVtrInUnFoldState");
      final int _cursorIndexOfReserve1 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserve1");
      final int _cursorIndexOfReserve2 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserve2");
      final int _cursorIndexOfReserve3 = CursorUtil.getColumnIndexOrThrow(_cursor, "reserve3");
      final WallpaperTableData _result;
      // moveToFirst is false on an empty result, which sends control to the null branch. Otherwise
      // only this first row is copied, and any later rows are ignored.
      if(_cursor.moveToFirst()) {
        // A fresh object holds the copied row. No list is built, because at most one row is
        // returned.
        _result = new WallpaperTableData();
        final int _tmpMLibraryId;
        _tmpMLibraryId = _cursor.getInt(_cursorIndexOfMLibraryId);
        _result.mLibraryId = _tmpMLibraryId;
        final String _tmpLocalId;
        _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
        _result.localId = _tmpLocalId;
        final String _tmpHash;
        _tmpHash = _cursor.getString(_cursorIndexOfHash);
        _result.hash = _tmpHash;
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _result.path = _tmpPath;
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _result.width = _tmpWidth;
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _result.height = _tmpHeight;
        final float _tmpClarity;
        _tmpClarity = _cursor.getFloat(_cursorIndexOfClarity);
        _result.clarity = _tmpClarity;
        final float _tmpAestheticScore;
        _tmpAestheticScore = _cursor.getFloat(_cursorIndexOfAestheticScore);
        _result.aestheticScore = _tmpAestheticScore;
        final String _tmpCategoryIds;
        _tmpCategoryIds = _cursor.getString(_cursorIndexOfCategoryIds);
        _result.categoryIds = _tmpCategoryIds;
        final String _tmpSubLabelIds;
        _tmpSubLabelIds = _cursor.getString(_cursorIndexOfSubLabelIds);
        _result.subLabelIds = _tmpSubLabelIds;
        final int _tmpTransformation;
        _tmpTransformation = _cursor.getInt(_cursorIndexOfTransformation);
        _result.transformation = _tmpTransformation;
        final boolean _tmpIsFiltered;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFiltered);
        // As in the list readers, any nonzero stored value means true.
        _tmpIsFiltered = _tmp != 0;
        _result.isFiltered = _tmpIsFiltered;
        final boolean _tmpIsAnalysisComplete;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAnalysisComplete);
        _tmpIsAnalysisComplete = _tmp_1 != 0;
        _result.isAnalysisComplete = _tmpIsAnalysisComplete;
        final long _tmpAnalysisTimeStamp;
        _tmpAnalysisTimeStamp = _cursor.getLong(_cursorIndexOfAnalysisTimeStamp);
        // Read as a long, so the 64-bit timestamp written on insert is preserved.
        _result.analysisTimeStamp = _tmpAnalysisTimeStamp;
        final int _tmpEngineVersion;
        _tmpEngineVersion = _cursor.getInt(_cursorIndexOfEngineVersion);
        _result.engineVersion = _tmpEngineVersion;
        final String _tmpFilterConfigCheckSum;
        _tmpFilterConfigCheckSum = _cursor.getString(_cursorIndexOfFilterConfigCheckSum);
        _result.filterConfigCheckSum = _tmpFilterConfigCheckSum;
        final String _tmpCompConfigCheckSum;
        _tmpCompConfigCheckSum = _cursor.getString(_cursorIndexOfCompConfigCheckSum);
        _result.compConfigCheckSum = _tmpCompConfigCheckSum;
        final String _tmpDofCompResultInFoldState;
        _tmpDofCompResultInFoldState = _cursor.getString(_cursorIndexOfDofCompResultInFoldState);
        _result.dofCompResultInFoldState = _tmpDofCompResultInFoldState;
        final String _tmpDofCompLabelInFoldState;
        _tmpDofCompLabelInFoldState = _cursor.getString(_cursorIndexOfDofCompLabelInFoldState);
        _result.dofCompLabelInFoldState = _tmpDofCompLabelInFoldState;
        final String _tmpDofCompClipVtrInFoldState;
        _tmpDofCompClipVtrInFoldState = _cursor.getString(_cursorIndexOfDofCompClipVtrInFoldState);
        _result.dofCompClipVtrInFoldState = _tmpDofCompClipVtrInFoldState;
        final String _tmpDofCompResultInUnFoldState;
        _tmpDofCompResultInUnFoldState = _cursor.getString(_cursorIndexOfDofCompResultInUnFoldState);
        _result.dofCompResultInUnFoldState = _tmpDofCompResultInUnFoldState;
        final String _tmpDofCompLabelInUnFoldState;
        _tmpDofCompLabelInUnFoldState = _cursor.getString(_cursorIndexOfDofCompLabelInUnFoldState);
        _result.dofCompLabelInUnFoldState = _tmpDofCompLabelInUnFoldState;
        final String _tmpDofCompClipVtrInUnFoldState;
        _tmpDofCompClipVtrInUnFoldState = _cursor.getString(_cursorIndexOfDofCompClipVtrInUnFoldState);
        _result.dofCompClipVtrInUnFoldState = _tmpDofCompClipVtrInUnFoldState;
        final String _tmpNDofCompResultInFoldState;
        _tmpNDofCompResultInFoldState = _cursor.getString(_cursorIndexOfNDofCompResultInFoldState);
        _result.nDofCompResultInFoldState = _tmpNDofCompResultInFoldState;
        final String _tmpNDofCompLabelInFoldState;
        _tmpNDofCompLabelInFoldState = _cursor.getString(_cursorIndexOfNDofCompLabelInFoldState);
        _result.nDofCompLabelInFoldState = _tmpNDofCompLabelInFoldState;
        final String _tmpNDofCompClipVtrInFoldState;
        _tmpNDofCompClipVtrInFoldState = _cursor.getString(_cursorIndexOfNDofCompClipVtrInFoldState);
        _result.nDofCompClipVtrInFoldState = _tmpNDofCompClipVtrInFoldState;
        final String _tmpNDofCompResultInUnFoldState;
        _tmpNDofCompResultInUnFoldState = _cursor.getString(_cursorIndexOfNDofCompResultInUnFoldState);
        _result.nDofCompResultInUnFoldState = _tmpNDofCompResultInUnFoldState;
        final String _tmpNDofCompLabelInUnFoldState;
        _tmpNDofCompLabelInUnFoldState = _cursor.getString(_cursorIndexOfNDofCompLabelInUnFoldState);
        _result.nDofCompLabelInUnFoldState = _tmpNDofCompLabelInUnFoldState;
        final String _tmpNDofCompClipVtrInUnFoldState;
        _tmpNDofCompClipVtrInUnFoldState = _cursor.getString(_cursorIndexOfNDofCompClipVtrInUnFoldState);
        _result.nDofCompClipVtrInUnFoldState = _tmpNDofCompClipVtrInUnFoldState;
        final String _tmpReserve1;
        _tmpReserve1 = _cursor.getString(_cursorIndexOfReserve1);
        _result.reserve1 = _tmpReserve1;
        final String _tmpReserve2;
        _tmpReserve2 = _cursor.getString(_cursorIndexOfReserve2);
        _result.reserve2 = _tmpReserve2;
        final String _tmpReserve3;
        _tmpReserve3 = _cursor.getString(_cursorIndexOfReserve3);
        _result.reserve3 = _tmpReserve3;
      } else {
        // null signals that no row has this hash, and callers have to check for it before reading
        // any field.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the statement are released whether a row was found or not.
      _cursor.close();
      _statement.release();
    }
  }
}
