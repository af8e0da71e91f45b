/*
 * Reacts to a secure-setting change in one of two ways, chosen by mode. Mode 0 reads
 * "edumode_status" and, when it equals 1, hides all small windows through SmallWindowManager. Any
 * other mode reads "honor.globalWindow.dockBar" and, when it is 1 or -1 while the manager's
 * currentState is 3, shows the side bar. Both paths log the value read, which defaults to 0 when
 * the setting is absent.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import com.hihonor.collectcenter.CollectCenterApplication;

public final class SmallWindowSettingsObserver extends ContentObserver {
    /**
     * Fixed at construction; only 0 is singled out, and every other value takes the dock-bar path.
     */
    public final int mode;
    public final CollectCenterApplication application;

    public SmallWindowSettingsObserver(CollectCenterApplication context, Handler handler, int mode) {
        super(handler);
        this.mode = mode;
        this.application = context;
    }

    @Override
    public final void onChange(boolean selfChange) {
        Context context = this.application;
        switch (this.mode) {
            case 0:
                super.onChange(selfChange);
                int status = Settings.Secure.getInt(context.getContentResolver(), "edumode_status", 0);
                CollectCenterApplication instance = CollectCenterApplication.instance;
                MessageFormats.logInfoInt(status, "EdSpaceObserver onChange state:", "CollectCenterApplication");
                if (status == 1) {
                    SmallWindowManager windowManager = SmallWindowManager.INSTANCE;
                    windowManager.getClass();
                    Logger4.info("SmallWindowManager", "handStudySpaceEvent.");
                    windowManager.hideAllByUser(false);
                    return;
                }
                return;
            default:
                super.onChange(selfChange);
                int dockBarStatus = Settings.Secure.getInt(context.getContentResolver(), "honor.globalWindow.dockBar", 0);
                CollectCenterApplication appInstance = CollectCenterApplication.instance;
                MessageFormats.logInfoInt(dockBarStatus, "SettingsContentObserver onChange state:", "CollectCenterApplication");
                if (dockBarStatus != 0) {
                    SmallWindowManager manager = SmallWindowManager.INSTANCE;
                    // Example: dockBarStatus 2, or any state other than 3, is logged but changes
                    // nothing.
                    if (manager.currentState == 3 && (dockBarStatus == 1 || dockBarStatus == -1)) {
                        manager.showSideBarOnHomeKey();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
