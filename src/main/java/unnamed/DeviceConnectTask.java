package unnamed;

import android.os.IBinder;

/**
 * What a device manager connect leaves on the client's binding: when the service binder arrives,
 * the client gets its service proxy, the observer registry is handed the ready listener and
 * started on it, and the connection listener hears of the connect on the client's executor.
 */
public final class DeviceConnectTask {
    public final DeviceManagerClient client;
    public final ServiceReadyListener readyListener;
    public final ConnectionListener callback;

    public DeviceConnectTask(DeviceManagerClient client, ServiceReadyListener readyListener, ConnectionListener callback) {
        this.client = client;
        this.readyListener = readyListener;
        this.callback = callback;
    }

    public void onBinderConnected(IBinder binder) {
        if (binder == null) {
            DmLog.error("RmtSvcConn", "binder is null.");
            return;
        }
        DeviceManagerProxy proxy = new DeviceManagerProxy();
        proxy.remote = binder;
        // Calls in progress hold the read lock, so the service changes only between calls.
        client.runWithWriteLock(() -> client.service = proxy);
        DeviceWatcher registry = client.deviceObserverRegistry;
        registry.setExecutorService(client.executorService);
        registry.setServiceReadyCallback(readyListener);
        registry.start(proxy);
        if (!client.executorService.isShutdown()) {
            client.executorService.execute(new ConnectionNotifier(callback, 1));
        }
    }
}
