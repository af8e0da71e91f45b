/*
 * Thin static wrappers over android.util.Log for the NLU client. Each joins PREFIX to the tag, so
 * the tag "NluServiceClient" logs as "NluSdk_NluServiceClient".
 */
package com.hihonor.voicekit.nlu;

import android.util.Log;

/**
 * Log helper of the NLU client; every tag gets the "NluSdk_" prefix.
 */
final class LogUtil {
    private static final String PREFIX = "NluSdk_";

    /**
     * Private so the class is used only through its static methods.
     */
    private LogUtil() {
    }

    static void debug(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }

    static void info(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    static void warning(String tag, String msg) {
        Log.w(PREFIX + tag, msg);
    }

    static void error(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }

    static void error(String tag, String msg, Throwable throwable) {
        Log.e(PREFIX + tag, msg, throwable);
    }
}
