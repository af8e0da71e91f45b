package unnamed;

import com.hihonor.collectcenter.settings.SetGlobalMemorySwitchActivity;

/**
 * Rebuilds the memory switch list after the auto-memory answer changed.
 */
public final class ShowAutoMemoryRunnable implements Runnable {
    public final SetGlobalMemorySwitchActivity activity;

    public ShowAutoMemoryRunnable(SetGlobalMemorySwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initCollectData(false);
    }
}
