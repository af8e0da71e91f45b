// Stand-in for the AI plugin engine SDK's run log (outside code, no registry serves it): writes to
// android.util.Log under the caller's tag.
package com.hihonor.aipluginengine.pdk.utils.log;

import android.util.Log;

public final class RunLog {
    private RunLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
