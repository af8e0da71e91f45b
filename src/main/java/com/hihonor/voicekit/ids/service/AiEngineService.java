/*
 * Binds to a plugin service in another package, asks it for a sub-binder named by the caller, and
 * hands that sub-binder to the caller's ServiceCallback. bindService stores the callback and the
 * name, then binds through the application context. Each connect or disconnect from the platform
 * is moved onto a new thread. There the code either fetches the named binder or tears the binding
 * down. A bind-state flag and the synchronized bind and unbind methods stop a second bind from
 * starting and let only one unbind release the connection.
 */
package com.hihonor.voicekit.ids.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.hihonor.voicekit.IPluginService;
import com.hihonor.voicekit.ids.utils.LogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.StringHelpers;

public class AiEngineService {
    /**
     * STATE_BIND and STATE_UNBIND are the only values stored in mBindState, which starts unbound.
     */
    private static final int STATE_BIND = 1;

    private static final int STATE_UNBIND = 0;

    private static final String TAG = "IdsEngineService";

    /**
     * Created lazily in bindService, then shut down and cleared after a failed bind or on unbind,
     * so each new binding gets a fresh pool.
     */
    private ExecutorService executor;

    /**
     * Engine name passed to getSplitBinderByEngineName once the plugin service connects; it is
     * replaced on each bind that gets past the checks.
     */
    private String mBinderName;

    private Context mAppContext;

    /**
     * Volatile because the connect and disconnect threads read it while bindService and
     * unbindService write it; null means nobody is waiting for the binder.
     */
    private volatile ServiceCallback mCallback;

    private AtomicInteger mBindState;

    private ServiceConnection mConn;

    /**
     * Constructor, send context
     *
     * @param context - context
     */
    public AiEngineService(Context context) {
        // Keeps the application context, so the binding does not depend on the lifetime of the
        // context passed in.
        mAppContext = context.getApplicationContext();
        mBindState = new AtomicInteger(STATE_UNBIND);
        mConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(final ComponentName name, final IBinder service) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        onServiceConnectedInThread(name, service);
                    }
                }).start();
            }

            @Override
            public void onServiceDisconnected(final ComponentName name) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        onServiceDisconnectedInThread(name);
                    }
                }).start();
            }
        };
    }

    private void onServiceConnectedInThread(ComponentName name, IBinder binder) {
        LogUtils.debug(TAG, "service connected ");
        // Read once into a local, since unbindService on another thread may clear the field at any
        // moment.
        ServiceConnection callback = mCallback;
        if (callback == null) {
            LogUtils.warning(TAG, "service connected, but callback has dead");
            unbindService();
            return;
        }

        try {
            IPluginService pluginService = IPluginService.Stub.asInterface(binder);
            if (pluginService != null) {
                // The plugin binder serves only as a gateway; the binder handed to the callback is
                // the one it returns for mBinderName.
                IBinder subService = pluginService.getSplitBinderByEngineName(mBinderName);
                if (subService != null) {
                    callback.onServiceConnected(name, subService);
                } else {
                    LogUtils.error(TAG, "sub service is null");
                }
            } else {
                LogUtils.error(TAG, "plu service is null");
            }
        } catch (RemoteException e) {
            LogUtils.warning(TAG, "service connected error", e);
        }
    }

    private void onServiceDisconnectedInThread(ComponentName name) {
        LogUtils.debug(TAG, "service disconnected");
        ServiceConnection callback = mCallback;
        // Unbinding first resets the state so a later bindService can start again, and the local
        // copy is still notified even though unbindService clears the field.
        unbindService();
        if (callback == null) {
            LogUtils.warning(TAG, "service disconnected, but callback has dead");
            return;
        }

        callback.onServiceDisconnected(name);
    }

    /**
     * bind service.
     *
     * @param binderName       - binder name.
     * @param serviceCallback - service callback.
     */
    public synchronized void bindService(String binderName, ServiceCallback serviceCallback) {
        if (serviceCallback == null) {
            LogUtils.warning(TAG, "bind callback is null");
            return;
        }

        // A second call while bound is ignored, so the first callback and binder name stay in
        // force until unbindService.
        if (mBindState.get() == STATE_BIND) {
            LogUtils.warning(TAG, "bind service not repeat call");
            return;
        }

        mCallback = serviceCallback;
        mBinderName = binderName;
        Intent intent = new Intent();
        StringHelpers.setComponentByName(intent, "com.hihonor.voiceengine",
                "com.hihonor.voiceengine.plugin.PluginService");


        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }

        try {
            boolean flag = mAppContext.bindService(intent, Context.BIND_AUTO_CREATE, executor, mConn);
            if (!flag) {
                LogUtils.warning(TAG, "bind service fail");
                try {
                    // A failed bind is still released with unbindService; an
                    // IllegalArgumentException here only means no connection was registered.
                    mAppContext.unbindService(mConn);
                } catch (IllegalArgumentException e) {
                    LogUtils.warning(TAG, "release failed bind error", e);
                }
                executor.shutdown();
                executor = null;
            } else {
                LogUtils.info(TAG, "bind service succ");
                mBindState.set(STATE_BIND);
            }
        } catch (SecurityException e) {
            // Without permission the state stays unbound and the executor is kept for the next
            // attempt.
            LogUtils.error(TAG, "no permission to bind service");
        }
    }

    /**
     * unbind service.
     */
    public synchronized void unbindService() {
        // compareAndSet lets only one caller release the binding; later calls, or calls made while
        // unbound, only clear the callback.
        if (mBindState.compareAndSet(STATE_BIND, STATE_UNBIND)) {
            try {
                mAppContext.unbindService(mConn);
                if (executor != null) {
                    executor.shutdown();
                    executor = null;
                }
                LogUtils.info(TAG, "unbind service succ");
            } catch (SecurityException | IllegalArgumentException e) {
                LogUtils.warning(TAG, "unbind service error", e);
            }
        }

        mCallback = null;
    }

    public interface ServiceCallback extends ServiceConnection {
    }
}
