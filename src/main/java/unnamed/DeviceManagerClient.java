/*
 * Wraps a remote device manager service for one app. The client keeps the proxy in service and a
 * ServiceConnectionHolder that disconnect unbinds, and turns failures into DeviceServiceException
 * with an ErrorCode. Public calls check the main thread, then run a TaggedDispatcher,
 * DeviceManagerCall or task object under the read lock. The private internal methods reached
 * through the static bridges null-check service, send the request and read errorCode back from
 * that same request object. runWithWriteLock is the exclusive counterpart to the read-locked
 * calls.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.devicemanager.Device;
import com.hihonor.devicemanager.DeviceFilter;
import com.hihonor.devicemanager.ErrorCode;
import com.hihonor.devicemanager.Property;
import com.hihonor.devicemanager.device.AccountLogoutRequest;
import com.hihonor.devicemanager.device.DeviceNameUpdateRequest;
import com.hihonor.devicemanager.device.DeviceUpdateRequest;
import com.hihonor.devicemanager.device.PropertyGetRequest;
import com.hihonor.devicemanager.device.PropertyUnsubRequest;
import com.hihonor.devicemanager.ota.OtaControlRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.stream.Collectors;

public class DeviceManagerClient {
    public int callCount;
    /**
     * A random UUID per instance; it keys the DeviceWatcher and is logged only after
     * AppUtils3.maskFirstFiveChars.
     */
    public final String clientId;
    public final Context context;
    public final DeviceWatcher deviceObserverRegistry;
    /** OTA updaters of this client's devices; cleared when it disconnects. */
    public final OtaFactory otaFactory = new OtaFactory();
    /**
     * May be null. disconnect then runs its reset task on a new thread, and accountLogoutInternal
     * hands whatever value is here to its callback stub.
     */
    public ExecutorService executorService;
    /**
     * Starts true. While it is true, every guarded call made on the main thread throws
     * NOT_ALLOW_IN_MAIN_THREAD_ERROR; setting it false lets those calls run there.
     */
    public final AtomicBoolean mainThreadCheck;
    /**
     * Remote calls share the read lock and can overlap; runWithWriteLock takes the write lock to
     * exclude them all.
     */
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * A null value means no connection: each of the five internal methods checks it first and
     * throws SERVICE_NOT_CONNECT.
     */
    public IDeviceManager service;
    /** The version the service reported in its last version exchange. */
    public int serviceVersion;
    public final ServiceConnectionHolder remoteServiceConnection;

    public DeviceManagerClient(Context context) {
        // Defaults flags to 1.
        this(context, 1);
    }

    public DeviceManagerClient(Context context, int flags) {
        this.clientId = UUID.randomUUID().toString();
        new AtomicBoolean(false);
        this.mainThreadCheck = new AtomicBoolean(true);
        this.callCount = 0;
        DmLog.info("DevMgr", "set flags:" + flags + ", countryCode: ");
        this.context = context;
        // The holder gets the context, the flags and the package name resolved by
        // SystemUtils.getCloudLinkPackageName.
        this.remoteServiceConnection = new ServiceConnectionHolder(context, flags, SystemUtils.getCloudLinkPackageName(context, true));
        this.deviceObserverRegistry = new DeviceWatcher(this.clientId, 0);
        DmLog.info("DevMgr", "clientId is : " + AppUtils3.maskFirstFiveChars(this.clientId) + ", callingPkgName is :" + context.getPackageName());
    }

    /**
     * These public static bridges let other classes reach the private internal methods; each one
     * only forwards its arguments.
     */
    public static void bridgeSetDeviceProperty(DeviceManagerClient deviceManagerClient, DeviceUpdateRequest deviceUpdateRequest) throws DeviceServiceException {
        deviceManagerClient.setDevicePropertyInternal(deviceUpdateRequest);
    }

    /**
     * Sets the device's manager field to this client.
     */
    public static void bridgeGetDevices(DeviceManagerClient deviceManagerClient, Device device) {
        deviceManagerClient.attachManagerToDevice(device);
    }

    public static void bridgeSetDeviceNickName(DeviceManagerClient deviceManagerClient, DeviceNameUpdateRequest deviceNameUpdateRequest) throws DeviceServiceException {
        deviceManagerClient.setDeviceNickNameInternal(deviceNameUpdateRequest);
    }

    public static void bridgeAccountLogout(DeviceManagerClient deviceManagerClient) throws RemoteException, DeviceServiceException {
        deviceManagerClient.accountLogoutInternal();
    }

    public static void bridgeDoOtaControl(DeviceManagerClient deviceManagerClient, OtaControlRequest otaControlRequest) throws DeviceServiceException {
        deviceManagerClient.doOtaControlInternal(otaControlRequest);
    }

    /**
     * Unlike the other internal methods, this one reads no errorCode and lets RemoteException
     * reach the caller. Its request instead carries a callback stub.
     */
    private void accountLogoutInternal() throws RemoteException, DeviceServiceException {
        IDeviceManager iDeviceManager = this.service;
        if (iDeviceManager == null) {
            throw new DeviceServiceException(ErrorCode.SERVICE_NOT_CONNECT, "service not connect");
        }
        AccountLogoutRequest accountLogoutRequest = new AccountLogoutRequest();
        ExecutorService executorService = this.executorService;
        CallbackStub callbackStub = new CallbackStub();
        // Binds the stub to the account-logout callback descriptor before it goes into the
        // request.
        callbackStub.attachInterface(callbackStub, "com.hihonor.devicemanager.callback.IAccountLogoutCallback");
        callbackStub.callback = executorService;
        accountLogoutRequest.callback = callbackStub;
        ((DeviceManagerProxy) iDeviceManager).accountLogout(accountLogoutRequest);
    }

    private void doOtaControlInternal(OtaControlRequest otaControlRequest) throws DeviceServiceException {
        try {
            IDeviceManager iDeviceManager = this.service;
            if (iDeviceManager == null) {
                throw new DeviceServiceException(ErrorCode.SERVICE_NOT_CONNECT, "service not connect");
            }
            if (otaControlRequest == null) {
                throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "invalid argument");
            }
            // Overwrites any caller-supplied package name with this app's own.
            otaControlRequest.packageName = this.context.getPackageName();
            ((DeviceManagerProxy) iDeviceManager).doOtaControl(otaControlRequest);
            // The outcome is read back from the same request object after the call. Both null and
            // SUCCESS count as success.
            ErrorCode errorCode = otaControlRequest.errorCode;
            if (errorCode == null || errorCode == ErrorCode.SUCCESS) {
                return;
            }
            throw new DeviceServiceException(errorCode, errorCode.getErrorMsg());
        } catch (RemoteException e) {
            DmLog.error("DevMgr", "doOtaControl: remote exception: " + e.getLocalizedMessage());
            throw new DeviceServiceException(ErrorCode.REMOTE_EXCEPTION, "remote exception");
        }
    }

    private void attachManagerToCloudDevice(Device device) {
        device.manager = this;
    }

    private void attachManagerToDevice(Device device) {
        device.manager = this;
    }

    private void setDeviceNickNameInternal(DeviceNameUpdateRequest deviceNameUpdateRequest) throws DeviceServiceException {
        try {
            IDeviceManager iDeviceManager = this.service;
            if (iDeviceManager == null) {
                throw new DeviceServiceException(ErrorCode.SERVICE_NOT_CONNECT, "service not connect");
            }
            // A null request is rejected only after the service check. A missing service therefore
            // reports SERVICE_NOT_CONNECT even when the request is also null.
            if (deviceNameUpdateRequest != null) {
                ((DeviceManagerProxy) iDeviceManager).setDeviceNickName(deviceNameUpdateRequest);
                ErrorCode errorCode = deviceNameUpdateRequest.errorCode;
                if (errorCode != null && errorCode != ErrorCode.SUCCESS) {
                    DmLog.error("DevMgr", "setDeviceNickName failed, errorCode:" + errorCode.getErrorMsg());
                    throw new DeviceServiceException(errorCode, errorCode.getErrorMsg());
                }
                DmLog.info("DevMgr", "setDeviceNickName succeed.");
                return;
            }
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "request is null");
        } catch (RemoteException e) {
            DmLog.error("DevMgr", "setDeviceNickName, error: " + e.getLocalizedMessage());
            throw new DeviceServiceException(ErrorCode.REMOTE_EXCEPTION, "remote exception");
        }
    }

    private void setDevicePropertyInternal(DeviceUpdateRequest deviceUpdateRequest) throws DeviceServiceException {
        try {
            IDeviceManager iDeviceManager = this.service;
            if (iDeviceManager == null) {
                throw new DeviceServiceException(ErrorCode.SERVICE_NOT_CONNECT, "service not connect");
            }
            if (deviceUpdateRequest != null) {
                ((DeviceManagerProxy) iDeviceManager).updateDevice(deviceUpdateRequest);
                ErrorCode errorCode = deviceUpdateRequest.errorCode;
                if (errorCode != null && errorCode != ErrorCode.SUCCESS) {
                    DmLog.error("DevMgr", "setDeviceProperty failed, errorCode:" + errorCode.getErrorMsg());
                    throw new DeviceServiceException(errorCode, errorCode.getErrorMsg());
                }
                DmLog.info("DevMgr", "setDeviceProperty succeed.");
                return;
            }
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "request is null");
        } catch (RemoteException e) {
            DmLog.error("DevMgr", "setDeviceProperty, error: " + e.getLocalizedMessage());
            throw new DeviceServiceException(ErrorCode.REMOTE_EXCEPTION, "remote exception");
        }
    }

    private void unsubscribeDevicePropertyObserverInternal(PropertyUnsubRequest propertyUnsubRequest) throws DeviceServiceException {
        try {
            IDeviceManager iDeviceManager = this.service;
            if (iDeviceManager == null) {
                throw new DeviceServiceException(ErrorCode.SERVICE_NOT_CONNECT, "service not connect");
            }
            ((DeviceManagerProxy) iDeviceManager).unsubscriblePropertyMsgHandle(propertyUnsubRequest);
            // Same write-back rule as the other calls: a non-null errorCode other than SUCCESS
            // becomes a DeviceServiceException with that code.
            ErrorCode errorCode = propertyUnsubRequest.errorCode;
            if (errorCode != null && errorCode != ErrorCode.SUCCESS) {
                DmLog.error("DevMgr", "unsubscribeDevicePropertyObserver failed.");
                throw new DeviceServiceException(errorCode, errorCode.getErrorMsg());
            }
            DmLog.info("DevMgr", "unsubscribeDevicePropertyObserver succeed.");
        } catch (RemoteException e) {
            DmLog.error("DevMgr", "unsubscribeDevicePropertyObserver, error: " + e.getLocalizedMessage());
            throw new DeviceServiceException(ErrorCode.REMOTE_EXCEPTION, "remote exception");
        }
    }

    /**
     * Holds the read lock for the whole remote call and releases it in finally, whatever the
     * action throws. RemoteException becomes REMOTE_EXCEPTION; any other exception leaves
     * unchanged after the unlock.
     */
    private void runWithReadLock(RemoteAction remoteAction) throws DeviceServiceException {
        this.lock.readLock().lock();
        try {
            try {
                remoteAction.run();
            } catch (RemoteException e) {
                DmLog.warn("DevMgr", "catch a remote Exception:" + e.getMessage());
                throw new DeviceServiceException(ErrorCode.REMOTE_EXCEPTION, "remote exception");
            }
        } finally {
            this.lock.readLock().unlock();
        }
    }

    private void setDeviceNickName(DeviceNameUpdateRequest deviceNameUpdateRequest) throws DeviceServiceException {
        // Throws only when the thread is the main one and mainThreadCheck is still true.
        if (CommonUtils2.isMainThread() && this.mainThreadCheck.get()) {
            throw new DeviceServiceException(ErrorCode.NOT_ALLOW_IN_MAIN_THREAD_ERROR, "NOT_ALLOW_IN_MAIN_THREAD_ERROR");
        }
        runWithReadLock(new TaggedDispatcher(6, this, deviceNameUpdateRequest));
    }

    private void setDeviceProperty(DeviceUpdateRequest deviceUpdateRequest) throws DeviceServiceException {
        if (CommonUtils2.isMainThread() && this.mainThreadCheck.get()) {
            throw new DeviceServiceException(ErrorCode.NOT_ALLOW_IN_MAIN_THREAD_ERROR, "NOT_ALLOW_IN_MAIN_THREAD_ERROR");
        }
        runWithReadLock(new TaggedDispatcher(8, this, deviceUpdateRequest));
    }

    public void doOtaControl(OtaControlRequest otaControlRequest) throws DeviceServiceException {
        if (CommonUtils2.isMainThread() && this.mainThreadCheck.get()) {
            throw new DeviceServiceException(ErrorCode.NOT_ALLOW_IN_MAIN_THREAD_ERROR, "NOT_ALLOW_IN_MAIN_THREAD_ERROR");
        }
        runWithReadLock(new TaggedDispatcher(9, this, otaControlRequest));
    }

    public final void disconnect() {
        DmLog.info("DevMgr", "begin to disconnect device manager.");
        try {
            // The ready callback is cleared before the remote call. Any DeviceServiceException
            // from that call is only logged, so unbinding and the reset below always run.
            this.deviceObserverRegistry.setServiceReadyCallback(null);
            runWithReadLock(new DeviceManagerCall(this, 3));
        } catch (DeviceServiceException e) {
            DmLog.warn("DevMgr", "disconnect:catch a device exception:" + e.getMessage());
        }
        ServiceConnectionHolder serviceConnectionHolder = this.remoteServiceConnection;
        serviceConnectionHolder.getClass();
        try {
            // Android throws IllegalArgumentException for a connection that is not bound; catching
            // it lets disconnect run more than once without failing here.
            serviceConnectionHolder.context.unbindService(serviceConnectionHolder.connection);
        } catch (IllegalArgumentException unused) {
            DmLog.info("RmtSvcConn", "unbind service catch an exception");
        }
        // Both references are cleared inside one block on the holder's lock, so other code
        // synchronizing on that lock never sees only one of them cleared.
        synchronized (serviceConnectionHolder.lock) {
            serviceConnectionHolder.streamReader = null;
            serviceConnectionHolder.binder = null;
        }
        ExecutorService executorService = this.executorService;
        // The reset task runs on a fresh thread when the executor is missing or already shut down,
        // otherwise on the executor. The executor is shut down right after, and
        // ExecutorService.shutdown still runs tasks submitted before it.
        if (executorService == null || executorService.isShutdown()) {
            new Thread(new PendingResetTask(this, 1)).start();
        } else {
            this.executorService.execute(new PendingResetTask(this, 1));
        }
        ExecutorService executorService2 = this.executorService;
        if (executorService2 == null) {
            DmLog.error("DevMgr", "executorService is null, return.");
        } else {
            executorService2.shutdown();
        }
    }

    public final Device getDevice(String deviceId) throws DeviceServiceException {
        // The id is checked before any remote work; a rejected id throws INVALID_ARGUMENT.
        if (!CoroutineResult.isValidId(deviceId)) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "invalid argument");
        }
        DeviceFilter deviceFilter = new DeviceFilter(null);
        deviceFilter.filterName = deviceId;
        List list = (List) callWithReadLock(new TaggedDispatcher(7, this, deviceFilter));
        // A null or empty result gives null. Otherwise only the first match is returned, even when
        // several devices pass the filter.
        if (list == null || list.isEmpty()) {
            return null;
        }
        return (Device) list.get(0);
    }

    public final List getAllDevices() throws DeviceServiceException {
        List list = (List) callWithReadLock(new TaggedDispatcher(7, this, null));
        // A null result becomes an empty list. Otherwise a new list holds only the elements
        // FilterPredicate2 keeps.
        return list != null ? (List) list.stream().filter(new FilterPredicate2(5)).collect(Collectors.toList()) : Collections.emptyList();
    }

    public final List getDeviceProperties(String deviceId, String propertyKey, List propertyNames) throws DeviceServiceException {
        HashMap hashMap = new HashMap();
        // The request asks for one key, mapped to the caller's list of property names.
        hashMap.put(propertyKey, propertyNames);
        PropertyGetRequest propertyGetRequest = new PropertyGetRequest();
        propertyGetRequest.properties = new HashMap();
        propertyGetRequest.extras = new HashMap();
        propertyGetRequest.deviceId = deviceId;
        propertyGetRequest.properties = hashMap;
        propertyGetRequest.propertyName = this.context.getPackageName();
        propertyGetRequest.flags = 0;
        propertyGetRequest.setRequestConfig(null);
        // The main-thread check runs after the request is built, so building happens even when the
        // call is then refused.
        if (CommonUtils2.isMainThread() && this.mainThreadCheck.get()) {
            throw new DeviceServiceException(ErrorCode.NOT_ALLOW_IN_MAIN_THREAD_ERROR, "NOT_ALLOW_IN_MAIN_THREAD_ERROR");
        }
        // Seeded with an empty map, so the result is null if the task stores nothing or its map
        // lacks propertyKey.
        AtomicReference atomicReference = new AtomicReference(Collections.emptyMap());
        runWithReadLock(new TaskHolder(this, propertyGetRequest, atomicReference, 4));
        return (List) ((Map) atomicReference.get()).get(propertyKey);
    }

    public final boolean isConnected() {
        Boolean bool;
        try {
            bool = (Boolean) callWithReadLock(new DeviceManagerCall(this, 4));
        } catch (DeviceServiceException e) {
            DmLog.info("DevMgr", "hasConnected: device exception:" + e.getMessage());
            bool = null;
        }
        // Any exception, and a null result, both report not connected.
        return bool != null && bool.booleanValue();
    }

    /**
     * Same locking and RemoteException mapping as runWithReadLock, but it returns the action's
     * value.
     */
    public final Object callWithReadLock(ReadAction readAction) throws DeviceServiceException {
        this.lock.readLock().lock();
        try {
            try {
                return readAction.get();
            } catch (RemoteException e) {
                DmLog.warn("DevMgr", "catch a remote Exception:" + e.getMessage());
                throw new DeviceServiceException(ErrorCode.REMOTE_EXCEPTION, "remote exception");
            }
        } finally {
            this.lock.readLock().unlock();
        }
    }

    /**
     * Waits until every read-locked call has finished and blocks new ones while the runnable runs.
     * Calling it from inside a read-locked action deadlocks, because ReentrantReadWriteLock cannot
     * upgrade a read lock to a write lock.
     */
    public final void runWithWriteLock(Runnable runnable) {
        this.lock.writeLock().lock();
        try {
            runnable.run();
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    public final void setSyncProperties(String deviceId, ArrayList syncProperties) throws DeviceServiceException {
        // syncProperties must not be null; an empty list is rejected with INVALID_ARGUMENT.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty("hnCollectSync") || syncProperties.isEmpty()) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "invalid argument");
        }
        String packageName = this.context.getPackageName();
        HashMap hashMap = new HashMap();
        hashMap.put("hnCollectSync", syncProperties);
        DeviceUpdateRequest deviceUpdateRequest = new DeviceUpdateRequest();
        deviceUpdateRequest.deviceId = deviceId;
        deviceUpdateRequest.properties = hashMap;
        // This app's package name goes in deviceName. The main-thread check then happens inside
        // setDeviceProperty.
        deviceUpdateRequest.deviceName = packageName;
        setDeviceProperty(deviceUpdateRequest);
    }

    public final void setSyncProperty(String deviceId, Property property) throws DeviceServiceException {
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty("hnCollectSync")) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "invalid argument");
        }
        String packageName = this.context.getPackageName();
        HashMap hashMap = new HashMap();
        // The single property is wrapped in a one-element list under the same key that
        // setSyncProperties uses.
        hashMap.put("hnCollectSync", Collections.singletonList(property));
        DeviceUpdateRequest deviceUpdateRequest = new DeviceUpdateRequest();
        deviceUpdateRequest.deviceId = deviceId;
        deviceUpdateRequest.properties = hashMap;
        deviceUpdateRequest.deviceName = packageName;
        setDeviceProperty(deviceUpdateRequest);
    }

    public final void setLastSyncTime(long syncTime, String deviceId) throws DeviceServiceException {
        // Runs under the read lock directly, so unlike setDeviceProperty it makes no main-thread
        // check.
        runWithReadLock(new SyncTimeTask(this, deviceId, syncTime));
    }

    public void registerDeviceListReadyObserver(DeviceListReadyObserver deviceListReadyObserver) throws DeviceServiceException {
        // Each of the four observer methods rejects null with INVALID_ARGUMENT and otherwise
        // delegates to the DeviceWatcher.
        if (deviceListReadyObserver != null) {
            this.deviceObserverRegistry.registerDeviceListReadyObserver(deviceListReadyObserver);
            return;
        }
        throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "invalid argument");
    }

    public void registerDeviceObserver(DeviceStateListener deviceStateListener) throws DeviceServiceException {
        if (deviceStateListener != null) {
            this.deviceObserverRegistry.registerDeviceObserver(deviceStateListener);
            return;
        }
        throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "invalid argument");
    }

    public void unregisterDeviceListReadyObserver(DeviceListReadyObserver deviceListReadyObserver) throws DeviceServiceException {
        if (deviceListReadyObserver != null) {
            this.deviceObserverRegistry.unregisterDeviceListReadyObserver(deviceListReadyObserver);
            return;
        }
        throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "invalid argument");
    }

    public void unregisterDeviceObserver(DeviceStateListener deviceStateListener) throws DeviceServiceException {
        if (deviceStateListener != null) {
            this.deviceObserverRegistry.unregisterDeviceObserver(deviceStateListener);
            return;
        }
        throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "invalid argument");
    }
}
