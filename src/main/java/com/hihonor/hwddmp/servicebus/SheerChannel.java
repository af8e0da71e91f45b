/*
 * Wraps one channel, identified by a numeric id from the service, that sends raw byte messages
 * through NearbyInterface. setChannelId marks it opened, getHeight and getFormat switch sending on
 * and off, and write sends under sendLock only while sending is on. setMode closes the channel
 * with a direct Binder transaction and clears the id on success. Incoming bytes go straight to the
 * TransferSession, and writeToParcel emits the id and then four strings.
 */
package com.hihonor.hwddmp.servicebus;

import android.content.Context;
import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.DataBus;
import unnamed.DataBusProxy;
import unnamed.Logger3;
import unnamed.MiscUtils2;
import unnamed.NearbyInterface;
import unnamed.ParcelableCreatorByType;
import unnamed.SharedBuffer;
import unnamed.TransferSession;

public class SheerChannel implements SharedBuffer, Parcelable
{
    public static final Creator<SheerChannel> CREATOR = new ParcelableCreatorByType(5);
    /**
     * opened guards the lifecycle and sendEnabled guards write; because both are atomic, the
     * getAndSet calls below act as one-shot transitions across threads.
     */
    public final AtomicBoolean opened;
    public final AtomicBoolean sendEnabled;
    public final ReentrantLock sendLock;
    public long channelId;
    public String groupId;
    public String myBusName;
    public String peerDeviceId;
    public String routeType;

    public SheerChannel()
    {
        sendLock = new ReentrantLock();
        // -1 means no channel; setMode refuses to send a close transaction for a negative id.
        channelId = -1L;
        opened = new AtomicBoolean(false);
        sendEnabled = new AtomicBoolean(false);
    }

    @Override
    public final long getMemorySize()
    {
        // Returns the channel id, not a memory amount.
        return channelId;
    }

