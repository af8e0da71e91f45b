/*
 * Defines the binder contract the translation engine uses to report events, with both ends of it.
 * Stub receives transactions in this process and turns each one into a call of the matching
 * abstract method. Proxy, which asInterface returns for a binder from another process, packs each
 * call into a Parcel and sends it. Both ends share the DESCRIPTOR token and the TRANSACTION_ code
 * table, and each reads arguments in exactly the order the other end writes them. Changing one
 * side alone therefore breaks every affected call. A Result travels as a presence flag followed by
 * its own parcel fields.
 */
package com.hihonor.voicekit.multilingualtranslation.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface through which the translation engine reports to its client (initEngine hands
 * one over): init, start, results, speech boundaries, language, stop, cancel, update and errors.
 * Every call is one-way in effect: it carries its arguments and returns nothing.
 */
public interface IMultilingualTranslationListener extends IInterface {
    void onInited() throws RemoteException;

    void onAsrResult(Result result) throws RemoteException;

    void onAstResult(Result result) throws RemoteException;

    void onBeginningOfSpeech(int offset, int duration) throws RemoteException;

    void onEndofSpeech(int offset, int duration) throws RemoteException;

    void onLanguageIdentification(String language, int code) throws RemoteException;

    void onStarted() throws RemoteException;

    void onStop() throws RemoteException;

    void onCancel() throws RemoteException;

    void onUpdated() throws RemoteException;

    void onError(int code, String errorMsg) throws RemoteException;

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements IMultilingualTranslationListener {
        /**
         * Token written first into every request by Proxy.start and checked by enforceInterface;
         * both processes must use the identical string.
         */
        private static final String DESCRIPTOR = "com.hihonor.voicekit.multilingualtranslation.remote.IMultilingualTranslationListener";

        /**
         * Codes are FIRST_CALL_TRANSACTION plus a fixed index, so reordering or inserting entries
         * changes the wire codes and needs both ends rebuilt together.
         */
        static final int TRANSACTION_onInited = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onAsrResult = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onAstResult = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onBeginningOfSpeech = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onEndofSpeech = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onLanguageIdentification = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onStarted = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_onStop = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_onCancel = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_onUpdated = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 10;

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface in asInterface finds
            // it when the binder stays in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object in the same process, else a proxy; null for a null binder. */
        public static IMultilingualTranslationListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Non-null only when the binder lives in this process. Calls then go straight to the
            // Java object with no parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IMultilingualTranslationListener) {
                return (IMultilingualTranslationListener) iin;
            }
            // For a binder from another process, every call is marshalled by Proxy instead.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the framework's descriptor query before any dispatch.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onInited:
                    // Fails the transaction when the token does not match DESCRIPTOR, which keeps
                    // parcels meant for another interface from being misread.
                    data.enforceInterface(DESCRIPTOR);
                    onInited();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onAsrResult:
                    data.enforceInterface(DESCRIPTOR);
                    // Proxy writes 0 for a null Result and 1 before its fields. Any nonzero flag
                    // makes Result.CREATOR read the nine fields that follow.
                    onAsrResult(data.readInt() != 0 ? Result.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onAstResult:
                    data.enforceInterface(DESCRIPTOR);
                    onAstResult(data.readInt() != 0 ? Result.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onBeginningOfSpeech:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the first int read is offset and
                    // the second is duration, matching the write order in Proxy.
                    onBeginningOfSpeech(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onEndofSpeech:
                    data.enforceInterface(DESCRIPTOR);
                    onEndofSpeech(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onLanguageIdentification:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the string before the int because Proxy.onLanguageIdentification
                    // writes language before code.
                    onLanguageIdentification(data.readString(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onStarted:
                    data.enforceInterface(DESCRIPTOR);
                    onStarted();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onStop:
                    data.enforceInterface(DESCRIPTOR);
                    onStop();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onCancel:
                    data.enforceInterface(DESCRIPTOR);
                    onCancel();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onUpdated:
                    data.enforceInterface(DESCRIPTOR);
                    onUpdated();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    // Here the int comes first and then the string, the reverse of
                    // onLanguageIdentification, matching Proxy.onError.
                    onError(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    // Unknown codes fall to Binder's default handling, which reports them as not
                    // handled.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IMultilingualTranslationListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Sends synchronously (flags 0), so the caller waits until the receiver returns.
             * readException rethrows in this process any exception the receiver wrote into the
             * reply. Both parcels are recycled in finally, so data must not be used after this
             * call.
             */
            private void call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Every request starts with the interface token that Stub checks with
             * enforceInterface.
             */
            private static Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void onInited() throws RemoteException {
                Parcel data = start();
                call(TRANSACTION_onInited, data);
            }

            @Override
            public void onAsrResult(Result result) throws RemoteException {
                Parcel data = start();
                // The flag lets the receiver tell a null Result from one with fields. A null
                // result sends only the 0, and the other side gets null.
                if (result != null) {
                    data.writeInt(1);
                    result.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                call(TRANSACTION_onAsrResult, data);
            }

            @Override
            public void onAstResult(Result result) throws RemoteException {
                Parcel data = start();
                if (result != null) {
                    data.writeInt(1);
                    result.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                call(TRANSACTION_onAstResult, data);
            }

            @Override
            public void onBeginningOfSpeech(int offset, int duration) throws RemoteException {
                Parcel data = start();
                // Offset is written before duration because Stub reads the two ints in that order.
                data.writeInt(offset);
                data.writeInt(duration);
                call(TRANSACTION_onBeginningOfSpeech, data);
            }

            @Override
            public void onEndofSpeech(int offset, int duration) throws RemoteException {
                Parcel data = start();
                data.writeInt(offset);
                data.writeInt(duration);
                call(TRANSACTION_onEndofSpeech, data);
            }

            @Override
            public void onLanguageIdentification(String language, int code) throws RemoteException {
                Parcel data = start();
                // Language string is written first, then the identification code, the order
                // Stub.onTransact reads them.
                data.writeString(language);
                data.writeInt(code);
                call(TRANSACTION_onLanguageIdentification, data);
            }

            @Override
            public void onStarted() throws RemoteException {
                Parcel data = start();
                call(TRANSACTION_onStarted, data);
            }

            @Override
            public void onStop() throws RemoteException {
                Parcel data = start();
                call(TRANSACTION_onStop, data);
            }

            @Override
            public void onCancel() throws RemoteException {
                Parcel data = start();
                call(TRANSACTION_onCancel, data);
            }

            @Override
            public void onUpdated() throws RemoteException {
                Parcel data = start();
                call(TRANSACTION_onUpdated, data);
            }

            @Override
            public void onError(int code, String errorMsg) throws RemoteException {
                Parcel data = start();
                // Code is written before the message, the reverse of onLanguageIdentification, as
                // Stub expects.
                data.writeInt(code);
                data.writeString(errorMsg);
                call(TRANSACTION_onError, data);
            }
        }
    }
}
