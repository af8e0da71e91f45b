package unnamed;

import android.os.Bundle;
import android.util.Log;

/**
 * Log helpers of the update, account and app-info code (each call names its own tag), and a float
 * clamp for the layout arrangement.
 */
public final class ArrayUtil {
    private ArrayUtil() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logAmError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /** Returns value limited to the range from min to max. */
    public static float clampFloat(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    /**
     * Account SDK event reason (sign-in is not rebuilt; plain stand-in): the reason as given, for
     * every API code and bundle.
     */
    public static String appendAuthInfo(String reason, int apiCode, Bundle params) {
        return reason;
    }
}
