package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

/**
 * Log facade that prints through android.util.Log, with a few small view, device and account
 * checks beside it. A call without a tag logs under "CollectCenter"; arguments after the message
 * are formatted into it or appended, as in Logger4, and an Object[] alone is joined.
 */
public final class DebugLog {
    private static final String DEFAULT_TAG = "CollectCenter";

    private static final String HONOR_ID_PACKAGE = "com.hihonor.id";

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private DebugLog() {
    }

    public static void debug(String message) {
        Logger4.print(Log.DEBUG, DEFAULT_TAG, message);
    }

    public static void debug(String tag, String message) {
        Logger4.print(Log.DEBUG, tag, message);
    }

    public static void debug(String tag, Object... parts) {
        Logger4.print(Log.DEBUG, tag, Logger4.compose("", parts));
    }

    public static void d(String tag, String message) {
        Logger4.print(Log.DEBUG, tag, message);
    }

    public static void logD(String tag, String message) {
        Logger4.print(Log.DEBUG, tag, message);
    }

    public static void logDebug(String tag, String message) {
        Logger4.print(Log.DEBUG, tag, message);
    }

    public static void logDebug(String tag, Object... parts) {
        Logger4.print(Log.DEBUG, tag, Logger4.compose("", parts));
    }

    public static void o(String tag, String message) {
        Logger4.print(Log.DEBUG, tag, message);
    }

    public static void info(String tag, String message) {
        Logger4.print(Log.INFO, tag, message);
    }

    public static void log(String message) {
        Logger4.print(Log.INFO, DEFAULT_TAG, message);
    }

    public static void log(String tag, String message) {
        Logger4.print(Log.INFO, tag, message);
    }

    public static void log(String tag, String message, Object... args) {
        Logger4.print(Log.INFO, tag, Logger4.compose(message, args));
    }

    public static void log(String tag, Object... parts) {
        Logger4.print(Log.INFO, tag, Logger4.compose("", parts));
    }

    public static void logFormat(String tag, String message, Object... args) {
        Logger4.print(Log.INFO, tag, Logger4.compose(message, args));
    }

    public static void logObjects(String tag, Object... parts) {
        Logger4.print(Log.INFO, tag, Logger4.compose("", parts));
    }

    public static void logWithValue(String tag, String prefix, String value) {
        Logger4.print(Log.INFO, tag, prefix + value);
    }

    public static void print(String tag, String message) {
        Logger4.print(Log.INFO, tag, message);
    }

    public static void print(String tag, Object... parts) {
        Logger4.print(Log.INFO, tag, Logger4.compose("", parts));
    }

    public static void warn(String tag, String message) {
        Logger4.print(Log.WARN, tag, message);
    }

    public static void logWarning(String tag, String message) {
        Logger4.print(Log.WARN, tag, message);
    }

    public static void error(String message) {
        Logger4.print(Log.ERROR, DEFAULT_TAG, message);
    }

    public static void error(String tag, String message) {
        Logger4.print(Log.ERROR, tag, message);
    }

    /**
     * Returns dp in pixels for the context's display density.
     */
    public static float dpToPx(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static boolean isLayoutRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Shows the view, or removes it from the layout (GONE).
     */
    public static void setVisibleState(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the bytes as lower-case hex, two digits a byte.
     */
    public static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            chars[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0xF];
            chars[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0xF];
        }
        return new String(chars);
    }

    /**
     * The package of the account app, whose account service the account client binds.
     */
    public static String resolveServiceName(Context context) {
        return HONOR_ID_PACKAGE;
    }

    /**
     * True when the account app is installed.
     */
    public static boolean isHonorIdExist(Context context) {
        try {
            context.getPackageManager().getPackageInfo(HONOR_ID_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when the account app is installed and enabled.
     */
    public static boolean isUseHonorAccount(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(HONOR_ID_PACKAGE, 0);
            return info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns the SIM state of the default slot as a number, or "" when the device has no
     * telephony service.
     */
    public static String getSimStatus(Context context) {
        Object service = context.getSystemService(Context.TELEPHONY_SERVICE);
        if (!(service instanceof TelephonyManager)) {
            return "";
        }
        return String.valueOf(((TelephonyManager) service).getSimState());
    }
}
