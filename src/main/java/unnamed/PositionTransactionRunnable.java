package unnamed;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.List;

/**
 * Writes back the positions that CommonUtilMethod.updateItemPosition gave a moved item: the item
 * at index and the count - 1 items before it. Run it inside a transaction so they change together.
 */
public final class PositionTransactionRunnable implements Runnable {
    public final int index;
    public final int count;
    public final List items;
    public final AppDatabase database;
    public final int kind;

    public PositionTransactionRunnable(int index, int count, List items, AppDatabase database, int kind) {
        this.index = index;
        this.count = count;
        this.items = items;
        this.database = database;
        this.kind = kind;
    }

    @Override
    public void run() {
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) database.workSpaceItemDao();
        for (int i = index; i > index - count && i >= 0; i--) {
            WorkSpaceItemEntity item = (WorkSpaceItemEntity) items.get(i);
            item.update_time = System.currentTimeMillis();
            dao.update(item);
        }
    }
}
