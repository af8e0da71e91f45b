/*
 * Stores per-label records in the Label table through Room: an integer labelId with its labelType
 * and five further integer columns, edit, share, expoEffective, enlarge and fav. The constructor
 * prepares an upsert of all seven columns, a delete keyed by labelId and a whole-table delete, and
 * each public method runs one of them inside its own transaction. queryLabel looks up one label by
 * id and maps the row back to a LabelDb, or returns null when no row matches.
 */
package com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao;

import android.database.Cursor;

import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.LabelDb;

import java.util.List;

import unnamed.AppUtils;
import unnamed.CursorUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import unnamed.RoomSQLiteQuery;
import unnamed.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LabelDao_Impl implements LabelDao {
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLabelDb;
    private final EntityInsertionAdapter __insertionAdapterOfLabelDb;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public LabelDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLabelDb = new EntityInsertionAdapter<LabelDb>(__db) {
            @Override // unnamed.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, LabelDb labelDb) {
                // Every column is an int bound with bindLong, so no null handling is needed;
                // positions 1 to 7 follow the INSERT column order.
                supportSQLiteStatement.bindLong(1, labelDb.labelId);
                supportSQLiteStatement.bindLong(2, labelDb.labelType);
                supportSQLiteStatement.bindLong(3, labelDb.edit);
                supportSQLiteStatement.bindLong(4, labelDb.share);
                supportSQLiteStatement.bindLong(5, labelDb.expoEffective);
                supportSQLiteStatement.bindLong(6, labelDb.enlarge);
                supportSQLiteStatement.bindLong(7, labelDb.fav);
            }

            @Override // unnamed.SharedSQLiteStatement
            public String createQuery() {
                // OR REPLACE replaces any existing row that conflicts on a key or unique column,
                // so writing the same label again overwrites its stored values instead of failing.
                return "INSERT OR REPLACE INTO `Label` (`labelId`,`labelType`,`edit`,`share`,`expoEffective`,`enlarge`,`fav`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfLabelDb = new EntityDeletionOrUpdateAdapter<LabelDb>(__db) {
            @Override // unnamed.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, LabelDb labelDb) {
                // Only labelId is bound, so the delete ignores the other six fields of the passed
                // LabelDb.
                supportSQLiteStatement.bindLong(1, labelDb.labelId);
            }

            @Override // unnamed.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `Label` WHERE `labelId` = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override // unnamed.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM Label";
            }
        };
    }

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.LabelDao
    public void insertLabelList(List<LabelDb> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All labels are inserted in one transaction. If one fails, endTransaction rolls back
            // the earlier inserts of this batch.
            this.__insertionAdapterOfLabelDb.insert((Iterable) list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.LabelDao
    public void deleteLabel(LabelDb labelDb) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Deletes one label by id; a missing id changes nothing and the transaction still
            // commits.
            this.__deletionAdapterOfLabelDb.handle(labelDb);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.LabelDao
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // Taken before the transaction and released in finally after endTransaction, so the shared
        // statement is returned even when the delete throws.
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

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.LabelDao
    public LabelDb queryLabel(int i) {
        LabelDb labelDb;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.f(1, "SELECT * FROM Label WHERE labelId = ?");
        // The int id widens to long for binding, and because the parameter is primitive there is
        // no null case to handle.
        acquire.bindLong(1, i);
        this.__db.assertNotSuspendingTransaction();
        Cursor queryCursor = AppUtils.queryCursor(this.__db, acquire);
        try {
            // Column positions are resolved by name before the row is read, so SELECT * column
            // order does not matter.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "labelId");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(queryCursor, "labelType");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(queryCursor, "edit");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(queryCursor, "share");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(queryCursor, "expoEffective");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(queryCursor, "enlarge");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(queryCursor, "fav");
            // Only the first row is read. When nothing matches, the method returns null rather
            // than an empty LabelDb.
            if (queryCursor.moveToFirst()) {
                LabelDb labelDb2 = new LabelDb();
                labelDb2.labelId = queryCursor.getInt(columnIndex);
                labelDb2.labelType = queryCursor.getInt(columnIndex2);
                labelDb2.edit = queryCursor.getInt(columnIndex3);
                labelDb2.share = queryCursor.getInt(columnIndex4);
                labelDb2.expoEffective = queryCursor.getInt(columnIndex5);
                labelDb2.enlarge = queryCursor.getInt(columnIndex6);
                labelDb2.fav = queryCursor.getInt(columnIndex7);
                labelDb = labelDb2;
            } else {
                labelDb = null;
            }
            return labelDb;
        } finally {
            // The cursor and query are released in finally on both the found and the not-found
            // paths.
            queryCursor.close();
            acquire.release();
        }
    }
}
