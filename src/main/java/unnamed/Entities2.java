package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;

import org.json.JSONObject;

import java.util.Locale;

/**
 * Small shared helpers: masking ids for logs, lenient JSON reads, receiver registration that
 * survives a failure, text normalisation and colour helpers.
 */
public final class Entities2 {
    private static final String TAG = "Entities2";

    /** Digest names the account SDK accepts for its transaction ids, safest first. */
    public static final String[] algorithms = {"SHA-256", "SHA-384", "SHA-512"};

    private Entities2() {}

    /**
     * Keeps the first and last four characters of an id and masks the rest; ids of eight or
     * fewer characters are masked whole.
     */
    public static String anonymize(String id) {
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        int length = id.length();
        if (length <= 8) {
            return "****";
        }
        return id.substring(0, 4) + "****" + id.substring(length - 4);
    }

    public static String maskId(String id) {
        return anonymize(id);
    }

    public static String toLogString(String id) {
        return anonymize(id);
    }

    /** Shows only the file name of a path in logs. */
    public static String encodePathForLog(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : "***" + path.substring(slash);
    }

    public static String optString(String key, JSONObject json) {
        return json == null ? "" : json.optString(key);
    }

    public static String getString(String key, JSONObject json) {
        return optString(key, json);
    }

    public static long optLong(JSONObject json, String key, long fallback) {
        return json == null ? fallback : json.optLong(key, fallback);
    }

    public static long getLong(JSONObject json, String key, long fallback) {
        return optLong(json, key, fallback);
    }

    public static JSONObject optJsonObject(String key, JSONObject json) {
        return json == null ? null : json.optJSONObject(key);
    }

    public static JSONObject getObject(String key, JSONObject json) {
        return optJsonObject(key, json);
    }

    /** Registers the receiver, exported as before Android 13; a failure is logged. */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (context == null || receiver == null || filter == null) {
            Log.w(TAG, "registerReceiver: missing argument");
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "registerReceiver failed: " + e.getMessage());
        }
    }

    /**
     * Registers the receiver, exported where the system asks for a flag, for the results that
     * another app sends back (the office app's export results to TransProvider); a failure is logged.
     */
    public static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (context == null || receiver == null || filter == null) {
            Log.w(TAG, "registerReceiverCompat: missing argument");
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "registerReceiverCompat failed: " + e.getMessage());
        }
    }

    /** Unregisters the receiver; one that was never registered is only logged. */
    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        if (context == null || receiver == null) {
            return;
        }
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "unregisterReceiver: not registered");
        }
    }

    public static String toLower(String text) {
        return text == null ? "" : text.toLowerCase(Locale.ENGLISH);
    }

    public static String toLowerAll(String text) {
        return text.toLowerCase(Locale.ROOT);
    }

    /** Lower case and trimmed, so that names compare alike. */
    public static String normalize(String text) {
        return toLower(text).trim();
    }

    public static String normalizeKey(String key) {
        return toLower(key);
    }

    public static boolean isNameCharAt(int index, String text) {
        return index >= 0 && index < text.length() && Character.isUpperCase(text.charAt(index));
    }

    /** Reads a system property as a long within [min, max]; absent gives the default. */
    public static long readSystemProperty(String name, long fallback, long min, long max) {
        String value;
        try {
            value = System.getProperty(name);
        } catch (SecurityException e) {
            value = null;
        }
        if (value == null) {
            return fallback;
        }
        long parsed;
        try {
            parsed = Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + "'");
        }
        if (parsed < min || parsed > max) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + parsed + "'");
        }
        return parsed;
    }

    /** Writes the alphas of two views crossing over: the first fades out as the second fades in. */
    public static void crossFade(float fraction, float[] values) {
        float f = Math.max(0f, Math.min(1f, fraction));
        values[0] = 1f - f;
        values[1] = f;
    }

    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, Math.max(0, Math.min(255, alpha)));
    }

    /** The color with its alpha scaled by alpha/255. */
    public static int resolveColor(int color, int alpha) {
        int scaled = (android.graphics.Color.alpha(color) * Math.max(0, Math.min(255, alpha))) / 255;
        return ColorUtils.setAlphaComponent(color, scaled);
    }

    public static int resolveColor(Context context, int attr, int fallback) {
        return MaterialColors.getColor(context, attr, fallback);
    }

    public static int resolveThemeColor(int attr, View view) {
        return MaterialColors.getColor(view, attr);
    }

    /**
     * Decryption of a key the code keeps encrypted. The project decodes none of the code's hidden
     * keys, so this refuses; the signing that needs it fails as a refused request.
     */
    public static byte[] decrypt(byte[] key, byte[] data, byte[] aad) throws java.security.GeneralSecurityException {
        throw new java.security.GeneralSecurityException("hidden key is not decoded");
    }
}
