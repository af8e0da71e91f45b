/*
 * Builds log messages, SQL placeholder lists and a few derived values, mostly by having many
 * public names forward to a handful of shared bodies. The flagged log helpers append to the
 * caller's builder and print through Logger4. The number builders start a fresh builder that
 * callers can extend before logging. The placeholder helpers write "?" lists and return their
 * count so callers can bind that many arguments. The only static state is two name tables that are
 * only read, and each helper that takes a StringBuilder changes it in place.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.hihonor.intelligent.util.AccessUrlUtil;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Message builders and log helpers. The log helpers with a StringBuilder and a boolean print the
 * builder with the flag appended under the tag; (number, first, second) builders give
 * first + number + second; the placeholder helpers append one "?" per value, comma separated,
 * then the suffix, and return how many they appended.
 */
public final class CollectPreferenceLogger {
    /** Token kind names by kind number; 0 is no kind. */
    private static final String[] KIND_NAMES = {"NONE", "STRING", "NAME", "LITERAL", "REAL", "INTEGER",
        "START_ARRAY", "END_ARRAY", "START_PROC", "END_PROC", "START_DICT", "END_DICT", "CHARSTRING"};

    /** Work state names by state number; 0 is no state. */
    private static final String[] STATE_NAMES = {"ENQUEUED", "RUNNING", "SUCCEEDED", "FAILED", "BLOCKED",
        "CANCELLED"};

    /**
     * Every member is static; the private constructor stops instances from being made.
     */
    private CollectPreferenceLogger() {
    }

    /**
     * The flag is appended to the caller's builder itself, so "saved: " with true leaves the
     * builder holding "saved: true"; logging the same builder again would repeat that text.
     */
    private static void logFlagged(int priority, String tag, StringBuilder builder, boolean flag) {
        Logger4.print(priority, tag, builder.append(flag).toString());
    }

    public static void appendAndLog(String tag, StringBuilder builder, boolean flag) {
        logFlagged(Log.INFO, tag, builder, flag);
    }

    /**
     * Appends the int to the caller's builder, so "count=" and 3 prints "count=3" and the builder
     * keeps that text.
     */
    public static void appendAndLog(String tag, int value, StringBuilder builder) {
        Logger4.print(Log.INFO, tag, builder.append(value).toString());
    }

    /**
     * The tag comes last here; 4 with "size: " prints "size: 4".
     */
    public static void info(int value, String message, String tag) {
        Logger4.print(Log.INFO, tag, message + value);
    }

    /**
     * Same as the other INFO helpers taking (tag, builder, flag); only the name differs.
     */
    public static void log(String tag, StringBuilder builder, boolean flag) {
        logFlagged(Log.INFO, tag, builder, flag);
    }

    public static void logAppended(String tag, StringBuilder builder, boolean flag) {
        logFlagged(Log.INFO, tag, builder, flag);
    }

    public static void logBuilder(String tag, StringBuilder builder, boolean flag) {
        logFlagged(Log.INFO, tag, builder, flag);
    }

    public static void logBuilderFlag(String tag, StringBuilder builder, boolean flag) {
        logFlagged(Log.INFO, tag, builder, flag);
    }

    public static void logFlag(String tag, StringBuilder builder, boolean flag) {
        logFlagged(Log.INFO, tag, builder, flag);
    }

    public static void logInfoBoolean(String tag, StringBuilder builder, boolean flag) {
        logFlagged(Log.INFO, tag, builder, flag);
    }

    public static void logResult(String tag, StringBuilder builder, boolean flag) {
        logFlagged(Log.INFO, tag, builder, flag);
    }

    /**
     * Takes a plain prefix instead of a builder, so nothing the caller holds is changed.
     */
    public static void logResult(String prefix, String tag, boolean flag) {
        Logger4.print(Log.INFO, tag, prefix + flag);
    }

    public static void logState(String tag, StringBuilder builder, boolean flag) {
        logFlagged(Log.INFO, tag, builder, flag);
    }

    public static void logValue(String tag, StringBuilder builder, boolean flag) {
        logFlagged(Log.INFO, tag, builder, flag);
    }

