// Stand-in for the on-device search service SDK's ISearchResultCallback.
package com.hihonor.searchservice.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// The binder callback through which the search service answers an asynchronous call: onResult with the result
// (transaction 1, one Parcel value) or onError with the service's code and message (transaction 2).
public interface ISearchResultCallback extends IInterface {
    void onResult(Object result) throws RemoteException;

    void onError(int code, String message) throws RemoteException;

    abstract class Stub extends Binder implements ISearchResultCallback {
        private static final String DESCRIPTOR = "com.hihonor.searchservice.listener.ISearchResultCallback";

        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION;

        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * A callback from this process is used as it is. One from another process is called
         * through its binder as onTransact reads it.
         */
        public static ISearchResultCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISearchResultCallback) {
                return (ISearchResultCallback) local;
            }
            return new ISearchResultCallback() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }

                @Override
                public void onResult(Object result) throws RemoteException {
                    Parcel data = Parcel.obtain();
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeValue(result);
                    callRemote(binder, TRANSACTION_onResult, data);
                }

                @Override
                public void onError(int code, String message) throws RemoteException {
                    Parcel data = Parcel.obtain();
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(code);
                    data.writeString(message);
                    callRemote(binder, TRANSACTION_onError, data);
                }
            };
        }

        private static void callRemote(IBinder remote, int code, Parcel data) throws RemoteException {
            Parcel reply = Parcel.obtain();
            try {
                remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_onResult || code == TRANSACTION_onError) {
                data.enforceInterface(DESCRIPTOR);
                if (code == TRANSACTION_onResult) {
                    onResult(data.readValue(getClass().getClassLoader()));
                } else {
                    onError(data.readInt(), data.readString());
                }
                if (reply != null) {
                    reply.writeNoException();
                }
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
