/*
 * Server side of a Binder interface. onTransact checks the interface token and unmarshals incoming
 * calls, turning code 1 into registerCallback and code 2 into onStatusChanged. asBinder hands out
 * the stub itself.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class UpdateCallbackStub extends Binder implements ServiceBinder2 {
    public static final int FIRST_CODE = 0;

    @Override // unnamed.ServiceBinder2
    public abstract void registerCallback(ServiceBinder2 callback);

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            if (code != 2) {
                // This code replies with the interface descriptor and does no interface check;
                // unknown codes go to Binder's default handling.
                if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("com.hihonor.updater.iface.UpdateCallback");
                return true;
            }
            // Reads must follow the caller's write order: an int status, then a string.
            data.enforceInterface("com.hihonor.updater.iface.UpdateCallback");
            onStatusChanged(data.readInt(), data.readString());
            reply.writeNoException();
            return true;
        }
        data.enforceInterface("com.hihonor.updater.iface.UpdateCallback");
        IBinder strongBinder = data.readStrongBinder();
        ServiceBinder2 callback = null;
        if (strongBinder != null) {
            // A binder from this process that already implements ServiceBinder2 is used directly.
            // A remote binder is wrapped in an UpdateCallbackProxy, and a null binder registers
            // null.
            IInterface localInterface = strongBinder.queryLocalInterface("com.hihonor.updater.iface.UpdateCallback");
            if (localInterface != null && (localInterface instanceof ServiceBinder2)) {
                callback = (ServiceBinder2) localInterface;
            } else {
                UpdateCallbackProxy updateCallbackProxy = new UpdateCallbackProxy();
                updateCallbackProxy.remote = strongBinder;
                callback = updateCallbackProxy;
            }
        }
        registerCallback(callback);
        reply.writeNoException();
        return true;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }
}
