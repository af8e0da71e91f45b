package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.regex.Pattern;

/**
 * Static helper methods for working with String
 */
public abstract class StringUtils3 {

    /**
     * Matches one or more characters from the Unicode Combining Diacritical Marks block.
     */
    private static final Pattern DIACRITICS_AND_FRIENDS
            = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

    /**
     * Checks whether the given sequence contains at least one non-whitespace character.
     *
     * @param cs to check
     * @return true if the sequence is not null, not empty and not only whitespace
     */
    public static boolean isNotBlank(CharSequence cs) {
        int strLen;
        // Null and empty return false before the loop, and strLen is read once. Example: " \t"
        // gives false and " a" gives true.
        if (cs == null || (strLen = cs.length()) == 0) {
            return false;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return true;
            }
        }
        return false;
    }


    /**
     * Appends the four parts in order.
     */
    public static StringBuilder appendFour(StringBuilder builder, String first, String second, String third, String fourth) {
        return builder.append(first).append(second).append(third).append(fourth);
    }

    /**
     * Runs the SQL statements on the database one after another.
     */
    public static void addAllStrings(SupportSQLiteDatabase database, String... statements) {
        for (String sql : statements) {
            database.execSQL(sql);
        }
    }

    /**
     * Joins the two parts in order.
     */
    public static String concatTwo(String first, String second) {
        return first + second;
    }

    /**
     * Joins the four parts in order.
     */
    public static String concatFour(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    /**
     * Appends text[start, end) and then suffix to builder, and returns the result.
     */
    public static String appendSubstring(int start, int end, String text, String suffix, StringBuilder builder) {
        return builder.append(text, start, end).append(suffix).toString();
    }

    /**
     * Logs message followed by suffix as an error under tag.
     */
    public static void logError(StringBuilder builder, String message, String suffix, String tag) {
        android.util.Log.e(tag, builder.append(message).append(suffix).toString());
    }

    /**
     * Logs message followed by the throwable's type only (not its message, which may hold
     * sensitive data) as an error under tag.
     */
    public static void logErrorWithType(StringBuilder builder, String message, Throwable throwable, String tag) {
        android.util.Log.e(tag, builder.append(message).append(throwable.getClass().getName()).toString());
    }

    /** Appends the object's text to the builder and returns the whole text. */
    public static String appendObject(Object object, StringBuilder builder) {
        return builder.append(object).toString();
    }
}
