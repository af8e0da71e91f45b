package unnamed;

import com.hihonor.collectcenter.settings.CollectCenterSettingForSettings;

public class SettingsRefreshRunnable implements Runnable {
    public final CollectCenterSettingForSettings.ShowAutoMemoryListener listener;

    public SettingsRefreshRunnable(CollectCenterSettingForSettings.ShowAutoMemoryListener showAutoMemoryListener) {
        this.listener = showAutoMemoryListener;
    }

    @Override
    public final void run() {
        // outer is read each time run is called, not when the runnable is built.
        this.listener.outer.refresh();
    }
}
