/*
 * Binder interface with two one-argument callbacks. Stub is the receiving side: onTransact checks
 * the interface token and maps transaction codes to onEvent or onFileChange. Proxy is the sending
 * side: it writes the token, a presence flag and the parcelable, then calls transact on the remote
 * binder. asInterface returns the local object when one is registered and otherwise wraps the
 * binder in a Proxy. A static default implementation, which setDefaultImpl accepts only once,
 * handles a call when transact returns false, and Default is an implementation that does nothing.
 */
package com.hihonor.searchservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.searchservice.model.MultiFileOperationEvent;
import com.hihonor.searchservice.model.NotifyEvent;

public interface INotifyService extends IInterface {
    void onEvent(NotifyEvent notifyEvent) throws RemoteException;

    void onFileChange(MultiFileOperationEvent multiFileOperationEvent) throws RemoteException;

    public abstract class Stub extends Binder implements INotifyService {
        /**
         * Proxy writes this as the interface token and onTransact checks it with enforceInterface,
         * so both sides must use the same string.
         */
        private static final String DESCRIPTOR = "com.hihonor.searchservice.INotifyService";
        public static final int TRANSACTION_onEvent = 1;
        public static final int TRANSACTION_onFileChange = 2;

        public Stub() {
            // Registering this object under the descriptor is what lets queryLocalInterface in
            // asInterface return it directly, without any parceling, for callers in the same
            // process.
            attachInterface(this, DESCRIPTOR);
        }

        public static INotifyService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (localInterface != null && localInterface instanceof INotifyService) {
                return (INotifyService) localInterface;
            }
            // Reached when queryLocalInterface finds nothing, as for a binder from another
            // process; each such call creates a new Proxy.
            return new Proxy(iBinder);
        }

        public static INotifyService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Returns true only for the first non-null implementation; later calls and null arguments
         * leave the stored default as it is and return false.
         */
        public static boolean setDefaultImpl(INotifyService iNotifyService) {
            if (Proxy.sDefaultImpl == null && iNotifyService != null) {
                Proxy.sDefaultImpl = iNotifyService;
                return true;
            }
            return false;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            MultiFileOperationEvent fileEvent = null;
            NotifyEvent notifyEvent = null;
            // Code 1 dispatches to onEvent and code 2 to onFileChange; INTERFACE_TRANSACTION
            // replies with the descriptor, and any other code falls back to Binder's own handling.
            if (code != TRANSACTION_onEvent) {
                if (code != TRANSACTION_onFileChange) {
                    if (code != IBinder.INTERFACE_TRANSACTION) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                data.enforceInterface(DESCRIPTOR);
                // The leading int is the presence flag written by Proxy: 0 means the caller passed
                // null, and fileEvent, which is always null here, is passed on.
                onFileChange(data.readInt() != 0 ? MultiFileOperationEvent.CREATOR.createFromParcel(data) : fileEvent);
                // Lets the proxy's readException return normally once the callback has completed
                // without throwing.
                reply.writeNoException();
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            // Same flag scheme as onFileChange: nonzero means a NotifyEvent follows in the parcel;
            // otherwise notifyEvent, which is still null, is delivered.
            onEvent(data.readInt() != 0 ? NotifyEvent.CREATOR.createFromParcel(data) : notifyEvent);
            reply.writeNoException();
            return true;
        }

        public static class Proxy implements INotifyService {
            public static INotifyService sDefaultImpl;
            /**
             * The remote binder every transact goes to; asBinder returns it, not this proxy.
             */
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onEvent(NotifyEvent notifyEvent) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 1 followed by the event's data, or 0 on its own for null; this must
                    // match the readInt check in onTransact.
                    if (notifyEvent != null) {
                        data.writeInt(1);
                        notifyEvent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // transact returning false means the call was not handled; if a default
                    // implementation exists, it receives the same event directly and the reply is
                    // never read.
                    if (!this.mRemote.transact(TRANSACTION_onEvent, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onEvent(notifyEvent);
                        return;
                    }
                    // Rethrows an exception that the remote side wrote into the reply; after
                    // writeNoException it returns normally.
                    reply.readException();
                } finally {
                    // Runs on every path, including the early return and any exception, so both
                    // obtained parcels are always recycled.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFileChange(MultiFileOperationEvent multiFileOperationEvent) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (multiFileOperationEvent != null) {
                        data.writeInt(1);
                        multiFileOperationEvent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Same fallback rule as onEvent, using transaction code 2.
                    if (!this.mRemote.transact(TRANSACTION_onFileChange, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onFileChange(multiFileOperationEvent);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation: asBinder returns null and both callbacks ignore their argument.
     */
    public class Default implements INotifyService {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onEvent(NotifyEvent notifyEvent) {
        }

        @Override
        public void onFileChange(MultiFileOperationEvent multiFileOperationEvent) {
        }
    }
}
