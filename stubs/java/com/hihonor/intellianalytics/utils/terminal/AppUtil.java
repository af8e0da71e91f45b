// Stand-in for the intelligent cloud access SDK's AppUtil (outside code, no registry serves it): the calling app's
// package name and version code, read from the package manager.
package com.hihonor.intellianalytics.utils.terminal;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {
    public static String getCurrentPkgName(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    /** -1 when the package cannot be read. */
    public static long getCurrentVersionCode(Context context) {
        if (context == null) {
            return -1L;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return -1L;
        }
    }
}
