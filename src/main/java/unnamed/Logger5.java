/*
 * Static methods that choose an android.util.Log priority and pass the tag and message to
 * Logger4.print, which does the printing. The overloads that take extra arguments first build the
 * text with Logger4.compose, and errorWithThrowable also passes its throwable on.
 */
package unnamed;

import android.util.Log;

/**
 * Log facade that prints through android.util.Log under the caller's tag. b and f print at
 * debug, log and print at info. Arguments after the message are formatted into it or appended,
 * as in Logger4.
 */
public final class Logger5 {
    /**
     * The private constructor means no instances exist, so callers use only the static methods.
     */
    private Logger5() {
    }

    public static void d(String tag, String message) {
        Logger4.print(Log.DEBUG, tag, message);
    }

    public static void b(String tag, String message) {
        Logger4.print(Log.DEBUG, tag, message);
    }

    public static void f(String tag, String message) {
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

    public static void infoFormat(String tag, String message, Object... args) {
        Logger4.print(Log.INFO, tag, Logger4.compose(message, args));
    }

    public static void log(String tag, String message) {
        Logger4.print(Log.INFO, tag, message);
    }

    /**
     * A call such as log(tag, "x") with no extra arguments binds to the two-argument overload
     * above, because Java prefers fixed arity over varargs.
     */
    public static void log(String tag, String message, Object... args) {
        Logger4.print(Log.INFO, tag, Logger4.compose(message, args));
    }

    public static void print(String tag, String message) {
        Logger4.print(Log.INFO, tag, message);
    }

    /**
     * This is the only method that logs at WARN priority.
     */
    public static void warn(String tag, String message) {
        Logger4.print(Log.WARN, tag, message);
    }

    public static void e(String tag, String message) {
        Logger4.print(Log.ERROR, tag, message);
    }

    public static void error(String tag, String message) {
        Logger4.print(Log.ERROR, tag, message);
    }

    /**
     * This is the only method that passes a throwable to Logger4.
     */
    public static void errorWithThrowable(String tag, String message, Throwable throwable) {
        Logger4.print(Log.ERROR, tag, message, throwable);
    }
}
