/*
 * Groups unrelated static helpers that share only a few static fields. The word routines do
 * fixed-width unsigned arithmetic on 192-bit values. Each value is six 32-bit ints (or three
 * 64-bit longs) with word 0 least significant, and a double-width product takes twelve ints. Other
 * helpers blend colours in linear light, read and write SharedPreferences behind a device-lock
 * check, report update results to listeners and toasts, RSA-encrypt with OAEP, look up wallet
 * bills in the database, and parse class-loader path strings to find writable cache directories.
 * The rest adjust Gson objects holding learned personal data.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.hihonor.brain.profile.personalknowledge.pklearn.data.ImRawDataResp;
import com.hihonor.collectcenter.business.bill.bean.WalletBill;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Declared abstract so it cannot be instantiated directly; every member here is static and is
 * called through the class name.
 */
public abstract class AppUtils2 {

    /**
     * Static and not volatile, so unlike the fields below it has no cross-thread visibility
     * guarantee.
     */
    public static AppInfo updateInfo;
    /**
     * Starts at -1 before any status has been stored.
     */
    public static volatile int updateStatus = -1;
    public static volatile String pendingTag;
    /**
     * endInteraction resets this to false after notifying its listener; volatile so a write on one
     * thread is seen by reads on other threads.
     */
    public static volatile boolean isInteracting;
    public static volatile long lastCheckTime;
    /**
     * A raw weak reference, so holding an activity here does not keep it from being
     * garbage-collected.
     */
    public static WeakReference activityRef;

    /**
     * Packs six 32-bit words into a 24-byte big-endian array and reads it as a non-negative
     * BigInteger (signum 1), so a top word with its high bit set still gives a positive value.
     */
    public static BigInteger intsToBigInteger(int[] x) {
        byte[] b = new byte[24];
        for (int i = 0; i < 6; ++i) {
            int word = x[i];
            if (word != 0) {
                // Word i is passed offset (5 - i) * 4, so word 0 lands at offset 20 and word 5 at
                // offset 0. Zero words are skipped because the fresh array is already zero.
                FieldElement.writeIntBE(word, (5 - i) << 2, b);
            }
        }
        return new BigInteger(1, b);
    }

    /**
     * Same packing for three 64-bit words: word 0 is passed offset 16, word 1 offset 8 and word 2
     * offset 0, giving the same 24-byte layout as intsToBigInteger.
     */
    public static BigInteger longsToBigInteger(long[] x) {
        byte[] b = new byte[24];
        for (int i = 0; i < 3; ++i) {
            long word = x[i];
            if (word != 0) {
                FieldElement.writeLongBE((2 - i) << 3, word, b);
            }
        }
        return new BigInteger(1, b);
    }

    /**
     * Inverse of intsToBigInteger. A negative value or one longer than 192 bits throws
     * IllegalArgumentException, so the six words are always enough to hold x.
     */
    public static int[] bigIntegerToInts(BigInteger x) {
        if (x.signum() < 0 || x.bitLength() > 192) {
            throw new IllegalArgumentException();
        }
        int[] z = new int[6];
        for (int i = 0; i < 6; ++i) {
            // intValue keeps only the low 32 bits, so each pass takes the next word upward. For x
            // = 2^32 + 5 the result is z[0] = 5, z[1] = 1, and the rest 0.
            z[i] = x.intValue();
            x = x.shiftRight(32);
        }
        return z;
    }

    /**
     * Standard sRGB decoding of one channel in [0, 1]: linear segment below 0.04045, otherwise ((c
     * + 0.055) / 1.055)^2.4. For example 0.5 maps to about 0.214.
     */
    public static float srgbToLinear(float color) {
        return color <= 0.04045f ? color / 12.92f : (float) Math.pow((color + 0.055f) / 1.055f, 2.4000000953674316d);
    }

    /**
     * Standard sRGB encoding, the inverse of srgbToLinear: linear below 0.0031308, otherwise 1.055
     * * c^(1/2.4) - 0.055 (0.41666 is 1/2.4).
     */
    public static float linearToSrgb(float color) {
        return color <= 0.0031308f ? color * 12.92f : (float) (Math.pow(color, 0.4166666567325592d) * 1.0549999475479126d - 0.054999999701976776d);
    }

    /**
     * Mixes two ARGB colours at the given fraction. RGB is converted to linear light before mixing
     * and back to sRGB afterwards, and alpha is mixed as-is.
     */
    public static int interpolateColor(float fraction, int startValue, int endValue) {
        // Equal colours return unchanged, which skips the sRGB round trip and the rounding drift
        // it could add.
        if (startValue == endValue) {
            return startValue;
        }
        // Each channel is shifted down, masked to 0..255 and scaled to [0, 1]. For 0x80FF0000, A
        // is 128/255 ≈ 0.502 and R is 1.0.
        float startA = ((startValue >> 24) & 0xff) / 255.0f;
        float startR = srgbToLinear(((startValue >> 16) & 0xff) / 255.0f);
        float startG = srgbToLinear(((startValue >> 8) & 0xff) / 255.0f);
        float startB = srgbToLinear((startValue & 0xff) / 255.0f);
        float endA = ((endValue >> 24) & 0xff) / 255.0f;
        float endR = srgbToLinear(((endValue >> 16) & 0xff) / 255.0f);
        float endG = srgbToLinear(((endValue >> 8) & 0xff) / 255.0f);
        float endB = srgbToLinear((endValue & 0xff) / 255.0f);
        // The per-channel mix comes from MiscUtils.mapValue, which receives the end value, start
        // value, fraction and start value in that order.
        float a = MiscUtils.mapValue(endA, startA, fraction, startA);
        float r = MiscUtils.mapValue(endR, startR, fraction, startR);
        float g = MiscUtils.mapValue(endG, startG, fraction, startG);
        float b = MiscUtils.mapValue(endB, startB, fraction, startB);
        float srgbR = linearToSrgb(r) * 255.0f;
        float srgbG = linearToSrgb(g) * 255.0f;
        float srgbB = linearToSrgb(b) * 255.0f;
        // Channels are scaled back to 0..255, rounded and shifted into place. Alpha goes to bits
        // 24..31, so a full alpha of 255 yields a negative int, as usual for ARGB.
        int roundA = Math.round(a * 255.0f) << 24;
        int roundR = Math.round(srgbR) << 16;
        int roundG = Math.round(srgbG) << 8;
        return roundA | roundR | roundG | Math.round(srgbB);
    }

