/*
 * Receives device change notifications through a binder interface stub and fans them out to a
 * device watcher's listeners. onNotify hands each non-null notification to a new thread. The
 * routing itself happens in dispatch, which is reachable through runDispatch and dispatchOnWorker.
 * dispatch checks the change type and the watcher's executor under executorLock, then submits
 * ServiceReady to that executor. It routes every other type by ordinal to static DeviceWatcher
 * methods.
 */
package unnamed;

import android.os.Parcelable;

import com.hihonor.devicemanager.notification.DeviceChangeNotification;
import com.hihonor.devicemanager.ota.DeviceVersion;
import com.hihonor.devicemanager.parcelabledata.ParcelableInteger;

import java.util.concurrent.ExecutorService;

public final class DeviceWatcherStub extends AbstractDeviceWatcherStub {
    public static final int DEFAULT_CODE = 0;
    public final DeviceWatcher deviceWatcher;

    private DeviceWatcherStub(DeviceWatcher deviceWatcher) {
        this.deviceWatcher = deviceWatcher;
        // Associates the interface descriptor with this object, as the binder framework requires
        // for local lookups.
        attachInterface(this, "com.hihonor.devicemanager.device.IDeviceWatcher");
    }

    /**
     * The int argument is ignored; this overload only delegates to the private constructor.
     */
    public DeviceWatcherStub(DeviceWatcher deviceWatcher, int i) {
        this(deviceWatcher);
    }

