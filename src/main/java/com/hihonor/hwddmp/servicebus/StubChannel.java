/*
 * Sends and receives byte messages over a proxy channel in one of two modes, chosen by the
 * inherited hasPriority flag. Without priority, readInto sends the payload in chunks of at most
 * 16336 bytes under sendLock. writeFrom then reads incoming bytes as a stream of frames with
 * 16-byte headers and keeps a partial frame in buffer between calls. With priority, each send is
 * split into slices that each carry a 16-byte slice header and go out under a per-priority lock,
 * and writeFrom reassembles them in the SliceBuffer for that index before processData.
 * setChannelId opens the channel, getHeight and getFormat toggle sending, and setMode closes it
 * and wipes the session key.
 */
package com.hihonor.hwddmp.servicebus;

import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.CommonUtils4;
import unnamed.DataBus;
import unnamed.DataBusProxy;
import unnamed.EncryptedChannel;
import unnamed.FrameHeader;
import unnamed.Logger3;
import unnamed.MiscUtils2;
import unnamed.NearbyInterface;
import unnamed.ParcelableCreatorByType;
import unnamed.TransferSession;
import unnamed.VariantHolder2;

// Referenced classes of package com.hihonor.hwddmp.servicebus:
//            StubMessage

public class StubChannel extends EncryptedChannel
    implements Parcelable
{
    /**
     * Reassembly state for one priority index. It holds the slices received so far (each still
     * with its 16-byte slice header), the slice count of the message, the sequence expected next
     * and the payload bytes collected; clear resets it for the next message or after a mismatch.
     */
    public class SliceBuffer
    {

        public int dataLength;
        public int nextSliceIndex;
        public final ArrayList pieces = new ArrayList();
        public int sliceCount;

        public final void clear()
        {
            pieces.clear();
            sliceCount = 0;
            nextSliceIndex = 0;
            dataLength = 0;
        }

        private SliceBuffer()
        {
            sliceCount = 0;
            nextSliceIndex = 0;
            dataLength = 0;
        }
    }


    public static final Creator<StubChannel> CREATOR = new ParcelableCreatorByType(13);
    /**
     * Receive buffer for the no-priority stream: offset counts the bytes already held and capacity
     * is its size. allocateBuffer creates it on first use.
     */
    public VariantHolder2 buffer;
    public final AtomicBoolean opened;
    /**
     * Indexed by the priority index 0 to 5 that readInto derives, so sends of different priorities
     * do not wait on each other while sends of the same priority go out one at a time.
     */
    public final ReentrantLock priorityLocks[];
    public final ReentrantLock sendLock;
    public final AtomicBoolean sendEnabled;
    /**
     * One reassembly state per priority index, chosen on receive by the first int of each slice
     * header.
     */
    public final SliceBuffer sliceBuffers[];
    public long channelId;

    public StubChannel()
    {
        // sendLock serializes only the no-priority send path; priority sends use priorityLocks
        // instead.
        sendLock = new ReentrantLock();
        channelId = -1L;
        opened = new AtomicBoolean(false);
        sendEnabled = new AtomicBoolean(false);
        priorityLocks = new ReentrantLock[6];
        sliceBuffers = new SliceBuffer[6];
        for(int i = 0; i < 6; i++)
        {
            priorityLocks[i] = new ReentrantLock();
            sliceBuffers[i] = new SliceBuffer();
        }

    }

    /**
     * Creates the buffer at the requested size on first use. After that it calls resize only when
     * the capacity is too small, returning 0 when the capacity already suffices and otherwise the
     * result of resize, which is logged when negative.
     */
    public final int allocateBuffer(int size)
    {
        if(buffer == null)
            buffer = new VariantHolder2(size);
        VariantHolder2 holder = buffer;
        if(holder.capacity >= size)
        {
            return 0;
        } else
        {
            int ret = holder.resize(size);
            if(ret < 0)
                Logger3.log("StubChannel", MiscUtils2.concatIntString(ret, "allocateBuf: resize failed ret="));
            return ret;
        }
    }

    public final int copyDataToBuf(int offset, int length, byte data[])
    {
        // Rejects a negative offset or length and any range past the end of data; the offset +
        // length < 0 test catches int overflow of the sum.
        if(data == null || offset < 0 || length < 0 || length > data.length || offset + length < 0 || offset + length > data.length)
        {
            Logger3.log("StubChannel", "copyDataToBuf: invalid param");
            return -1;
        }
        byte target[] = buffer.getArray();
        if(target == null)
        {
            Logger3.log("StubChannel", "copyDataToBuf: buf is null");
            return -1;
        }
        VariantHolder2 holder = buffer;
        int used = holder.offset;
        int size = holder.capacity;
        int end = used + length;
        // Bytes are appended at the buffer's current offset. Example: with 10 bytes held in a
        // 66-byte buffer, appending 60 would end at 70, so it is refused and the buffer is left
        // unchanged.
        if(end > size)
        {
            Logger3.log("StubChannel", (new StringBuilder("copyDataToBuf: buf overflow, used=")).append(used).append(" length=").append(length).append(" size=").append(size).toString());
            return -1;
        } else
        {
            System.arraycopy(data, offset, target, used, length);
            buffer.offset = end;
            return 0;
        }
    }

    @Override
    public final long getMemorySize()
    {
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
        // Only the first close goes on; later calls return -1.
        if(!opened.getAndSet(false))
        {
            Logger3.log("StubChannel", (new StringBuilder("already closed ")).append(toString()).toString());
            return -1;
        }
        sendEnabled.set(false);
        // flag chooses whether the service is told to close the channel with transaction 24; the
        // local cleanup below runs either way, and remote failures are only logged.
        if(flag)
        {
            NearbyInterface serverManager = NearbyInterface.getInstance();
            if(serverManager == null)
            {
                Logger3.log("StubChannel", "close: get serverManager failed");
            } else
            {
                long id = channelId;
                if(id < 0L)
                {
                    Logger3.log("NearbyInterface", "closeProxyChannel: invalid param");
                } else
                {
                    DataBus binder = serverManager.getBinder();
                    if(binder == null)
                    {
                        Logger3.log("NearbyInterface", "closeProxyChannel: binder is null");
                    } else
                    {
                        // The calling identity is cleared for the transaction and restored in
                        // finally even if transact throws.
                        long identity = Binder.clearCallingIdentity();
                        try
                        {
                            DataBusProxy proxy = (DataBusProxy)binder;
                            Parcel data = Parcel.obtain();
                            Parcel reply = Parcel.obtain();
                            int ret;
                            try
                            {
                                data.writeInterfaceToken("com.hihonor.hwddmp.servicebus.IDataBus");
                                data.writeLong(id);
                                proxy.remote.transact(24, data, reply, 0);
                                reply.readException();
                                ret = reply.readInt();
                            }
                            finally
                            {
                                reply.recycle();
                                data.recycle();
                            }
                            if(ret < 0)
                                Logger3.log("NearbyInterface", (new StringBuilder("closeProxyChannel failed ret=")).append(ret).toString());
                        }
                        catch(RemoteException remoteexception)
                        {
                            Logger3.log("NearbyInterface", (new StringBuilder("closeProxyChannel RemoteException:")).append(remoteexception.getMessage()).toString());
                        }
                        finally
                        {
                            Binder.restoreCallingIdentity(identity);
                        }
                    }
                }
            }
        }
        // With ackEnabled the id is kept after close; otherwise -1 marks that there is no channel.
        if(!ackEnabled)
            channelId = -1L;
        clearPendingPackets();
        if(sessionKey != null)
        {
            Logger3.log("Channel", "clearSessionKey");
            // The key array is zeroed in place, so its bytes do not stay in memory after close.
            Arrays.fill(sessionKey, (byte)0);
        }
        // Returns 0 once past the opened check, whatever happened to the remote close.
        return 0;
    }

    @Override
    public final int readInto(int length, int priority, byte data[])
    {
        int result = -1;
        // length must be between 1 and data.length; only the first length bytes of data are sent.
        if(data.length == 0 || data.length < 0 || length <= 0 || length > data.length)
        {
            Logger3.log("StubChannel", "send: invalid param");
            return -1;
        }
        if(!sendEnabled.get())
        {
            Logger3.log("StubChannel", "send: already disabled");
            return -1;
        }
        // Without priority, chunks go out with no slice header and point into data by offset and
        // length, so the receiving side gets a plain byte stream.
        if(!hasPriority)
        {
            NearbyInterface serverManager = NearbyInterface.getInstance();
            if(serverManager == null)
            {
                Logger3.log("StubChannel", "noPrioritySend: get serverManager failed");
            } else
            {
                ReentrantLock lock = sendLock;
                lock.lock();
                try
                {
                    StubMessage message = new StubMessage();
                    message.data = data;
                    int offset = 0;
                    result = 0;
                    int chunk;
                    // Example: length 20000 is sent as 16336 bytes and then 3664. If a chunk
                    // fails, the loop stops and the bytes already sent are returned, so a short
                    // count means partial delivery; -1 comes back only when no service is
                    // available.
                    for(int remaining = length; remaining > 0; remaining -= chunk)
                    {
                        if(remaining <= 16336)
                            chunk = remaining;
                        else
                            chunk = 16336;
                        message.offset = offset;
                        message.length = chunk;
                        // The third argument is fixed at 2 here, not taken from the caller's
                        // priority.
                        int ret = serverManager.sendProxyMessage(channelId, message, 2);
                        if(ret != 0)
                        {
                            Logger3.log("StubChannel", (new StringBuilder("noPrioritySend: sendProxyMessage failed, ret=")).append(ret).toString());
                            break;
                        }
                        result += chunk;
                        offset += chunk;
                    }
                }
                finally
                {
                    lock.unlock();
                }
            }
            return result;
        }
        // From here on hasPriority is set, and every send is sliced with a header so the receiver
        // can reassemble it per priority.
        NearbyInterface serverManager = NearbyInterface.getInstance();
        if(serverManager == null)
        {
            Logger3.log("StubChannel", "send: get serverManager failed");
            return -1;
        }
        int priorityIndex;
        // Maps priority flags to lock and slice-buffer indexes: 1 gives 0, 2 gives 1, 8 gives 3,
        // 16 gives 4, 32 gives 5, and any other value gives 2.
        switch(priority)
        {
        case 1: // '\001'
            priorityIndex = 0;
            break;

        case 2: // '\002'
            priorityIndex = 1;
            break;

        case 8: // '\b'
            priorityIndex = 3;
            break;

        case 16: // '\020'
            priorityIndex = 4;
            break;

        case 32: // ' '
            priorityIndex = 5;
            break;

        default:
            priorityIndex = 2;
            break;
        }
        ReentrantLock lock = priorityLocks[priorityIndex];
        lock.lock();
        try
        {
            // Ceiling division by 16336. Example: length 40000 gives (40000 + 16335) / 16336 = 3
            // slices of 16336, 16336 and 7328 bytes, each sent as a packet 16 bytes longer.
            int sliceCount = (length + 16335) / 16336;
            int sent = 0;
            int offset = 0;
            for(int slice = 0; slice < sliceCount; slice++)
            {
                int sliceLength;
                if(slice == sliceCount - 1)
                    sliceLength = length - slice * 16336;
                else
                    sliceLength = 16336;
                int packetLength = sliceLength + 16;
                // 16-byte slice header: priority index, slice count, slice sequence, reserved
                ByteBuffer packet = ByteBuffer.allocate(packetLength);
                // Little-endian order has to match writeFrom, which reads the slice header the
                // same way.
                packet.order(ByteOrder.LITTLE_ENDIAN);
                packet.putInt(priorityIndex);
                packet.putInt(sliceCount);
                packet.putInt(slice);
                packet.putInt(0);
                // Each packet is a new array with the slice payload right after the header at byte
                // 16, so the message owns its bytes.
                System.arraycopy(data, offset, packet.array(), 16, sliceLength);
                StubMessage message = new StubMessage();
                message.data = packet.array();
                message.length = packetLength;
                int ret = serverManager.sendProxyMessage(channelId, message, priority);
                if(ret != 0)
                {
                    Logger3.log("StubChannel", (new StringBuilder("send: sendProxyMessage failed, ret=")).append(ret).toString());
                    // A failed slice returns the service's nonzero code at once, so earlier slices
                    // may already have been delivered; finally still releases the lock.
                    return ret;
                }
                sent += sliceLength;
                offset += sliceLength;
            }

            // On success the total equals length, because the slice lengths add up to it.
            return sent;
        }
        finally
        {
            lock.unlock();
        }
    }

    @Override
    public final int getStatus()
    {
        return 2;
    }

    @Override
    public final int getHeight()
    {
        if(!opened.get())
            return -1;
        // Same toggle rules as the other channel type: 0 only on a switch from off to on.
        return sendEnabled.getAndSet(true) ? -1 : 0;
    }

    @Override
    public final int getFormat()
    {
        if(!opened.get())
            return -1;
        return sendEnabled.getAndSet(false) ? 0 : -1;
    }

    @Override
    public final int writeFrom(TransferSession transfersession, byte data[])
    {
        // The default size used when the loop below buffers a tail before any frame header has
        // been parsed in this call.
        int packetLength = 16;
        int result = -1;
        if(!hasPriority)
        {
            VariantHolder2 holder = buffer;
            int used;
            int pos;
            // A partial frame that is held must be finished first, because its missing bytes are
            // at the start of this data.
            if(holder != null && (used = holder.offset) > 0)
            {
                // complete the packet left over in the buffer from the previous call
                head:
                {
                    // Fewer than 16 held bytes means the frame header itself is incomplete; pos
                    // becomes the number of bytes taken from data to fill it.
                    if(used < 16)
                    {
                        pos = 16 - used;
                        if(pos < 0)
                        {
                            pos = 0;
                        } else
                        {
                            if(pos > data.length)
                                pos = data.length;
                            int ret = copyDataToBuf(0, pos, data);
                            if(ret < 0)
                            {
                                Logger3.log("StubChannel", MiscUtils2.concatIntString(ret, "copyPktHeadToBuf: failed ret="));
                                pos = ret;
                            }
                        }
                        // Leaves the block if copying failed, if all of data went into the header,
                        // or if the header is still short; the checks after the block then return
                        // -1 or 0.
                        if(pos < 0 || pos == data.length || buffer.offset < 16)
                            break head;
                    } else
                    {
                        pos = 0;
                    }
                    byte bufferData[] = buffer.getArray();
                    // The header is parsed from the buffer, and total is the full frame size
                    // including the 16 header bytes.
                    FrameHeader header = FrameHeader.parse(0, buffer.offset, bufferData);
                    if(header != null)
                    {
                        int payloadLength = header.payloadLength;
                        int total = payloadLength + 16;
                        int buffered = buffer.offset;
                        // Not enough data to finish the frame: the buffer grows to the frame size
                        // and takes all remaining bytes, and pos = data.length makes the method
                        // return 0 and wait for more.
                        if((data.length + buffered) - pos < total)
                        {
                            int ret = allocateBuffer(total);
                            if(ret != 0)
                            {
                                pos = ret;
                            } else
                            {
                                pos = copyDataToBuf(pos, data.length - pos, data);
                                if(pos == 0)
                                    pos = data.length;
                            }
                        } else
                        if(buffered > 16)
                        {
                            // Part of the payload is already held, so the rest of the frame is
                            // copied in and processed from the buffer with the payload at 16; pos
                            // then moves past the bytes taken and the buffer is emptied.
                            int ret = allocateBuffer(total);
                            if(ret == 0)
                            {
                                int rest = total - buffer.offset;
                                ret = copyDataToBuf(pos, rest, data);
                                if(ret == 0)
                                {
                                    if(processData(transfersession, buffer.getArray(), 16, header) < 0)
                                    {
                                        pos = -1;
                                    } else
                                    {
                                        pos += rest;
                                        buffer.offset = 0;
                                    }
                                } else
                                {
                                    pos = ret;
                                }
                            } else
                            {
                                pos = ret;
                            }
                        } else
                        if(processData(transfersession, data, pos, header) < 0)
                        {
                            pos = -1;
                        } else
                        {
                            // Only the header was held, so the payload is processed straight from
                            // data at pos. Example: 10 header bytes are held and 100 bytes arrive;
                            // 6 complete the header, a 50-byte payload is read from data at 6, and
                            // scanning resumes at 56.
                            pos += payloadLength;
                            buffer.offset = 0;
                        }
                    } else
                    {
                        // A held header that fails to parse makes the call return -1.
                        pos = -1;
                    }
                }
                if(pos < 0)
                    return -1;
                if(pos == data.length)
                    return 0;
            } else
            {
                pos = 0;
            }
            while(true)
            {
                int payloadStart = pos + 16;
                // A frame is parsed only while more than 16 bytes remain; a remainder of 16 bytes
                // or fewer is buffered below.
                if(payloadStart < data.length)
                {
                    FrameHeader header = FrameHeader.parse(pos, data.length - pos, data);
                    if(header == null)
                    {
                        Logger3.log("StubChannel", "processNoPriorityPackets parseHead failed");
                        return -1;
                    }
                    int payloadLength = header.payloadLength;
                    packetLength = payloadLength + 16;
                    // A whole frame is processed in place and scanning goes on after its payload;
                    // a frame cut off by the end of data falls through to be buffered.
                    if(pos + packetLength <= data.length)
                    {
                        if(processData(transfersession, data, payloadStart, header) < 0)
                            return -1;
                        pos = payloadStart + payloadLength;
                        continue;
                    }
                }
                // keep the incomplete tail for the next call
                if(pos != data.length)
                {
                    // The size is the frame length just parsed, or the last frame's length or 16
                    // when the tail was too short to parse; either way it is at least the tail
                    // length.
                    if(allocateBuffer(packetLength) < 0)
                        return -1;
                    // Returns 0 when the tail was stored and -1 when copying failed.
                    return copyDataToBuf(pos, data.length - pos, data);
                }
                break;
            }
            return 0;
        }
        process:
        {
            // A priority packet must hold its 16-byte slice header plus at least one byte.
            if(data.length <= 16)
            {
                Logger3.log("StubChannel", (new StringBuilder("processPackets: invalid data length ")).append(data.length).toString());
            } else
            {
                ByteBuffer sliceHeader = ByteBuffer.wrap(data, 0, 16);
                sliceHeader.order(ByteOrder.LITTLE_ENDIAN);
                int index = sliceHeader.getInt();
                // The index selects the SliceBuffer and must lie in 0 to 5, the range that
                // readInto produces.
                if(index >= 0 && index < 6)
                {
                    int sliceCount = sliceHeader.getInt();
                    if(sliceCount <= 0)
                    {
                        Logger3.log("StubChannel", MiscUtils2.concatIntString(sliceCount, "processPackets: invalid slice number "));
                    } else
                    {
                        int sequence = sliceHeader.getInt();
                        // The sequence must lie between 0 and sliceCount - 1.
                        if(sequence >= 0 && sequence < sliceCount)
                        {
                            // A single-slice packet skips reassembly: the frame header follows the
                            // slice header at 16, and its payload starts at 32.
                            if(sliceCount == 1)
                            {
                                FrameHeader header = FrameHeader.parse(16, data.length - 16, data);
                                if(header == null)
                                    Logger3.log("StubChannel", "processPackets: parseHead failed");
                                else
                                if(processData(transfersession, data, 32, header) < 0)
                                    Logger3.log("StubChannel", "processPackets: processData failed");
                                else
                                    result = 0;
                            } else
                            {
                                SliceBuffer slicebuffer = sliceBuffers[index];
                                ArrayList pieces = slicebuffer.pieces;
                                // Sequence 0 starts a message (the else branch below), the last
                                // sequence completes it, and any other sequence is a middle slice.
                                if(sequence != 0)
                                {
                                    if(sliceCount == sequence + 1)
                                    {
                                        // The last slice is accepted only if the stored count
                                        // matches and every earlier slice arrived in order;
                                        // otherwise the partial message is dropped.
                                        if(sliceCount == slicebuffer.sliceCount && sequence == slicebuffer.nextSliceIndex)
                                        {
                                            // The total is the collected payload plus this slice's
                                            // payload. Example: packets of 16352, 16352 and 7344
                                            // bytes give 32672 + 7328 = 40000 bytes.
                                            int total = (slicebuffer.dataLength + data.length) - 16;
                                            pieces.add(data);
                                            byte joined[] = new byte[total];
                                            int pos = 0;
                                            for(byte piece[] : (ArrayList<byte[]>)pieces)
                                            {
                                                // Keeps the copy inside the joined array; on a
                                                // mismatch the buffer is cleared and the packet is
                                                // dropped.
                                                if((piece.length + pos) - 16 > total)
                                                {
                                                    Logger3.log("StubChannel", "lastSliceProcess: data length error");
                                                    slicebuffer.clear();
                                                    break process;
                                                }
                                                System.arraycopy(piece, 16, joined, pos, piece.length - 16);
                                                pos += piece.length - 16;
                                            }
                                            // Cleared before processing, so the next message
                                            // starts fresh even if parsing fails.
                                            slicebuffer.clear();
                                            // The joined bytes form one frame: a 16-byte header,
                                            // then the payload at 16.
                                            FrameHeader header = FrameHeader.parse(0, total, joined);
                                            if(header == null)
                                                Logger3.log("StubChannel", "lastSliceProcess: parseHead failed");
                                            else
                                            if(processData(transfersession, joined, 16, header) < 0)
                                                Logger3.log("StubChannel", "lastSliceProcess: processData failed");
                                            else
                                                result = 0;
                                        } else
                                        {
                                            Logger3.log("StubChannel", "lastSliceProcess: unmatched last slice received");
                                            slicebuffer.clear();
                                        }
                                    } else
                                    if(sliceCount == slicebuffer.sliceCount)
                                    {
                                        // A middle slice must carry the expected next sequence and
                                        // the same count; it is stored with its header and its
                                        // payload length is added.
                                        int next = slicebuffer.nextSliceIndex;
                                        if(sequence == next)
                                        {
                                            slicebuffer.nextSliceIndex = next + 1;
                                            int collected = slicebuffer.dataLength;
                                            slicebuffer.dataLength = (data.length - 16) + collected;
                                            pieces.add(data);
                                            result = 0;
                                        } else
                                        {
                                            Logger3.log("StubChannel", "normalSliceProcess: unmatched normal slice received");
                                            slicebuffer.clear();
                                        }
                                    } else
                                    {
                                        Logger3.log("StubChannel", "normalSliceProcess: unmatched normal slice received");
                                        slicebuffer.clear();
                                    }
                                } else
                                {
                                    // A new first slice replaces any unfinished message for this
                                    // index, which is logged and dropped.
                                    if(slicebuffer.nextSliceIndex > 0)
                                        Logger3.log("StubChannel", "firstSliceProcess: uncomplete slices dropped");
                                    slicebuffer.clear();
                                    slicebuffer.sliceCount = sliceCount;
                                    slicebuffer.nextSliceIndex = 1;
                                    slicebuffer.dataLength = data.length - 16;
                                    pieces.add(data);
                                    result = 0;
                                }
                            }
                        } else
                        {
                            Logger3.log("StubChannel", (new StringBuilder("processPackets: invalid slice sequence ")).append(sequence).append(", slice number ").append(sliceCount).toString());
                        }
                    }
                } else
                {
                    Logger3.log("StubChannel", MiscUtils2.concatIntString(index, "processPackets: invalid index "));
                }
            }
        }
        // result is 0 only when a slice was stored or a frame was processed; any other outcome is
        // logged here.
        if(result != 0)
            Logger3.logError("StubChannel", MiscUtils2.concatIntString(result, "processPackets failed, result="));
        return 0;
    }

    /**
     * Opens the channel with the given id; sending stays off until getHeight is called.
     */
    public void setChannelId(long l)
    {
        channelId = l;
        opened.set(true);
    }

    @Override
    public final String toString()
    {
        // peerDeviceId goes through CommonUtils4.maskString before it enters the string, and ready
        // is printed as serverSide.
        String maskedDeviceId = CommonUtils4.maskString(peerDeviceId);
        return (new StringBuilder("[StubChannel]id=")).append(channelId).append(" serverSide=").append(ready).append(" myBusName=").append(myBusName).append(" busVersion=").append(busVersion).append(" groupId=").append(groupId).append(" routeType=").append(routeType).append(" peerDeviceId=").append(maskedDeviceId).toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        if(parcel == null)
        {
            return;
        } else
        {
            // Fields go out as id, ready as an int, session key, channelProp, ackEnabled as an int
            // and connectionState, the order the reader for this type must follow.
            parcel.writeLong(channelId);
            int j;
            if(ready)
                j = 1;
            else
                j = 0;
            parcel.writeInt(j);
            parcel.writeByteArray(sessionKey);
            parcel.writeString(channelProp);
            int k = 0;
            if(ackEnabled)
                k = 1;
            parcel.writeInt(k);
            parcel.writeInt(connectionState);
            return;
        }
    }
}
