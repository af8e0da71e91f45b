/*
 * Implements the story database: it declares twelve tables, from Face through CentralPerson,
 * supplies the open helper that creates, drops, opens and checks them, and hands out one
 * StoryItemResultDao per database object. createOpenHelper wraps an anonymous schema delegate in a
 * SchemaCallback and passes it to the configured helper factory. The delegate holds the DDL, the
 * lifecycle hooks that forward to the registered callbacks, and the schema check. onOpen stores
 * the opened database in mDatabase and starts the tracker that createInvalidationTracker built.
 * The twelve table names appear in clearAllTables, createInvalidationTracker, createAllTables,
 * dropAllTables and onValidateSchema, and all five lists must stay in step.
 */
package com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.manager;

import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.StoryItemResultDao;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.StoryItemResultDao_OldStoryDatabaseManager_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import unnamed.SchemaDelegate;
import unnamed.AppUtils;
import unnamed.NamedFlag;
import unnamed.SchemaCallback;
import androidx.sqlite.db.SupportSQLiteDatabase;
import unnamed.CollectPreferenceLogger;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import unnamed.ManagedResource;
import unnamed.ColumnInfo;
import unnamed.IndexInfo;
import androidx.room.InvalidationTracker;
import unnamed.TableInfo;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import unnamed.DatabaseCallback;
import androidx.room.DatabaseConfiguration;

/**
 * Concrete database class behind OldStoryDatabaseManager. Unchecked warnings are suppressed
 * because the maps, the foreign-key sets and the callback list are used as raw types, and list
 * elements are cast to DatabaseCallback.
 */
@SuppressWarnings("unchecked")
public final class OldStoryDatabaseManager_Impl extends OldStoryDatabaseManager {

    /**
     * Holds the DAO that getStoryItemResultDao creates on first use and reuses afterwards. It is
     * volatile so that a thread reading a non-null value outside the lock also sees the fully
     * constructed object.
     */
    private volatile StoryItemResultDao _storyItemResultDao;

