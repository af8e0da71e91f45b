/*
 * Wraps each Intent getter in a null check and a RuntimeException catch, so callers get a fallback
 * value instead of an exception. The safe-prefixed methods and getSerializable only delegate to
 * their plain counterparts, so both names behave identically. Failures are logged by exception
 * class name alone, so no extra values or messages reach the log. It also derives the current
 * Android user id from the process uid.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Process;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reads intents that other apps send without letting a bad parcel crash the app: a null intent,
 * a missing extra and a failure while unparcelling all give the default (null, false, 0 or the
 * given default), and the failure is logged.
 */
public final class IntentUtils {
    /**
     * Every failure from these helpers is logged under this one tag.
     */
    private static final String TAG = "SafetyIntentHelper";

    /** Uids of one Android user take this many numbers. */
    private static final int PER_USER_RANGE = 100000;

    /**
     * Only static helpers, so the class is never instantiated.
     */
    private IntentUtils() {
    }

    /**
     * Returns the id of the Android user this app runs as.
     */
    public static int getCurrentUserId() {
        // Integer division drops the per-app part of the uid. For example, uid 1010123 gives user
        // 10, and uid 10123 gives user 0.
        return Process.myUid() / PER_USER_RANGE;
    }

    public static String getAction(Intent intent) {
        // The null check comes first, so a missing intent returns quietly and only real exceptions
        // are logged.
        if (intent == null) {
            return null;
        }
        try {
            return intent.getAction();
        } catch (RuntimeException e) {
            Logger4.error(TAG, "getAction failed: " + e.getClass().getSimpleName());
            return null;
        }
    }

    public static Uri safeGetData(Intent intent) {
        if (intent == null) {
            return null;
        }
        try {
            return intent.getData();
        } catch (RuntimeException e) {
            Logger4.error(TAG, "getData failed: " + e.getClass().getSimpleName());
            return null;
        }
    }

    public static String getDataString(Intent intent) {
        if (intent == null) {
            return null;
        }
        try {
            return intent.getDataString();
        } catch (RuntimeException e) {
            Logger4.error(TAG, "getDataString failed: " + e.getClass().getSimpleName());
            return null;
        }
    }

    public static Bundle getExtras(Intent intent) {
        if (intent == null) {
            return null;
        }
        try {
            // getExtras unparcels the whole bundle, so a malformed extra anywhere in it can throw
            // here. The caller then sees null, the same as an intent with no extras.
            return intent.getExtras();
        } catch (RuntimeException e) {
            Logger4.error(TAG, "getExtras failed: " + e.getClass().getSimpleName());
            return null;
        }
    }

    public static String getStringExtra(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        try {
            // Null here can mean a null intent, an absent key, or a read that failed, and callers
            // cannot tell these apart.
            return intent.getStringExtra(key);
        } catch (RuntimeException e) {
            Logger4.error(TAG, "getStringExtra failed: " + e.getClass().getSimpleName());
            return null;
        }
    }

    public static String safeGetStringExtra(Intent intent, String key) {
        // Delegates unchanged, so null and failure handling match getStringExtra exactly.
        return getStringExtra(intent, key);
    }

    public static ArrayList<String> safeGetStringArrayListExtra(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        try {
            return intent.getStringArrayListExtra(key);
        } catch (RuntimeException e) {
            Logger4.error(TAG, "getStringArrayListExtra failed: " + e.getClass().getSimpleName());
            return null;
        }
    }

    public static int getIntExtra(Intent intent, String key, int defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        try {
            // An absent key also yields defaultValue, so an absent key and an unreadable one look
            // the same to the caller.
            return intent.getIntExtra(key, defaultValue);
        } catch (RuntimeException e) {
            Logger4.error(TAG, "getIntExtra failed: " + e.getClass().getSimpleName());
            return defaultValue;
        }
    }

    public static int safeGetIntExtra(Intent intent, String key, int defaultValue) {
        return getIntExtra(intent, key, defaultValue);
    }

    public static boolean getBooleanExtra(Intent intent, String key, boolean defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        try {
            return intent.getBooleanExtra(key, defaultValue);
        } catch (RuntimeException e) {
            Logger4.error(TAG, "getBooleanExtra failed: " + e.getClass().getSimpleName());
            return defaultValue;
        }
    }

    public static boolean safeGetBooleanExtra(Intent intent, String key, boolean defaultValue) {
        return getBooleanExtra(intent, key, defaultValue);
    }

    public static Serializable getSerializableExtra(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        try {
            // Reading a serializable extra deserializes it, so a payload the app cannot read
            // throws here and yields null.
            return intent.getSerializableExtra(key);
        } catch (RuntimeException e) {
            Logger4.error(TAG, "getSerializableExtra failed: " + e.getClass().getSimpleName());
            return null;
        }
    }

    public static Serializable getSerializable(Intent intent, String key) {
        return getSerializableExtra(intent, key);
    }

    public static <T extends Parcelable> T getParcelableExtra(Intent intent, String key, Class<T> type) {
        if (intent == null) {
            return null;
        }
        try {
            // The class argument gives the result type T, so callers need no cast. Any
            // unparcelling failure still ends as null.
            return intent.getParcelableExtra(key, type);
        } catch (RuntimeException e) {
            Logger4.error(TAG, "getParcelableExtra failed: " + e.getClass().getSimpleName());
            return null;
        }
    }

    public static <T extends Parcelable> ArrayList<T> getParcelableArrayListExtra(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        try {
            // Null covers a null intent, a missing key and a failed read alike.
            return intent.getParcelableArrayListExtra(key);
        } catch (RuntimeException e) {
            Logger4.error(TAG, "getParcelableArrayListExtra failed: " + e.getClass().getSimpleName());
            return null;
        }
    }
}
