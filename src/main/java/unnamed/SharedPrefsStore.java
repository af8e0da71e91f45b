package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The analytics SDK's preferences: one file per tag ("hianalytics_" + tag), and "hianalytics" for
 * the settings shared by all tags.
 */
public final class SharedPrefsStore {
    private SharedPrefsStore() {
    }

    static String fileName(String tag) {
        return tag == null || tag.isEmpty() ? "hianalytics" : "hianalytics_" + tag;
    }

    /**
     * Clears the tag's file, and with all also the shared one. Does nothing before the SDK has a
     * context.
     */
    public static void clearData(String tag, boolean all) {
        Context context = SdkEnvironment.getContext();
        if (context == null) {
            return;
        }
        context.getSharedPreferences(fileName(tag), Context.MODE_PRIVATE).edit().clear().apply();
        if (all) {
            SharedPreferences shared = context.getSharedPreferences(fileName(null), Context.MODE_PRIVATE);
            shared.edit().clear().apply();
        }
    }
}
