/*
 * Funnels every public logging method into one of two package-private print overloads: both call
 * Log.println, and the one that takes a Throwable adds its stack trace. compose builds the message
 * for the methods that take extra arguments. The isDebug and isBeta flags are computed once from
 * Build.TYPE and the log property of the CollectCenter tag when the class loads. No method here
 * reads them, so every call prints whatever the build type.
 */
package unnamed;

import android.os.Build;
import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * The app's main log facade. Every method prints through android.util.Log under the caller's tag;
 * the short and the long names of one level (i, info, logInfo ...) print alike. Methods that take
 * arguments after the message format it with them when it holds a conversion such as "%s", and
 * otherwise append them to it in order, so ("code:", 3, ",bundle:", b) logs "code:3,bundle:b".
 */
public final class Logger4 {
    /** Debug logging is on for engineering builds and when the CollectCenter tag is loggable. */
    public static final boolean isDebug = "eng".equals(Build.TYPE) || Log.isLoggable("CollectCenter", Log.DEBUG);

    /** Beta builds are the userdebug ones. */
    public static final boolean isBeta = "userdebug".equals(Build.TYPE);

    private Logger4() {
    }

    /**
     * Formats message with args when it holds a '%' conversion that fits them, else appends the
     * args to it. A null message or argument prints as "null".
     */
    static String compose(String message, Object... args) {
        // String.valueOf turns a null message into "null", so neither the '%' scan nor the builder
        // below sees null.
        String text = String.valueOf(message);
        // A null or empty argument array returns the message as it is, even when it holds '%', so
        // "100%" with no arguments logs unchanged.
        if (args == null || args.length == 0) {
            return text;
        }
        // Only a message that contains '%' is tried as a format string; any other message goes
        // straight to appending, so a plain prefix such as "code:" raises no exception.
        if (text.indexOf('%') >= 0) {
            try {
                // Locale.ROOT keeps ASCII digits and '.' decimals whatever the device language.
                // String.format ignores any extra arguments, so compose("a=%s", 1, 2) returns
                // "a=1".
                return String.format(Locale.ROOT, text, args);
            } catch (IllegalFormatException e) {
                // Not a format string for these arguments: they are appended below.
            }
        }
        // Reached when the message has no '%' or the format failed; for example compose("n=%d",
        // "x") fails the conversion above and returns "n=%dx" here.
        StringBuilder builder = new StringBuilder(text);
        for (Object arg : args) {
            // Each argument goes through StringBuilder.append(Object), so a null argument prints
            // "null" and any other object uses its toString.
            builder.append(arg);
        }
        return builder.toString();
    }

    static void print(int priority, String tag, String message) {
        // String.valueOf on both values means Log.println never receives null for the tag or the
        // message.
        Log.println(priority, String.valueOf(tag), String.valueOf(message));
    }

    static void print(int priority, String tag, String message, Throwable throwable) {
        // With no throwable this becomes the plain print, so callers may pass null for it.
        if (throwable == null) {
            print(priority, tag, message);
        } else {
            // The trace goes into the same log entry after a newline, so "failed" becomes
            // "failed", then the exception line and its frames.
            print(priority, tag, String.valueOf(message) + '\n' + Log.getStackTraceString(throwable));
        }
    }

    public static void verbose(String tag, String message) {
        print(Log.VERBOSE, tag, message);
    }

    public static void logVerbose(String tag, String message) {
        print(Log.VERBOSE, tag, message);
    }

    public static void debug(String tag, String message) {
        print(Log.DEBUG, tag, message);
    }

    public static void debug(String tag, String message, Object... args) {
        print(Log.DEBUG, tag, compose(message, args));
    }

    public static void d(String tag, String message) {
        print(Log.DEBUG, tag, message);
    }

    public static void d(String tag, String message, Throwable throwable) {
        print(Log.DEBUG, tag, message, throwable);
    }

    public static void f(String tag, String message) {
        print(Log.DEBUG, tag, message);
    }

