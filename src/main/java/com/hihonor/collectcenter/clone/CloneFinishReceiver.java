/*
 * Listens for the clone-restore-completed broadcast and records, through
 * CloneRestoreHelper.CloneStateUtils, that restoration has finished. Any other action is only
 * logged and ignored.
 */
package com.hihonor.collectcenter.clone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import unnamed.IntentUtils;

import unnamed.AppLogger;

public class CloneFinishReceiver extends BroadcastReceiver {

    private static final String TAG = "CloneFinishReceiver";

    @Override
    public final void onReceive(Context context, Intent intent) {

        AppLogger.info(TAG, "receive CLONE_RESTORE_COMPLETED Broadcast");
        // A null intent carries no action, so nothing is recorded.
        if (intent == null) {
            return;
        }
        String action = IntentUtils.getAction(intent);
        AppLogger.info(TAG, "onReceive: action: " + action);
        // TextUtils.equals accepts a null action, which simply fails the match instead of
        // throwing.
        if (TextUtils.equals(action, "com.hihonor.android.clone.CLONE_RESTORE_COMPLETED")) {
            // 克隆
            AppLogger.info(TAG, "onReceive: com.hihonor.android.clone.CLONE_RESTORE_COMPLETED");
            CloneRestoreHelper.CloneStateUtils.setRestoreCompleted(context, true);
        }
    }
}
