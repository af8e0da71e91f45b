package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialResources;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Byte and int conversions, copies of arrays, click throttling, settings reads and the
 * notification that the app's foreground services show.
 */
public final class ByteUtils {
    /** Time of the last accepted AI key press, in milliseconds. */
    public static long lastMagicKeyTime;

    private static final String SERVICE_CHANNEL_ID = "collect_center_service";

    private static final long FAST_CLICK_INTERVAL = 500L;

    private static final long DOUBLE_CLICK_INTERVAL = 800L;

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private static long lastFastClickTime;

    private static long lastDoubleClickTime;

    private ByteUtils() {
    }

    /**
     * True when the previous accepted click was less than 500 ms ago. A rejected click does not
     * move the window.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastFastClickTime != 0 && now - lastFastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastFastClickTime = now;
        return false;
    }

    /**
     * True when the previous accepted click was at most 800 ms ago.
     */
    public static synchronized boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastDoubleClickTime != 0 && now - lastDoubleClickTime <= DOUBLE_CLICK_INTERVAL) {
            return true;
        }
        lastDoubleClickTime = now;
        return false;
    }

    /**
     * Reads the first four bytes as a big-endian int.
     */
    public static int bytesToInt(byte[] bytes) {
        return ((bytes[0] & 0xFF) << 24) | ((bytes[1] & 0xFF) << 16) | ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);
    }

    public static byte[] intToBytes(int value) {
        return new byte[] {(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    /**
     * Returns a copy of the array, or null for null.
     */
    public static byte[] cloneBytes(byte[] bytes) {
        return bytes == null ? null : bytes.clone();
    }

    public static byte[] copyBytes(byte[] bytes) {
        return cloneBytes(bytes);
    }

    /**
     * Returns lower-case hex, two digits a byte; null gives "".
     */
    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            chars[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0xF];
            chars[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0xF];
        }
        return new String(chars);
    }

    public static <T> Iterator<T> arrayIterator(T[] array) {
        return Arrays.asList(array).iterator();
    }

    public static <T> Iterator<T> iterator(T[] array) {
        return arrayIterator(array);
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Returns the global setting, or -1 when it was never written.
     */
    public static int getSettingInt(ContentResolver resolver, String key) {
        return Settings.Global.getInt(resolver, key, -1);
    }

    public static int getSystemInt(ContentResolver resolver, String key) {
        return getSettingInt(resolver, key);
    }

    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }

    /**
     * Returns the dimension at index in pixels, or defaultValue when it is not set.
     */
    public static int getDimensionOrFraction(Context context, TypedArray attributes, int index, int defaultValue) {
        return MaterialResources.getDimensionPixelSize(context, attributes, index, defaultValue);
    }

    /**
     * Builds the ongoing notification of a foreground service, creating its low-importance
     * channel first. A null text shows the app's name.
     */
    public static Notification buildNotification(Context context, String text) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        if (manager != null) {
            manager.createNotificationChannel(
                new NotificationChannel(SERVICE_CHANNEL_ID, appName, NotificationManager.IMPORTANCE_LOW));
        }
        int icon = context.getApplicationInfo().icon;
        return new Notification.Builder(context, SERVICE_CHANNEL_ID)
            .setSmallIcon(icon != 0 ? icon : android.R.drawable.sym_def_app_icon)
            .setContentTitle(text != null ? text : appName)
            .setOngoing(true)
            .build();
    }

    public static Notification createNotification(Context context, String text) {
        return buildNotification(context, text);
    }
}
