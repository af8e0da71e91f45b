package unnamed;

import android.content.ComponentName;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Local side of GestureCollectionCallback: reads the calls that GestureCollectionCallbackProxy
 * writes and hands them to the subclass. A subclass registers itself with attachInterface.
 */
public abstract class GestureCollectionCallbackStub extends Binder implements GestureCollectionCallback {
    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Calls in the user transaction range must start with this interface token.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(DESCRIPTOR);
        }
        // The standard descriptor query code answers with the interface name.
        if (code == 1598968902) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        switch (code) {
            case TRANSACTION_ON_COLLECTION_FINISHED:
                onCollectionFinished();
                reply.writeNoException();
                return true;
            case TRANSACTION_START_SERVICE_AND_FINISH:
                ComponentName componentName = data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null;
                Bundle args = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                startServiceAndFinish(componentName, args);
                reply.writeNoException();
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
