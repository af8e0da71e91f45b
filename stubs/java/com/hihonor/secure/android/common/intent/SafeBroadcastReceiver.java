// Stand-in for the secure-component SDK's SafeBroadcastReceiver: a receiver that hands each broadcast on wrapped in
// a SafeIntent, so that a malformed extra cannot crash the receiver.
package com.hihonor.secure.android.common.intent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class SafeBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        a(context, new SafeIntent(intent));
    }

    /** Receives the broadcast, wrapped. */
    public abstract void a(Context context, SafeIntent intent);
}
