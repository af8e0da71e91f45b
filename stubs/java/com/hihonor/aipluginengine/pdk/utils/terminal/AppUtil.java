// Stand-in for the AI plugin engine SDK's app helpers (outside code, no registry serves it): asks the package
// manager whether an app is installed and for its label and icon.
package com.hihonor.aipluginengine.pdk.utils.terminal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.Optional;

public final class AppUtil {
    private AppUtil() {
    }

    public static boolean checkAppInstalled(Context context, String packageName) {
        return appInfo(context, packageName) != null;
    }

    public static String geAppName(Context context, String packageName) {
        ApplicationInfo info = appInfo(context, packageName);
        return info == null ? "" : String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static Optional<Drawable> geAppIcon(Context context, String packageName) {
        ApplicationInfo info = appInfo(context, packageName);
        return info == null ? Optional.empty() : Optional.ofNullable(context.getPackageManager().getApplicationIcon(info));
    }

    private static ApplicationInfo appInfo(Context context, String packageName) {
        if (context == null || packageName == null) {
            return null;
        }
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
