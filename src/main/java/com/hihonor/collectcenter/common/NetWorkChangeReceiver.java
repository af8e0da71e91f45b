/*
 * Listens for connectivity changes. Once the network is reachable again, it clears a cache that
 * had recorded a network failure, requests bills and repeats a stored visitor sign-in. A single
 * static receiver is shared, and the registered flag keeps unregistering from running unless a
 * registration happened first.
 */
package com.hihonor.collectcenter.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import java.util.HashMap;

import unnamed.AmsSignManager;
import unnamed.AppUtils2;
import unnamed.AppUtils3;
import unnamed.CacheCleaner;
import unnamed.CommonUtilMethod;
import unnamed.CommonUtils3;
import unnamed.Entities2;
import unnamed.CollectDispatcher;
import unnamed.Logger4;
import unnamed.NetworkSignHandler;
import unnamed.SubscribeBillDispatcher;

public class NetWorkChangeReceiver extends BroadcastReceiver {
    public static NetWorkChangeReceiver instance = null;
    public static boolean registered = false;

    /**
     * Reads a JSON list of integers saved in the collectcenter preferences and, when it is not
     * empty, passes the parsed list with a NetworkSignHandler to AmsSignManager; with nothing
     * stored no request is made.
     */
    private static void amsVisitorReSign(Context context) {
        String stringFromSpByPrefName = AppUtils2.getPrefString(context, "collectcenter", "reconnect_ams_sign");
        if (!TextUtils.isEmpty(stringFromSpByPrefName)) {
            AmsSignManager.INSTANCE.amsVisitorSign(CommonUtils3.jsonToList(Integer.class, stringFromSpByPrefName), new NetworkSignHandler(context));
        }
    }

    public static void registerNetWorkChangeReceiver(Context context) {
        if (context == null) {
            Logger4.error("NetWorkChangeReceiver", "registerNetWorkChangeReceiver,context is null");
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // The receiver is created once and reused, so calling register again registers the same
        // object rather than a new one.
        if (instance == null) {
            instance = new NetWorkChangeReceiver();
        }
        Entities2.registerReceiver(context, instance, intentFilter);
        registered = true;
    }

    public static void unRegisterNetWorkChangeReceiver(Context context) {
        if (context == null) {
            Logger4.error("NetWorkChangeReceiver", "unRegisterNetWorkChangeReceiver,context is null");
        } else if (registered) {
            Entities2.unregisterReceiver(context, instance);
            registered = false;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Logger4.error("NetWorkChangeReceiver", "onReceive,intent is null");
        } else if (context == null) {
            Logger4.error("NetWorkChangeReceiver", "onReceive,context is null");
        } else {
            String safeGetAction = AppUtils3.safeGetAction(intent);
            if (TextUtils.isEmpty(safeGetAction)) {
                Logger4.error("NetWorkChangeReceiver", "onReceive,action is null");
                return;
            }
            Logger4.info("NetWorkChangeReceiver", "onReceive,action is:" + safeGetAction);
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(safeGetAction)) {
                CacheCleaner cacheCleaner = CacheCleaner.getInstance(context);
                boolean isNetWorkAccessible = CommonUtilMethod.isNetWorkAccessible(cacheCleaner.context);
                Logger4.info("ShareKitAssistantManager", "isFailForNetWork:" + cacheCleaner.networkError + ";netWorkAccessible:" + isNetWorkAccessible);
                // The cache is cleared only when a network failure was flagged and the network is
                // back, and the flag is reset so later broadcasts do not clear it again.
                if (isNetWorkAccessible && cacheCleaner.networkError) {
                    cacheCleaner.clearCache();
                    cacheCleaner.networkError = false;
                }
                // Reachability is checked again with the receiver's own context; bills are
                // requested with an empty parameter map before the stored sign-in is repeated.
                if (CommonUtilMethod.isNetWorkAccessible(context)) {
                    new SubscribeBillDispatcher(context, new CollectDispatcher(16)).requestBills(new HashMap<>(), true);
                    amsVisitorReSign(context);
                }
            }
        }
    }
}
