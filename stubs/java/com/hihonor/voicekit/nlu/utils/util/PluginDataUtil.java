// Stand-in for the voice engine SDK's plugin check (outside code, no registry serves it): a
// plugin ships inside its engine app, so it exists when that app is installed.
package com.hihonor.voicekit.nlu.utils.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PluginDataUtil {
    private PluginDataUtil() {
    }

    public static boolean isPluginExist(Context context, String enginePackage, String pluginName) {
        try {
            context.getPackageManager().getPackageInfo(enginePackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
