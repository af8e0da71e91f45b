/*
 * Wraps one startup step as a Runnable, with the Context and step id fixed at construction so the
 * step can be handed to any thread or executor.
 */
package unnamed;

import android.content.Context;


import com.hihonor.collectcenter.export.view.ExportResultReceiver;

/**
 * Runs one startup step chosen by taskId. Ids 0 to 3 apply upgrade data updates, ids 6 to 12 run
 * the steps listed, and any other id registers the screen receiver (ids 4, 5, 13 and 14 stand in
 * InitTaskLibraryCopies).
 */
public final class InitTask implements Runnable {
    public final Context context;
    public final int taskId;

    public InitTask(Context context, int i) {
        this.taskId = i;
        this.context = context;
    }

    @Override
    public final void run() {
        int i = this.taskId;
        Context context = this.context;
        // Each case returns after its single call, so no step falls through into the next.
        switch (i) {
            // Each upgrade update has its own id, so each can run or fail as a separate task.
            case 0:
                ApkUpgradeDataManager.doUpdateCreateTime(context);
                return;
            case 1:
                ApkUpgradeDataManager.doUpdateImageRatio(context);
                return;
            case 2:
                ApkUpgradeDataManager.doUpdateHistoryImageUri(context);
                return;
            case 3:
                ApkUpgradeDataManager.doApplyUnknownItemTypeUpdate(context);
                return;
            case 6:
                // Clone completion is reported with the flag set to true.
                CloneManager.processCloneCompleted(context, true);
                return;
            case 7:
                CloneManager.restoreAllData(context);
                return;
            case 8:
                CloneManager.updateSyncDataStatus(context);
                return;
            case 9:
                RecycleBinUtil.clearOldData(context);
                return;
            case 10:
                ExportResultReceiver.registerExportResultReceiver(context);
                return;
            case 11:
                GuidelinesUtils.insertGuideDirectoryNow(context);
                return;
            case 12:
                GuidelinesUtils.insertDefaultGuideItemNow(context);
                return;
            // Ids 4 and 5, negative ids and any id above 12 all reach this branch.
            default:
                ScreenManager.registerReceiver(context);
                return;
        }
    }
}
