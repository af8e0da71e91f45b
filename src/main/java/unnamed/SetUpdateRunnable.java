package unnamed;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;

/**
 * Reports an operation on a collection (operation 7: memories added to it) with the number of
 * memories it touched, after reading the collection for its rule and type. kind 1 is the only one
 * callers ask for: a successful operation (error code "0") with no single item.
 */
public final class SetUpdateRunnable implements Runnable {
    public final String setUuid;
    public final int operation;
    public final int number;
    public final int kind;

    public SetUpdateRunnable(String setUuid, int operation, int number, int kind) {
        this.setUuid = setUuid;
        this.operation = operation;
        this.number = number;
        this.kind = kind;
    }

    @Override
    public void run() {
        CollectCenterApplication application = CollectCenterApplication.baseInstance;
        ReportHelper.reportSetOperationWithEntity(application,
                ((ItemSetDao) AppDatabase.getInstance(application).itemSetDao()).getByUuid(setUuid),
                operation, "0", "", number);
    }
}
