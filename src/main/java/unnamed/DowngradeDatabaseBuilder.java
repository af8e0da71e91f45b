package unnamed;

import android.content.Context;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the backup copy of collection.db into the older database version of a new phone, so that
 * a clone reaches a phone whose app is older than this one. BackupProvider offers a full clone to
 * an older phone only when downgradeMap holds the step that reaches its version.
 */
public final class DowngradeDatabaseBuilder {
    /**
     * Downgrade steps by the version they lead away from: the step under key v turns a version v
     * database into version v - 1. No step is known here, so an older new phone gets no full clone.
     */
    public static final Map<Integer, Migration> downgradeMap = new HashMap<>();

    private DowngradeDatabaseBuilder() {
    }

    /**
     * Runs the steps from the copy's version down to version on the database file at path. A
     * missing step throws IllegalStateException; ClassNotFoundException is the caller's other
     * refusal of a build that cannot be made.
     */
    public static void buildDowngradeDatabase(Context context, int version, String path)
            throws ClassNotFoundException {
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(version) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                throw new IllegalStateException("no database to downgrade at " + path);
            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                throw new IllegalStateException("database " + oldVersion + " is older than " + newVersion);
            }

            @Override
            public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                for (int from = oldVersion; from > newVersion; from--) {
                    Migration step = downgradeMap.get(from);
                    if (step == null) {
                        throw new IllegalStateException("no downgrade from version " + from);
                    }
                    step.migrate(db);
                }
            }
        };
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(context).name(path).callback(callback).build());
        try {
            helper.getWritableDatabase();
        } finally {
            helper.close();
        }
    }
}
