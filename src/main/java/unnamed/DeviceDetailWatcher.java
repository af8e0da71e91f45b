/*
 * Keeps the observer sets for one device and dispatches device notifications to them through an
 * executor. Online-status changes pick an observer set by their match type. Profile changes are
 * grouped into per-service property and event lists, sent first to the profile observers and then
 * to the service watchers for each service id. The device-id variant goes through
 * svcWatchersByDevId and each watcher's per-property cache. The register and unregister methods
 * maintain the sets. Delivery goes through notifyObserversOnThread, which submits one executor
 * task per observer, so the order across observers depends on the executor.
 */
package unnamed;

import android.os.Parcelable;

import com.hihonor.devicemanager.ErrorCode;
import com.hihonor.devicemanager.Event;
import com.hihonor.devicemanager.Property;
import com.hihonor.devicemanager.notification.DeviceChangeNotification;
import com.hihonor.devicemanager.notification.DeviceChangedInfo;
import com.hihonor.devicemanager.notification.OnlineStatusChangeInfo;
import com.hihonor.devicemanager.notification.ProfileChangeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

public final class DeviceDetailWatcher {
    /**
     * Set only by the cid constructor and null for watchers built from a node id. It is used only
     * in the earphone-config log messages.
     */
    public String cid;
    public final ExecutorService executorSvc;
    public String nid;
    /**
     * Keyed by service id; looked up by notifyServicePropertyChange and notifyServiceEventChange.
     */
    public final HashMap<String, DeviceServiceWatcher> svcWatchers = new HashMap<>();
    /**
     * Looked up by the service-id keys of the map passed to notifyServicePropertyChangeForDevId.
     */
    public final HashMap<String, DeviceServiceWatcher> svcWatchersByDevId = new HashMap<>();
    public final Set<DeviceProfileObserver> profileObservers = CollectionsFactory.newSet();
    public final Set<DeviceLinkStateObserver> linkStateObservers = CollectionsFactory.newSet();
    public final Set<DeviceEarphoneCfgObserver> earphoneCfgObservers = CollectionsFactory.newSet();
    public final Set<DeviceOnlineStatusObserver> onlineAllObservers = CollectionsFactory.newSet();
    public final Set<DeviceOnlineStatusObserver> onlineCloudObservers = CollectionsFactory.newSet();
    public final Set<DeviceOnlineStatusObserver> onlineNearbyObservers = CollectionsFactory.newSet();
    /**
     * Holds the same three set objects as the fields above, so an observer added to
     * onlineCloudObservers is found here under MATCH_CLOUD without further bookkeeping.
     */
    public final HashMap<OnlineStatusChangeInfo.NotificationMatchType, Set<DeviceOnlineStatusObserver>> onlineStatusObservers = new HashMap<>();
    public final Set<TripartiteBleDevObserver> bleDevObservers = CollectionsFactory.newSet();

    /**
     * Keys this watcher by node id and leaves cid unset.
     */
    public DeviceDetailWatcher(String str, ExecutorService executorService) {
        DmLog.info("DetailWatcher", "constructor: nid: " + AppUtils3.maskFirstFourChars(str));
        this.nid = str;
        this.onlineStatusObservers.put(OnlineStatusChangeInfo.NotificationMatchType.MATCH_ALL, this.onlineAllObservers);
        this.onlineStatusObservers.put(OnlineStatusChangeInfo.NotificationMatchType.MATCH_CLOUD, this.onlineCloudObservers);
        this.onlineStatusObservers.put(OnlineStatusChangeInfo.NotificationMatchType.MATCH_NEARBY, this.onlineNearbyObservers);
        this.executorSvc = executorService;
    }

    /**
     * Keys this watcher by cid and sets nid to the empty string. The observer map is filled
     * exactly as in the other constructor.
     */
    public DeviceDetailWatcher(String str, ExecutorService executorService, int i) {
        DmLog.info("DetailWatcher", "constructor: nid: " + AppUtils3.maskFirstFourChars("") + ", cid: " + AppUtils3.maskFirstFourChars(str));
        this.nid = "";
        this.cid = str;
        this.onlineStatusObservers.put(OnlineStatusChangeInfo.NotificationMatchType.MATCH_ALL, this.onlineAllObservers);
        this.onlineStatusObservers.put(OnlineStatusChangeInfo.NotificationMatchType.MATCH_CLOUD, this.onlineCloudObservers);
        this.onlineStatusObservers.put(OnlineStatusChangeInfo.NotificationMatchType.MATCH_NEARBY, this.onlineNearbyObservers);
        this.executorSvc = executorService;
    }

