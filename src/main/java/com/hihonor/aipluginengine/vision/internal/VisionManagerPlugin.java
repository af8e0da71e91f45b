/*
 * Keeps one process-wide binding to a plugin service, made through Android's bindService, and
 * shares it among any number of VisionClient objects. connectService and disconnectService hand
 * their work to a single-thread executor, and so do the ServiceConnection and death callbacks, so
 * bind, unbind and status updates run one at a time. The flags isSuccess, isBinding and
 * isConnectSuccess, together with the connectedClients list, form the shared state. Each change of
 * status is followed by a walk over that list that calls onServiceConnect or onServiceDisconnect
 * on each client's callback. The binding is released only when the last registered client
 * disconnects.
 */
package com.hihonor.aipluginengine.vision.internal;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.BaseBundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;

import com.hihonor.aipluginengine.pdk.pluginservice.IPluginService;
import com.hihonor.aipluginengine.pdk.utils.log.RunLog;
import com.hihonor.aipluginengine.vision.common.ConnectionCallback;
import com.hihonor.aipluginengine.vision.common.PluginMetaDataUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
* 插件管理类
*/
public class VisionManagerPlugin {
    /**
     * 插件包名
     */
    public static final String PKG_NAME = "com.hihonor.aipluginengine";

    /**
     * Seconds that connectService waits for the queued connect task before it gives up and returns
     * false.
     */
    private static final int DEFAULT_MAX_TIME = 5;

    private static final String TAG = "VisionManagerPlugin";

    /**
     * Service class that is bound when the package meta-data does not flag the vision service as
     * present.
     */
    private static final String CLS_NAME = "com.hihonor.aipluginengine.plugin.PluginService";

    /**
     * Chosen instead of CLS_NAME when isSupportVisionService finds isVisionServiceExisted set to
     * true.
     */
    private static final String VISION_CLS_NAME = "com.hihonor.aipluginengine.plugin.VisionPluginService";

    // 绑定后在 DEFAULT_MAX_KEEP_ALIVE_TIME 毫秒内视为 binder 存活
    private static final int DEFAULT_MAX_KEEP_ALIVE_TIME = 500;

    /**
     * Clients that share the binding; its emptiness decides when doDisconnectService really
     * unbinds. It is changed and walked under bindWriteLock.
     */
    private List<VisionClient> connectedClients = Collections.synchronizedList(new ArrayList<>());

    /**
     * Application context cached by doConnectService and used to bind, unbind and read meta-data;
     * it is null until the first connect.
     */
    private Context context;

    /**
     * The write lock is reentrant, which lets methods that already hold it call
     * getStringOfConnectedClientList, which locks it again.
     */
    private ReadWriteLock bindLock = new ReentrantReadWriteLock();

    // 只使用写锁
    private Lock bindWriteLock = bindLock.writeLock();

    /**
     * A lock separate from bindWriteLock, so binderDied can clear mService from a binder thread
     * without contending for the client lock.
     */
    private final ReadWriteLock unlinkToDeathLock = new ReentrantReadWriteLock();

    ThreadPoolExecutor mExecutorService;

    /**
     * Proxy set on the executor in onServiceConnected and cleared by unlinkToDeath;
     * getPluginService hands it out as is.
     */
    IPluginService mService;

    /**
     * Result of the last bindService call. updateBindStatus lets isConnectSuccess become true only
     * while this is true, and doDisconnectService resets it.
     */
    private boolean isSuccess;

    /**
     * True after onServiceConnected produced a non-null proxy; doConnectService then skips binding
     * and notifies a new client at once.
     */
    private boolean isConnectSuccess;

    /**
     * Set when bindService is called and cleared by every updateBindStatus. A connect that arrives
     * in this window joins the pending bind instead of binding again.
     */
    private volatile boolean isBinding;

    /**
     * elapsedRealtime in milliseconds of the last bindService call, read by isBinderAlive.
     */
    private long lastBindTime;

