/*
 * Reacts to the awareness service's start broadcast. When the auto-collect setting reads 1
 * (default 1), it calls registerAwarenessFence with AWARENESS_FENCE_KEY, and it ends the process
 * when no activity is recorded as started.
 */
package com.hihonor.collectcenter.gesturecollect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import unnamed.SettingsWrapper;
import unnamed.AppUtils3;
import unnamed.Logger4;
import unnamed.ActivityLifecycleListener;

/**
 * 监听awareness服务广播
 */
public class AwarenessReceiver extends BroadcastReceiver {
    private static final String AWARENESS_SERVICE_START =
            "com.hihonor.awareness.action.service.start";

    private static final String TAG = "AwarenessReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Logger4.info(TAG, "onReceive intent is null");
            return;
        }
        Logger4.info(TAG, "onReceive : " + AppUtils3.safeGetAction(intent));
        try {
            // Any other action, read through AppUtils3.safeGetAction, does nothing. An
            // IllegalArgumentException from the steps below is logged and not rethrown.
            if (TextUtils.equals(AppUtils3.safeGetAction(intent), AWARENESS_SERVICE_START)) {
                if (SettingsWrapper.getInt(context.getContentResolver(),
                        "collect_key_auto_collect_switch",
                        1) == 1) {
                    AwarenessFenceManager.registerAwarenessFence(context.getApplicationContext(),
                            AwarenessFenceManager.AWARENESS_FENCE_KEY);
                }
                // The exit check runs whether or not registration was attempted, and it always
                // comes after the registration call.
                int taskSize = ActivityLifecycleListener.getInstance().startedActivities.size();
                Logger4.info(TAG, "showFromFileCollect error task list size : " + taskSize);
                if (taskSize == 0) {
                    Logger4.info(TAG, "showFromFileCollect error task list size 0");
                    System.exit(0);
                }
            }
        } catch (IllegalArgumentException e) {
            Logger4.warn(TAG, "on fence onReceive is error");
        }
    }
}