    /**
     * Calls onDeviceOnline on the MATCH_ALL observers directly on the caller's thread, unlike the
     * executor-based dispatch below.
     */
    public static void runOnlineLambda(DeviceDetailWatcher deviceWatcher) {
        deviceWatcher.onlineAllObservers.forEach(deviceWatcher::_lambda$dispatchOnlineStatusChangeNotification$9);
    }

    /**
     * Same as runOnlineLambda, but calls onDeviceOffline.
     */
    public static void runOfflineLambda(DeviceDetailWatcher deviceWatcher) {
        deviceWatcher.onlineAllObservers.forEach(deviceWatcher::_lambda$dispatchOnlineStatusChangeNotification$10);
    }

    private void _lambda$dispatchOnlineStatusChangeNotification$10(DeviceOnlineStatusObserver observer) {
        observer.onDeviceOffline();
    }

    private void _lambda$dispatchOnlineStatusChangeNotification$9(DeviceOnlineStatusObserver observer) {
        observer.onDeviceOnline();
    }

    /**
     * Drops the notification with an error log if there is no executor, the executor is shut down,
     * or the set is null or empty. Otherwise each observer gets its own task, so 3 observers mean
     * 3 submitted tasks. The consumer must cast each observer to its own type.
     */
    public final void notifyObserversOnThread(Set<?> set, Consumer<Object> consumer) {
        ExecutorService executorService = this.executorSvc;
        if (executorService == null || executorService.isShutdown()) {
            DmLog.error("DetailWatcher", "notifyObsOnThread: executorSvc is null or shutdown, return.");
        } else if (set == null || set.isEmpty()) {
            DmLog.error("DetailWatcher", "notifyObsOnThread: invalid arguments, return.");
        } else {
            set.forEach(observer -> executorService.execute(() -> consumer.accept(observer)));
        }
    }

    /**
     * For each service id in the map, finds the matching service watcher. Ids with no watcher are
     * skipped without a log.
     */
    public final void notifyServiceEventChange(HashMap<String, List<Event>> hashMap) {
        if (hashMap.isEmpty()) {
            DmLog.error("DetailWatcher", "notifySerWatcherEventChange: invalid argument");
            return;
        }
        for (Map.Entry<String, List<Event>> entry : hashMap.entrySet()) {
            DeviceServiceWatcher deviceServiceWatcher = this.svcWatchers.get(entry.getKey());
            if (deviceServiceWatcher != null) {
                List<Event> value = entry.getValue();
                DmLog.info("SvcWatcher", "dispEventChgNotifi");
                if (value == null || value.isEmpty()) {
                    DmLog.error("SvcWatcher", "dispEventChangeNotifi: invalid argument");
                } else {
                    String str = deviceServiceWatcher.svcId;
                    Set set = deviceServiceWatcher.observers;
                    DmLog.info("SvcWatcher", "dispEventChgNotifi: svcId:" + str + ",DevSerObs count:" + set.size() + ",dev EVENT changed count:" + value.size() + ",begin to notify svcObs");
                    // Delivered through the service watcher's own notifyObserversOnThread, so its
                    // executor state decides whether the events reach anyone.
                    deviceServiceWatcher.notifyObserversOnThread(set, observer -> ((DeviceServiceObserver) observer).onEventsChanged(deviceServiceWatcher.nid, deviceServiceWatcher.svcId, value));
                }
            }
        }
    }

