/*
 * Cancels WorkManager work in bulk inside one database transaction, with the mode deciding which
 * ids. Mode 0 takes the ids from workSpecDao().g(). Any other mode takes all unfinished work and
 * also records the cancel-all time. If any step throws, endTransaction runs without
 * setTransactionSuccessful, so the transaction's writes are not committed.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;

/**
 * 在事务中批量取消工作任务的后台任务
 */
public final class WorkCancelRunnable extends CancelRunnableBase {
    public final PresenterHolder workManagerImpl;
    public final int mode;

    public WorkCancelRunnable(PresenterHolder presenterHolder, int mode) {
        super();
        workManagerImpl = presenterHolder;
        this.mode = mode;
    }

    @Override
    public final void runInternal() {
        switch (this.mode) {
            // The return after marking success ends this case; the finally block still ends the
            // transaction, so control never falls into default.
            case 0:
                WorkDatabase workSpacesContainer = workManagerImpl.workDatabase;
                workSpacesContainer.beginTransaction();
                try {
                    for (String workSpecId : (ArrayList<String>) workSpacesContainer.workSpecDao().g()) {
                        CancelRunnableBase.cancelWorkById(workManagerImpl, workSpecId);
                    }
                    workSpacesContainer.setTransactionSuccessful();
                    return;
                } finally {
                    workSpacesContainer.endTransaction();
                }
            default:
                WorkDatabase workSpacesContainer2 = workManagerImpl.workDatabase;
                workSpacesContainer2.beginTransaction();
                try {
                    for (String workSpecId : (ArrayList<String>) workSpacesContainer2.workSpecDao().getAllUnfinishedWork()) {
                        CancelRunnableBase.cancelWorkById(workManagerImpl, workSpecId);
                    }
                    // Written inside the same transaction, so the timestamp is committed only
                    // together with the cancellations.
                    new WorkTimestampStore(workManagerImpl.workDatabase).setLastCancelAllTimeMillis(System.currentTimeMillis());
                    workSpacesContainer2.setTransactionSuccessful();
                } finally {
                    workSpacesContainer2.endTransaction();
                }
        }
    }
}
