/*
 * Keeps one process-wide binding to an NLU engine service and hands its remote interface to NLU
 * calls. connectService records the caller, picks an engine package the first time, and binds.
 * onServiceConnected then runs on a single worker thread: it pulls the NLU binder out of the
 * engine's plugin binder, stores it, marks the status connected, tells every registered client
 * through its connect callback, and may send one init call. Clients share one connection, and
 * disconnectService unbinds only when the last registered client leaves. The status, client list
 * and interface are guarded by one reentrant write lock, and the executeNluService overloads wrap
 * remote calls so that a missing interface or a RemoteException gives "" or null.
 */
package com.hihonor.voicekit.nlu;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.hihonor.aipluginengine.pdk.central.ICoreService;
import com.hihonor.aipluginengine.pdk.pluginservice.IPluginService;
import com.hihonor.voicekit.nlu.service.INLUService;
import com.hihonor.voicekit.nlu.service.NLUResultListenerAdapter;
import com.hihonor.voicekit.nlu.utils.util.PluginDataUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.stream.Collectors;

import unnamed.CollectionsFactory;
import unnamed.StringHelpers;

/**
 * NLU SDK管理相关类
 *
 */
class NluServiceClientManager {
    private static final String TAG = NluServiceClientManager.class.getSimpleName();

    /**
     * Returned by getCallingPkgFromContext while no context has been stored, that is, before the
     * first connectService.
     */
    private static final String UNKNOW_PKG = "UNKNOW_PKG";

    /**
     * The single instance returned by getInstance; the constructor is private, so all state below
     * is shared across the process.
     */
    private static final NluServiceClientManager NLU_LOCAL_SERVICE =  new NluServiceClientManager();

    /**
     * Chosen once in startBindService while still null, then kept for later binds; it decides
     * which binder chain and which INLUService type are used.
     */
    private NluConstants.EngineType engineType;

    /**
     * Clients currently sharing the binding; duplicates are not added, and the bind is released
     * only when this list becomes empty.
     */
    private final List<NluServiceClient> connectedClientList = new ArrayList<>();

    /**
     * Holds either the voice-engine or the plugin-engine INLUService, depending on engineType;
     * volatile so the getters see the value stored on the executor thread.
     */
    private volatile IInterface nluServiceApi;

    private static final long SLEEP_TIME = 500;

    /**
     * A methodName equal to this makes onServiceConnected skip its init call.
     */
    private static final String COMMON = "common";

    /**
     * Volatile so hasConnected and the log lines can read it without the lock; writes go through
     * updateBindStatus.
     */
    private volatile ConnectionStatus myConnectionStatus = ConnectionStatus.NOT_CONNECT;

    /**
     * True from a successful bindService call until disconnectService unbinds; connectService
     * clears the client list when it is false.
     */
    private volatile boolean isBound = false;

    /**
     * Always holds an application context, so the binding is not tied to an activity's lifetime.
     */
    private Context context = null;
    /**
     * Only the write lock is used; it is reentrant, which lets connectService and
     * updateBindSuccessInfo call other locking helpers while they already hold it.
     */
    private final ReadWriteLock bindLock = new ReentrantReadWriteLock();
    private final Lock bindWriteLock = bindLock.writeLock();

    /**
     * The last methodName given to connectService; onServiceConnected reads it on the executor
     * thread to decide whether to send the init call.
     */
    private String METHOD_NAME = null;

