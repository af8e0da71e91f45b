package com.hihonor.android.net.wifi;

import android.content.Context;

/**
 * Stand-in for the system's Wi-Fi extension. Low-latency mode is a device command that stock
 * Android does not take: the call fails with -1.
 */
public final class WifiManagerEx {
    private WifiManagerEx() {
    }

    public static int setWifiLowLatencyMode(Context context, boolean enable) {
        return -1;
    }
}
