/*
 * Client-side binder proxy that sends a map and a callback to a remote service in one blocking
 * transaction.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.ArrayMap;

public final class BrainProxy implements BrainService
{
    public IBinder remote;
    
    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
    
    public final void submitMap(final ArrayMap arrayMap, final BrainCallback callback) throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        final Parcel obtain2 = Parcel.obtain();
        try {
            // The interface token, the map and the callback binder must be written in the order
            // the remote side reads them.
            obtain.writeInterfaceToken("com.hihonor.brain.IBrain");
            obtain.writeMap(arrayMap);
            obtain.writeStrongInterface(callback);
            this.remote.transact(1, obtain, obtain2, 0);
            // Rethrows any exception the remote side reported. The finally block recycles both
            // parcels even when transact or readException throws.
            obtain2.readException();
        }
        finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
