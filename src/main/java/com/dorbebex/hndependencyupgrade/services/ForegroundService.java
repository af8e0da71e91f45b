/*
 * Runs as a started service that publishes its current instance through a static weak reference,
 * so other code can reach it without keeping it alive. Each start command replaces that reference
 * and onDestroy clears it. It does not support binding, and stopping foreground mode also removes
 * its notification.
 */
package com.dorbebex.hndependencyupgrade.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.lang.ref.WeakReference;

import unnamed.UpgradeConfigManager;

public class ForegroundService extends Service {
    /**
     * Null before the first start command and again after destroy; volatile so other threads see
     * the latest reference.
     */
    public static volatile WeakReference serviceRef;

    private synchronized void setServiceWeakReference(ForegroundService serviceIn) {
        // Clears the old WeakReference before replacing it, so code still holding that object gets
        // null instead of an older instance.
        if (serviceRef != null) {
            serviceRef.clear();
        }
        serviceRef = new WeakReference(serviceIn);
    }

    /**
     * Takes the service out of the foreground and removes its notification.
     */
    public final void cancelNotify() {
        stopForeground(STOP_FOREGROUND_REMOVE);
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public final void onDestroy() {
        Log.i("ForegroundService", "ForegroundService onDestroy");
        if (serviceRef != null) {
            serviceRef.clear();
            serviceRef = null;
        }
        super.onDestroy();
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("ForegroundService", "ForegroundService onStartCommand");
        setServiceWeakReference(this);
        // Only an UPDATE_TYPE extra of 2 takes this branch; a missing extra defaults to 0 and
        // skips it.
        if (intent.getIntExtra("UPDATE_TYPE", 0) == 2) {
            UpgradeConfigManager.getInstance().getClass();
            UpgradeConfigManager.getInstance().getClass();
            Log.i("ForegroundService", "onStartCommand:null,getDownloadProgress:0");
        }
        // 2 is START_NOT_STICKY: if the process is killed, the system does not recreate the
        // service until a new start request arrives.
        return 2;
    }
}
