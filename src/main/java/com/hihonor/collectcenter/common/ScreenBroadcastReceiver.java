/*
 * Handles screen-off and unlock broadcasts for the floating small window. Unlocking re-enables the
 * screen manager and fades the window back in if screen-off had hidden it. Screen-off disables the
 * manager, hides a side-bar window and turns the app lock off. The hideByScreenOff flag carries
 * state from the screen-off branch to the next unlock.
 */
package com.hihonor.collectcenter.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import unnamed.AppUtils3;
import unnamed.CollectPreferenceLogger;
import unnamed.FaceVerificationUtils;
import unnamed.Logger3;
import unnamed.Logger4;
import unnamed.ScreenManager;
import unnamed.SmallWindowManager;

public class ScreenBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Logger3.error("ScreenBroadcastReceiver", "onReceive intent is null");
            return;
        }
        String safeGetAction = AppUtils3.safeGetAction(intent);
        if (safeGetAction != null) {
            Logger3.info("ScreenBroadcastReceiver", "action = ", safeGetAction);
            if (!TextUtils.isEmpty(safeGetAction)) {
                if (safeGetAction.equals("android.intent.action.USER_PRESENT")) {
                    ScreenManager.getInstance().isEnabled = true;
                    SmallWindowManager smallWindowManager = SmallWindowManager.INSTANCE;
                    if (smallWindowManager.hideByScreenOff) {
                        smallWindowManager.rootViewFadeIn();
                    }
                    // The flag is logged before it is cleared, so the log shows whether this
                    // unlock restored a hidden window.
                    CollectPreferenceLogger.log("SmallWindowManager", new StringBuilder("handleScreenPresent mIsHideByScreenOff = "), smallWindowManager.hideByScreenOff);
                    smallWindowManager.hideByScreenOff = false;
                } else if (!safeGetAction.equals("android.intent.action.SCREEN_OFF")) {
                    Logger3.error("ScreenBroadcastReceiver", "action is not need");
                } else {
                    ScreenManager.getInstance().isEnabled = false;
                    SmallWindowManager smallWindowManager2 = SmallWindowManager.INSTANCE;
                    if (smallWindowManager2.isFloatState()) {
                        smallWindowManager2.showSideBarOnHomeKey();
                    }
                    // The side-bar check runs after showSideBarOnHomeKey, so it sees whatever
                    // state that call leaves.
                    if (smallWindowManager2.isSideBarState()) {
                        smallWindowManager2.hideByScreenOff = true;
                        smallWindowManager2.hideRootView();
                    }
                    Logger4.info("SmallWindowManager", "handleScreenOFF mIsHideByScreenOff = " + smallWindowManager2.hideByScreenOff);
                    FaceVerificationUtils.setAppLockEnabled(false);
                }
            }
        }
    }
}
