// Stand-in for the AI plugin engine SDK's device facts (outside code, no registry serves it): model, system and
// ROM versions from android.os.Build, the device type from the build's characteristics, and
// the device id from the system settings.
package com.hihonor.aipluginengine.pdk.utils.terminal;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Build;
import android.os.SystemProperties;
import android.provider.Settings;

public final class DeviceUtil {
    private DeviceUtil() {
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getSysVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getRomVersion() {
        return Build.DISPLAY;
    }

    public static String getDeviceType() {
        return SystemProperties.get("ro.build.characteristics", "").contains("tablet") ? "tablet" : "phone";
    }

    public static String getUdid() {
        Application app = ActivityThread.currentApplication();
        if (app == null) {
            return "";
        }
        String id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
