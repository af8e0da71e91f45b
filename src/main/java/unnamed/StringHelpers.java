/*
 * Shapes text for messages and logs. It joins strings, appends ints, booleans, chars and
 * substrings to a builder, and sends finished lines to Logger4.print. Lines go at Log.INFO, or at
 * Log.ERROR for the helpers that take a throwable or are named for errors. Methods that take a
 * builder append to the caller's builder, so what they add stays in it after they return. It also
 * fills a set, points an intent at a component and starts the SQL of Room queries.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.Set;

/**
 * Text joining, StringBuilder tails and log lines built from a prefix and values. A log helper
 * that takes (value, prefix, tag) prints prefix + value under tag.
 */
public final class StringHelpers {
    private StringHelpers() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatTwo(String first, String second) {
        return first + second;
    }

    public static String concatPair(String first, String second) {
        return first + second;
    }

    public static String concatFour(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    /**
     * Returns label + text + middle + number + suffix.
     */
    public static String buildWithInt(String label, int number, String text, String middle, String suffix) {
        // Parameters are not in output order: ("n=", 5, "a", "b", "!") gives "n=ab5!".
        return label + text + middle + number + suffix;
    }

    /**
     * Returns a builder holding label + first + separator + second + end, for more to be appended.
     */
    public static StringBuilder buildMessage(int first, String label, int second, String separator, String end) {
        // With (3, "[", 4, "-", "]") the builder holds "[3-4]".
        return new StringBuilder(label).append(first).append(separator).append(second).append(end);
    }

    public static String appendAndBuild(String first, String second, StringBuilder builder) {
        return builder.append(first).append(second).toString();
    }

    public static String appendAndToString(StringBuilder builder, Object value, char end) {
        // The char overload of append adds end as a character, not its numeric code, so a value of
        // 7 with ';' adds "7;".
        return builder.append(value).append(end).toString();
    }

    public static String appendBoolAndChar(StringBuilder builder, boolean value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String m(StringBuilder builder, boolean value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendTail(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static void appendClassName(Class<?> type, StringBuilder builder, String suffix) {
        builder.append(type.getSimpleName()).append(suffix);
    }

    public static void appendFour(StringBuilder builder, Object first, Object second, Object third, Object fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }

    /**
     * Appends first, firstLabel, second and secondLabel in that order.
     */
    public static void appendIntsAndStrings(int first, int second, String firstLabel, String secondLabel,
            StringBuilder builder) {
        // Output order differs from parameter order: (1, 2, "a", "b") appends "1a2b".
        builder.append(first).append(firstLabel).append(second).append(secondLabel);
    }

    /**
     * Returns builder + source.substring(start, end) + suffix.
     */
    public static String substringWithSuffix(int start, int end, String source, String suffix, StringBuilder builder) {
        // Takes chars start to end - 1; substring throws unless 0 <= start <= end <=
        // source.length().
        return builder.append(source.substring(start, end)).append(suffix).toString();
    }

    /**
     * Drops fromEnd chars at the end and fromStart at the start: (1, 2, "abcdef") gives "cde".
     */
    public static String substringRange(int fromEnd, int fromStart, String text) {
        // Throws when fromStart exceeds text.length() - fromEnd; for example (4, 3, "abcdef") asks
        // for chars 3..2.
        return text.substring(fromStart, text.length() - fromEnd);
    }

    public static void addAllToSet(Set<String> set, String first, String second, String third, String fourth) {
        // Set.add keeps one copy of equal strings, so equal arguments add fewer than four entries.
        set.add(first);
        set.add(second);
        set.add(third);
        set.add(fourth);
    }

    public static void setComponentByName(Intent intent, String packageName, String className) {
        intent.setComponent(new ComponentName(packageName, className));
    }

    /**
     * Starts the SQL of a Room query after checking that no suspending transaction is open on
     * this thread.
     */
    public static StringBuilder newQueryBuilder(RoomDatabase database, String sql) {
        // The check runs before any SQL is built, so a call inside a suspending transaction fails
        // at the start of the query.
        database.assertNotSuspendingTransaction();
        return new StringBuilder(sql);
    }

    public static StringBuilder newStringBuilder(Object dao, String sql) {
        return new StringBuilder(sql);
    }

    /**
     * A kind number of 0 stands for a null argument.
     */
    public static void throwIfParamNull(int kind, String paramName) {
        // Only a kind of 0 throws, and any other kind returns with no effect. What is thrown is
        // what CommonUtils3.sanitizeStackTrace returns for the new exception and this class's
        // name.
        if (kind == 0) {
            throw CommonUtils3.sanitizeStackTrace(
                new NullPointerException("Parameter specified as non-null is null: parameter " + paramName),
                StringHelpers.class.getName());
        }
    }

    public static void logAppended(String tag, int value, StringBuilder builder) {
        // The int stays appended in the caller's builder after logging.
        Logger4.print(Log.INFO, tag, builder.append(value).toString());
    }

    public static void logWithInt(String tag, int value, StringBuilder builder) {
        Logger4.print(Log.INFO, tag, builder.append(value).toString());
    }

    /**
     * Differs from the overload above only by parameter types; here prefix + value is built fresh
     * and no builder is touched.
     */
    public static void logWithInt(int value, String prefix, String tag) {
        Logger4.print(Log.INFO, tag, prefix + value);
    }

    public static void logValue(int value, String prefix, String tag) {
        Logger4.print(Log.INFO, tag, prefix + value);
    }

    public static void logWithCode(int code, String prefix, String tag) {
        Logger4.print(Log.INFO, tag, prefix + code);
    }

    public static void logValues(int first, String firstLabel, int second, String secondLabel, String tag) {
        // Labels come before their values: (1, "a=", 2, ", b=", tag) logs "a=1, b=2".
        Logger4.print(Log.INFO, tag, firstLabel + first + secondLabel + second);
    }

    public static void logBoolean(String prefix, String tag, boolean value) {
        Logger4.print(Log.INFO, tag, prefix + value);
    }

    public static void logListSize(List<?> list, StringBuilder builder, String tag) {
        // A null list throws before anything is logged.
        Logger4.print(Log.INFO, tag, builder.append(list.size()).toString());
    }

    public static void appendAndLog(String tag, StringBuilder builder, Throwable throwable) {
        // Appends the throwable's toString, which is its class name plus ": " and its message when
        // it has one.
        Logger4.print(Log.ERROR, tag, builder.append(throwable).toString());
    }

    public static void logException(Throwable throwable, StringBuilder builder, String tag) {
        // Appends only getMessage, which becomes the text null for a throwable without a message.
        Logger4.print(Log.ERROR, tag, builder.append(throwable.getMessage()).toString());
    }

    public static void logError(StringBuilder builder, String first, String second, String tag) {
        Logger4.print(Log.ERROR, tag, builder.append(first).append(second).toString());
    }

    /**
     * Logs text followed by the throwable's class, not its message.
     */
    public static void logErrorWithType(StringBuilder builder, String text, Throwable throwable, String tag) {
        // Class.toString puts "class " before the name, as in "class java.io.IOException".
        Logger4.print(Log.ERROR, tag, builder.append(text).append(throwable.getClass()).toString());
    }
}
