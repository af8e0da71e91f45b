/*
 * Implements a channel to a peer device: unpackChannelProp configures it from a JSON property
 * string, and its messages go out through the NearbyInterface server's sendNstackxMessage.
 * Incoming bytes reach writeFrom, which works in one of two ways. On priority channels it
 * reassembles sliced packets per transfer type; otherwise it splits a byte stream into
 * header-plus-payload frames, caching a partial trailing frame in frameBuffer between calls. Both
 * ways pass each complete frame to processData. On FORSTLINK channels readInto splits outgoing
 * data into slices of at most 16336 bytes, adding a 16-byte little-endian slice header when
 * priority is on; other channels send one message carrying the token. Sending is gated by opened
 * and enabled: unpackChannelProp sets opened, getHeight and getFormat toggle enabled, and setMode
 * clears both, can ask the data bus service to close the channel, releases shared memory and wipes
 * the session key.
 */
package com.hihonor.hwddmp.servicebus;

import android.content.Context;
import android.os.Binder;
import android.os.ConditionVariable;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.SharedMemory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CommonUtils4;
import unnamed.DataBus;
import unnamed.DataBusProxy;
import unnamed.EncryptedChannel;
import unnamed.FrameHeader;
import unnamed.Logger;
import unnamed.MiscUtils2;
import unnamed.NearbyInterface;
import unnamed.ParcelCreator;
import unnamed.TransferSession;
import unnamed.VariantHolder2;

/**
 * Receive state (frameBuffer and slices) has no lock of its own. Each send path takes a lock:
 * lock2 for unsliced sends and one of typeLocks for each priority type.
 */
public class NstackxStubChannel extends EncryptedChannel implements Parcelable {
    /**
     * Largest message handed to sendNstackxMessage on a FORSTLINK channel, header included, so
     * each slice carries at most 16352 - 16 = 16336 data bytes.
     */
    private static final int BUF_MAX_SIZE = 16352;
    /**
     * Size of the header in front of every received frame or slice; parsed payload starts this
     * many bytes in.
     */
    private static final int BUF_PKT_HEAD_LEN = 16;
    /**
     * Size of the slice header written by readInto: four little-endian ints holding type, slice
     * total, slice number and a zero.
     */
    private static final int BUF_TLV_HEAD_LEN = 16;
    /**
     * Used as plain zero throughout: loop start, success return code and lower bound in range
     * checks.
     */
    private static final int BUF_T_INDEX = 0;

    /**
     * CLOSE_MODE and NORMAL_MODE are compared with mode, whereas FORSTLINK_MODE is compared with
     * channelType to choose the sliced send path.
     */
    private static final int CLOSE_MODE = 0;
    private static final int FORSTLINK_MODE = 2;

    private static final int NORMAL_MODE = 1;

    /**
     * Number of priority transfer types. It sizes typeLocks and slices and bounds the type index
     * read from a slice header to 0..5.
     */
    private static final int TRANSFER_TYPE_COUNT = 6;
    /**
     * Default CHANNEL_TYPE when the property is absent; it differs from FORSTLINK_MODE, so such
     * channels use the single-message send path.
     */
    private static final int TRANSFER_TYPE_WSHARE = 4;

    public static final Creator<NstackxStubChannel> CREATOR = new ParcelCreator(11);

    /**
     * Holds the partial trailing frame of the unsliced receive stream between writeFrom calls.
     * offset counts cached bytes and capacity is the allocated size; allocateBuf creates it
     * lazily, and offset 0 means nothing is cached.
     */
    public VariantHolder2 frameBuffer;

    /**
     * Decoded from the base64 TOKEN property; when non-empty it is attached as extraData to
     * messages on the single-message send paths.
     */
    public byte[] token = null;

    public SharedMemory sharedMemory = null;

    /**
     * Descriptor written into the parcel only when it is greater than zero; -1 means none.
     */
    public int fd;

    public boolean forst;

    public int sessionId;

    public int ipcMode;

    public int channelType;

    /**
     * Serializes noPrioritySend so the chunks of two concurrent sends do not interleave on the
     * channel.
     */
    public final ReentrantLock lock2 = new ReentrantLock();

    /**
     * One lock per priority type, indexed like slices. A priority send holds the lock of its type
     * for all of its slices, so they leave in order.
     */
    public final ReentrantLock[] typeLocks;

    /**
     * Target passed to sendNstackxMessage and to the close transaction. It is -1 until assigned,
     * and setMode skips the remote close while it is negative.
     */
    public long channelId;

    public int routeType2;

    /**
     * Set from the SHMSIZE property or by setShmSize.
     */
    public long shmSize;

    /**
     * Guards closing and clearing sharedMemory in setMode.
     */
    public final Object memLock;

    public boolean isClosed;

    /**
     * JSON text parsed by unpackChannelProp and written verbatim into the parcel.
     */
    public String channelProp;

    public int networkType;

    public boolean reconnect;

    public String myBusName;

    public String groupId;

    /**
     * Reassembly state for sliced packets, one per type index, so slices of different types may
     * arrive interleaved.
     */
    public final SliceAssembler[] slices;

    /**
     * Set once unpackChannelProp succeeds and cleared by setMode; sending cannot be enabled while
     * it is false.
     */
    public final AtomicBoolean opened;

    public String peerDeviceId;

    public final int mode;

