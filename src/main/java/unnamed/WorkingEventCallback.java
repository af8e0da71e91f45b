/*
 * Carries a WorkingEvent across processes through a binder interface with one method. A subclass
 * supplies onResult. Incoming transactions check the interface token, unpack an optional event,
 * call onResult and write a reply with no exception. asInterface hands back either the local
 * object or a Proxy. The Proxy writes the token, the null marker and the parcelable in the same
 * order that onTransact reads them, so the two sides must change together.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.awareness.client.serviceInterface.WorkingEvent;

/**
 * Server side of WorkingEventListener: a request carries it as the binder "working_event_listener",
 * and the awareness side calls onResult through it.
 */
public abstract class WorkingEventCallback extends Binder implements WorkingEventListener {
    /**
     * The proxy writes this token and onTransact enforces it, so both processes must use the
     * identical string.
     */
    static final String DESCRIPTOR = "com.hihonor.awareness.client.serviceInterface.WorkingEventListener";

    /**
     * The same code must be used by Proxy.onResult and by the check in onTransact.
     */
    static final int TRANSACTION_onResult = 1;

    public WorkingEventCallback() {
        // Registering here is what lets queryLocalInterface in asInterface find this object when
        // caller and callee share a process.
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Within one process the local object is returned directly; a remote binder is wrapped in a
     * proxy that forwards calls.
     */
    public static WorkingEventListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
        if (localInterface instanceof WorkingEventListener) {
            return (WorkingEventListener) localInterface;
        }
        return new Proxy(iBinder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // A descriptor query arrives without an interface token, so it is answered before
        // enforceInterface runs.
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        // Any other code goes to Binder's default handling.
        if (code != TRANSACTION_onResult) {
            return super.onTransact(code, data, reply, flags);
        }
        // A token other than DESCRIPTOR makes this throw a SecurityException before the payload is
        // read.
        data.enforceInterface(DESCRIPTOR);
        // A leading zero int marks a null event; otherwise the parcelable follows.
        WorkingEvent event = data.readInt() != 0 ? WorkingEvent.CREATOR.createFromParcel(data) : null;
        onResult(event);
        reply.writeNoException();
        return true;
    }

    private static final class Proxy implements WorkingEventListener {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void onResult(WorkingEvent workingEvent) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                if (workingEvent != null) {
                    data.writeInt(1);
                    workingEvent.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                // Flags 0 make this a blocking two-way call, so the reply is filled by the time
                // transact returns.
                remote.transact(TRANSACTION_onResult, data, reply, 0);
                // This rethrows any exception the remote side wrote into the reply.
                reply.readException();
            } finally {
                // Recycling sits in finally, so both parcels go back to the pool even when
                // transact throws.
                reply.recycle();
                data.recycle();
            }
        }
    }
}
