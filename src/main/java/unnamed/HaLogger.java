/*
 * Static wrappers that pass a tag and message straight to android.util.Log at debug, info, warning
 * or error priority; no instance can be made.
 */
package unnamed;

import android.util.Log;

/**
 * Log of the analytics SDK.
 */
public final class HaLogger {
    private HaLogger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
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
}
