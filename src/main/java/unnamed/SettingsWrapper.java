/*
 * Wraps Android Settings.System reads and writes. getInt turns a null resolver or any thrown
 * exception into the caller's default, and putInt and putString write only once the app holds the
 * write-settings grant, opening the system screen for granting it otherwise.
 * getMealCodeSwitchStatusAndSave copies the pickup recognition switch from whichever settings
 * table was stamped most recently into the System table.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.hihonor.collectcenter.CollectCenterApplication;

public abstract class SettingsWrapper {
    /**
     * intValue is only overwritten when the read succeeds, so every catch branch returns def. A
     * missing key also yields def through the platform's defaulting overload.
     */
    public static int getInt(ContentResolver contentResolver, String key, int def) {
        if (contentResolver != null) {
            int intValue = def;
            try {
                intValue = Settings.System.getInt(contentResolver, key, def);
                return intValue;
            } catch (SecurityException e) {
                Logger4.info("SettingsWrapper", "getInt, SecurityException.");
                return intValue;
            } catch (RuntimeException e) {
                Logger4.info("SettingsWrapper", "getInt, RuntimeException.");
                return intValue;
            } catch (Exception e) {
                MessageFormats.logErrorMessage(e, new StringBuilder("getInt, Exception: "), "SettingsWrapper");
                return intValue;
            }
        }
        Logger4.info("SettingsWrapper", "getInt, contentResolver null or key null.");
        return def;
    }

    /**
     * Returns false without writing when the resolver is null, the grant is missing, or the
     * platform rejects the key with IllegalArgumentException. Otherwise it returns the platform's
     * own result.
     */
    public static boolean putInt(ContentResolver contentResolver, String key, int value) {
        if (contentResolver == null) {
            return false;
        }
        if (!Settings.System.canWrite(CollectCenterApplication.baseInstance)) {
            Logger4.info("SettingsWrapper", "no permission of android.permission.WRITE_SETTINGS");
            // The package URI opens the grant screen for this app only. The caller still gets
            // false, so the write must be retried after the user allows it.
            CollectCenterUtils.startActivitySafely(CollectCenterApplication.baseInstance, new Intent("android.settings.action.MANAGE_WRITE_SETTINGS").setData(Uri.parse("package:" + CollectCenterApplication.baseInstance.getPackageName())), true);
            return false;
        }
        try {
            return Settings.System.putInt(contentResolver, key, value);
        } catch (IllegalArgumentException e) {
            Logger4.error("SettingsWrapper", "putInt, IllegalArgumentException: " + e.getMessage());
            return false;
        }
    }

    /**
     * Same gate as putInt, but no result is returned and exceptions from the write are not caught.
     */
    public static void putString(ContentResolver contentResolver, String key, String value) {
        if (contentResolver == null) {
            return;
        }
        if (!Settings.System.canWrite(CollectCenterApplication.baseInstance)) {
            Logger4.info("SettingsWrapper", "no permission of android.permission.WRITE_SETTINGS");
            CollectCenterUtils.startActivitySafely(CollectCenterApplication.baseInstance, new Intent("android.settings.action.MANAGE_WRITE_SETTINGS").setData(Uri.parse("package:" + CollectCenterApplication.baseInstance.getPackageName())), true);
            return;
        }
        Settings.System.putString(contentResolver, key, value);
    }

    public static void getMealCodeSwitchStatusAndSave(Context context) {
        try {
            // This overload has no default and throws SettingNotFoundException when the timestamp
            // is absent in either table. The catch then skips the save entirely.
            long globalTime = Settings.Global.getLong(context.getContentResolver(), "update_pickup_recognize_switch_time");
            long systemTime = Settings.System.getLong(context.getContentResolver(), "update_pickup_recognize_switch_time");
            Logger4.debug("SettingsWrapper", "getMealCodeSwitchStatus globalTime: " + globalTime + ", systemTime: " + systemTime);
            // Take the switch value from whichever table was updated last; Global wins a tie.
            int i = 0;
            // For example, with globalTime 200 and systemTime 100, the Global value is read and
            // then written into System.
            if (globalTime > systemTime) {
                i = Settings.Global.getInt(context.getContentResolver(), "collect_center_pickup_recognize", 0);
                Logger4.debug("SettingsWrapper", "getMealCodeSwitchStatus Global pickValue: " + i);
            } else if (globalTime < systemTime) {
                i = Settings.System.getInt(context.getContentResolver(), "collect_center_pickup_recognize", 0);
                Logger4.debug("SettingsWrapper", "getMealCodeSwitchStatus System pickValue: " + i);
            } else {
                i = Settings.Global.getInt(context.getContentResolver(), "collect_center_pickup_recognize", 0);
            }
            Logger4.debug("SettingsWrapper", "getMealCodeSwitchStatus pickValue:" + i);
            // This writes through the platform directly, not through putInt, so no grant screen is
            // opened. Any failure ends in the catch below.
            Settings.System.putInt(context.getContentResolver(), "collect_center_pickup_recognize", i);
        } catch (Exception e) {
            Logger4.debug("SettingsWrapper", "getMealCodeSwitchStatusAndSave Exception: " + e.getMessage());
        }
    }
}
