/*
 * Writes Android log entries under the single tag IDS_SDK, with each level gated by a static flag
 * that the static initializer turns on. Each message is built by MiscUtils2 from a class/method
 * label, ": " and the text. It then goes through encodeLog, which escapes '%' and '$' and rewrites
 * text that contains an org.json.JSONException marker. Debug text is split into 2000-character
 * pieces. The error overloads send JSON exceptions, a fixed set of other throwable types and null
 * throwables to StringHelpers instead of passing the throwable to Log.e.
 */
package com.hihonor.voicekit.ids.utils;

import android.util.Log;

import java.io.FileNotFoundException;
import java.net.BindException;
import java.util.ConcurrentModificationException;
import java.util.MissingResourceException;
import java.util.jar.JarException;

import org.json.JSONException;

import unnamed.MiscUtils2;
import unnamed.StringHelpers;

public abstract class LogUtils {
    public static final String TAG = "IDS_SDK";

    /**
     * Level switches. init sets all five to true and nothing in this class sets them false, so
     * every level logs.
     */
    private static boolean isLogV;

    private static boolean isLogD;

    private static boolean isLogI;

    private static boolean isLogW;

    private static boolean isLogE;

    /**
     * Maximum number of characters per Log.d call made by debug(String, String); longer text goes
     * out as several consecutive entries.
     */
    private static final int MAX_LENGTH = 2000;
    private static final String COLON = ": ";
    private static final String FROM_JSON_EXCEPTION = "_from JSONException!";
    /**
     * Equals the value String.indexOf returns when the substring is absent, which is what
     * encodeLog compares against.
     */
    private static final int OUT_OF_JSON_ARRAY_INDEX = -1;

    static {
        // Runs when the class loads, so the flags are set before the first logging call.
        init();
    }

    /**
     * verbose
     *
     * @param classAndMethod class and method
     * @param msg message
     */
    public static void verbose(String classAndMethod, String msg) {
        if (isLogV) {
            Log.v(TAG, encodeLog(MiscUtils2.joinThree(classAndMethod, COLON, msg)));
        }
    }

    /**
     * debug log
     *
     * @param classAndMethod class and method
     * @param msg message
     */
    public static void debug(String classAndMethod, String msg) {
        if (isLogD) {
            String resultMsg = MiscUtils2.joinThree(classAndMethod, COLON, msg);
            // Walks the text in 2000-character steps. For a 4500-character message, i is 0, 2000,
            // then 4000, giving [0,2000), [2000,4000) and, through the last-piece branch,
            // [4000,4500). Each piece is encoded on its own, and an empty joined string logs
            // nothing.
            for (int i = 0; i < resultMsg.length();) {
                if (resultMsg.length() <= i + MAX_LENGTH) {
                    Log.d(TAG, encodeLog(resultMsg.substring(i)));
                    i += MAX_LENGTH;
                } else {
                    Log.d(TAG, encodeLog(resultMsg.substring(i, i + MAX_LENGTH)));
                    i += MAX_LENGTH;
                }
            }
        }
    }

    /**
     * info log
     *
     * @param classAndMethod class and method
     * @param msg message
     */
    public static void info(String classAndMethod, String msg) {
        if (isLogI) {
            Log.i(TAG, encodeLog(MiscUtils2.joinThree(classAndMethod, COLON, msg)));
        }
    }

    /**
     * warning log
     *
     * @param classAndMethod class and method
     * @param msg message
     */
    public static void warning(String classAndMethod, String msg) {
        if (isLogW) {
            Log.w(TAG, encodeLog(MiscUtils2.joinThree(classAndMethod, COLON, msg)));
        }
    }

    /**
     * error log
     *
     * @param classAndMethod class and method
     * @param msg message
     */
    public static void error(String classAndMethod, String msg) {
        if (isLogE) {
            Log.e(TAG, encodeLog(MiscUtils2.joinThree(classAndMethod, COLON, msg)));
        }
    }

    /**
     * info log
     *
     * @param classAndMethod class and method
     * @param t Throwable
     */
    public static void info(String classAndMethod, Throwable t) {
        if (isLogI) {
            Log.i(TAG, encodeLog(MiscUtils2.joinTwo(classAndMethod, COLON)), t);
        }
    }

    /**
     * warning log
     *
     * @param classAndMethod class and method
     * @param t Throwable
     */
    public static void warning(String classAndMethod, Throwable t) {
        if (isLogW) {
            Log.w(TAG, encodeLog(MiscUtils2.joinTwo(classAndMethod, COLON)), t);
        }
    }

    /**
     * debug log
     *
     * @param classAndMethod class and method
     * @param t Throwable
     */
    public static void debug(String classAndMethod, Throwable t) {
        if (isLogD) {
            Log.d(TAG, encodeLog(MiscUtils2.joinTwo(classAndMethod, COLON)), t);
        }
    }

