package com.hihonor.lens.common.log;

import android.text.TextUtils;
import android.util.Log;

/**
 * LensLog
 */
public class LensLog {
    private static final boolean IS_DEBUG = false;

    private LensLog() {
    }

    /**
     * debug
     *
     * @param tag tag
     * @param msg msg
     * @return int
     */
    public static int debug(String tag, String msg) {
        return debug(tag, msg, null);
    }

    /**
     * debug; debug output is disabled, so nothing is logged
     *
     * @param tag tag
     * @param msg msg
     * @param tr  tr
     * @return int
     */
    public static int debug(String tag, String msg, Throwable tr) {
        // Always returns 0 and writes nothing, whatever the arguments.
        return 0;
    }

    /**
     * error
     *
     * @param tag tag
     * @param msg msg
     * @return int
     */
    public static int error(String tag, String msg) {
        // A null or empty tag suppresses the message and returns 0; a null or empty message is
        // logged as an empty string.
        return TextUtils.isEmpty(tag) ? 0 : Log.e(tag, TextUtils.isEmpty(msg) ? "" : msg);
    }

    /**
     * info
     *
     * @param tag tag
     * @param msg msg
     * @return int
     */
    public static int info(String tag, String msg) {
        // Same tag and message rules as error.
        return TextUtils.isEmpty(tag) ? 0 : Log.i(tag, TextUtils.isEmpty(msg) ? "" : msg);
    }

    /**
     * warn
     *
     * @param tag tag
     * @param msg msg
     * @return int
     */
    public static int warn(String tag, String msg) {
        // Same tag and message rules as error.
        return TextUtils.isEmpty(tag) ? 0 : Log.w(tag, TextUtils.isEmpty(msg) ? "" : msg);
    }
}
