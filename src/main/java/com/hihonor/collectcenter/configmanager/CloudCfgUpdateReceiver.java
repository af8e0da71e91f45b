/*
 * Handles the broadcast sent when cloud configuration changes and, if its "type" extra names
 * either the collect center or the memories feature, asks ConfigManager to reload everything on
 * its background thread. Any other action or type is ignored, and a null context or intent ends
 * the call early with a warning.
 */
package com.hihonor.collectcenter.configmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppUtils3;
import unnamed.Logger4;

public class CloudCfgUpdateReceiver extends BroadcastReceiver {
    private static final String TAG = CloudCfgUpdateReceiver.class.getSimpleName();
    private static final String CLOUD_OTA_ACTION = "hihonor.android.hnouc.intent.action.CFG_UPDATED";

    private static final String EXTRA_KEY_TYPE = "type";

    private static final String CLOUD_UPDATE_TYPE = "CollectCenter";
    private static final String YOYO_CLOUD_UPDATE_TYPE = "YOYOMemories";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null) {
            Logger4.warn(TAG, "context is null");
            return;
        }
        if (intent == null) {
            Logger4.warn(TAG, "intent is null");
            return;
        }
        String action = AppUtils3.safeGetAction(intent);
        // A null action is only logged, not returned on; it then fails the equals check below and
        // the method ends without doing anything.
        if (action == null) {
            Logger4.warn(TAG, "action is null");
        }
        Logger4.info(TAG, "onReceive broadcast");
        if (CLOUD_OTA_ACTION.equals(action)) {
            String otaExtraType = AppUtils3.safeGetStringExtra(intent, EXTRA_KEY_TYPE);
            if (otaExtraType == null) {
                Logger4.info(TAG, "onReceive otaExtraType is null");
                return;
            }
            // Both types trigger the same full reload, because loadConfig reparses the XML list
            // and reapplies the AI flags together.
            if (CLOUD_UPDATE_TYPE.equals(otaExtraType)
                    || YOYO_CLOUD_UPDATE_TYPE.equals(otaExtraType)) {
                ConfigManager.getInstance().loadConfig();
            }
        }
    }
}
