// Stand-in for the kit assistant service's permission check callback binder interface (outside code, no registry
// serves it): the Binder plumbing the kit assistant SDK of the first commit uses.
package com.hihonor.kitassistant.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.List;

/**
 * Carries one callback, a token id and a list of permission codes, across processes over Binder:
 * asInterface returns the local object when there is one and otherwise a Proxy, which writes the
 * descriptor and arguments into a Parcel, while Stub.onTransact checks the descriptor and reads
 * them back in the same order.
 */
public interface ICheckPermissionsCallback extends IInterface {
    String DESCRIPTOR = "com.hihonor.kitassistant.service.ICheckPermissionsCallback";

    void onCheckPermissionsResult(int tokenId, List<String> permitCodes) throws RemoteException;

    abstract class Stub extends Binder implements ICheckPermissionsCallback {
        static final int TRANSACTION_onCheckPermissionsResult = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICheckPermissionsCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ICheckPermissionsCallback) {
                return (ICheckPermissionsCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel _data, Parcel _reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onCheckPermissionsResult: {
                    _data.enforceInterface(DESCRIPTOR);
                    int tokenId = _data.readInt();
                    List<String> permitCodes = _data.createStringArrayList();
                    onCheckPermissionsResult(tokenId, permitCodes);
                    _reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, _data, _reply, flags);
            }
        }

        private static class Proxy implements ICheckPermissionsCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onCheckPermissionsResult(int tokenId, List<String> permitCodes) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(tokenId);
                    _data.writeStringList(permitCodes);
                    remote.transact(Stub.TRANSACTION_onCheckPermissionsResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
