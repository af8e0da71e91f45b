/*
 * Static logging wrapper over android.util.Log that writes every entry under the single "VoiceKit"
 * tag. The caller's tag and ": " are joined in front of the message, and the text is escaped
 * through encodeLog. Each method first checks one level flag, and the static initializer turns all
 * five flags on. Debug messages without a throwable are split into 2000-character chunks by
 * printLongLog. The error overloads send JSON exceptions, listed exception types and null
 * throwables to StringUtils3 helpers instead of passing the throwable to Log.e.
 */
package com.hihonor.intelligent.util;

import android.util.Log;

import java.io.FileNotFoundException;
import java.net.BindException;
import java.util.ConcurrentModificationException;
import java.util.MissingResourceException;
import java.util.jar.JarException;

import org.json.JSONException;

import unnamed.StringFormatter;
import unnamed.StringUtils3;

public abstract class LogUtil {

    /**
     * Every entry is written under this tag; the caller's tag only appears inside the message
     * text.
     */
    public static final String TAG = "VoiceKit";

    /**
     * Chunk size in characters for printLongLog, counted before escaping, so an escaped chunk can
     * come out longer.
     */
    private static final int MAX_LENGTH = 2000;

    private static final String COLON = ": ";

    private static final String FROM_JSON_EXCEPTION = " from JSONException!";

    private static final int OUT_OF_JSON_ARRAY_INDEX = -1;

    /**
     * Level flags read by the matching methods; false here, then set to true by init from the
     * static block.
     */
    private static boolean isLogV = false;

    private static boolean isLogD = false;

    private static boolean isLogI = false;

    private static boolean isLogW = false;

    private static boolean isLogE = false;

    static {
        // The static block must stay after the flag declarations, because static initializers run
        // in text order: placed earlier, the "= false" initializers would run after init and
        // switch every level off.
        init();
    }

    public LogUtil() {
    }

    /**
     * debug
     *
     * @param tag tag
     * @param msg msg
     */
    public static void debug(String tag, String msg) {
        // Only this overload goes through printLongLog, so a long debug message becomes several
        // entries instead of one.
        if (isLogD) {
            printLongLog(TAG, StringFormatter.joinThree(tag, COLON, msg));
        }
    }

    /**
     * error
     *
     * @param tag tag
     * @param msg msg
     */
    public static void error(String tag, String msg) {
        if (isLogE) {
            Log.e(TAG, encodeLog(StringFormatter.joinThree(tag, COLON, msg)));
        }
    }

    /**
     * info
     *
     * @param tag tag
     * @param msg msg
     */
    public static void info(String tag, String msg) {
        if (isLogI) {
            Log.i(TAG, encodeLog(StringFormatter.joinThree(tag, COLON, msg)));
        }
    }

    /**
     * warning
     *
     * @param tag tag
     * @param msg msg
     */
    public static void warning(String tag, String msg) {
        if (isLogW) {
            Log.w(TAG, encodeLog(StringFormatter.joinThree(tag, COLON, msg)));
        }
    }

    /**
     * debug
     *
     * @param tag tag
     * @param tr  Throwable
     */
    public static void debug(String tag, Throwable tr) {
        if (isLogD) {
            // Only the tag and colon are escaped; the throwable goes to Log.d, which appends its
            // stack trace.
            Log.d(TAG, encodeLog(StringFormatter.joinTwo(tag, COLON)), tr);
        }
    }

    /**
     * error
     *
     * @param tag tag
     * @param tr  Throwable
     */
    public static void error(String tag, Throwable tr) {
        if (!isLogE) {
            return;
        }
        String format = StringFormatter.joinTwo(tag, COLON);
        // JSONException is tested first; the throwable is not passed on, only the escaped prefix
        // with " from JSONException!".
        if (tr != null && tr instanceof JSONException) {
            StringUtils3.logError(new StringBuilder(), encodeLog(format), FROM_JSON_EXCEPTION, TAG);
        } else if (tr != null && isSensitiveException(tr)) {
            StringUtils3.logErrorWithType(new StringBuilder(), encodeLog(format), tr, TAG);
        } else if (tr != null) {
            // Any other non-null throwable reaches Log.e with its stack trace.
            Log.e(TAG, encodeLog(format), tr);
        } else {
            // A null throwable is logged as the prefix followed by the text "null".
            StringUtils3.logError(new StringBuilder(), encodeLog(format), "null", TAG);
        }
    }

    /**
     * info
     *
     * @param tag tag
     * @param tr  Throwable
     */
    public static void info(String tag, Throwable tr) {
        if (isLogI) {
            Log.i(TAG, encodeLog(StringFormatter.joinTwo(tag, COLON)), tr);
        }
    }

    /**
     * warning
     *
     * @param tag tag
     * @param tr  Throwable
     */
    public static void warning(String tag, Throwable tr) {
        if (isLogW) {
            Log.w(TAG, encodeLog(StringFormatter.joinTwo(tag, COLON)), tr);
        }
    }

