// Stand-in for the AI plugin engine SDK's privacy audit log (outside code, no registry serves it): records
// which method touched personal data (the format's %{public}s marks are the system log's) in
// android.util.Log.
package com.hihonor.aipluginengine.pdk.utils.log;

import android.util.Log;

public final class HiLogUtil {
    private HiLogUtil() {
    }

    public static void authPrintf(String method, String format, String arg) {
        Log.i("HiLogUtil", method + ": " + format.replace("%{public}s", arg));
    }
}
