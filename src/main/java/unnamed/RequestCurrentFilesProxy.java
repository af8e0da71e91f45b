/*
 * Marshals a requestCurrentFiles call into a pooled parcel and sends it as one synchronous
 * transaction to the binder held in remote, then checks the reply for an exception from the other
 * side. remote has no constructor, so it must be assigned before any call.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls IRequestCurrentFiles of another process through its binder, in the order
 * RequestCurrentFilesStub.onTransact reads: the bundle flag, the bundle, then the callback binder.
 */
public final class RequestCurrentFilesProxy implements IRequestCurrentFiles {
    public static final String DESCRIPTOR = "com.hihonor.android.app.IRequestCurrentFiles";

    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void requestCurrentFiles(Bundle bundle, IFilesRequestCallback callback) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // The leading 1 or 0 lets the receiving side tell a null bundle from a present one
            // before reading any bundle data.
            if (bundle != null) {
                data.writeInt(1);
                bundle.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            data.writeStrongBinder(callback == null ? null : callback.asBinder());
            this.remote.transact(RequestCurrentFilesStub.TRANSACTION_requestCurrentFiles, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            Logger4.error("RequestCurrentFilesProxy", "requestCurrentFiles RemoteException");
        } finally {
            // Both parcels come from the pool, so they are recycled on every path, including when
            // readException throws.
            reply.recycle();
            data.recycle();
        }
    }
}
