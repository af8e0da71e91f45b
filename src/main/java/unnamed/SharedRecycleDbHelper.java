/*
 * Creates the one recycle table when the database is first opened, at schema version 1.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Open helper of the shared recycle database that SharedRecycleFileProvider serves; the file lies
 * at RecycleShareDbContext.DB_PATH.
 */
public final class SharedRecycleDbHelper extends SQLiteOpenHelper {
    /**
     * onUpgrade is empty, so raising this version leaves existing tables and rows as they are.
     */
    private static final int DB_VERSION = 1;

    public SharedRecycleDbHelper(Context context) {
        super(new RecycleShareDbContext(context), "sharedrecycle.db", null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets this run against a file that already holds the table without failing;
        // each row keeps a file path, its origin path and a recycle time.
        db.execSQL("CREATE TABLE IF NOT EXISTS table_shared_recycle (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " file_path TEXT, origin_path TEXT, recycle_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