    /**
     * Removes every row from all twelve tables but keeps the tables, their indices and the
     * room_master_table row, so the schema that onValidateSchema compares stays intact after a
     * clear.
     */
    @Override
    public void clearAllTables() {
        // Runs first, ahead of getWritableDatabase, so the thread check happens before the
        // database is opened or touched.
        super.assertNotMainThread();
        // The open helper is cast to FrameworkSQLiteOpenHelper. Any other helper type throws ClassCastException
        // here, before the transaction starts.
        final SupportSQLiteDatabase _db = ((FrameworkSQLiteOpenHelper) super.getOpenHelper()).getWritableDatabase();
        // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls every delete back. The tables are therefore emptied together or not
        // at all.
        try {
            // The transaction is opened through the base class, matching the
            // super.setTransactionSuccessful and super.endTransaction calls that close it, rather
            // than directly on _db.
            super.beginTransaction();
            // The order of the deletes carries no dependency, because none of the CREATE TABLE
            // statements declares a REFERENCES clause and every foreign-key set passed to
            // TableInfo is built with 0.
            _db.execSQL("DELETE FROM `Face`");
            _db.execSQL("DELETE FROM `FaceTagInfo`");
            _db.execSQL("DELETE FROM `Label`");
            _db.execSQL("DELETE FROM `Person`");
            _db.execSQL("DELETE FROM `PersonRelation`");
            _db.execSQL("DELETE FROM `PersonConcurrent`");
            _db.execSQL("DELETE FROM `PhotoBehaviorData`");
            _db.execSQL("DELETE FROM `PhotoData`");
            _db.execSQL("DELETE FROM `PhotoLabelConnect`");
            _db.execSQL("DELETE FROM `SocialGroup`");
            _db.execSQL("DELETE FROM `StoryItemResult`");
            // CentralPerson is cleared last, matching its place in createAllTables. A table added
            // to the schema must also be added to this list, or its rows survive a clear.
            _db.execSQL("DELETE FROM `CentralPerson`");
            // Reached only when all twelve deletes succeeded. It marks the transaction to commit
            // when endTransaction runs.
            super.setTransactionSuccessful();
        } finally {
            // The transaction is ended before the maintenance statements below, because SQLite
            // refuses to run VACUUM inside an open transaction.
            super.endTransaction();
            if (!CollectPreferenceLogger.walCheckpoint(_db, "PRAGMA wal_checkpoint(FULL)")) {
                // VACUUM rebuilds the database file so that space freed by the deletes is given
                // back.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Builds the tracker over the same twelve table names as createAllTables. A table created
     * there but missing here would change without the tracker watching it.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The schema has no shadow tables and no views, so both maps start empty with capacity 0.
        HashMap _shadowTablesMap = new HashMap<>(0);
        HashMap _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Face","FaceTagInfo","Label","Person","PersonRelation","PersonConcurrent","PhotoBehaviorData","PhotoData","PhotoLabelConnect","SocialGroup","StoryItemResult","CentralPerson");
    }

    /**
     * Assembles the open helper. It wraps the schema delegate and two hash strings in a
     * SchemaCallback, then asks configuration.sqliteOpenHelperFactory to build a helper for the
     * configured context and database name.
     */
    @Override
    public ManagedResource createOpenHelper(DatabaseConfiguration configuration) {
        // The first hash literal passed after the delegate is identical to the identity_hash value
        // that createAllTables writes into room_master_table. When the schema changes, the two
        // literals must be changed together.
        final SchemaCallback _openCallback = new SchemaCallback(configuration, new SchemaDelegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Face rows are keyed by an autoincrementing _id, so several rows may share one
                // hash. index_Face_hash lets lookups by hash avoid a full table scan.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Face` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localId` TEXT, `hash` TEXT NOT NULL, `path` TEXT, `localFaceId` INTEGER NOT NULL, `conf` REAL NOT NULL, `coordinateX` REAL NOT NULL, `coordinateY` REAL NOT NULL, `height` REAL NOT NULL, `width` REAL NOT NULL, `gender` INTEGER NOT NULL, `age` INTEGER NOT NULL, `tagId` TEXT, `portraitScore` REAL NOT NULL)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Face_hash` ON `Face` (`hash`)");
                // FaceTagInfo allows one row per tagId. Inserting a second row with the same tagId
                // conflicts with the primary key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FaceTagInfo` (`tagId` TEXT NOT NULL, `groupTag` TEXT, `relation` TEXT, `name` TEXT, PRIMARY KEY(`tagId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Label` (`labelId` INTEGER NOT NULL, `labelType` INTEGER NOT NULL, `edit` INTEGER NOT NULL, `share` INTEGER NOT NULL, `expoEffective` INTEGER NOT NULL, `enlarge` INTEGER NOT NULL, `fav` INTEGER NOT NULL, PRIMARY KEY(`labelId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Person` (`tagId` TEXT NOT NULL, `gender` TEXT, `age` REAL NOT NULL, `ageUpdateTime` INTEGER NOT NULL, `totalNum` INTEGER NOT NULL, `relation` TEXT, `hourDistribution` TEXT, `cityDistribution` TEXT, PRIMARY KEY(`tagId`))");
                // PersonRelation uses a surrogate _id, so the same (source, target) pair can occur
                // more than once. The index below only speeds up lookups on that pair and does not
                // enforce uniqueness.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PersonRelation` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `source` TEXT NOT NULL, `target` TEXT NOT NULL, `close` REAL NOT NULL)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PersonRelation_source_target` ON `PersonRelation` (`source`, `target`)");
                // The composite key allows one row per ordered pair. For example, (a, b) and (b,
                // a) are two distinct rows, but inserting (a, b) twice violates the key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PersonConcurrent` (`sourcePerson` TEXT NOT NULL, `targetPerson` TEXT NOT NULL, `concurrentNum` INTEGER NOT NULL, `hourDistribution` TEXT, `faceDistance` REAL NOT NULL, `cityDistribution` TEXT, PRIMARY KEY(`sourcePerson`, `targetPerson`))");
                // PhotoBehaviorData is keyed by hash, while localId and path may be null. There is
                // one row per hash.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PhotoBehaviorData` (`localId` TEXT, `hash` TEXT NOT NULL, `path` TEXT, `edit` INTEGER NOT NULL, `share` INTEGER NOT NULL, `expo` INTEGER NOT NULL, `expoEffective` INTEGER NOT NULL, `enlarge` INTEGER NOT NULL, `lastExpo` INTEGER NOT NULL, `isFav` INTEGER NOT NULL, `beautyScore` REAL NOT NULL, PRIMARY KEY(`hash`))");
                // PhotoData is also keyed by hash. The boolean-like columns isFront, isHome,
                // isCompany and isHomeCity are the only INTEGER columns here without NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PhotoData` (`localId` TEXT, `hash` TEXT NOT NULL, `path` TEXT, `userId` TEXT, `mimeType` TEXT, `dateTaken` INTEGER NOT NULL, `isFront` INTEGER, `locationKey` INTEGER NOT NULL, `bucketDisplayName` TEXT, `holiday` INTEGER NOT NULL, `beautyScore` REAL NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `city` TEXT, `country` TEXT, `isHome` INTEGER, `isCompany` INTEGER, `isHomeCity` INTEGER, `aoiName` TEXT, `aoiId` INTEGER NOT NULL, `aoiLevel1` INTEGER NOT NULL, `aoiLevel2` INTEGER NOT NULL, `aoiLevel3` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `vector` TEXT, `extra` TEXT, PRIMARY KEY(`hash`))");
                // PhotoLabelConnect uses an autoincrement _id, so one hash may be linked to many
                // labelIds. index_PhotoLabelConnect_hash serves lookups by hash.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PhotoLabelConnect` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localId` TEXT, `hash` TEXT NOT NULL, `path` TEXT, `labelId` INTEGER NOT NULL, `conf` REAL NOT NULL)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PhotoLabelConnect_hash` ON `PhotoLabelConnect` (`hash`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SocialGroup` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupType` TEXT, `closure` REAL NOT NULL, `tageIds` TEXT, `coreTagId` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StoryItemResult` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `resultId` TEXT NOT NULL, `storyType` TEXT, `photoId` TEXT, `photoPath` TEXT, `title` TEXT, `coverId` TEXT, `coverPath` TEXT, `isRecommendation` TEXT, `storageTime` INTEGER NOT NULL, `localeCountry` TEXT, `localeLanguage` TEXT, `titleVariable` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CentralPerson` (`tagId` TEXT NOT NULL, `centralPersonRank` REAL NOT NULL, PRIMARY KEY(`tagId`))");
                // room_master_table holds a single row under a fixed id. INSERT OR REPLACE below
                // overwrites that row instead of failing when the table already has it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3bdb8e8fec414dfffd0b70be4135bf6a')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `Face`");
                _db.execSQL("DROP TABLE IF EXISTS `FaceTagInfo`");
                _db.execSQL("DROP TABLE IF EXISTS `Label`");
                _db.execSQL("DROP TABLE IF EXISTS `Person`");
                _db.execSQL("DROP TABLE IF EXISTS `PersonRelation`");
                _db.execSQL("DROP TABLE IF EXISTS `PersonConcurrent`");
                _db.execSQL("DROP TABLE IF EXISTS `PhotoBehaviorData`");
                _db.execSQL("DROP TABLE IF EXISTS `PhotoData`");
                _db.execSQL("DROP TABLE IF EXISTS `PhotoLabelConnect`");
                _db.execSQL("DROP TABLE IF EXISTS `SocialGroup`");
                _db.execSQL("DROP TABLE IF EXISTS `StoryItemResult`");
                _db.execSQL("DROP TABLE IF EXISTS `CentralPerson`");
                // mCallbacks is null-checked before use. Its size is read once, so the loop covers
                // the callbacks present when the drop finished.
                if (OldStoryDatabaseManager_Impl.this.mCallbacks != null) {
                    final int _size = OldStoryDatabaseManager_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((DatabaseCallback) OldStoryDatabaseManager_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (OldStoryDatabaseManager_Impl.this.mCallbacks != null) {
                    final int _size = OldStoryDatabaseManager_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((DatabaseCallback) OldStoryDatabaseManager_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                OldStoryDatabaseManager_Impl.this.mDatabase = _db;
                OldStoryDatabaseManager_Impl.this.internalInitInvalidationTracker(_db);
                if (OldStoryDatabaseManager_Impl.this.mCallbacks != null) {
                    final int _size = OldStoryDatabaseManager_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((DatabaseCallback) OldStoryDatabaseManager_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                AppUtils.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public NamedFlag onValidateSchema(SupportSQLiteDatabase _db) {
                // A capacity of 14 equals Face's column count: 13 put calls plus portraitScore,
                // which putAndCreateSet adds.
                final HashMap<String, ColumnInfo> _columnsFace = new HashMap<String, ColumnInfo>(14);
                // In each ColumnInfo, the second argument is the column's place in the primary key
                // and is 0 for non-key columns; PersonConcurrent shows 1 and 2 for its two key
                // columns. The final boolean mirrors NOT NULL, so it is true for _id and false for
                // localId.
                _columnsFace.put("_id", new ColumnInfo("_id", 1, "INTEGER", null, 1, true));
                _columnsFace.put("localId", new ColumnInfo("localId", 0, "TEXT", null, 1, false));
                // hash is not part of the key (position 0) but is required, matching `hash` TEXT
                // NOT NULL in the DDL.
                _columnsFace.put("hash", new ColumnInfo("hash", 0, "TEXT", null, 1, true));
                _columnsFace.put("path", new ColumnInfo("path", 0, "TEXT", null, 1, false));
                _columnsFace.put("localFaceId", new ColumnInfo("localFaceId", 0, "INTEGER", null, 1, true));
                _columnsFace.put("conf", new ColumnInfo("conf", 0, "REAL", null, 1, true));
                _columnsFace.put("coordinateX", new ColumnInfo("coordinateX", 0, "REAL", null, 1, true));
                _columnsFace.put("coordinateY", new ColumnInfo("coordinateY", 0, "REAL", null, 1, true));
                _columnsFace.put("height", new ColumnInfo("height", 0, "REAL", null, 1, true));
                _columnsFace.put("width", new ColumnInfo("width", 0, "REAL", null, 1, true));
                _columnsFace.put("gender", new ColumnInfo("gender", 0, "INTEGER", null, 1, true));
                _columnsFace.put("age", new ColumnInfo("age", 0, "INTEGER", null, 1, true));
                _columnsFace.put("tagId", new ColumnInfo("tagId", 0, "TEXT", null, 1, false));
                // Puts the last column and returns the (empty) foreign key set
                final HashSet _foreignKeysFace = CollectPreferenceLogger.putAndCreateSet(_columnsFace, "portraitScore", new ColumnInfo("portraitScore", 0, "REAL", null, 1, true), 0);
                final HashSet<IndexInfo> _indicesFace = new HashSet<IndexInfo>(1);
                // This entry mirrors CREATE INDEX index_Face_hash: one column, hash, and false to
                // match the plain, non-UNIQUE index statement.
                _indicesFace.add(new IndexInfo(Arrays.asList(new String[]{"hash"}), false, "index_Face_hash"));
                final TableInfo _infoFace = new TableInfo("Face", _columnsFace, _foreignKeysFace, _indicesFace);
                // Reads Face's current shape from _db. equals then decides whether the file still
                // matches the expected description built above.
                final TableInfo _existingFace = TableInfo.read(_db, "Face");
                if (!_infoFace.equals(_existingFace)) {
                    // The message puts the expected and found descriptions side by side, so the
                    // differing column or index can be compared directly.
                    return new NamedFlag(CollectPreferenceLogger.concat("Face(com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.FaceDbDeprecated).\n Expected:\n",
                            _infoFace, "\n Found:\n", _existingFace), false);
                }
                // A capacity of 4 covers tagId, groupTag, relation and name; only tagId is the key
                // and is required.
                final HashMap<String, ColumnInfo> _columnsFaceTagInfo = new HashMap<String, ColumnInfo>(4);
                _columnsFaceTagInfo.put("tagId", new ColumnInfo("tagId", 1, "TEXT", null, 1, true));
                _columnsFaceTagInfo.put("groupTag", new ColumnInfo("groupTag", 0, "TEXT", null, 1, false));
                _columnsFaceTagInfo.put("relation", new ColumnInfo("relation", 0, "TEXT", null, 1, false));
                final HashSet _foreignKeysFaceTagInfo = CollectPreferenceLogger.putAndCreateSet(_columnsFaceTagInfo, "name", new ColumnInfo("name", 0, "TEXT", null, 1, false), 0);
                final HashSet<IndexInfo> _indicesFaceTagInfo = new HashSet<IndexInfo>(0);
                final TableInfo _infoFaceTagInfo = new TableInfo("FaceTagInfo", _columnsFaceTagInfo, _foreignKeysFaceTagInfo, _indicesFaceTagInfo);
                final TableInfo _existingFaceTagInfo = TableInfo.read(_db, "FaceTagInfo");
                if (!_infoFaceTagInfo.equals(_existingFaceTagInfo)) {
                    return new NamedFlag(CollectPreferenceLogger.concat("FaceTagInfo(com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.FaceTagInfoDb).\n Expected:\n",
                            _infoFaceTagInfo, "\n Found:\n", _existingFaceTagInfo), false);
                }
                // A capacity of 7: labelId is the sole key column, and the six INTEGER flag
                // columns that follow are all NOT NULL.
                final HashMap<String, ColumnInfo> _columnsLabel = new HashMap<String, ColumnInfo>(7);
                _columnsLabel.put("labelId", new ColumnInfo("labelId", 1, "INTEGER", null, 1, true));
                _columnsLabel.put("labelType", new ColumnInfo("labelType", 0, "INTEGER", null, 1, true));
                _columnsLabel.put("edit", new ColumnInfo("edit", 0, "INTEGER", null, 1, true));
                _columnsLabel.put("share", new ColumnInfo("share", 0, "INTEGER", null, 1, true));
                _columnsLabel.put("expoEffective", new ColumnInfo("expoEffective", 0, "INTEGER", null, 1, true));
                _columnsLabel.put("enlarge", new ColumnInfo("enlarge", 0, "INTEGER", null, 1, true));
                final HashSet _foreignKeysLabel = CollectPreferenceLogger.putAndCreateSet(_columnsLabel, "fav", new ColumnInfo("fav", 0, "INTEGER", null, 1, true), 0);
                final HashSet<IndexInfo> _indicesLabel = new HashSet<IndexInfo>(0);
                final TableInfo _infoLabel = new TableInfo("Label", _columnsLabel, _foreignKeysLabel, _indicesLabel);
                final TableInfo _existingLabel = TableInfo.read(_db, "Label");
                if (!_infoLabel.equals(_existingLabel)) {
                    return new NamedFlag(CollectPreferenceLogger.concat("Label(com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.LabelDb).\n Expected:\n",
                            _infoLabel, "\n Found:\n", _existingLabel), false);
                }
                // Person declares gender as TEXT and age as REAL, unlike Face, where both are
                // INTEGER. Each table's entries must follow its own CREATE TABLE statement, not a
                // shared column name.
                final HashMap<String, ColumnInfo> _columnsPerson = new HashMap<String, ColumnInfo>(8);
                _columnsPerson.put("tagId", new ColumnInfo("tagId", 1, "TEXT", null, 1, true));
                _columnsPerson.put("gender", new ColumnInfo("gender", 0, "TEXT", null, 1, false));
                _columnsPerson.put("age", new ColumnInfo("age", 0, "REAL", null, 1, true));
                _columnsPerson.put("ageUpdateTime", new ColumnInfo("ageUpdateTime", 0, "INTEGER", null, 1, true));
                _columnsPerson.put("totalNum", new ColumnInfo("totalNum", 0, "INTEGER", null, 1, true));
                _columnsPerson.put("relation", new ColumnInfo("relation", 0, "TEXT", null, 1, false));
                _columnsPerson.put("hourDistribution", new ColumnInfo("hourDistribution", 0, "TEXT", null, 1, false));
                final HashSet _foreignKeysPerson = CollectPreferenceLogger.putAndCreateSet(_columnsPerson, "cityDistribution", new ColumnInfo("cityDistribution", 0, "TEXT", null, 1, false),
                        0);
                final HashSet<IndexInfo> _indicesPerson = new HashSet<IndexInfo>(0);
                final TableInfo _infoPerson = new TableInfo("Person", _columnsPerson, _foreignKeysPerson, _indicesPerson);
                final TableInfo _existingPerson = TableInfo.read(_db, "Person");
                if (!_infoPerson.equals(_existingPerson)) {
                    return new NamedFlag(CollectPreferenceLogger.concat("Person(com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.PersonDb).\n Expected:\n",
                            _infoPerson, "\n Found:\n", _existingPerson), false);
                }
                // PersonRelation has four columns: the _id key, the required source and target
                // text, and close as a required REAL.
                final HashMap<String, ColumnInfo> _columnsPersonRelation = new HashMap<String, ColumnInfo>(4);
                _columnsPersonRelation.put("_id", new ColumnInfo("_id", 1, "INTEGER", null, 1, true));
                _columnsPersonRelation.put("source", new ColumnInfo("source", 0, "TEXT", null, 1, true));
                _columnsPersonRelation.put("target", new ColumnInfo("target", 0, "TEXT", null, 1, true));
                final HashSet _foreignKeysPersonRelation = CollectPreferenceLogger.putAndCreateSet(_columnsPersonRelation, "close", new ColumnInfo("close", 0, "REAL", null, 1, true), 0);
                final HashSet<IndexInfo> _indicesPersonRelation = new HashSet<IndexInfo>(1);
                // The column list follows the CREATE INDEX order, source then target. Reversing it
                // would describe a different index, and the comparison would then fail.
                _indicesPersonRelation.add(new IndexInfo(Arrays.asList(new String[]{"source", "target"}), false,
                        "index_PersonRelation_source_target"));
                final TableInfo _infoPersonRelation = new TableInfo("PersonRelation", _columnsPersonRelation, _foreignKeysPersonRelation, _indicesPersonRelation);
                final TableInfo _existingPersonRelation = TableInfo.read(_db, "PersonRelation");
                if (!_infoPersonRelation.equals(_existingPersonRelation)) {
                    return new NamedFlag(CollectPreferenceLogger.concat("PersonRelation(com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.PersonRelationDbDeprecated).\n Expected:\n",
                            _infoPersonRelation, "\n Found:\n", _existingPersonRelation), false);
                }
                // A capacity of 6 covers both key columns and the four value columns of
                // PersonConcurrent.
                final HashMap<String, ColumnInfo> _columnsPersonConcurrent = new HashMap<String, ColumnInfo>(6);
                _columnsPersonConcurrent.put("sourcePerson", new ColumnInfo("sourcePerson", 1, "TEXT", null, 1, true));
                // targetPerson is the second key column, so its position is 2. Swapping the
                // positions would describe PRIMARY KEY(targetPerson, sourcePerson) instead.
                _columnsPersonConcurrent.put("targetPerson", new ColumnInfo("targetPerson", 2, "TEXT", null, 1, true));
                _columnsPersonConcurrent.put("concurrentNum", new ColumnInfo("concurrentNum", 0, "INTEGER", null, 1, true));
                _columnsPersonConcurrent.put("hourDistribution", new ColumnInfo("hourDistribution", 0, "TEXT", null, 1, false));
                _columnsPersonConcurrent.put("faceDistance", new ColumnInfo("faceDistance", 0, "REAL", null, 1, true));
                final HashSet _foreignKeysPersonConcurrent = CollectPreferenceLogger.putAndCreateSet(_columnsPersonConcurrent, "cityDistribution", new ColumnInfo("cityDistribution", 0, "TEXT", null, 1, false),
                        0);
                final HashSet<IndexInfo> _indicesPersonConcurrent = new HashSet<IndexInfo>(0);
                final TableInfo _infoPersonConcurrent = new TableInfo("PersonConcurrent", _columnsPersonConcurrent, _foreignKeysPersonConcurrent, _indicesPersonConcurrent);
                final TableInfo _existingPersonConcurrent = TableInfo.read(_db, "PersonConcurrent");
                if (!_infoPersonConcurrent.equals(_existingPersonConcurrent)) {
                    return new NamedFlag(CollectPreferenceLogger.concat("PersonConcurrent(com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.PersonConcurrentDb).\n Expected:\n",
                            _infoPersonConcurrent, "\n Found:\n", _existingPersonConcurrent), false);
                }
                // A capacity of 11 columns. hash is entered second but carries key position 1;
                // insertion order in the HashMap plays no part in the check.
                final HashMap<String, ColumnInfo> _columnsPhotoBehaviorData = new HashMap<String, ColumnInfo>(11);
                _columnsPhotoBehaviorData.put("localId", new ColumnInfo("localId", 0, "TEXT", null, 1, false));
                _columnsPhotoBehaviorData.put("hash", new ColumnInfo("hash", 1, "TEXT", null, 1, true));
                _columnsPhotoBehaviorData.put("path", new ColumnInfo("path", 0, "TEXT", null, 1, false));
                _columnsPhotoBehaviorData.put("edit", new ColumnInfo("edit", 0, "INTEGER", null, 1, true));
                _columnsPhotoBehaviorData.put("share", new ColumnInfo("share", 0, "INTEGER", null, 1, true));
                _columnsPhotoBehaviorData.put("expo", new ColumnInfo("expo", 0, "INTEGER", null, 1, true));
                _columnsPhotoBehaviorData.put("expoEffective", new ColumnInfo("expoEffective", 0, "INTEGER", null, 1, true));
                _columnsPhotoBehaviorData.put("enlarge", new ColumnInfo("enlarge", 0, "INTEGER", null, 1, true));
                _columnsPhotoBehaviorData.put("lastExpo", new ColumnInfo("lastExpo", 0, "INTEGER", null, 1, true));
                _columnsPhotoBehaviorData.put("isFav", new ColumnInfo("isFav", 0, "INTEGER", null, 1, true));
                final HashSet _foreignKeysPhotoBehaviorData = CollectPreferenceLogger.putAndCreateSet(_columnsPhotoBehaviorData, "beautyScore", new ColumnInfo("beautyScore", 0, "REAL", null, 1, true), 0);
                final HashSet<IndexInfo> _indicesPhotoBehaviorData = new HashSet<IndexInfo>(0);
                final TableInfo _infoPhotoBehaviorData = new TableInfo("PhotoBehaviorData", _columnsPhotoBehaviorData, _foreignKeysPhotoBehaviorData, _indicesPhotoBehaviorData);
                final TableInfo _existingPhotoBehaviorData = TableInfo.read(_db, "PhotoBehaviorData");
                if (!_infoPhotoBehaviorData.equals(_existingPhotoBehaviorData)) {
                    return new NamedFlag(CollectPreferenceLogger.concat("PhotoBehaviorData(com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.PhotoBehaviorDataDb).\n Expected:\n",
                            _infoPhotoBehaviorData, "\n Found:\n", _existingPhotoBehaviorData), false);
                }
                // A capacity of 27 equals PhotoData's column count: 26 put calls plus extra, which
                // putAndCreateSet adds.
                final HashMap<String, ColumnInfo> _columnsPhotoData = new HashMap<String, ColumnInfo>(27);
                _columnsPhotoData.put("localId", new ColumnInfo("localId", 0, "TEXT", null, 1, false));
                _columnsPhotoData.put("hash", new ColumnInfo("hash", 1, "TEXT", null, 1, true));
                _columnsPhotoData.put("path", new ColumnInfo("path", 0, "TEXT", null, 1, false));
                _columnsPhotoData.put("userId", new ColumnInfo("userId", 0, "TEXT", null, 1, false));
                _columnsPhotoData.put("mimeType", new ColumnInfo("mimeType", 0, "TEXT", null, 1, false));
                _columnsPhotoData.put("dateTaken", new ColumnInfo("dateTaken", 0, "INTEGER", null, 1, true));
                // isFront carries false because its DDL has no NOT NULL. The same holds for
                // isHome, isCompany and isHomeCity below, so these columns accept null.
                _columnsPhotoData.put("isFront", new ColumnInfo("isFront", 0, "INTEGER", null, 1, false));
                _columnsPhotoData.put("locationKey", new ColumnInfo("locationKey", 0, "INTEGER", null, 1, true));
                _columnsPhotoData.put("bucketDisplayName", new ColumnInfo("bucketDisplayName", 0, "TEXT", null, 1, false));
                _columnsPhotoData.put("holiday", new ColumnInfo("holiday", 0, "INTEGER", null, 1, true));
                _columnsPhotoData.put("beautyScore", new ColumnInfo("beautyScore", 0, "REAL", null, 1, true));
                _columnsPhotoData.put("lat", new ColumnInfo("lat", 0, "REAL", null, 1, true));
                _columnsPhotoData.put("lon", new ColumnInfo("lon", 0, "REAL", null, 1, true));
                _columnsPhotoData.put("city", new ColumnInfo("city", 0, "TEXT", null, 1, false));
                _columnsPhotoData.put("country", new ColumnInfo("country", 0, "TEXT", null, 1, false));
                _columnsPhotoData.put("isHome", new ColumnInfo("isHome", 0, "INTEGER", null, 1, false));
                _columnsPhotoData.put("isCompany", new ColumnInfo("isCompany", 0, "INTEGER", null, 1, false));
                _columnsPhotoData.put("isHomeCity", new ColumnInfo("isHomeCity", 0, "INTEGER", null, 1, false));
                _columnsPhotoData.put("aoiName", new ColumnInfo("aoiName", 0, "TEXT", null, 1, false));
                _columnsPhotoData.put("aoiId", new ColumnInfo("aoiId", 0, "INTEGER", null, 1, true));
                _columnsPhotoData.put("aoiLevel1", new ColumnInfo("aoiLevel1", 0, "INTEGER", null, 1, true));
                _columnsPhotoData.put("aoiLevel2", new ColumnInfo("aoiLevel2", 0, "INTEGER", null, 1, true));
                _columnsPhotoData.put("aoiLevel3", new ColumnInfo("aoiLevel3", 0, "INTEGER", null, 1, true));
                _columnsPhotoData.put("width", new ColumnInfo("width", 0, "INTEGER", null, 1, true));
                _columnsPhotoData.put("height", new ColumnInfo("height", 0, "INTEGER", null, 1, true));
                _columnsPhotoData.put("vector", new ColumnInfo("vector", 0, "TEXT", null, 1, false));
                final HashSet _foreignKeysPhotoData = CollectPreferenceLogger.putAndCreateSet(_columnsPhotoData, "extra", new ColumnInfo("extra", 0, "TEXT", null, 1, false), 0);
                final HashSet<IndexInfo> _indicesPhotoData = new HashSet<IndexInfo>(0);
                final TableInfo _infoPhotoData = new TableInfo("PhotoData", _columnsPhotoData, _foreignKeysPhotoData, _indicesPhotoData);
                final TableInfo _existingPhotoData = TableInfo.read(_db, "PhotoData");
                if (!_infoPhotoData.equals(_existingPhotoData)) {
                    return new NamedFlag(CollectPreferenceLogger.concat("PhotoData(com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.PhotoDataDb).\n Expected:\n",
                            _infoPhotoData, "\n Found:\n", _existingPhotoData), false);
                }
                // PhotoLabelConnect has six columns, with _id as key position 1 and hash required
                // but outside the key.
                final HashMap<String, ColumnInfo> _columnsPhotoLabelConnect = new HashMap<String, ColumnInfo>(6);
                _columnsPhotoLabelConnect.put("_id", new ColumnInfo("_id", 1, "INTEGER", null, 1, true));
                _columnsPhotoLabelConnect.put("localId", new ColumnInfo("localId", 0, "TEXT", null, 1, false));
                _columnsPhotoLabelConnect.put("hash", new ColumnInfo("hash", 0, "TEXT", null, 1, true));
                _columnsPhotoLabelConnect.put("path", new ColumnInfo("path", 0, "TEXT", null, 1, false));
                _columnsPhotoLabelConnect.put("labelId", new ColumnInfo("labelId", 0, "INTEGER", null, 1, true));
                final HashSet _foreignKeysPhotoLabelConnect = CollectPreferenceLogger.putAndCreateSet(_columnsPhotoLabelConnect, "conf", new ColumnInfo("conf", 0, "REAL", null, 1, true), 0);
                final HashSet<IndexInfo> _indicesPhotoLabelConnect = new HashSet<IndexInfo>(1);
                // This entry matches CREATE INDEX index_PhotoLabelConnect_hash on the single
                // column hash, which is not unique.
                _indicesPhotoLabelConnect.add(new IndexInfo(Arrays.asList(new String[]{"hash"}), false, "index_PhotoLabelConnect_hash"));
                final TableInfo _infoPhotoLabelConnect = new TableInfo("PhotoLabelConnect", _columnsPhotoLabelConnect, _foreignKeysPhotoLabelConnect, _indicesPhotoLabelConnect);
                final TableInfo _existingPhotoLabelConnect = TableInfo.read(_db, "PhotoLabelConnect");
                if (!_infoPhotoLabelConnect.equals(_existingPhotoLabelConnect)) {
                    return new NamedFlag(CollectPreferenceLogger.concat("PhotoLabelConnect(com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.PhotoLabelConnectDbDeprecated).\n Expected:\n",
                            _infoPhotoLabelConnect, "\n Found:\n", _existingPhotoLabelConnect), false);
                }
                // SocialGroup has five columns. The name tageIds must stay spelled exactly as in
                // its CREATE TABLE statement, because columns are compared by name.
                final HashMap<String, ColumnInfo> _columnsSocialGroup = new HashMap<String, ColumnInfo>(5);
                _columnsSocialGroup.put("_id", new ColumnInfo("_id", 1, "INTEGER", null, 1, true));
                _columnsSocialGroup.put("groupType", new ColumnInfo("groupType", 0, "TEXT", null, 1, false));
                _columnsSocialGroup.put("closure", new ColumnInfo("closure", 0, "REAL", null, 1, true));
                _columnsSocialGroup.put("tageIds", new ColumnInfo("tageIds", 0, "TEXT", null, 1, false));
                final HashSet _foreignKeysSocialGroup = CollectPreferenceLogger.putAndCreateSet(_columnsSocialGroup, "coreTagId", new ColumnInfo("coreTagId", 0, "TEXT", null, 1, false), 0);
                final HashSet<IndexInfo> _indicesSocialGroup = new HashSet<IndexInfo>(0);
                final TableInfo _infoSocialGroup = new TableInfo("SocialGroup", _columnsSocialGroup, _foreignKeysSocialGroup, _indicesSocialGroup);
                final TableInfo _existingSocialGroup = TableInfo.read(_db, "SocialGroup");
                if (!_infoSocialGroup.equals(_existingSocialGroup)) {
                    return new NamedFlag(CollectPreferenceLogger.concat("SocialGroup(com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.SocialGroupDb).\n Expected:\n",
                            _infoSocialGroup, "\n Found:\n", _existingSocialGroup), false);
                }
                // StoryItemResult has 13 columns, with _id as the only key column.
                final HashMap<String, ColumnInfo> _columnsStoryItemResult = new HashMap<String, ColumnInfo>(13);
                _columnsStoryItemResult.put("_id", new ColumnInfo("_id", 1, "INTEGER", null, 1, true));
                // resultId is required but is not a key, so duplicate resultId values are accepted
                // by the schema.
                _columnsStoryItemResult.put("resultId", new ColumnInfo("resultId", 0, "TEXT", null, 1, true));
                _columnsStoryItemResult.put("storyType", new ColumnInfo("storyType", 0, "TEXT", null, 1, false));
                _columnsStoryItemResult.put("photoId", new ColumnInfo("photoId", 0, "TEXT", null, 1, false));
                _columnsStoryItemResult.put("photoPath", new ColumnInfo("photoPath", 0, "TEXT", null, 1, false));
                _columnsStoryItemResult.put("title", new ColumnInfo("title", 0, "TEXT", null, 1, false));
                _columnsStoryItemResult.put("coverId", new ColumnInfo("coverId", 0, "TEXT", null, 1, false));
                _columnsStoryItemResult.put("coverPath", new ColumnInfo("coverPath", 0, "TEXT", null, 1, false));
                _columnsStoryItemResult.put("isRecommendation", new ColumnInfo("isRecommendation", 0, "TEXT", null, 1, false));
                _columnsStoryItemResult.put("storageTime", new ColumnInfo("storageTime", 0, "INTEGER", null, 1, true));
                _columnsStoryItemResult.put("localeCountry", new ColumnInfo("localeCountry", 0, "TEXT", null, 1, false));
                _columnsStoryItemResult.put("localeLanguage", new ColumnInfo("localeLanguage", 0, "TEXT", null, 1, false));
                final HashSet _foreignKeysStoryItemResult = CollectPreferenceLogger.putAndCreateSet(_columnsStoryItemResult, "titleVariable", new ColumnInfo("titleVariable", 0, "TEXT", null, 1, false), 0);
                final HashSet<IndexInfo> _indicesStoryItemResult = new HashSet<IndexInfo>(0);
                final TableInfo _infoStoryItemResult = new TableInfo("StoryItemResult", _columnsStoryItemResult, _foreignKeysStoryItemResult, _indicesStoryItemResult);
                final TableInfo _existingStoryItemResult = TableInfo.read(_db, "StoryItemResult");
                if (!_infoStoryItemResult.equals(_existingStoryItemResult)) {
                    return new NamedFlag(CollectPreferenceLogger.concat("StoryItemResult(com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.StoryItemResultDb).\n Expected:\n",
                            _infoStoryItemResult, "\n Found:\n", _existingStoryItemResult), false);
                }
                // A capacity of 2 covers tagId, the key, and centralPersonRank, which
                // putAndCreateSet adds.
                final HashMap<String, ColumnInfo> _columnsCentralPerson = new HashMap<String, ColumnInfo>(2);
                _columnsCentralPerson.put("tagId", new ColumnInfo("tagId", 1, "TEXT", null, 1, true));
                final HashSet _foreignKeysCentralPerson = CollectPreferenceLogger.putAndCreateSet(_columnsCentralPerson, "centralPersonRank",
                        new ColumnInfo("centralPersonRank", 0, "REAL", null, 1, true), 0);
                final HashSet<IndexInfo> _indicesCentralPerson = new HashSet<IndexInfo>(0);
                final TableInfo _infoCentralPerson = new TableInfo("CentralPerson", _columnsCentralPerson, _foreignKeysCentralPerson, _indicesCentralPerson);
                final TableInfo _existingCentralPerson = TableInfo.read(_db, "CentralPerson");
                if (!_infoCentralPerson.equals(_existingCentralPerson)) {
                    return new NamedFlag(CollectPreferenceLogger.concat("CentralPerson(com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.CentralPersonDb).\n Expected:\n",
                            _infoCentralPerson, "\n Found:\n", _existingCentralPerson), false);
                }
                // Reached only when all twelve table descriptions matched the file.
                return new NamedFlag(null, true);
            }
        }, "3bdb8e8fec414dfffd0b70be4135bf6a", "159e51f6419b8b3ac030f4ed7ba0883e");
        // The configuration carries the context, the database name taken from the incoming
        // DatabaseConfiguration, and the schema callback built above.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _sqliteConfigBuilder.name(configuration.name);
        _sqliteConfigBuilder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        // The factory picks the helper implementation. clearAllTables later casts this helper to
        // FrameworkSQLiteOpenHelper, so the factory's choice matters there.
        final ManagedResource _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Uses double-checked lazy creation. The unsynchronised read returns the cached DAO on every
     * call after the first. Only a null value takes the lock on this object and checks again, so
     * concurrent first calls still produce one DAO bound to this database.
     */
    @Override
    public StoryItemResultDao getStoryItemResultDao() {
        if (_storyItemResultDao != null) {
            return _storyItemResultDao;
        } else {
            synchronized(this) {
                // The value is checked again under the lock, because another thread may have
                // created the DAO between the first check and the moment this thread acquired the
                // monitor.
                if(_storyItemResultDao == null) {
                    _storyItemResultDao = new StoryItemResultDao_OldStoryDatabaseManager_Impl(this);
                }
                return _storyItemResultDao;
            }
        }
    }
}
