/*
 * Logs through android.util.Log under a fixed tag at debug, info, warning, error and verbose
 * levels, each level switched by its own static flag. The static initializer calls init, which
 * turns all five flags on as soon as the class loads. Every message is built as "tag: msg" and
 * passed through encodeLog before output. The error overloads hold back the stack trace for JSON
 * and selected exception types and print only a marker or the class name. Debug text without a
 * throwable is split into 2000-character pieces by printLongLog.
 */
package com.hihonor.aipluginengine.personaltts.utils;

import android.util.Log;

import java.io.FileNotFoundException;
import java.net.BindException;
import java.util.ConcurrentModificationException;
import java.util.MissingResourceException;
import java.util.jar.JarException;

import org.json.JSONException;

/**
 * Declared abstract and given only static members, so it is used without creating an instance.
 */
public abstract class LogUtil {
    private static final int OUT_OF_JSON_ARRAY_INDEX = -1;

    // 用于拼接日志头和日志信息
    private static final String COLON = ": ";

    /**
     * Appended by encodeLog in place of everything from the first "org.json.JSONException" onward.
     */
    private static final String FROM_JSON_EXCEPTION = "_from JSONException!";

    /**
     * Chunk size for printLongLog: a 4500-character message is written as three debug lines of
     * 2000, 2000 and 500 characters.
     */
    private static final int MAX_LENGTH = 2000;

    private static boolean isLogD = false;

    private static boolean isLogE = false;

    private static boolean isLogI = false;

    /**
     * Gates only verbose; no other method reads it.
     */
    private static boolean isLogV = false;

    private static boolean isLogW = false;

    static {
        // Runs once at class load, so every level is on before the first call.
        init();
    }

    /**
     * The only overload that goes through printLongLog; the others write the whole text in one Log
     * call.
     */
    public static void debug(String tag, String msg) {
        if (isLogD) {
            printLongLog("PERSONAL_TTS_SDK ", String.join(COLON, tag, msg));
        }
    }

    public static void error(String tag, String msg) {
        if (isLogE) {
            Log.e("PERSONAL_TTS_SDK ", encodeLog(String.join(COLON, tag, msg)));
        }
    }

    public static void info(String tag, String msg) {
        if (isLogI) {
            Log.i("PERSONAL_TTS_SDK ", encodeLog(String.join(COLON, tag, msg)));
        }
    }

    public static void warning(String tag, String msg) {
        if (isLogW) {
            Log.w("PERSONAL_TTS_SDK ", encodeLog(String.join(COLON, tag, msg)));
        }
    }

    /**
     * Passes the throwable to Log.d, so its stack trace is printed unfiltered, unlike in the error
     * overloads.
     */
    public static void debug(String tag, Throwable e) {
        if (isLogD) {
            // 得到格式化的message
            Log.d("PERSONAL_TTS_SDK ", encodeLog(tag + COLON), e);
        }
    }

