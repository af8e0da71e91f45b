/*
 * Defines a binder interface with two remote calls and the client Proxy that marshals them into
 * Parcels. Each Proxy method writes the interface token, the image, then its other arguments in a
 * fixed order, sends the transaction code for that method, and reads the reply. The receiving side
 * must read fields in exactly that order. Stub.asInterface chooses between a local implementation
 * and a new Proxy over the given binder.
 */
package com.hihonor.vision.detector;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import java.util.Map;

/**
 * The lens app's vision service as VisionServiceDetector binds it: analysis finds which services
 * (ServiceType ordinals) apply to a picture, startLens opens the lens on one of them. Only the
 * client side is here: Stub.asInterface wraps the service's binder in a Proxy.
 */
public interface IVisionSupport extends IInterface {
    /**
     * Written as the interface token at the head of every call, so the receiving side can check
     * that the caller targets this interface.
     */
    String DESCRIPTOR = "com.hihonor.vision.detector.IVisionSupport";

    int[] analysis(ParcelFileDescriptor image, int[] scopes, String businessName, Map extraInfo)
            throws RemoteException;

    void startLens(ParcelFileDescriptor image, int type, boolean screenRecognize, String businessName,
            Map extraInfo) throws RemoteException;

    abstract class Stub extends Binder implements IVisionSupport {
        /**
         * Codes start at FIRST_CALL_TRANSACTION; the service must map the same numbers to analysis
         * and startLens, or a call reaches the wrong method.
         */
        static final int TRANSACTION_analysis = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_startLens = IBinder.FIRST_CALL_TRANSACTION + 1;

        /**
         * A binder of this process is returned as it is; any other is wrapped in a Proxy.
         */
        public static IVisionSupport asInterface(IBinder obj) {
            if (obj == null) {
                // A null binder gives null rather than a Proxy.
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IVisionSupport) {
                return (IVisionSupport) iin;
            }
            return new Proxy(obj);
        }

        public static class Proxy implements IVisionSupport {
            private final IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int[] analysis(ParcelFileDescriptor image, int[] scopes, String businessName, Map extraInfo)
                    throws RemoteException {
                // Both parcels come from the pool and go back in finally, even when transact or
                // readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    writeImage(data, image);
                    data.writeIntArray(scopes);
                    data.writeString(businessName);
                    // Parcel writes each key and value by its runtime type; a value it cannot
                    // marshal makes this call throw.
                    data.writeMap(extraInfo);
                    // Flags 0 makes this a blocking two-way call that waits for the reply.
                    mRemote.transact(TRANSACTION_analysis, data, reply, 0);
                    // Rethrows an exception the service wrote into the reply, before any result is
                    // read.
                    reply.readException();
                    // Reads the int array the service wrote; a null array written there comes back
                    // as null.
                    return reply.createIntArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void startLens(ParcelFileDescriptor image, int type, boolean screenRecognize, String businessName,
                    Map extraInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    writeImage(data, image);
                    data.writeInt(type);
                    // The boolean travels as an int, 1 for true and 0 for false.
                    data.writeInt(screenRecognize ? 1 : 0);
                    data.writeString(businessName);
                    data.writeMap(extraInfo);
                    mRemote.transact(TRANSACTION_startLens, data, reply, 0);
                    // No result follows, but the reply is still checked so a remote failure
                    // surfaces here.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /** A presence marker (0 for none), then the descriptor. */
            private static void writeImage(Parcel data, ParcelFileDescriptor image) {
                if (image == null) {
                    data.writeInt(0);
                } else {
                    data.writeInt(1);
                    // Flags 0 writes the descriptor without asking for it to be closed after
                    // writing.
                    image.writeToParcel(data, 0);
                }
            }
        }
    }
}
