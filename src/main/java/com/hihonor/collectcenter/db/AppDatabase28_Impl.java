package com.hihonor.collectcenter.db;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.OpenHelperDelegate;
import unnamed.DatabaseHandle;
import unnamed.CollectPreferenceLogger;
import unnamed.DatabaseConfigBuilder;
import unnamed.ConfigFactory;
import unnamed.ManagedResource;
import unnamed.VersionCallback;
import unnamed.InvalidationTracker;
import unnamed.SessionImpl;
import unnamed.DatabaseMigration;
import unnamed.DatabaseConfiguration;

/**
 * Database over fourteen tables, the same set as AppDatabase_Impl. Both pass the same two strings
 * to OpenHelperDelegate.
 */
public final class AppDatabase28_Impl extends AppDatabase28 {

    /**
     * Empties all fourteen tables in one transaction, then tries to shrink the file.
     * assertNotMainThread runs first, so call this off the main thread.
     */
    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        DatabaseHandle db = ((SessionImpl) super.getOpenHelper()).getDatabase();
        try {
            // If a DELETE throws, setTransactionSuccessful is skipped and endTransaction closes
            // without marking success. The finally block still runs.
            super.beginTransaction();
            db.execSql("DELETE FROM `workspace`");
            db.execSql("DELETE FROM `workspace_item`");
            db.execSql("DELETE FROM `device_sync`");
            db.execSql("DELETE FROM `attachment`");
            db.execSql("DELETE FROM `note`");
            db.execSql("DELETE FROM `guide_directory`");
            db.execSql("DELETE FROM `annotation`");
            db.execSql("DELETE FROM `item_set`");
            db.execSql("DELETE FROM `item_set_mapping`");
            db.execSql("DELETE FROM `memory_attach`");
            db.execSql("DELETE FROM `related_memory_mapping`");
            db.execSql("DELETE FROM `personal_info`");
            db.execSql("DELETE FROM `personal_info_property`");
            db.execSql("DELETE FROM `schedule_remind`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction is ended first because SQLite rejects VACUUM inside an open
            // transaction.
            super.endTransaction();
            // VACUUM runs only when this check returns false.
            if (!CollectPreferenceLogger.queryAndCheckTransaction(db, "PRAGMA wal_checkpoint(FULL)")) {
                db.execSql("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap map = new HashMap(0);
        HashMap map2 = new HashMap(0);
        // This must list exactly the tables cleared in clearAllTables, schedule_remind included.
        return new InvalidationTracker(this, map, map2, new String[] { "workspace", "workspace_item", "device_sync", "attachment", "note", "guide_directory", "annotation", "item_set", "item_set_mapping", "memory_attach", "related_memory_mapping", "personal_info", "personal_info_property", "schedule_remind" });
    }

    @Override
    public final ManagedResource createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // AppDatabase27_Impl passes 17, and AppDatabase_Impl uses the one-argument constructor.
        VersionCallback callback = new VersionCallback(this, 18, false);
        OpenHelperDelegate openHelperDelegate = new OpenHelperDelegate(databaseConfiguration, callback, "96b9d2d95f44e743290480d486196895", "a346ca90742ba9e2f0301d58745d1d57");
        DatabaseConfigBuilder builder = ConfigFactory.newBuilder(databaseConfiguration.a);
        builder.name = databaseConfiguration.b;
        builder.callback = openHelperDelegate;
        return databaseConfiguration.c.create(builder.build());
    }

    @Override
    public final List getAutoMigrations(Map map) {
        // There are no automatic migrations, and the map argument is not read.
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
