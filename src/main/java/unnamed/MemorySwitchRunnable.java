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
        // Mode 0 calls init before syncWorkSpace. Mode 1 and every other value both push
        // switchState to switchManager.
        switch (mode) {
            case 0:
                DistributedFilesManager.getInstance(activity.appContext).init();
                DistributedFilesManager.getInstance(activity.appContext).syncWorkSpace();
                break;
            case 1:
                activity.switchManager.update(activity.switchState);
                break;
            default:
                activity.switchManager.update(activity.switchState);
        }
    }
}
