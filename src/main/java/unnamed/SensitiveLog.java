/*
 * Error-level logging helpers that prefix the tag with a fixed component label. logMasked passes
 * the message through maskString with masking on, and logRaw with masking off. Empty or null
 * messages are not logged at all.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Pattern;

public abstract class SensitiveLog {

    /**
     * Checked against one character at a time. It matches a digit, an ASCII letter, '|' (inside
     * the letter class) or a CJK unified ideograph.
     */
    public static final Pattern SANITIZE_PATTERN = Pattern.compile("[0-9]*[a-z|A-Z]*[\u4e00-\u9fa5]*");

    public static void logMasked(String tag, String info) {
        if (!TextUtils.isEmpty(info)) {
            Log.e("SecurityComp10105302: ".concat(tag), maskString(info, true));
        }
    }

    public static void logRaw(String tag, String info) {
        if (!TextUtils.isEmpty(info)) {
            Log.e("SecurityComp10105302: ".concat(tag), maskString(info, false));
        }
    }

    public static String maskString(String raw, boolean enableMask) {
        // 512 is only the initial capacity; longer input still fits.
        StringBuilder builder = new StringBuilder(512);
        if (!TextUtils.isEmpty(raw)) {
            if (enableMask) {
                if (!TextUtils.isEmpty(raw)) {
                    int len = raw.length();
                    // A single character is fully hidden, while longer input is partly masked by
                    // sanitize.
                    String masked = (1 == len) ? String.valueOf('*') : sanitize(raw);
                    builder.append(masked);
                } else {
                    builder.append(raw);
                }
            } else {
                builder.append(raw);
            }
        }
        return builder.toString();
    }

    // Replaces every second character that matches the pattern with '*'.
    private static String sanitize(String input) {
        int len = input.length();
        StringBuilder builder = new StringBuilder(len);
        int replaceCount = 1;
        for (int i = 0; i < len; i++) {
            char original = input.charAt(i);
            char result = original;
            if (SANITIZE_PATTERN.matcher(String.valueOf(original)).matches()) {
                // Only matching characters advance the count, for example "a-bc" gives "a-*c"
                // because '-' is skipped.
                if (replaceCount++ % 2 == 0) {
                    result = '*';
                }
            }
            builder.append(result);
        }
        return builder.toString();
    }
}
