// Stand-in for the risk-control (RCM) SDK's CodeUtil (outside code, no registry serves it): logging, empty checks,
// number parsing, joining, and the SDK's string settings kept in shared preferences.
package com.hihonor.rcmsdk.utils;

import android.content.Context;
import android.util.Log;

import java.util.Collection;
import java.util.List;

public class CodeUtil {
    private static final String TAG = "RcmSdk";
    private static final String SP_NAME = "rcm_sdk_config";

    public static void log(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public static void log(String tag, Throwable e) {
        Log.e(TAG, tag + ": " + e);
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean collectIsEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** 0 for a null or malformed number. */
    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** 0 for a null or malformed number. */
    public static long parseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0L;
        }
    }

    public static String join(List<?> items, String separator) {
        StringBuilder sb = new StringBuilder();
        for (Object item : items) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(item);
        }
        return sb.toString();
    }

    /** Null when the key was never set or there is no context. */
    public static String getString(Context context, String key) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void setString(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
