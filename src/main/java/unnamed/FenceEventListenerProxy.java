/*
 * Client-side Binder proxy that sends a FenceEvent to a remote FenceEventListener. It marshals the
 * event into a Parcel behind the interface token and calls transaction 1 on the stored remote
 * binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.awareness.client.serviceInterface.FenceEvent;

public final class FenceEventListenerProxy implements FenceEventListener {

    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override // unnamed.FenceEventListener
    public void onEvent(FenceEvent fenceEvent) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.hihonor.awareness.client.serviceInterface.FenceEventListener");
            // A leading 1 or 0 tells the receiver whether a FenceEvent follows, so a null event
            // can still be sent.
            if (fenceEvent != null) {
                obtain.writeInt(1);
                fenceEvent.writeToParcel(obtain, 0);
            } else {
                obtain.writeInt(0);
            }
            // A synchronous call with flags 0. readException rethrows any exception the remote
            // side wrote into the reply.
            this.remote.transact(1, obtain, obtain2, 0);
            obtain2.readException();
        } finally {
            // Both parcels are recycled even when transact or readException throws.
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
