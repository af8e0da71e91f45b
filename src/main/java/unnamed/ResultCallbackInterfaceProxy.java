/*
 * Sends a result code and an optional bundle to a callback in another process, as transaction 1 on
 * its binder. asInterface hands back the in-process object when the binder answers to the
 * descriptor, so local callers skip parceling. Otherwise it wraps the binder in this proxy. A
 * RemoteException from onResult reaches the caller.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls the trigger-collect callback (ResultCallbackInterface) of another process through its
 * binder.
 */
public final class ResultCallbackInterfaceProxy implements ResultCallbackInterface {
    public static final String DESCRIPTOR = "com.hihonor.contentextract.ITriggerCollectCallback";
    static final int TRANSACTION_ON_RESULT = 1;

    public final IBinder remote;

    public ResultCallbackInterfaceProxy(IBinder remote) {
        this.remote = remote;
    }

    /**
     * The local object when the binder lives in this process, otherwise a proxy; null for null.
     */
    public static ResultCallbackInterface asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // queryLocalInterface returns an object only when the binder was created in this process
        // under this descriptor.
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof ResultCallbackInterface) {
            return (ResultCallbackInterface) local;
        }
        return new ResultCallbackInterfaceProxy(binder);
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
            // The code goes before the bundle flag, and the receiving side must read them in this
            // same order.
            data.writeInt(code);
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
