/*
 * Defines a twelve-table SQLite schema of faces, tag info, labels, persons, person relations and
 * co-occurrence, photo behavior, photo data, photo-label links, social groups, story results and
 * central persons, and hands out one lazily built DAO for each table. createOpenHelper wraps an
 * anonymous schema callback in a SchemaOpenHelper and passes it to the configured SQLiteOpenHelper
 * factory; the callback creates, drops and validates the tables, and its onOpen stores the
 * connection and starts invalidation tracking before the registered callbacks run.
 * createInvalidationTracker watches the same twelve tables for changes, and clearAllTables empties
 * them in one transaction. The table list is repeated in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables, so adding, renaming or removing
 * a table means editing all five in step.
 */
package com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.manager;

import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.CentralPersonDao;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.CentralPersonDao_Impl;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.FaceDao;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.FaceDao_Impl;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.FaceTagInfoDao;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.FaceTagInfoDao_Impl;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.LabelDao;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.LabelDao_Impl;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PersonConcurrentDao;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PersonConcurrentDao_Impl;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PersonDao;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PersonDao_Impl;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PersonRelationDao;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PersonRelationDao_Impl;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PhotoBehaviorDataDao;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PhotoBehaviorDataDao_Impl;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PhotoDataDao;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PhotoDataDao_Impl;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PhotoLabelConnectDao;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.PhotoLabelConnectDao_Impl;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.SocialGroupDao;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.SocialGroupDao_Impl;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.StoryItemResultDao;
import com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.dao.StoryItemResultDao_StoryDatabaseManager_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import unnamed.SchemaCallback;
import unnamed.DbQueryUtil;
import unnamed.NamedFlag;
import unnamed.SchemaOpenHelper;
import unnamed.SchemaMigrationDb;
import unnamed.CarryMath;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import unnamed.DatabaseOpenHelper;
import unnamed.ColumnInfo;
import unnamed.IndexInfo;
import androidx.room.InvalidationTracker;
import unnamed.TableInfo;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import unnamed.DatabaseCallback;
import androidx.room.DatabaseConfiguration;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StoryDatabaseManager_Impl extends StoryDatabaseManager {
  // Each DAO field stays null until its getter first runs, and is then kept for the life of this
  // manager. The fields are volatile so that the unlocked null check in a getter sees a fully
  // constructed DAO that another thread published inside the synchronized block.
  private volatile FaceDao _faceDao;

  private volatile FaceTagInfoDao _faceTagInfoDao;

  private volatile LabelDao _labelDao;

  private volatile PersonDao _personDao;

  private volatile PersonRelationDao _personRelationDao;

  private volatile PersonConcurrentDao _personConcurrentDao;

  private volatile PhotoBehaviorDataDao _photoBehaviorDataDao;

  private volatile PhotoDataDao _photoDataDao;

  private volatile PhotoLabelConnectDao _photoLabelConnectDao;

  private volatile SocialGroupDao _socialGroupDao;

  // Holds a StoryItemResultDao_StoryDatabaseManager_Impl rather than a class following the plain
  // Dao_Impl pattern the other fields use.
  private volatile StoryItemResultDao _storyItemResultDao;

  private volatile CentralPersonDao _centralPersonDao;

  // Builds the open helper for this database. The anonymous SchemaCallback supplies table
  // creation, dropping, open handling and schema validation, and SchemaOpenHelper receives it with
  // the configuration and two hash strings listed after the callback body.
  @Override
  public DatabaseOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SchemaOpenHelper _openCallback = new SchemaOpenHelper(configuration, new SchemaCallback(1) {
      // Every statement uses IF NOT EXISTS, so running this on a file that already holds some
      // tables or indexes skips those instead of failing. An existing table whose columns differ
      // is not altered here; onValidateSchema is where such a difference shows up.
      @Override
      public void createAllTables(SchemaMigrationDb _db) {
        // AUTOINCREMENT keeps _id values from being reused: DELETE does not reset the counter, so
        // if the last row had _id 57 and the table is emptied, the next insert still gets 58. Only
        // hash and the numeric columns are NOT NULL; localId, path and tagId may be null.
        _db.execute("CREATE TABLE IF NOT EXISTS `Face` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localId` TEXT, `hash` TEXT NOT NULL, `path` TEXT, `localFaceId` INTEGER NOT NULL, `conf` REAL NOT NULL, `coordinateX` REAL NOT NULL, `coordinateY` REAL NOT NULL, `height` REAL NOT NULL, `width` REAL NOT NULL, `gender` INTEGER NOT NULL, `age` INTEGER NOT NULL, `tagId` TEXT, `portraitScore` REAL NOT NULL)");
        // The unique index allows at most one row per (hash, tagId) pair. SQLite treats NULLs as
        // distinct in unique indexes, so several rows with the same hash and a NULL tagId are all
        // accepted.
        _db.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_Face_hash_tagId` ON `Face` (`hash`, `tagId`)");
        // Keyed by tagId alone, so a second insert with the same tagId conflicts on the primary
        // key. Every other column may be null.
        _db.execute("CREATE TABLE IF NOT EXISTS `FaceTagInfo` (`tagId` TEXT NOT NULL, `groupTag` TEXT, `relation` TEXT, `name` TEXT, PRIMARY KEY(`tagId`))");
        // labelId is the sole primary key and all seven columns are NOT NULL, so each row must
        // supply every counter.
        _db.execute("CREATE TABLE IF NOT EXISTS `Label` (`labelId` INTEGER NOT NULL, `labelType` INTEGER NOT NULL, `edit` INTEGER NOT NULL, `share` INTEGER NOT NULL, `expoEffective` INTEGER NOT NULL, `enlarge` INTEGER NOT NULL, `fav` INTEGER NOT NULL, PRIMARY KEY(`labelId`))");
        // Also keyed by tagId. Here gender is TEXT and age is REAL, while the Face table stores
        // both as INTEGER, so the two tables do not share column types for these values.
        _db.execute("CREATE TABLE IF NOT EXISTS `Person` (`tagId` TEXT NOT NULL, `gender` TEXT, `age` REAL NOT NULL, `ageUpdateTime` INTEGER NOT NULL, `totalNum` INTEGER NOT NULL, `relation` TEXT, `hourDistribution` TEXT, `cityDistribution` TEXT, PRIMARY KEY(`tagId`))");
        // Rows carry their own autoincrement _id; source and target are both required, and close
        // is a required REAL.
        _db.execute("CREATE TABLE IF NOT EXISTS `PersonRelation` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `source` TEXT NOT NULL, `target` TEXT NOT NULL, `close` REAL NOT NULL)");
        // The unique index makes (source, target) ordered: a row for (A, B) and a row for (B, A)
        // are different keys and may both exist, while a second (A, B) row is rejected.
        _db.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_PersonRelation_source_target` ON `PersonRelation` (`source`, `target`)");
        // The composite primary key (sourcePerson, targetPerson) is ordered the same way, so (A,
        // B) and (B, A) are separate rows. hourDistribution and cityDistribution are nullable TEXT
        // columns.
        _db.execute("CREATE TABLE IF NOT EXISTS `PersonConcurrent` (`sourcePerson` TEXT NOT NULL, `targetPerson` TEXT NOT NULL, `concurrentNum` INTEGER NOT NULL, `hourDistribution` TEXT, `faceDistance` REAL NOT NULL, `cityDistribution` TEXT, PRIMARY KEY(`sourcePerson`, `targetPerson`))");
        // Keyed by hash, not by localId or path, which may both be null; all counters and
        // beautyScore are required.
        _db.execute("CREATE TABLE IF NOT EXISTS `PhotoBehaviorData` (`localId` TEXT, `hash` TEXT NOT NULL, `path` TEXT, `edit` INTEGER NOT NULL, `share` INTEGER NOT NULL, `expo` INTEGER NOT NULL, `expoEffective` INTEGER NOT NULL, `enlarge` INTEGER NOT NULL, `lastExpo` INTEGER NOT NULL, `isFav` INTEGER NOT NULL, `beautyScore` REAL NOT NULL, PRIMARY KEY(`hash`))");
        // Keyed by hash as well. isFront, isHome, isCompany and isHomeCity are INTEGER without NOT
        // NULL, so each can hold null as a third state beside its stored numbers, while lat, lon,
        // dateTaken and the aoi ids are always required.
        _db.execute("CREATE TABLE IF NOT EXISTS `PhotoData` (`localId` TEXT, `hash` TEXT NOT NULL, `path` TEXT, `userId` TEXT, `mimeType` TEXT, `dateTaken` INTEGER NOT NULL, `isFront` INTEGER, `locationKey` INTEGER NOT NULL, `bucketDisplayName` TEXT, `holiday` INTEGER NOT NULL, `beautyScore` REAL NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `city` TEXT, `country` TEXT, `isHome` INTEGER, `isCompany` INTEGER, `isHomeCity` INTEGER, `aoiName` TEXT, `aoiId` INTEGER NOT NULL, `aoiLevel1` INTEGER NOT NULL, `aoiLevel2` INTEGER NOT NULL, `aoiLevel3` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `vector` TEXT, `extra` TEXT, PRIMARY KEY(`hash`))");
        // Rows get an autoincrement _id; hash and labelId are required, localId and path may be
        // null.
        _db.execute("CREATE TABLE IF NOT EXISTS `PhotoLabelConnect` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localId` TEXT, `hash` TEXT NOT NULL, `path` TEXT, `labelId` INTEGER NOT NULL, `conf` REAL NOT NULL)");
        // The unique index permits one row per (hash, labelId) pair, so the same label can be
        // attached to a photo hash only once. None of these tables declares a FOREIGN KEY clause,
        // so SQLite does not check that a hash or labelId here exists elsewhere.
        _db.execute("CREATE UNIQUE INDEX IF NOT EXISTS `index_PhotoLabelConnect_hash_labelId` ON `PhotoLabelConnect` (`hash`, `labelId`)");
        // The column name tageIds is part of the schema as written; onValidateSchema checks for
        // the same spelling, so changing it in one place alone breaks validation.
        _db.execute("CREATE TABLE IF NOT EXISTS `SocialGroup` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupType` TEXT, `closure` REAL NOT NULL, `tageIds` TEXT, `coreTagId` TEXT)");
        // resultId is required but has no unique index, so several rows may share one resultId and
        // are told apart only by _id.
        _db.execute("CREATE TABLE IF NOT EXISTS `StoryItemResult` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `resultId` TEXT NOT NULL, `storyType` TEXT, `photoId` TEXT, `photoPath` TEXT, `title` TEXT, `coverId` TEXT, `coverPath` TEXT, `isRecommendation` TEXT, `storageTime` INTEGER NOT NULL, `localeCountry` TEXT, `localeLanguage` TEXT, `titleVariable` TEXT)");
        // One row per tagId holding a required REAL rank.
        _db.execute("CREATE TABLE IF NOT EXISTS `CentralPerson` (`tagId` TEXT NOT NULL, `centralPersonRank` REAL NOT NULL, PRIMARY KEY(`tagId`))");
        // Room's master table stores a single row with id 42 holding the schema identity hash.
        _db.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the row on each run instead of adding another. The string
        // written must stay identical to the first hash passed to SchemaOpenHelper at the end of
        // this callback.
        _db.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'facff9b3730afec5c2e28277f4a68f2e')");
      }

      // Drops exactly the twelve data tables; room_master_table is not dropped here.
      @Override
      public void dropAllTables(SchemaMigrationDb _db) {
        _db.execute("DROP TABLE IF EXISTS `Face`");
        _db.execute("DROP TABLE IF EXISTS `FaceTagInfo`");
        _db.execute("DROP TABLE IF EXISTS `Label`");
        _db.execute("DROP TABLE IF EXISTS `Person`");
        _db.execute("DROP TABLE IF EXISTS `PersonRelation`");
        _db.execute("DROP TABLE IF EXISTS `PersonConcurrent`");
        _db.execute("DROP TABLE IF EXISTS `PhotoBehaviorData`");
        _db.execute("DROP TABLE IF EXISTS `PhotoData`");
        _db.execute("DROP TABLE IF EXISTS `PhotoLabelConnect`");
        _db.execute("DROP TABLE IF EXISTS `SocialGroup`");
        _db.execute("DROP TABLE IF EXISTS `StoryItemResult`");
        _db.execute("DROP TABLE IF EXISTS `CentralPerson`");
        // mCallbacks may be null, so the loop runs only when a list exists; its size is read once
        // before the loop starts.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((DatabaseCallback) mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      // Creates nothing itself; it only forwards the freshly created database to each registered
      // callback, in list order.
      @Override
      public void onCreate(SchemaMigrationDb _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((DatabaseCallback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      // The order matters: the connection is stored in mDatabase and the invalidation tracker is
      // initialized with it before any callback runs, so code reached from a callback sees an
      // opened, tracked database.
      @Override
      public void onOpen(SchemaMigrationDb _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((DatabaseCallback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SchemaMigrationDb _db) {
        DbQueryUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SchemaMigrationDb _db) {
      }

      // Compares each table's expected shape with what the file actually holds, in the same order
      // as createAllTables, and returns at the first mismatch; later tables are then not checked.
      // A NamedFlag with a message and false reports a mismatch, and one with null and true
      // reports success.
      @Override
      public NamedFlag onValidateSchema(SchemaMigrationDb _db) {
        // The initial capacity equals the table's column count: the fourteen columns from _id
        // through portraitScore.
        final HashMap<String, ColumnInfo> _columnsFace = new HashMap<String, ColumnInfo>(14);
        // In each ColumnInfo the second argument is the column's position in the primary key (0
        // when not part of it) and the final boolean matches NOT NULL in the CREATE statement;
        // here _id is position 1 and not null.
        _columnsFace.put("_id", new ColumnInfo("_id", 1, "INTEGER", null, 1, true));
        _columnsFace.put("localId", new ColumnInfo("localId", 0, "TEXT", null, 1, false));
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
        // The table's last column goes through this call instead of a put, and the returned set is
        // what the TableInfo below receives as its foreign-key set.
        final HashSet _foreignKeysFace = CarryMath.putColumnAndCreateSet(_columnsFace, "portraitScore", new ColumnInfo("portraitScore", 0, "REAL", null, 1, true), 0);
        final HashSet<IndexInfo> _indicesFace = new HashSet<IndexInfo>(1);
        // The expected index must match the CREATE UNIQUE INDEX statement in name, column order
        // and uniqueness.
        _indicesFace.add(new IndexInfo(Arrays.asList(new String[]{"hash", "tagId"}), true, "index_Face_hash_tagId"));
        final TableInfo _infoFace = new TableInfo("Face", _columnsFace, _foreignKeysFace, _indicesFace);
        // Reads the table as it exists in the open file, so the equals check below compares
        // declared shape with real shape.
        final TableInfo _existingFace = TableInfo.read(_db, "Face");
        if (!_infoFace.equals(_existingFace)) {
          // The message names the table and its entity class, then prints the expected and found
          // descriptions for comparison.
          return new NamedFlag(CarryMath.buildMismatchMessage("Face(com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.FaceDb).\n Expected:\n",
                  _infoFace, "\n Found:\n", _existingFace), false);
        }
        // Four columns; tagId is primary key position 1 and the only NOT NULL column.
        final HashMap<String, ColumnInfo> _columnsFaceTagInfo = new HashMap<String, ColumnInfo>(4);
        _columnsFaceTagInfo.put("tagId", new ColumnInfo("tagId", 1, "TEXT", null, 1, true));
        _columnsFaceTagInfo.put("groupTag", new ColumnInfo("groupTag", 0, "TEXT", null, 1, false));
        _columnsFaceTagInfo.put("relation", new ColumnInfo("relation", 0, "TEXT", null, 1, false));
        final HashSet _foreignKeysFaceTagInfo = CarryMath.putColumnAndCreateSet(_columnsFaceTagInfo, "name", new ColumnInfo("name", 0, "TEXT", null, 1, false), 0);
        final HashSet<IndexInfo> _indicesFaceTagInfo = new HashSet<IndexInfo>(0);
        final TableInfo _infoFaceTagInfo = new TableInfo("FaceTagInfo", _columnsFaceTagInfo, _foreignKeysFaceTagInfo, _indicesFaceTagInfo);
        final TableInfo _existingFaceTagInfo = TableInfo.read(_db, "FaceTagInfo");
        if (!_infoFaceTagInfo.equals(_existingFaceTagInfo)) {
          return new NamedFlag(CarryMath.buildMismatchMessage("FaceTagInfo(com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.FaceTagInfoDb).\n Expected:\n",
                  _infoFaceTagInfo, "\n Found:\n", _existingFaceTagInfo), false);
        }
        // Seven columns, all NOT NULL, with labelId at primary key position 1.
        final HashMap<String, ColumnInfo> _columnsLabel = new HashMap<String, ColumnInfo>(7);
        _columnsLabel.put("labelId", new ColumnInfo("labelId", 1, "INTEGER", null, 1, true));
        _columnsLabel.put("labelType", new ColumnInfo("labelType", 0, "INTEGER", null, 1, true));
        _columnsLabel.put("edit", new ColumnInfo("edit", 0, "INTEGER", null, 1, true));
        _columnsLabel.put("share", new ColumnInfo("share", 0, "INTEGER", null, 1, true));
        _columnsLabel.put("expoEffective", new ColumnInfo("expoEffective", 0, "INTEGER", null, 1, true));
        _columnsLabel.put("enlarge", new ColumnInfo("enlarge", 0, "INTEGER", null, 1, true));
        final HashSet _foreignKeysLabel = CarryMath.putColumnAndCreateSet(_columnsLabel, "fav", new ColumnInfo("fav", 0, "INTEGER", null, 1, true), 0);
        final HashSet<IndexInfo> _indicesLabel = new HashSet<IndexInfo>(0);
        final TableInfo _infoLabel = new TableInfo("Label", _columnsLabel, _foreignKeysLabel, _indicesLabel);
        final TableInfo _existingLabel = TableInfo.read(_db, "Label");
        if (!_infoLabel.equals(_existingLabel)) {
          return new NamedFlag(CarryMath.buildMismatchMessage("Label(com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.LabelDb).\n Expected:\n",
                  _infoLabel, "\n Found:\n", _existingLabel), false);
        }
        // Eight columns; tagId is the key, while gender, relation and both distribution columns
        // are nullable.
        final HashMap<String, ColumnInfo> _columnsPerson = new HashMap<String, ColumnInfo>(8);
        _columnsPerson.put("tagId", new ColumnInfo("tagId", 1, "TEXT", null, 1, true));
        _columnsPerson.put("gender", new ColumnInfo("gender", 0, "TEXT", null, 1, false));
        _columnsPerson.put("age", new ColumnInfo("age", 0, "REAL", null, 1, true));
        _columnsPerson.put("ageUpdateTime", new ColumnInfo("ageUpdateTime", 0, "INTEGER", null, 1, true));
        _columnsPerson.put("totalNum", new ColumnInfo("totalNum", 0, "INTEGER", null, 1, true));
        _columnsPerson.put("relation", new ColumnInfo("relation", 0, "TEXT", null, 1, false));
        _columnsPerson.put("hourDistribution", new ColumnInfo("hourDistribution", 0, "TEXT", null, 1, false));
        final HashSet _foreignKeysPerson = CarryMath.putColumnAndCreateSet(_columnsPerson, "cityDistribution", new ColumnInfo("cityDistribution", 0, "TEXT", null, 1, false), 0);
        final HashSet<IndexInfo> _indicesPerson = new HashSet<IndexInfo>(0);
        final TableInfo _infoPerson = new TableInfo("Person", _columnsPerson, _foreignKeysPerson, _indicesPerson);
        final TableInfo _existingPerson = TableInfo.read(_db, "Person");
        if (!_infoPerson.equals(_existingPerson)) {
          return new NamedFlag(CarryMath.buildMismatchMessage("Person(com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.PersonDb).\n Expected:\n",
                  _infoPerson, "\n Found:\n", _existingPerson), false);
        }
        // _id is the key; the unique (source, target) index is checked below alongside the
        // columns.
        final HashMap<String, ColumnInfo> _columnsPersonRelation = new HashMap<String, ColumnInfo>(4);
        _columnsPersonRelation.put("_id", new ColumnInfo("_id", 1, "INTEGER", null, 1, true));
        _columnsPersonRelation.put("source", new ColumnInfo("source", 0, "TEXT", null, 1, true));
        _columnsPersonRelation.put("target", new ColumnInfo("target", 0, "TEXT", null, 1, true));
        final HashSet _foreignKeysPersonRelation = CarryMath.putColumnAndCreateSet(_columnsPersonRelation, "close", new ColumnInfo("close", 0, "REAL", null, 1, true), 0);
        final HashSet<IndexInfo> _indicesPersonRelation = new HashSet<IndexInfo>(1);
        _indicesPersonRelation.add(new IndexInfo(Arrays.asList(new String[]{"source", "target"}), true, "index_PersonRelation_source_target"));
        final TableInfo _infoPersonRelation = new TableInfo("PersonRelation", _columnsPersonRelation, _foreignKeysPersonRelation, _indicesPersonRelation);
        final TableInfo _existingPersonRelation = TableInfo.read(_db, "PersonRelation");
        if (!_infoPersonRelation.equals(_existingPersonRelation)) {
          return new NamedFlag(CarryMath.buildMismatchMessage("PersonRelation(com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.PersonRelationDb).\n Expected:\n",
                  _infoPersonRelation, "\n Found:\n", _existingPersonRelation), false);
        }
        // The composite key shows up as positions 1 and 2: sourcePerson first and targetPerson
        // second, matching PRIMARY KEY(sourcePerson, targetPerson).
        final HashMap<String, ColumnInfo> _columnsPersonConcurrent = new HashMap<String, ColumnInfo>(6);
        _columnsPersonConcurrent.put("sourcePerson", new ColumnInfo("sourcePerson", 1, "TEXT", null, 1, true));
        _columnsPersonConcurrent.put("targetPerson", new ColumnInfo("targetPerson", 2, "TEXT", null, 1, true));
        _columnsPersonConcurrent.put("concurrentNum", new ColumnInfo("concurrentNum", 0, "INTEGER", null, 1, true));
        _columnsPersonConcurrent.put("hourDistribution", new ColumnInfo("hourDistribution", 0, "TEXT", null, 1, false));
        _columnsPersonConcurrent.put("faceDistance", new ColumnInfo("faceDistance", 0, "REAL", null, 1, true));
        final HashSet _foreignKeysPersonConcurrent = CarryMath.putColumnAndCreateSet(_columnsPersonConcurrent, "cityDistribution", new ColumnInfo("cityDistribution", 0, "TEXT", null, 1, false), 0);
        final HashSet<IndexInfo> _indicesPersonConcurrent = new HashSet<IndexInfo>(0);
        final TableInfo _infoPersonConcurrent = new TableInfo("PersonConcurrent", _columnsPersonConcurrent, _foreignKeysPersonConcurrent, _indicesPersonConcurrent);
        final TableInfo _existingPersonConcurrent = TableInfo.read(_db, "PersonConcurrent");
        if (!_infoPersonConcurrent.equals(_existingPersonConcurrent)) {
          return new NamedFlag(CarryMath.buildMismatchMessage("PersonConcurrent(com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.PersonConcurrentDb).\n Expected:\n",
                  _infoPersonConcurrent, "\n Found:\n", _existingPersonConcurrent), false);
        }
        // hash is the second column declared but still primary key position 1, since the position
        // counts keys, not columns.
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
        final HashSet _foreignKeysPhotoBehaviorData = CarryMath.putColumnAndCreateSet(_columnsPhotoBehaviorData, "beautyScore", new ColumnInfo("beautyScore", 0, "REAL", null, 1, true), 0);
        final HashSet<IndexInfo> _indicesPhotoBehaviorData = new HashSet<IndexInfo>(0);
        final TableInfo _infoPhotoBehaviorData = new TableInfo("PhotoBehaviorData", _columnsPhotoBehaviorData, _foreignKeysPhotoBehaviorData, _indicesPhotoBehaviorData);
        final TableInfo _existingPhotoBehaviorData = TableInfo.read(_db, "PhotoBehaviorData");
        if (!_infoPhotoBehaviorData.equals(_existingPhotoBehaviorData)) {
          return new NamedFlag(CarryMath.buildMismatchMessage("PhotoBehaviorData(com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.PhotoBehaviorDataDb).\n Expected:\n",
                  _infoPhotoBehaviorData, "\n Found:\n", _existingPhotoBehaviorData), false);
        }
        // Twenty-seven columns with hash as the key; the nullable flags of isFront, isHome,
        // isCompany and isHomeCity must stay false to match their CREATE definitions.
        final HashMap<String, ColumnInfo> _columnsPhotoData = new HashMap<String, ColumnInfo>(27);
        _columnsPhotoData.put("localId", new ColumnInfo("localId", 0, "TEXT", null, 1, false));
        _columnsPhotoData.put("hash", new ColumnInfo("hash", 1, "TEXT", null, 1, true));
        _columnsPhotoData.put("path", new ColumnInfo("path", 0, "TEXT", null, 1, false));
        _columnsPhotoData.put("userId", new ColumnInfo("userId", 0, "TEXT", null, 1, false));
        _columnsPhotoData.put("mimeType", new ColumnInfo("mimeType", 0, "TEXT", null, 1, false));
        _columnsPhotoData.put("dateTaken", new ColumnInfo("dateTaken", 0, "INTEGER", null, 1, true));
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
        final HashSet _foreignKeysPhotoData = CarryMath.putColumnAndCreateSet(_columnsPhotoData, "extra", new ColumnInfo("extra", 0, "TEXT", null, 1, false), 0);
        final HashSet<IndexInfo> _indicesPhotoData = new HashSet<IndexInfo>(0);
        final TableInfo _infoPhotoData = new TableInfo("PhotoData", _columnsPhotoData, _foreignKeysPhotoData, _indicesPhotoData);
        final TableInfo _existingPhotoData = TableInfo.read(_db, "PhotoData");
        if (!_infoPhotoData.equals(_existingPhotoData)) {
          return new NamedFlag(CarryMath.buildMismatchMessage("PhotoData(com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.PhotoDataDb).\n Expected:\n",
                  _infoPhotoData, "\n Found:\n", _existingPhotoData), false);
        }
        // Here hash is required but not a key (position 0); uniqueness comes from the (hash,
        // labelId) index instead.
        final HashMap<String, ColumnInfo> _columnsPhotoLabelConnect = new HashMap<String, ColumnInfo>(6);
        _columnsPhotoLabelConnect.put("_id", new ColumnInfo("_id", 1, "INTEGER", null, 1, true));
        _columnsPhotoLabelConnect.put("localId", new ColumnInfo("localId", 0, "TEXT", null, 1, false));
        _columnsPhotoLabelConnect.put("hash", new ColumnInfo("hash", 0, "TEXT", null, 1, true));
        _columnsPhotoLabelConnect.put("path", new ColumnInfo("path", 0, "TEXT", null, 1, false));
        _columnsPhotoLabelConnect.put("labelId", new ColumnInfo("labelId", 0, "INTEGER", null, 1, true));
        final HashSet _foreignKeysPhotoLabelConnect = CarryMath.putColumnAndCreateSet(_columnsPhotoLabelConnect, "conf", new ColumnInfo("conf", 0, "REAL", null, 1, true), 0);
        final HashSet<IndexInfo> _indicesPhotoLabelConnect = new HashSet<IndexInfo>(1);
        _indicesPhotoLabelConnect.add(new IndexInfo(Arrays.asList(new String[]{"hash", "labelId"}), true, "index_PhotoLabelConnect_hash_labelId"));
        final TableInfo _infoPhotoLabelConnect = new TableInfo("PhotoLabelConnect", _columnsPhotoLabelConnect, _foreignKeysPhotoLabelConnect, _indicesPhotoLabelConnect);
        final TableInfo _existingPhotoLabelConnect = TableInfo.read(_db, "PhotoLabelConnect");
        if (!_infoPhotoLabelConnect.equals(_existingPhotoLabelConnect)) {
          return new NamedFlag(CarryMath.buildMismatchMessage("PhotoLabelConnect(com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.PhotoLabelConnectDb).\n Expected:\n",
                  _infoPhotoLabelConnect, "\n Found:\n", _existingPhotoLabelConnect), false);
        }
        // Five columns, with tageIds spelled as in the CREATE statement.
        final HashMap<String, ColumnInfo> _columnsSocialGroup = new HashMap<String, ColumnInfo>(5);
        _columnsSocialGroup.put("_id", new ColumnInfo("_id", 1, "INTEGER", null, 1, true));
        _columnsSocialGroup.put("groupType", new ColumnInfo("groupType", 0, "TEXT", null, 1, false));
        _columnsSocialGroup.put("closure", new ColumnInfo("closure", 0, "REAL", null, 1, true));
        _columnsSocialGroup.put("tageIds", new ColumnInfo("tageIds", 0, "TEXT", null, 1, false));
        final HashSet _foreignKeysSocialGroup = CarryMath.putColumnAndCreateSet(_columnsSocialGroup, "coreTagId", new ColumnInfo("coreTagId", 0, "TEXT", null, 1, false), 0);
        final HashSet<IndexInfo> _indicesSocialGroup = new HashSet<IndexInfo>(0);
        final TableInfo _infoSocialGroup = new TableInfo("SocialGroup", _columnsSocialGroup, _foreignKeysSocialGroup, _indicesSocialGroup);
        final TableInfo _existingSocialGroup = TableInfo.read(_db, "SocialGroup");
        if (!_infoSocialGroup.equals(_existingSocialGroup)) {
          return new NamedFlag(CarryMath.buildMismatchMessage("SocialGroup(com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.SocialGroupDb).\n Expected:\n",
                  _infoSocialGroup, "\n Found:\n", _existingSocialGroup), false);
        }
        // Thirteen columns; only _id, resultId and storageTime are not null.
        final HashMap<String, ColumnInfo> _columnsStoryItemResult = new HashMap<String, ColumnInfo>(13);
        _columnsStoryItemResult.put("_id", new ColumnInfo("_id", 1, "INTEGER", null, 1, true));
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
        final HashSet _foreignKeysStoryItemResult = CarryMath.putColumnAndCreateSet(_columnsStoryItemResult, "titleVariable", new ColumnInfo("titleVariable", 0, "TEXT", null, 1, false), 0);
        final HashSet<IndexInfo> _indicesStoryItemResult = new HashSet<IndexInfo>(0);
        final TableInfo _infoStoryItemResult = new TableInfo("StoryItemResult", _columnsStoryItemResult, _foreignKeysStoryItemResult, _indicesStoryItemResult);
        final TableInfo _existingStoryItemResult = TableInfo.read(_db, "StoryItemResult");
        if (!_infoStoryItemResult.equals(_existingStoryItemResult)) {
          return new NamedFlag(CarryMath.buildMismatchMessage("StoryItemResult(com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.StoryItemResultDb).\n Expected:\n",
                  _infoStoryItemResult, "\n Found:\n", _existingStoryItemResult), false);
        }
        // Two columns: tagId as key and the required rank added through the helper call.
        final HashMap<String, ColumnInfo> _columnsCentralPerson = new HashMap<String, ColumnInfo>(2);
        _columnsCentralPerson.put("tagId", new ColumnInfo("tagId", 1, "TEXT", null, 1, true));
        final HashSet _foreignKeysCentralPerson = CarryMath.putColumnAndCreateSet(_columnsCentralPerson, "centralPersonRank", new ColumnInfo("centralPersonRank", 0, "REAL", null, 1, true), 0);
        final HashSet<IndexInfo> _indicesCentralPerson = new HashSet<IndexInfo>(0);
        final TableInfo _infoCentralPerson = new TableInfo("CentralPerson", _columnsCentralPerson, _foreignKeysCentralPerson, _indicesCentralPerson);
        final TableInfo _existingCentralPerson = TableInfo.read(_db, "CentralPerson");
        if (!_infoCentralPerson.equals(_existingCentralPerson)) {
          return new NamedFlag(CarryMath.buildMismatchMessage("CentralPerson(com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po.CentralPersonDb).\n Expected:\n",
                  _infoCentralPerson, "\n Found:\n", _existingCentralPerson), false);
        }
        // Reached only when all twelve tables matched.
        return new NamedFlag(null, true);
      }
    }, "facff9b3730afec5c2e28277f4a68f2e", "6978ff0992aefbdd81304351079033a9");
    // The helper gets the configuration's context and name together with the schema callback
    // above; configuration.sqliteOpenHelperFactory builds the actual helper from it.
    SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    builder.name(configuration.name);
    builder.callback(_openCallback);
    // The factory from the configuration decides which helper class is built; clearAllTables casts
    // the helper to FrameworkSQLiteOpenHelper and depends on that choice.
    return configuration.sqliteOpenHelperFactory.create(builder.build());
  }

  // Builds the change tracker over the same twelve tables, so DAO queries on any of them can be
  // notified when their rows change.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Face","FaceTagInfo","Label","Person","PersonRelation","PersonConcurrent","PhotoBehaviorData","PhotoData","PhotoLabelConnect","SocialGroup","StoryItemResult","CentralPerson");
  }

  // Deletes all rows from the twelve tables while keeping the tables, indexes and master row.
  @Override
  public void clearAllTables() {
    // Must not be called on the main thread; the base class checks this before any work starts.
    super.assertNotMainThread();
    // Works only when the open helper is a FrameworkSQLiteOpenHelper, otherwise the cast throws
    // before any row is touched.
    final SchemaMigrationDb _db = ((FrameworkSQLiteOpenHelper) getOpenHelper()).getWritableDatabase();
    try {
      // All twelve deletes share one transaction, so either every table is emptied or, if a delete
      // throws, none of them are.
      super.beginTransaction();
      _db.execute("DELETE FROM `Face`");
      _db.execute("DELETE FROM `FaceTagInfo`");
      _db.execute("DELETE FROM `Label`");
      _db.execute("DELETE FROM `Person`");
      _db.execute("DELETE FROM `PersonRelation`");
      _db.execute("DELETE FROM `PersonConcurrent`");
      _db.execute("DELETE FROM `PhotoBehaviorData`");
      _db.execute("DELETE FROM `PhotoData`");
      _db.execute("DELETE FROM `PhotoLabelConnect`");
      _db.execute("DELETE FROM `SocialGroup`");
      _db.execute("DELETE FROM `StoryItemResult`");
      _db.execute("DELETE FROM `CentralPerson`");
      // Marks success only after the last delete; an exception before this leaves the transaction
      // to roll back in endTransaction.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not a delete failed, which ends the transaction and releases it on every
      // path.
      super.endTransaction();
      // The checkpoint and VACUUM run after the transaction has ended because SQLite refuses
      // VACUUM inside a transaction. VACUUM is used only when walCheckpointOk reports false for
      // the full checkpoint.
      if (!CarryMath.walCheckpointOk(_db, "PRAGMA wal_checkpoint(FULL)")) {
        _db.execute("VACUUM");
      }
    }
  }

  // Double-checked locking: the fast path returns the cached DAO without locking, and only the
  // first callers enter the synchronized block.
  @Override
  public FaceDao getFaceDao() {
    if (_faceDao != null) {
      return _faceDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // first check and acquiring the lock; without it two instances could be built.
        if(_faceDao == null) {
          // The DAO receives this manager, so every DAO runs its statements against the same
          // database instance.
          _faceDao = new FaceDao_Impl(this);
        }
        return _faceDao;
      }
    }
  }

  // Same lazy, locked creation as getFaceDao, guarding _faceTagInfoDao.
  @Override
  public FaceTagInfoDao getFaceTagInfoDao() {
    if (_faceTagInfoDao != null) {
      return _faceTagInfoDao;
    } else {
      synchronized(this) {
        if(_faceTagInfoDao == null) {
          _faceTagInfoDao = new FaceTagInfoDao_Impl(this);
        }
        return _faceTagInfoDao;
      }
    }
  }

  // Same pattern for _labelDao; the lock is this manager, shared by every getter.
  @Override
  public LabelDao getLabelDao() {
    if (_labelDao != null) {
      return _labelDao;
    } else {
      synchronized(this) {
        if(_labelDao == null) {
          _labelDao = new LabelDao_Impl(this);
        }
        return _labelDao;
      }
    }
  }

  // Same pattern for _personDao; at most one PersonDao_Impl exists per manager.
  @Override
  public PersonDao getPersonDao() {
    if (_personDao != null) {
      return _personDao;
    } else {
      synchronized(this) {
        if(_personDao == null) {
          _personDao = new PersonDao_Impl(this);
        }
        return _personDao;
      }
    }
  }

  // Same pattern for _personRelationDao.
  @Override
  public PersonRelationDao getPersonRelationDao() {
    if (_personRelationDao != null) {
      return _personRelationDao;
    } else {
      synchronized(this) {
        if(_personRelationDao == null) {
          _personRelationDao = new PersonRelationDao_Impl(this);
        }
        return _personRelationDao;
      }
    }
  }

  // Same pattern for _personConcurrentDao.
  @Override
  public PersonConcurrentDao getPersonConcurrentDao() {
    if (_personConcurrentDao != null) {
      return _personConcurrentDao;
    } else {
      synchronized(this) {
        if(_personConcurrentDao == null) {
          _personConcurrentDao = new PersonConcurrentDao_Impl(this);
        }
        return _personConcurrentDao;
      }
    }
  }

  // Same pattern for _photoBehaviorDataDao.
  @Override
  public PhotoBehaviorDataDao getPhotoBehaviorDataDao() {
    if (_photoBehaviorDataDao != null) {
      return _photoBehaviorDataDao;
    } else {
      synchronized(this) {
        if(_photoBehaviorDataDao == null) {
          _photoBehaviorDataDao = new PhotoBehaviorDataDao_Impl(this);
        }
        return _photoBehaviorDataDao;
      }
    }
  }

  // Same pattern for _photoDataDao.
  @Override
  public PhotoDataDao getPhotoDataDao() {
    if (_photoDataDao != null) {
      return _photoDataDao;
    } else {
      synchronized(this) {
        if(_photoDataDao == null) {
          _photoDataDao = new PhotoDataDao_Impl(this);
        }
        return _photoDataDao;
      }
    }
  }

  // Same pattern for _photoLabelConnectDao.
  @Override
  public PhotoLabelConnectDao getPhotoLabelConnectDao() {
    if (_photoLabelConnectDao != null) {
      return _photoLabelConnectDao;
    } else {
      synchronized(this) {
        if(_photoLabelConnectDao == null) {
          _photoLabelConnectDao = new PhotoLabelConnectDao_Impl(this);
        }
        return _photoLabelConnectDao;
      }
    }
  }

  // Same pattern for _socialGroupDao.
  @Override
  public SocialGroupDao getSocialGroupDao() {
    if (_socialGroupDao != null) {
      return _socialGroupDao;
    } else {
      synchronized(this) {
        if(_socialGroupDao == null) {
          _socialGroupDao = new SocialGroupDao_Impl(this);
        }
        return _socialGroupDao;
      }
    }
  }

  // Same pattern, but the instance built is StoryItemResultDao_StoryDatabaseManager_Impl.
  @Override
  public StoryItemResultDao getStoryItemResultDao() {
    if (_storyItemResultDao != null) {
      return _storyItemResultDao;
    } else {
      synchronized(this) {
        if(_storyItemResultDao == null) {
          _storyItemResultDao = new StoryItemResultDao_StoryDatabaseManager_Impl(this);
        }
        return _storyItemResultDao;
      }
    }
  }

  // Same pattern for _centralPersonDao, the last of the twelve DAO getters.
  @Override
  public CentralPersonDao getCentralPersonDao() {
    if (_centralPersonDao != null) {
      return _centralPersonDao;
    } else {
      synchronized(this) {
        if(_centralPersonDao == null) {
          _centralPersonDao = new CentralPersonDao_Impl(this);
        }
        return _centralPersonDao;
      }
    }
  }
}
