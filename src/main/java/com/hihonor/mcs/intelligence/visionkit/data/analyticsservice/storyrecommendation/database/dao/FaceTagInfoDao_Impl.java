/*
 * Keeps person tag records in the FaceTagInfo table through Room, each holding a tagId, group tag,
 * relation and name as nullable strings. The constructor builds an upsert over all four columns, a
 * delete keyed by tagId and a whole-table delete. Each write method runs one of these in a
 * transaction of its own. queryPerson reads back at most one record for a tagId and returns null
 * when none exists.
 */
package com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao;

import android.database.Cursor;

import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.FaceTagInfoDb;

import java.util.List;

import unnamed.AppUtils;
import unnamed.CursorUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import unnamed.RoomSQLiteQuery;
import unnamed.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FaceTagInfoDao_Impl implements FaceTagInfoDao {
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFaceTagInfoDb;
    private final EntityInsertionAdapter __insertionAdapterOfFaceTagInfoDb;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public FaceTagInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFaceTagInfoDb = new EntityInsertionAdapter<FaceTagInfoDb>(__db) {
            @Override // unnamed.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, FaceTagInfoDb faceTagInfoDb) {
                // All four fields are strings, each stored as SQL NULL when null; positions 1 to 4
                // follow the column order in the INSERT text.
                if (faceTagInfoDb.tagId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, faceTagInfoDb.tagId);
                }
                if (faceTagInfoDb.groupTag == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, faceTagInfoDb.groupTag);
                }
                if (faceTagInfoDb.relation == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, faceTagInfoDb.relation);
                }
                if (faceTagInfoDb.name == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, faceTagInfoDb.name);
                }
            }

            @Override // unnamed.SharedSQLiteStatement
            public String createQuery() {
                // OR REPLACE turns a conflict on a key or unique column into replacement of the
                // old row, so saving a record again with a changed name updates it instead of
                // failing.
                return "INSERT OR REPLACE INTO `FaceTagInfo` (`tagId`,`groupTag`,`relation`,`name`) VALUES (?,?,?,?)";
            }
        };
        this.__deletionAdapterOfFaceTagInfoDb = new EntityDeletionOrUpdateAdapter<FaceTagInfoDb>(__db) {
            @Override // unnamed.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, FaceTagInfoDb faceTagInfoDb) {
                // Only tagId is bound, so the row is found by tagId and the other fields of the
                // argument play no part.
                if (faceTagInfoDb.tagId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, faceTagInfoDb.tagId);
                }
            }

            @Override // unnamed.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `FaceTagInfo` WHERE `tagId` = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override // unnamed.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM FaceTagInfo";
            }
        };
    }

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.FaceTagInfoDao
    public void insertFaceTagInfoList(List<FaceTagInfoDb> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list goes in one transaction. An exception from any element skips
            // setTransactionSuccessful, so endTransaction rolls back every row of the batch.
            this.__insertionAdapterOfFaceTagInfoDb.insert((Iterable) list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.FaceTagInfoDao
    public void deleteFaceTagInfo(FaceTagInfoDb faceTagInfoDb) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Deletes the single record by tagId. If no row matches, nothing changes and the
            // transaction still commits.
            this.__deletionAdapterOfFaceTagInfoDb.handle(faceTagInfoDb);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.FaceTagInfoDao
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The reusable statement is taken before the transaction and released in finally after it
        // ends, so it is returned even if the delete throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(acquire);
        }
    }

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.FaceTagInfoDao
    public FaceTagInfoDb queryPerson(String str) {
        FaceTagInfoDb faceTagInfoDb;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.f(1, "SELECT * FROM FaceTagInfo WHERE tagId = ?");
        // A null tagId is bound as NULL, and since tagId = NULL is never true, the method then
        // returns null.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor queryCursor = AppUtils.queryCursor(this.__db, acquire);
        try {
            // Columns are located by name once, so the mapping does not depend on the column order
            // that SELECT * returns.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "tagId");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(queryCursor, "groupTag");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(queryCursor, "relation");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(queryCursor, "name");
            // Only the first row is mapped, and any further rows with the same tagId are ignored.
            // An empty result yields null, so callers must handle null.
            if (queryCursor.moveToFirst()) {
                faceTagInfoDb = new FaceTagInfoDb();
                faceTagInfoDb.tagId = queryCursor.getString(columnIndex);
                faceTagInfoDb.groupTag = queryCursor.getString(columnIndex2);
                faceTagInfoDb.relation = queryCursor.getString(columnIndex3);
                faceTagInfoDb.name = queryCursor.getString(columnIndex4);
            } else {
                faceTagInfoDb = null;
            }
            return faceTagInfoDb;
        } finally {
            // The cursor is closed and the query released on every path, including the null
            // return.
            queryCursor.close();
            acquire.release();
        }
    }
}