    /**
     * Bounds the executor queue: once 8 connection events are waiting, ThreadPoolExecutor's
     * default policy rejects more with RejectedExecutionException.
     */
    private static final int QUEUE_CAPACITY = 8;
    private static final int CONNECT_SUCCESS = 0;
    private static final int CONNECT_FAIL = -1;
    /**
     * Both callbacks arrive on the main thread and pass their work to mExecutorService, so binder
     * calls and lock waits run off that thread, in arrival order.
     */
    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, final IBinder service) {
            LogUtil.info(TAG, "enter onServiceConnected...");
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    // Must run first, because it stores the interface that the getters below read,
                    // so the init call goes through the binder just received.
                    getNluServiceApiFromBinder(service);
                    if (METHOD_NAME == null || METHOD_NAME.isEmpty()) {
                        LogUtil.debug(TAG, "methodName is empty");
                        return;
                    }
                    if (COMMON.equals(METHOD_NAME)) {
                        LogUtil.debug(TAG, "methodName is common");
                        return;
                    }
                    // Example: connectService(client, "init", ctx) leads here to
                    // executeNluService(api, "INIT_SOURCE", "init", callerPackage, paramsMap) on
                    // the matching interface type.
                    HashMap paramsMap = CollectionsFactory.of("nlu-sdk-version", "1.2.3");
                    String pkgName = getInstance().getCallingPkgFromContext();
                    // The branch must match the type stored by getNluServiceApiFromBinder, since
                    // each getter casts nluServiceApi to one specific INLUService type.
                    if (NluConstants.EngineType.VOICE_ENGINE.equals(engineType)) {
                        String methodName = METHOD_NAME;
                        executeNluService(getVoiceNluServiceApi(), "INIT_SOURCE"
                                , methodName, pkgName, paramsMap);
                    } else {
                        String methodName = METHOD_NAME;
                        executeNluService(getAiPluginNluServiceApi(), "INIT_SOURCE"
                                , methodName, pkgName, paramsMap);
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.info(TAG, "onServiceDisconnected...");
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    // The bind and isBound are kept, so disconnectService can still unbind later;
                    // only the status changes, and clients get onServiceDisconnected.
                    updateBindStatus(ConnectionStatus.NOT_CONNECT);
                    notifyDisconnectd();
                }
            });
        }
    };

    /**
     * Called with the write lock held by connectService; contains uses the client's equals, so a
     * client registered twice is kept once.
     */
    private void addClientInstance(NluServiceClient nluClient) {
        if (connectedClientList.contains(nluClient)) {
            LogUtil.warning(TAG, "current nluClient is already in connectedClientList,"
                            + " no need add again, nluClient is "
                    + nluClient.hashCode() + ".");
        } else {
            connectedClientList.add(nluClient);
        }
        LogUtil.info(TAG, "connectedClientList are " + getStringOfConnectedClientList() + ".");
    }

    private void clearClientInstance() {
        connectedClientList.clear();
    }

    /**
     * Used only for logging; for example, two clients with hash codes 11 and 22 give "[11, 22]",
     * and no clients give "".
     */
    private String getStringOfConnectedClientList() {
        if (connectedClientList.isEmpty()) {
            return "";
        }
        List<Integer> clientHashCodeList = connectedClientList.stream()
                .map(NluServiceClientManager::getClientHashCode)
                .collect(Collectors.toList());
        return clientHashCodeList.toString();
    }

    public static Integer getClientHashCode(NluServiceClient nluServiceClient) {
        return nluServiceClient.hashCode();
    }

    /**
     * Runs on the executor thread. Any null step or RemoteException leaves service null, and the
     * finally block then sets NOT_CONNECT and sends that status (code 1) to every registered
     * client. On success it stores the interface and sends IS_CONNECTED (code 0). A null
     * engineType returns before either branch and leaves the status unchanged.
     */
    private void getNluServiceApiFromBinder(IBinder serviceBinder) {
        if (engineType == null) {
            LogUtil.error(TAG, "onServiceConnected:engineType is null");
            return;
        }
        IInterface service = null;
        try {
            LogUtil.info(TAG, "caller packageName is " + context.getPackageName());
            if (NluConstants.EngineType.VOICE_ENGINE.equals(engineType)) {
                service = getVoiceEngineNluService(serviceBinder);
            } else {
                service = getAiPluginEngineNluService(serviceBinder);
            }
        } catch (RemoteException e) {
            LogUtil.error(TAG, "onServiceConnected:Get NluService Failed");
        } finally {
            if (service != null) {
                LogUtil.info(TAG, "bind nluService success," +
                        "caller pkg is " + getCallingPkgFromContext() + ".");
                updateBindSuccessInfo(service);
            } else {
                LogUtil.error(TAG, "bind service failed, because daService is null.");
                updateBindStatus(ConnectionStatus.NOT_CONNECT);
                notifyNluServiceClient();
            }
        }
    }

    /**
     * Voice-engine chain: the bound binder is the engine's plugin service, and the NLU binder is
     * fetched from it by the engine name "nlu_binder"; returns null if either step gives nothing.
     */
    private IInterface getVoiceEngineNluService(IBinder serviceBinder) throws RemoteException {
        com.hihonor.voicekit.IPluginService voiceEngineService = com.hihonor.voicekit.IPluginService.Stub.asInterface(serviceBinder);
        if (voiceEngineService == null) {
            LogUtil.error(TAG, "onServiceConnected:Get PluginService Failed");
            return null;
        }
        IBinder stubBinder = voiceEngineService.getSplitBinderByEngineName("nlu_binder");
        if (stubBinder == null) {
            LogUtil.error(TAG, "bind service failed, because remoteBinder is null.");
            return null;
        }
        return INLUService.Stub.asInterface(stubBinder);
    }

    /**
     * Plugin-engine chain. When the caller runs inside the engine's own package, the split binder
     * is requested through the host's core service instead of the plugin service, with the same
     * fixed id; returns null on any missing binder.
     */
    private IInterface getAiPluginEngineNluService(IBinder serviceBinder) throws RemoteException {
        IPluginService service = IPluginService.Stub.asInterface(serviceBinder);
        if (service == null) {
            LogUtil.error(TAG, "onServiceConnected:Get PluginService Failed");
            return null;
        }
        IBinder stubBinder = null;
        if (context.getPackageName().equals(engineType.getPackageName())) {
            ICoreService coreService = ICoreService.Stub.asInterface(service.getHostBinder());
            if (coreService == null) {
                LogUtil.error(TAG, "onServiceConnected:Get coreService Failed");
                return null;
            }
            stubBinder = coreService.getSplitBinder(197632);
        } else {
            stubBinder = service.getSplitBinder(197632);
        }
        if (stubBinder == null) {
            LogUtil.error(TAG, "bind service failed, because remoteBinder is null.");
            return null;
        }
        return com.hihonor.aipluginengine.nlu.service.INLUService.Stub.asInterface(stubBinder);
    }

    /**
     * Null callbacks are skipped; the status's code and message are passed, for example
     * IS_CONNECTED gives (0, "IS_CONNECTED").
     */
    private void notifyServiceConnectStatus(NluServiceConnectCallback connectCallback, ConnectionStatus status) {
        if (connectCallback == null) {
            return;
        }
        connectCallback.onServiceConnect(status.getCode(), status.getMessage());
    }

    /**
     * Sends the current status to every registered client; reentrant locking lets callers that
     * already hold the write lock call it.
     */
    private void notifyNluServiceClient() {
        bindWriteLock.lock();
        for (NluServiceClient nluServiceClient : connectedClientList) {
            notifyServiceConnectStatus(nluServiceClient.getServiceConnectCallback(), myConnectionStatus);
        }
        bindWriteLock.unlock();
    }

    /**
     * Clients without a connect callback are skipped.
     */
    private void notifyDisconnectd() {
        bindWriteLock.lock();
        for (NluServiceClient nluServiceClient : connectedClientList) {
            NluServiceConnectCallback connectCallback = nluServiceClient.getServiceConnectCallback();
            if (connectCallback == null) {
                continue;
            }
            connectCallback.onServiceDisconnected();
        }
        bindWriteLock.unlock();
    }

    /**
     * Returns false without binding when connectService has not stored a context.
     */
    private boolean startBindService() {
        if (context == null) {
            LogUtil.error(TAG, "local service not init.");
            return false;
        }
        if (engineType == null) {
            // Takes the first EngineType, in declaration order, whose package has an "nlu" plugin;
            // if none does, VOICE_ENGINE is used.
            engineType = Arrays.stream(NluConstants.EngineType.values())
                    .filter(type -> PluginDataUtil.isPluginExist(context, type.getPackageName(), "nlu"))
                    .findFirst()
                    .orElse(NluConstants.EngineType.VOICE_ENGINE);
        }
        LogUtil.info(TAG, "enginType is "+engineType.getType());
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(engineType.getPackageName(), engineType.getServiceName()));

        // 该常量定义在Context类
        int bindFlags = Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT;
        // BIND_AUTO_CREATE starts the service if needed, and BIND_IMPORTANT raises its priority;
        // the result only says whether binding started, and the interface arrives later in
        // onServiceConnected.
        boolean bindResult = context.bindService(intent, mConnection, bindFlags);
        if (!bindResult) {
            LogUtil.info(TAG, "NLPAPILocalService is not bound.");
            return false;
        }
        // Set only after a true result, so disconnectService unbinds only what was actually bound.
        isBound = true;
        return true;
    }

    /**
     * bindService throws SecurityException when the caller may not bind the target; it becomes a
     * false result, so connectService reports NOT_CONNECT.
     */
    private boolean triggerBindService() {
        try {
            LogUtil.info(TAG, "start bind NLPLocalService.");
            boolean result = startBindService();
            LogUtil.info(TAG, "trigger bind service result is " + result);
            return result;
        } catch (SecurityException e) {
            LogUtil.error(TAG, "bindService err SecurityException", e);
            return false;
        }
    }

    /**
     * Status writes take the write lock, so a change cannot interleave with a notification loop
     * over the clients.
     */
    private void updateBindStatus(ConnectionStatus connectionStatus) {
        LogUtil.info(TAG, "begin to update connectionStatus to "
                + connectionStatus.getMessage() + ".");
        bindWriteLock.lock();
        myConnectionStatus = connectionStatus;
        bindWriteLock.unlock();
        LogUtil.info(TAG, "success to update connectionStatus to "
                + connectionStatus.getMessage() + ".");
    }

    /**
     * Stores the interface, changes the status and notifies clients in one lock hold, so a client
     * registering at the same time either is already in the list and gets notified here, or waits
     * and then sees IS_CONNECTED with the interface already set.
     */
    private void updateBindSuccessInfo(IInterface daService) {
        bindWriteLock.lock();
        nluServiceApi = daService;
        updateBindStatus(ConnectionStatus.IS_CONNECTED);
        notifyNluServiceClient();
        bindWriteLock.unlock();
    }

    @Deprecated
    public INLUService getNluServiceApi() {
        // Same cast as getVoiceNluServiceApi.
        return (com.hihonor.voicekit.nlu.service.INLUService) nluServiceApi;
    }


    public INLUService getVoiceNluServiceApi() {
        // Casts to the voice-engine type; call it only when getEngineType is VOICE_ENGINE, because
        // a plugin-engine interface makes the cast throw ClassCastException.
        return (com.hihonor.voicekit.nlu.service.INLUService) nluServiceApi;
    }

    public com.hihonor.aipluginengine.nlu.service.INLUService getAiPluginNluServiceApi() {
        // Plugin-engine counterpart of getVoiceNluServiceApi, with the same cast rule when the
        // engine type is VOICE_ENGINE.
        return (com.hihonor.aipluginengine.nlu.service.INLUService) nluServiceApi;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Package of the stored application context, or UNKNOW_PKG before the first connectService.
     */
    public String getCallingPkgFromContext() {
        if (context != null) {
            return context.getPackageName();
        }
        return UNKNOW_PKG;
    }

    public NluConstants.EngineType getEngineType() {
        return engineType;
    }

    /**
     * Clients receive these codes (0 to 3) and messages through onServiceConnect.
     */
    public enum ConnectionStatus {
        IS_CONNECTED(0, "IS_CONNECTED"),
        NOT_CONNECT(1, "NOT_CONNECT"),
        BEGIN_CREATE_CONNECTION(2, "BEGIN_CREATE_CONNECTION"),
        SERVER_IS_DEAD(3, "SERVER_IS_DEAD");

        private int code;
        private String message;

        ConnectionStatus(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    public static NluServiceClientManager getInstance() {
        return NLU_LOCAL_SERVICE;
    }

    private NluServiceClientManager() {
    }

    /**
     * One worker thread and a bounded queue, so connection events are handled one at a time in the
     * order they arrive.
     */
    private final ExecutorService mExecutorService = new ThreadPoolExecutor(1, 1, 0L,
            TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(QUEUE_CAPACITY));

    /**
     * 连接服务
     *
     * @return boolean 连接结果
     */
    public boolean connectService(NluServiceClient nluClient, String methodName, Context context) {
        // nluClient must be non-null, because its hashCode is read here before any check.
        LogUtil.info(TAG, StringHelpers.buildWithInt("try to connect service, and " +
                        "current connectStatus is ",
                nluClient.hashCode(),
                myConnectionStatus.getMessage(),
                ", nluClient is ", "."));
        // Set before the status checks, so it is overwritten even when the process is already
        // connected, although the init call runs only on the next onServiceConnected.
        METHOD_NAME = methodName;
        bindWriteLock.lock();
        try {
            // Already connected: the new client gets its IS_CONNECTED callback at once, since no
            // onServiceConnected will follow for it.
            if (myConnectionStatus == ConnectionStatus.IS_CONNECTED) {
                LogUtil.info(TAG, "current process is already connected to server, only need add client instance.");
                addClientInstance(nluClient);
                // 连接上服务后，业务端绑定服务回调通知
                notifyServiceConnectStatus(nluClient.getServiceConnectCallback(), ConnectionStatus.IS_CONNECTED);
                return true;
            }
            // A bind is in progress; the client is only registered, and it is notified with the
            // others when onServiceConnected finishes.
            if (myConnectionStatus == ConnectionStatus.BEGIN_CREATE_CONNECTION) {
                LogUtil.info(TAG, "current process is connecting to server, only need add client instance.");
                addClientInstance(nluClient);
                return true;
            }
            if (context instanceof Application) {
                LogUtil.info(TAG, "input context is application context.");
                this.context = context;
            } else {
                LogUtil.info(TAG, "input context is not application context, now using it's application context.");
                this.context = context.getApplicationContext();
            }
            // Starting a fresh bind drops any clients left from an earlier attempt that holds no bind.
            if (!isBound) {
                clearClientInstance();
            }
            // The status moves to BEGIN_CREATE_CONNECTION before binding, so concurrent callers
            // take the branch above instead of binding twice.
            updateBindStatus(ConnectionStatus.BEGIN_CREATE_CONNECTION);
            addClientInstance(nluClient);
            if (triggerBindService()) {
                LogUtil.info(TAG, "success to trigger bind service.");
                return true;
            }
            // Every registered client, including this one, gets NOT_CONNECT (code 1).
            LogUtil.error(TAG, "failed to trigger bind service.");
            updateBindStatus(ConnectionStatus.NOT_CONNECT);
            notifyNluServiceClient();
            return false;
        } finally {
            bindWriteLock.unlock();
        }
    }

    /**
     * 断开服务连接
     */
    public void disconnectService(NluServiceClient nluClient) {
        if (nluClient == null) {
            return;
        }
        LogUtil.info(TAG, "try to disconnect service, and " +
                "current connectStatus is " + hasConnected() +
                ", nluClient is "
                + nluClient.hashCode() + ".");
        bindWriteLock.lock();
        try {
            // 如果依然有client在用服务，则还需保持连接的状态
            if (connectedClientList.contains(nluClient)) {
                connectedClientList.remove(nluClient);
            }
            // Other clients keep the binding alive, and this caller gets no callback.
            if (!connectedClientList.isEmpty()) {
                LogUtil.info(TAG, "still have " + connectedClientList.size()
                        + " client, can not disconnect, connectedClientList are " +
                        getStringOfConnectedClientList()
                        + ".");
                return;
            }
            LogUtil.info(TAG, "no client is using, now begin to disconnect service.");
            if (context != null) {
                // unbindService is called whenever a bind is held. Exceptions from it are
                // logged and teardown continues.
                if (isBound) {
                    try {
                        context.unbindService(mConnection);
                    } catch (NoSuchElementException | NullPointerException unlinkE) {
                        LogUtil.warning(TAG, "unlink death error.");
                    }
                    isBound = false;
                }
            }
            // No onServiceDisconnected callbacks are sent on this path, since unbindService does
            // not trigger one. Clearing nluServiceApi makes the getters return null, so
            // executeNluService then returns "".
            updateBindStatus(ConnectionStatus.NOT_CONNECT);
            nluServiceApi = null;
            LogUtil.info(TAG, "unbind nluService success," +
                    "caller pkg is " + getCallingPkgFromContext() + ".");
        } finally {
            bindWriteLock.unlock();
        }
    }

    /**
     * Reads the volatile status without the lock, so the answer may be stale by the time it is
     * used.
     */
    public boolean hasConnected() {
        return myConnectionStatus == ConnectionStatus.IS_CONNECTED;
    }

    /**
     * Returns the remote result, or "" when nluService is null or the call throws RemoteException;
     * the finally log runs in every case.
     */
    public String executeNluService(INLUService nluService, String serviceName, String methodName,
                                    String executorPkgName, Map<?, ?> userProfile) {
        // 检测接口是否已连接
        if (nluService == null) {
            return "";
        }
        // 业务端会在此处调用INLUService.Stub的executeNluService，传入相关参数
        try {
            return nluService.executeNluService(serviceName, methodName, executorPkgName, userProfile);
        } catch (RemoteException e) {
            LogUtil.error(TAG, "executeNluService error: " + e);
        } finally {
            LogUtil.info(TAG, "VoiceEngine executeNluService end, serviceName is " + serviceName + ".");
        }
        return "";
    }

    /**
     * Same "" rules; the caller package and a one-entry parameter map are added here, and results
     * arrive through nluResultListenerAdapter.
     */
    public String executeNluService(INLUService nluService, String serviceName, String methodName,
                                    NLUResultListenerAdapter nluResultListenerAdapter) {
        // 检测接口是否已连接
        if (nluService == null) {
            return "";
        }
        // 业务端会在此处调用INLUService.Stub的executeNluService，传入相关参数
        try {
            return nluService.executeNluServiceWithListener(serviceName, methodName,
                    NluServiceClientManager.getInstance().getCallingPkgFromContext(),
                    Collections.singletonMap("nlu-sdk-version", "1.2.3"),
                    nluResultListenerAdapter);
        } catch (RemoteException e) {
            LogUtil.error(TAG, "executeNluService error: " + e);
        } finally {
            LogUtil.info(TAG, "AiPluginEngine executeNluService end, serviceName is " + serviceName + ".");
        }
        return "";
    }

    /**
     * Plugin-engine overload; Java picks it by the static type of nluService, so the result of
     * getAiPluginNluServiceApi goes here.
     */
    public String executeNluService(com.hihonor.aipluginengine.nlu.service.INLUService nluService, String serviceName, String methodName,
                                    String executorPkgName, Map<?, ?> userProfile) {
        if (nluService == null) {
            return "";
        }
        // 业务端会在此处调用INLUService.Stub的executeNluService，传入相关参数
        try {
            return nluService.executeNluService(serviceName, methodName, executorPkgName, userProfile);
        } catch (RemoteException e) {
            LogUtil.error(TAG, "executeNluService error: " + e);
        } finally {
            LogUtil.info(TAG, "AiPluginEngine executeNluService end, serviceName is " + serviceName + ".");
        }
        return "";
    }


    /**
     * Returns null rather than "" when nluService is null or RemoteException is thrown.
     */
    public ParcelFileDescriptor executeNluServiceByPfd(INLUService nluService, String serviceName, ParcelFileDescriptor pfd,
                                                       String executorPkgName, Map<?, ?> userProfile) {
        // 检测接口是否已连接
        if (nluService == null) {
            return null;
        }
        // 业务端会在此处调用INLUService.Stub的executeNluService，传入相关参数
        try {
            return nluService.executeNluServiceByPfd(serviceName, pfd, executorPkgName, userProfile);
        } catch (RemoteException e) {
            LogUtil.error(TAG, "executeNluServiceByPfd error: " + e);
        } finally {
            LogUtil.info(TAG, "VoiceEngine executeNluServiceByPfd end, serviceName is " + serviceName + ".");
        }
        return null;
    }

}
