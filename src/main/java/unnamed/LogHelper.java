/*
 * Gathers logging shortcuts that hand a finished message to Logger4.print, so every call ends in
 * android.util.Log under the given tag. The methods differ only in the level and in how they build
 * the text: they join a prefix and a value, append a value to the caller's StringBuilder, or pass
 * format arguments through Logger4.compose. Only logDebug, and debug through it, checks
 * debugEnabled; info, warn and error lines print whatever that flag holds.
 */
package unnamed;

import android.util.Log;

import java.util.List;

/**
 * Log helpers that build the message from a prefix and a value before printing it through
 * android.util.Log: (value, prefix, tag) logs prefix + value under tag, and a StringBuilder
 * argument is the prefix that the value is appended to. Methods with format arguments format the
 * message as Logger4 does.
 */
public final class LogHelper {
    public static final Object initLock = new Object();

    public static boolean initialized;

    /** Debug messages print only while this is set. */
    public static volatile boolean debugEnabled = true;

    /**
     * Holds Logger4.isDebug as read when this class loads, so it never changes afterwards and does
     * not follow debugEnabled.
     */
    public static final boolean isDebug = Logger4.isDebug;

    private LogHelper() {
    }

    /**
     * Returns the message prefixed with its tag, for loggers that take no tag of their own.
     */
    public static String formatMessage(String tag, String message) {
        // For example, formatMessage("Sync", "done") returns "Sync: done"; string concatenation
        // turns a null tag or message into "null".
        return tag + ": " + message;
    }

    /**
     * Each label comes before its value and the suffix comes last: joinValues(3, "w=", 4, ",h=",
     * "px") gives "w=3,h=4px".
     */
    public static String joinValues(int first, String firstLabel, int second, String secondLabel, String suffix) {
        return firstLabel + first + secondLabel + second + suffix;
    }

    /**
     * Appends into the caller's builder, so the builder keeps the added text after the call;
     * appendAndBuild("a", "b", new StringBuilder("x")) returns "xab".
     */
    public static String appendAndBuild(String first, String second, StringBuilder builder) {
        return builder.append(first).append(second).toString();
    }

    public static void debug(String tag, String message) {
        logDebug(tag, message);
    }

    public static void logDebug(String tag, String message) {
        // The volatile flag is read on each call, so a change made on another thread applies from
        // the next message; while it is false nothing is printed.
        if (debugEnabled) {
            Logger4.print(Log.DEBUG, tag, message);
        }
    }

    /**
     * Unlike logDebug, this method and all the other methods below print without checking
     * debugEnabled.
     */
    public static void info(String tag, String message) {
        Logger4.print(Log.INFO, tag, message);
    }

    public static void log(String tag, String message) {
        Logger4.print(Log.INFO, tag, message);
    }

    public static void warn(String tag, String message) {
        Logger4.print(Log.WARN, tag, message);
    }

    public static void error(String tag, String message) {
        Logger4.print(Log.ERROR, tag, message);
    }

    public static void error(String tag, String message, Object... args) {
        // Logger4.compose chooses between String.format and plain appending, so "id=%s" with 5 and
        // "id=" with 5 both log "id=5".
        Logger4.print(Log.ERROR, tag, Logger4.compose(message, args));
    }

    public static void error(int value, String prefix, String tag) {
        // The tag comes last; error(404, "code=", "Net") logs "code=404" at error level under
        // "Net".
        Logger4.print(Log.ERROR, tag, prefix + value);
    }

    public static void logError(String tag, String message, Object... args) {
        Logger4.print(Log.ERROR, tag, Logger4.compose(message, args));
    }

    public static void logError(String tag, StringBuilder builder, Throwable throwable) {
        // Appends only the throwable's message, not its stack trace; a throwable with no message
        // adds "null".
        Logger4.print(Log.ERROR, tag, builder.append(throwable.getMessage()).toString());
    }

    public static void appendAndLog(String tag, int value, StringBuilder builder) {
        // Each StringBuilder method appends into the caller's builder and leaves the text there,
        // so reusing one builder makes every line repeat the text of the lines before it.
        Logger4.print(Log.INFO, tag, builder.append(value).toString());
    }

    public static void logCount(String tag, int count, StringBuilder builder) {
        Logger4.print(Log.INFO, tag, builder.append(count).toString());
    }

    public static void logWithNumber(String tag, int number, StringBuilder builder) {
        Logger4.print(Log.INFO, tag, builder.append(number).toString());
    }

