/*
 * Stores and reads detected faces in the Face table through Room, one row per face with its image
 * identifiers, bounding box, confidence, gender, age, person tag and portrait score. The
 * constructor prepares three statements: an upsert in which an _id of 0 is stored as NULL, a
 * delete keyed by _id and a whole-table delete. The write methods run these inside their own
 * transactions. The read methods bind the lookup value, open a cursor on the shared database and
 * map the rows to counts or FaceDb objects, closing the cursor and releasing the query in finally.
 */
package com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao;

import android.database.Cursor;

import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.FaceDb;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.CursorUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import unnamed.RoomSQLiteQuery;
import unnamed.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FaceDao_Impl implements FaceDao {
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFaceDb;
    private final EntityInsertionAdapter __insertionAdapterOfFaceDb;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public FaceDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Binds the fourteen FaceDb fields to placeholders 1 to 14 in the same order as the column
        // list in the INSERT text, so both must change together.
        this.__insertionAdapterOfFaceDb = new EntityInsertionAdapter<FaceDb>(__db) {
            @Override // unnamed.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, FaceDb faceDb) {
                // _id passes through nullif(?, 0) in the query, so 0 is stored as NULL, which lets
                // SQLite pick the id when _id is an integer primary key. A nonzero _id such as 7
                // targets row 7 and, under OR REPLACE, overwrites it.
                supportSQLiteStatement.bindLong(1, faceDb._id);
                // Each string column is null-checked, so a null field is stored as SQL NULL.
                if (faceDb.localId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, faceDb.localId);
                }
                if (faceDb.hash == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, faceDb.hash);
                }
                if (faceDb.path == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, faceDb.path);
                }
                supportSQLiteStatement.bindLong(5, faceDb.localFaceId);
                // Float fields widen to double for bindDouble, and queryFaces reads them back with
                // getFloat. A float widened to double and narrowed again is unchanged, so 0.75f
                // reads back as 0.75f.
                supportSQLiteStatement.bindDouble(6, faceDb.conf);
                supportSQLiteStatement.bindDouble(7, faceDb.coordinateX);
                supportSQLiteStatement.bindDouble(8, faceDb.coordinateY);
                supportSQLiteStatement.bindDouble(9, faceDb.height);
                supportSQLiteStatement.bindDouble(10, faceDb.width);
                supportSQLiteStatement.bindLong(11, faceDb.gender);
                supportSQLiteStatement.bindLong(12, faceDb.age);
                if (faceDb.tagId == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, faceDb.tagId);
                }
                supportSQLiteStatement.bindDouble(14, faceDb.portraitScore);
            }

            @Override // unnamed.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Face` (`_id`,`localId`,`hash`,`path`,`localFaceId`,`conf`,`coordinateX`,`coordinateY`,`height`,`width`,`gender`,`age`,`tagId`,`portraitScore`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfFaceDb = new EntityDeletionOrUpdateAdapter<FaceDb>(__db) {
            @Override // unnamed.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, FaceDb faceDb) {
                // The delete matches on _id only and ignores every other field of the passed
                // FaceDb. An object still carrying _id 0 matches only a row whose id is 0.
                supportSQLiteStatement.bindLong(1, faceDb._id);
            }

            @Override // unnamed.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `Face` WHERE `_id` = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override // unnamed.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM Face";
            }
        };
    }

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.FaceDao
    public void insertFace(List<FaceDb> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list is written in one transaction, so a failure on any face also rolls
            // back the faces written before it.
            this.__insertionAdapterOfFaceDb.insert((Iterable) list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.FaceDao
    public void deleteFace(List<FaceDb> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Each face is deleted by _id inside the same transaction, and a face with no matching
            // row is passed over without error.
            this.__deletionAdapterOfFaceDb.handleMultiple((Iterable) list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.FaceDao
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // Taken before beginTransaction and released in finally after endTransaction, so the
        // reusable statement is returned whether or not the delete succeeds.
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

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.FaceDao
    public Integer queryValidAgeNum(String str) {
        Integer num;
        Integer valueOf;
        // Counts rows that have the given tagId and an age above 0; for ages 0, 25 and 31 under
        // one tag, the result is 2.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.f(1, "SELECT COUNT(_id) FROM Face WHERE tagId = ? And age > 0");
        // A null tag is bound as NULL, and tagId = NULL is never true in SQL, so the count for a
        // null argument is 0.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor queryCursor = AppUtils.queryCursor(this.__db, acquire);
        try {
            // The COUNT value from the first row is returned boxed. Null comes back only when the
            // cursor has no first row or column 0 is NULL.
            if (queryCursor.moveToFirst()) {
                if (!queryCursor.isNull(0)) {
                    valueOf = Integer.valueOf(queryCursor.getInt(0));
                    num = valueOf;
                    return num;
                }
            }
            valueOf = null;
            num = valueOf;
            return num;
        } finally {
            // The cursor is closed before the query object is released, on both return paths and
            // on exceptions.
            queryCursor.close();
            acquire.release();
        }
    }

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.FaceDao
    public Integer getHashCount() {
        Integer num;
        Integer valueOf;
        // COUNT(DISTINCT hash) skips NULL hashes and counts repeated values once, so hashes a, a,
        // b and NULL give 2.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.f(0, "SELECT COUNT(DISTINCT hash) FROM Face");
        this.__db.assertNotSuspendingTransaction();
        Cursor queryCursor = AppUtils.queryCursor(this.__db, acquire);
        try {
            if (queryCursor.moveToFirst()) {
                if (!queryCursor.isNull(0)) {
                    valueOf = Integer.valueOf(queryCursor.getInt(0));
                    num = valueOf;
                    return num;
                }
            }
            valueOf = null;
            num = valueOf;
            return num;
        } finally {
            queryCursor.close();
            acquire.release();
        }
    }

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.FaceDao
    public List<FaceDb> queryFaces(String str) {
        // Returns every face whose hash equals the argument. A null argument matches nothing
        // because hash = NULL is never true, which gives an empty list.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.f(1, "SELECT * FROM Face WHERE hash = ?");
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor queryCursor = AppUtils.queryCursor(this.__db, acquire);
        try {
            // Column positions are looked up by name once, before the loop, so the mapping does
            // not depend on the column order that SELECT * returns.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "_id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(queryCursor, "localId");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(queryCursor, "hash");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(queryCursor, "path");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(queryCursor, "localFaceId");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(queryCursor, "conf");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(queryCursor, "coordinateX");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(queryCursor, "coordinateY");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(queryCursor, "height");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(queryCursor, "width");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(queryCursor, "gender");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(queryCursor, "age");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(queryCursor, "tagId");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(queryCursor, "portraitScore");
            // The list is sized from the cursor's row count, and a query with no matching rows
            // gives an empty list, not null.
            ArrayList arrayList = new ArrayList(queryCursor.getCount());
            while (queryCursor.moveToNext()) {
                FaceDb faceDb = new FaceDb();
                faceDb._id = queryCursor.getInt(columnIndex);
                faceDb.localId = queryCursor.getString(columnIndex2);
                faceDb.hash = queryCursor.getString(columnIndex3);
                faceDb.path = queryCursor.getString(columnIndex4);
                faceDb.localFaceId = queryCursor.getInt(columnIndex5);
                // REAL columns are read with getFloat, matching the float fields that insertFace
                // writes via bindDouble.
                faceDb.conf = queryCursor.getFloat(columnIndex6);
                faceDb.coordinateX = queryCursor.getFloat(columnIndex7);
                faceDb.coordinateY = queryCursor.getFloat(columnIndex8);
                faceDb.height = queryCursor.getFloat(columnIndex9);
                faceDb.width = queryCursor.getFloat(columnIndex10);
                faceDb.gender = queryCursor.getInt(columnIndex11);
                faceDb.age = queryCursor.getInt(columnIndex12);
                faceDb.tagId = queryCursor.getString(columnIndex13);
                faceDb.portraitScore = queryCursor.getFloat(columnIndex14);
                // Rows are appended in cursor order, and each row yields a fresh FaceDb.
                arrayList.add(faceDb);
            }
            return arrayList;
        } finally {
            queryCursor.close();
            acquire.release();
        }
    }
}
