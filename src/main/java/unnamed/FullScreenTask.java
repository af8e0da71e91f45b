/*
 * Runnable that performs one of six jobs for a full-screen window activity, chosen by an action
 * code. The jobs are an update check, workspace setup with an optional history-folder follow-up,
 * starting authorization, checking private state, moving the task to the back, and handing work to
 * a thread pool. The activity is held strongly for the whole life of the task.
 */
package unnamed;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceEntity;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.intellianalytics.utils.ThreadPoolExecutorUtil;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public final class FullScreenTask implements Runnable {
    public final FullScreenWindowActivity activity;
    public final int action;

    public FullScreenTask(FullScreenWindowActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        FullScreenWindowActivity activity = this.activity;
        switch (this.action) {
            case 0: {
                WeakReference activityRef = FullScreenWindowActivity.sCurrentActivityRef;
                // The holder wraps the activity, the update callback reports through that holder,
                // and the holder's appContext is what UpdateChecker receives.
                ActivityContextHolder contextHolder = new ActivityContextHolder(activity);
                AppUpdateCallback callback = new AppUpdateCallback(contextHolder);
                UpdateChecker.checkUpdate(contextHolder.appContext, callback);
                return;
            }
            case 1: {
                WeakReference activityRef = FullScreenWindowActivity.sCurrentActivityRef;
                // Ensures a current workspace exists: when the DAO finds none, a new entity with
                // is_current = 1 is inserted.
                if (((WorkSpaceDao_Impl) AppDatabase.getInstance(activity).getDao12()).getCurrentWorkSpace() == null) {
                    WorkSpaceEntity workSpaceEntity = new WorkSpaceEntity();
                    workSpaceEntity.is_current = 1;
                    ((WorkSpaceDao_Impl) AppDatabase.getInstance(activity).getDao12()).insert(workSpaceEntity);
                }
                HashSet hashSet = ApkUpgradeDataManager.itemTypeFilter;
                // Reads the flag from the collectcenter preferences and logs its value before
                // deciding.
                int prefInt = AppUtils2.getPrefInt(CollectCenterApplication.baseInstance.getApplicationContext(), "collectcenter", "update_support_smart_set_folder_key");
                Logger4.info("ApkUpgradeDataManager", "updateHistoryFolder, value = " + prefInt);
                // Demo builds and any non-zero flag stop here, so only a value of 0 on a smart-set
                // device schedules DatabaseMaintenanceTask(6).
                if (CommonUtilMethod.isDemoVersion() || prefInt != 0) {
                    return;
                }
                if (CollectionContract.isSupportSmartSet()) {
                    TaskExecutor.getInstance().execute(new DatabaseMaintenanceTask(6));
                    return;
                }
                return;
            }
            case 2:
                FullScreenWindowActivity.startAuth(activity);
                return;
            case 3: {
                WeakReference activityRef = FullScreenWindowActivity.sCurrentActivityRef;
                activity.checkPrivateState();
                return;
            }
            case 4: {
                WeakReference activityRef = FullScreenWindowActivity.sCurrentActivityRef;
                // A finishing activity is left alone; otherwise the helper moves its task to the
                // back, using the given log tag.
                if (activity.isFinishing()) {
                    return;
                }
                CollectCenterUtils.moveTaskToBackSafely(activity, "FullScreenWindowActivity_TAG");
                return;
            }
            // Every code outside 0 to 4 lands here, sending DispatchRunnable3 mode 13 to the
            // shared thread pool with the activity as both arguments.
            default: {
                WeakReference activityRef = FullScreenWindowActivity.sCurrentActivityRef;
                ThreadPoolExecutorUtil.getInstance().getThreadPool().execute(new DispatchRunnable3(13, activity, activity));
                return;
            }
        }
    }
}
