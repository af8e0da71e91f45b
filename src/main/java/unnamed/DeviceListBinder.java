package unnamed;

import android.os.Binder;
import android.os.Parcel;

import com.hihonor.devicemanager.client.AbstractLocalDeviceListListener;

/**
 * Binder that the device manager calls when the local device list changes: each call
 * (FIRST_CALL_TRANSACTION) is handed on to the listener service's onDeviceListChanged.
 */
public class DeviceListBinder extends Binder {
    public final AbstractLocalDeviceListListener listener;

    public DeviceListBinder(AbstractLocalDeviceListListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != FIRST_CALL_TRANSACTION) {
            return false;
        }
        listener.onDeviceListChanged();
        return true;
    }
}
