/*
 * Watches power-mode change broadcasts, and when the reported state is 4 closes the floating small
 * window. In side-bar state it hides only the root view; otherwise it resets and hides everything.
 * Registration reuses one static receiver, and the registered flag stops unregistering unless it
 * was registered.
 */
package com.hihonor.collectcenter.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import unnamed.AppUtils3;
import unnamed.Entities2;
import unnamed.Logger4;
import unnamed.MessageFormats;
import unnamed.SmallWindowManager;

public class SuperPowerSaveModeReceiver extends BroadcastReceiver {
    public static SuperPowerSaveModeReceiver instance = null;
    public static boolean registered = false;

    public static void registerSuperPowerSaveModeReceiver(Context context) {
        if (context == null) {
            Logger4.error("SuperPowerSaveModeReceiver", "registerSuperPowerSaveModeReceiver,context is null");
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("hihonor.intent.action.POWER_MODE_CHANGED_ACTION");
        // The same instance is registered again on repeated calls.
        if (instance == null) {
            instance = new SuperPowerSaveModeReceiver();
        }
        Entities2.registerReceiver(context, instance, intentFilter);
        registered = true;
    }

    public static void unRegisterSuperPowerSaveModeReceiver(Context context) {
        if (context == null) {
            Logger4.error("SuperPowerSaveModeReceiver", "unRegisterSuperPowerSaveModeReceiver,context is null");
        } else if (registered) {
            Entities2.unregisterReceiver(context, instance);
            registered = false;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger4.info("SuperPowerSaveModeReceiver", "onReceive");
        if (context == null || intent == null) {
            Logger4.error("SuperPowerSaveModeReceiver", "context or intent is null");
        } else if ("hihonor.intent.action.POWER_MODE_CHANGED_ACTION".equals(AppUtils3.safeGetAction(intent))) {
            // A broadcast without a state extra reads as 2, which is not 4, so it changes nothing.
            int safeGetIntExtra = AppUtils3.safeGetIntExtra(intent, "state", 2);
            MessageFormats.logInfoInt(safeGetIntExtra, "power mode is:", "SuperPowerSaveModeReceiver");
            if (safeGetIntExtra == 4) {
                SmallWindowManager smallWindowManager = SmallWindowManager.INSTANCE;
                // closeFloat is set before either hide path runs, so both paths see it set.
                smallWindowManager.closeFloat = true;
                if (smallWindowManager.isSideBarState()) {
                    smallWindowManager.hideRootViewIfShowing();
                } else {
                    smallWindowManager.resetAndHideAll();
                }
            }
        }
    }
}
