/*
 * Runnable whose action code picks one of two jobs for a CollectSettingFragment. Code 0 runs an
 * update check limited to once per 60 seconds. Any other code initializes DistributedFilesManager
 * for the fragment's activity and then syncs its workspace.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.collectcenter.device.DistributedFilesManager;

public final class CollectSettingTask implements Runnable {
    public final int action;
    public final CollectSettingFragment fragment;

    public CollectSettingTask(CollectSettingFragment collectSettingFragment, int action) {
        this.action = action;
        this.fragment = collectSettingFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                CollectSettingFragment collectSettingFragment = this.fragment;
                FragmentActivity activity = collectSettingFragment.getActivity();
                if (activity != null) {
                    ActivityContextHolder activityContextHolder = new ActivityContextHolder(activity);
                    long currentTimeMillis = System.currentTimeMillis();
                    // A fresh check runs when 60000 ms have passed, when no cached result exists,
                    // or when the cached resultCode is 4. For example, lastTime 10000 and now
                    // 65000 give 55000, so the cached result is reused unless one of the other two
                    // conditions holds.
                    if (currentTimeMillis - collectSettingFragment.lastTime >= 60000 || collectSettingFragment.pendingTask == null || collectSettingFragment.pendingTask.resultCode == 4) {
                        // lastTime moves only when a new check starts, so reusing the cached
                        // result does not extend the 60-second window.
                        collectSettingFragment.lastTime = currentTimeMillis;
                        UpdateChecker.checkUpdate(collectSettingFragment.requireContext(), new AuthHolder(collectSettingFragment, activity, activityContextHolder));
                        return;
                    } else {
                        Logger4.info("CollectSettingFragment", "Less than 60 seconds since the last update check, reuse cached results.");
                        activity.runOnUiThread(new BackgroundTask6(collectSettingFragment, activity, activityContextHolder, 13));
                        return;
                    }
                }
                return;
            default:
                CollectSettingFragment collectSettingFragment2 = this.fragment;
                DistributedFilesManager.getInstance(collectSettingFragment2.activity).init();
                DistributedFilesManager.getInstance(collectSettingFragment2.activity).syncWorkSpace();
                return;
        }
    }
}
