/*
 * Listens for connectivity-change broadcasts. When CryptoUtils reports the network as available
 * and roaming, it checks the supplied controller for a pending query. Other actions, lost
 * connectivity and non-roaming networks return without effect.
 */
package com.dorbebex.hndependencyupgrade.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import unnamed.CryptoUtils;
import unnamed.DependencyNewUiController;

public class NetWorkReceiver extends BroadcastReceiver {
    /**
     * Supplied at construction and read on every qualifying broadcast; it must be non-null for the
     * roaming branch.
     */
    public final DependencyNewUiController networkCallback;

    public NetWorkReceiver(DependencyNewUiController callback) {
        this.networkCallback = callback;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i("NetWorkReceiver", "NetWorkReceiver network changed");
        // Putting the constant first makes a null action simply fail the test.
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            if (!CryptoUtils.isNetworkAvailable(context)) {
                Log.i("NetWorkReceiver", "NetWorkReceiver network not available");
                return;
            }
            // Only a roaming network leads on to the pending-query check.
            if (CryptoUtils.isRoamingNetwork(context)) {
                Log.i("NetWorkReceiver", "NetWorkReceiver network is data network");
                DependencyNewUiController dependencyNewUiController = this.networkCallback;
                if (dependencyNewUiController.hasPendingQuery) {
                    dependencyNewUiController.getClass();
                    throw null;
                }
            }
        }
    }
}
