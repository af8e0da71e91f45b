/*
 * Sends GestureCollectionCallback calls to another process through the binder held in remote.
 * asInterface chooses between the in-process object and a new proxy. Each call obtains a request
 * parcel and a reply parcel, writes the interface token and then the arguments, and transacts. It
 * then rethrows any exception the remote side reported and recycles both parcels.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls a GestureCollectionCallback that lives in another process through its binder.
 */
public final class GestureCollectionCallbackProxy implements GestureCollectionCallback {
    public final IBinder remote;

    public GestureCollectionCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    /**
     * The local object when the binder lives in this process, otherwise a proxy; null for null.
     */
    public static GestureCollectionCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // When the binder lives in this process, queryLocalInterface returns the object registered
        // under DESCRIPTOR, so calls skip parceling entirely.
        android.os.IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof GestureCollectionCallback) {
            return (GestureCollectionCallback) local;
        }
        return new GestureCollectionCallbackProxy(binder);
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onCollectionFinished() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // Flags 0 make this a two-way call: transact blocks until the remote side has written
            // its reply.
            this.remote.transact(TRANSACTION_ON_COLLECTION_FINISHED, data, reply, 0);
            // Rethrows an exception that the remote stub wrote into the reply instead of a normal
            // result.
            reply.readException();
        } finally {
            // Recycling in finally returns both parcels to the pool even when transact or
            // readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void startServiceAndFinish(ComponentName componentName, Bundle args) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // Each parcelable is preceded by a presence flag, 1 or 0.
            if (componentName != null) {
                // The component name is written before the bundle because the stub reads them in
                // that order.
                data.writeInt(1);
                componentName.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            if (args != null) {
                data.writeInt(1);
                args.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            this.remote.transact(TRANSACTION_START_SERVICE_AND_FINISH, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
