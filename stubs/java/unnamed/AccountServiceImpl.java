package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Account SDK (sign-in is not rebuilt; plain stand-in): proxy of the account service in another
 * process. login sends the caller's package, parameters and callback binder as this stand-in's
 * first transaction; the service answers through the callback (CallbackStub).
 */
public final class AccountServiceImpl implements AccountService {
    public IBinder binder;

    @Override
    public IBinder asBinder() {
        return binder;
    }

    public void login(String packageName, Bundle params, CallbackStub callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.hihonor.cloudservice.ICloudAccount");
            data.writeString(packageName);
            data.writeBundle(params);
            data.writeStrongBinder(callback);
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
