package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.Log;

import java.util.Locale;

/**
 * Shared helpers: theme colours as CSS strings, the download-install preferences, log lines,
 * and texts for ASN.1 tags.
 */
public final class DescriptorResolver2 {
    /** Preferences of the download-install service, opened on first use. */
    public static SharedPreferences downloadInstallCache;

    private DescriptorResolver2() {}

    /** "#RRGGBB" for an opaque colour, "rgba(r,g,b,a)" when it has transparency. */
    public static String toColorString(int color) {
        int alpha = (color >>> 24) & 0xFF;
        int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = color & 0xFF;
        if (alpha == 0xFF) {
            return String.format(Locale.ROOT, "#%02X%02X%02X", red, green, blue);
        }
        return String.format(Locale.ROOT, "rgba(%d,%d,%d,%.2f)", red, green, blue, alpha / 255f);
    }

    /** The colour the theme gives the attribute, 0 when it has none. */
    public static int resolveThemeColor(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }

    public static int getThemeColor(Context context, int attr) {
        return resolveThemeColor(context, attr);
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    /** An AssertionError that Android raises for a socket failing underneath, not a bug. */
    public static boolean isIgnorableAssertion(AssertionError error) {
        String message = error.getMessage();
        return error.getCause() != null && message != null && message.contains("getsockname failed");
    }

    /** "[n]", "[APPLICATION n]", "[CONTEXT n]" or "[UNIVERSAL n]" for a tag class and number. */
    public static String tagName(int tagClass, int tagNo) {
        switch (tagClass) {
            case 0x40:
                return "[APPLICATION " + tagNo + "]";
            case 0x80:
                return "[CONTEXT " + tagNo + "]";
            case 0xC0:
                return "[PRIVATE " + tagNo + "]";
            default:
                return "[UNIVERSAL " + tagNo + "]";
        }
    }

    public static String describeTag(int tagClass, int tagNo) {
        return tagName(tagClass, tagNo);
    }
}
