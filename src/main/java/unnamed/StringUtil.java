package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Collections;
import java.util.Map;

/**
 * Whitespace normalising of parsed HTML text, lookups on parsed JSON maps and a few checks.
 */
public final class StringUtil {
    private StringUtil() {
    }

    /** Starts a builder for normalised text. */
    public static StringBuilder b() {
        return new StringBuilder();
    }

    /** Returns the builder's text. */
    public static String g(StringBuilder builder) {
        return builder.toString();
    }

    private static boolean isWhitespace(int c) {
        return c == ' ' || c == '\t' || c == '\n' || c == '\f' || c == '\r';
    }

    /**
     * True when the text is null, empty or only HTML whitespace.
     */
    public static boolean d(String text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Appends text with each run of whitespace turned into one space; with stripLeading, leading
     * whitespace is dropped.
     */
    public static void a(String text, StringBuilder builder, boolean stripLeading) {
        boolean lastWasWhite = false;
        boolean reachedNonWhite = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (isWhitespace(c)) {
                if ((stripLeading && !reachedNonWhite) || lastWasWhite) {
                    continue;
                }
                builder.append(' ');
                lastWasWhite = true;
            } else {
                builder.append(c);
                lastWasWhite = false;
                reachedNonWhite = true;
            }
        }
    }

    public static String concat(int number, String prefix) {
        return prefix + number;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * Returns the map under key, or an empty map when map is null or the value is not a map.
     */
    public static Map getMap(Map<?, ?> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value instanceof Map ? (Map) value : Collections.emptyMap();
    }

    public static String getString(String key, Map<?, ?> map) {
        Object value = map == null ? null : map.get(key);
        return value == null ? null : value.toString();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static Integer parseIntOrNull(String text) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * True when every pixel is opaque white; a null bitmap counts as white.
     */
    public static boolean isWhiteBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return true;
        }
        int width = bitmap.getWidth();
        int[] row = new int[width];
        for (int y = 0; y < bitmap.getHeight(); y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int pixel : row) {
                if (pixel != Color.WHITE) {
                    return false;
                }
            }
        }
        return true;
    }
}
