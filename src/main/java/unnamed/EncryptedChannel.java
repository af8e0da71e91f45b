/*
 * Base class for a peer channel that encrypts and frames outgoing bytes and, on receipt, decrypts
 * frames, drops repeated sequence numbers and dispatches by frame type. Sending runs postBytes,
 * packBytes and encryptBytes to build a 16-byte little-endian header followed by a 12-byte nonce
 * and AES-GCM output, then passes the array and a type-derived flag to readInto. Receiving runs
 * processData, which calls unpackBytes, checks the sequence against minSeq, maxSeq and recvWindow
 * under lock, then routes the plaintext to session callbacks, ACK replies, file streams or a
 * file-list parser. sessionKey must be set for either direction to work.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.android.net.wifi.WifiManagerEx;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class EncryptedChannel implements SharedBuffer {
    /** 接收窗口锁 */
    public final ReentrantLock lock = new ReentrantLock();

    /** Channel 属性 */
    public String channelProp = null;

    /** 对端设备ID */
    public String peerDeviceId = null;

    /** 对端总线名称 */
    public String peerBusName = null;

    /** 本端总线名称 */
    public String myBusName = null;

    /** 组ID */
    public String groupId = null;

    /** 总线版本号 */
    public int busVersion;

    /** 会话密钥 */
    public byte[] sessionKey = null;

    public boolean ready = false;

    /** 路由类型 */
    public int routeType = 0;

    /** 下一个发送序号 */
    public final AtomicInteger sendSeq = new AtomicInteger(1);
    /** 按 IV 校验序号的状态：-1 未确定，0 关闭，1 开启 */
    public final AtomicInteger seqCheckState = new AtomicInteger(-1);

    /** 接收窗口内已收到的序号 */
    public final HashMap recvWindow = new HashMap();
    /**
     * Lowest number still awaited; it advances by exactly one when a frame with that number
     * arrives, or jumps during a window reset.
     */
    public final AtomicInteger minSeq = new AtomicInteger(0);
    /**
     * One past the highest accepted number, written only through updateMaxSeq; both bounds start
     * at 0, which sends the first frame to acceptSeq.
     */
    public final AtomicInteger maxSeq = new AtomicInteger(0);
    public boolean hasPriority;

    /** 待确认ACK消息 */
    public final HashMap pendingPackets = new HashMap();
    /**
     * Maps a file id, the first four bytes of a file frame, to the FileOutputStream that frame
     * types 4 to 6 write into; types 5 and 6 close the stream.
     */
    public final HashMap fileStreams = new HashMap();

    /** 存放上下文信息 */
    public Context context = null;

    /** Channel 是否开启可靠传输 */
    public boolean ackEnabled = false;

    public int connectionState = -1;

    /** 非文件通道的默认实现 */
    public void getRootDir() {
        Logger3.debug("Channel", "getRootDir: use not file channel");
    }

    /** Pack the bytes and send them */
    public final int postBytes(int len, int seq, int type, byte[] data) {
        // The len <= 0 test already covers negative len; a len below data.length sends only the
        // first len bytes.
        if (data == null || data.length == 0
                || len < 0 || len > data.length
                || len <= 0) {
            Logger3.error("Channel", "postBytes: invalid param");
            return -1;
        }
        ByteBuffer buffer = packBytes(len, seq, type, data);
        if (buffer == null) {
           Logger3.error("Channel", "postBytes: packBytes failed");
           return -1;
        }

        // The frame is header, nonce, ciphertext and tag: 100 payload bytes give 16 + 12 + 100 +
        // 16 = 144 bytes.
        byte[] buff = buffer.array();
        int arrLen = buff.length;
        // Type 0 maps to flag 2, types 1, 2, 8 and 9 keep flag 1, 10 maps to 8, 11 to 16, 12 to
        // 32, and any other type to 4.
        int opFlag = 1;
        if (type != 0) {
            if (type != 1 && type != 2) {
                switch (type) {
                    case 8: case 9: break;
                    case 10: opFlag = 8; break;
                    case 11: opFlag = 16; break;
                    case 12: opFlag = 32; break;
                    default: opFlag = 4; break;
                }
            }
        } else {
            opFlag = 2;
        }

        long ok = readInto(arrLen, opFlag, buff);
        // Returns 0 only when readInto reports the full frame length; any other result is returned
        // cast to int.
        if (ok == buff.length) {
            Logger3.info("Channel", "postBytes: send seq=" + seq + " len=" + buff.length + " succ");
            return 0;
        } else {
            Logger3.error("Channel", "postBytes: send " + buff.length + " ret=" + ok);
            return (int) ok;
        }
    }

    /**
     * dataLen is passed to unpackBytes as the packet's offset inside data, and header.payloadLength is
     * the packet size including the nonce. Returns -1 on decrypt or file-frame failure and 0
     * otherwise, including for dropped duplicates.
     */
    public final int processData(TransferSession session, byte[] data, int dataLen, FrameHeader header) {
        // payloadLength spans nonce, ciphertext and the 16-byte tag, so a frame built from 100
        // bytes arrives with 128.
        int freedLen = header.payloadLength;
        int seq = header.sequence;
        // 解密
        byte[] plain = unpackBytes(data, dataLen, freedLen, seq, sessionKey);
        // Null covers bad bounds, a sequence mismatch while the IV check is on, GCM authentication
        // failure, and an empty plaintext.
        if (plain == null) {
            Logger3.error("Channel", "processData: decrypt failed");
            return -1;
        }
        int ok = 1;
        int type = header.type;
        // Type 1 frames bypass the duplicate window, so each repeated ACK is dispatched again.
        if (type != 1) {
            lock.lock();
            try {
                int minSeqVal = minSeq.get();
                int maxSeqVal = maxSeq.get();

                // 接收窗口已满时重置窗口
                if (minSeqVal + 5000 <= maxSeqVal && recvWindow.size() == 5000) {
                    if ((maxSeqVal >= minSeqVal && seq >= maxSeqVal) ||
                            (minSeqVal > 0 && maxSeqVal < 0 && seq >= maxSeqVal)) {
                        minSeq.set(seq + 1);
                        updateMaxSeq(seq);
                        recvWindow.clear();
                    }
                }

                // Equal bounds, as in the initial 0/0 state, go to acceptSeq: seq 1 is then
                // recorded and maxSeq becomes 2 while minSeq stays 0.
                if (minSeqVal == maxSeqVal) {
                    ok = acceptSeq(seq, minSeqVal, maxSeqVal) ? 1 : 0;
                } else if (minSeqVal < maxSeqVal) {
                    // A frame equal to minSeq is new unless already recorded; minSeq then moves up
                    // by exactly one and its own entry is dropped, without skipping over higher
                    // numbers already recorded.
                    if (seq == minSeqVal) {
                        ok = recvWindow.containsKey(seq) ? 0 : 1;
                        minSeq.set(seq + 1);
                        clearSeq(seq);
                    } else if (seq > minSeqVal && seq < maxSeqVal) {
                        // Inside the window tryMarkSeq decides: a first sighting is recorded and
                        // accepted, while a recorded number or a full window is rejected.
                        ok = tryMarkSeq(seq) ? 1 : 0;
                    } else if (seq < minSeqVal) {
                        // 序号回绕
                        if (maxSeqVal + 5000 < maxSeqVal && seq < (minSeqVal + 5000)) {
                            markReceived(seq);
                            updateMaxSeq(seq);
                            ok = 1;
                        } else {
                            ok = 0;
                        }
                    } else { // seq >= maxSeqVal
                        // A number at or past maxSeq is recorded and maxSeq becomes seq + 1;
                        // numbers skipped in between stay unrecorded and are later accepted by
                        // tryMarkSeq.
                        markReceived(seq);
                        updateMaxSeq(seq);
                        ok = 1;
                    }
                } else { // minSeqVal > maxSeqVal (回绕情况)
                    if (seq == minSeqVal) {
                        ok = recvWindow.containsKey(seq) ? 0 : 1;
                        minSeq.set(seq + 1);
                        clearSeq(seq);
                    } else if (seq > minSeqVal) {
                        ok = tryMarkSeq(seq) ? 1 : 0;
                    } else if (seq < maxSeqVal) {
                        ok = tryMarkSeq(seq) ? 1 : 0;
                    } else if ((minSeqVal + 5000 < minSeqVal) && seq < (maxSeqVal + 5000)) {
                        markReceived(seq);
                        updateMaxSeq(seq);
                        ok = 1;
                    } else {
                        ok = 0;
                    }
                }
            } finally {
                lock.unlock();
            }

            if (ok == 0) {
                Logger3.error("Channel", "duplicated! recv=" + seq + ",minSeq=" + minSeq.get()
                        + ",maxSeq =" + maxSeq.get());
                return 0;
            }
        }

        switch (type) {
            case 0: {
                // Data frames are acknowledged only when ackEnabled is set and the session route
                // type is 3, the same pair of tests write applies, with the channel's routeType,
                // to decide whether to return the sequence number.
                if (isEnabled() && session.getRouteType() == 3) {
                    sendAck(seq);
                }
                session.onBytesReceived(plain);
                break;
            }
            case 1: { // 发送结果确认
                if (isEnabled() && session.getRouteType() == 3) {
                    // session.state picks the send-result callback that reports success for this
                    // seq; values 1, 2, 8, 16 and 32 equal the flags postBytes gives types 2, 0,
                    // 10, 11 and 12.
                    int flags = session.state;
                    switch (flags) {
                        case 1:
                            session.onSendMessageResult(seq, 0);
                            break;
                        case 2:
                            session.onSendBytesResult(seq, 0);
                            break;
                        case 8:
                            session.onSendCommandResult(seq, 0);
                            break;
                        case 16:
                            session.onSendAudioResult(seq, 0);
                            break;
                        case 32:
                            session.onSendVideoResult(seq, 0);
                            break;
                        case 64:
                            session.onSendStreamResult(seq, 0);
                            break;
                        default:
                            Logger3.error("Channel", "onSendResult: getFlags invaild, channelId=" + session.getChannelId()
                                    + " flag=" + session.state);
                            break;
                    }
                }
                synchronized (pendingPackets) {
                    // 待确认包的类型从不被实例化，非空值无法转换
                    if (pendingPackets.get(seq) != null) {
                        throw new ClassCastException();
                    }
                }
                Logger3.info("Channel", "setPendingPacket seq=" + seq + " ok=false");
                break;
            }
            case 2: {
                // Type 2 is acknowledged whatever ackEnabled and the route type are.
                sendAck(seq);
                session.onMessageReceived(plain);
                break;
            }
            case 8: {
                if (isEnabled() && session.getRouteType() == 3) {
                    sendAck(seq);
                }
                session.onMessageReceived(plain);
                break;
            }
            case 9: { // 低时延模式控制
                // The first four plaintext bytes form the command: one value turns low-latency
                // mode on and answers with a type-1 frame holding the result under the same seq,
                // another turns it off without a reply, and any other is only logged.
                int cmd = ByteUtils.bytesToInt(plain);
                if (cmd == 43981) {
                    int reply = WifiManagerEx.setWifiLowLatencyMode(context, true);
                    if (postBytes(4, seq, 1, ByteUtils.intToBytes(reply)) < 0) {
                        Logger3.error("Channel", "processSetLowLatencyMsg: failed seq = " + seq + ", reply = " + reply);
                    }
                    Logger3.warn("Channel", "processSetLowLatencyMsg: enable wifi low latency, ret = " + reply);
                } else if (cmd == 56506) {
                    int ret = WifiManagerEx.setWifiLowLatencyMode(context, false);
                    Logger3.debug("Channel", "processSetLowLatencyMsg: disable wifi low latency, ret = " + ret);
                } else {
                    Logger3.error("Channel", "processSetLowLatencyMsg: unknown cmd =  " + cmd);
                }
                break;
            }
            case 10: {
                if (isEnabled() && session.getRouteType() == 3) {
                    sendAck(seq);
                }
                session.onCommandReceived(plain);
                break;
            }
            case 11: {
                if (isEnabled() && session.getRouteType() == 3) {
                    sendAck(seq);
                }
                session.onAudioReceived(plain);
                break;
            }
            case 12: {
                if (isEnabled() && session.getRouteType() == 3) {
                    sendAck(seq);
                }
                session.onVideoReceived(plain);
                break;
            }
            case 3:
            case 4:
            case 5:
            case 6: {
                // Every file frame begins with a four-byte file id, so shorter plaintexts fail
                // with -1.
                if (plain.length < 4) {
                    Logger3.error("Channel", "frameToFile: frame is too short");
                    return -1;
                }
                int fileId = ByteUtils.bytesToInt(plain);
                HashMap map = fileStreams;
                // ok is reset to -1 and becomes 0 only after a successful write, so every path
                // through case 3, and any missing stream or failed write in cases 4 to 6, returns
                // -1.
                ok = -1;
                switch (type) {
                    case 3:
                        // 文件路径帧
                        byte[] nameBytes = new byte[plain.length - 4];
                        System.arraycopy(plain, 4, nameBytes, 0, plain.length - 4);
                        try {
                            // An unsupported charset raises UnsupportedEncodingException, an
                            // IOException, which removes any stream stored under this id.
                            String filePth = new String(nameBytes, "UTF-8");
                            if (filePth.length() == 0) {
                                Logger3.error("Channel", "frameToFile:file path is invalid");
                            } else {
                                getRootDir();
                                Logger3.error("Channel", "frameToFile:roo dir is invalid");
                            }
                        } catch (IOException e1) {
                            Logger3.error("Channel", "FileNotFoundException in createFileFromFrame");
                            map.remove(fileId);
                        }
                        break;
                    case 4:
                    case 5:
                    case 6:
                        // 文件数据帧，5 和 6 写完后关闭文件
                        FileOutputStream file = (FileOutputStream) map.get(fileId);
                        if (file == null) {
                            Logger3.error("Channel", "frameToFile: file path not received");
                            break;
                        }
                        try {
                            // Writes the bytes after the id; a plaintext of exactly four bytes
                            // writes nothing and still counts as success.
                            file.write(plain, 4, plain.length - 4);
                            if (type == 5 || type == 6) {
                                map.remove(fileId);
                            }
                            ok = 0;
                        } catch (IOException e2) {
                            Logger3.error("Channel", "IOException in writeFrame2File:" + e2);
                        } finally {
                            // This runs in finally, so types 5 and 6 close the stream even when
                            // the write threw, while the map entry is removed only after a
                            // successful write.
                            if (type == 5 || type == 6) {
                                try {
                                    file.close();
                                } catch (IOException e3) {
                                    Logger3.error("Channel", "IOException in writeFrame2File:" + e3);
                                }
                            }
                        }
                        break;
                    default:
                        Logger3.error("Channel", "frame type is invalid");
                        break;
                }
                if (ok == -1) {
                    return -1;
                }
                break;

            }
            case 7: {
                // Each entry is a 4-byte field that is skipped, a 4-byte name length and that many
                // UTF-8 name bytes; 11 bytes whose length field reads 3 yield one name, ending at
                // startPos 11.
                int field = 4;
                ArrayList fileList = new ArrayList();
                List receivedFiles;
                if (plain.length == 0) {
                    Logger3.error("Channel", "buffer2FileList: invalid param");
                    receivedFiles = null;
                } else {
                    int startPos = 0;
                    boolean wellFormed = true;
                    try {
                        while (startPos < plain.length) {
                            // Fewer than 8 bytes left for an entry header, or a name length that
                            // is negative or runs past the end, marks the whole list malformed.
                            if (plain.length - startPos < field + field) {
                                wellFormed = false;
                                break;
                            }
                            byte[] rawFlag = new byte[field];
                            System.arraycopy(plain, startPos, rawFlag, 0, field);
                            byte[] lenBytes = new byte[field];
                            System.arraycopy(plain, startPos + field, lenBytes, 0, field);
                            int nameLen = ByteUtils.bytesToInt(lenBytes);
                            startPos += field + field;
                            if (nameLen < 0 || nameLen > plain.length - startPos) {
                                wellFormed = false;
                                break;
                            }
                            byte[] nameBuff = new byte[nameLen];
                            System.arraycopy(plain, startPos, nameBuff, 0, nameLen);
                            startPos += nameLen;
                            fileList.add(new String(nameBuff, "UTF-8"));
                        }
                        if (wellFormed) {
                            receivedFiles = fileList;
                        } else {
                            Logger3.error("Channel", "buffer2FileList: invalid file list length");
                            receivedFiles = null;
                        }
                    } catch (UnsupportedEncodingException e) {
                        Logger3.error("Channel", "UnsupportedEncodingException in fileList2Buffer");
                        receivedFiles = null;
                    }
                }
                // An empty plaintext, a malformed list or a decoding error fails the frame with
                // -1.
                if (receivedFiles == null || receivedFiles.size() == 0) {
                    Logger3.error("Channel", "processData:can not receive file list");
                    return -1;
                }
                break;
            }
            default:
                // Unknown types are logged but the call still returns 0.
                Logger3.error("Channel", "processData: unkowned flag:" + type);
                break;
        }
        return 0;
    }

    /**
     * Records seq unless the window already holds 5000 entries, in which case it is dropped
     * without notice.
     */
    public final void markReceived(int seq) {
        HashMap map = recvWindow;
        if (map.size() >= 5000) {
            return;
        }
        map.put(seq, true);
    }

    /**
     * Builds the wire frame: a 16-byte little-endian header of a fixed magic value, seq, type and
     * encrypted length, then the nonce-prefixed ciphertext; payloads over 4194304 bytes are
     * refused.
     */
    private ByteBuffer packBytes(int len, int seq, int type, byte[] data) {
        if (data == null || data.length == 0 || len <= 0
                || len > data.length
                || len > 4194304) {
            Logger3.error("Channel", "packBytes: invalid param");
            return null;
        }
        byte[] newData = encryptBytes(data, 0, len, seq, sessionKey);
        if (newData != null) {
            ByteBuffer buffer = ByteBuffer.allocate(newData.length + 16);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            // 帧头魔数
            buffer.putInt(-1161889074);
            buffer.putInt(seq);
            buffer.putInt(type);
            buffer.putInt(newData.length);
            // Copies into the backing array directly, leaving the buffer's position after the
            // header, so postBytes takes array() rather than reading from the buffer.
            System.arraycopy(newData, 0, buffer.array(), 16, newData.length);
            return buffer;
        }
        Logger3.error("Channel", "packBytes: encryt failed");
        return null;
    }

    /**
     * Returns the 12-byte nonce followed by the AES-GCM ciphertext and 16-byte tag, or null on bad
     * input, a null key or any cipher failure.
     */
    private byte[] encryptBytes(byte[] bArr, int startPos, int length, int seq, byte[] key) {
        int iv;
        if (bArr == null || bArr.length == 0
                || length <= 0
                || length > bArr.length) {
            Logger3.error("Channel", "encrypt: invalid parameter!");
            return null;
        }
        // nonce：前 4 字节为序号（大端），其余为随机数
        byte[] buff = new byte[12];
        SecureRandom secrRand = new SecureRandom();
        secrRand.nextBytes(buff);
        // Byte i receives seq shifted right by 24 - 8i, with iv advancing the loop, so seq 258
        // gives nonce bytes 0, 0, 1, 2 before the random tail.
        for (int byteP = 0; byteP < 4; byteP = iv) {
            iv = byteP + 1;
            buff[byteP] = (byte) (seq >> (32 - (iv * 8)));
        }
        if (key == null) {
            Logger3.error("Channel", "sessionKey is null");
            return null;
        }
        byte[] byteArr = null;
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Mode 1 is Cipher.ENCRYPT_MODE; the 128-bit tag makes the output 16 bytes longer than
            // the input.
            cipher.init(1, secretKeySpec, new GCMParameterSpec(128, buff));
            byteArr = cipher.doFinal(bArr, startPos, length);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | IllegalArgumentException | InvalidKeyException | InvalidAlgorithmParameterException | UnsupportedOperationException | IllegalStateException | IllegalBlockSizeException | BadPaddingException | OutOfMemoryError e) {
            Logger3.error("Channel", "encrypt doFinal fail:" + e.getMessage());
            return null;
        }
        if (byteArr == null || byteArr.length <= 0) {
            Logger3.error("Channel", "encrypt doFinal null");
            return null;
        }
        Logger3.debug("Channel", "encrypt, inOffset: " + startPos + ", inLen: " + length + ", in.length: " + bArr.length + ", out.length: " + byteArr.length);
        byte[] newByteA = new byte[buff.length + byteArr.length];
        try {
            System.arraycopy(buff, 0, newByteA, 0, buff.length);
            try {
                System.arraycopy(byteArr, 0, newByteA, buff.length, byteArr.length);
                return newByteA;
            } catch (IndexOutOfBoundsException | ArrayStoreException e2) {
                Logger3.error("Channel", "encrypt copy out fail:" + e2.getMessage());
                return null;
            }
        } catch (IndexOutOfBoundsException | ArrayStoreException e3) {
            Logger3.error("Channel", "encrypt copy nonce fail:" + e3.getMessage());
            return null;
        }
    }

    /**
     * Check the sequence number carried in the nonce and decrypt the packet.
     * @param data input byte buffer
     * @param offset start pos to decrypt the data
     * @param packetSize the input packet size, nonce included
     * @param seq the sequence number from the frame header
     * @param sessionKey the session key
     * @return unpack data, or null on failure
     */
    private byte[] unpackBytes(byte[] data, int offset, int packetSize, int seq, byte[] sessionKey) {
        byte[] bArr;
        if (data == null || offset < 0 || packetSize <= 0 || offset + packetSize > data.length) {
            Logger3.error("Channel", "decrypt: invalid parameter!");
            return null;
        }
        byte[] nonceBuf = new byte[12];
        try {
            System.arraycopy(data, offset, nonceBuf, 0, 12);
        } catch (IndexOutOfBoundsException | ArrayStoreException e2) {
            Logger3.error("Channel", "decrypt copy nonce fail:" + e2.getMessage());
            return null;
        }
        // The first frame to reach this point fixes the check: if its nonce starts with the header
        // seq, checking turns on (1); otherwise it turns off (0) and later nonces are not
        // compared.
        AtomicInteger seqCheckSt = seqCheckState;
        int seqSt = seqCheckSt.get();
        if (seqSt < 0) {
            int seqFromIV = ByteUtils.bytesToInt(nonceBuf);
            if (seq != seqFromIV) {
                seqCheckSt.set(0);
                Logger3.warn("Channel", "disable check,seq:" + seq + ",seqFromIV:" + seqFromIV);
            } else {
                seqCheckSt.set(1);
            }
        } else if (seqSt > 0) {
            int seqFromIV2 = ByteUtils.bytesToInt(nonceBuf);
            // With checking on, the nonce value is accepted as read or with its four bytes
            // reversed, by writing it big-endian and rereading it little-endian; a nonce value of
            // 0x01000000 thus matches seq 1.
            if (seq != seqFromIV2) {
                byte[] seqStream = new byte[4];
                ByteBuffer seqBuffer = ByteBuffer.wrap(seqStream);
                seqBuffer.putInt(seqFromIV2);
                seqBuffer.rewind();
                seqBuffer.order(ByteOrder.LITTLE_ENDIAN);
                if (seq != seqBuffer.getInt()) {
                    Logger3.error("Channel", "seq is invalid,seq:" + seq + ",seqFromIV:" + seqFromIV2);
                    return null;
                }
            }
        }
        // A null key makes this constructor throw IllegalArgumentException, which is not caught
        // because it sits outside the try.
        SecretKeySpec secretKeySpec = new SecretKeySpec(sessionKey, "AES");
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Mode 2 is Cipher.DECRYPT_MODE; the bytes after the nonce hold ciphertext plus tag,
            // and a wrong key or nonce or altered bytes fail as AEADBadTagException, a
            // BadPaddingException.
            cipher.init(2, secretKeySpec, new GCMParameterSpec(128, nonceBuf));
            bArr = cipher.doFinal(data, offset + 12, packetSize - 12);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | IllegalArgumentException | InvalidKeyException | InvalidAlgorithmParameterException | UnsupportedOperationException | IllegalStateException | IllegalBlockSizeException | BadPaddingException | OutOfMemoryError e) {
            Logger3.error("Channel", "decrypt doFinal fail:" + e.getMessage());
            return null;
        }
        if (bArr == null || bArr.length <= 0) {
            Logger3.error("Channel", "decrypt doFinal null");
            return null;
        }
        Logger3.debug("Channel", "decrypt, inOffset: " + offset + ", inLen: " + packetSize + ", in.length: " + data.length + ", out.length: " + bArr.length);
        return bArr;
    }

    /**
     * Returns 0 after copying fields from the channelProp JSON, or -1. Keys read with getString or
     * getInt are required, so a missing PEER_UID or PEER_PID fails the call although their values
     * are discarded, and fields set before the failing key keep their new values.
     */
    public int unpackChannelProp() {
        if (TextUtils.isEmpty(channelProp)) {
            Logger3.error("Channel", "unpackChannelProp: invalid channelProp");
            return -1;
        }
        try {
            JSONObject jsonObject = new JSONObject(channelProp);
            peerDeviceId = jsonObject.getString("PEER_DEVICE_ID");
            jsonObject.optString("PEER_PKG_NAME", "");
            peerBusName = jsonObject.optString("PEER_BUS_NAME", "");
            jsonObject.getInt("PEER_UID");
            jsonObject.getInt("PEER_PID");
            jsonObject.optString("PEER_CERT", "");
            myBusName = jsonObject.getString("MY_BUS_NAME");
            groupId = jsonObject.getString("GROUP_ID");
            busVersion = jsonObject.getInt("BUS_VERSION");
            routeType = jsonObject.getInt("ROUTE_TYPE");
            jsonObject.optString("MY_IP", "");
            jsonObject.optString("PEER_IP", "");
            hasPriority = jsonObject.optBoolean("HAS_PRIORITY", false);
            return 0;
        } catch (JSONException e) {
            Logger3.error("Channel", "unpackChannelProp:" + e.getMessage());
            return -1;
        }
    }

    /**
     * Keeps maxSeq one past seq; seq Integer.MAX_VALUE wraps it to Integer.MIN_VALUE, producing
     * the minSeq > maxSeq case in processData.
     */
    public final void updateMaxSeq(int seq) {
        maxSeq.set(seq + 1);
    }

    public final void clearPendingPackets() {
        synchronized (pendingPackets) {
            Iterator iterator = pendingPackets.entrySet().iterator();
            // 待确认包的类型从不被实例化，非空值无法转换
            if (iterator.hasNext() && ((Map.Entry) iterator.next()).getValue() != null) {
                throw new ClassCastException();
            }
            pendingPackets.clear();
        }
    }

    /**
     * Sends a type-1 frame under the acknowledged seq whose 4-byte payload repeats that seq; a
     * failure is only logged.
     */
    public final void sendAck(int seq) {
        if (postBytes(4, seq, 1, ByteUtils.intToBytes(seq)) < 0) {
            Logger3.error("Channel", "sendAck: failed seq = " + seq);
        }
    }

    /**
     * These overrides return fields under other names: getName gives peerBusName, getGroupId
     * groupId, getDeviceId myBusName, getWidth routeType, getPath peerDeviceId and isClosed the
     * ready flag.
     */
    @Override
    public String getName() {
        return peerBusName;
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    @Override
    public String getDeviceId() {
        return myBusName;
    }

    @Override
    public int getWidth() {
        return routeType;
    }

    @Override
    public String getPath() {
        return peerDeviceId;
    }

    @Override
    public boolean isClosed() {
        return ready;
    }

    @Override
    public int write(byte[] data) {
        // A null array throws NullPointerException at data.length, and an empty one is rejected by
        // postBytes with -1; the sequence number is consumed either way.
        int seq = sendSeq.getAndAdd(1);
        int ok = postBytes(data.length, seq, 0, data);
        if (ok < 0) {
            Logger3.error("Channel", "sendBytes: postBytes failed");
            return ok;
        }
        // With ACKs on and route type 3 the caller gets seq, which a later type-1 frame reports
        // through the session's send-result callbacks; otherwise success returns 0.
        if (isEnabled() && getWidth() == 3) {
            return seq;
        }
        return ok;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public boolean isEnabled() {
        return ackEnabled;
    }

    /**
     * Serves the equal-bounds case: seq equal to minSeq sets both bounds to seq + 1, a higher seq
     * is recorded and moves only maxSeq, and a lower one is accepted only when maxSeq + 5000
     * overflows.
     */
    public final boolean acceptSeq(int seq, int minSeqVal, int maxSeqVal) {
        if (seq == minSeqVal) {
            minSeq.set(seq + 1);
            updateMaxSeq(seq);
            return true;
        } else if (seq > minSeqVal) {
            markReceived(seq);
            updateMaxSeq(seq);
            return true;
        } else if (seq < minSeqVal) {
            if (maxSeqVal + 5000 < maxSeqVal && seq < maxSeqVal + 5000) {
                markReceived(seq);
                updateMaxSeq(seq);
                return true;
            }
            Logger3.debug("Channel", "minSeq:" + minSeqVal + ", maxSeq:" + maxSeqVal + ", invalid recv seq:" + seq);
            return false;
        } else {
            return false;
        }
    }

    /**
     * Returns true and records seq on a first sighting, and false for a recorded seq or when the
     * window already holds 5000 entries.
     */
    public final boolean tryMarkSeq(int seq) {
        HashMap map = recvWindow;
        if (map.size() >= 5000) {
            return false;
        }
        if (!map.containsKey(seq)) {
            map.put(seq, true);
            return true;
        } else if (((Boolean) map.get(seq)).booleanValue()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Removes seq if present; the isEmpty and containsKey tests only skip work, as HashMap.remove
     * ignores a missing key.
     */
    public final void clearSeq(int seq) {
        HashMap map = recvWindow;
        if (map.isEmpty()) {
            return;
        }
        if (map.containsKey(seq)) {
            map.remove(seq);
        }
    }
}
