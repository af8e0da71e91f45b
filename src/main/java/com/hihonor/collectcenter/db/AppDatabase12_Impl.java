/*
 * Supplies the RoomDatabase hooks for AppDatabase12 over four tables: workspace, workspace_item,
 * device_sync and attachment. createOpenHelper chains an OpenCallback through RoomOpenHelper into
 * the configured helper factory, the invalidation tracker watches those tables, and clearAllTables
 * empties them. No auto-migrations, specs or type converters are declared.
 */
package com.hihonor.collectcenter.db;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import unnamed.DbQueryUtils;
import unnamed.OpenCallback;
import androidx.room.RoomOpenHelper;
import unnamed.SqlOpenHelper;
import androidx.room.InvalidationTracker;
import androidx.room.DatabaseConfiguration;

public final class AppDatabase12_Impl extends AppDatabase12 {
  @Override
  public final SqlOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    final OpenCallback _openCallback = new OpenCallback(this);
    // Room's open helper wraps the callback and two fixed schema hash strings that it uses when
    // the file is opened.
    final RoomOpenHelper _openHelperDelegate = new RoomOpenHelper(config, _openCallback, "6e1c6f9909a60dd543be61cf68c18f91", "db7d272d21fb71c8fbc812704a9b245a");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfig.name(config.name);
    _sqliteConfig.callback(_openHelperDelegate);
    final SupportSQLiteOpenHelper.Configuration _supportConfig = _sqliteConfig.build();
    // Only the name and callback are configured; the factory held in config makes the real helper.
    return config.sqliteOpenHelperFactory.create(_supportConfig);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "workspace","workspace_item","device_sync","attachment");
  }

  @Override
  public final void clearAllTables() {
    // Throws if called on the main thread, before the writable database is even fetched.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction covers all four deletes, so a failure partway leaves every table
      // unchanged.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `workspace`");
      _db.execSQL("DELETE FROM `workspace_item`");
      _db.execSQL("DELETE FROM `device_sync`");
      _db.execSQL("DELETE FROM `attachment`");
      super.setTransactionSuccessful();
    } finally {
      // In finally so the transaction always closes; without setTransactionSuccessful, the deletes
      // roll back.
      super.endTransaction();
      // VACUUM runs only when runPragma returns false for the full checkpoint.
      if (!DbQueryUtils.runPragma(_db, "PRAGMA wal_checkpoint(FULL)")) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final List getAutoMigrations(final Map autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends Object>> _requiredAutoMigrationSpecs = new HashSet<Class<? extends Object>>();
    return _requiredAutoMigrationSpecs;
  }

  @Override
  public final Map getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    return _typeConvertersMap;
  }
}
