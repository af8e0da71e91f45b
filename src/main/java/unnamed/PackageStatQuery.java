/*
 * Callable with two jobs, chosen by kind. The no-argument form converts a Spanned held in db using
 * options held in query, and leaves both fields null itself. The DAO form runs a package
 * statistics query and maps each row to a PackageStatInfo holding a package name and a count.
 */
package unnamed;

import android.database.Cursor;
import android.text.Spanned;

import com.hihonor.collectcenter.db.entity.PackageStatInfo;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PackageStatQuery implements Callable {
    public final int kind;
    public Object db;
    public Object query;

    public PackageStatQuery() {
        this.kind = 0;
    }

    public PackageStatQuery(WorkSpaceItemDaoImpl dao, PackageStatSql query) {
        this.kind = 1;
        this.db = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0 :
                return SpannedConverter.convert((Spanned) this.db, (SpanConverterOptions) this.query);
            default:
                // The cursor is closed in the finally block even when reading a row throws.
                Cursor cursor = AppUtils.queryCursor(((WorkSpaceItemDaoImpl) this.db).database, (PackageStatSql) query);

                ArrayList list;
                try {
                    // A column index of -1 means the column is absent, so that field keeps its
                    // default for every row.
                    int packageIndex = CursorUtil.getColumnIndex(cursor, "from_pkg");
                    int countIndex = CursorUtil.getColumnIndex(cursor, "count");
                    // Presized from the row count.
                    list = new ArrayList(cursor.getCount());

                    while(cursor.moveToNext()) {
                        PackageStatInfo packageStatInfo = new PackageStatInfo();
                        if (packageIndex != -1) {
                            // A SQL NULL package name is kept as null rather than read as a
                            // string.
                            if (cursor.isNull(packageIndex)) {
                                packageStatInfo.packageName = null;
                            } else {
                                packageStatInfo.packageName = cursor.getString(packageIndex);
                            }
                        }

                        if (countIndex != -1) {
                            packageStatInfo.count = cursor.getInt(countIndex);
                        }

                        list.add(packageStatInfo);
                    }
                } finally {
                    cursor.close();
                }
                return list;
        }
    }
}
