package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls a GestureCollectionService in another process through its binder, mRemote, in the parcel
 * layout that GestureCollectionStub reads.
 */
public final class GestureCollectionServiceProxy implements GestureCollectionService {
    public IBinder mRemote;

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    @Override
    public void startCollect(Bitmap bitmap, Bundle args, GestureCollectionCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // Each parcelable is preceded by a presence flag, 1 or 0; the callback travels as a binder.
            if (bitmap != null) {
                data.writeInt(1);
                bitmap.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            if (args != null) {
                data.writeInt(1);
                args.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            this.mRemote.transact(GestureCollectionConstants.VALUE, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
