/*
 * Cancels the work with one id inside a database transaction, then asks the schedulers to run
 * again against the updated database. The transaction is marked successful only if the cancel
 * returns normally. endTransaction runs in every case.
 */
package unnamed;

import java.util.UUID;

public final class CancelWorkRunnable extends WorkCancelTask {
    public final PresenterHolder workManager;
    public final UUID id;

    public CancelWorkRunnable(PresenterHolder workManager, UUID id) {
        this.workManager = workManager;
        this.id = id;
    }

    @Override // unnamed.WorkCancelTask
    public final void runInternal() {
        PresenterHolder workManagerImpl = this.workManager;
        LocalDatabase workDatabase = workManagerImpl.database;
        workDatabase.beginTransaction();
        try {
            // The UUID is turned into its string form because the cancel helper takes a string id.
            WorkCancelTask.cancel(workManagerImpl, id.toString());
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }
        // Runs only after the transaction has ended, so schedulers see the committed state; an
        // exception from cancel skips it.
        SchedulerHelper.schedule(workManagerImpl.config, workManagerImpl.database, workManagerImpl.schedulers);
    }
}