    public static void logValue(String tag, int value, String prefix) {
        // logValue("Tag", 7, "count=") logs "count=7" under "Tag"; the other overloads give the
        // same text with the tag last.
        Logger4.print(Log.INFO, tag, prefix + value);
    }

    public static void logValue(int value, String prefix, String tag) {
        Logger4.print(Log.INFO, tag, prefix + value);
    }

    public static void logWithValue(int value, String prefix, String tag) {
        Logger4.print(Log.INFO, tag, prefix + value);
    }

    public static void logWithValue(String prefix, int value, String tag) {
        Logger4.print(Log.INFO, tag, prefix + value);
    }

    public static void logWithValue(String prefix, String value, String tag) {
        Logger4.print(Log.INFO, tag, prefix + value);
    }

    public static void logWithValue(String prefix, String tag, int value) {
        // Here the tag sits in the middle and the value comes last, but the message is still
        // prefix then value.
        Logger4.print(Log.INFO, tag, prefix + value);
    }

    public static void logWithInt(int value, String prefix, String tag) {
        Logger4.print(Log.INFO, tag, prefix + value);
    }

    public static void logWithCode(int code, String prefix, String tag) {
        Logger4.print(Log.INFO, tag, prefix + code);
    }

    public static void infoWithValue(int value, String prefix, String tag) {
        Logger4.print(Log.INFO, tag, prefix + value);
    }

    public static void warnWithValue(int value, String prefix, String tag) {
        Logger4.print(Log.WARN, tag, prefix + value);
    }

    public static void logPair(int first, String firstLabel, int second, String secondLabel, String tag) {
        // Each label precedes its value: logPair(2, "rows=", 5, " cols=", "Grid") logs "rows=2
        // cols=5".
        Logger4.print(Log.INFO, tag, firstLabel + first + secondLabel + second);
    }

    public static void logTwoValues(int first, String firstLabel, int second, String secondLabel, String tag) {
        Logger4.print(Log.INFO, tag, firstLabel + first + secondLabel + second);
    }

    public static void logBoolean(String prefix, String tag, boolean value) {
        Logger4.print(Log.INFO, tag, prefix + value);
    }

    public static void logWithBoolean(String prefix, String tag, boolean value) {
        Logger4.print(Log.INFO, tag, prefix + value);
    }

    public static void logConcat(String prefix, String value, String tag) {
        Logger4.print(Log.INFO, tag, prefix + value);
    }

    public static void logInfoPair(String prefix, String value, String tag) {
        Logger4.print(Log.INFO, tag, prefix + value);
    }

    public static void printWithPrefix(String prefix, String value, String tag) {
        Logger4.print(Log.INFO, tag, prefix + value);
    }

    public static void logWithSuffix(String prefix, String value, String tag) {
        Logger4.print(Log.INFO, tag, prefix + value);
    }

    public static void logWithSuffix(String value, String tag, StringBuilder builder) {
        Logger4.print(Log.INFO, tag, builder.append(value).toString());
    }

    public static void logAppended(String value, String tag, StringBuilder builder) {
        Logger4.print(Log.INFO, tag, builder.append(value).toString());
    }

    public static void logList(List<?> list, StringBuilder builder, String tag) {
        // StringBuilder.append(Object) uses the list's toString, so the elements print as "[a, b]"
        // and a null list prints "null".
        Logger4.print(Log.INFO, tag, builder.append(list).toString());
    }

    public static void logListSize(List<?> list, StringBuilder builder, String tag) {
        // Logs only the element count; unlike logList, a null list makes list.size() throw before
        // anything prints.
        Logger4.print(Log.INFO, tag, builder.append(list.size()).toString());
    }

    public static void logSize(List<?> list, StringBuilder builder, String tag) {
        Logger4.print(Log.INFO, tag, builder.append(list.size()).toString());
    }

    public static void logException(Throwable throwable, StringBuilder builder, String tag) {
        // Prints at error level with the throwable's message only; a null throwable throws
        // NullPointerException from getMessage before any output.
        Logger4.print(Log.ERROR, tag, builder.append(throwable.getMessage()).toString());
    }

    public static void logFailure(Throwable throwable, StringBuilder builder, String tag) {
        Logger4.print(Log.ERROR, tag, builder.append(throwable.getMessage()).toString());
    }

    public static void logThrowable(Throwable throwable, StringBuilder builder, String tag) {
        Logger4.print(Log.ERROR, tag, builder.append(throwable.getMessage()).toString());
    }

    public static void logWithMessage(Throwable throwable, StringBuilder builder, String tag) {
        Logger4.print(Log.ERROR, tag, builder.append(throwable.getMessage()).toString());
    }
}
