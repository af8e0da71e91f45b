package unnamed;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stores a drag move of the memory list: the item now at index gets a position between its new
 * neighbours, and every item whose position changed is written in one transaction. Returns
 * whether anything was written.
 */
public final class MoveItemCallable implements Callable<Boolean> {
    public final CollectManager2 manager;
    public final List items;
    public final int index;

    public MoveItemCallable(CollectManager2 manager, List items, int index) {
        this.manager = manager;
        this.items = items;
        this.index = index;
    }

    @Override
    public Boolean call() {
        // The positions are worked out on a copy of the list the user sees.
        ArrayList<WorkSpaceItemEntity> copy = new ArrayList<>(items);
        int count = CommonUtilMethod.updateItemPosition(index, copy);
        if (count == 0) {
            Logger4.info("CollectManager", "updateSingleItemPosition adjustPosition error");
            return Boolean.FALSE;
        }
        manager.database.runInTransaction(new PositionTransactionRunnable(index, count, copy, manager.database, 0));
        return Boolean.TRUE;
    }
}
