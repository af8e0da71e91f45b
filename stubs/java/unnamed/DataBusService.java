package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.hwddmp.servicebus.StubChannel;
import com.hihonor.hwddmp.servicebus.StubMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the system's data bus service ("DdmpDataBusService", the cross-device session bus;
 * part of the device, not rebuilt). It keeps the session listeners the app registers by session
 * name and the devices attached to it (another device stand-in in this process; there is no radio).
 * A session the app opens to an attached device gets a channel with a fresh session key; the frames
 * the app seals with that key on the channel are opened here and their bytes handed to the device.
 * What a device sends under a session name reaches the app's listener for that name on a channel
 * from that device, opened on first use. A device that is not attached cannot be reached.
 */
public final class DataBusService extends Binder {
    public static final String SERVICE_NAME = "DdmpDataBusService";
    private static final String DESCRIPTOR = "com.hihonor.hwddmp.servicebus.IDataBus";
    private static final String LISTENER_DESCRIPTOR = "com.hihonor.hwddmp.servicebus.IChannelListener";
    /** Channel type of a byte session (the listener's session flag 2: bytes). */
    private static final int CHANNEL_TYPE_BYTES = 2;

    /** A device on the other end of the bus. */
    public interface RemoteDevice {
        void onBytesReceived(String sessionName, byte[] bytes);
    }

    private static final class Channel {
        long id;
        String sessionName;
        String deviceId;
        boolean isIncoming;
        final byte[] key = new byte[16];
        final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    }

    private final Map<String, IBinder> listeners = new ConcurrentHashMap<>();
    private final Map<String, RemoteDevice> devices = new ConcurrentHashMap<>();
    private final Map<Long, Channel> channels = new ConcurrentHashMap<>();
    private final AtomicLong nextChannelId = new AtomicLong(1);
    private final SecureRandom random = new SecureRandom();

    public void attach(String deviceId, RemoteDevice device) {
        devices.put(deviceId, device);
    }

    /** The device sends bytes to the app's session of that name; below 0 when nothing listens. */
    public int send(String deviceId, String sessionName, byte[] bytes) throws RemoteException {
        IBinder listener = listeners.get(sessionName);
        if (listener == null || !devices.containsKey(deviceId)) {
            return -1;
        }
        Channel channel = null;
        for (Channel open : channels.values()) {
            if (open.isIncoming && open.deviceId.equals(deviceId) && open.sessionName.equals(sessionName)) {
                channel = open;
            }
        }
        if (channel == null) {
            channel = newChannel(sessionName, deviceId, true);
            if (openAtApp(listener, channel) < 0) {
                channels.remove(channel.id);
                return -1;
            }
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(LISTENER_DESCRIPTOR);
            data.writeLong(channel.id);
            data.writeInt(0);
            data.writeByteArray(bytes);
            listener.transact(17, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    private Channel newChannel(String sessionName, String deviceId, boolean isIncoming) {
        Channel channel = new Channel();
        channel.id = nextChannelId.getAndIncrement();
        channel.sessionName = sessionName;
        channel.deviceId = deviceId;
        channel.isIncoming = isIncoming;
        random.nextBytes(channel.key);
        channels.put(channel.id, channel);
        return channel;
    }

    /** Tells the app's listener that the channel is open (listener call 3), as the app's StubChannel. */
    private int openAtApp(IBinder listener, Channel channel) throws RemoteException {
        StubChannel stubChannel = new StubChannel();
        stubChannel.channelId = channel.id;
        stubChannel.ready = channel.isIncoming;
        stubChannel.sessionKey = channel.key;
        stubChannel.connectionState = CHANNEL_TYPE_BYTES;
        try {
            stubChannel.channelProp = new JSONObject()
                    .put("PEER_DEVICE_ID", channel.deviceId)
                    .put("PEER_BUS_NAME", channel.sessionName)
                    .put("PEER_UID", 0)
                    .put("PEER_PID", 0)
                    .put("MY_BUS_NAME", channel.sessionName)
                    .put("GROUP_ID", "")
                    .put("BUS_VERSION", 1)
                    .put("ROUTE_TYPE", 2)
                    .toString();
        } catch (JSONException e) {
            return -1;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(LISTENER_DESCRIPTOR);
            data.writeLong(channel.id);
            data.writeInt(1);
            stubChannel.writeToParcel(data, 0);
            listener.transact(3, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 18:
            case 59: {
                data.enforceInterface(DESCRIPTOR);
                data.readString();
                String sessionName = data.readString();
                if (code == 59) {
                    data.readString();
                }
                listeners.put(sessionName, data.readStrongBinder());
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            }
            case 38: {
                data.enforceInterface(DESCRIPTOR);
                String mySessionName = data.readString();
                data.readString();
                String deviceId = data.readString();
                IBinder listener = listeners.get(mySessionName);
                long channelId = -1L;
                if (listener != null && devices.containsKey(deviceId)) {
                    Channel channel = newChannel(mySessionName, deviceId, false);
                    channelId = openAtApp(listener, channel) < 0 ? -1L : channel.id;
                }
                reply.writeNoException();
                reply.writeLong(channelId);
                return true;
            }
            case 31:
            case 39: {
                data.enforceInterface(DESCRIPTOR);
                long channelId = data.readLong();
                StubMessage message = data.readInt() != 0 ? StubMessage.CREATOR.createFromParcel(data) : null;
                reply.writeNoException();
                reply.writeInt(message == null ? -1 : receive(channels.get(channelId), message.data));
                return true;
            }
            case 24: {
                data.enforceInterface(DESCRIPTOR);
                channels.remove(data.readLong());
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    /**
     * Frames from the app: a 16-byte little-endian header (marker, sequence, type, body length),
     * then the body, a 12-byte nonce and the AES-GCM sealed bytes. Type 0 frames carry the bytes.
     */
    private int receive(Channel channel, byte[] chunk) {
        if (channel == null || chunk == null) {
            return -1;
        }
        byte[] buffered;
        synchronized (channel) {
            channel.pending.write(chunk, 0, chunk.length);
            buffered = channel.pending.toByteArray();
            int used = 0;
            while (buffered.length - used >= 16) {
                ByteBuffer header = ByteBuffer.wrap(buffered, used, 16).order(ByteOrder.LITTLE_ENDIAN);
                header.getInt();
                header.getInt();
                int type = header.getInt();
                int length = header.getInt();
                if (buffered.length - used - 16 < length) {
                    break;
                }
                byte[] body = Arrays.copyOfRange(buffered, used + 16, used + 16 + length);
                used += 16 + length;
                if (type == 0) {
                    byte[] plain = open(channel.key, body);
                    RemoteDevice device = devices.get(channel.deviceId);
                    if (plain == null || device == null) {
                        return -1;
                    }
                    device.onBytesReceived(channel.sessionName, plain);
                }
            }
            channel.pending.reset();
            channel.pending.write(buffered, used, buffered.length - used);
        }
        return 0;
    }

    private static byte[] open(byte[] key, byte[] body) {
        if (body.length <= 12) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                    new GCMParameterSpec(128, body, 0, 12));
            return cipher.doFinal(body, 12, body.length - 12);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
