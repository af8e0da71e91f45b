/*
 * Checks whether the device lacks a connected active network and opens the system wireless
 * settings screen. isNetworkAvailable answers true whenever it cannot check, and
 * jumpToSettingWireless starts the settings activity, adding task flags when called from a
 * non-Activity context.
 */
package com.hihonor.aiso.ui.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import unnamed.AppLogger;

/**
 * 判断网络连接状态，并提供跳转到无线网设置的方法
 *
 */
@SuppressWarnings("AbbreviationAsWordInName")
public class NetworkUtil {
    /**
     * 网络不可用
     */
    public static final int NETWORK_UNAVAILABLE = 0;

    public static final int NETWORK_UNVALIDATED = 1;

    /**
     * 网络可用
     */
    public static final int NETWORK_VALIDATED = 2;

    /**
     * 设置应用包名
     */
    public static final String PACKAGE_NAME_SETTINGS = "com.android.settings";

    private static final String TAG = "NetworkUtil";

    /**
     * 使用Magic UI的Intent附加参数键
     */
    private static final String USE_MAGIC_UI = "use_magic_ui";

    private NetworkUtil() {
    }

    /**
     * 判断网络连接状态
     *
     * @param context 上下文环境
     * @return 没有已连接的网络，或无法判断时返回true；已连接时返回false
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            AppLogger.warn(TAG, "isNetworkAvailable context is null");
            return true;
        }

        // Permission is checked first because getActiveNetworkInfo requires ACCESS_NETWORK_STATE
        // and would otherwise throw a SecurityException.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)
            != PackageManager.PERMISSION_GRANTED) {
            AppLogger.warn(TAG, "isNetworkAvailable no ACCESS_NETWORK_STATE permission");
            return true;
        }

        ConnectivityManager connectivityManager = context.getSystemService(
            ConnectivityManager.class);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network (null) and an active but unconnected network both yield true; only a
        // connected active network yields false.
        return networkInfo == null || !networkInfo.isConnected();
    }

    /**
     * 跳转到无线网设置界面
     *
     * @param context 上下文环境
     */
    public static void jumpToSettingWireless(Context context) {
        if (context == null) {
            AppLogger.warn(TAG, "jumpToSettingWireless context is null");
            return;
        }
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        intent.putExtra(USE_MAGIC_UI, true);
        intent.setPackage(PACKAGE_NAME_SETTINGS);
        // A non-Activity context has no task to launch into, so FLAG_ACTIVITY_NEW_TASK is needed
        // or startActivity throws; FLAG_ACTIVITY_CLEAR_TASK then clears the existing task before
        // the settings activity starts.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // setPackage limits the intent to the settings package, so a device without a matching
        // activity there raises ActivityNotFoundException, which is logged and not rethrown.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException anf) {
            AppLogger.error(TAG, "jumpToSettingWireless activity not found", null);
        }
    }
}