    public void dispatchOnlineStatusChangeNotification(OnlineStatusChangeInfo onlineStatusChangeInfo) {
        if (onlineStatusChangeInfo == null) {
            DmLog.error("DetailWatcher", "dispOnlineStatusChangeNotif: info is null, return");
            return;
        }
        // Match types with no entry in the map give null, and the notification is then dropped.
        OnlineStatusChangeInfo.NotificationMatchType matchType = onlineStatusChangeInfo.b;
        Set<DeviceOnlineStatusObserver> set = this.onlineStatusObservers.get(matchType);
        if (set == null || set.isEmpty()) {
            DmLog.debug("DetailWatcher", "dispOnlineStatusChangeNotif: matchType:" + matchType.toString() + ", dispOnlineStatusChangeNotif is null or empty");
            return;
        }
        OnlineStatusChangeInfo.OnlineStatusChangeType changeType = onlineStatusChangeInfo.a;
        DmLog.info("DetailWatcher", "dispOnlineStatusChangeNotif: matchType:" + matchType.toString() + ", DeviceOnlineStatusObser count: " + set.size() + ", device:" + changeType.toString());
        // The branch is chosen by enum position: 0 calls onDeviceOnline, 1 calls onDeviceOffline,
        // and 2 passes the info's c value to onOnlineTypeChanged. Other positions are ignored.
        // Reordering the enum constants would change this mapping.
        int ordinal = changeType.ordinal();
        if (ordinal == 0) {
            notifyObserversOnThread(set, observer -> ((DeviceOnlineStatusObserver) observer).onDeviceOnline());
        } else if (ordinal == 1) {
            notifyObserversOnThread(set, observer -> ((DeviceOnlineStatusObserver) observer).onDeviceOffline());
        } else if (ordinal == 2) {
            notifyObserversOnThread(set, observer -> ((DeviceOnlineStatusObserver) observer).onOnlineTypeChanged(onlineStatusChangeInfo.c));
        }
    }

    /**
     * Splits a profile change into properties and events, each grouped by service id, and notifies
     * observers for whichever groups are non-empty.
     */
    public void dispatchProfileChangeNotification(DeviceChangeNotification deviceChangeNotification) {
        try {
            String nodeId = deviceChangeNotification.a;
            HashMap<String, List<Property>> hashMap = new HashMap<>();
            HashMap<String, List<Event>> hashMap2 = new HashMap<>();
            // A payload of another type throws ClassCastException. The catch below logs it and the
            // whole notification is dropped.
            ProfileChangeInfo profileChangeInfo = (ProfileChangeInfo) deviceChangeNotification.d;
            if (profileChangeInfo == null) {
                DmLog.error("DetailWatcher", "dispProfChgNotif: ProfileChgInfo is null. nid:" + AppUtils3.maskFirstFourChars(nodeId));
                return;
            }
            ArrayList arrayList = profileChangeInfo.a;
            if (arrayList == null || arrayList.isEmpty()) {
                DmLog.error("DetailWatcher", "changedInfoList is null or empty, return. nid:" + AppUtils3.maskFirstFourChars(nodeId));
                return;
            }
            for (Object item : arrayList) {
                if (item instanceof DeviceChangedInfo) {
                    DeviceChangedInfo deviceChangedInfo = (DeviceChangedInfo) item;
                    String serviceId = deviceChangedInfo.a;
                    Parcelable parcelable2 = deviceChangedInfo.c;
                    if (parcelable2 instanceof Property) {
                        // putIfAbsent ensures a list exists under the service id, so
                        // computeIfPresent always runs the collector. For example, two Property
                        // changes for service "svcA" both go into that one list.
                        hashMap.putIfAbsent(serviceId, new ArrayList());
                        hashMap.computeIfPresent(serviceId, new PropertyListCollector((Property) parcelable2, 1));
                    } else if (parcelable2 instanceof Event) {
                        hashMap2.putIfAbsent(serviceId, new ArrayList());
                        hashMap2.computeIfPresent(serviceId, new ListAccumulator((Event) parcelable2, 0));
                    }
                } else {
                    // Items of other types are logged and skipped; the rest of the list is still
                    // processed.
                    DmLog.error("DetailWatcher", "chgInfo class error, continue");
                }
            }
            if (!hashMap.isEmpty()) {
                DmLog.info("DetailWatcher", "devPropChg, DevProfObs:" + this.profileObservers.size() + ", begin to ntfyObs,nid:" + AppUtils3.maskFirstFourChars(nodeId));
                // Profile observers get the whole map before the service watchers get their
                // per-service slices. Both steps only submit tasks, so the order in which the
                // callbacks actually run is not fixed.
                notifyObserversOnThread(this.profileObservers, observer -> ((DeviceProfileObserver) observer).onPropertiesChanged(nodeId, hashMap));
                notifyServicePropertyChange(hashMap);
            }
            if (!hashMap2.isEmpty()) {
                DmLog.info("DetailWatcher", "device EVENT change, DevProfObs:" + this.profileObservers.size() + ", begin to ntfyObs. nid:" + AppUtils3.maskFirstFourChars(nodeId));
                notifyObserversOnThread(this.profileObservers, observer -> ((DeviceProfileObserver) observer).onEventsChanged(nodeId, hashMap2));
                notifyServiceEventChange(hashMap2);
            }
        } catch (ClassCastException e) {
            DmLog.error("DetailWatcher", "dispProfChgNotif:" + e.getLocalizedMessage());
        }
    }

