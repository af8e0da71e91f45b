/*
 * Declares a Binder IPC contract with three calls: fetching a binder by engine name, searching for
 * plugin updates with a callback, and starting a plugin update with a callback and a force flag.
 * Stub is the receiving side: onTransact checks the interface token, reads arguments in the order
 * Proxy writes them, calls the abstract method and writes the result. Proxy is the calling side:
 * it marshals arguments into a Parcel, transacts with Stub's TRANSACTION codes and unpacks the
 * reply. Bundles cross with a leading 1 or 0 presence flag written and read by _Parcel, and
 * Default returns null from every method.
 */
package com.hihonor.mcs.intelligence.visionkit;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IPluginService extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     *
     */
    abstract class Stub extends Binder implements IPluginService {
        /**
         * Construct the stub at attach it to the interface.
         *
         */
        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface in asInterface find this
            // object, so in-process callers skip marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.hihonor.mcs.intelligence.visionkit.IPluginService interface,
         * generating a proxy if needed.
         *
         * @param obj obj
         * @return IPluginService
         */
        public static IPluginService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A binder living in this process yields the Stub itself and calls become direct Java
            // calls; any other binder is wrapped in a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IPluginService))) {
                return ((IPluginService)iin);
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
            // Only user call codes carry the interface token; system codes such as
            // INTERFACE_TRANSACTION skip the check. enforceInterface throws if the token written
            // by the caller is not DESCRIPTOR.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            switch (code)
            {
                // Answers a descriptor query from the binder framework with this interface's name.
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString(descriptor);
                    return true;
                }
            }
            switch (code)
            {
                case TRANSACTION_getSplitBinderByEngineName:
                {
                    // Arguments must be read in the exact order Proxy wrote them after the token.
                    String _arg0 = data.readString();
                    IBinder _result = this.getSplitBinderByEngineName(_arg0);
                    // The no-exception header must precede the result, because Proxy calls
                    // readException before reading the binder.
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    break;
                }
                case TRANSACTION_searchVisionPluginUpdateAble:
                {
                    String _arg0 = data.readString();
                    IVisionPluginSearchCallback _arg1;
                    // The callback arrives as a raw binder and is wrapped with asInterface; a null
                    // binder gives a null callback.
                    _arg1 = IVisionPluginSearchCallback.Stub.asInterface(data.readStrongBinder());
                    Bundle _result = this.searchVisionPluginUpdateAble(_arg0, _arg1);
                    reply.writeNoException();
                    // A null Bundle is sent as a lone 0 flag; otherwise 1 and the Bundle follow.
                    _Parcel.writeTypedObject(reply, _result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                }
                case TRANSACTION_updateVisionPlugin:
                {
                    String _arg0 = data.readString();
                    IVisionPluginUpdateCallback _arg1;
                    _arg1 = IVisionPluginUpdateCallback.Stub.asInterface(data.readStrongBinder());
                    boolean _arg2;
                    // The boolean crosses as an int, and any non-zero value reads as true.
                    _arg2 = (0 != data.readInt());
                    Bundle _result = this.updateVisionPlugin(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    _Parcel.writeTypedObject(reply, _result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                }
                default:
                {
                    // Codes not defined here go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
            // Returning true reports that the transaction was handled.
            return true;
        }

        public static class Proxy implements IPluginService
        {
            /**
             * The remote binder every call is sent through.
             */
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

            @Override public IBinder getSplitBinderByEngineName(String engineName) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(engineName);
                    // Flags 0 make this a synchronous call that blocks until the remote side
                    // replies.
                    mRemote.transact(Stub.TRANSACTION_getSplitBinderByEngineName, _data, _reply, 0);
                    // readException rethrows an exception the remote side wrote in place of the
                    // no-exception header, so it must come before reading the result.
                    _reply.readException();
                    _result = _reply.readStrongBinder();
                }
                finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public Bundle searchVisionPluginUpdateAble(String engineName, IVisionPluginSearchCallback callback) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Bundle _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(engineName);
                    // The callback travels as its binder, so the other process can call back into
                    // it.
                    _data.writeStrongInterface(callback);
                    mRemote.transact(Stub.TRANSACTION_searchVisionPluginUpdateAble, _data, _reply, 0);
                    _reply.readException();
                    _result = _Parcel.readTypedObject(_reply, Bundle.CREATOR);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override public Bundle updateVisionPlugin(String engineName, IVisionPluginUpdateCallback callback, boolean isForceUpdate) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Bundle _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(engineName);
                    _data.writeStrongInterface(callback);
                    // Encoded as 1 or 0 and decoded in Stub as any non-zero value meaning true.
                    _data.writeInt(((isForceUpdate) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_updateVisionPlugin, _data, _reply, 0);
                    _reply.readException();
                    _result = _Parcel.readTypedObject(_reply, Bundle.CREATOR);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * Codes count up from FIRST_CALL_TRANSACTION; both sides switch on these constants, so
         * changing one breaks calls between ends built with different values.
         */
        static final int TRANSACTION_getSplitBinderByEngineName = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_searchVisionPluginUpdateAble = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_updateVisionPlugin = (IBinder.FIRST_CALL_TRANSACTION + 2);
    }

    class _Parcel {
        private static <T> T readTypedObject(
                Parcel parcel,
                Parcelable.Creator<T> c) {
            // A leading 0 means null; any other value means a parcelable follows.
            if ((0!=parcel.readInt())) {
                return c.createFromParcel(parcel);
            }
            else {
                return null;
            }
        }

        private static <T extends Parcelable> void writeTypedObject(
                Parcel parcel, T value, int parcelableFlags) {
            // Writes 1 then the object, or a lone 0 for null, mirroring readTypedObject.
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
     * Default implementation for IPluginService.
     *
     */
    class Default implements IPluginService
    {
        @Override public IBinder getSplitBinderByEngineName(String engineName) {
            return null;
        }
        @Override public Bundle searchVisionPluginUpdateAble(String engineName, IVisionPluginSearchCallback callback) {
            return null;
        }
        @Override public Bundle updateVisionPlugin(String engineName, IVisionPluginUpdateCallback callback, boolean isForceUpdate) {
            return null;
        }
        /**
         * With no binder behind it, Default cannot be passed to another process.
         */
        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /**
     * Written by Proxy as the interface token and checked by Stub, so both ends must use the same
     * string.
     */
    String DESCRIPTOR = "com.hihonor.mcs.intelligence.visionkit.IPluginService";

    IBinder getSplitBinderByEngineName(String engineName) throws RemoteException;

    Bundle searchVisionPluginUpdateAble(String engineName, IVisionPluginSearchCallback callback) throws RemoteException;

    Bundle updateVisionPlugin(String engineName, IVisionPluginUpdateCallback callback, boolean isForceUpdate) throws RemoteException;
}