    /**
     * debug
     *
     * @param tag tag
     * @param msg msg
     * @param tr  Throwable
     */
    public static void debug(String tag, String msg, Throwable tr) {
        if (isLogD) {
            Log.d(TAG, encodeLog(StringFormatter.joinThree(tag, COLON, msg)), tr);
        }
    }

    /**
     * info
     *
     * @param tag tag
     * @param msg msg
     * @param tr  Throwable
     */
    public static void info(String tag, String msg, Throwable tr) {
        if (isLogI) {
            Log.i(TAG, encodeLog(StringFormatter.joinThree(tag, COLON, msg)), tr);
        }
    }

    /**
     * warning
     *
     * @param tag tag
     * @param msg msg
     * @param tr  Throwable
     */
    public static void warning(String tag, String msg, Throwable tr) {
        if (isLogW) {
            Log.w(TAG, encodeLog(StringFormatter.joinThree(tag, COLON, msg)), tr);
        }
    }

    /**
     * error
     *
     * @param className className
     * @param msg       msg
     * @param tr        Throwable
     */
    public static void error(String className, String msg, Throwable tr) {
        if (!isLogE) {
            return;
        }
        String format = StringFormatter.joinThree(className, COLON, msg);
        if (tr != null && tr instanceof JSONException) {
            StringUtils3.logError(new StringBuilder(), encodeLog(format), FROM_JSON_EXCEPTION, TAG);
        } else if (tr != null && isSensitiveException(tr)) {
            StringUtils3.logErrorWithType(new StringBuilder(), encodeLog(format), tr, TAG);
        } else if (tr != null) {
            Log.e(TAG, encodeLog(format), tr);
        } else {
            StringUtils3.logError(new StringBuilder(), encodeLog(format), "null", TAG);
        }
    }

    /**
     * encodeLog
     *
     * @param logStr logStr
     * @return encoded log text
     */
    private static String encodeLog(String logStr) {
        String logString = logStr;
        // 37 and 36 are the character codes of '%' and '$'; '%' is escaped first so the '%' inside
        // an inserted "%24" is not escaped again: "50%$" becomes "50%25$", then "50%25%24", while
        // the reverse order would give "50%25%2524".
        if (logString.indexOf(37) >= 0) {
            logString = logString.replace("%", "%25");
        }
        if (logString.indexOf(36) >= 0) {
            logString = logString.replace("$", "%24");
        }
        // When the text contains "org.json.JSONException", start 0, the marker's position, the
        // text and the suffix go to StringUtils3.appendSubstring, whose result replaces the text.
        int indexOf = logString.indexOf("org.json.JSONException");
        if (indexOf != OUT_OF_JSON_ARRAY_INDEX) {
            logString = StringUtils3.appendSubstring(0, indexOf, logString, FROM_JSON_EXCEPTION, new StringBuilder());
        }
        return logString;
    }

    /**
     * init
     */
    private static void init() {
        // Nothing else in the class changes these flags, so every level stays enabled and
        // isDebugable returns true.
        isLogI = true;
        isLogD = true;
        isLogV = true;
        isLogW = true;
        isLogE = true;
    }

    /**
     * isDebugable
     *
     * @return whether debug logging is enabled
     */
    public static boolean isDebugable() {
        return isLogD;
    }

    /**
     * isSensitiveException
     *
     * @param exception Throwable
     * @return whether the exception is sensitive
     */
    private static boolean isSensitiveException(Throwable exception) {
        // isAssignableFrom also accepts subclasses of each listed type, including two Error types;
        // NotOwnerException is compared by exact class name, so its subclasses do not match.
        // Callers test for null first, since getClass would throw.
        return FileNotFoundException.class.isAssignableFrom(exception.getClass())
                || JarException.class.isAssignableFrom(exception.getClass())
                || MissingResourceException.class.isAssignableFrom(exception.getClass())
                || "java.security.acl.NotOwnerException".equals(exception.getClass().getName())
                || ConcurrentModificationException.class.isAssignableFrom(exception.getClass())
                || BindException.class.isAssignableFrom(exception.getClass())
                || OutOfMemoryError.class.isAssignableFrom(exception.getClass())
                || StackOverflowError.class.isAssignableFrom(exception.getClass());
    }

    /**
     * printLongLog
     *
     * @param tag tag
     * @param msg msg
     */
    private static void printLongLog(String tag, String msg) {
        String content = msg;
        int start = 0;
        // For 4500 characters, start takes 0, 2000 and 4000, giving chunks of 2000, 2000 and 500
        // characters, each escaped and written separately; an empty message writes nothing.
        while (start < content.length()) {
            if (content.length() <= start + MAX_LENGTH) {
                String subStr = content.substring(start);
                Log.d(tag, encodeLog(subStr));
            } else {
                String subStr = content.substring(start, start + MAX_LENGTH);
                Log.d(tag, encodeLog(subStr));
            }
            start += MAX_LENGTH;
        }
    }

    /**
     * verbose
     *
     * @param tag tag
     * @param msg msg
     */
    public static void verbose(String tag, String msg) {
        if (isLogV) {
            Log.v(TAG, encodeLog(StringFormatter.joinThree(tag, COLON, msg)));
        }
    }
}
