// Stand-in for the voice engine SDK's log helper (outside code, no registry serves it): writes to
// android.util.Log.
package com.hihonor.voicekit.voiceservice.utils;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
