/*
 * Handles notification actions delivered as start intents. It first checks the action and the
 * mainPackageName extra, then switches on the action string: dismiss the update notification,
 * cancel a download through the shared DependencyNewUiController, or collapse the status bar and
 * query network availability. The dismiss, update and unknown-action paths end with stopSelf, so
 * each request is handled in one pass. It does not support binding.
 */
package com.dorbebex.hndependencyupgrade.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.hihonor.android.app.StatusBarManagerEx;

import unnamed.UpgradeConfigManager;
import unnamed.CryptoUtils;
import unnamed.DependencyNewUiController;
import unnamed.NotifyManager;

public class NotifyService extends Service {
    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        DependencyNewUiController controller;
        Log.i("NotifyService", "onStartCommand flags is " + flags + ",startId is" + startId);
        // With no intent or no action there is nothing to dispatch, so the service stops at once
        // rather than staying idle.
        if (intent == null || intent.getAction() == null) {
            Log.e("NotifyService", "onStartCommand\uff1a intent is null, auto check abort.");
            stopSelf();
            return 2;
        }
        String notifyOperate = intent.getAction();
        String packageName = intent.getStringExtra("mainPackageName");
        Context context = getApplicationContext();
        Log.i("NotifyService", "operateAction is " + notifyOperate);
        // The action is already known to be non-null here, so this adds the empty-string case; a
        // missing or empty package name also aborts.
        if (TextUtils.isEmpty(notifyOperate) || context == null || TextUtils.isEmpty(packageName)) {
            stopSelf();
            return 2;
        }
        UpgradeConfigManager.getInstance().getClass();
        // An unrecognised action matches no case and falls through to stopSelf with no other
        // effect.
        switch (notifyOperate) {
            case "character_not_update_for_now_action":
                NotifyManager.cancelNotify(context);
                break;
            case "character_net_error_cancel_update_action":
                UpgradeConfigManager.getInstance().getClass();
                NotifyManager.cancelNotify(context);
                // Creates the shared controller lazily under the class lock, passing the
                // application context obtained above.
                synchronized (DependencyNewUiController.class) {
                    if (DependencyNewUiController.instance == null) {
                        synchronized (DependencyNewUiController.class) {
                            DependencyNewUiController.instance = new DependencyNewUiController(context);
                        }
                    }
                    controller = DependencyNewUiController.instance;
                }
                controller.controller.getClass();
                Log.i("HnDependencyNewUiController", "cancelDownloadFromNotification");
                throw null;
            case "character_update_immediately_action_action":
                UpgradeConfigManager.getInstance().getClass();
                // Closes the expanded status bar after the user taps the notification button.
                StatusBarManagerEx.collapsePanels(context);
                CryptoUtils.isNetworkAvailable(context);
                break;
        }
        stopSelf();
        // Returns START_NOT_STICKY, so a killed service is not restarted with a null intent.
        return 2;
    }
}
