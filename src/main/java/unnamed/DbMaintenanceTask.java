package unnamed;

import com.hihonor.collectcenter.db.AppDatabase;

/**
 * Runs one database step chosen by action. Values other than 0, 1 and 2 all run
 * CloneManager.isNoteCloned, and its result is discarded.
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
        switch (i) {
            case 0:
                ApkUpgradeDataManager.fixUnknownItemTypes(appDatabase);
                return;
            case 1:
                ApkUpgradeDataManager.fillMissingCreateTime(appDatabase);
                return;
            case 2:
                ApkUpgradeDataManager.truncateSearchContent(appDatabase);
                return;
            default:
                CloneManager.isNoteCloned(appDatabase);
                return;
        }
    }
}
