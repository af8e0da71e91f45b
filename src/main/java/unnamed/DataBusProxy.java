/*
 * Client-side Binder proxy that turns each service call into one transaction on remote. Every
 * method obtains a request and a reply Parcel, writes the interface token and then its arguments
 * in a fixed order, calls transact with its own code, lets readException rethrow a failure the
 * service reported, reads an int or long result, and recycles both parcels in finally. Argument
 * order and codes must match what the service reads, so reordering a write breaks the call.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.hwddmp.servicebus.FileChannel;
import com.hihonor.hwddmp.servicebus.SessionAttribute;
import com.hihonor.hwddmp.servicebus.StubMessage;

public final class DataBusProxy implements DataBus {
    /**
     * Must be set before any call; every method calls transact on it, so a null value throws
     * NullPointerException.
     */
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final int registerListener(String name, String bundleName, NearbySessionListener nearbySessionListener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The same token is written first in every method; the service can compare it with its
            // interface descriptor before reading arguments.
            data.writeInterfaceToken("com.hihonor.hwddmp.servicebus.IDataBus");
            data.writeString(name);
            data.writeString(bundleName);
            // The listener goes over as a Binder object, so the service can call back into this
            // process through it.
            data.writeStrongBinder(nearbySessionListener);
            // Flags 0 makes this a two-way call that blocks until the service writes the reply.
            this.remote.transact(18, data, reply, 0);
            // Must run before readInt, since a reported exception is written ahead of any result.
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final int setChannel(FileChannel fileChannel) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.hihonor.hwddmp.servicebus.IDataBus");
            // A 1 marker followed by the channel's fields, or a lone 0 for null, lets the service
            // tell whether an object follows.
            if (fileChannel != null) {
                data.writeInt(1);
                fileChannel.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            this.remote.transact(27, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final int sendMessage(long j, StubMessage stubMessage) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.hihonor.hwddmp.servicebus.IDataBus");
            data.writeLong(j);
            // The marker is always 1 here, so a null stubMessage throws NullPointerException
            // before anything is sent.
            data.writeInt(1);
            stubMessage.writeToParcel(data, 0);
            this.remote.transact(39, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final int registerListenerWithTag(String name, String bundleName, String params, NearbySessionListener nearbySessionListener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.hihonor.hwddmp.servicebus.IDataBus");
            data.writeString(name);
            data.writeString(bundleName);
            data.writeString(params);
            data.writeStrongBinder(nearbySessionListener);
            // Same layout as registerListener with params inserted before the listener, under code
            // 59.
            this.remote.transact(59, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final int createChannel(String str, String str2) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.hihonor.hwddmp.servicebus.IDataBus");
            data.writeString(str);
            data.writeString(str2);
            // A constant 2 follows the two strings as a fixed third argument.
            data.writeInt(2);
            this.remote.transact(29, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final long openSession(String mySessionName, String peerSessionName, String peerDeviceId, SessionAttribute sessionAttribute) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.hihonor.hwddmp.servicebus.IDataBus");
            data.writeString(mySessionName);
            data.writeString(peerSessionName);
            data.writeString(peerDeviceId);
            // An empty string is always sent as the fourth string, between peerDeviceId and the
            // attribute marker.
            data.writeString("");
            if (sessionAttribute != null) {
                data.writeInt(1);
                sessionAttribute.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            this.remote.transact(38, data, reply, 0);
            reply.readException();
            // The result here is a long, read with readLong instead of readInt.
            return reply.readLong();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final int queryPackage(String str) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.hihonor.hwddmp.servicebus.IDataBus");
            // The first string is always the same fixed package name; the caller's str goes
            // second.
            data.writeString("com.hihonor.collectcenter");
            data.writeString(str);
            this.remote.transact(19, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final int sendData(byte[] bArr, long j) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.hihonor.hwddmp.servicebus.IDataBus");
            // The long j is written before the bytes, the reverse of the parameter order, and a
            // constant 0 follows them.
            data.writeLong(j);
            data.writeByteArray(bArr);
            data.writeInt(0);
            this.remote.transact(33, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final int sendMessageWithFlag(long j, StubMessage stubMessage, int flag) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.hihonor.hwddmp.servicebus.IDataBus");
            data.writeLong(j);
            data.writeInt(1);
            stubMessage.writeToParcel(data, 0);
            // Same layout as sendMessage plus the flag at the end, sent with code 31 instead of
            // 39.
            data.writeInt(flag);
            this.remote.transact(31, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void addUserCloseChannelId(long channelId) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.hihonor.hwddmp.servicebus.IDataBus");
            data.writeLong(channelId);
            this.remote.transact(44, data, reply, 0);
            // No result is read; only a remote exception is reported, through readException.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Closes the channel that createChannel opened for the bus name and peer. The transaction code
     * is a guess, next to createChannel's.
     */
    public final int closeChannel(String busName, String peerDeviceId) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.hihonor.hwddmp.servicebus.IDataBus");
            data.writeString(busName);
            data.writeString(peerDeviceId);
            // Unlike createChannel, no trailing constant is written after the two strings.
            this.remote.transact(30, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Closes a channel that setChannel handed over, sent as setChannel sends it. The transaction
     * code is a guess, next to setChannel's.
     */
    public final int closeFileChannel(FileChannel fileChannel) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.hihonor.hwddmp.servicebus.IDataBus");
            if (fileChannel != null) {
                data.writeInt(1);
                fileChannel.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // The body matches setChannel's, presence marker included; only the transaction code
            // differs.
            this.remote.transact(28, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
