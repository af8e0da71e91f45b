// Stand-in for the voice engine SDK's plugin service binder interface (outside code, no registry serves
// it): the Binder plumbing its clients use; the voice engine service is not part of this build.
package com.hihonor.voicekit;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPluginService extends IInterface {
    String DESCRIPTOR = "com.hihonor.voicekit.IPluginService";

    IBinder getSplitBinderByEngineName(String engineName) throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this stub has no onTransact, so a service extending it gets
     * only Binder's default handling and a call from another process never reaches its
     * getSplitBinderByEngineName.
     */
    abstract class Stub extends Binder implements IPluginService {
        static final int TRANSACTION_getSplitBinderByEngineName = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPluginService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPluginService) {
                return (IPluginService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IPluginService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public IBinder getSplitBinderByEngineName(String engineName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(engineName);
                    remote.transact(Stub.TRANSACTION_getSplitBinderByEngineName, _data, _reply, 0);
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
