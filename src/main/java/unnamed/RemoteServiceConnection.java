/*
 * Receives the Android bind callbacks and keeps the binder in a shared holder, under the holder's
 * lock. On connect, the binder is passed to the holder's current reader task. On an unexpected
 * disconnect, the binder is cleared, the client's ready callback is removed, a reset is queued
 * under its write lock, and the listener is notified on the client's executor.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class RemoteServiceConnection implements ServiceConnection {
    public final ServiceConnectionHolder holder;

    public RemoteServiceConnection(ServiceConnectionHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
        DmLog.info("RmtSvcConn", "service connected");
        synchronized (holder.lock) {
            holder.binder = binder;
            DeviceConnectTask streamReader = holder.streamReader;
            if (streamReader != null) {
                streamReader.onBinderConnected(binder);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        synchronized (holder.lock) {
            // The null check makes a repeated disconnect do nothing, so cleanup and logging run
            // once per connection.
            if (holder.binder != null) {
                holder.binder = null;
                DeviceConnectTask streamReader = holder.streamReader;
                if (streamReader != null) {
                    DeviceManagerClient client = streamReader.client;
                    client.deviceObserverRegistry.setServiceReadyCallback(null);
                    client.runWithWriteLock(new PendingResetTask(client, 0));
                    ConnectionListener callback = streamReader.callback;
                    // Skipped after shutdown, because execute would then reject the task.
                    if (!client.executorService.isShutdown()) {
                        client.executorService.execute(new ConnectionNotifier(callback, 0));
                    }
                }
                DmLog.error("RmtSvcConn", "Connection to data service is disconnected unexpectedly.");
            }
        }
    }
}
