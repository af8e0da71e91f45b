package unnamed;

import kotlin.text.StringsKt;

/**
 * Text searches and trims with the rules of Kotlin's string functions.
 */
public final class StringsUtil {
    private StringsUtil() {
    }

    /**
     * True when text contains other.
     */
    public static boolean containsString(String other, String text) {
        return text.contains(other);
    }

    public static boolean matchesText(String expected, String text) {
        return expected.equals(text);
    }

    /**
     * True when the text is empty or holds only whitespace.
     */
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /**
     * Index of the first of chars in text at or after start, or -1.
     */
    public static int indexOfAny(CharSequence text, char[] chars, int start, boolean ignoreCase) {
        return StringsKt.indexOfAny(text, chars, start, ignoreCase);
    }

    /**
     * Index of c in text at or after start, or -1; mask is unused.
     */
    public static int indexOfChar(CharSequence text, char c, int start, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, c, start, ignoreCase);
    }

    public static String removePrefix(String text, String prefix) {
        return text.startsWith(prefix) ? text.substring(prefix.length()) : text;
    }

    /**
     * The text without leading and trailing whitespace.
     */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static CharSequence trimText(CharSequence text) {
        return StringsKt.trim(text);
    }
}