    /**
     * The device-id variant handles property changes only. Event changes in the same notification
     * are ignored, and profile observers are not told.
     */
    public void dispatchProfileChangeNotificationForDevId(DeviceChangeNotification deviceChangeNotification) {
        try {
            String nodeId = deviceChangeNotification.a;
            String deviceId = deviceChangeNotification.b;
            HashMap<String, List<Property>> hashMap = new HashMap<>();
            ProfileChangeInfo profileChangeInfo = (ProfileChangeInfo) deviceChangeNotification.d;
            if (profileChangeInfo == null) {
                DmLog.error("DetailWatcher", "ProfChgInfo is null. nid:" + AppUtils3.maskFirstFourChars(nodeId));
                return;
            }
            ArrayList arrayList = profileChangeInfo.a;
            if (arrayList == null || arrayList.isEmpty()) {
                DmLog.error("DetailWatcher", "chgInfoList is null or empty, return. nid:" + AppUtils3.maskFirstFourChars(nodeId));
                return;
            }
            DmLog.info("DetailWatcher", "chgProf info count:" + arrayList.size() + ",nid:" + AppUtils3.maskFirstFourChars(nodeId) + ",devId:" + AppUtils3.maskFirstFourChars(deviceId));
            for (Object item : arrayList) {
                if (item instanceof DeviceChangedInfo) {
                    DeviceChangedInfo deviceChangedInfo = (DeviceChangedInfo) item;
                    String serviceId = deviceChangedInfo.a;
                    Parcelable parcelable2 = deviceChangedInfo.c;
                    if (parcelable2 instanceof Property) {
                        hashMap.putIfAbsent(serviceId, new ArrayList());
                        hashMap.computeIfPresent(serviceId, new PropertyListCollector((Property) parcelable2, 0));
                    }
                } else {
                    DmLog.error("DetailWatcher", "chgInfo class error,continue");
                }
            }
            if (!hashMap.isEmpty()) {
                DmLog.info("DetailWatcher", "device PROPERTY change, nid:" + AppUtils3.maskFirstFourChars(nodeId) + ", devId:" + AppUtils3.maskFirstFourChars(deviceId));
                notifyServicePropertyChangeForDevId(hashMap);
            }
        } catch (ClassCastException e) {
            DmLog.error("DetailWatcher", "dispProfChgNotifForDevId:" + e.getLocalizedMessage());
        }
    }

    /**
     * For each service, the service observers receive the full property list. Then, for each
     * property, the observers registered under its property id in observersByKey receive that
     * single property.
     */
    public final void notifyServicePropertyChange(HashMap<String, List<Property>> hashMap) {
        if (hashMap.isEmpty()) {
            DmLog.error("DetailWatcher", "notifySvcWatcherPropChg: invalid argument");
            return;
        }
        for (Map.Entry<String, List<Property>> entry : hashMap.entrySet()) {
            DeviceServiceWatcher deviceServiceWatcher = this.svcWatchers.get(entry.getKey());
            if (deviceServiceWatcher != null) {
                List<Property> value = entry.getValue();
                if (value != null && !value.isEmpty()) {
                    Consumer<Object> propertiesConsumer = observer -> ((DeviceServiceObserver) observer).onPropertiesChanged(deviceServiceWatcher.nid, deviceServiceWatcher.svcId, value);
                    Set observers = deviceServiceWatcher.observers;
                    deviceServiceWatcher.notifyObserversOnThread(observers, propertiesConsumer);
                    for (Property property : value) {
                        String propertyId = property.getPropertyId();
                        Set set = (Set) deviceServiceWatcher.observersByKey.get(propertyId);
                        if (set != null && !set.isEmpty()) {
                            DmLog.info("SvcWatcher", "svcId:" + deviceServiceWatcher.svcId + ", DevSerObs count:" + observers.size() + "changed propId:" + propertyId + ", DevPropObs count:" + set.size() + ",begin to notify propObs");
                            deviceServiceWatcher.notifyObserversOnThread(set, observer -> ((PropertyChangeListener) observer).onChanged(deviceServiceWatcher.nid, deviceServiceWatcher.svcId, property));
                        }
                    }
                    // Skips the error log below, which is reached only when the service's list is
                    // null or empty.
                    continue;
                }
                DmLog.error("SvcWatcher", "dispPropChgNotif: invalid argument");
            }
        }
    }

