/*
 * Implements a Room database over workspace, workspace_item, device_sync and attachment.
 * createOpenHelper ties the configuration to a RoomOpenHelper that carries this class's schema
 * hashes. createInvalidationTracker lets observers follow writes to the four tables, and
 * clearAllTables empties them together. No migrations, specs or converters are required.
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
 * Same four tables as AppDatabase8_Impl. Only the RoomOpenHelper strings differ.
 */
public final class AppDatabase9_Impl extends AppDatabase9 {

    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        // This cast requires the helper from the configured factory to be a
        // FrameworkSQLiteOpenHelper, or it throws ClassCastException before the transaction
        // begins.
        SupportSQLiteDatabase db = ((FrameworkSQLiteOpenHelper) super.getOpenHelper()).getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `workspace`");
            db.execSQL("DELETE FROM `workspace_item`");
            db.execSQL("DELETE FROM `device_sync`");
            db.execSQL("DELETE FROM `attachment`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran; after a thrown delete
            // it rolls back, and the checkpoint step below still runs.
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
        // These names match the deleted tables one for one; a table left out would get no
        // invalidation when it changes.
        return new InvalidationTracker(this, map, map2, new String[] { "workspace", "workspace_item", "device_sync", "attachment" });
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        VersionCallback callback = new VersionCallback(this);
        // When the file opens, RoomOpenHelper checks the hash stored in it against these strings
        // and throws when neither matches.
        RoomOpenHelper openHelperDelegate = new RoomOpenHelper(databaseConfiguration, callback, "6e1c6f9909a60dd543be61cf68c18f91", "db7d272d21fb71c8fbc812704a9b245a");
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
