// Stand-in for the voice engine SDK's NLU service binder interface (outside code, no registry serves
// it): the Binder plumbing its clients use; the voice engine service is not part of this build.
package com.hihonor.voicekit.nlu.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import java.util.Map;

public interface INLUService extends IInterface {
    String DESCRIPTOR = "com.hihonor.voicekit.nlu.service.INLUService";

    String executeNluService(String serviceName, String methodName, String executorPkgName, Map userProfile) throws RemoteException;

    ParcelFileDescriptor executeNluServiceByPfd(String serviceName, ParcelFileDescriptor pfd, String executorPkgName, Map userProfile) throws RemoteException;

    String executeNluServiceWithListener(String serviceName, String methodName, String executorPkgName, Map userProfile, NLUResultListenerAdapter listener) throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this stub has no onTransact, so Binder's default handling
     * answers the three transaction codes with false and a service extending it never receives
     * executeNluService, executeNluServiceByPfd or executeNluServiceWithListener from another
     * process; an in-process caller that gets the local object back from asInterface still calls
     * it directly.
     */
    abstract class Stub extends Binder implements INLUService {
        static final int TRANSACTION_executeNluService = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_executeNluServiceByPfd = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_executeNluServiceWithListener = IBinder.FIRST_CALL_TRANSACTION + 2;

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

            @Override
            public ParcelFileDescriptor executeNluServiceByPfd(String serviceName, ParcelFileDescriptor pfd, String executorPkgName, Map userProfile) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(serviceName);
                    if (pfd != null) { _data.writeInt(1); pfd.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    _data.writeString(executorPkgName);
                    _data.writeMap(userProfile);
                    remote.transact(Stub.TRANSACTION_executeNluServiceByPfd, _data, _reply, 0);
                    _reply.readException();
                    return (_reply.readInt() != 0) ? ParcelFileDescriptor.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String executeNluServiceWithListener(String serviceName, String methodName, String executorPkgName, Map userProfile, NLUResultListenerAdapter listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(serviceName);
                    _data.writeString(methodName);
                    _data.writeString(executorPkgName);
                    _data.writeMap(userProfile);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(Stub.TRANSACTION_executeNluServiceWithListener, _data, _reply, 0);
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
