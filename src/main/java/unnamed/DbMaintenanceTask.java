/*
 * Packs one AppDatabase maintenance step into a Runnable; the action code fixed at construction
 * selects the routine, and each run call executes one routine with the stored database.
 */
package unnamed;

import com.hihonor.collectcenter.db.AppDatabase;

/**
 * Runs one database step chosen by action. Values other than 0, 1 and 2 all clear the
 * synced items (CloneManager.clearSyncDataItems).
 */
public final class DbMaintenanceTask implements Runnable {
    public final AppDatabase database;

    public final int action;

    public DbMaintenanceTask(AppDatabase appDatabase, int i) {
        this.action = i;
        this.database = appDatabase;
    }

    @Override
    public final void run() {
        int i = this.action;
        AppDatabase appDatabase = this.database;
        // Each case returns right after its call, so action 1, for example, only fills missing
        // create times.
        switch (i) {
            case 0:
                ApkUpgradeDataManager.doFixUnknownItemTypes(appDatabase);
                return;
            case 1:
                ApkUpgradeDataManager.doFillMissingCreateTime(appDatabase);
                return;
            case 2:
                ApkUpgradeDataManager.doTruncateSearchContent(appDatabase);
                return;
            default:
                CloneManager.clearSyncDataItems(appDatabase);
                return;
        }
    }
}
