package unnamed;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes memory items to the workspace_item table, and holds the items of one query for a view
 * model: a query task fills items and hands them to the repository's receiver (dao).
 */
public class WorkSpaceItemRepository {
    public static final WorkSpaceItemRepository INSTANCE = new WorkSpaceItemRepository(null);
    public static final WorkSpaceItemRepository defaultInstance = INSTANCE;
    public static final WorkSpaceItemRepository Companion = INSTANCE;

    /** Receives the items of each query. */
    public final Object dao;
    /** The items of the last query. */
    public ArrayList items = new ArrayList();

    public WorkSpaceItemRepository(Object dao) {
        this.dao = dao;
    }

    private static WorkSpaceItemDaoImpl itemDao() {
        return (WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).workSpaceItemDao();
    }

    /** Stores the item, replacing a row of the same id, and returns its row id. */
    public static long insertItem(WorkSpaceItemEntity item) {
        WorkSpaceItemDaoImpl dao = itemDao();
        dao.database.assertNotSuspendingTransaction();
        dao.database.beginTransaction();
        try {
            long id = dao.insertAdapter.insertAndReturnId(item);
            dao.database.setTransactionSuccessful();
            return id;
        } finally {
            dao.database.endTransaction();
        }
    }

    /** Stores the items in one transaction. */
    public static void insertItems(List<WorkSpaceItemEntity> items) {
        WorkSpaceItemDaoImpl dao = itemDao();
        dao.database.assertNotSuspendingTransaction();
        dao.database.beginTransaction();
        try {
            dao.insertAdapter.insert(items);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
    }

    /** Same as insertItem; a positive result means the item was stored. */
    public static long saveItem(WorkSpaceItemEntity item) {
        return insertItem(item);
    }

    public static void updateItem(WorkSpaceItemEntity item) {
        itemDao().update(item);
    }

    public static void updateItems(List<WorkSpaceItemEntity> items) {
        WorkSpaceItemDaoImpl dao = itemDao();
        dao.database.beginTransaction();
        try {
            for (WorkSpaceItemEntity item : items) {
                dao.update(item);
            }
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
    }
}
