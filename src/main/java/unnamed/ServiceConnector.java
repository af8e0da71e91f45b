/*
 * Binds a fixed service component and relays connection events to a handler on the shared worker
 * thread. bindState guards against binding twice: 0 means unbound and 1 means bound. The callback
 * stored by bindService receives disconnections, and unbind clears it along with any pending
 * handler work. Bind failures and permission errors are reported as code 1001 through the listener
 * of the callback's owner.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ServiceConnector {

    public final Context context;
    public final ServiceConnection connection;
    /**
     * Set to 1 only after bindService reports success, and reset by the compare-and-set in unbind.
     */
    public final AtomicInteger bindState;
    public ExecutorService executor;
    /**
     * Volatile because onServiceDisconnectedInThread reads it on the worker thread without taking
     * the lock.
     */
    public volatile ServiceBindingIntent callback;
    public final HandlerPoster handler;

    public ServiceConnector(Context appContext) {
        context = appContext.getApplicationContext();
        bindState = new AtomicInteger(0);
        AsrWorkerHolder holder = AsrWorkerHolder.instance;
        // Connection callbacks arrive on executor threads and are reposted here, so their handling
        // runs on the worker thread's looper.
        handler = new HandlerPoster(new AsrQueueHandler(AsrWorkerHolder.instance.workerThread.getLooper()), 0);
        connection = new ServiceConnection() {
            @Override
            public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                handler.post(new ServiceConnectedTask(this, componentName, iBinder));
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                handler.post(new ServiceDisconnectedTask(this, componentName));
            }
        };
    }

    public static void notifyDisconnected(ServiceConnector connector, ComponentName componentName) {
        connector.onServiceDisconnectedInThread(componentName);
    }

    private void onServiceDisconnectedInThread(ComponentName componentName) {
        Logger4.info("ServiceConnector", "service disconnected");
        // The callback is captured first because unbind sets the field to null.
        ServiceConnection currentCallback = callback;
        unbind();
        if (currentCallback == null) {
            Logger4.warn("ServiceConnector", "service disconnected, but callback has dead");
        } else {
            currentCallback.onServiceDisconnected(componentName);
        }
    }

    /**
     * Null callbacks and calls made while already bound are only logged. The callback is stored
     * before the bind attempt, and the executor is created lazily and reused across attempts.
     */
    public synchronized void bindService(ServiceBindingIntent bindCallback) {
        if (bindCallback == null) {
            Logger4.warn("ServiceConnector", "bind callback is null");
        } else if (bindState.get() == 1) {
            Logger4.warn("ServiceConnector", "bind service not repeat call");
        } else {
            callback = bindCallback;
            Intent intent = new Intent();
            StringHelpers.setComponentByName(intent, "com.hihonor.voiceengine", "com.hihonor.voiceengine.service.AiCapabilityEngineService");
            if (executor == null) {
                executor = Executors.newCachedThreadPool();
            }

            try {
                boolean bound = context.bindService(intent, 65, executor, connection);

                // A false result can still leave the connection registered, so it is unbound
                // anyway; the IllegalArgumentException raised when nothing is registered is only
                // logged.
                if (!bound) {
                    Logger4.warn("ServiceConnector", "bind service fail");
                    try {
                        context.unbindService(connection);
                    } catch (IllegalArgumentException e) {
                        Logger4.warn("ServiceConnector", "release failed bind error");
                    }
                    // Dropping the executor makes the next attempt create a fresh pool; bindState
                    // stays 0, so a retry is accepted.
                    executor.shutdown();
                    executor = null;
                    // This assumes bindCallback is an EngineConnection, and the cast throws
                    // otherwise. Without a listener, the failure is only logged.
                    IMachineListener listener = ((EngineConnection) bindCallback).owner.listener;
                    if (listener != null) {
                        listener.onError(1001, "bind service fail");
                    }
                } else {
                    Logger4.info("ServiceConnector", "bind service succ");
                    bindState.set(1);
                }
            } catch (SecurityException e) {
                Logger4.error("ServiceConnector", "no permission to bind service");
                IMachineListener listener = ((EngineConnection) bindCallback).owner.listener;
                if (listener != null) {
                    listener.onError(1001, "no permission");
                }
            }
        }

    }

    public final synchronized void unbind() {
        // Only the call that moves the state from 1 to 0 unbinds and shuts the executor down, so
        // repeated calls never unbind twice.
        if (bindState.compareAndSet(1, 0)) {
            try {
                context.unbindService(connection);
                ExecutorService currentExecutor = this.executor;
                if (currentExecutor != null) {
                    currentExecutor.shutdown();
                    this.executor = null;
                }
                Logger4.info("ServiceConnector", "unbind service succ");
            } catch (SecurityException | IllegalArgumentException e) {
                if (Log.isLoggable("BASE_SDK", Log.WARN)) {
                    // The warning is written only when the BASE_SDK tag allows warnings; bindState
                    // is already 0 at this point.
                    Log.w("BASE_SDK", Logger3.format("ServiceConnector: unbind service error"), e);
                }
            }
        }

        // These two steps run on every call, bound or not. Clearing the handler's queue also drops
        // connect or disconnect tasks still waiting to run.
        callback = null;
        handler.target.removeCallbacksAndMessages(null);
    }
}
