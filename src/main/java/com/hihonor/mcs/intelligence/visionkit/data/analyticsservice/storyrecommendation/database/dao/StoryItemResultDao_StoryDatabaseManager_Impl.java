/*
 * Implements StoryItemResultDao on a RoomDatabase, turning StoryItemResultDb objects into rows of
 * the StoryItemResult table and back. The constructor builds five reusable statement holders. An
 * insert adapter and a delete adapter bind entity fields, and three shared statements carry the
 * fixed update and delete queries. Each write method binds its arguments, runs inside a
 * transaction on the shared database and commits only after the statement succeeds. The two read
 * methods run a select, map every cursor row with the same thirteen-column layout, and free the
 * cursor and the query afterwards.
 */
package com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao;

import android.database.Cursor;

import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.StoryItemResultDb;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.EntityBatchHandler;
import unnamed.EntityInsertHandler;
import unnamed.RoomSQLiteQuery;
import unnamed.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import unnamed.CursorUtil;
import androidx.room.RoomDatabase;

public final class StoryItemResultDao_StoryDatabaseManager_Impl implements StoryItemResultDao {

    /**
     * Database that every statement holder below is built against and whose transactions every
     * method opens and closes.
     */
    private final RoomDatabase __db;

    /**
     * Binds all thirteen columns of an entity to the INSERT OR REPLACE statement; both
     * insertStoryItemResult overloads go through it.
     */
    private final EntityInsertHandler __insertionAdapterOfStoryItemResultDb;
    /**
     * Deletes entities by _id alone, so the other fields of the passed objects play no part in
     * which rows go.
     */
    private final EntityBatchHandler __deletionAdapterOfStoryItemResultDb;
    /**
     * Each of these three holds fixed SQL that is acquired, bound, run and released on every call,
     * so the compiled statement can be reused instead of being prepared again each time.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteInvalidData;
    private final SharedSQLiteStatement __preparedStmtOfUpdateStoryItemResult;
    private final SharedSQLiteStatement __preparedStmtOfDeleteDataWithId;

    public StoryItemResultDao_StoryDatabaseManager_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfStoryItemResultDb = new EntityInsertHandler(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                // Untyped entry point used by the handler: it casts and delegates to the typed
                // overload, so anything other than a StoryItemResultDb throws ClassCastException
                // here.
                bind(supportSQLiteStatement, (StoryItemResultDb) obj);
            }

            // Placeholder numbers must follow the column order in createQuery: 1 is _id, 2 is
            // resultId, and so on through 13 for titleVariable. Each string field is bound as SQL
            // NULL when it is null instead of being passed to bindString, while _id and
            // storageTime are bound as numbers directly.
            public void bind(SupportSQLiteStatement supportSQLiteStatement, StoryItemResultDb storyItemResultDb) {
                supportSQLiteStatement.bindLong(1, storyItemResultDb._id);
                String resultId = storyItemResultDb.resultId;
                if (resultId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, resultId);
                }
                String storyType = storyItemResultDb.storyType;
                if (storyType == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, storyType);
                }
                String photoId = storyItemResultDb.photoId;
                if (photoId == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, photoId);
                }
                String photoPath = storyItemResultDb.photoPath;
                if (photoPath == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, photoPath);
                }
                String title = storyItemResultDb.title;
                if (title == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, title);
                }
                String coverId = storyItemResultDb.coverId;
                if (coverId == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, coverId);
                }
                String coverPath = storyItemResultDb.coverPath;
                if (coverPath == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, coverPath);
                }
                String isRecommendation = storyItemResultDb.isRecommendation;
                if (isRecommendation == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, isRecommendation);
                }
                // storageTime is the value deleteInvalidData compares against its cutoff.
                supportSQLiteStatement.bindLong(10, storyItemResultDb.storageTime);
                String localeCountry = storyItemResultDb.localeCountry;
                if (localeCountry == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, localeCountry);
                }
                String localeLanguage = storyItemResultDb.localeLanguage;
                if (localeLanguage == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, localeLanguage);
                }
                String titleVariable = storyItemResultDb.titleVariable;
                if (titleVariable == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, titleVariable);
                }
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an _id of 0 into NULL so SQLite picks a fresh row id, while
                // any other value is stored as given. OR REPLACE removes a conflicting row instead
                // of raising an error. Example: an entity with _id 0 gets a new id, and one with
                // _id 7 is written as 7.
                return "INSERT OR REPLACE INTO `StoryItemResult` (`_id`,`resultId`,`storyType`,`photoId`,`photoPath`,`title`,`coverId`,`coverPath`,`isRecommendation`,`storageTime`,`localeCountry`,`localeLanguage`,`titleVariable`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfStoryItemResultDb = new EntityBatchHandler(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                bind(supportSQLiteStatement, (StoryItemResultDb) obj);
            }

            // Only _id is bound, matching the single placeholder in the DELETE.
            public void bind(SupportSQLiteStatement supportSQLiteStatement, StoryItemResultDb storyItemResultDb) {
                supportSQLiteStatement.bindLong(1, storyItemResultDb._id);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `StoryItemResult` WHERE `_id` = ?";
            }
        };
        this.__preparedStmtOfDeleteInvalidData = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Matches strictly older rows only: with a cutoff of 1000, a row stored at 999 is
                // deleted but one stored at 1000 is kept.
                return "delete from StoryItemResult where storageTime < ? and isRecommendation = ?";
            }
        };
        this.__preparedStmtOfUpdateStoryItemResult = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // The first placeholder takes the new isRecommendation text and the second the
                // _id, matching the bind order in updateStoryItemResult.
                return "update StoryItemResult set isRecommendation = ? where _id = ?";
            }
        };
        this.__preparedStmtOfDeleteDataWithId = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "delete from StoryItemResult where _id = ?";
            }
        };
    }

    @Override
    public void deleteStoryItemResult(List<StoryItemResultDb> list) {
        // Throws if the caller is inside a suspending coroutine transaction, where this blocking
        // path must not run; every method here starts with the same check.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Runs the delete once per entity. Because all of them share one transaction, an
            // exception part-way leaves none of them deleted. An empty list deletes nothing and
            // still commits.
            this.__deletionAdapterOfStoryItemResultDb.handleMultiple(list);
            // Must follow the work and precede endTransaction; without it, endTransaction rolls
            // everything back.
            this.__db.setTransactionSuccessful();
        } finally {
            // Runs on success and on exceptions alike, so the transaction is always closed.
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertStoryItemResult(StoryItemResultDb storyItemResultDb) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Writes one row in its own transaction; the new row id is not passed back to the
            // caller.
            this.__insertionAdapterOfStoryItemResultDb.insert(storyItemResultDb);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertStoryItemResult(List<StoryItemResultDb> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Rows in the list commit together or, if one insert throws, not at all.
            this.__insertionAdapterOfStoryItemResultDb.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<StoryItemResultDb> queryAllData() {
        // The query takes no arguments, hence the 0 passed to acquire. The query object is pooled
        // and has to be released in the finally block.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire(0, "select * from StoryItemResult");
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQueryCursor = AppUtils.queryCursor(this.__db, roomSQLiteQueryAcquire);
        try {
            // Column positions are looked up by name once, before the loop, and the lookup throws
            // if the result lacks a column. A schema missing any of these columns therefore fails
            // here rather than partway through reading.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "resultId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "storyType");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "photoId");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "photoPath");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "title");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "coverId");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "coverPath");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "isRecommendation");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "storageTime");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "localeCountry");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "localeLanguage");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "titleVariable");
            // Sized to the row count; an empty table yields an empty list, never null.
            ArrayList<StoryItemResultDb> arrayList = new ArrayList<>(cursorQueryCursor.getCount());
            while (cursorQueryCursor.moveToNext()) {
                // Each row becomes a new entity whose fields mirror the thirteen columns in the
                // same order the insert binds them.
                StoryItemResultDb storyItemResultDb = new StoryItemResultDb();
                storyItemResultDb._id = cursorQueryCursor.getInt(columnIndexOrThrow);
                storyItemResultDb.resultId = cursorQueryCursor.getString(columnIndexOrThrow2);
                storyItemResultDb.storyType = cursorQueryCursor.getString(columnIndexOrThrow3);
                storyItemResultDb.photoId = cursorQueryCursor.getString(columnIndexOrThrow4);
                storyItemResultDb.photoPath = cursorQueryCursor.getString(columnIndexOrThrow5);
                storyItemResultDb.title = cursorQueryCursor.getString(columnIndexOrThrow6);
                storyItemResultDb.coverId = cursorQueryCursor.getString(columnIndexOrThrow7);
                storyItemResultDb.coverPath = cursorQueryCursor.getString(columnIndexOrThrow8);
                storyItemResultDb.isRecommendation = cursorQueryCursor.getString(columnIndexOrThrow9);
                storyItemResultDb.storageTime = cursorQueryCursor.getLong(columnIndexOrThrow10);
                storyItemResultDb.localeCountry = cursorQueryCursor.getString(columnIndexOrThrow11);
                storyItemResultDb.localeLanguage = cursorQueryCursor.getString(columnIndexOrThrow12);
                storyItemResultDb.titleVariable = cursorQueryCursor.getString(columnIndexOrThrow13);
                arrayList.add(storyItemResultDb);
            }
            return arrayList;
        } finally {
            // The cursor is closed before the pooled query is released, both on normal return and
            // on exception.
            cursorQueryCursor.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    @Override
    public int updateStoryItemResult(String str, int i) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement supportSQLiteStatementAcquire = this.__preparedStmtOfUpdateStoryItemResult.acquire();
        // A null str is bound as SQL NULL, which clears the column.
        if (str == null) {
            supportSQLiteStatementAcquire.bindNull(1);
        } else {
            supportSQLiteStatementAcquire.bindString(1, str);
        }
        supportSQLiteStatementAcquire.bindLong(2, i);
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of affected rows, and that number becomes the
            // method's result.
            int iExecuteUpdateDelete = supportSQLiteStatementAcquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            this.__db.endTransaction();
            // The acquired statement is handed back even when the update throws, so the shared
            // holder can give it out again.
            this.__preparedStmtOfUpdateStoryItemResult.release(supportSQLiteStatementAcquire);
        }
    }

    @Override
    public int deleteInvalidData(long j, String str) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement supportSQLiteStatementAcquire = this.__preparedStmtOfDeleteInvalidData.acquire();
        supportSQLiteStatementAcquire.bindLong(1, j);
        if (str == null) {
            supportSQLiteStatementAcquire.bindNull(2);
        } else {
            supportSQLiteStatementAcquire.bindString(2, str);
        }
        this.__db.beginTransaction();
        try {
            int iExecuteUpdateDelete = supportSQLiteStatementAcquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteInvalidData.release(supportSQLiteStatementAcquire);
        }
    }

    @Override
    public int deleteDataWithId(int i) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement supportSQLiteStatementAcquire = this.__preparedStmtOfDeleteDataWithId.acquire();
        supportSQLiteStatementAcquire.bindLong(1, i);
        this.__db.beginTransaction();
        try {
            int iExecuteUpdateDelete = supportSQLiteStatementAcquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteDataWithId.release(supportSQLiteStatementAcquire);
        }
    }

    @Override
    public List<StoryItemResultDb> queryNonRecommendResult(String str) {
        // One placeholder, so acquire is asked for one argument slot; the value must be bound
        // before the query runs.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire(1, "select * from StoryItemResult where isRecommendation = ?");
        if (str == null) {
            roomSQLiteQueryAcquire.bindNull(1);
        } else {
            roomSQLiteQueryAcquire.bindString(1, str);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQueryCursor = AppUtils.queryCursor(this.__db, roomSQLiteQueryAcquire);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "resultId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "storyType");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "photoId");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "photoPath");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "title");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "coverId");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "coverPath");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "isRecommendation");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "storageTime");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "localeCountry");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "localeLanguage");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "titleVariable");
            // The list is presized from the cursor count and holds only the matching rows.
            ArrayList<StoryItemResultDb> arrayList = new ArrayList<>(cursorQueryCursor.getCount());
            while (cursorQueryCursor.moveToNext()) {
                StoryItemResultDb storyItemResultDb = new StoryItemResultDb();
                storyItemResultDb._id = cursorQueryCursor.getInt(columnIndexOrThrow);
                storyItemResultDb.resultId = cursorQueryCursor.getString(columnIndexOrThrow2);
                storyItemResultDb.storyType = cursorQueryCursor.getString(columnIndexOrThrow3);
                storyItemResultDb.photoId = cursorQueryCursor.getString(columnIndexOrThrow4);
                storyItemResultDb.photoPath = cursorQueryCursor.getString(columnIndexOrThrow5);
                storyItemResultDb.title = cursorQueryCursor.getString(columnIndexOrThrow6);
                storyItemResultDb.coverId = cursorQueryCursor.getString(columnIndexOrThrow7);
                storyItemResultDb.coverPath = cursorQueryCursor.getString(columnIndexOrThrow8);
                storyItemResultDb.isRecommendation = cursorQueryCursor.getString(columnIndexOrThrow9);
                storyItemResultDb.storageTime = cursorQueryCursor.getLong(columnIndexOrThrow10);
                storyItemResultDb.localeCountry = cursorQueryCursor.getString(columnIndexOrThrow11);
                storyItemResultDb.localeLanguage = cursorQueryCursor.getString(columnIndexOrThrow12);
                storyItemResultDb.titleVariable = cursorQueryCursor.getString(columnIndexOrThrow13);
                arrayList.add(storyItemResultDb);
            }
            return arrayList;
        } finally {
            cursorQueryCursor.close();
            // Same cleanup order as queryAllData: the cursor first, then the pooled query.
            roomSQLiteQueryAcquire.release();
        }
    }
}
