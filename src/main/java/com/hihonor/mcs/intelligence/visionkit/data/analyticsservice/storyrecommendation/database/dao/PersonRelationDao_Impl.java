/*
 * Writes and clears rows of the PersonRelation table through one Room database handle. Inserts and
 * deletes take whole lists and run every entity inside one transaction per call, so a failure
 * partway through rolls back the entire batch. Inserts go through an insert-or-replace statement
 * that turns an _id of 0 into NULL. Deletes match on _id alone. The two table-clearing methods run
 * one shared DELETE statement.
 */
package com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao;

import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.PersonRelationDb;

import java.util.List;

import unnamed.EntityBatchHandler;
import androidx.room.EntityInsertionAdapter;
import unnamed.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;

/**
 * There are no read methods, so rows written here are not read back through this class.
 */
public final class PersonRelationDao_Impl implements PersonRelationDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfPersonRelationDb;
    /**
     * Both deleteAll and nukeTable borrow this single statement and hand it back in their finally
     * blocks.
     */
    private final SharedSQLiteStatement __preparedStmtOfNukeTable;
    private final EntityBatchHandler __deletionAdapterOfPersonRelationDb;

    public PersonRelationDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        __insertionAdapterOfPersonRelationDb = new EntityInsertionAdapter<PersonRelationDb>(__db) {
            @Override // unnamed.SharedSQLiteStatement
            public String createQuery() {
                // nullif(?, 0) stores an _id of 0 as NULL and keeps any other value as given. For
                // example, _id 0 becomes NULL and _id 7 stays 7. A row that conflicts on a
                // uniqueness constraint is replaced.
                return "INSERT OR REPLACE INTO `PersonRelation` (`_id`,`source`,`target`,`close`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override // unnamed.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, PersonRelationDb value) {
                // _id and close are primitives bound directly. source and target bind NULL when
                // null, because bindString does not accept null.
                statement.bindLong(1, value._id);
                if (value.source == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.source);
                }
                if (value.target == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.target);
                }
                statement.bindDouble(4, value.close);
            }
        };
        this.__deletionAdapterOfPersonRelationDb = new EntityBatchHandler<PersonRelationDb>(__db) {
            @Override // unnamed.SharedSQLiteStatement
            public String createQuery() {
                // Rows are matched only by _id, so the other fields of each entity have no effect
                // on the delete.
                return "DELETE FROM `PersonRelation` WHERE `_id` = ?";
            }

            @Override // unnamed.EntityBatchHandler
            public void bind(SupportSQLiteStatement statement, PersonRelationDb value) {
                // An entity whose _id is 0 deletes only a row with _id 0.
                statement.bindLong(1, value._id);
            }
        };
        this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
            @Override // unnamed.SharedSQLiteStatement
            public String createQuery() {
                String query = "DELETE FROM PersonRelation";
                return query;
            }
        };
    }

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PersonRelationDao
    public void insertPersonRelation(List<PersonRelationDb> persons) {
        // The whole list is inserted in one transaction. If any element fails, none of the rows
        // are kept.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfPersonRelationDb.insert(persons);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PersonRelationDao
    public void deletePersonRelation(List<PersonRelationDb> personRelations) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Every entity in the list is deleted inside the one transaction. Entities with no
            // matching row are skipped without an error.
            this.__deletionAdapterOfPersonRelationDb.handleMultiple(personRelations);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PersonRelationDao
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // Runs the same table-clearing statement as nukeTable, so the two methods have the same
        // effect. The statement is released after endTransaction, even when the delete throws.
        SupportSQLiteStatement statement = this.__preparedStmtOfNukeTable.acquire();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfNukeTable.release(statement);
        }
    }

    @Override // com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PersonRelationDao
    public void nukeTable() {
        this.__db.assertNotSuspendingTransaction();
        // Every PersonRelation row is removed. The statement is taken before the transaction and
        // handed back after endTransaction in the finally block.
        SupportSQLiteStatement statement = this.__preparedStmtOfNukeTable.acquire();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfNukeTable.release(statement);
        }
    }
}
