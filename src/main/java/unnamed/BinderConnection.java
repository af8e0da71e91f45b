package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The service connection of a ServiceBinderHolder (the com.hihonor.ddmp file service): keeps the
 * binder on the holder and hands it to the callback installed before binding.
 */
public final class BinderConnection implements ServiceConnection {
    public final ServiceBinderHolder holder;

    public BinderConnection(ServiceBinderHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger4.info("RemoteServiceConnection", "onServiceConnected");
        TaggedHolder callback;
        synchronized (holder.lock) {
            holder.binder = service;
            callback = holder.serviceProxy;
        }
        if (callback != null) {
            callback.onBinderConnected(service);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger4.info("RemoteServiceConnection", "onServiceDisconnected");
        synchronized (holder.lock) {
            holder.binder = null;
        }
    }
}
