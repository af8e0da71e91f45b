package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Empty checks and the clean-up of memory card text, which the app keeps as lines of
 * "field：value".
 */
public final class StringUtils2 {
    /** Chars that names of collections may not hold. */
    private static final String ILLEGAL_CHARS = "\\/:*?\"<>|";

    private StringUtils2() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEmptyString(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * True when the text is null or holds only whitespace.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * True when the text holds none of the chars that a name may not hold.
     */
    public static boolean isLegalText(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (ILLEGAL_CHARS.indexOf(text.charAt(i)) >= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * The text trimmed; null gives "".
     */
    public static String clean(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * The text trimmed, with every run of whitespace made one space.
     */
    public static String normalize(String text) {
        return clean(text).replaceAll("\\s+", " ");
    }

    /**
     * Card text with Windows line ends and written-out "\n" turned into line breaks, trimmed;
     * null gives "".
     */
    public static String formatText(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("\r\n", "\n").replace("\\n", "\n").trim();
    }

    public static String formatContent(String text) {
        return formatText(text);
    }

    /**
     * Splits card text into its fields: one a line, the name before the first "：" or ":". Lines
     * without either are skipped.
     */
    public static Map<String, String> parseFields(String text) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String line : formatText(text).split("\n")) {
            int full = line.indexOf('：');
            int half = line.indexOf(':');
            int split = full < 0 ? half : (half < 0 ? full : Math.min(full, half));
            if (split > 0) {
                fields.put(line.substring(0, split).trim(), line.substring(split + 1).trim());
            }
        }
        return fields;
    }

    /**
     * The day this version of the app, and with it its user agreement, was installed, as
     * yyyy-MM-dd; "" when it cannot be read.
     */
    public static String getUpdateTime(Context context) {
        try {
            long time = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
        } catch (PackageManager.NameNotFoundException e) {
            Logger4.error("StringUtils", "getUpdateTime NameNotFoundException");
            return "";
        }
    }

    public static String getPrivacyUpdateTime(Context context) {
        return getUpdateTime(context);
    }
}
