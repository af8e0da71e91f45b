/*
 * Implements a Room database whose open helper, change tracking and bulk delete all cover the same
 * fourteen tables. createOpenHelper wraps the configuration in a RoomOpenHelper with a
 * VersionCallback given 18 and false. createInvalidationTracker registers the tables for change
 * notification, and clearAllTables empties them. No automatic migrations, migration specs or
 * provided type converters are required.
 */
package com.hihonor.collectcenter.db;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import unnamed.CollectPreferenceLogger;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import unnamed.ManagedResource;
import unnamed.VersionCallback;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import unnamed.DatabaseMigration;
import androidx.room.DatabaseConfiguration;

/**
 * Database over fourteen tables, the same set as AppDatabase_Impl. Both pass the same two strings
 * to RoomOpenHelper.
 */
public final class AppDatabase28_Impl extends AppDatabase28 {

    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = ((FrameworkSQLiteOpenHelper) super.getOpenHelper()).getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `workspace`");
            db.execSQL("DELETE FROM `workspace_item`");
            db.execSQL("DELETE FROM `device_sync`");
            db.execSQL("DELETE FROM `attachment`");
            db.execSQL("DELETE FROM `note`");
            db.execSQL("DELETE FROM `guide_directory`");
            db.execSQL("DELETE FROM `annotation`");
            db.execSQL("DELETE FROM `item_set`");
            db.execSQL("DELETE FROM `item_set_mapping`");
            db.execSQL("DELETE FROM `memory_attach`");
            db.execSQL("DELETE FROM `related_memory_mapping`");
            db.execSQL("DELETE FROM `personal_info`");
            db.execSQL("DELETE FROM `personal_info_property`");
            // schedule_remind is the one table here that AppDatabase27_Impl neither deletes nor
            // tracks.
            db.execSQL("DELETE FROM `schedule_remind`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            if (!CollectPreferenceLogger.queryAndCheckTransaction(db, "PRAGMA wal_checkpoint(FULL)")) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps stay empty, so the tracker gets no FTS shadow-table mapping and no
        // view-to-table mapping, only the fourteen table names.
        HashMap map = new HashMap(0);
        HashMap map2 = new HashMap(0);
        return new InvalidationTracker(this, map, map2, new String[] { "workspace", "workspace_item", "device_sync", "attachment", "note", "guide_directory", "annotation", "item_set", "item_set_mapping", "memory_attach", "related_memory_mapping", "personal_info", "personal_info_property", "schedule_remind" });
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        VersionCallback callback = new VersionCallback(this, 18, false);
        // RoomOpenHelper compares the identity hash stored in the file with these two strings when
        // it opens, and throws if neither matches.
        RoomOpenHelper openHelperDelegate = new RoomOpenHelper(databaseConfiguration, callback, "96b9d2d95f44e743290480d486196895", "a346ca90742ba9e2f0301d58745d1d57");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        // A null name gives an in-memory database; otherwise this is the file name the factory
        // opens.
        builder.name(databaseConfiguration.name);
        builder.callback(openHelperDelegate);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public final List getAutoMigrations(Map map) {
        // Room gets no automatic migrations here, and the map of spec instances is ignored.
        return Arrays.asList(new DatabaseMigration[0]);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        return new HashMap();
    }
}
