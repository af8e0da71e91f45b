/*
 * Defines the schema migration steps for a SQLite database reached through SupportSQLiteDatabase.
 * Each instance passes its start and end versions to DatabaseMigration and keeps a step code, and
 * migrate uses only that code to pick one switch branch. Most branches run DDL or UPDATE
 * statements directly. Some also hand a DatabaseMaintenanceTask or DelayedTask to TaskExecutor for
 * data fixes beyond the schema change. The nine static instances use steps 0 to 8, so steps 9 and
 * above run only for instances built through the public constructor with those codes.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.NoteEntity;

public final class AppDatabaseMigration extends DatabaseMigration {
    public static final AppDatabaseMigration MIGRATION_11_12;
    public static final AppDatabaseMigration MIGRATION_12_13;
    public static final AppDatabaseMigration MIGRATION_15_16;
    public static final AppDatabaseMigration MIGRATION_1_2;
    public static final AppDatabaseMigration MIGRATION_3_4;
    public static final AppDatabaseMigration MIGRATION_4_5;
    public static final AppDatabaseMigration MIGRATION_6_7;
    public static final AppDatabaseMigration MIGRATION_7_8;
    public static final AppDatabaseMigration MIGRATION_8_9;
    /**
     * Chooses the branch in migrate and is independent of the version pair: MIGRATION_1_2 runs
     * step 3, and MIGRATION_11_12 runs step 0.
     */
    public final int step;

    static {
        // Step codes follow declaration order here, not version order, so a step number says
        // nothing about which versions it joins.
        MIGRATION_11_12 = new AppDatabaseMigration(11, 12, 0);
        MIGRATION_12_13 = new AppDatabaseMigration(12, 13, 1);
        MIGRATION_15_16 = new AppDatabaseMigration(15, 16, 2);
        MIGRATION_1_2 = new AppDatabaseMigration(1, 2, 3);
        MIGRATION_3_4 = new AppDatabaseMigration(3, 4, 4);
        MIGRATION_4_5 = new AppDatabaseMigration(4, 5, 5);
        MIGRATION_6_7 = new AppDatabaseMigration(6, 7, 6);
        MIGRATION_7_8 = new AppDatabaseMigration(7, 8, 7);
        MIGRATION_8_9 = new AppDatabaseMigration(8, 9, 8);
    }

    /**
     * The step value is not checked; any value outside 0 to 28 reaches the default branch of
     * migrate.
     */
    public AppDatabaseMigration(int startVersion, int endVersion, int step) {
        super(startVersion, endVersion);
        this.step = step;
    }

    /**
     * The index name is "index_" followed by the pieces passed to appendFour (table, underscore,
     * column, then " ON "), and the last line appends table(column). If appendFour writes them in
     * order, ("personal_info", "name", true) gives CREATE UNIQUE INDEX IF NOT EXISTS
     * index_personal_info_name ON personal_info(name). IF NOT EXISTS makes a repeated call
     * harmless.
     */
    public static String createIndexSql(String tableName, String columnName, boolean unique) {
        StringBuilder builder = new StringBuilder();
        if (unique) {
            builder.append("CREATE UNIQUE INDEX IF NOT EXISTS index_");
        } else {
            builder.append("CREATE INDEX IF NOT EXISTS index_");
        }
        StringUtils3.appendFour(builder, tableName, "_", columnName, " ON ");
        return builder.append(tableName).append("(").append(columnName).append(")").toString();
    }

    /**
     * Runs the statements for this instance's step against the database handed in by the migration
     * caller. A statement that fails throws out of execSQL, and the rest of that branch does not
     * run.
     */
    @Override
    public final void migrate(SupportSQLiteDatabase schemaMigrationDb) {
        // Every case returns, so exactly one branch runs per call.
        switch (this.step) {
            case 0:
                // SQLite needs a default when it adds a NOT NULL column, so existing rows get 0.
                schemaMigrationDb.execSQL("ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0");
                return;
            case 1:
                SupportSQLiteDatabase supportSqlDatabase = schemaMigrationDb;
                // Fills NULLs left in older rows: network type 0 and an empty blob x'' for content
                // URI triggers.
                supportSqlDatabase.execSQL("UPDATE workspec SET required_network_type = 0 WHERE required_network_type IS NULL ");
                supportSqlDatabase.execSQL("UPDATE workspec SET content_uri_triggers = x'' WHERE content_uri_triggers is NULL");
                return;
            case 2:
                SupportSQLiteDatabase database = schemaMigrationDb;
                // These statements must run in the listed order. The orphan delete comes first so
                // the copy does not carry rows whose WorkSpec row is gone, which the new foreign
                // key would reject. Copied rows take the default generation 0 because only
                // work_spec_id and system_id are selected.
                StringUtils3.addAllStrings(database, "DELETE FROM SystemIdInfo WHERE work_spec_id IN (SELECT work_spec_id FROM SystemIdInfo LEFT JOIN WorkSpec ON work_spec_id = id WHERE WorkSpec.id IS NULL)", "ALTER TABLE `WorkSpec` ADD COLUMN `generation` INTEGER NOT NULL DEFAULT 0", "CREATE TABLE IF NOT EXISTS `_new_SystemIdInfo` (\n            `work_spec_id` TEXT NOT NULL, \n            `generation` INTEGER NOT NULL DEFAULT 0, \n            `system_id` INTEGER NOT NULL, \n            PRIMARY KEY(`work_spec_id`, `generation`), \n            FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) \n                ON UPDATE CASCADE ON DELETE CASCADE )", "INSERT INTO `_new_SystemIdInfo` (`work_spec_id`,`system_id`) SELECT `work_spec_id`,`system_id` FROM `SystemIdInfo`");
                // The old table is dropped before the rename so that the name SystemIdInfo is free
                // for the new table.
                database.execSQL("DROP TABLE `SystemIdInfo`");
                database.execSQL("ALTER TABLE `_new_SystemIdInfo` RENAME TO `SystemIdInfo`");
                return;
            case 3:
                // The copy out of alarmInfo must come before its DROP. INSERT OR IGNORE skips
                // worktag rows that would break a constraint instead of aborting the step.
                StringUtils3.addAllStrings(schemaMigrationDb, "\n    CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id`\n    INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`)\n    REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )\n    ", "\n    INSERT INTO SystemIdInfo(work_spec_id, system_id)\n    SELECT work_spec_id, alarm_id AS system_id FROM alarmInfo\n    ", "DROP TABLE IF EXISTS alarmInfo", "\n                INSERT OR IGNORE INTO worktag(tag, work_spec_id)\n                SELECT worker_class_name AS tag, id AS work_spec_id FROM workspec\n                ");
                return;
            case 4:
                // Sets schedule_requested_at from -1 to 0 only on rows with a nonzero
                // interval_duration whose state is not 2, 3 or 5.
                schemaMigrationDb.execSQL("\n    UPDATE workspec SET schedule_requested_at = 0\n    WHERE state NOT IN (2, 3, 5)\n        AND schedule_requested_at = -1\n        AND interval_duration <> 0\n    ");
                return;
            case 5:
                SupportSQLiteDatabase schemaMigrationDb2 = schemaMigrationDb;
                // Both new delay columns start at -1 for existing rows.
                schemaMigrationDb2.execSQL("ALTER TABLE workspec ADD COLUMN `trigger_content_update_delay` INTEGER NOT NULL DEFAULT -1");
                schemaMigrationDb2.execSQL("ALTER TABLE workspec ADD COLUMN `trigger_max_content_delay` INTEGER NOT NULL DEFAULT -1");
                return;
            case 6:
                // The cascades mean that deleting or re-keying a WorkSpec row deletes or re-keys
                // its progress row.
                schemaMigrationDb.execSQL("\n    CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress`\n    BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`)\n    REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )\n    ");
                return;
            case 7:
                // IF NOT EXISTS lets this run against a database that already has the index.
                schemaMigrationDb.execSQL("\n    CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec`(`period_start_time`)\n    ");
                return;
            case 8:
                schemaMigrationDb.execSQL("ALTER TABLE workspec ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0");
                return;
            case 9:
                SupportSQLiteDatabase schemaMigrationDb3 = schemaMigrationDb;
                // The builder is executed as the first ALTER, then emptied with setLength(0).
                // Without that, the second statement would be appended to the first and sent as
                // one string.
                StringBuilder startBuilder = StringFormatter.startBuilder("ALTER TABLE workspace_item ADD COLUMN create_time INTEGER NOT NULL DEFAULT 0");
                schemaMigrationDb3.execSQL(startBuilder.toString());
                startBuilder.setLength(0);
                startBuilder.append("ALTER TABLE ");
                StringUtils3.appendFour(startBuilder, "workspace_item", " ADD COLUMN ", "from_activity", " TEXT DEFAULT ");
                schemaMigrationDb3.execSQL(startBuilder.append("\"\"").toString());
                // Creates memory_attach keyed by dataId, so two rows cannot share a dataId.
                schemaMigrationDb3.execSQL("CREATE TABLE IF NOT EXISTS memory_attach (memoryId INTEGER NOT NULL, dataId TEXT NOT NULL PRIMARY KEY, category TEXT, cardContent TEXT NOT NULL, imgPathStr TEXT, informationExtractionStr TEXT, isExist INTEGER NOT NULL, knowledge TEXT NOT NULL, searchQuery TEXT NOT NULL, subCategory TEXT NOT NULL, title TEXT, updateTime INTEGER NOT NULL, confidence INTEGER, source TEXT, relatedQuery TEXT, missingSlots TEXT, invalidSlots TEXT, modelExist INTEGER, modelVersonId TEXT, modifySource TEXT)");
                return;
            case 10:
                // uuid is UNIQUE, so a second annotation row with the same uuid fails to insert.
                schemaMigrationDb.execSQL("CREATE TABLE IF NOT EXISTS annotation (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, uuid TEXT NOT NULL UNIQUE, parent_uuid TEXT NOT NULL, hash TEXT, create_time INTEGER NOT NULL, update_time INTEGER NOT NULL, type INTEGER NOT NULL, selection_start INTEGER NOT NULL, selection_end INTEGER NOT NULL, original_text TEXT NOT NULL, annotation_text TEXT, is_delete INTEGER NOT NULL, dirty INTEGER NOT NULL, style TEXT, device_udid TEXT, data1 TEXT, data2 TEXT, data3 TEXT, data4 TEXT, data5 TEXT)");
                return;
            case 11:
                SupportSQLiteDatabase schemaMigrationDb4 = schemaMigrationDb;
                // Together with the index below, search_text is kept unique. The table is followed
                // by maintenance task 7.
                schemaMigrationDb4.execSQL("CREATE TABLE IF NOT EXISTS guide_directory (_id INTEGER NOT NULL,  url TEXT,  search_text TEXT,  PRIMARY KEY(_id AUTOINCREMENT) UNIQUE(search_text)) ");
                schemaMigrationDb4.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_guide_directory_search_text ON guide_directory (search_text)");
                AppDatabase instance = AppDatabase.instance;
                TaskExecutor.getInstance().execute(new DatabaseMaintenanceTask(7));
                return;
            case 12:
                // Adds thumbnail2, defaulting to an empty string, then hands off maintenance task
                // 5.
                schemaMigrationDb.execSQL("ALTER TABLE workspace_item ADD COLUMN thumbnail2 TEXT DEFAULT \"\"");
                AppDatabase instance2 = AppDatabase.instance;
                TaskExecutor.getInstance().execute(new DatabaseMaintenanceTask(5));
                return;
            case 13:
                SupportSQLiteDatabase schemaMigrationDb6 = schemaMigrationDb;
                // The table statement comes from NoteEntity.createTable. The two calls pass eight
                // statements: the note table, six new attachment columns and has_note on
                // workspace_item.
                StringUtils3.addAllStrings(schemaMigrationDb6, NoteEntity.createTable().toString(), "ALTER TABLE attachment ADD COLUMN file_path TEXT DEFAULT \"\"", "ALTER TABLE attachment ADD COLUMN attachment_type INTEGER NOT NULL DEFAULT 0", "ALTER TABLE attachment ADD COLUMN hash TEXT DEFAULT \"\"");
                StringUtils3.addAllStrings(schemaMigrationDb6, "ALTER TABLE attachment ADD COLUMN attachment_group TEXT DEFAULT \"\"", "ALTER TABLE attachment ADD COLUMN attachment_details TEXT DEFAULT \"\"", "ALTER TABLE attachment ADD COLUMN note_attach_uuid TEXT DEFAULT \"\"", "ALTER TABLE workspace_item ADD COLUMN has_note INTEGER NOT NULL DEFAULT 0");
                return;
            case 14:
                SupportSQLiteDatabase schemaMigrationDb7 = schemaMigrationDb;
                // Adds extra_json and ratio (REAL, default 0) before handing off maintenance task
                // 4.
                schemaMigrationDb7.execSQL("ALTER TABLE workspace_item ADD COLUMN extra_json TEXT DEFAULT \"\"");
                schemaMigrationDb7.execSQL("ALTER TABLE workspace_item ADD COLUMN ratio REAL NOT NULL DEFAULT 0");
                AppDatabase instance3 = AppDatabase.instance;
                TaskExecutor.getInstance().execute(new DatabaseMaintenanceTask(4));
                return;
            case 15:
                // Steps 15 and 16 change no schema; they only hand off maintenance tasks 8 and 9.
                TaskExecutor.getInstance().execute(new DatabaseMaintenanceTask(8));
                return;
            case 16:
                TaskExecutor.getInstance().execute(new DatabaseMaintenanceTask(9));
                return;
            case 17:
                // The trigger sets update_time to the current epoch time in milliseconds. %s gives
                // whole seconds, and %f minus %S adds the fraction: at 12.345 seconds into the
                // minute, 12.345 - 12 adds 0.345, and the sum times 1000 is cast to an integer.
                // The WHERE guard skips the write when update_time already holds that value.
                schemaMigrationDb.execSQL("CREATE TRIGGER update_update_time AFTER UPDATE ON workspace_item FOR EACH ROW  BEGIN UPDATE workspace_item SET update_time = CAST((strftime('%s','now') + strftime('%f','now')  - strftime('%S', 'now')) * 1000 AS INTEGER)  WHERE _id = OLD._id AND update_time != CAST((strftime('%s','now') + strftime('%f','now')  - strftime('%S', 'now')) * 1000 AS INTEGER);  END;");
                Logger4.info("AppDatabase", "add a trigger to update field update_time when updating data");
                return;
            case 18:
                // Logs before handing off maintenance task 10.
                Logger4.info("AppDatabase", "update free marks thumbnail");
                TaskExecutor.getInstance().execute(new DatabaseMaintenanceTask(10));
                return;
            case 19:
                SupportSQLiteDatabase schemaMigrationDb8 = schemaMigrationDb;
                schemaMigrationDb8.execSQL("ALTER TABLE workspace_item ADD COLUMN struct_info TEXT DEFAULT \"\"");
                schemaMigrationDb8.execSQL("ALTER TABLE workspace_item ADD COLUMN app_uid INTEGER NOT NULL DEFAULT 0 ");
                // Adds two workspace_item columns and the schedule_remind table keyed by
                // scheduleId.
                schemaMigrationDb8.execSQL("CREATE TABLE IF NOT EXISTS schedule_remind(scheduleId TEXT PRIMARY KEY NOT NULL,memoryId TEXT,scheduleTitle TEXT,scheduleTime INTEGER NOT NULL,scheduleUri TEXT,scheduleType TEXT,seatNo TEXT,createTime INTEGER NOT NULL,updateTime INTEGER NOT NULL)");
                return;
            case 20:
                schemaMigrationDb.execSQL("ALTER TABLE workspace_item ADD COLUMN note_uuid TEXT DEFAULT \"\"");
                AppDatabase instance6 = AppDatabase.instance;
                // After note_uuid is added, two DelayedTask instances are queued, with first
                // arguments 5 and 10.
                TaskExecutor.getInstance().execute(new DelayedTask(5, 0));
                TaskExecutor.getInstance().execute(new DelayedTask(10, 0));
                return;
            case 21:
                // Steps 21 and 23 log the same text but queue different tasks (11 and 12).
                Logger4.info("AppDatabase", "updateWebPageCollectIcon");
                TaskExecutor.getInstance().execute(new DatabaseMaintenanceTask(11));
                return;
            case 22:
                // The builder from EntityAttach.createTable gets a closing parenthesis appended
                // before it runs.
                schemaMigrationDb.execSQL(EntityAttach.createTable().append(")").toString());
                return;
            case 23:
                Logger4.info("AppDatabase", "updateWebPageCollectIcon");
                TaskExecutor.getInstance().execute(new DatabaseMaintenanceTask(12));
                return;
            case 24:
                SupportSQLiteDatabase schemaMigrationDb10 = schemaMigrationDb;
                // Both flags default to 0 on existing rows.
                schemaMigrationDb10.execSQL("ALTER TABLE workspace_item ADD COLUMN pinned_top INTEGER NOT NULL DEFAULT 0");
                schemaMigrationDb10.execSQL("ALTER TABLE workspace_item ADD COLUMN hide INTEGER NOT NULL DEFAULT 0");
                return;
            case 25:
                // Logs, then queues maintenance task 13.
                Logger4.info("AppDatabase", "updateAnnotationData");
                TaskExecutor.getInstance().execute(new DatabaseMaintenanceTask(13));
                return;
            case 26:
                // Existing rows get index_time -1.
                schemaMigrationDb.execSQL("ALTER TABLE workspace_item ADD COLUMN index_time INTEGER NOT NULL DEFAULT -1");
                return;
            case 27:
                // Rewrites existing rows only; no schema change.
                schemaMigrationDb.execSQL("UPDATE workspace_item SET sub_item_type=1 WHERE item_type=7");
                return;
            case 28:
                SupportSQLiteDatabase schemaMigrationDb11 = schemaMigrationDb;
                // The unique index on name below means two personal_info rows cannot share a name.
                schemaMigrationDb11.execSQL("CREATE TABLE IF NOT EXISTS personal_info(personalUuid TEXT PRIMARY KEY NOT NULL,name TEXT,relation TEXT,avatar TEXT,createTime INTEGER NOT NULL,updateTime INTEGER NOT NULL,createFrom TEXT,sortOrder INTEGER NOT NULL,propertyStatus INTEGER NOT NULL)");
                schemaMigrationDb11.execSQL(createIndexSql("personal_info", "name", true));
                // The property table gets plain indexes on propertyKey, personalUuid and
                // referenceId and a unique one on udid, so a duplicate udid makes an insert fail.
                schemaMigrationDb11.execSQL("CREATE TABLE IF NOT EXISTS personal_info_property(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,udid TEXT NOT NULL,propertyKey TEXT NOT NULL,propertyValue TEXT,personalUuid TEXT NOT NULL,updateTime INTEGER NOT NULL,updateFrom TEXT,referenceId TEXT,relatedBy INTEGER NOT NULL)");
                schemaMigrationDb11.execSQL(createIndexSql("personal_info_property", "propertyKey", false));
                schemaMigrationDb11.execSQL(createIndexSql("personal_info_property", "personalUuid", false));
                schemaMigrationDb11.execSQL(createIndexSql("personal_info_property", "referenceId", false));
                schemaMigrationDb11.execSQL(createIndexSql("personal_info_property", "udid", true));
                // This column is added last, after both new tables and their indexes.
                schemaMigrationDb11.execSQL("ALTER TABLE attachment ADD COLUMN rms_points TEXT DEFAULT \"\"");
                return;
            // Reached by any step not listed above, including negative ones. Each column is added
            // only when columnExists reports it absent, so running this branch twice does not fail
            // on a duplicate column.
            default:
                SupportSQLiteDatabase schemaMigrationDb12 = schemaMigrationDb;
                if (!AppDatabase.columnExists(schemaMigrationDb12, "workspace_item", "relateUuid")) {
                    schemaMigrationDb12.execSQL("ALTER TABLE workspace_item ADD COLUMN relateUuid TEXT DEFAULT \"\"");
                }
                if (!AppDatabase.columnExists(schemaMigrationDb12, "workspace_item", "bills")) {
                    schemaMigrationDb12.execSQL("ALTER TABLE workspace_item ADD COLUMN bills TEXT DEFAULT \"\"");
                }
                return;
        }
    }
}
