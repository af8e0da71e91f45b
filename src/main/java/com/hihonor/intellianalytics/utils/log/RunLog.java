package com.hihonor.intellianalytics.utils.log;

import android.util.Log;

import com.hihonor.intellianalytics.utils.properties.SystemPropertiesUtils;

/**
 * Static logging facade: every line goes to android.util.Log with LOG_TAG_PREFIX put before the
 * caller's tag. The level methods (d, e, i, v, w) split long messages. The *Raw methods and
 * errorPlain write with a single call and ignore the debug switch.
 */
public class RunLog {
    private static final String PROPERTY_DEBUG_ON = "ro.logsystem.usertype";
    private static final String LOG_TAG_PREFIX = "Intelli_Analytics_";
    /**
     * Read once at class load. Debug and verbose output are on only when the property reads
     * exactly "3". A missing property falls back to "0", which turns them off. Changing the
     * property later has no effect in a running process.
     */
    private static final boolean IS_DE_ENABLE = "3".equals(SystemPropertiesUtils.getProp(PROPERTY_DEBUG_ON, "0"));
    private static final int LOG_MAX_LENGTH = 2048;
    private static final String DEBUG_OFF = "0";

    /**
     * 接口 隐射的接口方法类
     */
    public interface LogMethod {
        /**
         * Receives one chunk at a time from doLogWith, so an implementation must not assume it
         * sees the whole message.
         */
        void doLog(String tag, String input);
    }

    /**
     * Only static methods; never instantiated.
     */
    private RunLog() {

    }

    /**
     * d
     *
     * @param tag tag
     * @param input input
     */
    public static void d(String tag, String input) {
        // Dropped entirely, not just hidden, when debug output is off.
        if (RunLog.IS_DE_ENABLE) {
            RunLog.doLogWith(new LevelLogMethod(0), tag, input);
        }
    }

    /**
     * e
     *
     * @param tag tag
     * @param input input
     */
    public static void e(String tag, String input) {
        // Level 1 maps to errorRaw in LevelLogMethod. It always logs, whatever the debug switch
        // says.
        RunLog.doLogWith(new LevelLogMethod(1), tag, input);
    }

    /**
     * i
     *
     * @param tag tag
     * @param input input
     */
    public static void i(String tag, String input) {
        // Level 5 has no case in LevelLogMethod and falls through to its default, which is info.
        RunLog.doLogWith(new LevelLogMethod(5), tag, input);
    }

    /**
     * v
     *
     * @param tag tag
     * @param input input
     */
    public static void v(String tag, String input) {
        if (RunLog.IS_DE_ENABLE) {
            RunLog.doLogWith(new LevelLogMethod(2), tag, input);
        }
    }

    /**
     * w
     *
     * @param tag tag
     * @param input input
     */
    public static void w(String tag, String input) {
        RunLog.doLogWith(new LevelLogMethod(4), tag, input);
    }

    /**
     * d
     *
     * @param tag tag
     * @param input input
     * @param throwable throwable
     */
    public static void d(String tag, String input, Throwable throwable) {
        if (RunLog.IS_DE_ENABLE) {
            RunLog.doLogWith(new ThrowableLogMethod(1, throwable), tag, input);
        }
    }

    /**
     * e
     *
     * @param tag tag
     * @param input input
     * @param throwable throwable
     */
    public static void e(String tag, String input, Throwable throwable) {
        // With debug output off, the throwable is dropped. Only the message is written at error
        // level, through errorPlain (level 3).
        if (RunLog.IS_DE_ENABLE) {
            RunLog.doLogWith(new ThrowableLogMethod(2, throwable), tag, input);
        } else {
            RunLog.doLogWith(new LevelLogMethod(3), tag, input);
        }
    }

    /**
     * i
     *
     * @param tag tag
     * @param input input
     * @param throwable throwable
     */
    public static void i(String tag, String input, Throwable throwable) {
        RunLog.doLogWith(new ThrowableLogMethod(4, throwable), tag, input);
    }

    /**
     * v
     *
     * @param tag tag
     * @param input input
     * @param throwable throwable
     */
    public static void v(String tag, String input, Throwable throwable) {
        if (RunLog.IS_DE_ENABLE) {
            RunLog.doLogWith(new ThrowableLogMethod(0, throwable), tag, input);
        }
    }

    /**
     * w
     *
     * @param tag tag
     * @param input input
     * @param throwable throwable
     */
    public static void w(String tag, String input, Throwable throwable) {
        RunLog.doLogWith(new ThrowableLogMethod(3, throwable), tag, input);
    }

    /**
     * A message of up to LOG_MAX_LENGTH characters goes out in one call. Longer ones are cut into
     * consecutive pieces, each logged separately under the same tag: 5000 chars become 2048, 2048
     * and 904. A null msg throws NullPointerException here, and an empty one is logged once. Cuts
     * fall on UTF-16 units, so a surrogate pair can be split across two pieces.
     */
    private static void doLogWith(LogMethod method, String tag, String msg) {
        if (msg.length() <= LOG_MAX_LENGTH) {
            method.doLog(tag, msg);
            return;
        }
        // i advances in full LOG_MAX_LENGTH steps, so only the last piece can be shorter, bounded
        // by Math.min.
        for (int i = 0; i < msg.length(); i += LOG_MAX_LENGTH) {
            int end = i + LOG_MAX_LENGTH;
            String substring = msg.substring(i, Math.min(end, msg.length()));
            method.doLog(tag, substring);
        }
    }

