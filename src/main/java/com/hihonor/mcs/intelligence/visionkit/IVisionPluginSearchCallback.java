/*
 * Declares a one-method Binder callback, onResult, that carries an int code, a pass flag and an
 * optional Bundle across processes. IPluginService's Stub turns the callback binder it receives
 * into this type with asInterface, so a remote caller is reached through Proxy while a
 * same-process caller gets its own Stub back. Proxy.onResult waits for the receiver's reply,
 * because transact is called without the one-way flag. Its _Parcel helper and DESCRIPTOR are
 * separate from IPluginService's, though the presence-flag encoding is the same.
 */
package com.hihonor.mcs.intelligence.visionkit;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IVisionPluginSearchCallback extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     *
     */
    abstract class Stub extends Binder implements IVisionPluginSearchCallback {
        /**
         * Construct the stub at attach it to the interface.
         *
         */
        public Stub() {
            // Registers this object under DESCRIPTOR so asInterface can return it directly within
            // the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.hihonor.mcs.intelligence.visionkit.IVisionPluginSearchCallback
         * interface, generating a proxy if needed.
         *
         * @param obj obj
         * @return IVisionPluginSearchCallback
         */
        public static IVisionPluginSearchCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // Finding a local object here means no Proxy is needed and onResult runs as a plain
            // method call.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IVisionPluginSearchCallback))) {
                return ((IVisionPluginSearchCallback)iin);
            }
            return new Proxy(obj);
        }

        @Override public IBinder asBinder()
        {
            return this;
        }

        @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException
        {
            String descriptor = DESCRIPTOR;
            // The token check applies only to user call codes and throws if the caller wrote a
            // different descriptor.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            switch (code)
            {
                // Replies to the framework's descriptor query without reaching onResult.
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString(descriptor);
                    return true;
                }
            }
            switch (code)
            {
                case TRANSACTION_onResult:
                {
                    int _arg0;
                    // Reads the code, then the flag, then the Bundle, the same order
                    // Proxy.onResult writes them.
                    _arg0 = data.readInt();
                    boolean _arg1;
                    _arg1 = (0 != data.readInt());
                    Bundle _arg2;
                    // A 0 presence flag yields a null extra.
                    _arg2 = _Parcel.readTypedObject(data, Bundle.CREATOR);
                    this.onResult(_arg0, _arg1, _arg2);
                    // onResult returns nothing, so the reply holds only the no-exception header
                    // that Proxy's readException consumes.
                    reply.writeNoException();
                    break;
                }
                default:
                {
                    // Any other code falls through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
            return true;
        }

        public static class Proxy implements IVisionPluginSearchCallback
        {
            private IBinder mRemote;
            public Proxy(IBinder remote)
            {
                mRemote = remote;
            }
            @Override public IBinder asBinder()
            {
                return mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            @Override public void onResult(int code, boolean isSearchPass, Bundle extra) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(code);
                    _data.writeInt(((isSearchPass) ? (1) : (0)));
                    // Flag 0 is used because the Bundle is an argument rather than a return value.
                    _Parcel.writeTypedObject(_data, extra, 0);
                    // Blocks until the receiving side's onResult returns, since no one-way flag is
                    // set.
                    mRemote.transact(Stub.TRANSACTION_onResult, _data, _reply, 0);
                    // Rethrows an exception reported by the receiver instead of letting it pass
                    // silently.
                    _reply.readException();
                }
                finally {
                    // Both parcels go back to the pool on every path, including when transact
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * The only call code, so the switch in onTransact has a single user case.
         */
        static final int TRANSACTION_onResult = (IBinder.FIRST_CALL_TRANSACTION + 0);
    }

    class _Parcel {
        private static <T> T readTypedObject(
                Parcel parcel,
                Parcelable.Creator<T> c) {
            // Reads the presence flag written by writeTypedObject; 0 means no object follows.
            if ((0!=parcel.readInt())) {
                return c.createFromParcel(parcel);
            }
            else {
                return null;
            }
        }

        private static <T extends Parcelable> void writeTypedObject(
                Parcel parcel, T value, int parcelableFlags) {
            // Writes 1 followed by the object, or 0 alone when the value is null.
            if (value != null) {
                parcel.writeInt(1);
                value.writeToParcel(parcel, parcelableFlags);
            }
            else {
                parcel.writeInt(0);
            }
        }
    }

    /**
     * Default implementation for IVisionPluginSearchCallback.
     *
     */
    class Default implements IVisionPluginSearchCallback
    {
        /**
         * Ignores every result, so installing Default drops all callbacks without error.
         */
        @Override public void onResult(int code, boolean isSearchPass, Bundle extra) {}
        @Override
        public IBinder asBinder() {
            // Returns null because no binder stands behind this implementation.
            return null;
        }
    }

    /**
     * Must match on both ends, since Proxy writes it and Stub enforces it.
     */
    String DESCRIPTOR = "com.hihonor.mcs.intelligence.visionkit.IVisionPluginSearchCallback";

    void onResult(int code, boolean isSearchPass, Bundle extra) throws RemoteException;
}
