/*
 * Broadcast receiver that handles an intent by writing one info log line under its class tag; it
 * reads nothing from the context or the intent.
 */
package com.hihonor.cloudservice.common.api.common;

import android.content.Context;

import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;
import com.hihonor.secure.android.common.intent.SafeIntent;

import unnamed.AppLogger2;

public class BindSafePhoneBroadcastReceiver extends SafeBroadcastReceiver {
    private static final String TAG = "BindSafePhoneBroadcastReceiver";

    @Override
    public final void a(Context context, SafeIntent intent) {
        AppLogger2.infoIf(TAG, "onReceiveMsg", true);
    }
}
