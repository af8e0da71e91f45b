// Stand-in for the voice SDK adapter's log helper (outside code, no registry serves it): writes
// to android.util.Log.
package com.hihonor.intelligent.voicesdk.adapter;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warning(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