    public static void logDebug(String tag, String message) {
        print(Log.DEBUG, tag, message);
    }

    public static void logDebug(String tag, String message, Object... args) {
        print(Log.DEBUG, tag, compose(message, args));
    }

    public static void debugFormat(String tag, String message, Object... args) {
        print(Log.DEBUG, tag, compose(message, args));
    }

    public static void debugFormatted(String tag, String message, Object... args) {
        print(Log.DEBUG, tag, compose(message, args));
    }

    public static void formattedDebug(String tag, String message, Object... args) {
        print(Log.DEBUG, tag, compose(message, args));
    }

    public static void info(String tag, String message) {
        print(Log.INFO, tag, message);
    }

    public static void info(String tag, String message, Object... args) {
        print(Log.INFO, tag, compose(message, args));
    }

    public static void i(String tag, String message) {
        print(Log.INFO, tag, message);
    }

    public static void iTag(String tag, String message) {
        print(Log.INFO, tag, message);
    }

    public static void log(String tag, String message) {
        print(Log.INFO, tag, message);
    }

    public static void print(String tag, String message) {
        print(Log.INFO, tag, message);
    }

    public static void logInfo(String tag, String message) {
        print(Log.INFO, tag, message);
    }

    public static void infoFormat(String tag, String message, Object... args) {
        print(Log.INFO, tag, compose(message, args));
    }

    public static void formatted(String tag, String message, Object... args) {
        print(Log.INFO, tag, compose(message, args));
    }

    public static void logFormat(String tag, String message, Object... args) {
        print(Log.INFO, tag, compose(message, args));
    }

    public static void logFormatted(String tag, String message, Object... args) {
        print(Log.INFO, tag, compose(message, args));
    }

    public static void warn(String tag, String message) {
        print(Log.WARN, tag, message);
    }

    public static void warn(String tag, String message, Throwable throwable) {
        print(Log.WARN, tag, message, throwable);
    }

    public static void w(String tag, String message) {
        print(Log.WARN, tag, message);
    }

    public static void logWarn(String tag, String message) {
        print(Log.WARN, tag, message);
    }

    public static void logWarning(String tag, String message) {
        print(Log.WARN, tag, message);
    }

    public static void warnFormat(String tag, String message, Object... args) {
        print(Log.WARN, tag, compose(message, args));
    }

    public static void logWarnFormat(String tag, String message, Object... args) {
        print(Log.WARN, tag, compose(message, args));
    }

    public static void error(String tag, String message) {
        print(Log.ERROR, tag, message);
    }

    /**
     * Passing a Throwable selects this overload, which prints the stack trace; the Object...
     * overload would only append the throwable's toString.
     */
    public static void error(String tag, String message, Throwable throwable) {
        print(Log.ERROR, tag, message, throwable);
    }

    public static void error(String tag, String message, Object... args) {
        print(Log.ERROR, tag, compose(message, args));
    }

    public static void e(String tag, String message) {
        print(Log.ERROR, tag, message);
    }

    public static void c(String tag, String message) {
        print(Log.ERROR, tag, message);
    }

    /**
     * g is the only one-letter method here that formats its arguments; c, d, e, f and i print the
     * message as given.
     */
    public static void g(String tag, String message, Object... args) {
        print(Log.ERROR, tag, compose(message, args));
    }

    public static void logError(String tag, String message) {
        print(Log.ERROR, tag, message);
    }

    public static void errorWithCause(String tag, String message, Throwable throwable) {
        print(Log.ERROR, tag, message, throwable);
    }

    public static void errorWithThrowable(String tag, String message, Throwable throwable) {
        print(Log.ERROR, tag, message, throwable);
    }

    public static void logErrorWithThrowable(String tag, String message, Throwable throwable) {
        print(Log.ERROR, tag, message, throwable);
    }

    public static void exception(String tag, String message, Throwable throwable) {
        print(Log.ERROR, tag, message, throwable);
    }

    public static void logException(String tag, String message, Throwable throwable) {
        print(Log.ERROR, tag, message, throwable);
    }
}
