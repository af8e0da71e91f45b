// Stand-in for the voice engine SDK's upload callback binder interface (outside code, no registry serves
// it): the Binder plumbing the voice control classes of the first commit use; the voice engine
// service is not part of this build.
package com.hihonor.voicekit.voiceservice.remote.voicecontrol;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IUploadCallback extends IInterface {
    String DESCRIPTOR = "com.hihonor.voicekit.voiceservice.remote.voicecontrol.IUploadCallback";

    void onResult(Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements IUploadCallback {
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IUploadCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IUploadCallback) {
                return (IUploadCallback) iin;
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
                case TRANSACTION_onResult: {
                    _data.enforceInterface(DESCRIPTOR);
                    Bundle bundle = (_data.readInt() != 0) ? Bundle.CREATOR.createFromParcel(_data) : null;
                    onResult(bundle);
                    _reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, _data, _reply, flags);
            }
        }

        private static class Proxy implements IUploadCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onResult(Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) { _data.writeInt(1); bundle.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    remote.transact(Stub.TRANSACTION_onResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
