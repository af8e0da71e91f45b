package unnamed;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Merges dragged items into a folder: apply takes the selected items (and their children) and
 * returns an Observable that moves them into target in one transaction, off the main thread, and
 * emits the folder's uuid.
 */
public final class DeleteItemFunction implements ArgsFunction {
    public final WorkSpaceItemEntity target;
    public final int kind;

    public DeleteItemFunction(WorkSpaceItemEntity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        ArrayList items = new ArrayList((List) value);
        CollectManager2 manager = CollectManager2.instance;
        return Observable.fromCallable(() -> {
            manager.database.runInTransaction(new CollectTask(manager, target.item_uuid, items, target.item_name, 2));
            return target.item_uuid;
        }).subscribeOn(Schedulers.io).observeOn(MainScheduler.mainThread());
    }
}
