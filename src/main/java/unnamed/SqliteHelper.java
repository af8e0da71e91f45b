package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Shares one open database of the analytics store between its tasks: every get/open is paired
 * with a release/close, and the database is closed when the last user releases it.
 */
public class SqliteHelper {
    private final SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;
    private int users;

    public SqliteHelper(SQLiteOpenHelper openHelper) {
        this.openHelper = openHelper;
    }

    public synchronized SQLiteDatabase getDatabase(boolean writable) {
        if (database == null || !database.isOpen()) {
            database = writable ? openHelper.getWritableDatabase() : openHelper.getReadableDatabase();
        }
        users++;
        return database;
    }

    public synchronized void release() {
        if (users > 0 && --users == 0 && database != null) {
            database.close();
            database = null;
        }
    }

    public SQLiteDatabase openDatabase(boolean writable) {
        return getDatabase(writable);
    }

    public void closeDatabase() {
        release();
    }

    public void releaseDatabase() {
        release();
    }
}