    /**
     * warnRawThrowable
     *
     * @param tag tag
     * @param input input
     * @param throwable throwable
     */
    public static void warnRawThrowable(String tag, String input, Throwable throwable) {
        logWarnThrowable(throwable, tag, input);
    }

    /**
     * debugRawThrowable
     *
     * @param tag tag
     * @param input input
     * @param throwable throwable
     */
    public static void debugRawThrowable(String tag, String input, Throwable throwable) {
        logDebugThrowable(throwable, tag, input);
    }

    /**
     * errorRaw
     *
     * @param tag tag
     * @param input input
     */
    public static void errorRaw(String tag, String input) {
        logErrorRaw(tag, input);
    }

    /**
     * infoRawThrowable
     *
     * @param tag tag
     * @param input input
     * @param throwable throwable
     */
    public static void infoRawThrowable(String tag, String input, Throwable throwable) {
        logInfoThrowable(throwable, tag, input);
    }

    /**
     * errorRawThrowable
     *
     * @param tag tag
     * @param input input
     * @param throwable throwable
     */
    public static void errorRawThrowable(String tag, String input, Throwable throwable) {
        logErrorRawThrowable(throwable, tag, input);
    }

    /**
     * errorPlain
     *
     * @param tag tag
     * @param input input
     */
    public static void errorPlain(String tag, String input) {
        logErrorPlain(tag, input);
    }

    /**
     * isDebugEnable
     *
     * @return boolean
     */
    public static boolean isDebugEnable() {
        // Fixed for the life of the process.
        return IS_DE_ENABLE;
    }

    /**
     * verboseRaw
     *
     * @param tag tag
     * @param input input
     */
    public static void verboseRaw(String tag, String input) {
        logVerbose(tag, input);
    }

    /**
     * verboseRawThrowable
     *
     * @param tag tag
     * @param input input
     * @param throwable throwable
     */
    public static void verboseRawThrowable(String tag, String input, Throwable throwable) {
        logVerboseThrowable(throwable, tag, input);
    }

    /**
     * infoRaw
     *
     * @param tag tag
     * @param input input
     */
    public static void infoRaw(String tag, String input) {
        logInfo(tag, input);
    }

    /**
     * logDebug
     *
     * @param tag tag
     * @param msg msg
     */
    private static void logDebug(String tag, String msg) {
        Log.d(LOG_TAG_PREFIX + tag, msg);
    }

    /**
     * logDebugThrowable
     *
     * @param throwable throwable
     * @param tag tag
     * @param msg msg
     */
    private static void logDebugThrowable(Throwable throwable, String tag, String msg) {
        Log.d(LOG_TAG_PREFIX + tag, msg, throwable);
    }

    /**
     * logErrorPlain
     *
     * @param tag tag
     * @param msg msg
     */
    private static void logErrorPlain(String tag, String msg) {
        Log.e(LOG_TAG_PREFIX + tag, msg);
    }

    /**
     * logErrorRaw
     *
     * @param tag tag
     * @param msg msg
     */
    private static void logErrorRaw(String tag, String msg) {
        Log.e(LOG_TAG_PREFIX + tag, msg);
    }

    /**
     * logErrorRawThrowable
     *
     * @param throwable throwable
     * @param tag tag
     * @param msg msg
     */
    private static void logErrorRawThrowable(Throwable throwable, String tag, String msg) {
        Log.e(LOG_TAG_PREFIX + tag, msg, throwable);
    }

    /**
     * logInfo
     *
     * @param tag tag
     * @param msg msg
     */
    private static void logInfo(String tag, String msg) {
        Log.i(LOG_TAG_PREFIX + tag, msg);
    }

    /**
     * logInfoThrowable
     *
     * @param throwable throwable
     * @param tag tag
     * @param msg msg
     */
    private static void logInfoThrowable(Throwable throwable, String tag, String msg) {
        Log.i(LOG_TAG_PREFIX + tag, msg, throwable);
    }

    /**
     * logVerbose
     *
     * @param tag tag
     * @param msg msg
     */
    private static void logVerbose(String tag, String msg) {
        Log.v(LOG_TAG_PREFIX + tag, msg);
    }

    /**
     * logVerboseThrowable
     *
     * @param throwable throwable
     * @param tag tag
     * @param msg msg
     */
    private static void logVerboseThrowable(Throwable throwable, String tag, String msg) {
        Log.v(LOG_TAG_PREFIX + tag, msg, throwable);
    }

    /**
     * logWarn
     *
     * @param tag tag
     * @param msg msg
     */
    private static void logWarn(String tag, String msg) {
        Log.w(LOG_TAG_PREFIX + tag, msg);
    }

    /**
     * logWarnThrowable
     *
     * @param throwable throwable
     * @param tag tag
     * @param msg msg
     */
    private static void logWarnThrowable(Throwable throwable, String tag, String msg) {
        Log.w(LOG_TAG_PREFIX + tag, msg, throwable);
    }

    /**
     * warnRaw
     *
     * @param tag tag
     * @param input input
     */
    public static void warnRaw(String tag, String input) {
        logWarn(tag, input);
    }

    /**
     * debugRaw
     *
     * @param tag tag
     * @param input input
     */
    public static void debugRaw(String tag, String input) {
        // Public because LevelLogMethod calls it. It writes at debug level even when the debug
        // switch is off, so the caller has to do the gating.
        logDebug(tag, input);
    }
}
