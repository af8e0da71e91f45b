/*
 * Receives snapshot callbacks over Android Binder. onTransact unpacks incoming transactions and
 * passes them to the abstract onReceive, while asInterface turns an IBinder into a callable
 * listener.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.awareness.client.serviceInterface.SnapshotResponse;

public abstract class SnapshotRspListenerStub extends Binder implements ISnapshotRspListener {

    static final int TRANSACTION_onReceive = 1;

    public SnapshotRspListenerStub() {
        // Registers this object under the descriptor so that same-process lookups through
        // queryLocalInterface find it.
        attachInterface(this, "com.hihonor.awareness.client.serviceInterface.SnapshotRspListener");
    }

    public static ISnapshotRspListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }

        // A matching local object is returned directly; any other binder is wrapped in a proxy
        // that holds it as remote.
        IInterface localInterface = iBinder.queryLocalInterface("com.hihonor.awareness.client.serviceInterface.SnapshotRspListener");
        if (localInterface != null && (localInterface instanceof ISnapshotRspListener)) {
            return (ISnapshotRspListener) localInterface;
        }
        SnapshotRspListenerProxy snapshotRspListenerProxy = new SnapshotRspListenerProxy();
        snapshotRspListenerProxy.remote = iBinder;
        return snapshotRspListenerProxy;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public abstract void onReceive(SnapshotResponse snapshotResponse);

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        SnapshotResponse snapshotResponse;
        // Codes 1 through 16777215 must start with the interface token, which is checked against
        // the descriptor.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("com.hihonor.awareness.client.serviceInterface.SnapshotRspListener");
        }
        // This code asks for the descriptor, which is written to the reply.
        if (code == 1598968902) {
            reply.writeString("com.hihonor.awareness.client.serviceInterface.SnapshotRspListener");
            return true;
        } else if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        } else {
            // A non-zero int means a response parcel follows; zero delivers null to onReceive.
            if (data.readInt() != 0) {
                snapshotResponse = SnapshotResponse.CREATOR.createFromParcel(data);
            } else {
                snapshotResponse = null;
            }
            onReceive(snapshotResponse);
            reply.writeNoException();
            return true;
        }
    }
}
