/*
 * Client-side Binder proxy that packs capability engine calls into Parcels and sends them through
 * the remote IBinder. Each method writes the interface token, a 1/0 presence flag before each
 * optional argument, and the callback's binder. It then transacts synchronously with its own code,
 * 1 for status checks and 2 for resource updates, and rethrows any exception the remote side wrote
 * into the reply.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.voiceengine.base.request.CheckCapabilityStatusRequest;
import com.hihonor.voiceengine.base.request.UpdateCapabilityResRequest;

public final class CapabilityEngineProxy implements CapabilityEngine {
    /**
     * Every transaction goes through this binder, and it is dereferenced without a check, so it
     * must be set before any call.
     */
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final void checkCapabilityStatus(CheckCapabilityStatusRequest checkRequest, Bundle bundle, CapabilityStatusCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.hihonor.voiceengine.base.interfaces.ICapabilityEngine");
            if (checkRequest != null) {
                data.writeInt(1);
                // Only the request's string list follows the flag; no other part of the request is
                // written.
                data.writeStringList(checkRequest.a);
            } else {
                data.writeInt(0);
            }
            if (bundle != null) {
                data.writeInt(1);
                bundle.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // A null callback is sent as a null binder and gets no presence flag.
            data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            if (!this.remote.transact(1, data, reply, 0)) {
                int stubState = CapabilityEngineStub.defaultImplState;
            }
            // Reading the reply's exception header turns a remote failure into a local exception
            // before the parcels are released.
            reply.readException();
        } finally {
            // Both parcels go back to the pool here, even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    public final void updateCapabilityRes(UpdateCapabilityResRequest request, Bundle bundle, UpdateResultListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.hihonor.voiceengine.base.interfaces.ICapabilityEngine");
            if (request != null) {
                data.writeInt(1);
                // Unlike the status check, the whole request is written by its own writeToParcel.
                request.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            if (bundle != null) {
                data.writeInt(1);
                bundle.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            if (!this.remote.transact(2, data, reply, 0)) {
                int stubState = CapabilityEngineStub.defaultImplState;
            }
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
