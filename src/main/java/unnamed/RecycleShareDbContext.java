/*
 * Context wrapper that makes database lookups resolve to one fixed file under external storage
 * instead of the app's private database directory.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;

public class RecycleShareDbContext extends ContextWrapper {

    public final static String DB_PATH =
            Environment.getExternalStorageDirectory().toString() + "/.fileMOShare/RecycleShareDb/"+"sharedrecycle.db";
    public RecycleShareDbContext(Context base) {
        super(base);
    }

    /**
     * 重写获取数据库路径方法
     */
    @Override
    public final File getDatabasePath(String name) {
        // The name argument is not used, so every database name maps to the same file; parent
        // directories are created on the first call.
        File result = new File(DB_PATH);

        if (!result.getParentFile().exists()) {
            result.getParentFile().mkdirs();
        }
        return result;
    }

    @Override
    public final SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory) {
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
        return database;
    }
}