    /**
     * Unlike notifyServicePropertyChange, no whole-service notification is sent here. Only the
     * per-property observers in each watcher's cache are called.
     */
    public final void notifyServicePropertyChangeForDevId(HashMap<String, List<Property>> hashMap) {
        if (hashMap.isEmpty()) {
            DmLog.error("DetailWatcher", "notifySerWatcherPropChangeForDevId: invalid argument");
            return;
        }
        for (Map.Entry<String, List<Property>> entry : hashMap.entrySet()) {
            DeviceServiceWatcher deviceServiceWatcher = this.svcWatchersByDevId.get(entry.getKey());
            if (deviceServiceWatcher != null) {
                List<Property> value = entry.getValue();
                if (value != null && !value.isEmpty()) {
                    DmLog.info("SvcWatcher", "dispPropChgNotifForDevId: serviceId:" + deviceServiceWatcher.svcId + ", device PROPERTY changed count:" + value.size() + ", begin to notify serObser");
                    for (Property property : value) {
                        String propertyId = property.getPropertyId();
                        // Property ids with no registered observers are skipped without a log.
                        Set set = (Set) deviceServiceWatcher.cache.get(propertyId);
                        if (set != null && !set.isEmpty()) {
                            DmLog.info("SvcWatcher", "dispPropChgNotifForDevId: changed propId:" + propertyId + ", DevPropObs count:" + set.size() + ", begin to notify changed propObs");
                            deviceServiceWatcher.notifyObserversOnThread(set, observer -> ((PropertyChangeListener) observer).onChanged(deviceServiceWatcher.nid, deviceServiceWatcher.svcId, property));
                        }
                    }
                    continue;
                }
                DmLog.error("SvcWatcher", "dispPropChgNotiForDevId: invalid argument");
            }
        }
    }

    /**
     * Only the MATCH_ALL and MATCH_CLOUD observers receive onDeviceUnregistered; MATCH_NEARBY
     * observers are not called.
     */
    public final void notifyDeviceUnregistered(String str) {
        DmLog.info("DetailWatcher", "onDeviceUnregistered: nodeId: " + AppUtils3.maskFirstFourChars(this.nid) + ",DeviceOnlineStatusObser count: [MATCH_ALL: " + this.onlineAllObservers.size() + ",MATCH_CLOUD: " + this.onlineCloudObservers.size() + ", MATCH_NEARBY: " + this.onlineNearbyObservers.size() + "]");
        notifyObserversOnThread(this.onlineAllObservers, observer -> ((DeviceOnlineStatusObserver) observer).onDeviceUnregistered(str));
        notifyObserversOnThread(this.onlineCloudObservers, observer -> ((DeviceOnlineStatusObserver) observer).onDeviceUnregistered(str));
    }

