/*
 * Sends each logging call to Logger4.print at a fixed android.util.Log priority; the class keeps
 * no state and filters nothing itself. Several names share each level. The overloads with
 * arguments pass the message through Logger4.compose, which either uses String.format or appends
 * the arguments, and the Throwable overloads add the stack trace after the message.
 */
package unnamed;

import android.util.Log;

/**
 * Log facade that prints through android.util.Log under the caller's tag. The one-letter names
 * follow android.util.Log (v, d, i, w, e); f is debug, c and g are errors. Arguments after the
 * message are formatted into it or appended, as in Logger4.
 */
public final class Logger {
    private Logger() {
    }

    public static void v(String tag, String message) {
        Logger4.print(Log.VERBOSE, tag, message);
    }

    /**
     * v("Tag", "n=%d", 4) logs "n=4", and v("Tag", "n=", 4) gives the same text by appending.
     */
    public static void v(String tag, String message, Object... args) {
        Logger4.print(Log.VERBOSE, tag, Logger4.compose(message, args));
    }

    public static void d(String tag, String message) {
        Logger4.print(Log.DEBUG, tag, message);
    }

    public static void f(String tag, String message) {
        Logger4.print(Log.DEBUG, tag, message);
    }

    public static void debug(String tag, String message) {
        Logger4.print(Log.DEBUG, tag, message);
    }

    public static void logD(String tag, String message) {
        Logger4.print(Log.DEBUG, tag, message);
    }

    public static void i(String tag, String message) {
        Logger4.print(Log.INFO, tag, message);
    }

    public static void info(String tag, String message) {
        Logger4.print(Log.INFO, tag, message);
    }

    public static void logInfo(String tag, String message) {
        Logger4.print(Log.INFO, tag, message);
    }

    public static void infoFormatted(String tag, String message, Object... args) {
        Logger4.print(Log.INFO, tag, Logger4.compose(message, args));
    }

    /**
     * Logs at info when always is true, and at debug otherwise.
     */
    public static void log(String tag, String message, boolean always) {
        Logger4.print(always ? Log.INFO : Log.DEBUG, tag, message);
    }

    public static void w(String tag, String message) {
        Logger4.print(Log.WARN, tag, message);
    }

    /**
     * A Throwable as the third argument selects this overload and prints its stack trace, whereas
     * the Object... form would only append its toString.
     */
    public static void w(String tag, String message, Throwable throwable) {
        Logger4.print(Log.WARN, tag, message, throwable);
    }

    public static void w(String tag, String message, Object... args) {
        Logger4.print(Log.WARN, tag, Logger4.compose(message, args));
    }

    public static void warn(String tag, String message) {
        Logger4.print(Log.WARN, tag, message);
    }

    public static void logWarn(String tag, String message) {
        Logger4.print(Log.WARN, tag, message);
    }

    public static void e(String tag, String message) {
        Logger4.print(Log.ERROR, tag, message);
    }

    /**
     * Log.getStackTraceString supplies the trace text, which goes on new lines below the message.
     */
    public static void e(String tag, String message, Throwable throwable) {
        Logger4.print(Log.ERROR, tag, message, throwable);
    }

    public static void c(String tag, String message) {
        Logger4.print(Log.ERROR, tag, message);
    }

    /**
     * Error level; a message without '%' has the arguments appended, so c("Db", "rows:", 3) logs
     * "rows:3".
     */
    public static void c(String tag, String message, Object... args) {
        Logger4.print(Log.ERROR, tag, Logger4.compose(message, args));
    }

    public static void g(String tag, String message) {
        Logger4.print(Log.ERROR, tag, message);
    }

    public static void error(String tag, String message) {
        Logger4.print(Log.ERROR, tag, message);
    }

    public static void logError(String tag, String message) {
        Logger4.print(Log.ERROR, tag, message);
    }
}
