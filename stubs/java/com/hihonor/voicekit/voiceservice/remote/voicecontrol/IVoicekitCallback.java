// Stand-in for the voice engine SDK's operation callback binder interface (outside code, no registry serves
// it): the Binder plumbing the voice control classes of the first commit use; the voice engine
// service is not part of this build.
package com.hihonor.voicekit.voiceservice.remote.voicecontrol;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.hihonor.aipluginengine.voiceservice.common.VoicekitCallbackInfo;

public interface IVoicekitCallback extends IInterface {
    String DESCRIPTOR = "com.hihonor.voicekit.voiceservice.remote.voicecontrol.IVoicekitCallback";

    void onCallback(VoicekitCallbackInfo operationResult) throws RemoteException;

    abstract class Stub extends Binder implements IVoicekitCallback {
        static final int TRANSACTION_onCallback = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IVoicekitCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IVoicekitCallback) {
                return (IVoicekitCallback) iin;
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
                case TRANSACTION_onCallback: {
                    _data.enforceInterface(DESCRIPTOR);
                    VoicekitCallbackInfo operationResult = (_data.readInt() != 0) ? VoicekitCallbackInfo.CREATOR.createFromParcel(_data) : null;
                    onCallback(operationResult);
                    _reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, _data, _reply, flags);
            }
        }

        private static class Proxy implements IVoicekitCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onCallback(VoicekitCallbackInfo operationResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (operationResult != null) { _data.writeInt(1); operationResult.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    remote.transact(Stub.TRANSACTION_onCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