    private VisionManagerPlugin() {
        // One worker and an unbounded queue run every connect, disconnect and connection callback
        // in submit order. Because core timeout is allowed, the thread exits after 60 idle seconds
        // and a new one starts with the next task.
        mExecutorService = new ThreadPoolExecutor(
            1,
            1,
            60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        mExecutorService.allowCoreThreadTimeOut(true);
    }

    /**
     * Holder idiom: INSTANCE is built when this class is first initialised, which the JVM does
     * once, on the first getInstance call.
     */
    public static class InstanceGetter {
        private InstanceGetter() {

        }

        // 单例对象，通过 getInstance() 获取
        private static final VisionManagerPlugin INSTANCE = new VisionManagerPlugin();
    }

    /**
     * Runs on a binder thread when the service process dies. The status reset and disconnect
     * notice go through the executor so they stay ordered with other work, while unlinkToDeath
     * runs right away and nulls mService.
     */
    IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            RunLog.i(TAG, "enter binderDied...");
            mExecutorService.execute(() -> {
                updateBindStatus(false);
                notifyDisConnected();
            });
            unlinkToDeath();
        }
    };

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(final ComponentName name, final IBinder binder) {
            RunLog.i(TAG, "enter onServiceConnected...");
            try {
                // Moving the work to the executor orders the mService assignment and the
                // notifications after any queued connect task. If the executor refuses the task,
                // the event is only logged and no client is told.
                mExecutorService.execute(() -> {
                    RunLog.i(TAG, "onServiceConnected: " + name);
                    mService = IPluginService.Stub.asInterface(binder);
                    try {
                        // Links the death recipient so that binderDied can reset state. A
                        // RemoteException here is logged, and the finally block still updates the
                        // status.
                        binder.linkToDeath(mDeathRecipient, 0);
                    } catch (RemoteException e) {
                        RunLog.e(TAG, "RemoteException: " + e.getMessage());
                    } finally {
                        // IPluginService.Stub.asInterface returns null for a null binder; in that
                        // case clients are told of a disconnect instead.
                        if (mService == null) {
                            updateBindStatus(false);
                            notifyDisConnected();
                        } else {
                            // This becomes a real connection only if the preceding bindService
                            // returned true; see updateBindStatus.
                            updateBindStatus(true);
                            notifyServiceClient();
                        }
                    }
                });
            } catch (RejectedExecutionException e) {
                RunLog.e(TAG, "thread RejectedExecutionException: " + e.getMessage());
            }
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
            RunLog.e(TAG, "onServiceDisconnected: " + name);
            try {
                mExecutorService.execute(() -> {
                    updateBindStatus(false);
                    notifyDisConnected();
                });
            } catch (RejectedExecutionException e) {
                RunLog.e(TAG, "thread RejectedExecutionException: " + e.getMessage());
            }
        }
    };

    /**
     * 获取单例
     * @return VisionManagerPlugin的实例
     */

    public static VisionManagerPlugin getInstance() {
        return InstanceGetter.INSTANCE;
    }

    /**
     * Adds a client once, after optionally emptying the list. doConnectService passes true only
     * when it is about to start a new bind, so clients from an earlier binding are dropped and
     * only the new one gets the coming callbacks.
     */
    private void addClientInstance(VisionClient visionClient, boolean isNeedClear) {
        bindWriteLock.lock();
        try {
            if (isNeedClear) {
                connectedClients.clear();
            }
            if (connectedClients.contains(visionClient)) {
                RunLog.w(TAG, String.format(Locale.ENGLISH, "current visionClient is already in connectedClientList"
                        + ", no need add again, visionClient is %d.", visionClient.hashCode()));
            } else {
                connectedClients.add(visionClient);
            }
            RunLog.i(TAG, String.format(Locale.ENGLISH, "connectedClientList are %s.",
                    getStringOfConnectedClientList()));
        } finally {
            bindWriteLock.unlock();
        }
    }

    /**
     * Builds a log string of client hashcodes. For example, clients with hashcodes 12 and 34 give
     * "[12, 34]", and an empty list gives an empty string.
     */
    private String getStringOfConnectedClientList() {
        bindWriteLock.lock();
        try {
            if (connectedClients.isEmpty()) {
                return "";
            } else {
                ArrayList<Integer> result = new ArrayList<>();
                for (VisionClient client : connectedClients) {
                    result.add(client.hashCode());
                }
                return result.toString();
            }
        } finally {
            bindWriteLock.unlock();
        }
    }

    /**
     * Treats the binder as alive for 500 ms after bindService, before onServiceConnected can have
     * set mService. For example, a second connect 200 ms after the bind returns true even though
     * mService is still null. After that window the real binder is asked.
     */
    private boolean isBinderAlive() {
        // 刚触发绑定不久，视为 binder alive
        long bindInterval = SystemClock.elapsedRealtime() - lastBindTime;

        if (bindInterval < DEFAULT_MAX_KEEP_ALIVE_TIME) {
            RunLog.i(TAG, "binder alive:just bind, less than " + DEFAULT_MAX_KEEP_ALIVE_TIME + "ms");
            return true;
        }
        return mService != null && mService.asBinder().isBinderAlive();
    }

    /**
     * Reads the package meta-data through PluginMetaDataUtil. Only a boolean
     * isVisionServiceExisted set to true selects the vision service; missing meta-data or a
     * missing key counts as false.
     */
    private boolean isSupportVisionService() {
        BaseBundle metaDataContent = PluginMetaDataUtil.getMetaData(context);
        if (metaDataContent == null) {
            RunLog.e(TAG, "meta data is null.");
            return false;
        }

        if (metaDataContent.getBoolean("isVisionServiceExisted", false)) {
            return true;
        } else {
            RunLog.e(TAG, "meta not contains isVisionServiceExisted");
            return false;
        }
    }

    /**
     * Runs on the executor and takes one of three paths: already connected, join a bind in
     * progress, or start a new bind. It returns true once the client is registered, and false only
     * when bindService fails.
     */
    private Boolean doConnectService(VisionClient visionClient, Context context) {
        if (isConnectSuccess) {
            RunLog.i(TAG, "current process is already connected to server, only need add client instance.");
            // 直接把这个 client 加进去，不需要清空原列表
            addClientInstance(visionClient, false);
            // The client is notified here directly, because no onServiceConnected will arrive for
            // a binding that already exists.
            if (visionClient.getServiceConnectCallback() == null) {
                RunLog.w(TAG, "callback is null.");
            } else {
                visionClient.getServiceConnectCallback().onServiceConnect();
            }
            return true;
        }

        // 绑定服务中，判断 binder 是否存活
        // 不存活重新绑定

        if (isBinding) {
            // A bind older than 500 ms with no live service counts as stale. The flag is cleared
            // and the code falls through to a fresh bind.
            if (isBinderAlive()) {
                RunLog.i(TAG, "current process is connecting to server, add client instance，please wait callback.");
                addClientInstance(visionClient, false);
                return true;
            } else {
                updateBindStatus(false);
            }
        }

        // 缓存 ApplicationContext
        this.context = !(context instanceof Application) ? context.getApplicationContext() : context;

        // Clears the list, so from here on only this client gets the result of the new bind.
        addClientInstance(visionClient, true);

        if (triggerBindService()) {
            RunLog.i(TAG, "current process is begin to connect to server, now begin add client instance.");
            return true;
        } else {
            RunLog.e(TAG, "failed to trigger bind service.");
            // The list now holds only this client, so it alone receives onServiceDisconnect.
            notifyDisConnected();
            return false;
        }
    }

    /**
     * 连接插件引擎
     * @param context：Context对象
     * @param visionClient：回调服务方法的实现。请注意：{@link VisionClient}实现类的 hashcode 需要是唯一的
     * @return 调用结果
     */
    public boolean connectService(Context context, final VisionClient visionClient)
        throws InterruptedException, ExecutionException {
        RunLog.i(TAG, String.format(Locale.ENGLISH, "try to connect service, and current connectStatus is %b,"
                + " visionClient is %d.", isConnectSuccess, visionClient.hashCode()));
        // The lambda runs on the executor thread, so it waits behind any queued connect,
        // disconnect or callback task.
        Future<Boolean> future = mExecutorService.submit(() -> doConnectService(visionClient, context));
        try {
            // A timeout returns false without cancelling the task, so the client may still be
            // added and notified later. Interruption, and an exception from doConnectService
            // wrapped in ExecutionException, propagate to the caller.
            return future.get(DEFAULT_MAX_TIME, TimeUnit.SECONDS);
        } catch (TimeoutException e) {
            RunLog.e(TAG, "time out exception");
            return false;
        }
    }

    /**
     * 断开插件引擎
     * @param visionClient：回调服务方法的实现。请注意：{@link VisionClient}实现类的 hashcode 需要是唯一的
     */
    public void disconnectService(final VisionClient visionClient) {
        if (visionClient == null) {
            return;
        }
        RunLog.i(TAG, String.format(Locale.ENGLISH, "try to disconnect service, and current connectStatus is %b, "
                + "visionClient is %d.", isConnectSuccess, visionClient.hashCode()));
        // Returns at once; the work runs later on the executor, in order with other tasks.
        mExecutorService.execute(() -> doDisconnectService(visionClient));
    }

    /**
     * Removes the client, and unbinds only when it was the last one. An unknown client is ignored;
     * for example, a second disconnect of the same client only logs.
     */
    private void doDisconnectService(final VisionClient visionClient) {
        try {
            bindWriteLock.lock();
            if (!connectedClients.contains(visionClient)) {
                RunLog.i(
                    TAG, String.format(Locale.ENGLISH,
                        "connected ClientList not contains client is %s.",
                        getStringOfConnectedClientList()));
                return;
            }
            connectedClients.remove(visionClient);

            // 仍有其他 client 在使用，不断链
            if (!connectedClients.isEmpty()) {
                RunLog.i(TAG, "still have " + connectedClients.size() + " client, can not disconnect, List are "
                    + getStringOfConnectedClientList());
                return;
            }

            RunLog.i(TAG, "no client is using, now begin to disconnect service.");
            // Unbinds only if a bind was attempted. The three flags cover a bind that returned
            // true, one still pending, and an established connection.
            if (context != null && (isSuccess || isBinding || isConnectSuccess)) {
                RunLog.i(TAG, "unbindService");
                try {
                    context.unbindService(mServiceConnection);
                } catch (NoSuchElementException e) {
                    RunLog.w(TAG, "unbindService::NoSuchElementException::" + e.getMessage());
                }
            }
            // Dropping the death link and proxy and then clearing the flags leaves isBinding and
            // isConnectSuccess false, so the next connect starts a fresh bind.
            unlinkToDeath();
            updateBindStatus(false);
            isSuccess = false;
            RunLog.i(TAG, "disconnect service successfully.");
        } finally {
            bindWriteLock.unlock();
        }
    }

    /**
     * Binds with BIND_AUTO_CREATE to the class picked from meta-data in PKG_NAME. isBinding and
     * lastBindTime are set even when bindService returns false, in which case doConnectService
     * notifies a disconnect.
     */
    private boolean triggerBindService() {
        if (context == null) {
            RunLog.e(TAG, "local service not init. context is null");
            return false;
        }

        Intent intent = new Intent();
        String curClassName = isSupportVisionService() ? VISION_CLS_NAME : CLS_NAME;
        intent.setComponent(new ComponentName(PKG_NAME, curClassName));
        intent.setPackage(context.getPackageName());
        RunLog.i(TAG, "to call bindService " + PKG_NAME);
        isSuccess = context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        isBinding = true;
        lastBindTime = SystemClock.elapsedRealtime();
        RunLog.i(TAG, "connectBinderService bindService: " + isSuccess);

        return isSuccess;
    }

    /**
     * Removes the death link from the current binder and always nulls mService in finally.
     * IBinder.unlinkToDeath raises NoSuchElementException for a recipient that was never linked,
     * and that case is only logged.
     */
    final void unlinkToDeath() {
        unlinkToDeathLock.writeLock().lock();
        try {
            if (mService != null) {
                try {
                    RunLog.i(TAG, "unlink to death");
                    mService.asBinder().unlinkToDeath(mDeathRecipient, 0);
                } catch (NoSuchElementException e) {
                    RunLog.e(TAG, "no such element");
                }
            }
        } finally {
            mService = null;
            unlinkToDeathLock.writeLock().unlock();
        }
    }

    /**
     * Clears isBinding and stores the connected flag, which can be true only while isSuccess is.
     * For example, isSuccess false with isConnected true still stores false.
     */
    final void updateBindStatus(boolean isConnected) {
        bindWriteLock.lock();
        if (isSuccess) {
            isConnectSuccess = isConnected;
        } else {
            isConnectSuccess = false;
        }
        isBinding = false;
        RunLog.i(TAG, "begin to update connectionStatus to " + isConnectSuccess);
        bindWriteLock.unlock();
    }

    /**
     * Tells every registered client of a disconnect and skips clients without a callback. The
     * callbacks run on the executor thread while bindWriteLock is held.
     */
    final void notifyDisConnected() {
        bindWriteLock.lock();
        try {
            RunLog.i(TAG, String.format(Locale.ENGLISH, "notifyDisConnected, connectedClientList are %s.",
                getStringOfConnectedClientList()));
            for (VisionClient visionClient : connectedClients) {
                ConnectionCallback callback = visionClient.getServiceConnectCallback();
                if (callback != null) {
                    callback.onServiceDisconnect();
                }
            }
        } finally {
            bindWriteLock.unlock();
        }
    }

    /**
     * Same walk as notifyDisConnected, but it calls onServiceConnect. It is reached from
     * onServiceConnected with a non-null proxy, so every client that joined during the bind is
     * told together.
     */
    final void notifyServiceClient() {
        bindWriteLock.lock();
        try {
            RunLog.i(TAG, String.format(Locale.ENGLISH, "notifyServiceClient, connectedClientList are %s.",
                getStringOfConnectedClientList()));
            for (VisionClient visionClient : connectedClients) {
                ConnectionCallback callback = visionClient.getServiceConnectCallback();
                if (callback != null) {
                    callback.onServiceConnect();
                }
            }
        } finally {
            bindWriteLock.unlock();
        }
    }

    /**
     * Returns the current proxy without checks; it is null before a connection and after a
     * disconnect or binder death.
     */
    public IPluginService getPluginService() {
        return mService;
    }

    /**
     * Application context cached by the last connect that started a bind, or null if no bind has
     * started yet.
     */
    public Context getContext() {
        return context;
    }
}
