package unnamed;

import android.util.Log;

/**
 * Log facade that prints through android.util.Log. log and o print at info; their array forms
 * join the parts into one message. A call without a tag logs under "CollectCenter".
 */
public final class Logger3 {
    private static final String DEFAULT_TAG = "CollectCenter";

    private Logger3() {
    }

    /**
     * Returns the message as it is printed; a null message gives "null".
     */
    public static String format(String message) {
        return String.valueOf(message);
    }

    public static void d(String tag, String message) {
        Logger4.print(Log.DEBUG, tag, message);
    }

    public static void debug(String tag, String message) {
        Logger4.print(Log.DEBUG, tag, message);
    }

    public static void info(String message) {
        Logger4.print(Log.INFO, DEFAULT_TAG, message);
    }

    public static void info(String tag, String message) {
        Logger4.print(Log.INFO, tag, message);
    }

    public static void info(String tag, String message, Object... args) {
        Logger4.print(Log.INFO, tag, Logger4.compose(message, args));
    }

    public static void log(String tag, String message) {
        Logger4.print(Log.INFO, tag, message);
    }

    public static void log(String tag, Object... parts) {
        Logger4.print(Log.INFO, tag, Logger4.compose("", parts));
    }

    public static void o(String tag, String message) {
        Logger4.print(Log.INFO, tag, message);
    }

    public static void o(String tag, Object... parts) {
        Logger4.print(Log.INFO, tag, Logger4.compose("", parts));
    }

    public static void warn(String tag, String message) {
        Logger4.print(Log.WARN, tag, message);
    }

    public static void error(String tag, String message) {
        Logger4.print(Log.ERROR, tag, message);
    }

    public static void logError(String tag, String message) {
        Logger4.print(Log.ERROR, tag, message);
    }
}