    /**
     * Gates the FORSTLINK send path in readInto. getHeight and getFormat toggle it with getAndSet,
     * so only one of two racing callers succeeds.
     */
    public final AtomicBoolean enabled;

    public String peerBusName;

    public int busVersion;

    public long peerChannelId;

    /**
     * Sets ids and numeric settings to -1 so unset values can be told apart, and leaves forst true
     * to match the IS_FORST default. Creates one lock and one assembler per transfer type.
     */
    public NstackxStubChannel() {
        new HashMap<>();
        reconnect = false;
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new ConditionVariable(false);
        new ConditionVariable(false);
        isClosed = false;
        enabled = new AtomicBoolean(false);
        opened = new AtomicBoolean(false);
        frameBuffer = null;
        memLock = new Object();
        channelId = -1;
        channelProp = null;
        peerChannelId = -1;
        peerDeviceId = null;
        peerBusName = null;
        myBusName = null;
        groupId = null;
        sessionKey = null;
        sessionId = -1;
        mode = NORMAL_MODE;
        forst = true;
        ipcMode = -1;

        networkType = -1;
        fd = -1;
        shmSize = 0;

        typeLocks = new ReentrantLock[TRANSFER_TYPE_COUNT];
        slices = new SliceAssembler[TRANSFER_TYPE_COUNT];
        for (int i = BUF_T_INDEX; i < TRANSFER_TYPE_COUNT; i++) {
            typeLocks[i] = new ReentrantLock();
            slices[i] = new SliceAssembler();
        }
    }

    /**
     * Per-type reassembly state. seqNo is the slice number expected next, with 0 meaning no
     * message is in progress. start counts payload bytes collected so far, without slice headers,
     * and pkts keeps the raw slices with their headers.
     */
    public class SliceAssembler {
        public int start;

        public int sliceCount;
        public int seqNo;
        public final ArrayList<byte[]> pkts;

        private SliceAssembler() {
            sliceCount = 0;
            seqNo = 0;
            start = 0;
            pkts = new ArrayList<byte[]>();
        }

        /**
         * Resets to the idle state. It runs before a new first slice, after a message completes
         * and whenever a slice arrives out of order, so a broken message is dropped whole.
         */
        public final void clear() {
            pkts.clear();
            sliceCount = 0;
            seqNo = 0;
            start = 0;
        }
    }

    @Override
    public final void getRootDir() {
    }

    /**
     * Parses channelProp into the peer, bus, routing and network fields. Missing keys fall back to
     * org.json defaults: 0 for numbers, an empty string for text, or the default given in the
     * call. Returns -1 without setting opened when the text is empty or not valid JSON; on success
     * marks the channel opened and returns 0.
     */
    @Override
    public final int unpackChannelProp() {
        if (TextUtils.isEmpty(channelProp)) {
            Logger.error("NstackxStubChannel",
                    "unpackChannelProp: invalid channelProp");
            return -1;
        }
        try {
            JSONObject json_obj = new JSONObject(channelProp);
            peerChannelId = json_obj.optLong("PEER_CHANNEL_ID");
            peerDeviceId = json_obj.optString("PEER_DEVICE_ID");
            json_obj.optString("PEER_PKG_NAME");
            peerBusName = json_obj.optString("PEER_BUS_NAME");
            json_obj.optInt("PEER_UID");
            json_obj.optInt("PEER_PID");
            json_obj.optString("PEER_CERT", "");
            myBusName = json_obj.optString("MY_BUS_NAME");
            groupId = json_obj.optString("GROUP_ID");
            busVersion = json_obj.optInt("BUS_VERSION");
            routeType2 = json_obj.optInt("ROUTE_TYPE");
            json_obj.optString("MY_IP");
            json_obj.optInt("MY_TCPPORT");
            json_obj.optInt("MY_UDPPORT");
            json_obj.optString("PEER_IP");
            json_obj.optInt("PEER_TCPPORT");
            json_obj.optInt("PEER_UDPPORT");
            networkType = json_obj.optInt("NETWORK_TYPE");
            shmSize = json_obj.optLong("SHMSIZE");

            String tokenStr = json_obj.optString("TOKEN", "");
            if (!TextUtils.isEmpty(tokenStr)) {
                // Only a non-empty TOKEN is decoded, so token stays null when the key is absent.
                token = Base64.decode(tokenStr, Base64.DEFAULT);
            }

            // channelType chooses the send path in readInto and write.
            channelType = json_obj.optInt("CHANNEL_TYPE", TRANSFER_TYPE_WSHARE);
            hasPriority = json_obj.optBoolean("HAS_PRIORITY", false);
            reconnect = json_obj.optBoolean("IS_RECONNECT", false);
            forst = json_obj.optBoolean("IS_FORST", true);
            json_obj.optBoolean("IS_BW_AVL", true);
            json_obj.optBoolean("IS_OVER_QOS_SPEC", false);
        } catch (JSONException reason) {
            Logger.error("NstackxStubChannel",
                    "unpackChannelProp:" + reason.getMessage());
            return -1;
        }
        // Set only after parsing succeeds; isReady and the enable toggles depend on it.
        opened.set(true);

        return BUF_T_INDEX;
    }

