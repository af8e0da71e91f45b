/*
 * Connects a client to the plugin engine service through the VisionManagerPlugin singleton and
 * stores the ConnectionCallback that the connection reports to, which getServiceConnectCallback
 * hands back. The callback is only set by init.
 */
package com.hihonor.aipluginengine.vision.internal;

import android.content.Context;

import com.hihonor.aipluginengine.pdk.utils.log.RunLog;
import com.hihonor.aipluginengine.vision.common.ConnectionCallback;

/**
 * One user of the plugin engine: init connects it through VisionManagerPlugin, which then calls its
 * callback; destroy disconnects it again.
 */
public class VisionClient {
    private static final String TAG = "VisionClient";

    private ConnectionCallback serviceConnectCallback;

    public boolean init(Context context, ConnectionCallback callback) {
        // Stored before connectService runs, so getServiceConnectCallback already returns it while
        // the connection is being made.
        this.serviceConnectCallback = callback;
        try {
            return VisionManagerPlugin.getInstance().connectService(context, this);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers still see the interrupt; init then returns
            // false.
            Thread.currentThread().interrupt();
            RunLog.e(TAG, "connect interrupted.");
        } catch (java.util.concurrent.ExecutionException e) {
            RunLog.e(TAG, "connect failed: " + e.getMessage());
        }
        // A failed or interrupted connect gives false, yet the callback stays stored.
        return false;
    }

    public void destroy() {
        VisionManagerPlugin.getInstance().disconnectService(this);
    }

    public ConnectionCallback getServiceConnectCallback() {
        return serviceConnectCallback;
    }
}
