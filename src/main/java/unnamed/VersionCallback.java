/*
 * Holds the version-28 schema as SQL text and serves it to Room's open helper. For a new database,
 * createAllTables runs every statement in CREATE in array order, including the row in
 * room_master_table that records the identity hash. dropAllTables removes the tables listed in
 * TABLES and then tells the callbacks about a destructive migration. After a migration,
 * onValidateSchema compares each table's live columns with the names parsed from its CREATE
 * statement. createTableSql and columnsOf both find a table's statement by its exact CREATE
 * prefix, so migration steps such as VersionMigration reuse the same SQL. Callbacks come from the
 * database passed to the constructor, and a null list counts as empty.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.hihonor.collectcenter.db.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Schema of collection.db at version 28, the version that AppDatabase's migrations lead to: Room
 * creates the fourteen tables of a new database from it, and checks them after a migration.
 */
public final class VersionCallback extends RoomOpenHelper.Delegate {
    /** Identity hash of this schema, as AppDatabase_Impl hands it to the open helper. */
    public static final String IDENTITY_HASH = "96b9d2d95f44e743290480d486196895";

    /** The tables in creation order; the names match AppDatabase_Impl's lists. */
    static final String[] TABLES = {"workspace", "workspace_item", "device_sync", "attachment", "note",
            "guide_directory", "annotation", "item_set", "item_set_mapping", "memory_attach",
            "related_memory_mapping", "personal_info", "personal_info_property", "schedule_remind"};

