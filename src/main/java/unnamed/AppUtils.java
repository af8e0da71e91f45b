package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;

import androidx.core.content.res.ResourcesCompat;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Preferences, intents and app checks, the frequency control of the authorization dialogs, the
 * dates of tickets and schedules, and two number helpers. A refused authorization is asked again
 * after a day, then a week, then thirty days; a fourth refusal is final.
 */
public abstract class AppUtils {
    private static final String AUTH_PREFS = "auth_frequency_control_data";

    private static final String UNIVERSAL_AUTH_ID = "universal_auth_dialog";

    /** Refusals after which the dialog is not shown again. */
    private static final int MAX_REFUSALS = 3;

    public static String buildKey(String prefix, String id) {
        return prefix + id;
    }

    public static boolean getPrefBooleanOr(Context context, String prefName, String key, boolean defaultValue) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void putPrefBoolean(Context context, String prefName, String key, boolean value) {
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /**
     * Records one more refusal of the authorization: its count and time. Past three refusals it
     * is refused for good.
     */
    public static void onAuthRefused(Context context, String authId) {
        if (authId == null || authId.isEmpty() || UNIVERSAL_AUTH_ID.equals(authId)) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(AUTH_PREFS, Context.MODE_PRIVATE);
        int count = preferences.getInt(buildKey("refusal_count_", authId), 0) + 1;
        preferences.edit()
            .putInt(buildKey("refusal_count_", authId), count)
            .putLong(buildKey("last_refusal_timestamp_", authId), System.currentTimeMillis())
            .putBoolean(buildKey("permanently_refused_", authId), count > MAX_REFUSALS)
            .apply();
    }

    /**
     * The authorization was given: its refusals are forgotten.
     */
    public static void onAuthAuthorized(Context context, String authId) {
        if (authId == null || authId.isEmpty() || UNIVERSAL_AUTH_ID.equals(authId)) {
            return;
        }
        context.getSharedPreferences(AUTH_PREFS, Context.MODE_PRIVATE).edit()
            .remove(buildKey("refusal_count_", authId))
            .remove(buildKey("last_refusal_timestamp_", authId))
            .remove(buildKey("permanently_refused_", authId))
            .apply();
    }

    /**
     * True when the package is installed and enabled.
     */
    public static boolean isAppEnabled(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String safeGetStringExtra(Intent intent, String key) {
        return IntentUtils.getStringExtra(intent, key);
    }

    public static <T extends Parcelable> T safeGetParcelableExtra(Intent intent, String key, Class<T> type) {
        return IntentUtils.getParcelableExtra(intent, key, type);
    }

    /**
     * Starts the activity, in a new task when newTask is set; a missing handler is only logged.
     */
    public static void startActivityWithOptions(Activity activity, Intent intent, boolean newTask) {
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            Logger4.error("AppUtils", "startActivity failed: " + e.getClass().getSimpleName());
        }
    }

    /**
     * The drawable in the given theme, read through context's resources.
     */
    public static Drawable getDrawableCompat(Context context, Context themeContext, int resId, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(context.getResources(), resId, theme);
    }

    /**
     * Reads "yyyy-MM-dd HH:mm" in the device's time zone; text in another form gives 0.
     */
    public static long parseYyyyMMddHHmm(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(text).getTime();
        } catch (ParseException e) {
            Logger4.error("AppUtils", "parseYyyyMMddHHmm ParseException");
            return 0L;
        }
    }

    /**
     * Reads the start of a ticket's time: "yyyy年M月d日 HH:mm", "yyyy-MM-dd HH:mm", or
     * "M月d日 HH:mm" in the current year; an end time after '-' or '~' is ignored.
     */
    public static long parseDateRange(String text) throws ParseException {
        String start = text.trim();
        int separator = indexOfRangeSeparator(start);
        if (separator > 0) {
            start = start.substring(0, separator).trim();
        }
        for (String pattern : new String[] {"yyyy年M月d日 HH:mm", "yyyy-MM-dd HH:mm"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(start).getTime();
            } catch (ParseException e) {
                // Tried with the next pattern.
            }
        }
        Calendar parsed = Calendar.getInstance();
        parsed.setTime(new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA).parse(start));
        parsed.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
        return parsed.getTimeInMillis();
    }

    private static int indexOfRangeSeparator(String text) {
        int timeStart = text.indexOf(':');
        if (timeStart < 0) {
            return -1;
        }
        for (int i = timeStart; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '-' || c == '~') {
                return i;
            }
        }
        return -1;
    }

    /**
     * Base-2 logarithm of a positive value, rounded as mode says; UNNECESSARY requires a power of
     * two.
     */
    public static int log2WithRounding(int value, RoundingMode mode) {
        if (value <= 0) {
            throw new IllegalArgumentException("x (" + value + ") must be > 0");
        }
        int floor = 31 - Integer.numberOfLeadingZeros(value);
        boolean powerOfTwo = (value & (value - 1)) == 0;
        switch (mode) {
            case UNNECESSARY:
                if (!powerOfTwo) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                return floor;
            case DOWN:
            case FLOOR:
                return floor;
            case UP:
            case CEILING:
                return powerOfTwo ? floor : floor + 1;
            default:
                // The half modes round at the geometric midpoint, sqrt(2) times the power below.
                long squared = (long) value * value;
                long midpointSquared = 1L << (2 * floor + 1);
                return squared <= midpointSquared ? floor : floor + 1;
        }
    }

    /**
     * Bytes that value takes as an unsigned LEB128 number.
     */
    public static int computeVarintSize(int value) {
        int remaining = value >>> 7;
        int count = 1;
        while (remaining != 0) {
            remaining >>>= 7;
            count++;
        }
        return count;
    }

    /** Runs a DAO query on the database, as Room's DBUtil.query does, without copying the cursor. */
    public static Cursor queryCursor(RoomDatabase database, SupportSQLiteQuery query) {
        return DBUtil.query(database, query, false, null);
    }
}