    public static void logWithBoolean(String tag, StringBuilder builder, boolean flag) {
        logFlagged(Log.INFO, tag, builder, flag);
    }

    public static void logWithFlag(String tag, StringBuilder builder, boolean flag) {
        logFlagged(Log.INFO, tag, builder, flag);
    }

    public static void logWithState(String tag, StringBuilder builder, boolean flag) {
        logFlagged(Log.INFO, tag, builder, flag);
    }

    /**
     * Same body as the INFO helpers but printed at VERBOSE priority.
     */
    public static void v(String tag, StringBuilder builder, boolean flag) {
        logFlagged(Log.VERBOSE, tag, builder, flag);
    }

    public static void verbose(String tag, StringBuilder builder, boolean flag) {
        logFlagged(Log.VERBOSE, tag, builder, flag);
    }

    /**
     * Returns a new builder, so (3, "count ", " items") gives "count 3 items" ready for further
     * appends.
     */
    public static StringBuilder startBuilder(int number, String first, String second) {
        return new StringBuilder(first).append(number).append(second);
    }

    public static StringBuilder buildIntMessage(int number, String first, String second) {
        return startBuilder(number, first, second);
    }

    public static StringBuilder buildMessage(int number, String first, String second) {
        return startBuilder(number, first, second);
    }

    public static StringBuilder buildVersionMessage(int number, String first, String second) {
        return startBuilder(number, first, second);
    }

    public static StringBuilder concatInt(int number, String first, String second) {
        return startBuilder(number, first, second);
    }

    public static StringBuilder formatLog(int number, String first, String second) {
        return startBuilder(number, first, second);
    }

    public static StringBuilder formatResultCode(int number, String first, String second) {
        return startBuilder(number, first, second);
    }

    public static StringBuilder formatResultString(int number, String first, String second) {
        return startBuilder(number, first, second);
    }

    /**
     * Returns the builder rather than a String so callers can keep appending.
     */
    public static StringBuilder concat(long value, String prefix) {
        return new StringBuilder(prefix).append(value);
    }