    @Override
    public final boolean isReady()
    {
        return opened.get();
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final int setMode(boolean flag)
    {
        // getAndSet lets only the first of several close calls go on; every later call sees false
        // and returns -1.
        if(!opened.getAndSet(false))
        {
            Logger3.log("SheerChannel", (new StringBuilder("already closed ")).append(toString()).toString());
            return -1;
        }
        // Sending is switched off before the remote close so that a write arriving meanwhile fails
        // its sendEnabled check.
        sendEnabled.set(false);
        NearbyInterface serverManager = NearbyInterface.getInstance();
        if(serverManager == null)
        {
            Logger3.log("SheerChannel", "send: get serverManager failed");
            return -1;
        }
        int result = -1;
        long id = channelId;
        if(id < 0L)
        {
            Logger3.log("NearbyInterface", "closeSheerChannel: invalid param");
        } else
        {
            DataBus binder = serverManager.getBinder();
            if(binder == null)
            {
                Logger3.log("NearbyInterface", "closeSheerChannel: binder is null");
            } else
            {
                // Clearing the calling identity makes the outgoing transaction carry this
                // process's identity instead of that of any Binder caller on this thread; finally
                // restores it even when transact throws.
                long identity = Binder.clearCallingIdentity();
                try
                {
                    DataBusProxy proxy = (DataBusProxy)binder;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try
                    {
                        data.writeInterfaceToken("com.hihonor.hwddmp.servicebus.IDataBus");
                        data.writeLong(id);
                        // Transaction 34 carries only the channel id; the reply holds any
                        // exception and then an int status.
                        proxy.remote.transact(34, data, reply, 0);
                        reply.readException();
                        result = reply.readInt();
                    }
                    finally
                    {
                        reply.recycle();
                        data.recycle();
                    }
                    // A negative status is only logged here; the check below turns any nonzero
                    // status into -1.
                    if(result < 0)
                        Logger3.log("NearbyInterface", (new StringBuilder("closeSheerChannel failed ret=")).append(result).toString());
                }
                catch(RemoteException remoteexception)
                {
                    result = -1;
                    Logger3.log("NearbyInterface", (new StringBuilder("closeSheerChannel RemoteException:")).append(remoteexception.getMessage()).toString());
                }
                finally
                {
                    Binder.restoreCallingIdentity(identity);
                }
            }
        }
        // On failure channelId is kept, but opened is already false, so further close calls return
        // -1 until setChannelId opens the channel again.
        if(result != 0)
        {
            Logger3.log("SheerChannel", MiscUtils2.concatIntString(result, "send: sendSheerMessage failed, ret="));
            return -1;
        } else
        {
            channelId = -1L;
            return 0;
        }
    }

    @Override
    public final String getName()
    {
        return myBusName;
    }

    @Override
    public final String getGroupId()
    {
        return groupId;
    }

    @Override
    public final String getDeviceId()
    {
        return routeType;
    }

    @Override
    public final int getStatus()
    {
        return 2;
    }

    @Override
    public final int getWidth()
    {
        Logger3.log("SheerChannel", "getRouteType should not be called");
        return 0;
    }

    @Override
    public final int getHeight()
    {
        if(!opened.get())
            return -1;
        // Turns sending on; returns 0 only when this call switched it from off to on, and -1 if
        // the channel is closed or sending was already on.
        return sendEnabled.getAndSet(true) ? -1 : 0;
    }

    @Override
    public final int getFormat()
    {
        if(!opened.get())
            return -1;
        // Turns sending off; returns 0 only when it was on, and -1 when it was already off or the
        // channel is closed.
        return sendEnabled.getAndSet(false) ? 0 : -1;
    }

    @Override
    public final String getPath()
    {
        return peerDeviceId;
    }

    @Override
    public final boolean isClosed()
    {
        return false;
    }

    @Override
    public final int writeFrom(TransferSession transfersession, byte data[])
    {
        // Received bytes are forwarded as they are; this channel type adds no framing.
        transfersession.onBytesReceived(data);
        return 0;
    }

    @Override
    public final int write(byte data[])
    {
        if(data == null || data.length == 0)
        {
            Logger3.log("SheerChannel", "sendBytes: invalid param");
            return -1;
        }
        if(!sendEnabled.get())
        {
            Logger3.log("SheerChannel", "sendBytes: already disabled");
            return -1;
        }
        NearbyInterface serverManager = NearbyInterface.getInstance();
        if(serverManager == null)
        {
            Logger3.log("SheerChannel", "sendBytes: get serverManager failed");
            return -1;
        }
        // The lock makes sendSheerMessage calls on this channel run one at a time, and finally
        // releases it even if the send throws.
        ReentrantLock lock = sendLock;
        lock.lock();
        try
        {
            int ret = serverManager.sendSheerMessage(data, channelId);
            // Only a status of 0 from the service counts as sent; any other value is logged and
            // becomes -1.
            if(ret == 0)
                return 0;
            Logger3.log("SheerChannel", (new StringBuilder("sendBytes: sendMessage failed, ret=")).append(ret).toString());
        }
        finally
        {
            lock.unlock();
        }
        return -1;
    }

    /**
     * Setting the id opens the channel but leaves sending off until getHeight is called.
     */
    public void setChannelId(long l)
    {
        channelId = l;
        opened.set(true);
    }

    @Override
    public void setContext(Context context)
    {
        Logger3.log("SheerChannel", "setContext should not be called");
    }

    @Override
    public final String toString()
    {
        return (new StringBuilder("[SheerChannel]id=")).append(channelId).toString();
    }

    /**
     * A null parcel writes nothing; otherwise the fields go out as id, routeType, myBusName,
     * peerDeviceId, groupId, the order the reader for this type must use.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        if(parcel == null)
        {
            return;
        } else
        {
            parcel.writeLong(channelId);
            parcel.writeString(routeType);
            parcel.writeString(myBusName);
            parcel.writeString(peerDeviceId);
            parcel.writeString(groupId);
            return;
        }
    }
}
