package unnamed;

import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.collectcenter.settings.SetGlobalMemorySwitchActivity;

/**
 * Runs one memory-switch action for the activity, chosen by mode.
 */
public final class MemorySwitchRunnable
        implements Runnable
{
    public final int mode;
    public final SetGlobalMemorySwitchActivity activity;

    public MemorySwitchRunnable(SetGlobalMemorySwitchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Mode 0 calls init before syncWorkSpace. Mode 1 and every other value both hand the
        // setting rows to the adapter, which redraws the list.
        switch (mode) {
            case 0:
                DistributedFilesManager.getInstance(activity.activity).init();
                DistributedFilesManager.getInstance(activity.activity).syncWorkSpace();
                break;
            case 1:
                activity.adapter.setData(activity.settingItems);
                break;
            default:
                activity.adapter.setData(activity.settingItems);
        }
    }
}
