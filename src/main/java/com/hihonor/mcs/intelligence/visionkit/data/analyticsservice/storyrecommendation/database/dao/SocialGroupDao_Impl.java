/*
 * Writes and removes SocialGroupDb rows in the SocialGroup table through Room, and has no read
 * method. The constructor prepares an insert-or-replace adapter, a delete-by-_id adapter and one
 * statement that clears the table. Each public method asserts it is not in a suspending
 * transaction, then does its work in a transaction that is marked successful only after the work
 * returns.
 */
package com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao;

import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.SocialGroupDb;

import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import unnamed.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;

public final class SocialGroupDao_Impl implements SocialGroupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSocialGroupDb;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSocialGroupDb;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public SocialGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSocialGroupDb = new EntityInsertionAdapter<SocialGroupDb>(__db) {
      @Override
      public String createQuery() {
        // nullif stores an _id of 0 as NULL, which leaves the key to the database, and OR REPLACE
        // overwrites a conflicting row. The entity's coreTageId field fills the coreTagId column.
        return "INSERT OR REPLACE INTO `SocialGroup` (`_id`,`groupType`,`closure`,`tageIds`,`coreTagId`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SocialGroupDb value) {
        stmt.bindLong(1, value._id);
        if (value.groupType == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.groupType);
        }
        // closure is bound as a double with no null check, unlike the three string columns around
        // it.
        stmt.bindDouble(3, value.closure);
        if (value.tageIds == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.tageIds);
        }
        if (value.coreTageId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.coreTageId);
        }
      }
    };
    this.__deletionAdapterOfSocialGroupDb = new EntityDeletionOrUpdateAdapter<SocialGroupDb>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SocialGroup` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SocialGroupDb value) {
        stmt.bindLong(1, value._id);
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SocialGroup";
        return _query;
      }
    };
  }

  @Override
  public void insertSocialGroups(List<SocialGroupDb> socialGroupDbList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so if any row throws, none of them are kept.
      __insertionAdapterOfSocialGroupDb.insert(socialGroupDbList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSocialGroup(List<SocialGroupDb> groups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are matched on _id alone, and entities with no matching row are passed over.
      __deletionAdapterOfSocialGroupDb.handleMultiple(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse on every path.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }
}
