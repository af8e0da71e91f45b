/*
 * Passes a service connection, captured as a component name and a binder, to the connection
 * callback held by the owning voice engine service. If no callback is registered, it disconnects
 * the engine service. If the binder is null, it reports error 1001 through the result callback
 * reached from the connection.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Task that passes a connected service on to the registered callback.
 */
public final class ServiceConnectedTask extends NamedRunnable {

    public final ConnectionHolder owner;
    public final ComponentName componentName;
    public final IBinder binder;

    public ServiceConnectedTask(
            final ConnectionHolder connectionHolder,
            final ComponentName name,
            final IBinder service) {
        super("onServiceConnected");
        owner = connectionHolder;
        componentName = name;
        binder = service;
    }

    @Override
    public final void run() {
        final VoiceEngineService engineService = owner.outer;
        final ComponentName name = this.componentName;
        final IBinder service = this.binder;
        Logger4.info("ServiceConnector", "service connected ");
        // The callback is read when the task runs, not when it was created, so a callback cleared
        // in between leads to the disconnect branch.
        final ServiceConnection callback = engineService.connectionCallback;
        if (callback == null) {
            Logger4.warn("ServiceConnector", "service connected, but callback has dead");
            engineService.disconnect();
        } else {
            if (service != null) {
                callback.onServiceConnected(name, service);
            } else {
                // The callback is cast to EngineConnection here; when its result callback is null,
                // the null binder goes unreported.
                final CapabilityResultCallback resultCallback = ((EngineConnection) callback).outer.resultCallback;
                if (resultCallback != null) {
                    resultCallback.onError(1001, "voice engine service is null");
                }
            }
        }
    }
}
