// Stand-in for the vision kit's binder client (outside code, no registry serves it). The vision
// engines run in a system service that this build does not have: open reports 101 (failed),
// process gives no reply (the result classes turn that into 101) and close has nothing to release.
package com.hihonor.mcs.intelligence.visionkit.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import java.util.Map;

public abstract class VisionBinderClient {
    private static final int ENGINE_NOT_AVAILABLE = 101;

    protected final Bundle baseBundle = new Bundle();

    protected VisionBinderClient(Context context, String engineName, int engineKeepAliveTime,
            Map<Object, Object> commonInput) {
        baseBundle.putString("engine_name", engineName);
        baseBundle.putInt("engine_keep_alive_time", engineKeepAliveTime);
        for (Map.Entry<Object, Object> entry : commonInput.entrySet()) {
            baseBundle.putString(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
    }

    public abstract String getTag();

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /** Called when the service binder dies. */
    public static void b(VisionBinderClient client) {
        Log.w(client.getTag(), "vision service died");
    }

    protected int open(Bundle input, int waitTime) {
        Log.w(getTag(), "vision service not available");
        return ENGINE_NOT_AVAILABLE;
    }

    protected Bundle process(Bundle input, int waitTime) {
        return null;
    }

    protected void close(Bundle input) {
    }
}
