package unnamed;

import com.hihonor.collectcenter.settings.CollectCenterSettingForSettings;

/**
 * Rebuilds the settings screen's collect-type pages after the auto-memory answer changed.
 */
public class SettingsRefreshRunnable implements Runnable {
    public final CollectCenterSettingForSettings activity;

    public SettingsRefreshRunnable(CollectCenterSettingForSettings activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.initCollectData();
    }
}