    void dispatch(final DeviceChangeNotification deviceChangeNotification) {
        this.deviceWatcher.getClass();
        DeviceChangeNotification.DeviceChangeType deviceChangeType = deviceChangeNotification.c;
        // A notification without a change type is dropped after an error log.
        if (deviceChangeType == null) {
            DmLog.error("Watcher", "changType is null, no need to notify.");
            return;
        }
        DmLog.info("Watcher", "dispatch: recv devChgNtfy, nid:" + AppUtils3.maskFirstFourChars(deviceChangeNotification.a) + ", changeType:" + deviceChangeType);
        // The executor is checked, and for ServiceReady also used, while holding executorLock. If
        // it is missing or shut down, every type stops here. Otherwise non-ServiceReady types are
        // dispatched on the current thread after the lock is released.
        synchronized (this.deviceWatcher.executorLock) {
            ExecutorService executorService = this.deviceWatcher.executorService;
            if (executorService == null || executorService.isShutdown()) {
                DmLog.error("Watcher", "executorSvc is null or shutdown, return.");
                return;
            }
            if (deviceChangeType == DeviceChangeNotification.DeviceChangeType.ServiceReady) {
                // ServiceReady runs as a deferred task on the executor and skips both the switch
                // and the final log line.
                this.deviceWatcher.executorService.execute(new DeferredTaskRunner(this, 13));
                return;
            }
        }
        // cases are ordinals of DeviceChangeType
        switch (deviceChangeNotification.c.ordinal()) {
            case 0:
                DeviceWatcher.dispatchRegister(this.deviceWatcher, deviceChangeNotification);
                break;
            case 1:
                DeviceWatcher.dispatchUnregister(this.deviceWatcher, deviceChangeNotification);
                break;
            case 2:
                DeviceWatcher.dispatchOnlineStatusChange(this.deviceWatcher, deviceChangeNotification);
                break;
            case 3:
                DeviceWatcher.dispatchLinkStateChange(this.deviceWatcher, deviceChangeNotification);
                break;
            // No case handles ordinal 4 or ordinals above 17. Such types do nothing in the switch
            // and only reach the completion log.
            case 5:
                DeviceWatcher.dispatchProfileChange(this.deviceWatcher, deviceChangeNotification);
                break;
            case 6:
                // Cases 6, 7, 10 and 11 pass the integer from a ParcelableInteger payload to
                // notifyOtaListeners, each with its own LambdaConsumer code. A payload of any
                // other type makes the case do nothing.
                Parcelable parcelable = deviceChangeNotification.d;
                if (parcelable instanceof ParcelableInteger) {
                    DeviceWatcher.notifyOtaListeners(this.deviceWatcher, deviceChangeNotification.a, ((ParcelableInteger) parcelable).a, new LambdaConsumer(12));
                    break;
                }
                break;
            case 7:
                Parcelable parcelable2 = deviceChangeNotification.d;
                if (parcelable2 instanceof ParcelableInteger) {
                    DeviceWatcher.notifyOtaListeners(this.deviceWatcher, deviceChangeNotification.a, ((ParcelableInteger) parcelable2).a, new LambdaConsumer(13));
                    break;
                }
                break;
            case 8:
                Parcelable parcelable3 = deviceChangeNotification.d;
                // Cases 8 and 9 require a DeviceVersion payload and pass it both as the argument
                // and inside the consumer. The two cases differ only in the consumer code, 0 or 1.
                if (parcelable3 instanceof DeviceVersion) {
                    DeviceVersion deviceVersion = (DeviceVersion) parcelable3;
                    DeviceWatcher.notifyOtaListeners(this.deviceWatcher, deviceChangeNotification.a, deviceVersion, new DeviceVersionConsumer(deviceVersion, 0));
                    break;
                }
                break;
            case 9:
                Parcelable parcelable4 = deviceChangeNotification.d;
                if (parcelable4 instanceof DeviceVersion) {
                    DeviceVersion deviceVersion2 = (DeviceVersion) parcelable4;
                    DeviceWatcher.notifyOtaListeners(this.deviceWatcher, deviceChangeNotification.a, deviceVersion2, new DeviceVersionConsumer(deviceVersion2, 1));
                    break;
                }
                break;
            case 10:
                Parcelable parcelable5 = deviceChangeNotification.d;
                if (parcelable5 instanceof ParcelableInteger) {
                    DeviceWatcher.notifyOtaListeners(this.deviceWatcher, deviceChangeNotification.a, ((ParcelableInteger) parcelable5).a, new LambdaConsumer(15));
                    break;
                }
                break;
            case 11:
                Parcelable parcelable6 = deviceChangeNotification.d;
                if (parcelable6 instanceof ParcelableInteger) {
                    DeviceWatcher.notifyOtaListeners(this.deviceWatcher, deviceChangeNotification.a, ((ParcelableInteger) parcelable6).a, new LambdaConsumer(14));
                    break;
                }
                break;
            case 12:
                DeviceWatcher.dispatchStatusChange(this.deviceWatcher, deviceChangeNotification);
                break;
            case 13:
                DeviceWatcher.dispatchLocalDeviceNodeIdChange(this.deviceWatcher, deviceChangeNotification);
                break;
            case 14:
                DeviceWatcher.dispatchDeviceNameChange(this.deviceWatcher, deviceChangeNotification);
                break;
            case 15:
                DeviceWatcher.dispatchChrctChange(this.deviceWatcher, deviceChangeNotification);
                break;
            case 16:
                DeviceWatcher.dispatchEarphoneCfgChange(this.deviceWatcher, deviceChangeNotification);
                break;
            case 17:
                // Case 17 notifies device list observers without passing the notification itself.
                DeviceWatcher.notifyDeviceListObservers(this.deviceWatcher);
                break;
        }
        // Reached after every switch outcome, including skipped payloads and unmatched ordinals.
        DmLog.info("Watcher", "on" + deviceChangeNotification.c + ", msg send to observers done");
    }

    private void dispatchOnWorker(DeviceChangeNotification deviceChangeNotification) {
        dispatch(deviceChangeNotification);
    }

    /**
     * Static entry point that lets callers outside the instance reach the private
     * dispatchOnWorker.
     */
    public static void runDispatch(DeviceWatcherStub stub, DeviceChangeNotification deviceChangeNotification) {
        stub.dispatchOnWorker(deviceChangeNotification);
    }

    @Override
    public void onNotify(DeviceChangeNotification deviceChangeNotification) {
        // A null notification is logged at info level and ignored.
        if (deviceChangeNotification == null) {
            DmLog.info("Watcher", "notification is null, no need to notify.");
        } else {
            // Each notification gets its own new thread, so onNotify returns at once and two
            // notifications may be handled concurrently.
            new Thread(new ActionRunnable2(27, this, deviceChangeNotification)).start();
        }
    }
}