    /**
     * error log
     *
     * @param classAndMethod class and method
     * @param t Throwable
     */
    public static void error(String classAndMethod, Throwable t) {
        if (isLogE) {
            String log = MiscUtils2.joinTwo(classAndMethod, COLON);
            // isAssignableFrom also matches subclasses of JSONException. In this branch the
            // throwable itself is not passed on, only the fixed text " from JSONException!".
            if (t != null && JSONException.class.isAssignableFrom(t.getClass())) {
                StringHelpers.logError(new StringBuilder(), encodeLog(log), " from JSONException!", TAG);
            } else if (t != null && isSensitiveException(t)) {
                StringHelpers.logErrorWithType(new StringBuilder(), encodeLog(log), t, TAG);
            } else if (t != null) {
                Log.e(TAG, encodeLog(log), t);
            } else {
                // A null throwable still produces an entry, with "null" passed as the extra text.
                StringHelpers.logError(new StringBuilder(), encodeLog(log), "null", TAG);
            }
        }
    }

    private static String encodeLog(String content) {
        String oragin = content;
        String destination = null;
        // '%' must be escaped before '$', because the reverse order would turn the '%' of an
        // inserted "%24" into "%25". For example, "50% $3" becomes "50%25 $3" and then "50%25
        // %243". A null content throws NullPointerException here.
        if (oragin.indexOf('%') >= 0) {
            destination = oragin.replace("%", "%25");
            oragin = destination;
        }
        if (oragin.indexOf('$') >= 0) {
            destination = oragin.replace("$", "%24");
            oragin = destination;
        }
        // When the marker is present, its start index, FROM_JSON_EXCEPTION and the escaped text go
        // to StringHelpers.substringWithSuffix, and its result replaces the text. Otherwise the
        // escaped text is returned as it is.
        int subSatrt = oragin.indexOf("org.json.JSONException");
        if (subSatrt != OUT_OF_JSON_ARRAY_INDEX) {
            destination = StringHelpers.substringWithSuffix(0, subSatrt, oragin, FROM_JSON_EXCEPTION,
                new StringBuilder());
            oragin = destination;
        }
        return oragin;
    }

    /**
     * info log
     *
     * @param classAndMethod class and method
     * @param msg message
     * @param t Throwable
     */
    public static void info(String classAndMethod, String msg, Throwable t) {
        if (isLogI) {
            Log.i(TAG, encodeLog(MiscUtils2.joinThree(classAndMethod, COLON, msg)), t);
        }
    }

    /**
     * warning log
     *
     * @param classAndMethod class and method
     * @param msg message
     * @param t Throwable
     */
    public static void warning(String classAndMethod, String msg, Throwable t) {
        if (isLogW) {
            Log.w(TAG, encodeLog(MiscUtils2.joinThree(classAndMethod, COLON, msg)), t);
        }
    }

    /**
     * debug log
     *
     * @param classAndMethod class and method
     * @param msg message
     * @param t Throwable
     */
    public static void debug(String classAndMethod, String msg, Throwable t) {
        if (isLogD) {
            Log.d(TAG, encodeLog(MiscUtils2.joinThree(classAndMethod, COLON, msg)), t);
        }
    }

    /**
     * error log
     *
     * @param classAndMethod class and method
     * @param msg message
     * @param t Throwable
     */
    public static void error(String classAndMethod, String msg, Throwable t) {
        // Uses the same four-way routing as error(String, Throwable), with the message included in
        // the logged text.
        if (isLogE) {
            String log = MiscUtils2.joinThree(classAndMethod, COLON, msg);
            if (t != null && JSONException.class.isAssignableFrom(t.getClass())) {
                StringHelpers.logError(new StringBuilder(), encodeLog(log), " from JSONException!", TAG);
            } else if (t != null && isSensitiveException(t)) {
                StringHelpers.logErrorWithType(new StringBuilder(), encodeLog(log), t, TAG);
            } else if (t != null) {
                Log.e(TAG, encodeLog(log), t);
            } else {
                StringHelpers.logError(new StringBuilder(), encodeLog(log), "null", TAG);
            }
        }
    }

    private static void init() {
        isLogV = true;
        isLogD = true;
        isLogI = true;
        isLogW = true;
        isLogE = true;
    }

    /**
     * Reports only the debug flag; the other levels have no getter.
     */
    public static boolean isDebugable() {
        return isLogD;
    }

    private static boolean isSensitiveException(Throwable t) {
        // Subclasses of the listed types match through isAssignableFrom.
        // java.security.acl.NotOwnerException is matched by exact class name instead, so its
        // subclasses do not match and the code needs no reference to that class.
        return FileNotFoundException.class.isAssignableFrom(t.getClass())
            || JarException.class.isAssignableFrom(t.getClass())
            || MissingResourceException.class.isAssignableFrom(t.getClass())
            || "java.security.acl.NotOwnerException".equals(t.getClass().getName())
            || ConcurrentModificationException.class.isAssignableFrom(t.getClass())
            || BindException.class.isAssignableFrom(t.getClass())
            || OutOfMemoryError.class.isAssignableFrom(t.getClass())
            || StackOverflowError.class.isAssignableFrom(t.getClass());
    }
}
