package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.hihonor.collectcenter.export.view.ExportResultReceiver;

/**
 * Runs one startup step chosen by taskId. Ids 0 to 3 apply upgrade data updates, ids 4 to 14 run
 * the steps listed, and any other id registers the screen receiver.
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
        // Each id maps to exactly one call. Changing an id changes which step callers trigger.
        int i = this.taskId;
        Context context = this.context;
        switch (i) {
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
            case 4:
                AppCompatDelegate.a(context);
                return;
            case 5:
                AppCompatDelegate.b(context);
                return;
            case 6:
                CloneState.start(context);
                return;
            case 7:
                CloneManager.cloneStatus(context);
                return;
            case 8:
                CloneManager.initDistributedSync(context);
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
            case 13:
                ProfileInstallerInitializer.d(context);
                return;
            case 14:
                ProfileInstallerInitializer.c(context);
                return;
            default:
                ScreenManager.registerReceiver(context);
                return;
        }
    }
}
