/*
 * Defines the version 2 WallPaper schema: it creates the table, checks that an opened file has the
 * expected layout, clears the table and hands out one DAO per database. createOpenHelper wraps a
 * schema delegate in SchemaOpenHelper and passes it as the SQLite callback, so create, open and
 * migrate events reach the delegate. The delegate then forwards these events to the callbacks
 * registered on the database, such as the logging one from getInstance. The DAO and clearAllTables
 * both work through the helper and transaction methods of the base class.
 */
package com.hihonor.mcs.intelligence.visionkit.data.processingservice.imagerecommender.database;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import unnamed.AppUtils;
import unnamed.CollectPreferenceLogger;
import unnamed.ColumnInfo;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import unnamed.IndexInfo;
import androidx.room.InvalidationTracker;
import unnamed.ManagedResource;
import unnamed.NamedFlag;
import unnamed.SchemaDelegate;
import unnamed.SchemaOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import unnamed.TableInfo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WallpaperTableDataManager_Impl extends WallpaperTableDataManager {
    private volatile WallpaperDao _wallpaperDao;

    @Override
    public ManagedResource createOpenHelper(DatabaseConfiguration config) {
        // The delegate reports version 2. The identity string passed after the delegate is the
        // same one that createAllTables writes into room_master_table, so the two must always
        // change together.
        final SchemaOpenHelper _openHelper = new SchemaOpenHelper(config, new SchemaDelegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // hash is the primary key, so no two rows can share a hash. localId is kept unique
                // separately by the index created next.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WallPaper` (`mLibraryId` INTEGER NOT NULL, `localId` TEXT NOT NULL, `hash` TEXT NOT NULL, `path` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `clarity` REAL NOT NULL, `aestheticScore` REAL NOT NULL, `categoryIds` TEXT, `subLabelIds` TEXT, `transformation` INTEGER NOT NULL, `isFiltered` INTEGER NOT NULL, `isAnalysisComplete` INTEGER NOT NULL, `analysisTimeStamp` INTEGER NOT NULL, `engineVersion` INTEGER NOT NULL, `filterConfigCheckSum` TEXT, `compConfigCheckSum` TEXT, `dofCompResultInFoldState` TEXT, `dofCompLabelInFoldState` TEXT, `dofCompClipVtrInFoldState` TEXT, `dofCompResultInUnFoldState` TEXT, `dofCompLabelInUnFoldState` TEXT, `dofCompClipVtrInUnFoldState` TEXT, `nDofCompResultInFoldState` TEXT, `nDofCompLabelInFoldState` TEXT, `nDofCompClipVtrInFoldState` TEXT, `nDofCompResultInUnFoldState` TEXT, `nDofCompLabelInUnFoldState` TEXT, `nDofCompClipVtrInUnFoldState` TEXT, `reserve1` TEXT, `reserve2` TEXT, `reserve3` TEXT, PRIMARY KEY(`hash`))");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_WallPaper_localId` ON `WallPaper` (`localId`)");
                // Stores the identity string alongside the data so that a later open can compare
                // it with the one passed to SchemaOpenHelper.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '15f7153e6e3b79137c8fa02e488bde49')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Dropping the table discards every WallPaper row. Each registered callback is
                // then told about this through onDestructiveMigration.
                _db.execSQL("DROP TABLE IF EXISTS `WallPaper`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        // Forwards creation to the registered callbacks in the order they were
                        // added; the one from getInstance calls super and then logs.
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database reference is stored and the invalidation tracker is set up before
                // any callback runs, so each callback's onOpen already sees an opened, tracked
                // database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before migrations such as MIGRATION_1_TO_2 rename the columns.
                AppUtils.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public NamedFlag onValidateSchema(SupportSQLiteDatabase _db) {
                // The expected layout has 32 columns with the same names as in createAllTables.
                // The second ColumnInfo argument is 1 only for hash, which mirrors PRIMARY
                // KEY(hash). The last flag is true for exactly the twelve columns declared NOT
                // NULL.
                final HashMap<String, ColumnInfo> _columnsWallPaper = new HashMap<String, ColumnInfo>(32);
                _columnsWallPaper.put("mLibraryId", new ColumnInfo("mLibraryId", 0, "INTEGER", null, 1, true));
                _columnsWallPaper.put("localId", new ColumnInfo("localId", 0, "TEXT", null, 1, true));
                _columnsWallPaper.put("hash", new ColumnInfo("hash", 1, "TEXT", null, 1, true));
                _columnsWallPaper.put("path", new ColumnInfo("path", 0, "TEXT", null, 1, false));
                _columnsWallPaper.put("width", new ColumnInfo("width", 0, "INTEGER", null, 1, true));
                _columnsWallPaper.put("height", new ColumnInfo("height", 0, "INTEGER", null, 1, true));
                _columnsWallPaper.put("clarity", new ColumnInfo("clarity", 0, "REAL", null, 1, true));
                _columnsWallPaper.put("aestheticScore", new ColumnInfo("aestheticScore", 0, "REAL", null, 1, true));
                _columnsWallPaper.put("categoryIds", new ColumnInfo("categoryIds", 0, "TEXT", null, 1, false));
                _columnsWallPaper.put("subLabelIds", new ColumnInfo("subLabelIds", 0, "TEXT", null, 1, false));
                _columnsWallPaper.put("transformation", new ColumnInfo("transformation", 0, "INTEGER", null, 1, true));
                _columnsWallPaper.put("isFiltered", new ColumnInfo("isFiltered", 0, "INTEGER", null, 1, true));
                _columnsWallPaper.put("isAnalysisComplete", new ColumnInfo("isAnalysisComplete", 0, "INTEGER", null, 1, true));
                _columnsWallPaper.put("analysisTimeStamp", new ColumnInfo("analysisTimeStamp", 0, "INTEGER", null, 1, true));
                _columnsWallPaper.put("engineVersion", new ColumnInfo("engineVersion", 0, "INTEGER", null, 1, true));
                _columnsWallPaper.put("filterConfigCheckSum", new ColumnInfo("filterConfigCheckSum", 0, "TEXT", null, 1, false));
                _columnsWallPaper.put("compConfigCheckSum", new ColumnInfo("compConfigCheckSum", 0, "TEXT", null, 1, false));
                _columnsWallPaper.put("dofCompResultInFoldState", new ColumnInfo("dofCompResultInFoldState", 0, "TEXT", null, 1, false));
                _columnsWallPaper.put("dofCompLabelInFoldState", new ColumnInfo("dofCompLabelInFoldState", 0, "TEXT", null, 1, false));
                _columnsWallPaper.put("dofCompClipVtrInFoldState", new ColumnInfo("dofCompClipVtrInFoldState", 0, "TEXT", null, 1, false));
                _columnsWallPaper.put("dofCompResultInUnFoldState", new ColumnInfo("dofCompResultInUnFoldState", 0, "TEXT", null, 1, false));
                _columnsWallPaper.put("dofCompLabelInUnFoldState", new ColumnInfo("dofCompLabelInUnFoldState", 0, "TEXT", null, 1, false));
                _columnsWallPaper.put("dofCompClipVtrInUnFoldState", new ColumnInfo("dofCompClipVtrInUnFoldState", 0, "TEXT", null, 1, false));
                _columnsWallPaper.put("nDofCompResultInFoldState", new ColumnInfo("nDofCompResultInFoldState", 0, "TEXT", null, 1, false));
                _columnsWallPaper.put("nDofCompLabelInFoldState", new ColumnInfo("nDofCompLabelInFoldState", 0, "TEXT", null, 1, false));
                _columnsWallPaper.put("nDofCompClipVtrInFoldState", new ColumnInfo("nDofCompClipVtrInFoldState", 0, "TEXT", null, 1, false));
                _columnsWallPaper.put("nDofCompResultInUnFoldState", new ColumnInfo("nDofCompResultInUnFoldState", 0, "TEXT", null, 1, false));
                _columnsWallPaper.put("nDofCompLabelInUnFoldState", new ColumnInfo("nDofCompLabelInUnFoldState", 0, "TEXT", null, 1, false));
                _columnsWallPaper.put("nDofCompClipVtrInUnFoldState", new ColumnInfo("nDofCompClipVtrInUnFoldState", 0, "TEXT", null, 1, false));
                _columnsWallPaper.put("reserve1", new ColumnInfo("reserve1", 0, "TEXT", null, 1, false));
                _columnsWallPaper.put("reserve2", new ColumnInfo("reserve2", 0, "TEXT", null, 1, false));
                // Puts the last column and returns the empty foreign key set
                final HashSet _foreignKeysWallPaper = CollectPreferenceLogger.putAndCreateSet(_columnsWallPaper, "reserve3", new ColumnInfo("reserve3", 0, "TEXT", null, 1, false), 0);
                final HashSet<IndexInfo> _indicesWallPaper = new HashSet<IndexInfo>(1);
                // The index must be unique, cover localId and be named index_WallPaper_localId,
                // which matches the CREATE UNIQUE INDEX statement in createAllTables.
                _indicesWallPaper.add(new IndexInfo(Arrays.asList("localId"), true, "index_WallPaper_localId"));
                final TableInfo _infoWallPaper = new TableInfo("WallPaper", _columnsWallPaper, _foreignKeysWallPaper, _indicesWallPaper);
                // Reads the table as it actually exists in the opened file, so that it can be
                // compared with the expected description.
                final TableInfo _existingWallPaper = TableInfo.read(_db, "WallPaper");
                if (!_infoWallPaper.equals(_existingWallPaper)) {
                    // On a mismatch the result carries false and a message that lists the expected
                    // layout and the layout found. For example, if a file still had
                    // dofCompLabelUnInFoldState because the 1 to 2 rename never ran, the Found
                    // side would show that old name where Expected shows
                    // dofCompLabelInUnFoldState.
                    return new NamedFlag(CollectPreferenceLogger.buildMismatchMessage("WallPaper(com.hihonor.mcs.intelligence.visionkit.data.processingservice.imagerecommender.database.WallpaperTableData).\n Expected:\n",
                            _infoWallPaper, "\n Found:\n", _existingWallPaper), false);
                }
                // A null message together with true means the file matches the version 2 schema.
                return new NamedFlag(null, true);
            }
        }, "15f7153e6e3b79137c8fa02e488bde49", "63dea0152937559fd63f2461482017b5");
        // The SQLite configuration takes the file name from config and uses _openHelper as its
        // callback. The factory in config then builds the helper that actually opens the file.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _sqliteConfigBuilder.name(config.name);
        _sqliteConfigBuilder.callback(_openHelper);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        final ManagedResource _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so only the WallPaper table is tracked, with no shadow tables or
        // views.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(WallpaperTableDataManager_Impl.this, _shadowTablesMap, _viewTables, "WallPaper");
    }

    @Override
    public void clearAllTables() {
        // Clearing touches the file on disk, so calls from the main thread are rejected before any
        // work starts.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = ((FrameworkSQLiteOpenHelper) super.getOpenHelper()).getWritableDatabase();
        try {
            super.beginTransaction();
            // The delete runs inside a transaction, so the table is emptied entirely or not at
            // all.
            _db.execSQL("DELETE FROM `WallPaper`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so the transaction is closed even if DELETE throws.
            // VACUUM comes only after it because SQLite does not allow VACUUM inside a
            // transaction.
            super.endTransaction();
            // If the checkpoint helper returns false, VACUUM rebuilds the file instead.
            if (!CollectPreferenceLogger.walCheckpoint(_db, "PRAGMA wal_checkpoint(FULL)")) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public WallpaperDao getWallpaperDao() {
        // Double-checked locking: the volatile field lets the unlocked fast path see only a fully
        // built DAO, and the lock ensures that each database instance creates a single
        // WallpaperDao_Impl even when several threads ask at once.
        if (_wallpaperDao != null) {
            return _wallpaperDao;
        } else {
            synchronized(this) {
                if(_wallpaperDao == null) {
                    _wallpaperDao = new WallpaperDao_Impl(WallpaperTableDataManager_Impl.this);
                }
                return _wallpaperDao;
            }
        }
    }
}
