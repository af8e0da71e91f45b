/*
 * Client side of a Binder interface that asks a remote service to create a sign-in button.
 * createSignInButton writes the interface token, a wrapper binder and the button config into a
 * parcel and calls transaction 2. It then turns the returned binder into an IObjectWrapper, using
 * the local object when the service runs in the same process.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// The library's sign-in button config (button size, colour scheme, scopes) is its class zax.
import com.google.android.gms.common.internal.zax;

public final class SignInButtonCreatorProxy implements IInterface {
    public final IBinder remote;

    public SignInButtonCreatorProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    public final IObjectWrapper createSignInButton(WrapperStub wrapperStub, zax signInButtonConfig) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.common.internal.ISignInButtonCreator");
        int parcelFlags = ParcelHelper.flags;
        data.writeStrongBinder(wrapperStub);
        // The 1 marks the config as present before it writes itself into the parcel.
        data.writeInt(1);
        signInButtonConfig.writeToParcel(data, 0);
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(2, data, reply, 0);
            // readException rethrows any exception the remote side reported, so the reply is only
            // read after the call succeeded.
            reply.readException();
        } catch (RuntimeException e) {
            // On a runtime failure the reply is recycled here before rethrowing; data is recycled
            // in every case by finally.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        IBinder binder = reply.readStrongBinder();
        int stubFlags = WrapperStub.flags;
        IObjectWrapper result;
        // A null binder from the service yields a null result.
        if (binder == null) {
            result = null;
        } else {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            result = local instanceof IObjectWrapper ? (IObjectWrapper) local : new ObjectWrapperProxy(binder, "com.google.android.gms.dynamic.IObjectWrapper");
        }
        reply.recycle();
        return result;
    }
}
