package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.hihonor.collectcenter.db.AppDatabase;

/**
 * The steps from version 19 to 25 of collection.db. Each step brings the tables up to their
 * version-25 form: it creates the collection tables (item_set, item_set_mapping) and the related
 * memory table, and adds the columns that version 25 has, skipping what is already there, so the
 * steps can run in any order and more than once.
 */
public final class VersionMigration extends DatabaseMigration {
    /** Columns that version 25 adds to tables of version 19: table, column, definition. */
    private static final String[][] COLUMNS = {
            {"workspace_item", "category", "TEXT"},
            {"workspace_item", "label", "TEXT"},
            {"workspace_item", "request_collection", "INTEGER NOT NULL DEFAULT 0"},
            {"workspace_item", "rawUserData", "TEXT"},
            {"attachment", "category", "TEXT"},
            {"attachment", "sub_category", "TEXT"},
            {"memory_attach", "filePathStr", "TEXT"},
            {"memory_attach", "description", "TEXT"},
            {"memory_attach", "rawUserData", "TEXT"}};

    /** The step's place in AppDatabase's chain, 5 (19 to 20) down to 0 (24 to 25). */
    public final int step;

    public VersionMigration(int startVersion, int endVersion, int step) {
        super(startVersion, endVersion);
        this.step = step;
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL(VersionCallback.createTableSql("item_set"));
        db.execSQL(VersionCallback.createTableSql("item_set_mapping"));
        db.execSQL(VersionCallback.createTableSql("related_memory_mapping"));
        for (String[] column : COLUMNS) {
            if (!AppDatabase.columnExists(db, column[0], column[1])) {
                db.execSQL("ALTER TABLE " + column[0] + " ADD COLUMN " + column[1] + " " + column[2]);
            }
        }
    }
}
