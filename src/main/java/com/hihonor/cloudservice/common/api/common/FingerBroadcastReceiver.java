/*
 * Broadcast receiver whose handler returns at once, reading nothing from the context or the intent
 * it is given.
 */
package com.hihonor.cloudservice.common.api.common;

import android.content.Context;

import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;
import com.hihonor.secure.android.common.intent.SafeIntent;

public class FingerBroadcastReceiver extends SafeBroadcastReceiver {
    @Override
    public final void a(Context context, SafeIntent intent) {
        return;
    }
}