    public static void error(String tag, Throwable e) {
        if (isLogE) {
            // 得到格式化的message
            String message = tag + COLON;
            // isAssignableFrom also matches subclasses of JSONException; their message and stack
            // trace are dropped and only a fixed marker is added.
            if (e != null && JSONException.class.isAssignableFrom(e.getClass())) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(encodeLog(message)).append(" from JSONException!");
                Log.e("PERSONAL_TTS_SDK ", stringBuilder.toString());
            } else if (e != null && isSensitiveException(e)) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(encodeLog(message)).append("_from ").append(e.getClass().getName());
                Log.e("PERSONAL_TTS_SDK ", stringBuilder.toString());
            } else if (e != null) {
                Log.e("PERSONAL_TTS_SDK ", encodeLog(message), e);
            } else {
                // A null throwable still produces a line: "tag: null".
                Log.e("PERSONAL_TTS_SDK ", encodeLog(message) + "null");
            }
        }
    }

    public static void info(String tag, Throwable e) {
        if (isLogI) {
            Log.i("PERSONAL_TTS_SDK ", encodeLog(tag + COLON), e);
        }
    }

    public static void warning(String tag, Throwable e) {
        if (isLogW) {
            Log.w("PERSONAL_TTS_SDK ", encodeLog(tag + COLON), e);
        }
    }

    public static void debug(String tag, String msg, Throwable e) {
        if (isLogD) {
            Log.d("PERSONAL_TTS_SDK ", encodeLog(String.join(COLON, tag, msg)), e);
        }
    }

    public static void info(String tag, String msg, Throwable e) {
        if (isLogI) {
            Log.i("PERSONAL_TTS_SDK ", encodeLog(String.join(COLON, tag, msg)), e);
        }
    }

    public static void warning(String tag, String msg, Throwable e) {
        if (isLogW) {
            Log.w("PERSONAL_TTS_SDK ", encodeLog(String.join(COLON, tag, msg)), e);
        }
    }

    /**
     * Same four-way choice as error(tag, e), but the text also carries msg: "Parser: bad input
     * from JSONException!" for a JSONException.
     */
    public static void error(String tag, String msg, Throwable e) {
        if (isLogE) {
            String message = String.join(COLON, tag, msg);
            if (e != null && JSONException.class.isAssignableFrom(e.getClass())) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(encodeLog(message)).append(" from JSONException!");
                Log.e("PERSONAL_TTS_SDK ", stringBuilder.toString());
            } else if (e != null) {
                if (isSensitiveException(e)) {
                    Log.e("PERSONAL_TTS_SDK ", encodeLog(message) + "_from " + e.getClass().getName());
                } else {
                    Log.e("PERSONAL_TTS_SDK ", encodeLog(message), e);
                }
            } else {
                Log.e("PERSONAL_TTS_SDK ", encodeLog(message) + "null");
            }
        }
    }

    /**
     * Escaping percent first matters: the "%24" inserted for "$" is not escaped again, so "50%$"
     * becomes "50%25%24" rather than "50%2525%24".
     */
    private static String encodeLog(String msg) {
        // 通过将%换成%25, 同时过滤format字符
        String originMsg = msg;
        int replaceIndex = originMsg.indexOf('%');
        if (replaceIndex >= 0) {
            originMsg = originMsg.replace("%", "%25");
        }
        replaceIndex = originMsg.indexOf('$');
        if (replaceIndex >= 0) {
            originMsg = originMsg.replace("$", "%24");
        }
        // The search runs on the escaped text and cuts at the first match: "failed:
        // org.json.JSONException: x" becomes "failed: _from JSONException!".
        replaceIndex = originMsg.indexOf("org.json.JSONException");
        if (replaceIndex != -1) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(originMsg.substring(0, replaceIndex)).append(FROM_JSON_EXCEPTION);
            return stringBuilder.toString();
        }
        return originMsg;
    }

    private static void init() {
        isLogI = true;
        isLogD = true;
        isLogV = true;
        isLogW = true;
        isLogE = true;
    }

    /**
     * Reports the debug flag, which init sets to true at class load.
     */
    public static boolean isDebugable() {
        return isLogD;
    }

    /**
     * Check sensitive exception because these exceptions may contain sensitive information.
     * @param throwable The exception to check
     * @return true if the exception is sensitive
     */
    private static boolean isSensitiveException(Throwable throwable) {
        // isAssignableFrom lets subclasses match, while NotOwnerException is matched by its exact
        // class name only.
        return FileNotFoundException.class.isAssignableFrom(throwable.getClass())
                || JarException.class.isAssignableFrom(throwable.getClass())
                || MissingResourceException.class.isAssignableFrom(throwable.getClass())
                || "java.security.acl.NotOwnerException".equals(throwable.getClass().getName())
                || ConcurrentModificationException.class.isAssignableFrom(throwable.getClass())
                || BindException.class.isAssignableFrom(throwable.getClass())
                || OutOfMemoryError.class.isAssignableFrom(throwable.getClass())
                || StackOverflowError.class.isAssignableFrom(throwable.getClass());
    }

    /**
     * 长日志输出，解决长字段打印不全
     *
     * @param tag 日志tag
     * @param msg 日志内容
     */
    private static void printLongLog(String tag, String msg) {
        if (!isLogD) {
            return;
        }

        int offset = 0;
        String subMsg;
        // An empty message never enters the loop, so nothing is logged.
        while (offset < msg.length()) {
            // 如果剩余的日志长度小于等于2000直接打印剩余部分
            if (msg.length() <= offset + MAX_LENGTH) {
                subMsg = msg.substring(offset);
            } else {
                // 每次打印2000长度的日志
                subMsg = msg.substring(offset, offset + MAX_LENGTH);
            }
            // Offset advances by a full chunk even after the last, shorter piece, which ends the
            // loop.
            offset += MAX_LENGTH;
            // Each piece is encoded on its own after the split, so escaping can make a logged
            // piece longer than 2000 characters.
            Log.d(tag, encodeLog(subMsg));
        }
    }

    public static void verbose(String tag, String msg) {
        if (isLogV) {
            Log.v("PERSONAL_TTS_SDK ", encodeLog(String.join(COLON, tag, msg)));
        }
    }
}
