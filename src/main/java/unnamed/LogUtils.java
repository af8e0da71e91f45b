/*
 * Offers several names for each level, and most of them forward the tag and message unchanged to
 * Logger4.print, which writes through android.util.Log. Only two kinds of method build the text
 * first: appendAndLog appends the value into the caller's StringBuilder, and the (value, prefix,
 * tag) methods join the prefix and then the value.
 */
package unnamed;

import android.util.Log;

/**
 * Log facade that prints through android.util.Log under the caller's tag; (value, prefix, tag)
 * logs prefix + value.
 */
public final class LogUtils {
    private LogUtils() {
    }

    /**
     * Returns the message prefixed with its tag, for a log call made under another tag.
     */
    public static String formatMessage(String tag, String message) {
        return tag + ": " + message;
    }

    public static void verbose(String tag, String message) {
        Logger4.print(Log.VERBOSE, tag, message);
    }

    public static void d(String tag, String message) {
        Logger4.print(Log.DEBUG, tag, message);
    }

    public static void debug(String tag, String message) {
        Logger4.print(Log.DEBUG, tag, message);
    }

    public static void i(String tag, String message) {
        Logger4.print(Log.INFO, tag, message);
    }

    public static void info(String tag, String message) {
        Logger4.print(Log.INFO, tag, message);
    }

    public static void log(String tag, String message) {
        Logger4.print(Log.INFO, tag, message);
    }

    public static void print(String tag, String message) {
        Logger4.print(Log.INFO, tag, message);
    }

    /**
     * The number is appended into the caller's builder and stays there, so a reused builder
     * carries it into the next line.
     */
    public static void appendAndLog(String tag, int value, StringBuilder builder) {
        Logger4.print(Log.INFO, tag, builder.append(value).toString());
    }

    /**
     * The tag comes last: logValue(3, "retry=", "Net") logs "retry=3" under "Net".
     */
    public static void logValue(int value, String prefix, String tag) {
        Logger4.print(Log.INFO, tag, prefix + value);
    }

    public static void logIntValue(int value, String prefix, String tag) {
        Logger4.print(Log.INFO, tag, prefix + value);
    }

    public static void logInfoInt(int value, String prefix, String tag) {
        Logger4.print(Log.INFO, tag, prefix + value);
    }

    public static void w(String tag, String message) {
        Logger4.print(Log.WARN, tag, message);
    }

    public static void warn(String tag, String message) {
        Logger4.print(Log.WARN, tag, message);
    }

    public static void e(String tag, String message) {
        Logger4.print(Log.ERROR, tag, message);
    }

    /**
     * Logger4.print adds a newline and the stack trace from Log.getStackTraceString; a null
     * throwable prints only the message.
     */
    public static void e(String tag, String message, Throwable throwable) {
        Logger4.print(Log.ERROR, tag, message, throwable);
    }

    public static void error(String tag, String message) {
        Logger4.print(Log.ERROR, tag, message);
    }

    public static void exception(String tag, String message, Throwable throwable) {
        Logger4.print(Log.ERROR, tag, message, throwable);
    }
}
