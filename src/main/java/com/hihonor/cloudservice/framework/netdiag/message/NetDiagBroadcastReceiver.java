/*
 * Broadcast receiver for network diagnostic events, with a static helper that unregisters it. A
 * shared static flag, registered, records whether a registration is in force, and
 * unregisterNetDiag reads and clears it.
 */
package com.hihonor.cloudservice.framework.netdiag.message;

import android.content.Context;

import com.hihonor.framework.common.Logger;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;
import com.hihonor.secure.android.common.intent.SafeIntent;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.NetDiagListener;

/**
 * 广播事件
 */
public class NetDiagBroadcastReceiver extends SafeBroadcastReceiver {
    private static final String TAG = "NetDiagBroadcaseReceive";

    public static final AtomicBoolean registered = new AtomicBoolean(false);

    public NetDiagBroadcastReceiver(NetDiagListener callback) {
    }

    @Override
    public final void a(Context context, SafeIntent intent) {
        Logger.i(TAG, "the broadcast has received the event!");
        SafeIntent intent2 = new SafeIntent(intent);
        intent2.a();
        throw null;
    }

    public static void unregisterNetDiag(Context context) {
        // getAndSet(false) lets only the call that finds the flag true do the unregister and log,
        // so repeated or concurrent calls do nothing until the flag is set true again.
        if (registered.getAndSet(false)) {
            context.unregisterReceiver(null);
            Logger.i(TAG, "unregister NetDiagReceiver Success!");
        }
    }
}
