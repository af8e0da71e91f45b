package unnamed;

import android.text.TextUtils;

/**
 * Value checks of the analytics SDK.
 */
public final class ValueUtils {
    private static final int MAX_APP_ID_LENGTH = 256;

    private ValueUtils() {
    }

    /**
     * Keeps the value within [min, max].
     */
    public static int clampValue(int value, int max, int min) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * The app id, or the package name when the id is empty or longer than 256 characters.
     */
    public static String buildAppId(String appId, String packageName) {
        if (TextUtils.isEmpty(appId) || appId.length() > MAX_APP_ID_LENGTH) {
            return packageName;
        }
        return appId;
    }
}
