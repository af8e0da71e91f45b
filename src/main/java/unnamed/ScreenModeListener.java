/*
 * Reacts to fold display mode changes on foldable devices by logging state and posting work to the
 * main thread for two mode values. Mode 1 clears the screen manager's locked flag and posts a
 * maintenance task, but only when the flag was set. Mode 2 logs the vertical-fold check and always
 * posts a runnable bound to this listener. Other values do nothing after logging.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.android.fsm.HwFoldScreenManagerEx;

public class ScreenModeListener implements HwFoldScreenManagerEx.FoldDisplayModeListener {
    public final ScreenManager screenManager;

    public ScreenModeListener(ScreenManager screenManager) {
        this.screenManager = screenManager;
    }

    /**
     * 屏幕显示模式变化时回调
     *
     * @param displayMode 屏幕显示模式值
     */
    public final void onScreenDisplayModeChange(int displayMode) {
        // Non-foldable devices return before the mode or the activity count is logged.
        if (!HwFoldScreenManagerEx.isFoldable()) {
            Logger4.debug("ScreenManager", "device is not folder device");
            return;
        }
        Logger4.debug("ScreenManager", "displayMode:" + displayMode);
        StringBuilder builder = new StringBuilder("ActivityLifecycleListener.getInstance().getTaskListSize():");
        LogHelper.logSize(ActivityLifecycleListener.getInstance().trackedActivities, builder, "ScreenManager");
        switch (displayMode) {
            case 1:

                // isLocked is cleared before posting, so repeated mode 1 events post the task only
                // once until the flag is set again.
                if (screenManager.isLocked) {
                    screenManager.isLocked = false;
                    // The Handler targets the main looper, so the task runs on the UI thread
                    // whichever thread delivered the callback.
                    new Handler(Looper.getMainLooper()).post(new MaintenanceTask(7));
                }
                break;
            case 2:
                Logger4.debug("ScreenManager", "isVerticalFoldDevicesAndMainDisplayMode:"
                        + ScreenManager.isVerticalFoldMainDisplay());
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable6(this, 5));
                break;

            default:
                break;
        }
    }
}
