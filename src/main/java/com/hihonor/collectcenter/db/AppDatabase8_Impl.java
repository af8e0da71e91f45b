/*
 * Implements a Room database over workspace, workspace_item, device_sync and attachment. The open
 * helper is built from the given configuration around a RoomOpenHelper and a VersionCallback made
 * from this instance alone. The tracker watches the four tables, and clearAllTables empties them
 * in one transaction before the checkpoint step. Every lookup Room makes for migrations, specs and
 * converters returns an empty collection.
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
 * Database over four tables. AppDatabase9_Impl has the same tables and differs only in the two
 * strings given to RoomOpenHelper.
 */
public final class AppDatabase8_Impl extends AppDatabase8 {

    @Override
    public final void clearAllTables() {
        // The four deletes and the VACUUM are blocking, so Room's check rejects a call from the
        // main thread unless main-thread queries were allowed.
        assertNotMainThread();
        final SupportSQLiteDatabase _db = ((FrameworkSQLiteOpenHelper) getOpenHelper()).getWritableDatabase();
        try {
            // If any delete throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back the whole batch.
            beginTransaction();
            _db.execSQL("DELETE FROM `workspace`");
            _db.execSQL("DELETE FROM `workspace_item`");
            _db.execSQL("DELETE FROM `device_sync`");
            _db.execSQL("DELETE FROM `attachment`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // This runs even after a failed delete, because it sits in finally; VACUUM runs only
            // when the helper returns false.
            if (!CollectPreferenceLogger.queryAndCheckTransaction(_db, "PRAGMA wal_checkpoint(FULL)")) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap map = new HashMap(0);
        final HashMap map2 = new HashMap(0);
        return new InvalidationTracker(this, map, map2, new String[] {"workspace","workspace_item","device_sync","attachment"});
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        final VersionCallback callback = new VersionCallback(this);
        final RoomOpenHelper openHelperDelegate = new RoomOpenHelper(config, callback, "037496ed84773074ba49d7f00eb9a505", "1dc12d4f60ea2984ab4ca76d4e36e626");
        final SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        builder.name(config.name);
        builder.callback(openHelperDelegate);
        // The configuration carries only the context, name and callback; the factory from Room's
        // configuration decides the concrete helper class.
        final SupportSQLiteOpenHelper.Configuration oh = builder.build();
        return config.sqliteOpenHelperFactory.create(oh);
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        return Arrays.asList(new DatabaseMigration[0]);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        final HashMap _typeConvertersMap = new HashMap();
        return _typeConvertersMap;
    }
}
