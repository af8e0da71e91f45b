/*
 * Handles the result of an app update check. A null result or a nonzero resultCode ends it with a
 * log line. Otherwise it stamps the check time in shared preferences and skips the prompt when the
 * offered version is not newer than the ignored version. Any other result goes, with its version
 * code and the activity, to a CollectTask with action 1 on that activity's UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

public class AppUpdateCallback implements CallListener {
    public final ActivityContextHolder updateHelper;

    public AppUpdateCallback(ActivityContextHolder activityContextHolder) {
        this.updateHelper = activityContextHolder;
    }

    @Override
    public void onCall(AppResponseInfo appResponseInfo) {
        long parseLong = 0;
        if (appResponseInfo == null) {
            Logger4.info("AutoCheckAppUpdateHelper", "appResponseInfo == null");
            return;
        }
        if (appResponseInfo.resultCode != 0) {
            Logger4.info("AutoCheckAppUpdateHelper", "No updates available or unable to retrieve updates.");
            return;
        }
        // The time is saved before the ignored-version test, so a check that finds an ignored
        // version still counts as done.
        long currentTimeMillis = System.currentTimeMillis();
        ActivityContextHolder activityContextHolder = this.updateHelper;
        activityContextHolder.appContext.getSharedPreferences("check_update", Context.MODE_PRIVATE).edit().putLong("last_check_time", currentTimeMillis).apply();
        StringBuilder builder = new StringBuilder("newVersionCode is ");
        String versionCode = appResponseInfo.versionCode;
        builder.append(versionCode);
        builder.append(",newVersionName is ");
        MiscUtils2.appendAndLog(appResponseInfo.versionName, "AutoCheckAppUpdateHelper", builder);
        if (versionCode != null) {
            String prefString = AppUtils2.getPrefString(activityContextHolder.appContext, "ignored_update_version_prefs", "ignored_version");
            long ignoredVersion = 0;
            try {
                // An empty code counts as 0. If either string fails to parse, values already
                // parsed stay and the rest remain 0. For example, "abc" gives 0 <= 0 and is
                // treated as ignored, while "120" with no ignored pref gives 120 > 0 and proceeds.
                parseLong = Long.parseLong(TextUtils.isEmpty(versionCode) ? "0" : versionCode);
                if (!TextUtils.isEmpty(prefString)) {
                    ignoredVersion = Long.parseLong(prefString);
                }
            } catch (NumberFormatException e) {
                Logger4.error("AutoCheckAppUpdateHelper", "Version format error", e);
            }
            if (parseLong <= ignoredVersion) {
                Logger4.info("AutoCheckAppUpdateHelper", "This version is ignored, no update check will be performed this time: " + AppUtils2.getPrefString(activityContextHolder.appContext, "ignored_update_version_prefs", "ignored_version"));
                return;
            }
        }
        // When activityRef yields no activity, the result is dropped and nothing is shown.
        Activity activity = (Activity) activityContextHolder.activityRef.get();
        if (activity != null) {
            activity.runOnUiThread(new CollectTask(this, activity, appResponseInfo, versionCode, 1));
        }
    }
}
