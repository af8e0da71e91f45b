package com.hihonor.framework.common;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Stand-in for the network framework's network helper, over ConnectivityManager. */
@SuppressWarnings("deprecation")
public final class NetworkUtil {
    private NetworkUtil() {
    }

    public static NetworkInfo getNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /** The type of a connected network (ConnectivityManager.TYPE_*), or -1 when there is none. */
    public static int getNetworkType(NetworkInfo info) {
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    /** Whether this app's process is in the foreground. */
    public static boolean isForeground(Context context) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
