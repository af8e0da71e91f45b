/*
 * Tracks whether the screen is on in a static flag: screen-off clears it, unlock sets it, and
 * other actions leave it alone.
 */
package com.hihonor.collectcenter.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;

import unnamed.AppUtils3;
import unnamed.DebugLog;

public class ScreenReceiver extends BroadcastReceiver {
    /**
     * Volatile so reads on other threads see the latest value; it starts true before any broadcast
     * arrives.
     */
    public static volatile boolean screenOn = true;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (Objects.equals(AppUtils3.safeGetAction(intent), "android.intent.action.SCREEN_OFF")) {
            DebugLog.debug("ScreenReceiver", "Screen is locked");
            screenOn = false;
        } else if (Objects.equals(AppUtils3.safeGetAction(intent), "android.intent.action.USER_PRESENT")) {
            DebugLog.debug("ScreenReceiver", "Screen is unlocked");
            screenOn = true;
        }
    }
}