    /**
     * True only when the six-word value equals 1: the low word is 1 and words 1 to 5 are 0.
     */
    public static boolean isOne(int[] x) {
        if (x[0] != 1) {
            return false;
        }
        for (int i = 1; i < 6; ++i) {
            if (x[i] != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same test for the three-long layout.
     */
    public static boolean isOneLong(long[] x) {
        if (x[0] != 1L) {
            return false;
        }
        for (int i = 1; i < 3; ++i) {
            if (x[i] != 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the lowest bit of the value as 0 or 1, not a boolean.
     */
    public static int isOdd(int[] x) {
        return x[0] & 1;
    }

    /**
     * True only when all six words are 0. Arrays shorter than six throw
     * ArrayIndexOutOfBoundsException.
     */
    public static boolean isZero(int[] x) {
        for (int i = 0; i < 6; ++i) {
            if (x[i] != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Zero test for the three-long layout.
     */
    public static boolean isZeroLong(long[] x) {
        for (int i = 0; i < 3; ++i) {
            if (x[i] != 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads four bytes starting at offset as a little-endian int. Each byte is masked with 0xFF so
     * its sign does not spread into the higher bits.
     */
    public static int readIntLe(int offset, byte[] source) {
        int ubyte1 = source[offset] & 0xFF;
        return ubyte1 | (source[offset + 1] & 0xFF) << 8 | (source[offset + 2] & 0xFF) << 16 | (source[offset + 3] & 0xFF) << 24;
    }

    /**
     * Computes z = x + y over six words and returns the carry out, 0 or 1. z may be the same array
     * as x or y, because each word is read before it is written.
     */
    public static int addWords(int[] x, int[] y, int[] z) {
        long c = 0;
        c += (long) (x[0]) & 0xFFFFFFFFL;
        c += (long) (y[0]) & 0xFFFFFFFFL;
        z[0] = (int) c;
        // Unsigned shift moves the carry into the low half for the next word. For x[0] =
        // 0xFFFFFFFF and y[0] = 1, the sum is 2^32, so z[0] becomes 0 and 1 carries upward.
        c >>>= 32;
        c += (long) (x[1]) & 0xFFFFFFFFL;
        c += (long) (y[1]) & 0xFFFFFFFFL;
        z[1] = (int) c;
        c >>>= 32;
        c += (long) (x[2]) & 0xFFFFFFFFL;
        c += (long) (y[2]) & 0xFFFFFFFFL;
        z[2] = (int) c;
        c >>>= 32;
        c += (long) (x[3]) & 0xFFFFFFFFL;
        c += (long) (y[3]) & 0xFFFFFFFFL;
        z[3] = (int) c;
        c >>>= 32;
        c += (long) (x[4]) & 0xFFFFFFFFL;
        c += (long) (y[4]) & 0xFFFFFFFFL;
        z[4] = (int) c;
        c >>>= 32;
        c += (long) (x[5]) & 0xFFFFFFFFL;
        c += (long) (y[5]) & 0xFFFFFFFFL;
        z[5] = (int) c;
        c >>>= 32;
        // After the sixth word the carry is at most 1, which is what is returned.
        return (int) c;
    }

    /**
     * Writes value as four little-endian bytes, the inverse of readIntLe. For 0x11223344 the bytes
     * are 0x44, 0x33, 0x22, 0x11.
     */
    public static void writeIntLe(int value, int offset, byte[] destination) {
        destination[offset] = (byte) value;
        destination[offset + 1] = (byte) (value >>> 8);
        destination[offset + 2] = (byte) (value >>> 16);
        destination[offset + 3] = (byte) (value >>> 24);
    }

    /**
     * Turns a found update into an AppResponseInfo for callback. A null appInfo is reported with
     * code 0 replaced by 1 and no version fields. tag is concatenated with String.concat, so it
     * must not be null.
     */
    public static void notifyUpdateInfo(AppInfo appInfo, CallListener callback, String tag) {
        if (appInfo == null) {
            UtilityHub.logError("UpdateSDKImpl", tag.concat(", appInfo is null"));
            callback.onCall(new AppResponseInfo(1, ""));
            return;
        }
        UtilityHub.logInfo("UpdateSDKImpl", tag + ", find new version, " + appInfo.versionCode);
        String kVersionCode = appInfo.versionCode;
        String kVersionName = appInfo.versionName;
        // The patch size is reported in place of the full size only when downloadType is non-zero
        // and extraInfo exists.
        long totalApkSize = appInfo.downloadType != 0 && appInfo.extraInfo != null ? appInfo.extraInfo.patchSize : appInfo.apkSize;
        String updateContent = appInfo.desc;
        // Only the exact string "Y" marks a forced update; any other value, including null, gives
        // false.
        boolean isForce = "Y".equals(appInfo.forced);
        // Code 0 signals success here, with the version code, version name, chosen size,
        // description and force flag. The remaining arguments are left null or 0.
        callback.onCall(new AppResponseInfo(0, "", kVersionCode, kVersionName, totalApkSize, updateContent, isForce, null, null, null, 0));
    }

    /**
     * Both notifications are posted (the toast to the main thread), so they can arrive after this
     * method returns. A null listener and a false notifyContext each skip only their own part.
     */
    public static void postUpdateResult(Context context, String message, boolean notifyContext, FieldElement listener) {
        if (listener != null) {
            ThreadPoolManager.getInstance().execute(new ListenerTask(listener, message));
        }
        if (notifyContext) {
            MainThreadPoster.post(new ToastRunnable(context, 1, message));
        }
    }

    /**
     * Tells the listener, if any, which code ended the interaction, then clears the shared
     * interaction flag. The flag is cleared even when listener is null.
     */
    public static void endInteraction(FieldElement listener, int code) {
        UtilityHub.logInfo("UpdateSDKImpl", "onInteractionEnd code=" + code);
        if (listener != null) {
            listener.onInteractionEnd(code);
        }
        isInteracting = false;
    }

    /**
     * Every SharedPreferences helper below returns its default, or writes nothing, when context is
     * null or ScreenManager.isDeviceLocked reports true. Exceptions are logged, not rethrown. This
     * reader always uses the "collectcenter" file.
     */
    public static boolean getPrefBoolean(Context context, String key) {
        if (context == null) {
            Logger4.info("SharedPreferencesUtils", "context is null.");
            return false;
        }
        if (ScreenManager.isDeviceLocked(context)) {
            return false;
        }
        boolean isLogin = false;
        try {
            isLogin = context.getSharedPreferences("collectcenter", Context.MODE_PRIVATE).getBoolean(key, false);
        } catch (IllegalStateException e) {
            Logger4.error("SharedPreferencesUtils", "getBoolean IllegalStateException");
        } catch (Exception e) {
            Logger4.error("SharedPreferencesUtils", "getBoolean Exception");
        }
        return isLogin;
    }

    /**
     * Writes newValue only when it differs from what is stored, which avoids a commit when nothing
     * changes.
     */
    public static void putIntIfChanged(FragmentActivity context, String key, int newValue) {
        if (context == null) {
            Logger4.info("SharedPreferencesUtils", "context is null.");
            return;
        }
        if (ScreenManager.isDeviceLocked(context)) {
            return;
        }
        try {
            SharedPreferences perPreferences = context.getSharedPreferences("collectcenter", Context.MODE_PRIVATE);
            // Integer.MIN_VALUE stands for a missing key. So if the key is absent and newValue is
            // Integer.MIN_VALUE, nothing is written.
            int oldValue = perPreferences.getInt(key, Integer.MIN_VALUE);
            if (oldValue != newValue) {
                SharedPreferences.Editor editor = perPreferences.edit();
                editor.putInt(key, newValue);
                // commit writes synchronously on the calling thread; its boolean result is not
                // checked.
                editor.commit();
            }
        } catch (IllegalStateException e) {
            Logger4.error("SharedPreferencesUtils", "putIfChanged int IllegalStateException");
        } catch (Exception e) {
            Logger4.error("SharedPreferencesUtils", "putIfChanged int Exception");
        }
    }

    /**
     * Reads an int from the named preferences file. 0 is returned when context is null, the device
     * is locked, the key is absent, or the read throws, so callers cannot tell these cases apart.
     */
    public static int getPrefInt(Context context, String prefName, String key) {
        if (context == null) {
            Logger4.info("SharedPreferencesUtils", "context is null.");
            return 0;
        }
        if (ScreenManager.isDeviceLocked(context)) {
            return 0;
        }
        int integer = 0;
        try {
            integer = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getInt(key, 0);
        } catch (IllegalStateException e) {
            Logger4.error("SharedPreferencesUtils", "getInt IllegalStateException");
        } catch (Exception e) {
            Logger4.error("SharedPreferencesUtils", "getInt Exception");
        }
        return integer;
    }

    /**
     * Stores one int in the named preferences file with a synchronous commit.
     */
    public static void putPrefInt(Context context, String prefName, String key, int value) {
        if (context == null) {
            Logger4.info("SharedPreferencesUtils", "context is null.");
            return;
        }
        if (ScreenManager.isDeviceLocked(context)) {
            return;
        }
        try {
            SharedPreferences perPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = perPreferences.edit();
            editor.putInt(key, value);
            editor.commit();
        } catch (IllegalStateException e) {
            Logger4.error("SharedPreferencesUtils", "put int IllegalStateException");
        } catch (Exception e) {
            Logger4.error("SharedPreferencesUtils", "put int Exception");
        }
    }

    /**
     * Stores one boolean in the named preferences file with a synchronous commit.
     */
    public static void putPrefBoolean(Context context, String prefName, String key, boolean value) {
        if (context == null) {
            Logger4.info("SharedPreferencesUtils", "context is null.");
            return;
        }
        if (ScreenManager.isDeviceLocked(context)) {
            return;
        }
        try {
            SharedPreferences perPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = perPreferences.edit();
            editor.putBoolean(key, value);
            editor.commit();
        } catch (IllegalStateException e) {
            Logger4.error("SharedPreferencesUtils", "put boolean IllegalStateException");
        } catch (Exception e) {
            Logger4.error("SharedPreferencesUtils", "put boolean Exception");
        }
    }

    /**
     * Stores one long in the named preferences file with a synchronous commit.
     */
    public static void putPrefLong(Context context, String prefName, String key, long value) {
        if (context == null) {
            Logger4.info("SharedPreferencesUtils", "context is null.");
            return;
        }
        if (ScreenManager.isDeviceLocked(context)) {
            return;
        }
        try {
            SharedPreferences perPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = perPreferences.edit();
            editor.putLong(key, value);
            editor.commit();
        } catch (IllegalStateException e) {
            Logger4.error("SharedPreferencesUtils", "put long IllegalStateException");
        } catch (Exception e) {
            Logger4.error("SharedPreferencesUtils", "put long Exception");
        }
    }

    /**
     * Stores one String in the named preferences file with a synchronous commit; a null value is
     * passed on to putString as is.
     */
    public static void putPrefString(Context context, String prefName, String key, String value) {
        if (context == null) {
            Logger4.info("SharedPreferencesUtils", "context is null.");
            return;
        }
        if (ScreenManager.isDeviceLocked(context)) {
            return;
        }
        try {
            SharedPreferences perPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = perPreferences.edit();
            editor.putString(key, value);
            editor.commit();
        } catch (IllegalStateException e) {
            Logger4.error("SharedPreferencesUtils", "put String IllegalStateException");
        } catch (Exception e) {
            Logger4.error("SharedPreferencesUtils", "put String Exception");
        }
    }

    /**
     * Unlike the other readers it takes its own default and also returns it for an empty or null
     * file name or key. A null context is not logged here.
     */
    public static boolean getPrefBooleanOr(Context context, String preference, String key, boolean defaultValue) {
        if (context == null || TextUtils.isEmpty(preference) || TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        if (ScreenManager.isDeviceLocked(context)) {
            return defaultValue;
        }
        try {
            SharedPreferences prefer = context.getSharedPreferences(preference, Context.MODE_PRIVATE);
            // getSharedPreferences returns the file for that name; the null check only guards the
            // call on the next line.
            if (prefer != null) {
                defaultValue = prefer.getBoolean(key, defaultValue);
            }
        } catch (Exception e) {
            Logger4.error("SharedPreferencesUtils", "getBoolean exception");
        }
        return defaultValue;
    }

    /**
     * Reads a long from the named file. 0 covers null context, lock, an absent key and failure
     * alike.
     */
    public static long getPrefLong(Context context, String prefName, String key) {
        if (context == null) {
            Logger4.info("SharedPreferencesUtils", "context is null.");
            return 0;
        }
        if (ScreenManager.isDeviceLocked(context)) {
            return 0;
        }
        long longInfo = 0;
        try {
            longInfo = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getLong(key, 0);
        } catch (IllegalStateException e) {
            Logger4.error("SharedPreferencesUtils", "getLong IllegalStateException");
        } catch (Exception e) {
            Logger4.error("SharedPreferencesUtils", "getLong Exception");
        }
        return longInfo;
    }

    /**
     * Reads a String from the named file. The empty string covers null context, lock, an absent
     * key and failure, so an empty stored value looks the same as none.
     */
    public static String getPrefString(Context context, String prefName, String key) {
        if (context == null) {
            Logger4.info("SharedPreferencesUtils", "context is null.");
            return "";
        }
        if (ScreenManager.isDeviceLocked(context)) {
            return "";
        }
        String stringInfo = "";
        try {
            stringInfo = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(key, "");
        } catch (IllegalStateException e) {
            Logger4.error("SharedPreferencesUtils", "getString IllegalStateException");
        } catch (Exception e) {
            Logger4.error("SharedPreferencesUtils", "getString Exception");
        }
        return stringInfo;
    }

    /**
     * Removes every key from the named preferences file, not just one entry.
     */
    public static void clearPrefs(Context context, String prefName) {
        if (context == null) {
            Logger4.info("SharedPreferencesUtils", "context is null.");
            return;
        }
        if (ScreenManager.isDeviceLocked(context)) {
            return;
        }
        try {
            SharedPreferences prefer = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefer.edit();
            // clear runs before any puts in the same editor, but no puts are made here, so the
            // file ends up empty after commit.
            editor.clear();
            editor.commit();
        } catch (IllegalStateException e) {
            Logger4.error("SharedPreferencesUtils", "clear IllegalStateException");
        } catch (Exception e) {
            Logger4.error("SharedPreferencesUtils", "clear Exception");
        }
    }

    /**
     * -1 is reported as "UNDEFINED"; any other state id is looked up as a resource entry name.
     * Nothing is caught, so an id that is not a resource makes getResourceEntryName throw to the
     * caller.
     */
    public static String getLayoutStateName(int state, MotionLayout layout) {
        return state == -1 ? "UNDEFINED" : layout.getContext().getResources().getResourceEntryName(state);
    }

    /**
     * A view without an id, or one whose id is not a resource, makes the lookup throw, and the
     * catch turns that into "UNKNOWN".
     */
    public static String getViewResourceName(View v) {
        try {
            return v.getContext().getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "UNKNOWN";
        }
    }

    /**
     * -1 yields "UNKNOWN". Any other id that cannot be resolved falls back to
     * MiscUtils2.formatWithSuffix applied to the id and "?".
     */
    public static String getResourceName(Context context, int id) {
        try {
            return id != -1 ? context.getResources().getResourceEntryName(id) : "UNKNOWN";
        } catch (Exception e) {
            return MiscUtils2.formatWithSuffix(id, "?");
        }
    }

    /**
     * Builds a two-entry map with "status" set to "failure" and "reason" set to reason, wrapped as
     * unmodifiable so callers cannot add or change entries.
     */
    public static Map failureResult(String reason) {
        HashMap result = new HashMap(4);
        result.put("status", "failure");
        result.put("reason", reason);
        return Collections.unmodifiableMap(result);
    }

    /**
     * Compares from the top word down and stops at the first mismatch; equal only when all six
     * words match.
     */
    public static boolean equalWords(int[] x, int[] y) {
        for (int i = 5; i >= 0; --i) {
            if (x[i] != y[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies the six words of x into z from zOff; z needs at least zOff + 6 entries.
     */
    public static void copyInts(int[] x, int[] z, int zOff) {
        z[zOff] = x[0];
        z[zOff + 1] = x[1];
        z[zOff + 2] = x[2];
        z[zOff + 3] = x[3];
        z[zOff + 4] = x[4];
        z[zOff + 5] = x[5];
    }

    /**
     * Copies three longs into z from zOff. The offset comes first here, unlike copyInts.
     */
    public static void copyLongs(int zOff, long[] x, long[] z) {
        z[zOff] = x[0];
        z[zOff + 1] = x[1];
        z[zOff + 2] = x[2];
    }

    /**
     * Unsigned comparison of two six-word values, from the most significant word down. Equal
     * values return true.
     */
    public static boolean isGreaterOrEqual(int[] x, int[] y) {
        for (int i = 5; i >= 0; --i) {
            // Flipping the sign bit makes the signed compare behave as unsigned. 0xFFFFFFFF
            // becomes 0x7FFFFFFF, while 1 becomes 0x80000001, a negative int, so the larger
            // unsigned value stays larger.
            int xi = x[i] ^ 0x80000000;
            int yi = 0x80000000 ^ y[i];
            if (xi < yi) {
                return false;
            }
            if (xi > yi) {
                return true;
            }
        }
        return true;
    }

    // Compares the upper six words of x with y and stores the non-negative difference in z.
    public static boolean conditionalSubtract(int[] x, int[] y, int[] z) {
        // c starts true so that equal values count as x-high >= y and take the first branch,
        // giving a zero difference.
        boolean c = true;
        for (int i = 5; i >= 0; --i) {
            // Only x[6..11] is compared, so x must hold at least twelve words, as a twelve-word
            // product does.
            int xi = x[6 + i] ^ 0x80000000;
            int yi = 0x80000000 ^ y[i];
            if (xi < yi) {
                c = false;
                break;
            }
            if (xi > yi) {
                break;
            }
        }
        if (c) {
            // When x-high >= y: z = x[6..11] - y.
            subtractWordsAt(6, 0, x, y, z);
        } else {
            // Otherwise the operands swap: z = y - x[6..11]. Either way z holds a non-negative
            // difference, and the returned flag tells which way it went.
            subtractWordsAt(0, 6, y, x, z);
        }
        return c;
    }

    /**
     * Subtracts six words of y starting at yOff from six words of x starting at xOff and writes
     * z[0..5]. The final borrow is dropped, so the caller must already know the result is
     * non-negative.
     */
    public static void subtractWordsAt(int xOff, int yOff, int[] x, int[] y, int[] z) {
        long c = 0;
        c += (long) (x[xOff]) & 0xFFFFFFFFL;
        c -= (long) (y[yOff]) & 0xFFFFFFFFL;
        z[0] = (int) c;
        // Signed shift keeps the borrow as -1. For 0 - 1, c is -1, z[0] becomes 0xFFFFFFFF, and -1
        // is added into the next word.
        c >>= 32;
        c += (long) (x[xOff + 1]) & 0xFFFFFFFFL;
        c -= (long) (y[yOff + 1]) & 0xFFFFFFFFL;
        z[1] = (int) c;
        c >>= 32;
        c += (long) (x[xOff + 2]) & 0xFFFFFFFFL;
        c -= (long) (y[yOff + 2]) & 0xFFFFFFFFL;
        z[2] = (int) c;
        c >>= 32;
        c += (long) (x[xOff + 3]) & 0xFFFFFFFFL;
        c -= (long) (y[yOff + 3]) & 0xFFFFFFFFL;
        z[3] = (int) c;
        c >>= 32;
        c += (long) (x[xOff + 4]) & 0xFFFFFFFFL;
        c -= (long) (y[yOff + 4]) & 0xFFFFFFFFL;
        z[4] = (int) c;
        c >>= 32;
        c += (long) (x[xOff + 5]) & 0xFFFFFFFFL;
        c -= (long) (y[yOff + 5]) & 0xFFFFFFFFL;
        z[5] = (int) c;
    }

    /**
     * Computes z = x - y over six words and returns the borrow: 0 when x >= y unsigned, -1
     * otherwise.
     */
    public static int subtractWords(int[] x, int[] y, int[] z) {
        long c = 0;
        c += (long) (x[0]) & 0xFFFFFFFFL;
        c -= (long) (y[0]) & 0xFFFFFFFFL;
        z[0] = (int) c;
        c >>= 32;
        c += (long) (x[1]) & 0xFFFFFFFFL;
        c -= (long) (y[1]) & 0xFFFFFFFFL;
        z[1] = (int) c;
        c >>= 32;
        c += (long) (x[2]) & 0xFFFFFFFFL;
        c -= (long) (y[2]) & 0xFFFFFFFFL;
        z[2] = (int) c;
        c >>= 32;
        c += (long) (x[3]) & 0xFFFFFFFFL;
        c -= (long) (y[3]) & 0xFFFFFFFFL;
        z[3] = (int) c;
        c >>= 32;
        c += (long) (x[4]) & 0xFFFFFFFFL;
        c -= (long) (y[4]) & 0xFFFFFFFFL;
        z[4] = (int) c;
        c >>= 32;
        c += (long) (x[5]) & 0xFFFFFFFFL;
        c -= (long) (y[5]) & 0xFFFFFFFFL;
        z[5] = (int) c;
        c >>= 32;
        // The return is the final signed borrow, not a boolean.
        return (int) c;
    }

    /**
     * Computes z = z - x in place over six words. Each z word is read before it is overwritten,
     * and the final borrow is dropped.
     */
    public static void subtractFromSecond(int[] x, int[] z) {
        long c = 0;
        c += (long) (z[0]) & 0xFFFFFFFFL;
        c -= (long) (x[0]) & 0xFFFFFFFFL;
        z[0] = (int) c;
        c >>= 32;
        c += (long) (z[1]) & 0xFFFFFFFFL;
        c -= (long) (x[1]) & 0xFFFFFFFFL;
        z[1] = (int) c;
        c >>= 32;
        c += (long) (z[2]) & 0xFFFFFFFFL;
        c -= (long) (x[2]) & 0xFFFFFFFFL;
        z[2] = (int) c;
        c >>= 32;
        c += (long) (z[3]) & 0xFFFFFFFFL;
        c -= (long) (x[3]) & 0xFFFFFFFFL;
        z[3] = (int) c;
        c >>= 32;
        c += (long) (z[4]) & 0xFFFFFFFFL;
        c -= (long) (x[4]) & 0xFFFFFFFFL;
        z[4] = (int) c;
        c >>= 32;
        c += (long) (z[5]) & 0xFFFFFFFFL;
        c -= (long) (x[5]) & 0xFFFFFFFFL;
        z[5] = (int) c;
    }

    /**
     * Schoolbook product of two six-word values into twelve words of z; z needs length 12 and must
     * not share storage with x or y.
     */
    public static void multiplyWords(int[] x, int[] y, int[] z) {
        long y5 = y[5] & 0xFFFFFFFFL;
        long y4 = y[4] & 0xFFFFFFFFL;
        long y3 = y[3] & 0xFFFFFFFFL;
        long y2 = y[2] & 0xFFFFFFFFL;
        long y1 = y[1] & 0xFFFFFFFFL;
        long y0 = y[0] & 0xFFFFFFFFL;
        long c, x0 = x[0] & 0xFFFFFFFFL;
        // The first row (x[0] times every y word) fills z[0..6] directly, so z need not be cleared
        // first.
        c = y0 * x0;
        z[0] = (int) c;
        c = (c >>> 32) + y1 * x0;
        z[1] = (int) c;
        c = (c >>> 32) + y2 * x0;
        z[2] = (int) c;
        c = (c >>> 32) + y3 * x0;
        z[3] = (int) c;
        c = (c >>> 32) + y4 * x0;
        z[4] = (int) c;
        c = (c >>> 32) + y5 * x0;
        z[5] = (int) c;
        // The high half of the last row word becomes z[6].
        z[6] = (int) (c >>> 32);
        // Each later row adds x[i] * y into z[i..i+5] and sets z[i+6] from the carry. Each step
        // stays below 2^64 unsigned, because (2^32 - 1)^2 + 2 * (2^32 - 1) = 2^64 - 1, and >>>
        // reads it as unsigned.
        for (int i = 1; i < 6; ++i) {
            long xi = x[i] & 0xFFFFFFFFL;
            c = y0 * xi + ((long) (z[i]) & 0xFFFFFFFFL);
            z[i] = (int) c;
            c = (c >>> 32) + y1 * xi + ((long) (z[i+1]) & 0xFFFFFFFFL);
            z[i+1] = (int) c;
            c = (c >>> 32) + y2 * xi + ((long) (z[i+2]) & 0xFFFFFFFFL);
            z[i+2] = (int) c;
            c = (c >>> 32) + y3 * xi + ((long) (z[i+3]) & 0xFFFFFFFFL);
            z[i+3] = (int) c;
            c = (c >>> 32) + y4 * xi + ((long) (z[i+4]) & 0xFFFFFFFFL);
            z[i+4] = (int) c;
            c = (c >>> 32) + y5 * xi + ((long) (z[i+5]) & 0xFFFFFFFFL);
            z[i+5] = (int) c;
            z[i+6] = (int) (c >>> 32);
        }
    }

    /**
     * Computes r = a + b + r over six words. Three 32-bit addends per word give a carry of 0, 1 or
     * 2, which is returned.
     */
    public static int addThreeWords(int[] a, int[] b, int[] r) {
        long c = 0;
        c += (long) (a[0]) & 0xFFFFFFFFL;
        c += (long) (b[0]) & 0xFFFFFFFFL;
        c += (long) (r[0]) & 0xFFFFFFFFL;
        r[0] = (int) c;
        c >>>= 32;
        c += (long) (a[1]) & 0xFFFFFFFFL;
        c += (long) (b[1]) & 0xFFFFFFFFL;
        c += (long) (r[1]) & 0xFFFFFFFFL;
        r[1] = (int) c;
        c >>>= 32;
        c += (long) (a[2]) & 0xFFFFFFFFL;
        c += (long) (b[2]) & 0xFFFFFFFFL;
        c += (long) (r[2]) & 0xFFFFFFFFL;
        r[2] = (int) c;
        c >>>= 32;
        c += (long) (a[3]) & 0xFFFFFFFFL;
        c += (long) (b[3]) & 0xFFFFFFFFL;
        c += (long) (r[3]) & 0xFFFFFFFFL;
        r[3] = (int) c;
        c >>>= 32;
        c += (long) (a[4]) & 0xFFFFFFFFL;
        c += (long) (b[4]) & 0xFFFFFFFFL;
        c += (long) (r[4]) & 0xFFFFFFFFL;
        r[4] = (int) c;
        c >>>= 32;
        c += (long) (a[5]) & 0xFFFFFFFFL;
        c += (long) (b[5]) & 0xFFFFFFFFL;
        c += (long) (r[5]) & 0xFFFFFFFFL;
        r[5] = (int) c;
        c >>>= 32;
        return (int) c;
    }

    // Adds a * b into r; the carry of each row is added at the row's top word.
    public static int multiplyAccumulateWords(int[] a, int[] b, int[] r) {
        // Adds the product a * b into the twelve-word accumulator r. The carry of each row is kept
        // in c and added at the next row's top word.
        long y5 = b[5] & 0xFFFFFFFFL;
        long y4 = b[4] & 0xFFFFFFFFL;
        long y3 = b[3] & 0xFFFFFFFFL;
        long y2 = b[2] & 0xFFFFFFFFL;
        long y1 = b[1] & 0xFFFFFFFFL;
        long y0 = b[0] & 0xFFFFFFFFL;
        long c = 0L, ai;
        for (int i = 0; i < 6; ++i) {
            ai = a[i] & 0xFFFFFFFFL;
            long t = ((long) (r[i]) & 0xFFFFFFFFL) + ai * y0;
            r[i] = (int) t;
            t = ai * y1 + ((long) (r[i+1]) & 0xFFFFFFFFL) + (t >>> 32);
            r[i+1] = (int) t;
            t = ai * y2 + ((long) (r[i+2]) & 0xFFFFFFFFL) + (t >>> 32);
            r[i+2] = (int) t;
            t = ai * y3 + ((long) (r[i+3]) & 0xFFFFFFFFL) + (t >>> 32);
            r[i+3] = (int) t;
            t = ai * y4 + ((long) (r[i+4]) & 0xFFFFFFFFL) + (t >>> 32);
            r[i+4] = (int) t;
            t = ai * y5 + ((long) (r[i+5]) & 0xFFFFFFFFL) + (t >>> 32);
            r[i+5] = (int) t;
            // The row's own carry, the existing r[i+6] and the carry left from the previous row
            // are summed here, so nothing is lost between rows.
            t = (t >>> 32) + ((long) (r[i+6]) & 0xFFFFFFFFL) + c;
            r[i+6] = (int) t;
            c = t >>> 32;
        }
        // Carry out of r[11], which has no further word to go into.
        return (int) c;
    }

    /**
     * Adds six words of x at xOff into six words of z at zOff, with the single word y added only
     * at the lowest position as a carry-in. Returns the carry out, at most 1.
     */
    public static int addMulWords(int xOff, int zOff, int[] x, int[] z, int y) {
        long c = 0;
        c += (long) (x[xOff]) & 0xFFFFFFFFL;
        c += (long) (z[zOff]) & 0xFFFFFFFFL;
        // y is masked to unsigned, so a y of -1 adds 0xFFFFFFFF rather than subtracting 1.
        c += (long) (y) & 0xFFFFFFFFL;
        z[zOff] = (int) c;
        c >>>= 32;
        c += (long) (x[xOff + 1]) & 0xFFFFFFFFL;
        c += (long) (z[zOff + 1]) & 0xFFFFFFFFL;
        z[zOff + 1] = (int) c;
        c >>>= 32;
        c += (long) (x[xOff + 2]) & 0xFFFFFFFFL;
        c += (long) (z[zOff + 2]) & 0xFFFFFFFFL;
        z[zOff + 2] = (int) c;
        c >>>= 32;
        c += (long) (x[xOff + 3]) & 0xFFFFFFFFL;
        c += (long) (z[zOff + 3]) & 0xFFFFFFFFL;
        z[zOff + 3] = (int) c;
        c >>>= 32;
        c += (long) (x[xOff + 4]) & 0xFFFFFFFFL;
        c += (long) (z[zOff + 4]) & 0xFFFFFFFFL;
        z[zOff + 4] = (int) c;
        c >>>= 32;
        c += (long) (x[xOff + 5]) & 0xFFFFFFFFL;
        c += (long) (z[zOff + 5]) & 0xFFFFFFFFL;
        z[zOff + 5] = (int) c;
        c >>>= 32;
        return (int) c;
    }

    /**
     * Adds the upper half of x (words 6..11) to z[12..17] and returns the carry out, 0 or 1.
     */
    public static int addHalfWords(int[] x, int[] z) {
        long c = 0;
        c += (long) (x[6]) & 0xFFFFFFFFL;
        c += (long) (z[12]) & 0xFFFFFFFFL;
        // The sum is stored in both z[12..17] and x[6..11], so after the call both arrays hold the
        // same six words.
        z[12] = x[6] = (int) c;
        c >>>= 32;
        c += (long) (x[7]) & 0xFFFFFFFFL;
        c += (long) (z[13]) & 0xFFFFFFFFL;
        z[13] = x[7] = (int) c;
        c >>>= 32;
        c += (long) (x[8]) & 0xFFFFFFFFL;
        c += (long) (z[14]) & 0xFFFFFFFFL;
        z[14] = x[8] = (int) c;
        c >>>= 32;
        c += (long) (x[9]) & 0xFFFFFFFFL;
        c += (long) (z[15]) & 0xFFFFFFFFL;
        z[15] = x[9] = (int) c;
        c >>>= 32;
        c += (long) (x[10]) & 0xFFFFFFFFL;
        c += (long) (z[16]) & 0xFFFFFFFFL;
        z[16] = x[10] = (int) c;
        c >>>= 32;
        c += (long) (x[11]) & 0xFFFFFFFFL;
        c += (long) (z[17]) & 0xFFFFFFFFL;
        z[17] = x[11] = (int) c;
        c >>>= 32;
        return (int) c;
    }

    /**
     * Encrypts data with a public key given as a hex string of its X.509 encoding. Each checked
     * failure is logged and rethrown as RsaEncryptionException without the caught exception
     * attached.
     */
    public static byte[] rsaEncrypt2(String publicKey, byte[] pad2EncrptBuf) throws RsaEncryptionException {
        try {
            PublicKey key = parseRsaPublicKey(publicKey);
            // A null key is routed through the UnsupportedEncodingException catch, so it ends in
            // the same RsaEncryptionException as other failures.
            if (key == null) {
                throw new UnsupportedEncodingException();
            }
            // OAEP with SHA-1 adds 42 bytes of padding overhead. With a 2048-bit key (256 bytes)
            // at most 214 bytes fit; longer input fails in doFinal with IllegalBlockSizeException.
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWITHSHA-1ANDMGF1PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // OAEP padding is randomized, so encrypting the same input twice gives different
            // ciphertexts.
            return cipher.doFinal(pad2EncrptBuf);
        } catch (UnsupportedEncodingException e) {
            StatisticsLogger.error("RsaCryPter", "rsaEncrypt(): getBytes - Unsupported coding format!");
            throw new RsaEncryptionException();
        } catch (NoSuchAlgorithmException e) {
            StatisticsLogger.error("RsaCryPter", "rsaEncrypt(): getInstance - No such algorithm,transformation");
            throw new RsaEncryptionException();
        } catch (InvalidKeyException e) {
            StatisticsLogger.error("RsaCryPter", "rsaEncrypt(): init - Invalid key!");
            throw new RsaEncryptionException();
        } catch (NoSuchPaddingException e) {
            StatisticsLogger.error("RsaCryPter", "rsaEncrypt():  No such filling parameters ");
            throw new RsaEncryptionException();
        } catch (BadPaddingException e) {
            StatisticsLogger.error("RsaCryPter", "rsaEncrypt():False filling parameters!");
            throw new RsaEncryptionException();
        } catch (InvalidKeySpecException e) {
            StatisticsLogger.error("RsaCryPter", "rsaEncrypt(): Invalid key specification");
            throw new RsaEncryptionException();
        } catch (IllegalBlockSizeException e) {
            StatisticsLogger.error("RsaCryPter", "rsaEncrypt(): doFinal - The provided block is not filled with");
            throw new RsaEncryptionException();
        }
    }

    /**
     * Hex-decodes the key text and parses it as an X.509 SubjectPublicKeyInfo for RSA. Bad key
     * bytes raise InvalidKeySpecException to the caller.
     */
    public static PublicKey parseRsaPublicKey(String publickKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] keyBytes = CommonUtils.hexToBytes(publickKey);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKeyGen = keyFactory.generatePublic(keySpec);
        return publicKeyGen;
    }

    /**
     * Returns the bills stored on the item with parentUUid. If that item does not exist, it
     * searches all items that have bills for one holding any bill whose record id is in
     * walletBillQueryList.
     */
    public static List getOldWalletBills(AppDatabase dbHelper, String parentUUid, ArrayList walletBillQueryList) {
        // The DAO is cast to WorkSpaceItemDaoImpl, so any other DAO implementation would throw
        // ClassCastException.
        WorkSpaceItemEntity foundItem = ((WorkSpaceItemDaoImpl) dbHelper.workSpaceItemDao()).findByUuid(parentUUid);
        if (foundItem == null) {
            Logger4.info("BillEntry", "getOldWalletBills WorkSpaceItemEntity is null");
            // Fallback scan over items with bills, in the order the DAO returns them.
            List<WorkSpaceItemEntity> billList = (List) ((WorkSpaceItemDaoImpl) dbHelper.workSpaceItemDao()).findItemsWithBills();
            for (WorkSpaceItemEntity tmp : billList) {
                // Each item's bills field is parsed from JSON; an item with no parsable bills is
                // skipped.
                List<WalletBill> walletBillList = CommonUtils3.jsonToList(WalletBill.class, tmp.bills);
                if (walletBillList == null || walletBillList.isEmpty()) {
                    Logger4.info("BillEntry", "getOldWalletBills walletBills is null");
                    continue;
                }
                // contains compares with equals, so walletBillQueryList must hold the same type
                // that WalletBill.getRecordId() returns.
                List<WalletBill> foundBillList = walletBillList.stream()
                        .filter(bill -> walletBillQueryList.contains(bill.getRecordId()))
                        .collect(Collectors.toList());
                // The first item with at least one matching bill is the only one written to; the
                // loop stops there.
                if (!foundBillList.isEmpty()) {
                    foundItem = tmp;
                    // The matching item is passed to saveBillsToDatabase with an empty bills
                    // string.
                    saveBillsToDatabase(dbHelper, foundItem.item_uuid, "");
                    break;
                } else {
                    Logger4.info("BillEntry", "getOldWalletBills walletBillList is null");
                }
            }
            // The fallback branch returns an empty list whether or not a match was found, so
            // callers get bills only when parentUUid names an existing item.
            return new ArrayList<>();
        } else {
            // For an existing item the stored bills JSON is parsed as-is; whatever jsonToList
            // returns, including null, is passed back.
            return CommonUtils3.jsonToList(WalletBill.class, foundItem.bills);
        }
    }

    /**
     * Passes uuid and billsData to the DAO's clearParentUuid, then logs the bills text. The log
     * line prints billsData in full.
     */
    public static void saveBillsToDatabase(AppDatabase dbHelper, String uuid, String billsData) {
        ((WorkSpaceItemDaoImpl) dbHelper.workSpaceItemDao()).clearParentUuid(uuid, billsData);
        Logger4.infoFormat("BillEntry", "saveToDatabase database update success,latest bills: %s ", billsData);
    }

    /**
     * Logs the status, then treats the four listed codes, and no others, as busy.
     */
    public static boolean isUpdateStatusBusy(int status) {
        UtilityHub.logInfo("UpdateSDKImpl", "current status=" + status);
        return 2009 == status || 2003 == status || 2004 == status || 2011 == status;
    }

    /**
     * Closes a stream if non-null and logs an IOException instead of throwing it.
     */
    public static void closeInputStream(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                Logger4.error("CloseUtils", "closing inputStreams io exception");
            }
        }
    }

    /**
     * No null check here, unlike the other close helpers, so a null stream throws
     * NullPointerException.
     */
    public static void closeOutputStream(ByteArrayOutputStream outputStream) {
        try {
            outputStream.close();
        } catch (IOException e) {
            Logger4.error("CloseUtils", "closing outputStream io exception");
        }
    }

    /**
     * Null-safe close for any Closeable; only IOException is caught and logged, and other
     * exceptions propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Logger4.error("CloseUtils", "closing occur io exception");
            }
        }
    }

    /**
     * Null-safe cursor close; nothing is caught.
     */
    public static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Finds a writable "cache" directory for each app package named in a colon-separated list of
     * APK paths, creating the directory when needed. Paths that do not fit the pattern are
     * skipped, so the result may be empty.
     */
    public static File[] getDataDirCacheDirs(String pathList) {
        ArrayList cacheDirs = new ArrayList();
        // A leading "dexPath=" (8 characters) is dropped along with everything from the first
        // comma (char 44) on. "dexPath=/a.apk:/b.apk,x" becomes "/a.apk:/b.apk".
        if (pathList.startsWith("dexPath=")) {
            int commaIndex = pathList.indexOf(44);
            pathList = commaIndex == -1 ? pathList.substring(8) : pathList.substring(8, commaIndex);
        }
        for (String path : pathList.split(":")) {
            // Only paths under /data/app/ are considered.
            if (path.startsWith("/data/app/")) {
                int apkIndex = path.lastIndexOf(".apk");
                // lastIndexOf(".apk") equals length - 4 only when the path ends in ".apk".
                if (apkIndex == path.length() - 4) {
                    int lastSlash = path.lastIndexOf("/", apkIndex);
                    // The slash in "/data/app/" sits at index 9, so an APK placed directly in
                    // /data/app has no package directory and is skipped.
                    if (lastSlash != 9) {
                        int prevSlash = path.lastIndexOf("/", lastSlash - 1);
                        if (prevSlash != -1) {
                            // The package name is the directory name up to its first dash. For
                            // "/data/app/com.example.app-1/base.apk" the parent folder starts
                            // after index 9 and the name is "com.example.app".
                            int dashIndex = path.indexOf("-", prevSlash);
                            if (dashIndex != -1) {
                                String packageName = path.substring(prevSlash + 1, dashIndex);
                                File candidateDir = new File(StringHelpers.concatTwo("/data/data/", packageName));
                                // /data/data/<package> is tried first and kept only if it is a
                                // directory the process can write to.
                                File writableDir = candidateDir.isDirectory() ? candidateDir.canWrite() ? candidateDir : null : null;
                                if (writableDir == null) {
                                    Integer myUid = null;
                                    try {
                                        // myUid is looked up by reflection, and any failure leaves
                                        // it null, which skips the second candidate.
                                        myUid = (Integer) Class.forName("android.os.Process").getMethod("myUid", new Class[0]).invoke(null, new Object[0]);
                                    } catch (Exception ignored) {
                                    }
                                    if (myUid != null) {
                                        // On Android the user id is uid / 100000, so uid 1010123
                                        // points to /data/user/10/<package>.
                                        candidateDir = new File(String.format("/data/user/%d/%s", Integer.valueOf(myUid.intValue() / 100000), packageName));
                                        writableDir = (candidateDir.isDirectory() && candidateDir.canWrite()) ? candidateDir : null;
                                    }
                                }
                                if (writableDir != null) {
                                    File file = new File(writableDir, "cache");
                                    // The cache folder is created when missing and kept only if it
                                    // then exists as a writable directory.
                                    if ((file.exists() || file.mkdir()) && file.isDirectory() && file.canWrite()) {
                                        cacheDirs.add(file);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the collected directories to an array whose size matches the list.
        return (File[]) cacheDirs.toArray(new File[cacheDirs.size()]);
    }

    public static String getCallerInfo() {
        StackTraceElement stackTrace = new Throwable().getStackTrace()[1];
        return ".(" + stackTrace.getFileName() + ":" + stackTrace.getLineNumber() + ")" + " " + stackTrace.getMethodName() + "()";
    }

    /**
     * Same caller frame as getCallerInfo but without the method name, e.g. ".(App.java:42)".
     */
    public static String getCallerFileLine() {
        StackTraceElement stackTrace = new Throwable().getStackTrace()[1];
        return ".(" + stackTrace.getFileName() + ":" + stackTrace.getLineNumber() + ")";
    }

    /**
     * Reads the loader's path string by reflection from a field named "path" declared on cls. If
     * the field is missing, inaccessible or not a String, the path is parsed from the loader's
     * toString text.
     */
    public static String getDexPathList(ClassLoader classLoader, Class<?> cls) {
        try {
            // getDeclaredField searches only cls itself, not its superclasses, so cls must be the
            // class that declares "path".
            Field settingField = cls.getDeclaredField("path");
            settingField.setAccessible(true);
            return (String) settingField.get(classLoader);
        } catch (NoSuchFieldException | IllegalAccessException | ClassCastException e) {
            // The fallback parses text shaped like "Loader[DexPathList[[zip file
            // \"/data/app/x/base.apk\"],...]]".
            String pathListStr = classLoader.toString();
            if (pathListStr.contains("DexPathList")) {
                int pathStart = pathListStr.indexOf("DexPathList");
                int dexPathBaseLen = "DexPathList".length();
                int dexPathListStart = pathStart + dexPathBaseLen;
                // Requiring more than four characters after the marker keeps the charAt(0) and
                // charAt(1) checks in range.
                if (pathListStr.length() > dexPathListStart + 4) {
                    String dexPathListStr = pathListStr.substring(dexPathListStart);
                    // 93 is ']'; the first one closes the list of dex entries.
                    int endIndex = dexPathListStr.indexOf(93);
                    if (dexPathListStr.charAt(0) == '[' && dexPathListStr.charAt(1) == '[' && endIndex >= 0) {
                        // Entries between "[[" and the first ']' are split on commas. For the
                        // example above the single entry is zip file "/data/app/x/base.apk".
                        String[] strList = dexPathListStr.substring(2, endIndex).split(",");
                        for (int i = 0; i < strList.length; i ++) {
                            int pos1 = strList[i].indexOf('"');
                            int pos2 = strList[i].lastIndexOf('"');
                            // Only the text inside the first and last quote is kept; an entry with
                            // no quotes, or a quote at position 0, stays as it is.
                            if (pos1 > 0 && pos1 < pos2) {
                                strList[i] = strList[i].substring(pos1 + 1, pos2);
                            }
                        }
                        // Entries are joined with ':', the same separator getDataDirCacheDirs
                        // splits on, so the example yields "/data/app/x/base.apk".
                        StringBuilder hashBuilder = new StringBuilder();
                        for (String item : strList) {
                            if (hashBuilder.length() > 0) {
                                hashBuilder.append(':');
                            }
                            hashBuilder.append(item);
                        }
                        return hashBuilder.toString();
                    }
                }
                // If the marker is found but the text after it does not match, the whole toString
                // text is returned unchanged.
                return pathListStr;
            }

            // Without the marker, the result is the text after the last '[' up to the next ']'.
            // "L[/a.apk]" becomes "/a.apk", and text without brackets is returned whole.
            int startIndex = pathListStr.lastIndexOf('[');
            if (startIndex != -1) {
                pathListStr = pathListStr.substring(startIndex + 1);
            }
            startIndex = pathListStr.indexOf(']');
            if (startIndex != -1) {
                pathListStr = pathListStr.substring(0, startIndex);
            }
            return pathListStr;
        }
    }

    /**
     * Converts a JSON array to its primitive elements as strings. Any non-array input, including
     * null, gives an immutable empty list, while an array gives a new mutable list.
     */
    public static List toStringList(JsonElement jsonElem) {
        if (!(jsonElem instanceof JsonArray)) {
            return Collections.emptyList();
        }
        JsonArray jsonArray = jsonElem.getAsJsonArray();
        ArrayList courierList = new ArrayList();
        for (JsonElement e : jsonArray) {
            // Nested arrays, objects and JSON nulls are skipped; numbers and booleans become their
            // text via getAsString.
            if (!(e instanceof JsonPrimitive)) {
                continue;
            }
            courierList.add(e.getAsString());
        }
        // The collected list is logged in full under the label "invalidSlots".
        Logger4.infoFormat("PkLearnUtil", "invalidSlots:%s", new Object[]{courierList});
        return courierList;
    }

    /**
     * Looks in memEntObject for primitive entries whose key ends with the separator followed by
     * dateTitle. With exactly one such entry, it renames that entry to dateTitle, stores the key's
     * prefix under the owner key, and rewrites learnContent.
     */
    public static String mergeDateEntries(String learnContent, JsonObject memEntObject, JsonObject dataJson, String dateTitle) {
        ArrayList<String> candDateEnt = new ArrayList<>();
        JsonElement jsonElem = null;
        int dateCount = 0;
        String owner = null;
        for (Map.Entry<String, JsonElement> dateElem : memEntObject.entrySet()) {
            String elemKey = dateElem.getKey();
            JsonElement elemJsonObj = dateElem.getValue();
            if (TextUtils.isEmpty(elemKey) || !(elemJsonObj instanceof JsonPrimitive)) {
                continue;
            }
            // The suffix is the same separator string that split uses below; keys without it are
            // ignored.
            final String fetchKey = StringHelpers.concatTwo("的", dateTitle);
            if (!elemKey.endsWith(fetchKey)) {
                continue;
            }
            dateCount ++;
            // The third match stops the scan, and any count other than one leaves everything
            // untouched. Two matches do the same, since only a count of 1 is acted on.
            if (dateCount > 2) {
                Logger4.info("PkLearnUtil", "too many date");
                break;
            }
            String[] ownerEle = elemKey.split("的");
            // A matching key needs text on both sides of the separator; dateCount still counts
            // matches that fail this test.
            if (ownerEle.length >= 2) {
                candDateEnt.add(elemKey);
                owner = elemKey.replace(fetchKey, "");
                jsonElem = elemJsonObj;
            }
        }
        // Removals and additions wait until the scan has ended, so the entry set is never changed
        // while it is being iterated.
        if (dateCount == 1) {
            for (String dateKey : candDateEnt) {
                memEntObject.remove(dateKey);
            }
            // For a key "X" + separator + dateTitle, the value moves to key dateTitle and "X" is
            // stored under the owner key.
            memEntObject.add(dateTitle, jsonElem);
            memEntObject.addProperty("所有者", owner);
            learnContent = memEntObject.toString();
            // The updated JSON text is written back to dataJson's "learnContent" and also
            // returned. Otherwise the input learnContent is returned unchanged.
            dataJson.addProperty("learnContent", learnContent);
        }
        return learnContent;
    }

    /**
     * True when key equals one fixed person label or ends with one of two owner suffixes, one of
     * them the owner key that mergeDateEntries writes. Null or empty keys give false.
     */
    public static boolean isPersonOrOwner(String key) {
        if (!TextUtils.isEmpty(key) && (TextUtils.equals(key, "人物") || key.endsWith("所有者") || key.endsWith("所有人"))) {
            return true;
        }
        return false;
    }

    /**
     * Starts the update of the app that appInfo describes. Updates come from the app market, so
     * its page for the package is opened; when that fails, the failure message goes to the
     * listener.
     */
    public static void startUpdate(Activity activity, boolean unregistered, AppInfo appInfo, boolean isNotice,
            FieldElement listener) {
        // Targets the market "details" page for appInfo.pkgName, so appInfo and its pkgName must
        // be set.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appInfo.pkgName));
        // setPackage limits the intent to one app-store package; if that package is not installed,
        // startActivity throws ActivityNotFoundException.
        intent.setPackage("com.hihonor.appmarket");
        try {
            // Only the launch is attempted here; any download happens in the store app, outside
            // this process.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Logger4.error("UpdateSDKImpl", "startUpdate failed: " + e.getClass().getSimpleName());
            // unregistered is passed as notifyContext, so the failure toast appears only when it
            // is true, while a non-null listener is notified either way.
            postUpdateResult(activity, activity.getString(StringResources.update_message_update_fail),
                unregistered, listener);
        }
    }

    /**
     * On a network other than Wi-Fi the user confirms the download first: the dialog is shown on
     * the main thread.
     */
    public static void startUpdateOnOtherNetwork(AppInfo appInfo, Activity activity, FieldElement listener,
            boolean unregistered) {
        // A new main-looper Handler is created per call, so this may be called from any thread;
        // DispatchRunnable5 receives the same four values.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable5(appInfo, activity, listener, unregistered));
    }

    /**
     * Asks whether to update over the mobile network; confirming starts the update.
     */
    public static void showMobileNetworkDialog(AppInfo appInfo, Activity activity, FieldElement listener,
            boolean unregistered) {
        // AlertDialog must be built and shown on the main thread with a running activity.
        // Confirming calls startUpdate with isNotice false, and cancelling with a null listener
        // just dismisses the dialog.
        new AlertDialog.Builder(activity)
            .setTitle(StringResourceIds2.mobile_network_remind_title)
            .setMessage(StringResourceIds2.character_dialog_mobile_network_tip_message)
            .setPositiveButton(StringResourceIds2.update_btn_go_to_update,
                (dialog, which) -> startUpdate(activity, unregistered, appInfo, false, listener))
            .setNegativeButton(StringResourceIds2.update_btn_cancel, null)
            .show();
    }
}