    /**
     * Makes sure frameBuffer can hold length bytes. The first call creates it with exactly that
     * size. Later calls keep it when capacity already suffices and otherwise call resize and
     * return its result, logging negative values; returns 0 when no resize is needed.
     */
    public final int allocateBuf(int length) {
        if (frameBuffer == null) {
            frameBuffer = new VariantHolder2(length);
        }
        VariantHolder2 buf = frameBuffer;
        if (buf.capacity >= length) {
            return BUF_T_INDEX;
        }

        int ret = buf.resize(length);
        if (ret < BUF_T_INDEX) {
            Logger.error("NstackxStubChannel",
                    MiscUtils2.concatIntString(ret, "allocateBuf: resize failed ret="));
        }

        return ret;
    }

    /**
     * Appends data[offset, offset+length) after the cached bytes of frameBuffer and advances its
     * offset. Callers must size the buffer with allocateBuf first.
     */
    public final int copyDataToBuf(int offset, int length, byte[] data) {
        // Rejects out-of-range input with -1. The negative-sum test catches int overflow when
        // offset + length wraps.
        if (data == null
                || offset < BUF_T_INDEX || length < BUF_T_INDEX || length > data.length
                || offset + length < BUF_T_INDEX || offset + length > data.length) {
            Logger.error("NstackxStubChannel", "copyDataToBuf: invalid param");
            return -1;
        }

        byte[] buf = frameBuffer.getArray();
        if (buf == null) {
            Logger.error("NstackxStubChannel", "copyDataToBuf: buf is null");
            return -1;
        }

        int bufUsed = frameBuffer.offset;
        int bufSize = frameBuffer.capacity;
        // No partial copy: if the data does not fit, nothing is written and the cache stays as it
        // was.
        if (bufUsed + length > bufSize) {
            Logger.error("NstackxStubChannel", "copyDataToBuf: buf overflow, used=" + bufUsed
                    + " length=" + length + " size=" + bufSize);
            return -1;
        }
        System.arraycopy(data, offset, buf, bufUsed, length);

        frameBuffer.offset = bufUsed + length;

        return BUF_T_INDEX;
    }

    @Override
    public final SharedMemory getSharedMemory() {
        return sharedMemory;
    }

    @Override
    public final long getMemorySize() {
        return channelId;
    }

    @Override
    public final boolean isReady() {
        return opened.get();
    }

    @Override
    public final int describeContents() {
        return BUF_T_INDEX;
    }

    @Override
    public void setContext(Context context) {

    }

    @Override
    public void setShmSize(long shmsize) {
        this.shmSize = shmsize;
    }

