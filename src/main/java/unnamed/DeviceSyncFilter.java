/*
 * Selects sync tasks or devices for one reference device: kinds 0 and 1 delegate to
 * DistributedFilesManager with a SyncTaskEntity, and other kinds compare DeviceInfo udids.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.collectcenter.device.DeviceInfo;
import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.collectcenter.device.SyncTaskEntity;

import java.util.function.Predicate;

public final class DeviceSyncFilter implements Predicate {
    public final int type;
    public final DeviceInfo deviceInfo;

    public DeviceSyncFilter(DeviceInfo deviceInfo, int type) {
        this.type = type;
        this.deviceInfo = deviceInfo;
    }

    /**
     * The argument is cast by kind, so the wrong element type throws ClassCastException.
     */
    @Override
    public final boolean test(Object t) {
        switch (this.type) {
            case 0:
                return DistributedFilesManager.isReceivePcNotStartApp(this.deviceInfo, (SyncTaskEntity) t);
            case 1:
                return DistributedFilesManager.isMatchingDeviceTask(this.deviceInfo, (SyncTaskEntity) t);
            // Kinds 2 to 4 are the udid checks that ProfileDeviceManager writes as lambdas.
            case 2:
            case 3:
                return TextUtils.equals(this.deviceInfo.getUdidId(), ((DeviceInfo) t).getUdidId());
            default:
                // Matches another device object with the same udid but unequal by equals; this
                // device's udid must be non-null here.
                return this.deviceInfo.getUdidId().equals(((DeviceInfo) t).getUdidId())
                        && !this.deviceInfo.equals(t);
        }
    }
}
