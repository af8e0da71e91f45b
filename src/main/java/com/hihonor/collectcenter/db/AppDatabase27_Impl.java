/*
 * Implements a Room database over thirteen tables, the AppDatabase28_Impl set without
 * schedule_remind. Room calls createOpenHelper to build the helper that opens the file, and
 * createInvalidationTracker to watch the same thirteen tables. clearAllTables empties them in one
 * transaction and may then VACUUM. The table names appear both in the deletes and in the tracker,
 * so a table added to one list belongs in the other. The auto-migration, spec and converter
 * lookups return empty collections.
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

public final class AppDatabase27_Impl extends AppDatabase27 {

    @Override
    public final void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, because the
        // deletes and VACUUM below are blocking work.
        super.assertNotMainThread();
        // The cast holds only while the configured factory returns a FrameworkSQLiteOpenHelper;
        // any other helper fails here with ClassCastException before a row is deleted.
        SupportSQLiteDatabase db = ((FrameworkSQLiteOpenHelper) super.getOpenHelper()).getWritableDatabase();
        try {
            // All thirteen deletes share this transaction, so a failing one rolls back the earlier
            // ones instead of leaving some tables empty.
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
        HashMap map = new HashMap(0);
        HashMap map2 = new HashMap(0);
        return new InvalidationTracker(this, map, map2, new String[] { "workspace", "workspace_item", "device_sync", "attachment", "note", "guide_directory", "annotation", "item_set", "item_set_mapping", "memory_attach", "related_memory_mapping", "personal_info", "personal_info_property" });
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        VersionCallback callback = new VersionCallback(this, 17, false);
        RoomOpenHelper openHelperDelegate = new RoomOpenHelper(databaseConfiguration, callback, "d1319e1f56dc3d888c45216ceff8411a", "6bd33688467cd1ec23ba68b68db0be21");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(openHelperDelegate);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public final List getAutoMigrations(Map map) {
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
