package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Version 1 of a DNS result cache keyed by host.
 */
public class DnsSqliteHelper extends SQLiteOpenHelper {
    public DnsSqliteHelper(Context context) {
        super(context, "dns_database.db", (SQLiteDatabase.CursorFactory) null, 1);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase db) {
        try {
            // IF NOT EXISTS allows onUpgrade to call this after dropping the table. Errors are
            // logged and rethrown, so a failed create is not committed as the current version.
            db.execSQL("CREATE TABLE IF NOT EXISTS dns_data(host TEXT PRIMARY KEY, ips TEXT, dns_type INTEGER, ttl INTEGER, dns_server_ip TEXT, modify_time INTEGER)");
        } catch (Exception e) {
            HttpDnsLog.LOGGER.logError("SQLiteHelper", "onCreate: Exception e = ", e);
            throw e;
        }
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        HttpDnsLog.LOGGER.printLog(null, 4, "SQLiteHelper", "onUpgrade: old: " + oldVersion + ", new: " + newVersion + " ");
        if (db == null) {
            HttpDnsLog.debug("SQLiteHelper", "onUpgrade: SQLiteDatabase is null, failed to upgrade db");
        } else if (newVersion > oldVersion) {
            HttpDnsLog.info("SQLiteHelper", "onUpgrade: The database need update.");
            db.execSQL("DROP TABLE IF EXISTS dns_data");
            onCreate(db);
        }
    }
}
