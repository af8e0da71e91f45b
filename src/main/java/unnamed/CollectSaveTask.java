/*
 * Saves a batch of items inside one database transaction, then passes the repository's items to
 * the repository's dao, cast to ResultCallback12. The two constructors take the same values in
 * different orders, and each fixes kind so that run calls the matching CollectTransaction
 * constructor with the same argument order. The AppDatabase is fetched on every run from the
 * application's base instance, so the task holds no Context of its own. onResult is called only
 * after runInTransaction has returned, on the same thread.
 */
package unnamed;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;

import java.util.HashSet;
import java.util.List;

public final class CollectSaveTask implements Runnable {
    public final WorkSpaceItemRepository repository;
    public final String key;
    public final List items;
    public final HashSet ids;
    public final String source;
    /**
     * 0 for the set-first constructor and 1 for the key-first one; run uses it to choose which
     * CollectTransaction constructor, and argument order, to call.
     */
    public final int kind;

    public CollectSaveTask(WorkSpaceItemRepository repository, HashSet set, String key, List list, String source) {
        this.kind = 0;
        this.repository = repository;
        this.ids = set;
        this.key = key;
        this.items = list;
        this.source = source;
    }

    public CollectSaveTask(WorkSpaceItemRepository repository, String key, List list, HashSet set, String source) {
        this.kind = 1;
        this.repository = repository;
        this.key = key;
        this.items = list;
        this.ids = set;
        this.source = source;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WorkSpaceItemRepository workSpaceItemRepository = this.repository;
                AppDatabase instance = AppDatabase.getInstance(CollectCenterApplication.baseInstance);
                instance.runInTransaction(new CollectTransaction(workSpaceItemRepository, this.ids, instance, this.key, this.items, this.source));
                ((ResultCallback12) workSpaceItemRepository.dao).onResult(workSpaceItemRepository.items);
                break;
            default:
                WorkSpaceItemRepository workSpaceItemRepository2 = this.repository;
                AppDatabase instance2 = AppDatabase.getInstance(CollectCenterApplication.baseInstance);
                instance2.runInTransaction(new CollectTransaction(workSpaceItemRepository2, instance2, this.key, this.items, this.ids, this.source));
                ((ResultCallback12) workSpaceItemRepository2.dao).onResult(workSpaceItemRepository2.items);
                break;
        }
    }
}
