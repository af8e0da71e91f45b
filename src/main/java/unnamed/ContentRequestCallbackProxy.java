package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls a ContentRequestCallback that lives in the requesting app through its binder.
 */
public final class ContentRequestCallbackProxy implements ContentRequestCallback {
    public final IBinder remote;

    public ContentRequestCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    /**
     * The local object when the binder lives in this process, otherwise a proxy; null for null.
     */
    public static ContentRequestCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof ContentRequestCallback) {
            return (ContentRequestCallback) local;
        }
        return new ContentRequestCallbackProxy(binder);
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onResult(int code, Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(code);
            // A presence flag, 1 or 0, goes before the bundle.
            if (bundle != null) {
                data.writeInt(1);
                bundle.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            this.remote.transact(TRANSACTION_ON_RESULT, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
