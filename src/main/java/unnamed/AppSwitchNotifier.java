/*
 * Decides, from an activity-switch notice carrying "fromPackage" and "toPackage", whether this
 * app's started activities should be moved back. Packages in the listener's ignoredPackages list
 * are filtered out, and so are switches that stay wholly inside or wholly outside this app; a
 * switch wholly outside the app only sets the listener's appSwitch flag. When a switch involves
 * this app and that flag is already set, each started activity in freeform mode is queued on the
 * listener's main handler as a what=1 message after 200 ms. The exceptions are settings, preview
 * and about pages on a pad layout.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.hihonor.android.app.IHwActivityNotifierEx;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.settings.AboutActivity;
import com.hihonor.collectcenter.settings.CollectCenterSettingForSettings;
import com.hihonor.collectcenter.view.preview.PreviewActivity;

import java.util.ArrayList;

public class AppSwitchNotifier extends IHwActivityNotifierEx {
    public final ActivityLifecycleListener activityLifecycleListener;

    public AppSwitchNotifier(ActivityLifecycleListener activityLifecycleListener) {
        this.activityLifecycleListener = activityLifecycleListener;
    }

    @Override
    public final void call(Bundle callBundle) {
        super.call(callBundle);
        // All reads and writes of appSwitch and startedActivities below happen inside this lock,
        // so they cannot interleave with other code that holds
        // ActivityLifecycleListener.switchLock.
        synchronized (ActivityLifecycleListener.switchLock) {
            Logger4.logDebug("ActivityLifecycleListener", "mAppSwitchNotifierEx");
            String fromPackage = callBundle.getString("fromPackage");
            String toPackage = callBundle.getString("toPackage");
            String currentPackage = CollectCenterApplication.baseInstance.getPackageName();
            ArrayList whiteList = ActivityLifecycleListener.ignoredPackages;
            // A null ignore list skips this check; a matching target package ends the call without
            // touching appSwitch.
            if (whiteList != null && whiteList.contains(toPackage)) {
                Logger4.logDebug("ActivityLifecycleListener", "White list.");
                return;
            }
            if (TextUtils.equals(fromPackage, currentPackage) && TextUtils.equals(toPackage, currentPackage)) {
                Logger4.logDebug("ActivityLifecycleListener", "mAppSwitchNotifierEx no switch");
                return;
            }
            // Both sides are foreign here, so the app only records that a switch happened; a later
            // switch that involves this app will then send messages.
            if (!TextUtils.equals(fromPackage, currentPackage) && !TextUtils.equals(toPackage, currentPackage)) {
                if (!this.activityLifecycleListener.appSwitch) {
                    this.activityLifecycleListener.appSwitch = true;
                }
                Logger4.logDebug("ActivityLifecycleListener", "mAppSwitchNotifierEx: from name is not current package");
                return;
            }

            // With no started activities there is nothing to move, and appSwitch is left as it is.
            if (this.activityLifecycleListener.startedActivities.isEmpty()) {
                Logger4.logDebug("ActivityLifecycleListener", "mAppSwitchNotifierEx: task list is empty");
                return;
            }
            // XOR on false yields true, so the first switch involving the app after the flag was
            // cleared only arms it; messages go out only when the flag was already true.
            if (!this.activityLifecycleListener.appSwitch) {
                Logger4.logDebug("ActivityLifecycleListener", "hidden not need");
                this.activityLifecycleListener.appSwitch ^= true;
                return;
            }
            for (Activity activity : (ArrayList<Activity>) this.activityLifecycleListener.startedActivities) {
                if (CollectCenterUtils.isFreeformMode(activity)) {
                    // On a pad, settings, preview and about pages stay in front.
                    if (!(CommonUtilMethod.isPadLayout(activity) && (activity instanceof CollectCenterSettingForSettings
                            || activity instanceof PreviewActivity || activity instanceof AboutActivity))) {
                        // Each qualifying activity gets its own message, with the activity in obj
                        // and what set to 1.
                        Message message = this.activityLifecycleListener.mainHandler.obtainMessage();
                        message.what = 1;
                        message.obj = activity;
                        Logger4.logInfo("ActivityLifecycleListener", "sendMessageDelayed DELAY_TIME_FOR_BACK");
                        this.activityLifecycleListener.mainHandler.sendMessageDelayed(message, 200);
                    } else {
                        Logger4.logDebug("ActivityLifecycleListener", "On the pad, the current activity does not need moveTaskToBack.");
                    }
                }
            }
        }
    }
}
