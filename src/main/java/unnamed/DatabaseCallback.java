/*
 * Database callback base in which onCreate and onDestructiveMigration default to no-ops and
 * subclasses must implement onOpen.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class DatabaseCallback {
    public void onCreate(SupportSQLiteDatabase db) {
    }

    public void onDestructiveMigration(SupportSQLiteDatabase db) {
    }

    public abstract void onOpen(SupportSQLiteDatabase db);
}
