/*
 * Collects logging shortcuts that pass the tag and a finished message to Logger4.print; they
 * differ only in the level and in how the text is built. The variants with format arguments go
 * through Logger4.compose, and the StringBuilder variants append the number into the caller's
 * builder, which keeps that text afterwards.
 */
package unnamed;

import android.util.Log;

import java.util.List;

/**
 * Log facade that prints through android.util.Log under the caller's tag. Arguments after the
 * message are formatted into it or appended, as in Logger4; debug(tag, parts) joins the parts.
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static void debug(String tag, String message) {
        Logger4.print(Log.DEBUG, tag, message);
    }

    public static void debug(String tag, String message, Object... args) {
        Logger4.print(Log.DEBUG, tag, Logger4.compose(message, args));
    }

    /**
     * With an empty message there is no '%' to format, so the parts are simply joined:
     * debug("Tag", 1, "x") logs "1x".
     */
    public static void debug(String tag, Object... parts) {
        Logger4.print(Log.DEBUG, tag, Logger4.compose("", parts));
    }

    public static void i(String tag, String message) {
        Logger4.print(Log.INFO, tag, message);
    }

    public static void info(String tag, String message) {
        Logger4.print(Log.INFO, tag, message);
    }

    public static void info(String tag, String message, Object... args) {
        Logger4.print(Log.INFO, tag, Logger4.compose(message, args));
    }

    /**
     * infoPair(1, "page=", 20, " size=", "List") logs "page=1 size=20" at info level.
     */
    public static void infoPair(int first, String firstLabel, int second, String secondLabel, String tag) {
        Logger4.print(Log.INFO, tag, firstLabel + first + secondLabel + second);
    }

    public static void infoWithCount(String tag, int count, StringBuilder builder) {
        Logger4.print(Log.INFO, tag, builder.append(count).toString());
    }

    public static void logWithSize(List<?> list, StringBuilder builder, String tag) {
        Logger4.print(Log.INFO, tag, builder.append(list.size()).toString());
    }

    public static void warn(String tag, String message) {
        Logger4.print(Log.WARN, tag, message);
    }

    public static void warnFormat(String tag, String message, Object... args) {
        Logger4.print(Log.WARN, tag, Logger4.compose(message, args));
    }

    public static void e(String tag, String message) {
        Logger4.print(Log.ERROR, tag, message);
    }

    public static void error(String tag, String message) {
        Logger4.print(Log.ERROR, tag, message);
    }

    /**
     * The throwable's stack trace follows the message on new lines; a null throwable prints the
     * message alone.
     */
    public static void error(String tag, String message, Throwable throwable) {
        Logger4.print(Log.ERROR, tag, message, throwable);
    }
}
