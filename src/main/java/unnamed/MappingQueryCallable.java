package unnamed;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.hihonor.collectcenter.db.entity.TicketCategoryInfo;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs a count query over the item-set mapping table (columns category and count) and returns one
 * TicketCategoryInfo per row. The query is released when the callable is collected, as Room does
 * for the queries behind its LiveData.
 */
public final class MappingQueryCallable implements Callable {
    public final ItemSetMappingDao dao;
    public final RoomSQLiteQuery query;
    public final int kind;

    public MappingQueryCallable(ItemSetMappingDao dao, RoomSQLiteQuery query, int kind) {
        this.dao = dao;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public Object call() {
        Cursor cursor = AppUtils.queryCursor(dao.database, query);
        try {
            int categoryIndex = CursorUtil.getColumnIndex(cursor, "category");
            int countIndex = CursorUtil.getColumnIndex(cursor, "count");
            ArrayList<TicketCategoryInfo> categories = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                TicketCategoryInfo info = new TicketCategoryInfo();
                if (categoryIndex != -1) {
                    info.categoryName = cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex);
                }
                if (countIndex != -1) {
                    info.count = cursor.getInt(countIndex);
                }
                categories.add(info);
            }
            return categories;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        query.release();
    }
}
