/*
 * Binder-side base for a remote interface that returns one Bitmap; subclasses supply getBitmap.
 * asInterface gives callers either the local object or a ServiceProxy that wraps the remote
 * binder. onTransact unpacks incoming calls and writes the result into the reply. setDefaultImpl
 * installs a fallback implementation at most once.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BitmapBinderStub extends Binder implements BitmapProvider {

    private static final String DESCRIPTOR = "com.hihonor.vision.common.transfer.BitmapBinder";
    static final int TRANSACTION_getBitmap = 1;

    public static BitmapProvider asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
        // The local object is returned only when the binder lives in this process and implements
        // BitmapProvider. Otherwise calls go through the proxy.
        if (queryLocalInterface == null || !(queryLocalInterface instanceof BitmapProvider)) {
            ServiceProxy proxy = new ServiceProxy();
            proxy.remote = iBinder;
            return proxy;
        }
        return (BitmapProvider) queryLocalInterface;
    }

    public static BitmapProvider getDefaultImpl() {
        return ServiceProxy.defaultImpl;
    }

    public static boolean setDefaultImpl(BitmapProvider bitmapProvider) {
        // A second call throws even when its argument is null, while a first call with null
        // returns false and sets nothing.
        if (ServiceProxy.defaultImpl != null) {
            throw new IllegalStateException("setDefaultImpl() called twice");
        } else if (bitmapProvider == null) {
            return false;
        } else {
            ServiceProxy.defaultImpl = bitmapProvider;
            return true;
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        } else {
            data.enforceInterface(DESCRIPTOR);
            Bitmap bitmap = getBitmap();
            reply.writeNoException();
            // A leading int marks presence: 1 followed by the parceled bitmap, or 0 for null. The
            // reader checks this int before unparceling.
            if (bitmap != null) {
                reply.writeInt(1);
                bitmap.writeToParcel(reply, 1);
            } else {
                reply.writeInt(0);
            }
            return true;
        }
        // Codes other than 1 and the interface query fall through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
