// Stand-in for the AI plugin engine's core service binder interface (outside code, no registry serves
// it): the Binder plumbing its clients use; the engine service is not part of this build.
package com.hihonor.aipluginengine.pdk.central;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICoreService extends IInterface {
    String DESCRIPTOR = "com.hihonor.aipluginengine.pdk.central.ICoreService";

    IBinder getSplitBinder(int splitId) throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one does not override onTransact, so a subclass that
     * serves another process never has getSplitBinder dispatched to it.
     */
    abstract class Stub extends Binder implements ICoreService {
        static final int TRANSACTION_getSplitBinder = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICoreService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ICoreService) {
                return (ICoreService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ICoreService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public IBinder getSplitBinder(int splitId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(splitId);
                    remote.transact(Stub.TRANSACTION_getSplitBinder, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
