// Stand-in for the vision kit's log helper (outside code, no registry serves it): writes to
// android.util.Log under the caller's tag.
package com.hihonor.mcs.intelligence.visionkit.log;

import android.util.Log;

public final class VisionLog {
    private VisionLog() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
