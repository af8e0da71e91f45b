/*
 * Answers whether the device's active network carries Wi-Fi, reading it through
 * ConnectivityManager.
 */
package com.hihonor.grayrelease.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Network checks of the gray-release module.
 */
public final class CpNetUtil {
    private CpNetUtil() {
    }

    /**
     * Whether the active network is Wi-Fi.
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        if (manager == null) {
            return false;
        }
        Network network = manager.getActiveNetwork();
        // No active network, or no capabilities for it, gives null and so false. A network that
        // has Wi-Fi among several transports still counts as Wi-Fi.
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
