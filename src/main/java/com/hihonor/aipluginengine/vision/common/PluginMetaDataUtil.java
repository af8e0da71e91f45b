package com.hihonor.aipluginengine.vision.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import com.hihonor.aipluginengine.pdk.utils.log.RunLog;

/**
 * Reads what the installed plugin engine package declares: its manifest meta-data and the names of
 * its plugins (the package's split APKs).
 */
public final class PluginMetaDataUtil {
    private static final String TAG = "PluginMetaDataUtil";

    private static final String ENGINE_PKG_NAME = "com.hihonor.aipluginengine";

    private PluginMetaDataUtil() {
    }

    /** The engine's application meta-data, or null when the engine is not installed or has none. */
    public static BaseBundle getMetaData(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(ENGINE_PKG_NAME, PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            RunLog.e(TAG, "plugin engine is not installed.");
            return null;
        }
    }

    /** The names of the engine's installed plugins, or null when the engine is not installed. */
    public static String[] getAllPluginNames(Context context) {
        if (context == null) {
            return null;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(ENGINE_PKG_NAME, 0);
            return info.splitNames;
        } catch (PackageManager.NameNotFoundException e) {
            RunLog.e(TAG, "plugin engine is not installed.");
            return null;
        }
    }

    public static boolean isContains(String[] names, String name) {
        if (names == null || name == null) {
            return false;
        }
        for (String item : names) {
            if (name.equals(item)) {
                return true;
            }
        }
        return false;
    }
}
