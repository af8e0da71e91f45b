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
        attachInterface(this, "com.hihonor.awareness.client.serviceInterface.SnapshotRspListener");
    }

    /**
     * Within one process the local object is returned directly; a remote binder is wrapped in a
     * proxy that forwards calls.
     */
    public static ISnapshotRspListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }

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
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        SnapshotResponse snapshotResponse;
        // Calls in the user transaction range must start with this interface token, or
        // enforceInterface rejects them.
        if (i >= 1 && i <= 16777215) {
            parcel.enforceInterface("com.hihonor.awareness.client.serviceInterface.SnapshotRspListener");
        }
        // The standard descriptor query code answers with the interface name.
        if (i == 1598968902) {
            parcel2.writeString("com.hihonor.awareness.client.serviceInterface.SnapshotRspListener");
            return true;
        } else if (i != 1) {
            return super.onTransact(i, parcel, parcel2, i2);
        } else {
            // A leading zero int marks a null response; otherwise the parcelable follows.
            if (parcel.readInt() != 0) {
                snapshotResponse = SnapshotResponse.CREATOR.createFromParcel(parcel);
            } else {
                snapshotResponse = null;
            }
            onReceive(snapshotResponse);
            // Writing no exception tells the caller the call succeeded.
            parcel2.writeNoException();
            return true;
        }
    }
}
