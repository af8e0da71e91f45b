package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

/**
 * Database look-ups of the express (pick-up and send code) collect.
 */
public final class CollectDbManager {
    private static final CollectDbManager INSTANCE = new CollectDbManager();

    public static CollectDbManager getInstance() {
        return INSTANCE;
    }

    /**
     * The newest undeleted item of this category, updated at or after updateTime, whose structured
     * info matches the LIKE pattern (the code wrapped in %); null when there is none.
     */
    public WorkSpaceItemEntity findByExpressCode(String codePattern, long updateTime, String category) {
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.instance).getDao13();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(3, "SELECT uuid FROM workspace_item WHERE struct_info LIKE ? AND update_time >= ? AND category = ? AND is_delete = 0 ORDER BY update_time DESC LIMIT 1");
        if (codePattern == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, codePattern);
        }
        query.bindLong(2, updateTime);
        if (category == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, category);
        }
        RoomDatabase database = dao.database;
        database.assertNotSuspendingTransaction();
        String uuid = null;
        Cursor cursor = AppUtils.queryCursor(database, query);
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                uuid = cursor.getString(0);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return uuid == null ? null : dao.findByUuid(uuid);
    }
}
