/*
 * Marshals a snapshot response into a blocking Binder call on the remote listener. A
 * RemoteException is only logged, so the caller never sees that failure.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.awareness.client.serviceInterface.SnapshotResponse;

/**
 * Forwards onReceive to a SnapshotRspListener in another process, in the layout
 * SnapshotRspListenerStub.onTransact reads: the interface token, then 1 and the response or 0 for
 * none, as transaction 1.
 */
public final class SnapshotRspListenerProxy implements ISnapshotRspListener {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onReceive(SnapshotResponse snapshotResponse) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.hihonor.awareness.client.serviceInterface.SnapshotRspListener");
            if (snapshotResponse != null) {
                data.writeInt(1);
                snapshotResponse.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // Flag 0 makes the call synchronous, so this waits for the stub to reply.
            remote.transact(SnapshotRspListenerStub.TRANSACTION_onReceive, data, reply, 0);
            // Rethrows any exception the stub wrote into the reply, so a failure on the remote
            // side reaches this caller.
            reply.readException();
        } catch (RemoteException e) {
            Logger4.error("SnapshotRspListener", "onReceive remote exception");
        } finally {
            // Both parcels are recycled in finally, so they go back to the pool even when transact
            // fails.
            reply.recycle();
            data.recycle();
        }
    }
}
