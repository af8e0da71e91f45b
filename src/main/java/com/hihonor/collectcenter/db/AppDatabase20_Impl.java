/*
 * Implements AppDatabase20 as a Room database over the same eight tables as AppDatabase19_Impl:
 * workspace, workspace_item, device_sync, attachment, note, guide_directory, annotation and
 * memory_attach. Only its schema hash pair differs. Room builds the SQLite helper through
 * createOpenHelper, which wraps a DatabaseCallback in a RoomOpenHelper. clearAllTables and the
 * invalidation tracker must list identical tables. No auto-migrations, migration specs or type
 * converters are required.
 */
package com.hihonor.collectcenter.db;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import unnamed.DatabaseCallback;
import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import unnamed.DatabaseMigration;
import androidx.room.InvalidationTracker;
import unnamed.ManagedResource;
import androidx.room.RoomOpenHelper;
import unnamed.CollectPreferenceLogger;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

public final class AppDatabase20_Impl extends AppDatabase20 {
    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // These eight names are the only tables observers can register on. The empty maps mean no
        // shadow tables and no views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "workspace", "workspace_item", "device_sync", "attachment", "note", "guide_directory", "annotation", "memory_attach");
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Because the hash pair differs from AppDatabase19_Impl's, RoomOpenHelper treats the two
        // schemas as distinct when validating the opened file.
        RoomOpenHelper openHelperDelegate = new RoomOpenHelper(databaseConfiguration, new DatabaseCallback(this), "8c56f4379648b5d83f3b8bb4e444283c", "f7f2f336adabf9ba894e7d48a65b6fb5");
        SupportSQLiteOpenHelper.Configuration.Companion.getClass();
        SupportSQLiteOpenHelper.Configuration.Builder databaseConfigBuilderCreateBuilder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        databaseConfigBuilderCreateBuilder.name(databaseConfiguration.name);
        // Setting the RoomOpenHelper as the callback makes it handle creation, validation and
        // migration when the factory's helper opens the file.
        databaseConfigBuilderCreateBuilder.callback(openHelperDelegate);
        return databaseConfiguration.sqliteOpenHelperFactory.create(databaseConfigBuilderCreateBuilder.build());
    }

    @Override // androidx.room.RoomDatabase
    public final List getAutoMigrations(Map map) {
        return Arrays.asList(new DatabaseMigration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public final Set getRequiredAutoMigrationSpecs() {
        // An empty set, so the builder supplies no AutoMigrationSpec instances.
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final Map getRequiredTypeConverters() {
        // An empty map, so no type converter instances are needed at build time.
        return new HashMap();
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Throws on the main thread unless main-thread queries are allowed.
        super.assertNotMainThread();
        SupportSQLiteDatabase handle = ((FrameworkSQLiteOpenHelper) super.getOpenHelper()).getWritableDatabase();
        try {
            // One transaction covers all eight deletes, so either every table is emptied or none
            // is.
            super.beginTransaction();
            handle.execSQL("DELETE FROM `workspace`");
            handle.execSQL("DELETE FROM `workspace_item`");
            handle.execSQL("DELETE FROM `device_sync`");
            handle.execSQL("DELETE FROM `attachment`");
            handle.execSQL("DELETE FROM `note`");
            handle.execSQL("DELETE FROM `guide_directory`");
            handle.execSQL("DELETE FROM `annotation`");
            handle.execSQL("DELETE FROM `memory_attach`");
            // Skipped if any delete throws, and endTransaction then rolls the whole clear back.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            if (!CollectPreferenceLogger.runPragma(handle, "PRAGMA wal_checkpoint(FULL)")) {
                // The checkpoint and any VACUUM run after the transaction ends, even after a
                // rollback. VACUUM runs only when runPragma returns false.
                handle.execSQL("VACUUM");
            }
        }
    }
}
