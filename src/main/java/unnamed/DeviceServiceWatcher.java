/*
 * Keeps the observers registered for one device identifier and service id, and hands callbacks to
 * a given set of observers. Registering and unregistering reject a null observer, update the set
 * and log the new size with the identifier masked.
 */
package unnamed;

import com.hihonor.devicemanager.ErrorCode;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

public final class DeviceServiceWatcher {
    public final ExecutorService executor;
    public final HashMap cache;
    public final HashMap observersByKey;
    public final Set observers;
    public String nid;
    public final String svcId;

    public DeviceServiceWatcher(String nid, String svcId, ExecutorService executor) {
        observers = CollectionsFactory.newSet();
        observersByKey = new HashMap();
        cache = new HashMap();
        DmLog.info("SvcWatcher", "constructor: nid: " + AppUtils3.maskFirstFourChars(nid) + ", svcId: " + svcId);
        this.nid = nid;
        this.svcId = svcId;
        this.executor = executor;
    }

    /**
     * Only logs when the executor is missing or shut down, or when the set is null or empty;
     * otherwise each element goes to a DispatchingConsumer built from 6, this watcher and
     * consumer.
     */
    public final void notifyObserversOnThread(Set set, Consumer consumer) {
        if (executor == null || executor.isShutdown()) {
            DmLog.error("SvcWatcher", "notifyObsOnThread: executorSer is null or shutdown, return.");
        } else if (set == null || set.isEmpty()) {
            DmLog.error("SvcWatcher", "notifyObsOnThread: invalid arguments, return.");
        } else {
            set.forEach(new DispatchingConsumer(6, this, consumer));
        }
    }

    public void registerDeviceServiceObserver(DeviceServiceObserver observer) throws DeviceServiceException {
        if (observer == null) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "observer is null");
        }
        // A Set ignores an observer that is already present, so registering it twice leaves the
        // count unchanged.
        observers.add(observer);
        DmLog.info("SvcWatcher", "registerDevSerObs: register an registerDevSerObs, nid: " + AppUtils3.maskFirstFourChars(nid) + ", svcId:" + svcId + ", total count: " + observers.size());
    }

    public void unregisterDeviceServiceObserver(DeviceServiceObserver observer) throws DeviceServiceException {
        if (observer == null) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "observer is null");
        }
        String str = svcId;
        Set set = observers;
        // An empty set only logs a warning; removing an observer that was never registered is not
        // an error.
        if (set == null || set.isEmpty()) {
            DmLog.warn("SvcWatcher", "unregisterDevSerObs: devSerObs is null, svcId: " + str);
            return;
        }
        set.remove(observer);
        DmLog.info("SvcWatcher", "unregisterDevSerObs: unregister an DevSerObs, nid: " + AppUtils3.maskFirstFourChars(nid) + ", svcId: " + str + ", total count: " + set.size());
    }
}
