package unnamed;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy implements BitmapProvider {
    public IBinder remote;
    public static BitmapProvider defaultImpl;

    /**
     * Returns the stored binder, which is null until remote is assigned.
     */
    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * Asks the remote BitmapBinder for its bitmap (transaction 1) and reads the reply in the order
     * BitmapBinderStub writes it. An unhandled transaction goes to defaultImpl when one is set; a
     * failed call gives null.
     */
    @Override
    public Bitmap getBitmap() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.hihonor.vision.common.transfer.BitmapBinder");
            if (!remote.transact(BitmapBinderStub.TRANSACTION_getBitmap, data, reply, 0) && defaultImpl != null) {
                return defaultImpl.getBitmap();
            }
            reply.readException();
            return reply.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(reply) : null;
        } catch (RemoteException e) {
            return null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