    /**
     * Order matters: each index statement comes right after its table, because SQLite needs the
     * table before it can index it. The last two entries create room_master_table and write the
     * hash into row 42 with INSERT OR REPLACE, so running them again overwrites that row and adds
     * no new one. Every table entry must start exactly with "CREATE TABLE IF NOT EXISTS `name` (",
     * because createTableSql and columnsOf match on that prefix.
     */
    private static final String[] CREATE = {
            "CREATE TABLE IF NOT EXISTS `workspace` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT, `name` TEXT, "
                    + "`is_current` INTEGER NOT NULL, `position` INTEGER NOT NULL, `owner` TEXT, `is_remote` INTEGER NOT NULL, "
                    + "`device_udid` TEXT, `status` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, "
                    + "`recent_item_desc` TEXT)",
            "CREATE TABLE IF NOT EXISTS `workspace_item` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT, "
                    + "`pws_uuid` TEXT, `item_type` INTEGER NOT NULL, `sub_item_type` INTEGER NOT NULL, `item_name` TEXT, "
                    + "`parent_uuid` TEXT, `position` INTEGER NOT NULL, `folder_count` INTEGER NOT NULL, `path` TEXT, `uri` TEXT, "
                    + "`text` TEXT, `update_time` INTEGER NOT NULL, `from_type` INTEGER NOT NULL, `from_pkg` TEXT, "
                    + "`from_desc` TEXT, `hashcode` TEXT, `exist` INTEGER NOT NULL, `mark` TEXT, `is_delete` INTEGER NOT NULL, "
                    + "`status` INTEGER NOT NULL, `device_udid` TEXT, `thumbnail` TEXT, `thumbnail2` TEXT DEFAULT \"\", "
                    + "`dirty` INTEGER NOT NULL, `index_time` INTEGER NOT NULL DEFAULT -1, "
                    + "`pinned_top` INTEGER NOT NULL DEFAULT 0, `hide` INTEGER NOT NULL DEFAULT 0, "
                    + "`note_uuid` TEXT DEFAULT \"\", `ratio` REAL NOT NULL DEFAULT 0, `extra_json` TEXT DEFAULT \"\", "
                    + "`has_note` INTEGER NOT NULL DEFAULT 0, `create_time` INTEGER NOT NULL DEFAULT 0, "
                    + "`from_activity` TEXT DEFAULT \"\", `category` TEXT, `label` TEXT, `request_collection` INTEGER NOT NULL, "
                    + "`rawUserData` TEXT, `relateUuid` TEXT DEFAULT \"\", `bills` TEXT DEFAULT \"\", "
                    + "`struct_info` TEXT DEFAULT \"\", `app_uid` INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS `device_sync` (`device_udid` TEXT NOT NULL, `sync_time` INTEGER NOT NULL, "
                    + "PRIMARY KEY(`device_udid`))",
            "CREATE TABLE IF NOT EXISTS `attachment` (`uuid` TEXT NOT NULL PRIMARY KEY, `filename` TEXT, `mimetype` TEXT, "
                    + "`content_uri` TEXT, `parent_uuid` TEXT, `size` INTEGER NOT NULL, `downloaded_size` INTEGER NOT NULL, "
                    + "`display_name` TEXT, `create_time` INTEGER NOT NULL, `dirty` INTEGER NOT NULL, `data1` TEXT, `data2` TEXT, "
                    + "`data3` TEXT, `data4` TEXT, `data5` TEXT, `data6` TEXT, `data7` TEXT, `data8` TEXT, `data9` TEXT, "
                    + "`data10` TEXT, `file_path` TEXT DEFAULT \"\", `attachment_type` INTEGER NOT NULL DEFAULT 0, "
                    + "`hash` TEXT DEFAULT \"\", `attachment_group` TEXT DEFAULT \"\", `attachment_details` TEXT DEFAULT \"\", "
                    + "`note_attach_uuid` TEXT DEFAULT \"\", `category` TEXT, `sub_category` TEXT, "
                    + "`rms_points` TEXT DEFAULT \"\")",
            "CREATE TABLE IF NOT EXISTS `note` (`uuid` TEXT NOT NULL PRIMARY KEY, `note_uuid` TEXT, `title` TEXT, "
                    + "`type` INTEGER NOT NULL, `has_attachment` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, "
                    + "`modify_time` INTEGER NOT NULL, `description` TEXT, `html_content` TEXT, `html_content_uuid` TEXT, "
                    + "`search_content` TEXT, `has_todo` INTEGER NOT NULL, `has_record` INTEGER NOT NULL, "
                    + "`background` INTEGER NOT NULL, `handwrite_background` INTEGER NOT NULL, `title_type` TEXT, "
                    + "`asr_content` TEXT, `dirty` INTEGER NOT NULL, `data1` TEXT, `data2` TEXT, `data3` TEXT, `data4` TEXT, "
                    + "`data5` TEXT, `data6` TEXT, `data7` TEXT, `data8` TEXT, `data9` TEXT, `data10` TEXT)",
            "CREATE TABLE IF NOT EXISTS `guide_directory` (`_id` INTEGER NOT NULL, `url` TEXT, `search_text` TEXT, "
                    + "PRIMARY KEY(`_id` AUTOINCREMENT), UNIQUE(`search_text`))",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_guide_directory_search_text` ON `guide_directory` (`search_text`)",
            "CREATE TABLE IF NOT EXISTS `annotation` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`uuid` TEXT NOT NULL UNIQUE, `parent_uuid` TEXT NOT NULL, `hash` TEXT, `create_time` INTEGER NOT NULL, "
                    + "`update_time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `selection_start` INTEGER NOT NULL, "
                    + "`selection_end` INTEGER NOT NULL, `original_text` TEXT NOT NULL, `annotation_text` TEXT, "
                    + "`is_delete` INTEGER NOT NULL, `dirty` INTEGER NOT NULL, `style` TEXT, `device_udid` TEXT, `data1` TEXT, "
                    + "`data2` TEXT, `data3` TEXT, `data4` TEXT, `data5` TEXT)",
            "CREATE TABLE IF NOT EXISTS `item_set` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT, "
                    + "`type` INTEGER NOT NULL, `name` TEXT, `rule` TEXT, `rule_type` INTEGER NOT NULL, `description` TEXT, "
                    + "`summary` TEXT, `background` TEXT, `position` INTEGER NOT NULL, `pinned_top` INTEGER NOT NULL, "
                    + "`dirty` INTEGER NOT NULL, `is_delete` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, "
                    + "`update_time` INTEGER NOT NULL, `device_udid` TEXT, `hide` INTEGER NOT NULL, "
                    + "`recommend_memory` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `item_set_mapping` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`item_uuid` TEXT, `set_uuid` TEXT, `match_confidence` REAL NOT NULL, `mapping_type` INTEGER NOT NULL, "
                    + "`is_remove` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `last_verified_time` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `memory_attach` (`memoryId` INTEGER NOT NULL, `dataId` TEXT NOT NULL PRIMARY KEY, "
                    + "`category` TEXT, `cardContent` TEXT NOT NULL, `imgPathStr` TEXT, `filePathStr` TEXT, "
                    + "`informationExtractionStr` TEXT, `isExist` INTEGER NOT NULL, `knowledge` TEXT NOT NULL, "
                    + "`searchQuery` TEXT NOT NULL, `subCategory` TEXT NOT NULL, `title` TEXT, `updateTime` INTEGER NOT NULL, "
                    + "`confidence` INTEGER, `source` TEXT, `relatedQuery` TEXT, `missingSlots` TEXT, `invalidSlots` TEXT, "
                    + "`modelExist` INTEGER, `modelVersonId` TEXT, `modifySource` TEXT, `description` TEXT, `rawUserData` TEXT)",
            "CREATE TABLE IF NOT EXISTS `related_memory_mapping` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`memory_uuid` TEXT, `source` TEXT, `related_item_uuid` TEXT, `url` TEXT, `type` TEXT, `title` TEXT, "
                    + "`origin_source` TEXT, `update_time` INTEGER NOT NULL, `date_create_display` INTEGER NOT NULL, "
                    + "`path` TEXT, `structure_info` TEXT, `internal_poi_info` TEXT, `score` REAL NOT NULL, "
                    + "`create_time` INTEGER NOT NULL, `is_remove` INTEGER NOT NULL, `data1` TEXT, `data2` TEXT, `data3` TEXT)",
            "CREATE TABLE IF NOT EXISTS `personal_info` (`personalUuid` TEXT PRIMARY KEY NOT NULL, `name` TEXT, "
                    + "`relation` TEXT, `avatar` TEXT, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, "
                    + "`createFrom` TEXT, `sortOrder` INTEGER NOT NULL, `propertyStatus` INTEGER NOT NULL)",
            AppDatabaseMigration.createIndexSql("personal_info", "name", true),
            "CREATE TABLE IF NOT EXISTS `personal_info_property` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`udid` TEXT NOT NULL, `propertyKey` TEXT NOT NULL, `propertyValue` TEXT, `personalUuid` TEXT NOT NULL, "
                    + "`updateTime` INTEGER NOT NULL, `updateFrom` TEXT, `referenceId` TEXT, `relatedBy` INTEGER NOT NULL)",
            AppDatabaseMigration.createIndexSql("personal_info_property", "propertyKey", false),
            AppDatabaseMigration.createIndexSql("personal_info_property", "personalUuid", false),
            AppDatabaseMigration.createIndexSql("personal_info_property", "referenceId", false),
            AppDatabaseMigration.createIndexSql("personal_info_property", "udid", true),
            "CREATE TABLE IF NOT EXISTS `schedule_remind` (`scheduleId` TEXT PRIMARY KEY NOT NULL, `memoryId` TEXT, "
                    + "`scheduleTitle` TEXT, `scheduleTime` INTEGER NOT NULL, `scheduleUri` TEXT, `scheduleType` TEXT, "
                    + "`seatNo` TEXT, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')"};

