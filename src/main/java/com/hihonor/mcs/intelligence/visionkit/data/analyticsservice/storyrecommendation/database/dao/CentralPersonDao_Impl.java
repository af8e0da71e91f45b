/*
 * Persists central-person rankings in the CentralPerson table through Room, each row pairing a
 * tagId string with a rank stored as a double. The constructor builds three reusable statements
 * over the shared RoomDatabase: an upsert, a delete keyed by tagId and a whole-table delete. Each
 * public method wraps one of them in its own transaction, so a batch either fully commits or fully
 * rolls back. Every method first checks that it is not being called from inside a suspending Room
 * transaction.
 */
package com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao;

import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.CentralPersonDb;

import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import unnamed.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CentralPersonDao_Impl implements CentralPersonDao {
    /**
     * Database handle shared by all three statements; every method opens and closes its
     * transaction on it.
     */
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCentralPersonDb;
    private final EntityInsertionAdapter __insertionAdapterOfCentralPersonDb;
    private final SharedSQLiteStatement __preparedStmtOfNukeTable;

    public CentralPersonDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCentralPersonDb = new EntityInsertionAdapter<CentralPersonDb>(__db) {
            @Override // unnamed.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, CentralPersonDb centralPersonDb) {
                // Placeholder 1 receives tagId, and a null tagId is stored as SQL NULL through
                // bindNull.
                if (centralPersonDb.tagId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, centralPersonDb.tagId);
                }
                // Positions 1 and 2 follow the column order in the INSERT text below, so
                // reordering one requires reordering the other.
                supportSQLiteStatement.bindDouble(2, centralPersonDb.rank);
            }

            @Override // unnamed.SharedSQLiteStatement
            public String createQuery() {
                // With OR REPLACE, a row that conflicts on a key or unique column replaces the old
                // row instead of failing the insert.
                return "INSERT OR REPLACE INTO `CentralPerson` (`tagId`,`centralPersonRank`) VALUES (?,?)";
            }
        };
        this.__deletionAdapterOfCentralPersonDb = new EntityDeletionOrUpdateAdapter<CentralPersonDb>(__db) {
            @Override // unnamed.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, CentralPersonDb centralPersonDb) {
                if (centralPersonDb.tagId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, centralPersonDb.tagId);
                }
            }

            @Override // unnamed.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `CentralPerson` WHERE `tagId` = ?";
            }
        };
        this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
            @Override // unnamed.SharedSQLiteStatement
            public String createQuery() {
                // Unconditional delete with no parameters, so one compiled statement can be reused
                // for every call.
                return "DELETE FROM CentralPerson";
            }
        };
    }

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.CentralPersonDao
    public void insertCentralPerson(List<CentralPersonDb> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Each element is bound and executed in turn within this single transaction. If any
            // element throws, setTransactionSuccessful is skipped and endTransaction rolls back
            // the whole batch; an empty list commits nothing.
            this.__insertionAdapterOfCentralPersonDb.insert((Iterable) list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.CentralPersonDao
    public void deleteCentralPerson(List<CentralPersonDb> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Deletes each element by its tagId in the same transaction, and an element with no
            // matching row changes nothing.
            this.__deletionAdapterOfCentralPersonDb.handleMultiple((Iterable) list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.CentralPersonDao
    public void nukeTable() {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction and handed back in finally after
        // endTransaction, so it is released even when the delete throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfNukeTable.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfNukeTable.release(acquire);
        }
    }
}
