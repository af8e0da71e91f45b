/*
 * SQLiteOpenHelper for a local DNS cache database, at schema version 2, holding a dns_domain table
 * and an httpdns_domain table. onCreate builds both tables directly. onUpgrade migrates a version
 * 1 database by adding columns to dns_domain and creating httpdns_domain. The constructor is
 * private.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public class DnsDatabaseHelper extends SQLiteOpenHelper {
    public static final int DEFAULT_FLAGS = 0;

    private DnsDatabaseHelper(Context context) {
        super(context, "restclient_dns.db", null, 2);
    }

    public static SQLiteDatabase getDatabase() {
        DnsManager.getInstance().getClass();
        throw new SQLiteException("Can't access database");
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL("Create table dns_domain( _id INTEGER PRIMARY KEY AUTOINCREMENT, domain TEXT UNIQUE, ip TEXT, ttl TEXT, source INTEGER, createTime INTEGER);");
        database.execSQL("Create table httpdns_domain( _id INTEGER PRIMARY KEY AUTOINCREMENT, domain TEXT UNIQUE, ip TEXT, ttl INTEGER, source INTEGER, createTime INTEGER, lazyupdate INTEGER, emergency TEXT, retryAfter INTEGER);");
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Only version 1 is migrated: the old ttl values are copied into the new createTime
        // column, every ttl is then reset to DnsDefaults.DEFAULT_TTL, and httpdns_domain is
        // created with the same schema onCreate uses.
        if (oldVersion == 1) {
            database.execSQL("Alter table dns_domain add column source INTEGER");
            database.execSQL("Alter table dns_domain add column createTime INTEGER");
            database.execSQL("UPDATE dns_domain SET createTime=ttl");
            database.execSQL("UPDATE dns_domain SET ttl=" + DnsDefaults.DEFAULT_TTL);
            database.execSQL("Create table httpdns_domain( _id INTEGER PRIMARY KEY AUTOINCREMENT, domain TEXT UNIQUE, ip TEXT, ttl INTEGER, source INTEGER, createTime INTEGER, lazyupdate INTEGER, emergency TEXT, retryAfter INTEGER);");
        }
    }
}
