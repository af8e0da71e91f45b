/*
 * Packs onResult into a parcel and sends it over remote as transaction 1, then waits for the
 * reply. The parcel holds the interface token, the code, and then a presence flag followed by the
 * bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls the files-request callback (IFilesRequestCallback) of another process through its binder.
 */
public final class IFilesRequestCallbackProxy implements IFilesRequestCallback {
    public static final String DESCRIPTOR = "com.hihonor.android.app.IFilesRequestCallback";
    static final int TRANSACTION_ON_RESULT = 1;

    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void onResult(int code, Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(code);
            // A 1 flag comes before the bundle's contents and a lone 0 stands for null, so the
            // receiving side can tell the two apart before it reads on.
            if (bundle != null) {
                data.writeInt(1);
                bundle.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            this.remote.transact(TRANSACTION_ON_RESULT, data, reply, 0);
            // Rethrows here any exception the other process wrote into the reply. Flags 0 make
            // transact wait for that reply.
            reply.readException();
        } finally {
            // Both parcels go back to the pool even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }
    }
}