    @Override
    public final boolean isEnabled() {
        return forst;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setPeerChannelId(long peerChannelId) {
        this.peerChannelId = peerChannelId;
    }

    /**
     * Get the bus name of the peer
     *
     * @return peer bus name
     */
    @Override
    public final String getName() {
        return peerBusName;
    }

    /**
     * Get the id of device group
     *
     * @return id of device group
     */
    @Override
    public final String getGroupId() {
        return groupId;
    }

    /**
     * Whether this channel was opened as a reconnection
     *
     * @return true if reconnected or false otherwise
     */
    @Override
    public final boolean isSupported() {
        return reconnect;
    }

    /**
     * Get the local bus name
     *
     * @return local bus name
     */
    @Override
    public final String getDeviceId() {
        return myBusName;
    }

    /**
     * Get the channel type
     *
     * @return channel type
     */
    @Override
    public final int getStatus() {
        return channelType;
    }

    /**
     * Get the network type
     *
     * @return network type
     */
    @Override
    public final int getPriority() {
        return networkType;
    }

    /**
     * Get route type
     *
     * @return an integer indicating route type
     */
    @Override
    public final int getWidth() {
        return routeType2;
    }

    /**
     * Enable sending on this Channel
     *
     * @return 0 on success, -1 if not opened or already enabled
     */
    @Override
    public final int getHeight() {
        if (!opened.get()) {
            return -1;
        }
        if (enabled.getAndSet(true)) {
            return -1;
        }
        return BUF_T_INDEX;
    }

    /**
     * Disable sending on this Channel
     *
     * @return 0 on success, -1 if not opened or already disabled
     */
    @Override
    public final int getFormat() {
        if (!opened.get()) {
            return -1;
        }
        if (!enabled.getAndSet(false)) {
            return -1;
        }
        return BUF_T_INDEX;
    }

    /**
     * Get the id of the peer device
     *
     * @return peer device id
     */
    @Override
    public final String getPath() {
        return peerDeviceId;
    }

    /**
     * Whether this is the server side of the Channel
     *
     * @return true if server side
     */
    @Override
    public final boolean isClosed() {
        return this.isClosed;
    }

    /**
     * Handles one received packet of a priority channel. A single-slice packet is parsed straight
     * from the array. Slices of a multi-slice packet wait in the assembler for their type until
     * the last one arrives, then are joined without their slice headers. Failures are logged and
     * the assembler is reset where needed; result only decides whether a warning is logged, and
     * the method returns 0 in both cases.
     */
    private int processPackets(TransferSession session, byte[] data) {

        int result = -1;

        byte[] buf = null;

        // do { } while (false) lets each check leave with break to the shared failure log below.
        do {
            // A packet needs more than its 16-byte slice header to carry any data.
            if (data.length <= BUF_PKT_HEAD_LEN) {
                Logger.error("NstackxStubChannel",
                        "processPackets: invalid data length " + data.length);
                break;
            }

            // Only the first three little-endian ints are read: type index, slice total and slice
            // number, the last of which must lie in [0, slcTotal). The fourth int, written as 0 by
            // readInto, is skipped.
            ByteBuffer cache = ByteBuffer.wrap(data, BUF_T_INDEX, BUF_PKT_HEAD_LEN);
            cache.order(ByteOrder.LITTLE_ENDIAN);
            int index = cache.getInt();

            // The index selects entries of slices, so it must be 0 to 5.
            if (index < BUF_T_INDEX || index >= TRANSFER_TYPE_COUNT) {
                Logger.error("NstackxStubChannel",
                        MiscUtils2.concatIntString(index, "processPackets: invalid index "));
                break;
            }

            int slcTotal = cache.getInt();
            if (slcTotal <= BUF_T_INDEX) {
                Logger.error("NstackxStubChannel",
                        MiscUtils2.concatIntString(slcTotal, "processPackets: invalid slice number "));
                break;
            }

            int slcNo = cache.getInt();
            if (slcNo < BUF_T_INDEX || slcNo >= slcTotal) {
                Logger.error("NstackxStubChannel", "processPackets: invalid slice sequence "
                        + slcNo + ", slice number " + slcTotal);
                break;
            }

            // Try to assemble the slices belonging to this packet. If there is only one slice,
            // just do it. Otherwise, deal with it according to the slice number and slice
            // sequence number.
            if (slcTotal == 1) {
                // The frame header sits right after the slice header at byte 16, and its payload
                // after that at 32.
                FrameHeader head = FrameHeader.parseHead(BUF_PKT_HEAD_LEN, data.length - BUF_PKT_HEAD_LEN,
                        data);
                if (head == null) {
                    Logger.error("NstackxStubChannel", "processPackets: parseHead failed");
                    break;
                }
                if (processData(session, data, BUF_PKT_HEAD_LEN * 2, head) < 0) {
                    Logger.error("NstackxStubChannel", "processPackets: processData failed");
                } else {
                    result = BUF_T_INDEX;
                }
            } else {
                NstackxStubChannel.SliceAssembler sa = slices[index];
                int allLength;
                ArrayList<byte[]> pkts = sa.pkts;
                // Slice number 0 always starts a new message for this type, dropping any
                // unfinished one.
                if (slcNo == BUF_T_INDEX) {
                    // First slice TLV was received.
                    // Clear uncompleted slice buffer, if any.
                    if (sa.seqNo > BUF_T_INDEX) {
                        Logger.error("NstackxStubChannel",
                                "firstSliceProcess: uncomplete slices dropped");
                    }
                    sa.clear();

                    // seqNo becomes 1, the slice number expected next, and start counts payload
                    // bytes without slice headers. Example: a 3-slice message whose packets are
                    // 100, 100 and 50 bytes gives start 84, then 168, and the last slice makes
                    // allLength 168 + 34 = 202.
                    sa.sliceCount = slcTotal;
                    sa.seqNo = 1;
                    allLength = data.length - BUF_PKT_HEAD_LEN;
                    sa.start = allLength;
                    pkts.add(data);
                    result = BUF_T_INDEX;
                } else if (slcTotal == slcNo + 1) {
                    // Last slice TLV was received.
                    if (slcTotal == sa.sliceCount && slcNo == sa.seqNo) {
                        // Accepted only when it belongs to the message in progress and follows the
                        // previous slice; for a 2-slice message seqNo is 1 here, matching slice
                        // number 1.
                        allLength = sa.start + data.length - BUF_PKT_HEAD_LEN;
                        pkts.add(data);
                        buf = new byte[allLength];
                        int pos = BUF_T_INDEX;
                        boolean hasError = false;
                        // Copies each stored slice minus its 16-byte header into buf in arrival
                        // order; the bound check stops any copy past allLength.
                        for (byte[] pkt : pkts) {
                            if (pos + pkt.length - BUF_PKT_HEAD_LEN > allLength) {
                                Logger.error("NstackxStubChannel", "lastSliceProcess: data length error");
                                hasError = true;
                                break;
                            }
                            System.arraycopy(pkt, BUF_PKT_HEAD_LEN, buf, pos,
                                    pkt.length - BUF_PKT_HEAD_LEN);
                            pos += (pkt.length - BUF_PKT_HEAD_LEN);
                        }
                        // The assembler is reset before parsing, so a bad frame does not block the
                        // next message of this type.
                        sa.clear();
                        if (hasError) {
                            break;
                        }
                        // After joining, the frame header starts at byte 0 and its payload at 16.
                        FrameHeader head = FrameHeader.parseHead(BUF_T_INDEX, buf.length, buf);
                        if (head == null) {
                            Logger.error("NstackxStubChannel", "lastSliceProcess: parseHead failed");
                            break;
                        }
                        if (processData(session, buf, BUF_PKT_HEAD_LEN, head) < 0) {
                            Logger.error("NstackxStubChannel",
                                    "lastSliceProcess: processData failed");
                        } else {
                            result = BUF_T_INDEX;
                        }
                    } else {
                        // A last slice that does not match the message in progress discards all
                        // collected slices of this type.
                        Logger.error("NstackxStubChannel",
                                "lastSliceProcess: unmatched last slice received");
                        sa.clear();
                    }
                } else {
                    // Normal slice TLV was received.
                    if (slcTotal == sa.sliceCount && slcNo == sa.seqNo) {
                        // Advances the expected slice number and adds this slice's payload length
                        // to start.
                        sa.seqNo++;
                        allLength = sa.start;
                        int currLength = data.length - BUF_PKT_HEAD_LEN;
                        sa.start = allLength + currLength;
                        pkts.add(data);
                        result = BUF_T_INDEX;
                    } else {
                        Logger.error("NstackxStubChannel",
                                "normalSliceProcess: unmatched normal slice received");
                        // Out-of-order middle slice: the partial message is dropped, and later
                        // slices of it also mismatch because sliceCount is now 0, until the next
                        // slice 0 arrives.
                        sa.clear();
                    }
                }
            }
        } while (false);

        if (result != BUF_T_INDEX) {
            Logger.warn("NstackxStubChannel",
                    MiscUtils2.concatIntString(result, "processPackets failed, result="));
        }

        return BUF_T_INDEX;
    }

    /**
     * Keeps dataLength + 16 within int range, so frame sizes computed in int cannot wrap.
     */
    private static boolean isValidDataLength(int dataLength) {
        return dataLength >= BUF_T_INDEX && dataLength <= Integer.MAX_VALUE - BUF_PKT_HEAD_LEN;
    }

    /**
     * Splits the unsliced receive stream into frames of a 16-byte header followed by dataLength
     * payload bytes, passing each complete one to processData. A frame cut off at the end of one
     * call is cached in frameBuffer and completed from the start of the next. Returns 0 when all
     * input was consumed or cached, -1 on a bad header, failed copy or processData failure, and
     * otherwise the result of caching the tail.
     */
    private int processNoPriorityPackets(TransferSession session, byte[] data) {
        FrameHeader head = null;
        int offset = BUF_T_INDEX;
        int dataLength = -1;
        // Space to reserve for an incomplete trailing frame
        int frameLength = BUF_PKT_HEAD_LEN;
        int bufLen = data.length;
        // Complete the partial frame cached by the previous call first.
        if (frameBuffer != null && frameBuffer.offset > BUF_T_INDEX) {
            do {
                // Fewer than 16 cached bytes means the header itself is incomplete, so take just
                // enough new bytes to finish it, or all of them if the input is shorter. Example:
                // 10 cached and 4 new bytes copies all 4 and returns 0 with 14 cached.
                if (frameBuffer.offset < BUF_PKT_HEAD_LEN) {
                    offset = BUF_PKT_HEAD_LEN - frameBuffer.offset;
                    if (offset < BUF_T_INDEX) {
                        offset = BUF_T_INDEX;
                    } else if (offset > bufLen) {
                        offset = bufLen;
                    }

                    int res = copyDataToBuf(BUF_T_INDEX, offset, data);
                    if (res < BUF_T_INDEX) {
                        Logger.error("NstackxStubChannel",
                                MiscUtils2.concatIntString(res, "copyPktHeadToBuf: failed ret="));
                        // A failed copy makes offset negative, which ends this step with -1.
                        offset = res;
                    }

                    if (offset < BUF_T_INDEX || offset == bufLen
                            || frameBuffer.offset < BUF_PKT_HEAD_LEN) {
                        break;
                    }
                }

                byte[] frmBuf = frameBuffer.getArray();
                // From here offset is the count of new bytes already moved into the cache.
                head = FrameHeader.parseHead(BUF_T_INDEX, frameBuffer.offset, frmBuf);
                if (head == null) {
                    offset = -1;
                    break;
                }

                dataLength = head.dataLength;
                if (!isValidDataLength(dataLength)) {
                    Logger.error("NstackxStubChannel",
                            MiscUtils2.concatIntString(dataLength, "processNoPriorityPackets: invalid data length "));
                    offset = -1;
                    break;
                }
                // Long arithmetic avoids overflow. Compares the full frame size with cached plus
                // unread new bytes; if short, the whole remaining input joins the cache and the
                // call ends with 0.
                if ((long) dataLength + BUF_PKT_HEAD_LEN > (long) frameBuffer.offset
                        + bufLen - offset) {
                    // Not enough data to complete the frame with the cached data.
                    // Keep it in the cached buffer for the next call.
                    int size = allocateBuf(dataLength + BUF_PKT_HEAD_LEN);
                    if (size != BUF_T_INDEX) {
                        offset = size;
                    } else {
                        size = copyDataToBuf(offset, bufLen - offset, data);
                        if (size < BUF_T_INDEX) {
                            offset = size;
                        } else {
                            offset = bufLen;
                        }
                    }
                } else if (frameBuffer.offset > BUF_PKT_HEAD_LEN) {
                    // The cached buffer holds part of the payload,
                    // so complete the frame in the cached buffer
                    int size = allocateBuf(dataLength + BUF_PKT_HEAD_LEN);
                    if (size != BUF_T_INDEX) {
                        offset = size;
                    } else {
                        // Copies exactly the missing bytes. Example: a 76-byte frame with 44 bytes
                        // cached takes 32 new bytes and processes the payload from cache offset
                        // 16, and scanning resumes at input offset 32.
                        size = dataLength + BUF_PKT_HEAD_LEN - frameBuffer.offset;
                        int temp = copyDataToBuf(offset, size, data);
                        if (temp < BUF_T_INDEX) {
                            offset = temp;
                        } else {
                            temp = processData(session, frameBuffer.getArray(), BUF_PKT_HEAD_LEN,
                                    head);
                            if (temp < BUF_T_INDEX) {
                                offset = -1;
                            } else {
                                offset += size;
                                // Emptying the cache lets the next call skip step 1; the allocated
                                // capacity is kept for reuse.
                                frameBuffer.offset = BUF_T_INDEX;
                            }
                        }
                    }
                } else {
                    // The cached buffer only holds the header, so parse the payload
                    // from the original buffer and reset the cached buffer.
                    int res = processData(session, data, offset, head);
                    if (res < BUF_T_INDEX) {
                        offset = -1;
                    } else {
                        // Exactly the header was cached, so the payload starts at offset in the
                        // new input; skip past it. Example: 10 bytes cached, 6 copied to finish
                        // the header and dataLength 20 give offset 26.
                        offset += dataLength;
                        frameBuffer.offset = BUF_T_INDEX;
                    }
                }
            } while (false);

            // Any failure in step 1 ends the call with -1.
            if (offset < BUF_T_INDEX) {
                return -1;
            }
            // Input fully used by step 1, either processed or cached.
            if (offset == data.length) {
                return BUF_T_INDEX;
            }
        }

        // Step 2: scan whole frames. The strict comparison means 16 or fewer trailing bytes are
        // never parsed here; they go to the cache and are handled on the next call.
        while (offset + BUF_PKT_HEAD_LEN < bufLen) {
            head = FrameHeader.parseHead(offset, bufLen - offset, data);
            if (head == null) {
                Logger.error("NstackxStubChannel", "processNoPriorityPackets parseHead failed");
                return -1;
            }

            dataLength = head.dataLength;
            if (!isValidDataLength(dataLength)) {
                Logger.error("NstackxStubChannel",
                        MiscUtils2.concatIntString(dataLength, "processNoPriorityPackets: invalid data length "));
                return -1;
            }
            frameLength = dataLength + BUF_PKT_HEAD_LEN;
            // Long arithmetic guards the sum; a frame ending beyond the input stops the scan.
            // Example: 100 input bytes holding frames of 56 and 76 bytes processes the first and
            // stops at offset 56 with 44 bytes left.
            if ((long) offset + dataLength + BUF_PKT_HEAD_LEN <= bufLen) {
                int res = processData(session, data, offset + BUF_PKT_HEAD_LEN, head);
                if (res < BUF_T_INDEX) {
                    return -1;
                }
                offset = offset + BUF_PKT_HEAD_LEN + dataLength;
            } else {
                break;
            }
        }

        if (offset == bufLen) {
            return BUF_T_INDEX;
        }

        // Cache the incomplete trailing frame for the next call.
        if (allocateBuf(frameLength) < BUF_T_INDEX) {
            return -1;
        }
        return copyDataToBuf(offset, bufLen - offset, data);
    }

    /**
     * Write data from Channel
     *
     * @param session session receiving the parsed data
     * @param data received from other device
     *
     * @return 0 when write success, less than 0 when failed
     */
    @Override
    public final int writeFrom(TransferSession session, byte[] data) {
        int size = -1;
        // Packets of a priority channel carry a slice header
        if (!hasPriority) {
            size = processNoPriorityPackets(session, data);
        } else {
            size = processPackets(session, data);
        }
        return size;
    }

    /**
     * Sends data[0, length) as messages of at most 16336 bytes each, all with flags 2 and no slice
     * header. Returns the number of bytes sent, or -1 if the server is unavailable or any chunk
     * fails; chunks already sent stay sent. Example: 40000 bytes go out as 16336, 16336 and 7328.
     */
    private int noPrioritySend(int length, byte[] data) {
        int ret = -1;
        NearbyInterface server = NearbyInterface.getInstance();
        if (server == null) {
            Logger.error("NstackxStubChannel",
                    "noPrioritySend: get serverManager failed");
            return ret;
        }
        lock2.lock();
        try {
            // One message object is reused, and each send moves its offset and length window over
            // the same array.
            StubMessage msg = new StubMessage();
            msg.data = data;
            // ret starts at 0 and accumulates the bytes sent.
            ret = BUF_T_INDEX;
            int sliceSize = BUF_MAX_SIZE - BUF_TLV_HEAD_LEN;
            int offset = BUF_T_INDEX;
            int remain = length;
            int len;
            while (remain > 0) {
                if (remain <= sliceSize) {
                    len = remain;
                } else {
                    len = sliceSize;
                }
                msg.offset = offset;
                msg.length = len;
                msg.flags = 2;
                int res = server.sendNstackxMessage(channelId, msg);
                if (res != BUF_T_INDEX) {
                    Logger.error("NstackxStubChannel",
                            "noPrioritySend: sendProxyMessage failed, ret=" + res);
                    ret = -1;
                    break;
                }
                ret += len;
                offset += len;
                remain -= len;
            }
        } finally {
            lock2.unlock();
        }
        return ret;
    }

    /**
     * Send data through this Channel
     *
     * @param length number of bytes to send
     * @param method send type
     * @param data data to send
     *
     * @return bytes sent or status, less than 0 if fail
     */
    @Override
    public final int readInto(int length, int method, byte[] data) {
        Logger.info("NstackxStubChannel", "send: channlId" + channelId
                + " msg count=" + length + ",type:" + channelType);
        int ret = -1;
        // FORSTLINK channels validate the range and require sending to be enabled, then send
        // either unsliced chunks or priority slices. Other channel types skip these checks and
        // send one message.
        if (channelType == FORSTLINK_MODE) {
            if (data.length == 0 || data.length < 0 || length <= BUF_T_INDEX
                    || length > data.length) {
                Logger.error("NstackxStubChannel", "send: invalid param");
                return ret;
            }
            if (!enabled.get()) {
                Logger.error("NstackxStubChannel", "send: already disabled");
                return ret;
            }

            if (!hasPriority) {
                ret = noPrioritySend(length, data);
                return ret;
            }
            NearbyInterface server = NearbyInterface.getInstance();
            if (server == null) {
                Logger.error("NstackxStubChannel",
                        "send: get serverManager failed");
                return ret;
            }
            int type;
            // Maps the method flag to a type index: 1→0, 2→1, 8→3, 16→4, 32→5, anything else→2.
            // The same index goes into the slice header, so the receiver reassembles into the
            // matching slot.
            switch (method) {
                case 1: {
                    type = BUF_T_INDEX;
                    break;
                }
                case 2: {
                    type = 1;
                    break;
                }
                case 8: {
                    type = 3;
                    break;
                }
                case 16: {
                    type = 4;
                    break;
                }
                case 32: {
                    type = 5;
                    break;
                }
                default: {
                    type = 2;
                    break;
                }
            }

            // Holding the type lock for the whole loop keeps one message's slices contiguous among
            // sends of the same type. Other types use other locks and may interleave, which the
            // per-type assemblers on the receiving side allow.
            ReentrantLock lock = typeLocks[type];
            lock.lock();
            int sent = BUF_T_INDEX;
            try {
                int sliceSize = BUF_MAX_SIZE - BUF_TLV_HEAD_LEN;
                // Ceiling division. Example: length 20000 gives 2 slices, 16336 bytes then 3664.
                int sliceTotal = (length + sliceSize - 1) / sliceSize;
                int offset = BUF_T_INDEX;
                int len;
                for (int i = BUF_T_INDEX; i < sliceTotal; i++) {
                    if (i == sliceTotal - 1) {
                        len = length - i * sliceSize;
                    } else {
                        len = sliceSize;
                    }
                    // Each message is a 16-byte little-endian header (type, slice total, slice
                    // number, 0) followed by the slice data, the layout processPackets reads.
                    ByteBuffer cache = ByteBuffer.allocate(len + BUF_TLV_HEAD_LEN);
                    cache.order(ByteOrder.LITTLE_ENDIAN);
                    cache.putInt(type);
                    cache.putInt(sliceTotal);
                    cache.putInt(i);
                    cache.putInt(BUF_T_INDEX);
                    System.arraycopy(data, offset, cache.array(), BUF_TLV_HEAD_LEN, len);
                    StubMessage msg = new StubMessage();
                    msg.data = cache.array();
                    msg.length = len + BUF_TLV_HEAD_LEN;
                    // flags carry the caller's method, unlike the unsliced path, which always uses
                    // 2.
                    msg.flags = method;
                    ret = server.sendNstackxMessage(channelId, msg);
                    if (ret != BUF_T_INDEX) {
                        Logger.error("NstackxStubChannel",
                                "send: sendProxyMessage failed, ret=" + ret);
                        // A failed slice returns the server's status at once; slices already sent
                        // stay sent.
                        return ret;
                    }
                    sent += len;
                    offset += len;
                }
            } finally {
                lock.unlock();
            }
            // On success the byte count returned equals length.
            ret = sent;
            return ret;
        }
        // Non-FORSTLINK path: sends a copy of the first length bytes as a single message, with no
        // slicing and no enabled check.
        byte[] sendData = new byte[length];
        System.arraycopy(data, BUF_T_INDEX, sendData, BUF_T_INDEX, length);
        if (this.mode == CLOSE_MODE) {
            Logger.info("NstackxStubChannel", "send: Unsupported Operation");
        } else if (this.mode == NORMAL_MODE) {
            NearbyInterface server = NearbyInterface.getInstance();
            if (server == null) {
                Logger.error("NstackxStubChannel", "send: get serverManager failed");
                return ret;
            }
            StubMessage msg = new StubMessage();
            msg.data = sendData;
            msg.length = length;
            msg.flags = method;

            if (token != null && token.length > 0) {
                msg.extraData = token;
            }

            // The server's status is returned as is.
            ret = server.sendNstackxMessage(channelId, msg);
        } else {
            Logger.debug("NstackxStubChannel", "send: channlId" + channelId
                    + " Mode=" + this.mode);
        }
        Logger.debug("NstackxStubChannel",
                "send: data_len=" + length + " ret=" + ret);
        return ret;
    }

    /**
     * Write data through Channel
     *
     * @param data data to send
     *
     * @return 0 when send success, less than 0 when failed
     */
    @Override
    public final int write(byte[] data) {
        Logger.info("NstackxStubChannel", "sendBytes: channelId=" + channelId
                + " sessionId=" + sessionId);
        // FORSTLINK channels delegate to the superclass. Others send the whole array as one
        // message with flags 2 and the token, like the single-message path of readInto.
        if (channelType == FORSTLINK_MODE) {
            return super.write(data);
        }

        int result = -1;
        if (this.mode == CLOSE_MODE) {
            Logger.info("NstackxStubChannel", "sendBytes: Unsupported Operation");
        } else if (this.mode == NORMAL_MODE) {
            NearbyInterface server = NearbyInterface.getInstance();
            if (server == null) {
                Logger.error("NstackxStubChannel", "sendBytes: get serverManager failed");
                return result;
            }
            StubMessage msg = new StubMessage();
            msg.data = data;
            msg.length = data.length;
            msg.flags = 2;

            if (token != null && token.length > 0) {
                msg.extraData = token;
            }

            result = server.sendNstackxMessage(channelId, msg);
        } else {
            Logger.debug("NstackxStubChannel", "sendBytes: channlId" + channelId
                    + " Mode=" + this.mode);
        }
        Logger.debug("NstackxStubChannel", "sendBytes: data_len=" + data.length
                + " ret=" + result);
        return result;
    }

    /**
     * Close this Channel
     *
     * @param serverSide whether to also ask the data bus service to close the channel
     */
    @Override
    public final int setMode(boolean serverSide) {
        Logger.info("NstackxStubChannel",
                "closeNstackxStubChannel channelId=" + channelId);
        // getAndSet makes the close run once; a second call, or a call on a never-opened channel,
        // returns -1 and releases nothing.
        if (!opened.getAndSet(false)) {
            Logger.info("NstackxStubChannel", "already closed");
            return -1;
        }

        // Clearing enabled makes later FORSTLINK sends fail the enabled check.
        enabled.set(false);

        if (serverSide) {
            NearbyInterface server = NearbyInterface.getInstance();
            long id = channelId;
            if (id < 0) {
                Logger.error("NearbyInterface", "closeNstackxChannel: invalid param");
            } else {
                DataBus dataBus = server.getBinder();
                if (dataBus == null) {
                    Logger.error("NearbyInterface", "closeNstackxChannel: binder is null");
                } else {
                    // The binder call runs with this process's identity instead of the incoming
                    // caller's, and the finally block restores it even if the transaction throws.
                    long identity = Binder.clearCallingIdentity();
                    try {
                        DataBusProxy proxy = (DataBusProxy) dataBus;
                        Parcel request = Parcel.obtain();
                        Parcel reply = Parcel.obtain();
                        int ret;
                        try {
                            // Request is the interface token then the channel id; the reply
                            // carries an exception header followed by an int status.
                            request.writeInterfaceToken("com.hihonor.hwddmp.servicebus.IDataBus");
                            request.writeLong(id);
                            proxy.remote.transact(40, request, reply, 0);
                            reply.readException();
                            ret = reply.readInt();
                        } finally {
                            // Both parcels are recycled even when transact or readException
                            // throws.
                            reply.recycle();
                            request.recycle();
                        }
                        // A negative status is only logged; local cleanup continues either way, as
                        // it does after a RemoteException.
                        if (ret < BUF_T_INDEX) {
                            Logger.error("NearbyInterface", "closeNstackxChannel failed ret=" + ret);
                        }
                    } catch (RemoteException e) {
                        Logger.error("NearbyInterface",
                                "closeNstackxChannel RemoteException:" + e.getMessage());
                    } finally {
                        Binder.restoreCallingIdentity(identity);
                    }
                }
            }
        }
        // Shared memory is closed and dropped under memLock whether or not the remote close
        // worked.
        synchronized (memLock) {
            if (sharedMemory != null) {
                sharedMemory.close();
            }
            sharedMemory = null;
        }
        if (sessionKey != null) {
            // The key bytes are zeroed before the reference is cleared, so the array no longer
            // holds the key.
            Arrays.fill(sessionKey, (byte) 0);
            sessionKey = null;
        }
        return BUF_T_INDEX;
    }

    @Override
    public final String toString() {
        // peerDeviceId goes through maskString before it is printed, and the isClosed value is
        // printed under the label serverSide.
        return "[NstackxStubChannel]id=" + channelId + " peerChannelId="
                + peerChannelId + " serverSide=" + isClosed + " sessionId="
                + sessionId + " myBusName=" + myBusName + " busVersion="
                + busVersion + " groupId=" + groupId + " routeType="
                + routeType2 + " peerDeviceId="
                + CommonUtils4.maskString(peerDeviceId);
    }

    /**
     * Write to a parcel
     * @param parcel the parcel to write
     * @param flags parcelable flags
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Writes channelId, sessionId, isClosed as 0 or 1, sessionKey, channelProp and ipcMode,
        // then a file descriptor only when fd is positive; a reader must consume them in this
        // order.
        if (parcel == null) {
            return;
        }

        parcel.writeLong(channelId);
        parcel.writeInt(sessionId);
        parcel.writeInt(isClosed ? 1 : BUF_T_INDEX);
        parcel.writeByteArray(sessionKey);
        parcel.writeString(channelProp);
        parcel.writeInt(ipcMode);

        if (fd > BUF_T_INDEX) {
            ParcelFileDescriptor pfd;
            try {
                // fromFd duplicates the descriptor, so the duplicate is closed after writing while
                // fd itself stays with this object.
                pfd = ParcelFileDescriptor.fromFd(fd);
            } catch (IOException e) {
                Logger.error("NstackxStubChannel", "dup pfd failed");
                // On failure the parcel ends after ipcMode with no descriptor.
                return;
            }
            if (pfd == null) {
                Logger.error("NstackxStubChannel", "adopt pfd is null");
                return;
            }
            try {
                pfd.writeToParcel(parcel, flags);
            } finally {
                try {
                    pfd.close();
                } catch (IOException e) {
                    Logger.error("NstackxStubChannel", "close pfd failed");
                }
            }
        }
    }
}
