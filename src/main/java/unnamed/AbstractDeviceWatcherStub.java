/*
 * Server side of a Binder interface for device-change callbacks. A subclass implements onNotify,
 * and this class unpacks incoming transactions and dispatches them to it. The interface query
 * answers with the descriptor. The notify code checks the descriptor, reads a presence flag and,
 * when that flag is set, the notification parcel, then calls onNotify.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.devicemanager.notification.DeviceChangeNotification;

public abstract class AbstractDeviceWatcherStub extends Binder implements DeviceChangeCallback {
    private static final String DESCRIPTOR = "com.hihonor.devicemanager.device.IDeviceWatcher";

    private static final int TRANSACTION_NOTIFY = 1;

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public abstract void onNotify(DeviceChangeNotification notification);

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_NOTIFY:
                data.enforceInterface(DESCRIPTOR);
                DeviceChangeNotification dcn;
                // A zero flag means no notification body follows, so onNotify receives null.
                if (data.readInt() != 0) {
                    dcn = DeviceChangeNotification.CREATOR.createFromParcel(data);
                } else {
                    dcn = null;
                }
                onNotify(dcn);
                // Writing no-exception lets the caller's side read a normal return.
                reply.writeNoException();
                return true;
            default:
                // Unknown codes fall back to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }


}
