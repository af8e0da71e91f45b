package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import com.hihonor.android.os.SystemPropertiesEx;

/**
 * The device facts that requests carry in their headers, beside the ids of DeviceIdUtil. The
 * device type comes from ro.build.characteristics, where "default" means a phone.
 */
public abstract class DeviceUtil extends DeviceIdUtil {
    /** Screens at least this wide, in dp, are laid out like a tablet. */
    private static final int LARGE_SCREEN_WIDTH_DP = 600;

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getSysVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getRomVersion() {
        return Build.DISPLAY;
    }

    /**
     * "phone", "tablet" or the other value of the build's characteristics.
     */
    public static String getDeviceType() {
        String characteristics = SystemPropertiesEx.get("ro.build.characteristics", "default");
        return "default".equalsIgnoreCase(characteristics) ? "phone" : characteristics.toLowerCase();
    }

    /**
     * True on a tablet, and on a foldable while it is open to a tablet-sized screen.
     */
    public static boolean isOpenTahitiOrPad() {
        if ("tablet".equals(getDeviceType())) {
            return true;
        }
        Context context = CommonUtils3.currentApplication();
        if (context == null) {
            return false;
        }
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= LARGE_SCREEN_WIDTH_DP;
    }
}
