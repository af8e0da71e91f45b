/*
 * Wraps two database jobs as a Callable so they can run on an executor. The constructor's argument
 * order picks the job, and call dispatches on that choice.
 */
package unnamed;

import com.hihonor.collectcenter.db.AppDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

// Kind 0 runs a transactional update and returns its counter;
// kind 1 refreshes index and rule timestamps, then saves the item mappings.
public final class DatabaseCallable implements Callable {
    /**
     * Only 0 selects the transactional job; any other value takes the default branch.
     */
    public final int kind;
    public final CollectManager2 repository;
    public final String sessionId;
    public final ArrayList items;

    /**
     * The order repository, then id, then list selects kind 0.
     */
    public DatabaseCallable(CollectManager2 collectManager2, String str, ArrayList arrayList) {
        this.kind = 0;
        this.repository = collectManager2;
        this.sessionId = str;
        this.items = arrayList;
    }

    /**
     * The order repository, then list, then id selects kind 1.
     */
    public DatabaseCallable(CollectManager2 collectManager2, ArrayList arrayList, String str) {
        this.kind = 1;
        this.repository = collectManager2;
        this.items = arrayList;
        this.sessionId = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0: {
                CollectManager2 collectManager2 = this.repository;
                AtomicInteger counter = new AtomicInteger();
                // The counter is shared with the task, which fills it inside the transaction; 4 is
                // passed through as the task's mode.
                CollectTask transactionRunnable = new CollectTask(collectManager2, this.sessionId, this.items, counter, 4);
                collectManager2.database.runInTransaction(transactionRunnable);
                // Returned only after runInTransaction has finished, so it holds the value the
                // task left in it.
                return counter;
            }
            default: {
                AppDatabase appDatabase = this.repository.database;
                ((WorkSpaceItemDaoImpl) appDatabase.workSpaceItemDao()).updateIndexTime(this.items, System.currentTimeMillis());
                ((ItemSetDao) appDatabase.getDao4()).updateRule(System.currentTimeMillis(), this.sessionId);
                // The result of saveMappings becomes the Callable's result.
                return ((ItemSetMappingDao) appDatabase.itemSetMappingDao()).saveMappings(this.sessionId, this.items);
            }
        }
    }
}
