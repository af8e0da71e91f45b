/*
 * Writes SDK messages at info level under one fixed tag, only after setLoggable(true), because
 * loggable starts as false.
 */
package com.hihonor.kitassistant.sdk;

import android.util.Log;

public class LogUtil {
    public static boolean loggable;

    public static void log(String msg) {
        if (loggable) {
            Log.i("KitAssistantSDK_1.0.7", msg);
        }
    }

    /**
     * @param asLoggable log开关
     */
    public static void setLoggable(boolean asLoggable) {
        loggable = asLoggable;
    }
}
