/*
 * Binder interface with a single callback that delivers a device change notification.
 */
package unnamed;

import android.os.IInterface;

import com.hihonor.devicemanager.notification.DeviceChangeNotification;

public interface DeviceChangeCallback extends IInterface {
    void onNotify(DeviceChangeNotification deviceChangeNotification);
}
