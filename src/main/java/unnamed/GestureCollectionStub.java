package unnamed;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Local side of com.hihonor.android.app.IGestureCollectionService: the system calls it when the
 * user collects by gesture, with the screenshot, the collect arguments and the callback to report
 * to. FloatBallService's binder implements onCollectionInvoked.
 */
public abstract class GestureCollectionStub extends Binder implements IInterface {
    public static final String DESCRIPTOR = "com.hihonor.android.app.IGestureCollectionService";
    static final int TRANSACTION_ON_COLLECTION_INVOKED = 1;

    public abstract void onCollectionInvoked(Bitmap bitmap, Bundle bundle, GestureCollectionCallback callback);

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Calls in the user transaction range must start with this interface token.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(DESCRIPTOR);
        }
        // The standard descriptor query code answers with the interface name.
        if (code == 1598968902) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        if (code != TRANSACTION_ON_COLLECTION_INVOKED) {
            return super.onTransact(code, data, reply, flags);
        }
        // Each parcelable is preceded by a presence flag; the callback travels as a binder.
        Bitmap bitmap = data.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(data) : null;
        Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
        GestureCollectionCallback callback = GestureCollectionCallbackProxy.asInterface(data.readStrongBinder());
        onCollectionInvoked(bitmap, bundle, callback);
        reply.writeNoException();
        return true;
    }
}
