/*
 * Keeps local registries of device-state, device-list, OTA and per-device detail observers, and
 * fans change notifications from the device-manager service out to them. start asks the service
 * over the proxy whether it is usable, queues a deferred task when it is, maps the three match
 * types to their observer sets, and registers changeListener with a watch request. stop empties
 * the registries and sends an unwatch request carrying the same listener. Incoming notifications
 * reach private handlers through static dispatch methods. Each handler checks its payload, logs
 * observer counts, and either submits a DeviceChangeEvent through notifyObservers or forwards the
 * work to a DeviceDetailWatcher looked up by node id or cloud id. executorLock guards the executor
 * and every executor-based dispatch; without a live executor set through setExecutorService, those
 * notifications are dropped.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.hihonor.devicemanager.Characteristic;
import com.hihonor.devicemanager.ErrorCode;
import com.hihonor.devicemanager.device.DeviceUnwatchRequest;
import com.hihonor.devicemanager.device.DeviceWatchRequest;
import com.hihonor.devicemanager.notification.DeviceChangeNotification;
import com.hihonor.devicemanager.notification.DeviceChangedInfo;
import com.hihonor.devicemanager.notification.OnlineStatusChangeInfo;
import com.hihonor.devicemanager.notification.ProfileChangeInfo;
import com.hihonor.devicemanager.notification.RegisterInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

public final class DeviceWatcher {
    /**
     * Written under executorLock by setExecutorService and read under the same lock by start,
     * notifyObservers and notifyDeviceListObservers; while it is null or shut down, executor-based
     * notifications are logged and skipped.
     */
    public ExecutorService executorService;

    /**
     * Built around this watcher; the same instance is sent as the callback in both the watch
     * request in start and the unwatch request in stop.
     */
    public final DeviceWatcherStub changeListener;

    /**
     * Held while the executor is read and while tasks are submitted, so setExecutorService cannot
     * swap the executor in the middle of a fan-out.
     */
    public final Object executorLock;

    /**
     * Keyed by the notification's b field (a cloud id); only the profile-change handler reads it,
     * as a second target after the node-id lookup.
     */
    public final HashMap watchersByCid;

    /**
     * Keyed by node id. Unregister removes an entry, and a local node-id change moves an entry to
     * the new id.
     */
    public final HashMap detailWatchers;

    public final String nodeId;

    /**
     * Sent as-is in the watch request in start; the unwatch request in stop does not use it.
     */
    public final int watchType;

    /**
     * Filled by initMatchTypeObservers with the very set objects held in the fields below. When
     * stop clears those sets, the entries here empty as well. Until start runs, the map is empty,
     * so online-status changes reach only detail watchers.
     */
    public final HashMap matchTypeObservers;

    /**
     * Maps a node id to a set of OTA listeners; notifyOtaListeners reads it and stop clears it.
     */
    public final HashMap otaListeners;

    /**
     * Written under stateLock by setServiceReadyCallback.
     */
    public ServiceReadyListener serviceReadyListener;

    /**
     * Receives the general event for register, unregister, profile, status, name and local node-id
     * changes, plus MATCH_ALL online changes; registerDeviceObserver adds to it.
     */
    public final Set allDeviceObservers;

    /**
     * Guards serviceReadyListener and the unwatch call in stop.
     */
    public final Object stateLock;

    /**
     * Receives the cloud-specific event for register, unregister, profile, status and name
     * changes, plus MATCH_CLOUD online changes.
     */
    public final Set cloudDeviceObservers;

    /**
     * Notified only through matchTypeObservers for MATCH_NEARBY online changes; the other handlers
     * only log its size.
     */
    public final Set nearbyDeviceObservers;

    /**
     * Filled by registerDeviceListReadyObserver and notified by notifyDeviceListObservers.
     */
    public final Set deviceListObservers;

    /**
     * Every collection and the listener are created here and the fields are final, so none of them
     * is ever null; only executorService and serviceReadyListener start out null.
     */
    public DeviceWatcher(String nodeId, int watchType) {
        this.stateLock = new Object();
        this.executorLock = new Object();
        this.allDeviceObservers = CollectionsFactory.newSet();
        this.cloudDeviceObservers = CollectionsFactory.newSet();
        this.nearbyDeviceObservers = CollectionsFactory.newSet();
        this.deviceListObservers = CollectionsFactory.newSet();
        this.matchTypeObservers = new HashMap();
        this.detailWatchers = new HashMap();
        this.watchersByCid = new HashMap();
        this.changeListener = new DeviceWatcherStub(this, 0);
        this.otaListeners = new HashMap();
        this.nodeId = nodeId;
        this.watchType = watchType;
    }

    /**
     * A null proxy ends start at once, and nothing is registered. Otherwise three steps run in
     * order: a readiness check, an optional deferred task, then the match-type mapping and the
     * remote watch request.
     */
    public void start(DeviceManagerProxy local_cb) {
        if (local_cb == null) {
            DmLog.warn("Watcher", "start: remote null");
            return;
        }
        // Stays false if exchangeBundle throws, so a failed readiness check only skips the
        // deferred task.
        boolean registered = false;
        try {
            // The service writes back whether it is already usable
            Bundle in = new Bundle();
            in.putBoolean("checkServiceUsableKey", false);
            ((DeviceManagerProxy) local_cb).exchangeBundle(in);
            registered = in.getBoolean("checkServiceUsableKey");
        } catch (RemoteException e) {
            DmLog.warn("Watcher", "checkSerUsable catch a remote exception");
        }

        // The deferred task is submitted under executorLock, which is the same guard
        // notifyObservers uses.
        if (registered) {
            DmLog.info("Watcher", "service has been ready");
            synchronized (executorLock) {
                ExecutorService svc = executorService;
                if (svc == null || svc.isShutdown()) {
                    DmLog.error("Watcher", "executorSvc is null or shutdown, return.");
                    // With a missing or shut-down executor only the deferred task is skipped;
                    // initMatchTypeObservers and the watch request still run.
                } else {
                    svc = executorService;
                    Runnable task = new DeferredTaskRunner(this, 12);
                    svc.execute(task);
                }
            }
        }

        // Runs on every start; put replaces the same three keys with the same set objects, so a
        // repeated start leaves the map unchanged.
        initMatchTypeObservers();

        try {
            DeviceWatchRequest req = new DeviceWatchRequest();
            req.deviceId = nodeId;
            req.listenerKey = null;
            req.callback = changeListener;
            // The watch request carries this watcher's watchType; the unwatch request in stop sends 0
            // there.
            req.watchType = watchType;
            ((DeviceManagerProxy) local_cb).watchDevice(req);
        } catch (RemoteException e) {
            // A failed watch request is only logged. The local registries stay usable, but no
            // notifications arrive from the service.
            DmLog.error("Watcher", "Failed to add watcher to remote");
        }
    }

    /**
     * Clearing happens before the unwatch call and needs no proxy. A null proxy therefore still
     * empties every observer set. Tasks already handed to the executor still run.
     */
    public void stop(DeviceManagerProxy mProxy) {
        // Clearing the first three sets also empties the values in matchTypeObservers, because
        // they are the same objects.
        allDeviceObservers.clear();
        cloudDeviceObservers.clear();
        nearbyDeviceObservers.clear();
        detailWatchers.clear();
        otaListeners.clear();
        deviceListObservers.clear();
        DmLog.info("Watcher", "stop: clear observers done");
        // stateLock serialises the unwatch call with setServiceReadyCallback.
        synchronized (stateLock) {
            if (mProxy != null) {
                DeviceUnwatchRequest req = new DeviceUnwatchRequest();
                req.deviceId = nodeId;
                req.watchType = 0;
                req.callback = changeListener;
                req.listenerKey = null;
                try {
                    ((DeviceManagerProxy) mProxy).unwatchDevice(req);
                } catch (RemoteException e) {
                    DmLog.error("Watcher", "Failed to delete watcher to remote");
                }
            }
        }
    }

    /**
     * The keys come from OnlineStatusChangeInfo.NotificationMatchType, the same type that the
     * online-status handler looks up through info.b.
     */
    public final void initMatchTypeObservers() {
        matchTypeObservers.put(OnlineStatusChangeInfo.NotificationMatchType.MATCH_ALL, allDeviceObservers);
        matchTypeObservers.put(OnlineStatusChangeInfo.NotificationMatchType.MATCH_CLOUD, cloudDeviceObservers);
        matchTypeObservers.put(OnlineStatusChangeInfo.NotificationMatchType.MATCH_NEARBY, nearbyDeviceObservers);
    }

    /**
     * Submits one executor task per observer, each calling eventSource.accept(observer). A null or
     * empty set returns before taking the lock. A missing or shut-down executor drops the whole
     * batch with one error log.
     */
    public final void notifyObservers(Set observers, Consumer eventSource) {
        if (observers == null || observers.isEmpty()) {
            return;
        }
        synchronized (executorLock) {
            ExecutorService svc = this.executorService;
            if (svc == null || svc.isShutdown()) {
                DmLog.error("Watcher", "executorService is null or shutdown, return.");
                return;
            }
            // An exception thrown by one observer happens inside its own task, so it does not stop
            // the loop from submitting tasks for the rest.
            Consumer notify = observer -> svc.execute(() -> eventSource.accept(observer));
            observers.forEach(notify);
        }
    }

    /**
     * Hands each OTA listener registered for nodeId to a DispatchConsumer built from event; no
     * executor is involved here. A null info, or a missing or empty listener set, is logged and
     * nothing is sent. The node id is passed through AppUtils3.maskFirstFourChars before every
     * log.
     */
    public static void notifyOtaListeners(DeviceWatcher watcher, String nodeId, Object info, Consumer event) {
        if (info == null) {
            DmLog.error("Watcher", "nid: " + AppUtils3.maskFirstFourChars(nodeId) + ", val is null, return");
            return;
        }
        Set observers = (Set) watcher.otaListeners.get(nodeId);
        if (observers == null || observers.isEmpty()) {
            DmLog.error("Watcher", "nid: " + AppUtils3.maskFirstFourChars(nodeId) + ",  ota listeners of this device is null or empty, return");
            return;
        }
        DispatchConsumer notifyChange = new DispatchConsumer(event, 6);
        observers.forEach(notifyChange);
        DmLog.info("Watcher", "nid: " + AppUtils3.maskFirstFourChars(nodeId) + ",  notified ota listeners count: " + observers.size());
    }

    /**
     * Works like notifyObservers, but calls onDeviceListReady on every device-list observer, each
     * in its own executor task under executorLock.
     */
    public static void notifyDeviceListObservers(DeviceWatcher watcher) {
        DmLog.info("Watcher", "deviceListObservers: " + watcher.deviceListObservers.size());
        Set observers = watcher.deviceListObservers;
        if (observers == null || observers.isEmpty()) {
            return;
        }
        synchronized (watcher.executorLock) {
            ExecutorService svc = watcher.executorService;
            if (svc == null || svc.isShutdown()) {
                DmLog.error("Watcher", "executorService is null or shutdown, return.");
                return;
            }
            observers.forEach(observer -> svc.execute(() -> ((DeviceListReadyObserver) observer).onDeviceListReady()));
        }
    }

    /**
     * Calls the observer directly on the caller's thread, unlike notifyDeviceListObservers, which
     * goes through the executor.
     */
    private static void notifyDeviceListReadyObserver(DeviceListReadyObserver observer) {
        observer.onDeviceListReady();
    }

    public static void notifyDeviceListReady(DeviceListReadyObserver observer) {
        notifyDeviceListReadyObserver(observer);
    }

    /**
     * These static forwards give callers outside this class a way to reach the private handlers;
     * each one passes the notification through unchanged.
     */
    public static void dispatchDeviceNameChange(DeviceWatcher watcher, DeviceChangeNotification notification) {
        watcher.handleDeviceNameChange(notification);
    }

    public static void dispatchStatusChange(DeviceWatcher watcher, DeviceChangeNotification notification) {
        watcher.handleStatusChangeNotification(notification);
    }

    public static void dispatchChrctChange(DeviceWatcher watcher, DeviceChangeNotification notification) {
        watcher.handleChrctChangeNotification(notification);
    }

    public static void dispatchLinkStateChange(DeviceWatcher watcher, DeviceChangeNotification notification) {
        watcher.handleLinkStateChangeNotification(notification);
    }

    public static void dispatchEarphoneCfgChange(DeviceWatcher watcher, DeviceChangeNotification notification) {
        watcher.handleEarphoneCfgNotification(notification);
    }

    public static void dispatchRegister(DeviceWatcher watcher, DeviceChangeNotification notification) {
        watcher.handleRegisterNotification(notification);
    }

    public static void dispatchUnregister(DeviceWatcher watcher, DeviceChangeNotification notification) {
        watcher.handleUnregisterNotification(notification);
    }

    public static void dispatchOnlineStatusChange(DeviceWatcher watcher, DeviceChangeNotification notification) {
        watcher.handleOnlineStatusChangedNotification(notification);
    }

    public static void dispatchProfileChange(DeviceWatcher watcher, DeviceChangeNotification notification) {
        watcher.handleProfileChangedNotification(notification);
    }

    public static void dispatchLocalDeviceNodeIdChange(DeviceWatcher watcher, DeviceChangeNotification notification) {
        watcher.handleLocalDeviceNodeIdChange(notification);
    }

    /**
     * A null observer throws INVALID_ARGUMENT. By the Set contract, registering the same observer
     * twice leaves the count unchanged.
     */
    public void registerDeviceObserver(DeviceStateListener observer) throws DeviceServiceException {
        if (observer == null) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "observer is invalid");
        }
        allDeviceObservers.add(observer);
        DmLog.info("Watcher", "registered an observer, total count: " + allDeviceObservers.size());
    }

    /**
     * Removing an observer that was never registered changes nothing, but it is still logged with
     * the current count.
     */
    public void unregisterDeviceObserver(DeviceStateListener observer) throws DeviceServiceException {
        if (observer == null) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "observer is invalid");
        }
        allDeviceObservers.remove(observer);
        DmLog.info("Watcher", "unregistered an observer, total count: " + allDeviceObservers.size());
    }

    /**
     * Same null rule as registerDeviceObserver, but the observer goes into deviceListObservers.
     */
    public void registerDeviceListReadyObserver(DeviceListReadyObserver observer) throws DeviceServiceException {
        if (observer == null) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "observer is invalid");
        }
        deviceListObservers.add(observer);
        DmLog.info("Watcher", "registered an deviceList observer, total count: " + deviceListObservers.size());
    }

    /**
     * Removing an absent observer is a no-op; null throws INVALID_ARGUMENT.
     */
    public void unregisterDeviceListReadyObserver(DeviceListReadyObserver observer) throws DeviceServiceException {
        if (observer == null) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "observer is invalid");
        }

        deviceListObservers.remove(observer);
        DmLog.info("Watcher", "unregistered an deviceList observer, total count: " + deviceListObservers.size());
    }

    /**
     * Replaces the executor only. The previous executor is not shut down here, and tasks already
     * queued on it still run.
     */
    public void setExecutorService(ExecutorService executor) {
        synchronized (executorLock) {
            executorService = executor;
        }
    }

    public void setServiceReadyCallback(ServiceReadyListener callback) {
        synchronized (stateLock) {
            serviceReadyListener = callback;
        }
    }

    /**
     * Needs both ids (b and a) to pass CoroutineResult.isValidId, plus a non-null RegisterInfo.
     * The events carry the cloud id and info.a, not the node id. All-device observers get code 11,
     * cloud observers get code 12, and nearby observers are not notified.
     */
    private void handleRegisterNotification(DeviceChangeNotification notification) {
        Set<DeviceStateListener> observers = cloudDeviceObservers;
        Set<DeviceStateListener> allDevObservers = allDeviceObservers;
        if (notification == null || !CoroutineResult.isValidId(notification.b) || !CoroutineResult.isValidId(notification.a)) {
            DmLog.error("Watcher", "handleRegisterNotification: notification is invalid");
            return;
        }
        String cid2 = notification.b;
        String nid = notification.a;
        // The payload d must be a RegisterInfo; this cast sits outside the try block below.
        RegisterInfo info = (RegisterInfo) notification.d;
        if (info == null) {
            DmLog.error("Watcher", "registerInfo is null, return");
            return;
        }
        String productId = info.a;
        try {
            DmLog.info("Watcher",
                    "device registered, nid: "
                            + AppUtils3.maskFirstFourChars(nid)
                            + ", obsCount: [MATCH_ALL: "
                            + allDevObservers.size()
                            + ", MATCH_CLOUD: "
                            + observers.size()
                            + ", MATCH_NEARBY: "
                            + nearbyDeviceObservers.size()
                            + "]");
            notifyObservers(allDevObservers, new DeviceChangeEvent(cid2, productId, 11));
            notifyObservers(observers, new DeviceChangeEvent(cid2, productId, 12));
        } catch (ClassCastException e2) {
            DmLog.error("Watcher", e2.getLocalizedMessage());
        }
    }

    /**
     * Accepts the notification when either id is valid. For example, an invalid b with a valid a
     * still passes. Observers are notified first, with code 9 for all devices and 10 for cloud.
     * The detail watcher for the node id is then told the cloud id and dropped.
     */
    private void handleUnregisterNotification(DeviceChangeNotification deviceDetailChangeInfo) {
        Set<DeviceStateListener> cloudDeviceObservers2 = this.cloudDeviceObservers;
        Set<DeviceStateListener> set = this.allDeviceObservers;
        if (deviceDetailChangeInfo == null
                || !(CoroutineResult.isValidId(deviceDetailChangeInfo.b) || CoroutineResult.isValidId(deviceDetailChangeInfo.a))) {
            DmLog.error("Watcher", "notification is invalid");
            return;
        }
        try {
            String cloudId = deviceDetailChangeInfo.b;
            String nodeId = deviceDetailChangeInfo.a;
            DmLog.info(
                    "Watcher",
                    "device unregistered, nid: "
                            + AppUtils3.maskFirstFourChars(nodeId)
                            + ", cid: "
                            + AppUtils3.maskFirstFourChars(cloudId)
                            + ", DeviceObs count: [MATCH_ALL: "
                            + set.size()
                            + ", MATCH_CLOUD: "
                            + cloudDeviceObservers2.size()
                            + ", MATCH_NEARBY: "
                            + this.nearbyDeviceObservers.size()
                            + "]");
            notifyObservers(set, new DeviceChangeEvent(nodeId, cloudId, 9));
            notifyObservers(
                    cloudDeviceObservers2,
                    new DeviceChangeEvent(
                            nodeId,
                            cloudId,
                            10));
            try {
                DeviceDetailWatcher detailWatcher = (DeviceDetailWatcher) this.detailWatchers.get(nodeId);
                if (detailWatcher == null) {
                    DmLog.debug(
                            "Watcher",
                            "can not find the target watcher, nodeId: "
                                    + AppUtils3.maskFirstFourChars(nodeId));
                    // This return skips only the detail-watcher step; the observer tasks have
                    // already been submitted.
                    return;
                }
                detailWatcher.notifyDeviceUnregistered(cloudId);
                DmLog.info(
                        "Watcher",
                        "device unregistered, remove its detail watcher, nid: "
                                + AppUtils3.maskFirstFourChars(nodeId));
                // The removal comes after notifyDeviceUnregistered, so the watcher still receives
                // the event before it leaves the map.
                this.detailWatchers.remove(nodeId);
            } catch (ClassCastException e2) {
                DmLog.error("Watcher", e2.getLocalizedMessage());
            }
        } catch (ClassCastException e) {
            DmLog.error("Watcher", e.getLocalizedMessage());
        }
    }

    /**
     * The node id (a) must be valid and d must be an OnlineStatusChangeInfo. info.b chooses the
     * observer set through matchTypeObservers, and info.a chooses the event code.
     */
    private void handleOnlineStatusChangedNotification(DeviceChangeNotification deviceDetailChangeInfo) {
        if (deviceDetailChangeInfo == null || !CoroutineResult.isValidId(deviceDetailChangeInfo.a)) {
            DmLog.error("Watcher", "notification is invalid");
            return;
        }
        String str = deviceDetailChangeInfo.a;
        OnlineStatusChangeInfo info =
                (OnlineStatusChangeInfo) deviceDetailChangeInfo.d;
        if (info == null) {
            DmLog.error(
                    "Watcher", "onlineStatusChangeInfo is null, return");
            return;
        }
        try {
            Set<DeviceStateListener> entryValue =
                    (Set) this.matchTypeObservers.get(info.b);
            // With no observers for this match type, observer notification is skipped, but the
            // detail watcher still hears about online changes.
            if (entryValue == null || entryValue.isEmpty()) {
                DmLog.debug(
                        "Watcher",
                        "matchType: "
                                + info.b.toString()
                                + ", DevObs is null or empty, no need to notify");
            } else {
                DmLog.info(
                        "Watcher",
                        "matchType: "
                                + info.b.toString()
                                + ", DevObs count: "
                                + entryValue.size()
                                + ", device "
                                + info.a.toString());
                // Ordinals 0, 1 and 2 map to codes 4, 5 and 6. For example, ordinal 1 sends
                // DeviceChangeEvent(nid, b, 5) to the chosen set. Any other ordinal notifies no
                // observers, but still falls through to the detail watcher.
                switch (info.a.ordinal()) {
                    case 0:
                        notifyObservers(
                                entryValue,
                                new DeviceChangeEvent(
                                        str,
                                        deviceDetailChangeInfo.b,
                                        4));
                        break;
                    case 1:
                        notifyObservers(
                                entryValue,
                                new DeviceChangeEvent(
                                        str,
                                        deviceDetailChangeInfo.b,
                                        5));
                        break;
                    case 2:
                        notifyObservers(
                                entryValue,
                                new DeviceChangeEvent(
                                        str,
                                        deviceDetailChangeInfo.b,
                                        6));
                        break;
                    default:
                        break;
                }
            }
            // This runs whether or not any observers were notified, so a detail watcher hears
            // every valid online change for its node id.
            DeviceDetailWatcher detailWatcher =
                    (DeviceDetailWatcher) this.detailWatchers.get(str);
            if (detailWatcher == null) {
                DmLog.debug(
                        "Watcher",
                        "can not find the target watcher, nid: "
                                + AppUtils3.maskFirstFourChars(str));
                return;
            }
            detailWatcher.dispatchOnlineStatusChangeNotification(info);
        } catch (ClassCastException e) {
            DmLog.error("Watcher", e.getLocalizedMessage());
        }
    }

    /**
     * The link state comes from the Bundle payload, and only the detail watcher for the node id is
     * told. No DeviceChangeEvent is sent to the observer sets.
     */
    private void handleLinkStateChangeNotification(DeviceChangeNotification deviceDetailChangeInfo) {
        if (deviceDetailChangeInfo == null) {
            DmLog.error("Watcher", "notification is invalid");
            return;
        }
        Bundle bundle = (Bundle) deviceDetailChangeInfo.d;
        if (bundle == null) {
            DmLog.error("Watcher", "bundle is null");
            return;
        }
        // Bundle.getInt returns 0 when the key is absent, so a payload without linkState is
        // reported as state 0.
        int linkState = bundle.getInt("linkState");
        DmLog.info("Watcher", "linkState: " + linkState);
        String nodeId = deviceDetailChangeInfo.a;
        // The state is logged before the node id is checked, so an invalid id still leaves a log
        // line.
        if (!CoroutineResult.isValidId(nodeId)) {
            DmLog.info("Watcher", "invalid nid, no need NtfyProfObs");
            return;
        }
        DeviceDetailWatcher detailWatcher =
                (DeviceDetailWatcher) this.detailWatchers.get(nodeId);
        if (detailWatcher == null) {
            DmLog.debug(
                    "Watcher",
                    "can not find the target watcher, nid: "
                            + AppUtils3.maskFirstFourChars(nodeId));
        } else {
            DmLog.info("DetailWatcher", "LinkStateChgNotif");
            // Each link-state observer receives the node id and state through the detail watcher's
            // notifyObserversOnThread.
            Consumer tc = observer -> ((DeviceLinkStateObserver) observer).onLinkStateChanged(nodeId, linkState);
            detailWatcher.notifyObserversOnThread(detailWatcher.linkStateObservers, tc);
        }
    }

    /**
     * An empty change list stops everything. Otherwise the entries are logged, then all-device
     * observers get code 2 and cloud observers get code 3. Detail watchers are told only if the
     * node id is valid, first by node id and then by cloud id.
     */
    private void handleProfileChangedNotification(DeviceChangeNotification deviceDetailChangeInfo) {
        if (deviceDetailChangeInfo == null) {
            DmLog.error("Watcher", "notification is null");
            return;
        }
        ProfileChangeInfo profileChangeInfo = (ProfileChangeInfo) deviceDetailChangeInfo.d;
        if (profileChangeInfo == null) {
            DmLog.error("Watcher", "notificationInfo is null, return.");
            return;
        }
        ArrayList chgInfoList = profileChangeInfo.a;

        // Returning here means neither observers nor detail watchers hear about a profile change
        // that has no entries.
        if (chgInfoList.isEmpty()) {
            DmLog.error("Watcher", "chgInfoList is empty, do not notify, nid: "
                    + AppUtils3.maskFirstFourChars(deviceDetailChangeInfo.a));
            return;
        }
        // The loop only logs each entry. Entries of another type are reported and skipped, and
        // they do not stop the notification.
        for (Object v0 : chgInfoList) {
            if (v0 instanceof DeviceChangedInfo) {
                DeviceChangedInfo ci = (DeviceChangedInfo) v0;
                DmLog.info("Watcher", "ProfChgNtfy is : " + ci.b + "," + null + "," + ci.c);
            } else {
                DmLog.error("Watcher", "changedInfo class error, continue");
            }
        }
        String fNodeId = deviceDetailChangeInfo.a;
        String nid = AppUtils3.maskFirstFourChars(fNodeId);
        String cid = AppUtils3.maskFirstFourChars(deviceDetailChangeInfo.b);
        Set<DeviceStateListener> allDevObservers = allDeviceObservers;
        int allDevices = allDevObservers.size();
        Set<DeviceStateListener> clObservers = cloudDeviceObservers;
        int clDevices = clObservers.size();
        int size2 = nearbyDeviceObservers.size();
        DmLog.info("Watcher", "nid: " + nid + ", cid: " + cid + ", DevObs count: [MATCH_ALL: "
                + allDevices + ", MATCH_CLOUD: " + clDevices + ", MATCH_NEARBY: "
                + size2 + "]");
        String fDeviceId = deviceDetailChangeInfo.b;
        // These events go out even when the node id is invalid; the validity check below gates
        // only the detail-watcher dispatch.
        notifyObservers(allDeviceObservers,
                new DeviceChangeEvent(fNodeId, fDeviceId, 2));
        notifyObservers(cloudDeviceObservers,
                new DeviceChangeEvent(fNodeId, fDeviceId, 3));
        if (!CoroutineResult.isValidId(fNodeId)) {
            DmLog.info("Watcher", "invalid nid, no need ntfyProfObs");
            return;
        }
        DeviceDetailWatcher detailWatcher = (DeviceDetailWatcher) detailWatchers.get(fNodeId);
        if (detailWatcher == null) {
            DmLog.debug("Watcher", "can not find the target watcher, nid: " + AppUtils3.maskFirstFourChars(fNodeId));
        } else {
            detailWatcher.dispatchProfileChangeNotification(deviceDetailChangeInfo);
        }
        // The lookup by cloud id runs whether or not a node-id watcher was found, so one
        // notification can reach two detail watchers.
        detailWatcher = (DeviceDetailWatcher) watchersByCid.get(deviceDetailChangeInfo.b);
        if (detailWatcher == null) {
            DmLog.debug("Watcher", "can not find the target watcher, cid: " + AppUtils3.maskFirstFourChars(deviceDetailChangeInfo.b));
        } else {
            detailWatcher.dispatchProfileChangeNotificationForDevId(deviceDetailChangeInfo);
        }
    }

    /**
     * Does no id validation. All-device observers get code 13 and cloud observers get code 1;
     * nearby observers are not notified.
     */
    private void handleStatusChangeNotification(DeviceChangeNotification deviceDetailChangeInfo) {
        if (deviceDetailChangeInfo == null) {
            DmLog.error("Watcher", "notification is null");
            return;
        }
        String str = deviceDetailChangeInfo.a;
        DmLog.info(
                "Watcher",
                "nid: "
                        + AppUtils3.maskFirstFourChars(str)
                        + ", DevObs count: [MATCH_ALL: "
                        + this.allDeviceObservers.size()
                        + ", MATCH_CLOUD: "
                        + this.cloudDeviceObservers.size()
                        + ", MATCH_NEARBY: "
                        + this.nearbyDeviceObservers.size()
                        + "]");
        notifyObservers(
                this.allDeviceObservers,
                new DeviceChangeEvent(
                        str,
                        deviceDetailChangeInfo.b,
                        13));
        notifyObservers(
                this.cloudDeviceObservers,
                new DeviceChangeEvent(
                        str,
                        deviceDetailChangeInfo.b,
                        1));
    }

    /**
     * Reads the new node id from the curNodeId entry of the Bundle payload. It moves the detail
     * watcher for the old id (a) to the new id, then notifies all-device observers with code 0.
     */
    private void handleLocalDeviceNodeIdChange(DeviceChangeNotification deviceDetailChangeInfo) {
        if (deviceDetailChangeInfo == null) {
            DmLog.error("Watcher", "notification is invalid");
            return;
        }
        Bundle bundle = (Bundle) deviceDetailChangeInfo.d;
        if (bundle == null) {
            DmLog.error("Watcher", "bundle is null.");
            return;
        }
        // Bundle.getString returns null when the key is absent.
        String string = bundle.getString("curNodeId");
        String str = deviceDetailChangeInfo.a;
        String nid = AppUtils3.maskFirstFourChars(str);
        String curNodeId = AppUtils3.maskFirstFourChars(string);
        Set<DeviceStateListener> allObs = this.allDeviceObservers;
        StringBuilder metadataPayload = new StringBuilder();
        metadataPayload.append("change all obs in old nid:");
        metadataPayload.append(nid);
        metadataPayload.append(" to new nid:");
        metadataPayload.append(curNodeId);
        metadataPayload.append(", allDeviceObservers: ");
        metadataPayload.append(allObs.size());
        DmLog.info("Watcher", metadataPayload.toString());
        DeviceDetailWatcher detailWatcher = (DeviceDetailWatcher) this.detailWatchers.get(str);
        if (detailWatcher == null) {
            DmLog.warn("Watcher", "deviceDetailWatcher is null!");
        } else {
            // Re-key the detail watcher under the new node id
            detailWatcher.nid = string;
            // Each entry of svcWatchers is passed to a BiConsumerAdapter built from the new node
            // id.
            BiConsumerAdapter v3 = new BiConsumerAdapter(string, 1);
            detailWatcher.svcWatchers.forEach(v3);
            detailWatchers.put(string, detailWatcher);
            detailWatchers.remove(str);
        }
        // The event carries the new node id, which is the key the detail watcher is now stored
        // under.
        notifyObservers(allObs, new DeviceChangeEvent(string, deviceDetailChangeInfo.b,
                0));
    }

    /**
     * The new name comes from the deviceName entry of the Bundle payload and is only logged.
     * All-device observers get code 7 and cloud observers get code 8, both carrying a and b.
     */
    private void handleDeviceNameChange(DeviceChangeNotification deviceDetailChangeInfo) {
        if (deviceDetailChangeInfo == null) {
            DmLog.error("Watcher", "notification is invalid");
            return;
        }
        Bundle bundle = (Bundle) deviceDetailChangeInfo.d;
        if (bundle == null) {
            DmLog.error("Watcher", "bundle is null.");
            return;
        }
        String deviceName = bundle.getString("deviceName");
        String nodeId = deviceDetailChangeInfo.a;
        String nid = AppUtils3.maskFirstFourChars(nodeId);
        Set<DeviceStateListener> allObservers = this.allDeviceObservers;
        int size = allObservers.size();
        Set<DeviceStateListener> cloudObservers = this.cloudDeviceObservers;
        int cloudSize = cloudObservers.size();
        DmLog.info(
                "Watcher",
                "nid: "
                        + nid
                        + ", newDeviceName: "
                        + deviceName
                        + ", DevObs count: [MATCH_ALL: "
                        + size
                        + ", MATCH_CLOUD: "
                        + cloudSize
                        + ", MATCH_NEARBY: "
                        + this.nearbyDeviceObservers.size()
                        + "]");
        notifyObservers(allObservers, new DeviceChangeEvent(nodeId,
                deviceDetailChangeInfo.b,
                7));
        notifyObservers(
                cloudObservers,
                new DeviceChangeEvent(
                        nodeId,
                        deviceDetailChangeInfo.b,
                        8));
    }

    /**
     * Delivers a characteristic value to the BLE observers of the detail watcher for node id a. If
     * no watcher is found, the method returns before the payload is checked.
     */
    private void handleChrctChangeNotification(DeviceChangeNotification deviceDetailChangeInfo) {
        if (deviceDetailChangeInfo == null) {
            DmLog.error("Watcher", "notification is invalid");
            return;
        }
        Bundle bundle = (Bundle) deviceDetailChangeInfo.d;
        if (bundle == null) {
            DmLog.error("Watcher", "bundle is null.");
            return;
        }
        // The Bundle needs this class loader before getParcelable can rebuild a Characteristic
        // object.
        bundle.setClassLoader(Characteristic.class.getClassLoader());
        Characteristic characteristic = (Characteristic) bundle.getParcelable("characteristic");
        byte[] byteArray = bundle.getByteArray("data");
        DeviceDetailWatcher deviceDetailWatcher = (DeviceDetailWatcher) this.detailWatchers.get(deviceDetailChangeInfo.a);
        if (deviceDetailWatcher == null) {
            DmLog.error("Watcher", "not find detail watcher, nid: " + AppUtils3.maskFirstFourChars(deviceDetailChangeInfo.a));
            return;
        }
        // Delivery requires a non-null characteristic whose c field is 3 or 4, together with a
        // non-null data array. Otherwise the call is only logged.
        if (characteristic == null || (characteristic.c != 3 && characteristic.c != 4) || byteArray == null) {
            DmLog.error("DetailWatcher", "dispChrctChangeNotif: invalid argument");
        } else {
            Set set = deviceDetailWatcher.bleDevObservers;
            DmLog.info("DetailWatcher", "dispChrctChgNotif: begin notify characteristic obs, count:" + set.size());
            // These callbacks run synchronously on the notifying thread rather than through the
            // executor. Each observer receives the b field, the characteristic and the raw bytes.
            set.forEach(observer -> ((TripartiteBleDevObserver) observer).onCharacteristicChanged(deviceDetailChangeInfo.b, characteristic, byteArray));
        }
    }

    /**
     * Logs at error level on every entry. The detail watcher is looked up by the b field, not by
     * node id, and needs b to pass CoroutineResult.isValidId.
     */
    private void handleEarphoneCfgNotification(DeviceChangeNotification deviceDetailChangeInfo) {
        DmLog.error("Watcher", "handleEarphoneCfgNotification");
        if (deviceDetailChangeInfo == null || !CoroutineResult.isValidId(deviceDetailChangeInfo.b)) {
            DmLog.error("Watcher", "handleEarphoneCfgNotification: notification is invalid");
            return;
        }

        DeviceDetailWatcher deviceDetailWatcher = (DeviceDetailWatcher) this.detailWatchers.get(deviceDetailChangeInfo.b);
        if (deviceDetailWatcher == null) {
            DmLog.debug("Watcher", "can not find EarphoneCfg watcher, cid: " + AppUtils3.maskFirstFourChars(deviceDetailChangeInfo.b));
            return;
        }
        DmLog.info("DetailWatcher", "earPhoneCfgChangedNotification");
        // Each earphone-config observer gets onEarphoneCfgChanged, with no arguments, through the
        // detail watcher's notifyObserversOnThread.
        deviceDetailWatcher.notifyObserversOnThread(deviceDetailWatcher.earphoneCfgObservers, observer -> ((DeviceEarphoneCfgObserver) observer).onEarphoneCfgChanged());
    }
}
