/*
 * Every log call is gated by one shared LogSettings. Each named helper fixes a priority from
 * android.util.Log and passes the message to println, which hands it to Logger4 only when
 * isLoggable passes. The throwable overload of error makes the same check itself. settings and
 * config are the same object, so a change made through either name affects every caller.
 */
package unnamed;

import android.util.Log;

/**
 * Log facade of the analytics code. It prints through android.util.Log once settings is enabled
 * (HiLogInitializer.initLog), and only at the priority settings holds or above.
 */
public final class StatisticsLogger {
    public static final LogSettings settings = new LogSettings();
    /** The same settings, under the name the file helpers read them by. */
    public static final LogSettings config = settings;

    private StatisticsLogger() {
    }

    /**
     * Both fields are read afresh on each call. With priority set to Log.INFO (4), a DEBUG call
     * (3) is dropped and a WARN call (5) is printed.
     */
    private static boolean isLoggable(int priority) {
        return settings.enabled && priority >= settings.priority;
    }

    public static void println(int priority, String tag, String message) {
        if (isLoggable(priority)) {
            Logger4.print(priority, tag, message);
        }
    }

    public static void log(int priority, String tag, String message) {
        println(priority, tag, message);
    }

    /**
     * d, debug and logDebug are interchangeable, and all three log at Log.DEBUG.
     */
    public static void d(String tag, String message) {
        println(Log.DEBUG, tag, message);
    }

    public static void debug(String tag, String message) {
        println(Log.DEBUG, tag, message);
    }

    public static void logDebug(String tag, String message) {
        println(Log.DEBUG, tag, message);
    }

    public static void info(String tag, String message) {
        println(Log.INFO, tag, message);
    }

    public static void logInfo(String tag, String message) {
        println(Log.INFO, tag, message);
    }

    public static void logMessage(String tag, String message) {
        println(Log.INFO, tag, message);
    }

    public static void warn(String tag, String message) {
        println(Log.WARN, tag, message);
    }

    public static void logWarn(String tag, String message) {
        println(Log.WARN, tag, message);
    }

    public static void logWarning(String tag, String message) {
        println(Log.WARN, tag, message);
    }

    public static void error(String tag, String message) {
        println(Log.ERROR, tag, message);
    }

    /**
     * This repeats the isLoggable check instead of going through println, so that the throwable
     * reaches Logger4's four-argument print.
     */
    public static void error(String tag, String message, Throwable throwable) {
        if (isLoggable(Log.ERROR)) {
            Logger4.print(Log.ERROR, tag, message, throwable);
        }
    }

    public static void logError(String tag, String message) {
        println(Log.ERROR, tag, message);
    }
}
