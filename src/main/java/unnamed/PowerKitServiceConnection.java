/*
 * Connects the PowerKit service to PowerKitImpl. On connect it stores a PowerKitApi for the binder
 * under the manager's lock and links the manager's death recipient. Then, outside the lock, it
 * marks the PowerKitManager connected and sends message 2 to its handler. On disconnect it cancels
 * and drops the manager's timer, then clears the connected flag and the session.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import java.util.Timer;

public class PowerKitServiceConnection implements ServiceConnection {
    public final PowerKitImpl manager;

    public PowerKitServiceConnection(PowerKitImpl powerKitImpl) {
        this.manager = powerKitImpl;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (manager.lock) {
            PowerKitApi api;
            // A null binder stores a null api.
            if (service == null) {
                api = null;
            } else {
                // Uses the in-process implementation when the binder returns a PowerKitApi for
                // this descriptor; otherwise it wraps the remote binder in a new proxy.
                IInterface localInterface = service.queryLocalInterface("com.hihonor.android.powerkit.adapter.IPowerKitApi");
                if (localInterface != null && localInterface instanceof PowerKitApi) {
                    api = (PowerKitApi) localInterface;
                } else {
                    PowerKitApiProxy proxy = new PowerKitApiProxy();
                    proxy.remote = service;
                    api = proxy;
                }
            }
            manager.api = api;
            // The binder is read back from the stored api through a cast to PowerKitApiProxy.
            IBinder binder = ((PowerKitApiProxy) manager.api).remote;
            try {
                // A failed link is only logged, so the connection still completes and the manager
                // is still marked connected.
                binder.linkToDeath(manager.deathRecipient, 0);
            } catch (Exception e) {
                Log.w("PowerKitApi", "power kit linkToDeath failed ! calling pid: " + Binder.getCallingPid());
            }
        }
        Log.v("PowerKitApi", "Power kit service connected");
        PowerKitManager powerKitManager = manager.powerKitManager;
        Logger5.print("PowerKitManager", "onServiceConnected");
        powerKitManager.connected = true;
        Handler handler = powerKitManager.handler;
        // The connected flag is already set whether or not a handler exists to be notified.
        if (handler != null) {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.v("PowerKitApi", "Power kit service disconnected");
        PowerKitManager powerKitManager = manager.powerKitManager;
        Logger5.print("PowerKitManager", "onServiceDisconnected");
        Timer timer = powerKitManager.timer;
        // Cancels the timer and nulls the field, so the null check stays false until a new timer
        // is assigned.
        if (timer != null) {
            timer.cancel();
            powerKitManager.timer = null;
        }
        powerKitManager.connected = false;
        powerKitManager.session = null;
    }
}
