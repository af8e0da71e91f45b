// Stand-in for the AI plugin engine's NLU service binder interface (outside code, no registry serves
// it): the Binder plumbing its clients use; the engine service is not part of this build.
package com.hihonor.aipluginengine.nlu.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.Map;

public interface INLUService extends IInterface {
    String DESCRIPTOR = "com.hihonor.aipluginengine.nlu.service.INLUService";

    String executeNluService(String serviceName, String methodName, String executorPkgName, Map userProfile) throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one does not override onTransact, so a subclass that
     * serves another process never has executeNluService dispatched to it.
     */
    abstract class Stub extends Binder implements INLUService {
        static final int TRANSACTION_executeNluService = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INLUService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof INLUService) {
                return (INLUService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements INLUService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String executeNluService(String serviceName, String methodName, String executorPkgName, Map userProfile) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(serviceName);
                    _data.writeString(methodName);
                    _data.writeString(executorPkgName);
                    _data.writeMap(userProfile);
                    remote.transact(Stub.TRANSACTION_executeNluService, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
