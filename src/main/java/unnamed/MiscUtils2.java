package unnamed;

import android.database.Cursor;
import android.util.Log;

import androidx.room.util.CursorUtil;

import java.io.File;

/**
 * The string, number and log helpers of StringFormatter under the name most callers use, with
 * the ones those callers add: joining text, (value, prefix, tag) log lines that print
 * prefix + value, and a free file path for a download.
 */
public abstract class MiscUtils2 extends StringFormatter {
    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(int number, String prefix) {
        return prefix + number;
    }

    public static String g(int number, String prefix) {
        return prefix + number;
    }

    public static String formatWithSuffix(int number, String suffix) {
        return number + suffix;
    }

    public static String concatPair(String first, String second) {
        return first + second;
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static String joinStrings(String first, String second) {
        return first + second;
    }

    public static String concatTriple(String first, String second, String third) {
        return first + second + third;
    }

    public static String l(StringBuilder builder, int value, char end) {
        return appendIntAndChar(builder, value, end);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder stringBuilderOf(String text) {
        return new StringBuilder(text);
    }

    /**
     * Integer division truncates toward zero: (10, 4, 2, 4) gives 3 + 4 = 7.
     */
    public static int subtractDivideAdd(int value, int subtrahend, int divisor, int addend) {
        return scaleOffset(value, subtrahend, divisor, addend);
    }

    /**
     * Returns the index of the column, accepting a name written with back-quotes; throws when the
     * cursor has no such column.
     */
    public static int columnIndex(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    /**
     * Returns dirPath + name for a file that does not exist yet: "(n)" with the smallest free n
     * goes before the extension when name is taken, so "a.jpg" becomes "a(1).jpg".
     */
    public static String getUniqueFilePath(String dirPath, String name) {
        String candidate = name;
        int dot = name.lastIndexOf('.');
        int insertAt = dot == -1 ? name.length() : dot;
        for (int index = 1; new File(dirPath + candidate).exists(); index++) {
            candidate = name.substring(0, insertAt) + "(" + index + ")" + name.substring(insertAt);
        }
        return dirPath + candidate;
    }

    public static void appendAndLog(String value, String tag, StringBuilder builder) {
        Logger4.print(Log.INFO, tag, builder.append(value).toString());
    }

    public static void logBoolean(String prefix, String tag, boolean value) {
        Logger4.print(Log.INFO, tag, prefix + value);
    }

    public static void logFlag(String prefix, String tag, boolean value) {
        Logger4.print(Log.INFO, tag, prefix + value);
    }

    public static void logValue(String prefix, String tag, boolean value) {
        Logger4.print(Log.INFO, tag, prefix + value);
    }

    public static void logIntValue(int value, String prefix, String tag) {
        Logger4.print(Log.INFO, tag, prefix + value);
    }

    public static void logWithValue(int value, String prefix, String tag) {
        Logger4.print(Log.INFO, tag, prefix + value);
    }

    public static void logWithCode(int code, String prefix, String tag) {
        Logger4.print(Log.ERROR, tag, prefix + code);
    }

    public static void logException(Throwable throwable, StringBuilder builder, String tag) {
        Logger4.print(Log.ERROR, tag, builder.append(throwable.getMessage()).toString());
    }
}