    /**
     * Matches a backquoted word followed by a space and INTEGER, TEXT or REAL, so only column
     * definitions count. The table name, followed by " (", does not match. PRIMARY
     * KEY(`device_udid`) and UNIQUE(`search_text`) do not match either, since ")" follows the
     * name. Example: "`thumbnail2` TEXT DEFAULT" yields thumbnail2.
     */
    private static final Pattern COLUMN = Pattern.compile("`(\\w+)` (?:INTEGER|TEXT|REAL)");

    /**
     * The generated database whose callback list and opened hook the lifecycle methods use.
     */
    private final AppDatabase_Impl database;

    public VersionCallback(AppDatabase_Impl database) {
        // 28 is the version Room records for this schema; the migrations must end at this number.
        super(28);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets a statement run over a table that is already there without error,
        // leaving that table as it is.
        for (String sql : CREATE) {
            db.execSQL(sql);
        }
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the names in TABLES are dropped. Their indexes go with them, and room_master_table
        // stays.
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        // Callbacks hear of the destructive migration only after every table has been dropped.
        for (RoomDatabase.Callback callback : callbacks()) {
            callback.onDestructiveMigration(db);
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // Room calls this after createAllTables, so callbacks see the full set of tables.
        for (RoomDatabase.Callback callback : callbacks()) {
            callback.onCreate(db);
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // The database is set and the invalidation tracker started before any callback runs.
        AppDatabase_Impl.opened(database, db);
        // Callbacks run in list order; an empty list skips the loop.
        for (RoomDatabase.Callback callback : callbacks()) {
            callback.onOpen(db);
        }
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Room's full-text sync triggers are dropped before any migration step runs, so a step
        // that changes tables does not trip them.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    /** After a migration every table of the schema must be there, with at least its columns of version 28. */
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Tables are checked in TABLES order, and the first missing column ends the check. Columns
        // the live table has beyond those in CREATE are ignored, so a migrated table may carry
        // extras and still pass. Example: if workspace_item lacks app_uid, the result is false,
        // and its message names that table and column and prints the TableInfo found.
        for (int i = 0; i < TABLES.length; i++) {
            // Reads the columns the database file really has, not the ones the schema declares.
            TableInfo found = TableInfo.read(db, TABLES[i]);
            for (String column : columnsOf(i)) {
                // Only column presence is compared; types, NOT NULL and defaults are not checked.
                if (!found.columns.containsKey(column)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            TABLES[i] + " has no column " + column + " after the migration.\n Found:\n" + found);
                }
            }
        }
        // Reached only when every expected column of every table was found; a valid result carries
        // a null message.
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    /** The CREATE TABLE statement of one table of the schema. */
    static String createTableSql(String table) {
        // The backquote and " (" after the name keep "item_set" from matching the item_set_mapping
        // statement.
        for (String sql : CREATE) {
            if (sql.startsWith("CREATE TABLE IF NOT EXISTS `" + table + "` (")) {
                return sql;
            }
        }
        // Index statements and unknown names never match, so asking for them throws rather than
        // returning index SQL.
        throw new IllegalArgumentException("no table " + table);
    }

    /** Column names of table i, read off its CREATE statement. */
    private static List<String> columnsOf(int i) {
        // If no statement matched, the list would stay empty and that table's check would pass
        // with nothing to compare. Every name now in TABLES has a statement.
        List<String> columns = new ArrayList<>();
        for (String sql : CREATE) {
            // The prefix of each table is unique, so at most one statement adds columns even
            // though the loop does not stop early.
            if (sql.startsWith("CREATE TABLE IF NOT EXISTS `" + TABLES[i] + "` (")) {
                Matcher m = COLUMN.matcher(sql);
                while (m.find()) {
                    // Group 1 is the bare column name, without backquotes or type. Names come out
                    // in the order of the CREATE text.
                    columns.add(m.group(1));
                }
            }
        }
        return columns;
    }

    private List<RoomDatabase.Callback> callbacks() {
        // The list may be null, for instance before callbacks are registered.
        List<RoomDatabase.Callback> callbacks = AppDatabase_Impl.getCallbacks(database);
        // Treating null as an empty list lets every lifecycle loop run zero times instead of
        // failing.
        return callbacks == null ? Collections.<RoomDatabase.Callback>emptyList() : callbacks;
    }
}
