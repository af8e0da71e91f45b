/*
 * Stores DNS results for hosts in the SQLite table dns_data through a shared singleton. open
 * creates the writable database once, and insert, insertOrUpdate, update and updateIps then write
 * rows keyed by host. The IP list is stored as one string joined with ";". Write errors are caught
 * and logged as warnings instead of thrown. Every method except insert first checks that the
 * database is non-null and open.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DnsDao {
    public static final DnsDao instance = new DnsDao();
    public SQLiteDatabase database;
    /**
     * Set before the open attempt and never reset, so a second open call only logs, even when the
     * first attempt threw.
     */
    public final AtomicBoolean opened = new AtomicBoolean(false);

    public final void updateIps(String host, ArrayList ips) {
        SQLiteDatabase db = this.database;
        if (db != null && db.isOpen()) {
            try {
                ContentValues values = new ContentValues();
                values.put("ips", String.join(";", ips));
                this.database.update("dns_data", values, "host=?", new String[]{host});
            } catch (Exception e) {
                HttpDnsLog.warn("DnsDao", "update: " + e.getMessage());
            }

        } else {
            HttpDnsLog.warn("DnsDao", "updateIps: The database is closed. it should be open first.");
        }
    }

    public void insert(TimedRecord insertRecord) {
        try {
            ContentValues values = new ContentValues();
            // A null key or label is stored as an empty string.
            values.put("host", insertRecord.key == null ? "" : insertRecord.key);
            values.put("ips", String.join(";", insertRecord.tags));
            values.put("dns_type", insertRecord.count);
            values.put("ttl", insertRecord.baseTime);
            values.put("dns_server_ip", insertRecord.label == null ? "" : insertRecord.label);
            values.put("modify_time", insertRecord.offset);
            // No open check is made here, so a null database raises an exception that the catch
            // only logs.
            this.database.insert("dns_data", null, values);
        } catch (Exception e) {
            HttpDnsLog.warn("DnsDao", "insert: " + e.getMessage());
        }

    }

    public void insertOrUpdate(TimedRecord insertRecord) {
        SQLiteDatabase db = this.database;
        if (db != null && db.isOpen()) {
            try {
                ContentValues values = new ContentValues();
                values.put("host", insertRecord.key == null ? "" : insertRecord.key);
                values.put("ips", String.join(";", insertRecord.tags));
                values.put("dns_type", insertRecord.count);
                values.put("ttl", insertRecord.baseTime);
                values.put("dns_server_ip", insertRecord.label == null ? "" : insertRecord.label);
                values.put("modify_time", insertRecord.offset);
                // replace inserts the row or replaces a conflicting one, and it returns the row
                // id, or -1 on failure.
                long index = this.database.replace("dns_data", null, values);
                HttpDnsLog.info("DnsDao", "insertOrUpdate: index=" + index);
            } catch (Exception e) {
                HttpDnsLog.warn("DnsDao", "insert: " + e.getMessage());
            }

        } else {
            HttpDnsLog.warn("DnsDao", "insertOrUpdate: The database is null or closed. it should be open.");
        }
    }

    public synchronized void open(Context context) {
        if (this.opened.compareAndSet(false, true)) {
            SQLiteOpenHelper helper = new DnsSqliteHelper(context.getApplicationContext());
            SQLiteDatabase db = this.database;
            if (db == null || !db.isOpen()) {
                try {
                    // If this throws SQLiteCantOpenDatabaseException, the database field keeps its
                    // earlier value and later writes only log that it is closed.
                    this.database = helper.getWritableDatabase();
                } catch (SQLiteCantOpenDatabaseException e) {
                    HttpDnsLog.LOGGER.logError("DnsDao", "open: SQLiteCantOpenDatabaseException e = ", e);
                }
            }
        } else {
            HttpDnsLog.info("DnsDao", "open: database is opened.");
        }
    }

    public void update(TimedRecord insertRecord) {

        SQLiteDatabase db = this.database;
        if (db != null && db.isOpen()) {
            try {
                ContentValues values = new ContentValues();
                values.put("host", insertRecord.key == null ? "" : insertRecord.key);
                values.put("ips", String.join(";", insertRecord.tags));
                values.put("dns_type", insertRecord.count);
                values.put("ttl", insertRecord.baseTime);
                values.put("dns_server_ip", insertRecord.label == null ? "" : insertRecord.label);
                values.put("modify_time", insertRecord.offset);
                // Rows are matched by the original key, and a null key makes the null bind
                // argument fail, which is caught and logged.
                this.database.update("dns_data", values, "host=?", new String[]{insertRecord.key});
            } catch (Exception e) {
                HttpDnsLog.warn("DnsDao", "update: " + e.getMessage());
            }

        } else {
            HttpDnsLog.warn("DnsDao", "update: The database is null or closed. it should be open.");
        }
    }
}
