package unnamed;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.hihonor.collectcenter.db.entity.PackageStatInfo;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs a per-package count query (columns from_pkg and count) on the item table and returns one
 * PackageStatInfo per row; the list view model observes it as LiveData.
 */
public final class RawQueryCallable implements Callable {
    public final WorkSpaceItemDaoImpl dao;
    public final SupportSQLiteQuery query;

    public RawQueryCallable(WorkSpaceItemDaoImpl dao, SupportSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        Cursor cursor = AppUtils.queryCursor(dao.database, query);
        try {
            // A missing column (-1) leaves that field at its default.
            int packageIndex = CursorUtil.getColumnIndex(cursor, "from_pkg");
            int countIndex = CursorUtil.getColumnIndex(cursor, "count");
            ArrayList<PackageStatInfo> stats = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                PackageStatInfo info = new PackageStatInfo();
                if (packageIndex != -1) {
                    info.packageName = cursor.isNull(packageIndex) ? null : cursor.getString(packageIndex);
                }
                if (countIndex != -1) {
                    info.count = cursor.getInt(countIndex);
                }
                stats.add(info);
            }
            return stats;
        } finally {
            cursor.close();
        }
    }
}