    /**
     * The capacity only sizes the first buffer; a longer result still fits because the builder
     * grows.
     */
    public static String concat(int capacity, int value, String prefix) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    /**
     * Appends into the caller's builder and returns its whole text, including anything written
     * before.
     */
    public static String concat(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /**
     * String concatenation turns a null second or fourth argument into "null" instead of throwing.
     */
    public static String concat(String first, Object second, String third, Object fourth) {
        return first + second + third + fourth;
    }

    public static String buildMismatchMessage(String first, Object second, String third, Object fourth) {
        return concat(first, second, third, fourth);
    }

    public static String appendId(long id, String prefix) {
        return prefix + id;
    }

    public static String logWithTimestamp(long timestamp, String prefix) {
        return prefix + timestamp;
    }

    public static String appendLongAndString(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String formatLatency(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String joinWithUnit(StringBuilder builder, long value, String unit) {
        return builder.append(value).append(unit).toString();
    }

    /**
     * The list is written through its toString, so builder "ids=", list [1, 2] and end ';' give
     * "ids=[1, 2];".
     */
    public static String appendList(StringBuilder builder, List<?> list, char end) {
        return builder.append(list).append(end).toString();
    }

    public static String q(StringBuilder builder, List<?> list, char end) {
        return appendList(builder, list, end);
    }

    /**
     * Concatenation writes a null uri as "null".
     */
    public static String join(Uri uri, String prefix) {
        return prefix + uri;
    }

    public static String withPrefix(Uri uri, String prefix) {
        return prefix + uri;
    }

    public static String buildUriLog(Uri uri, String prefix) {
        return prefix + uri;
    }

    /**
     * Returns the access address of the voice cloud followed by the path, built in builder.
     */
    public static String buildUrl(String path, StringBuilder builder) {
        // The access address goes first and the path is appended to it, both into the caller's
        // builder.
        return builder.append(AccessUrlUtil.getAccessUrl()).append(path).toString();
    }

    public static String buildPath(String path, StringBuilder builder) {
        return buildUrl(path, builder);
    }

    /**
     * Returns (hash + text's hash) * multiplier, one step of a generated hashCode.
     */
    public static int combineHash(int hash, int multiplier, String text) {
        // With hash 1, multiplier 31 and text "a" (hashCode 97), the result is (1 + 97) * 31 =
        // 3038; overflow wraps as int arithmetic, and a null text throws.
        return (hash + text.hashCode()) * multiplier;
    }

    public static int f(int hash, int multiplier, String text) {
        return combineHash(hash, multiplier, text);
    }

    public static String kindName(int kind) {
        // Kind 1 to 13 map to indexes 0 to 12, so kind 6 gives "INTEGER"; kind 0 gives the string
        // "null" rather than "NONE", and any other value throws ArrayIndexOutOfBoundsException.
        return kind == 0 ? "null" : KIND_NAMES[kind - 1];
    }

    public static String stateName(int state) {
        // States 1 to 6 map to indexes 0 to 5, so 3 gives "SUCCEEDED"; 0 gives "null", and values
        // outside 0 to 6 throw.
        return state == 0 ? "null" : STATE_NAMES[state - 1];
    }

    private static int placeholders(Collection<?> values, StringBuilder builder, String suffix) {
        // The size is read once, and that count is both the number of marks written and the value
        // returned.
        int size = values.size();
        for (int i = 0; i < size; i++) {
            // Only the first mark lacks a comma, so three values with suffix ")" give "?,?,?)".
            builder.append(i == 0 ? "?" : ",?");
        }
        // The suffix is written even when the collection is empty, in which case it is the only
        // text appended and 0 is returned.
        builder.append(suffix);
        return size;
    }

    public static int appendPlaceholders(Collection<?> values, StringBuilder builder, String suffix) {
        return placeholders(values, builder, suffix);
    }

    public static int appendIntPlaceholders(Collection<?> values, StringBuilder builder, String suffix) {
        return placeholders(values, builder, suffix);
    }

    public static int appendSetPlaceholders(Collection<?> values, StringBuilder builder, String suffix) {
        return placeholders(values, builder, suffix);
    }

    public static int appendInClause(Collection<?> values, StringBuilder builder, String suffix) {
        return placeholders(values, builder, suffix);
    }

    public static int h(Collection<?> values, StringBuilder builder, String suffix) {
        return placeholders(values, builder, suffix);
    }

    /**
     * Runs the statement (a checkpoint pragma) and returns whether the database is still inside a
     * transaction, in which case a following VACUUM would be refused.
     */
    public static boolean queryAndCheckTransaction(SupportSQLiteDatabase database, String sql) {
        // The cursor is closed at once because only running the statement matters, not its rows;
        // closing it also releases the cursor.
        database.query(sql).close();
        return database.inTransaction();
    }

    public static boolean queryInTransaction(SupportSQLiteDatabase database, String sql) {
        return queryAndCheckTransaction(database, sql);
    }

    public static boolean runPragma(SupportSQLiteDatabase database, String sql) {
        return queryAndCheckTransaction(database, sql);
    }

    public static boolean walCheckpoint(SupportSQLiteDatabase database, String sql) {
        return queryAndCheckTransaction(database, sql);
    }

    /**
     * Puts the value under its key and returns a new set of the given capacity.
     */
    public static <K, V> HashSet putAndCreateSet(Map<K, V> map, K key, V value, int capacity) {
        // The new set is empty and unrelated to the map; the capacity only sizes it.
        map.put(key, value);
        return new HashSet(capacity);
    }

    /**
     * Brings the view to a fragment operation's final state: 1 removes it from its parent, 2
     * shows it, 3 makes it GONE and 4 INVISIBLE.
     */
    public static void applyState(int state, View view) {
        // Any state other than 1 to 4, including 0, leaves the view as it is.
        switch (state) {
            case 1:
                // A view without a ViewGroup parent is left untouched.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                return;
            case 2:
                view.setVisibility(View.VISIBLE);
                return;
            case 3:
                view.setVisibility(View.GONE);
                return;
            case 4:
                view.setVisibility(View.INVISIBLE);
                return;
            default:
                return;
        }
    }
}
