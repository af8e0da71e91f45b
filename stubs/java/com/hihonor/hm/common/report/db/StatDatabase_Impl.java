// Stand-in for the analytics report SDK's StatDatabase_Impl (outside code, no registry serves it): what
// Room builds for StatDatabase, with the one table stat_info, one row per statistic of a service's
// event on one day (the columns StatInfoDaoImpl reads).
package com.hihonor.hm.common.report.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

public class StatDatabase_Impl extends StatDatabase {
    /** The schema identity Room keeps in the file, checked when it is opened again. */
    private static final String IDENTITY_HASH = "stat_info:1";
    private static final String CREATE_STAT_INFO = "CREATE TABLE IF NOT EXISTS `stat_info` ("
            + "`id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` TEXT, `serviceTag` TEXT, `eventId` TEXT, "
            + "`dimension` TEXT, `statObj` TEXT, `statMethod` TEXT, `statValue` INTEGER)";

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `stat_info`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "stat_info");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL(CREATE_STAT_INFO);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `stat_info`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(new RoomOpenHelper(config, delegate, IDENTITY_HASH))
                .build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }
}
