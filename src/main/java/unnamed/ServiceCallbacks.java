package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The caller's callbacks binder (com.hihonor.hmf.orb.aidl.IRemoteServiceCallbacks) as RemoteServiceBrokerStub holds it:
 * deliver sends the status code and the service stub (null on failure) back to the caller as call 1.
 */
public class ServiceCallbacks implements IInterface {
    public static final String DESCRIPTOR = "com.hihonor.hmf.orb.aidl.IRemoteServiceCallbacks";

    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public void deliver(int status, IBinder service) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(status);
            data.writeStrongBinder(service);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
