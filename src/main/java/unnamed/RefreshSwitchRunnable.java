package unnamed;

import com.hihonor.collectcenter.settings.SetGlobalMemorySwitchActivity;

/**
 * Redraws the memory switch rows once the stored switch states were read again.
 */
public final class RefreshSwitchRunnable implements Runnable {
    public final SetGlobalMemorySwitchActivity activity;

    public RefreshSwitchRunnable(SetGlobalMemorySwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