    /**
     * A null observer throws INVALID_ARGUMENT. Adding an observer that is already registered
     * leaves the set unchanged.
     */
    public void registerDeviceEarphoneCfgObserver(DeviceEarphoneCfgObserver observer) throws DeviceServiceException {
        if (observer != null) {
            this.earphoneCfgObservers.add(observer);
            DmLog.info("DetailWatcher", "registerDevEarphoneCfgObs: register an DevEarphoneCfgObs for cid: " + AppUtils3.maskFirstFourChars(this.cid) + ", total count: " + this.earphoneCfgObservers.size());
            return;
        }
        throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "observer is null");
    }

    public void registerDeviceLinkStateObserver(DeviceLinkStateObserver observer) throws DeviceServiceException {
        if (observer != null) {
            this.linkStateObservers.add(observer);
            DmLog.info("DetailWatcher", "registerDevLinkStateObs: register an DevLinkStateObs for nid: " + AppUtils3.maskFirstFourChars(this.nid) + ", total count: " + this.linkStateObservers.size());
            return;
        }
        throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "observer is null");
    }

    public void registerDeviceProfileObserver(DeviceProfileObserver observer) throws DeviceServiceException {
        if (observer != null) {
            this.profileObservers.add(observer);
            DmLog.info("DetailWatcher", "registerDevProfileObs: register an DevProfileObs for nid: " + AppUtils3.maskFirstFourChars(this.nid) + ", total count: " + this.profileObservers.size());
            return;
        }
        throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "observer is null");
    }

    public void registerTripartiteBleDevObserver(TripartiteBleDevObserver observer) throws DeviceServiceException {
        if (observer != null) {
            this.bleDevObservers.add(observer);
            DmLog.info("DetailWatcher", "registerTripartiteBleDevObs: register an observer for nid:" + AppUtils3.maskFirstFourChars(this.nid) + ", current count: " + this.bleDevObservers.size());
            return;
        }
        throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT);
    }

    /**
     * An empty set only logs a warning and returns without throwing. A null observer still throws.
     */
    public void unregisterDeviceEarphoneCfgObserver(DeviceEarphoneCfgObserver observer) throws DeviceServiceException {
        if (observer != null) {
            Set<DeviceEarphoneCfgObserver> set = this.earphoneCfgObservers;
            if (set != null && !set.isEmpty()) {
                set.remove(observer);
                DmLog.info("DetailWatcher", "unregisterDevEarphoneCfgObs: unregister an DevEarphoneCfgObsfor cid: " + AppUtils3.maskFirstFourChars(this.cid) + ", total count: " + set.size());
                return;
            }
            DmLog.warn("DetailWatcher", "unregisterDevEarphoneCfgObs: deviceEarphoneCfgObs is empty, nodeId: " + AppUtils3.maskFirstFourChars(this.nid));
            return;
        }
        throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "observer is null");
    }

    public void unregisterDeviceLinkStateObserver(DeviceLinkStateObserver observer) throws DeviceServiceException {
        if (observer != null) {
            Set<DeviceLinkStateObserver> set = this.linkStateObservers;
            if (set != null && !set.isEmpty()) {
                set.remove(observer);
                DmLog.info("DetailWatcher", "unregisterDevLinkStateObs: unregister an DeviceLinkStateObs for nid:" + AppUtils3.maskFirstFourChars(this.nid) + ", total count: " + set.size());
                return;
            }
            DmLog.warn("DetailWatcher", "unregisterDevLinkStateObs: DevLinkStateObs set is null or empty, return, nid: " + AppUtils3.maskFirstFourChars(this.nid));
            return;
        }
        throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "observer is null");
    }

    /**
     * Removes the observer from all three match-type sets, because it may have been registered
     * under any of them. Removing one that is not present has no effect.
     */
    public void unregisterDeviceOnlineStatusObserver(DeviceOnlineStatusObserver observer) throws DeviceServiceException {
        if (observer != null) {
            this.onlineAllObservers.remove(observer);
            this.onlineCloudObservers.remove(observer);
            this.onlineNearbyObservers.remove(observer);
            DmLog.info("DetailWatcher", "unregisterDevOnlineStatusObs: unregister an DevOnlineStatusObs for nid:" + AppUtils3.maskFirstFourChars(this.nid));
            return;
        }
        throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "observer is null");
    }

    public void unregisterDeviceProfileObserver(DeviceProfileObserver observer) throws DeviceServiceException {
        if (observer != null) {
            Set<DeviceProfileObserver> set = this.profileObservers;
            if (set != null && !set.isEmpty()) {
                set.remove(observer);
                DmLog.info("DetailWatcher", "unregisterDevProfileObs: unregister an DevProfileObsfor nid: " + AppUtils3.maskFirstFourChars(this.nid) + ", total count: " + set.size());
                return;
            }
            DmLog.warn("DetailWatcher", "unregisterDevProfileObs: deviceProfileObs is empty, nodeId: " + AppUtils3.maskFirstFourChars(this.nid));
            return;
        }
        throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "observer is null");
    }

    /**
     * Unlike the other unregister methods, this one does not check for an empty set first.
     */
    public void unregisterTripartiteBleDevObserver(TripartiteBleDevObserver observer) throws DeviceServiceException {
        if (observer != null) {
            this.bleDevObservers.remove(observer);
            DmLog.info("DetailWatcher", "unregisterTripartiteBleDevObs: unregister an observer for nid:" + AppUtils3.maskFirstFourChars(this.nid) + ", current count:" + this.bleDevObservers.size());
            return;
        }
        throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT);
    }
}
