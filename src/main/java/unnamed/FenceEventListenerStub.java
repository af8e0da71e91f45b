package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.awareness.client.serviceInterface.FenceEvent;

/**
 * Local side of the awareness service's fence listener: the binder that a fence registration hands
 * over, turning each call from the service into onEvent.
 */
public abstract class FenceEventListenerStub extends Binder implements FenceEventListener {
    static final String DESCRIPTOR = "com.hihonor.awareness.client.serviceInterface.FenceEventListener";

    public FenceEventListenerStub() {
        attachInterface(this, DESCRIPTOR);
    }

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
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        // A leading zero int marks a null event; otherwise the parcelable follows.
        FenceEvent fenceEvent = data.readInt() != 0 ? FenceEvent.CREATOR.createFromParcel(data) : null;
        onEvent(fenceEvent);
        reply.writeNoException();
        return true;
    }
}
