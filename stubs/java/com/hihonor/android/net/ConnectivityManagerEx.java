package com.hihonor.android.net;

import android.net.ConnectivityManager;

/** Stand-in for the system's connectivity extension: asks the platform's (hidden) network type support. */
public final class ConnectivityManagerEx {
    private ConnectivityManagerEx() {
    }

    public static boolean isNetworkSupported(int networkType, ConnectivityManager manager) {
        try {
            return (Boolean) ConnectivityManager.class.getMethod("isNetworkSupported", int.class).invoke(manager, networkType);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("network type support is not readable", e);
        }
    }
}
