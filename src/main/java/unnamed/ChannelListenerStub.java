/*
 * Decodes incoming binder transactions for a channel-listener interface and turns each one into
 * calls on the listener's own state and on the process-wide SessionManager. onTransact checks the
 * interface token, reads the arguments for the transaction code in a fixed order, then casts this
 * to NearbySessionListener to reach its nearbyManager, handler, sessions map and sessionListener.
 * The cast means every concrete subclass must also be a NearbySessionListener, or a
 * ClassCastException is thrown. Channel-open codes hand the parcelled channel to reconnectChannel
 * or acceptChannel, data and result codes look up a TransferSession by channel id and route by its
 * state value, and offline or shutdown codes close the sessions that a condition object selects.
 * Most replies are an int status where 0 means accepted and -1 means failure, but several codes
 * write no status at all.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SharedMemory;
import android.system.ErrnoException;
import android.text.TextUtils;
import android.util.Log;

import com.hihonor.hwddmp.servicebus.DirectChannel;
import com.hihonor.hwddmp.servicebus.FileChannel;
import com.hihonor.hwddmp.servicebus.MLCharacteristic;
import com.hihonor.hwddmp.servicebus.NstackxStubChannel;
import com.hihonor.hwddmp.servicebus.SheerChannel;
import com.hihonor.hwddmp.servicebus.StubChannel;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * Abstract binder endpoint that is at once the local listener object and what remote callers
 * reach. Subclasses supply onSessionOverQosSpec and the ChannelListener behaviour, while all
 * parcel decoding stays final here.
 */
public abstract class ChannelListenerStub extends Binder implements ChannelListener {
    /**
     * Returning this lets the stub be handed anywhere an IBinder is expected, so a remote caller's
     * transactions arrive straight at this object's onTransact.
     */
    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * Transaction 34 forwards its channel id here and then writes only the no-exception header,
     * with no status int.
     */
    @Override
    public abstract void onSessionOverQosSpec(long p0);

    // Unmarshals IChannelListener calls and dispatches them to the NearbyInterface implementation.
    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
        // Result slots shared across cases: each case that uses one assigns it on every path
        // before writing it, so no value carries over from another case.
        int postResult;
        String privateDir;
        String fileUriText;
        int receiveResult;
        int length;
        // 1598968902 is INTERFACE_TRANSACTION: reply with the interface descriptor
        if (code != 1598968902) {
            switch (code) {
                case 1:
                    // Every case starts by checking the descriptor token the caller wrote. A
                    // mismatch throws SecurityException before any argument is read, so the
                    // argument reads that follow always see a well-formed header.
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    long jReadLong = parcel.readLong();
                    // A leading int tells whether a parcelled DirectChannel follows. A value of 0
                    // means none was written, and nothing more is read for it.
                    DirectChannel directChannelCreateFromParcel = parcel.readInt() != 0 ? DirectChannel.CREATOR.createFromParcel(parcel) : null;
                    NearbySessionListener nearbyInterface = (NearbySessionListener) this;
                    int postResult2 = directChannelCreateFromParcel.connectionState;
                    // A non-positive connectionState falls back to 2 for direct channels. For
                    // example, a state of 0 or -1 becomes 2, while a state of 5 stays 5.
                    if (postResult2 <= 0) {
                        postResult2 = 2;
                    }
                    // The channel is registered through reconnectChannel, and that call's int
                    // result becomes the reply status.
                    int reconnectChannel = nearbyInterface.reconnectChannel(jReadLong, directChannelCreateFromParcel, postResult2);
                    parcel2.writeNoException();
                    parcel2.writeInt(reconnectChannel);
                    break;
                case 2:
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    long jReadLong2 = parcel.readLong();
                    NearbyInterface nearbyManager2 = ((NearbySessionListener) this).nearbyManager;
                    // Passes null as the pending session for this channel id through the static
                    // setPendingSession on the manager. The reply is always 0.
                    NearbyInterface.setPendingSession(nearbyManager2, jReadLong2, null);
                    parcel2.writeNoException();
                    parcel2.writeInt(0);
                    break;
                case 3:
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    long jReadLong3 = parcel.readLong();
                    StubChannel stubChannelCreateFromParcel = parcel.readInt() != 0 ? StubChannel.CREATOR.createFromParcel(parcel) : null;
                    NearbySessionListener nearbyInterface3 = (NearbySessionListener) this;
                    // Stub channels use the same rule as direct channels, but fall back to type 1
                    // instead of 2 when connectionState is 0 or below.
                    int postResult3 = stubChannelCreateFromParcel.connectionState;
                    if (postResult3 <= 0) {
                        postResult3 = 1;
                    }
                    int reconnectChannel2 = nearbyInterface3.reconnectChannel(jReadLong3, stubChannelCreateFromParcel, postResult3);
                    parcel2.writeNoException();
                    parcel2.writeInt(reconnectChannel2);
                    break;
                case 4:
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    long jReadLong4 = parcel.readLong();
                    NearbySessionListener nearbyInterface4 = (NearbySessionListener) this;
                    // ensureHandlerThread runs first so the manager's handler has a chance to
                    // exist. If the handler is still null, the case replies -1 without doing any
                    // work.
                    nearbyInterface4.ensureHandlerThread();
                    Handler handler2 = nearbyInterface4.nearbyManager.handler;
                    if (handler2 != null) {
                        // The work for this channel id runs later on the handler thread, inside a
                        // RecordRunnable of kind 1. A reply of 0 only means the post was queued,
                        // not that the runnable has run.
                        if (handler2.post(new RecordRunnable(nearbyInterface4, jReadLong4, 1))) {
                            postResult = 0;
                        } else {
                            Logger3.error("NearbyInterface", "onMessageReceived: post runnable failed");
                            postResult = -1;
                        }
                    } else {
                        Logger3.error("NearbyInterface", "proxyMsghandler is null");
                        postResult = -1;
                    }
                    parcel2.writeNoException();
                    parcel2.writeInt(postResult);
                    break;
                case 5:
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    long jReadLong5 = parcel.readLong();
                    // createByteArray reads a length followed by that many bytes. A null array
                    // written by the caller comes back as null here.
                    byte[] bArrCreateByteArray = parcel.createByteArray();
                    NearbySessionListener nearbyInterface6 = (NearbySessionListener) this;
                    // sessions maps a channel id to a type value. When the value is exactly 8, the
                    // bytes go straight to the TransferSession on the binder thread. Any other
                    // value, or no entry at all, queues the bytes on the handler as a
                    // RecordRunnable of kind 2.
                    if (nearbyInterface6.sessions.get(jReadLong5) != null && ((Integer) nearbyInterface6.sessions.get(Long.valueOf(jReadLong5))).intValue() == 8) {
                        TransferSession session = SessionManager.getInstance().getSession(jReadLong5);
                        if (session != null) {
                            // The session's own return value from onMessageReceived becomes the
                            // reply status.
                            receiveResult = session.onMessageReceived(bArrCreateByteArray);
                        } else {
                            Logger3.error("NearbyInterface", CollectPreferenceLogger.appendId(jReadLong5, "onMessageReceived: no session for channelId="));
                            receiveResult = -1;
                        }
                    } else {
                        nearbyInterface6.ensureHandlerThread();
                        Handler handler3 = nearbyInterface6.nearbyManager.handler;
                        if (handler3 != null) {
                            if (handler3.post(new RecordRunnable(jReadLong5, bArrCreateByteArray, 2))) {
                                receiveResult = 0;
                            } else {
                                Logger3.error("NearbyInterface", "onMessageReceived: post runnable failed");
                                receiveResult = -1;
                            }
                        } else {
                            Logger3.error("NearbyInterface", "proxyMsghandler is null");
                            receiveResult = -1;
                        }
                    }
                    parcel2.writeNoException();
                    parcel2.writeInt(receiveResult);
                    break;
                case 6:
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    // The offline and shutdown cases (6, 7 and 10) write nothing to the reply, not
                    // even the no-exception header.
                    String strReadString = parcel.readString();
                    Logger3.info("NearbyInterface", "onDeviceOffline");
                    // Closes every session that the DeviceOfflineCondition built from the received
                    // string selects.
                    SessionManager.getInstance().closeSessionWithCondition(new DeviceOfflineCondition(strReadString));
                    break;
                case 7:
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    String strReadString2 = parcel.readString();
                    Logger3.info("NearbyInterface", "onGroupOffline");
                    // Same pattern as device offline, but the GroupOfflineCondition is built from
                    // the group string and a fixed 0.
                    SessionManager.getInstance().closeSessionWithCondition(new GroupOfflineCondition(strReadString2, 0));
                    break;
                case 8:
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    long jReadLong6 = parcel.readLong();
                    // The same nullable-parcelable prefix int is used as in cases 1 and 3.
                    FileChannel fileChannelCreateFromParcel = parcel.readInt() != 0 ? FileChannel.CREATOR.createFromParcel(parcel) : null;
                    NearbySessionListener nearbyInterface8 = (NearbySessionListener) this;
                    Logger3.info("NearbyInterface", "file channel opened: " + jReadLong6 + ", listener: null");
                    // File channels always register with type 4. Nothing in the FileChannel itself
                    // affects that type.
                    int reconnectChannel3 = nearbyInterface8.reconnectChannel(jReadLong6, fileChannelCreateFromParcel, 4);
                    parcel2.writeNoException();
                    parcel2.writeInt(reconnectChannel3);
                    break;
                // Cases 9, 13 and 18 behave identically: they close the session for the read
                // channel id and reply 0.
                case 9:
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    ((NearbySessionListener) this).closeSessionByChannelId(parcel.readLong());
                    parcel2.writeNoException();
                    parcel2.writeInt(0);
                    break;
                case 10:
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    String strReadString3 = parcel.readString();
                    int iReadInt = parcel.readInt();
                    // The shutdown reason int is logged, then passed with the link string into
                    // LinkShutdownCondition to pick the sessions to close.
                    Logger3.info("NearbyInterface", StringFormatter.concatIntString(iReadInt, "onLinkShutdown: "));
                    SessionManager.getInstance().closeSessionWithCondition(new LinkShutdownCondition(strReadString3, iReadInt));
                    break;
                case 11:
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    String strReadString4 = parcel.readString();
                    String strReadString5 = parcel.readString();
                    NearbySessionListener nearbyInterface9 = (NearbySessionListener) this;
                    Logger3.info("NearbyInterface", "onChannelEvent :" + strReadString4);
                    // The first string names the event and the second carries its parameters. The
                    // two failure names share one handler.
                    switch (strReadString4) {
                        case "openChannelFailed":
                        case "onNstackxChannelError":
                            Logger3.info("NearbyInterface", "openChannelFailed!");
                            NearbyInterface nearbyManager10 = nearbyInterface9.nearbyManager;
                            // Failure parameters have the form channelId;errorCode. For example,
                            // "42;-3" gives channel 42 and error -3. split drops trailing empty
                            // parts, so "42;" yields one part and is rejected as invalid.
                            String[] strArrSplit = strReadString5.split(";");
                            if (strArrSplit.length != 2) {
                                Logger3.error("NearbyInterface", "onEventOpenChannelFailed: invalid param, param numbers=" + strArrSplit.length);
                                break;
                            } else {
                                try {
                                    long j = Long.parseLong(strArrSplit[0]);
                                    int errorCode = Integer.parseInt(strArrSplit[1]);
                                    Logger3.error("NearbyInterface", "onEventOpenChannelFailed : " + j + " errorCode : " + errorCode);
                                    // The error is recorded on the manager first, then on the live
                                    // session if one exists for that channel id.
                                    nearbyManager10.setErrCode(errorCode, j);
                                    TransferSession session2 = SessionManager.getInstance().getSession(j);
                                    if (session2 != null) {
                                        // An error code of -1000 only sets the session's
                                        // mainSharedBuffer flag. Any other code is stored in its
                                        // sha256Hash field instead.
                                        if (errorCode == -1000) {
                                            session2.mainSharedBuffer = true;
                                        } else {
                                            session2.sha256Hash = errorCode;
                                        }
                                    }
                                    break;
                                } catch (NumberFormatException unused) {
                                    Logger3.error("NearbyInterface", "onEventOpenChannelFailed, NumberFormatException: invalid param, param=".concat(strReadString5));
                                    break;
                                }
                            }
                        case "closeSTChannelForSave":
                            Logger3.info("NearbyInterface", "closeSTChannelForSave!");
                            // Closes the sessions that a SaveChannelCondition built around this
                            // listener selects.
                            SessionManager.getInstance().closeSessionWithCondition(new SaveChannelCondition(nearbyInterface9));
                            break;
                        default:
                            Logger3.error("NearbyInterface", "onChannelEvent: command parse fail, command=".concat(strReadString4));
                            break;
                    }
                    // The reply is 0 whatever the event name or the parse outcome.
                    parcel2.writeNoException();
                    parcel2.writeInt(0);
                    break;
                case 12:
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    long jReadLong7 = parcel.readLong();
                    // Sheer channels use the same nullable prefix int before the parcelable.
                    SheerChannel sheerChannelCreateFromParcel = parcel.readInt() != 0 ? SheerChannel.CREATOR.createFromParcel(parcel) : null;
                    ((NearbySessionListener) this).acceptChannel(jReadLong7, sheerChannelCreateFromParcel, 2);
                    // The channel goes to acceptChannel with type 2, and the reply is a fixed -1
                    // regardless of what acceptChannel does.
                    parcel2.writeNoException();
                    parcel2.writeInt(-1);
                    break;
                case 13:
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    ((NearbySessionListener) this).closeSessionByChannelId(parcel.readLong());
                    parcel2.writeNoException();
                    parcel2.writeInt(0);
                    break;
                case 14:
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    long jReadLong8 = parcel.readLong();
                    byte[] bArrCreateByteArray2 = parcel.createByteArray();
                    // dispatchSheerData receives the data first and the channel id second, the
                    // reverse of the order in which they were read.
                    int iDispatchMessage = SessionManager.getInstance().dispatchSheerData(bArrCreateByteArray2, jReadLong8);
                    Logger3.debug("NearbyInterface", StringFormatter.concatIntString(iDispatchMessage, "onSheerDataReceived ret: "));
                    // The mapping is inverted: a dispatch result of 0 is replied as -1, and any
                    // non-zero result, for example 1, is replied as 0.
                    postResult = iDispatchMessage == 0 ? -1 : 0;
                    parcel2.writeNoException();
                    parcel2.writeInt(postResult);
                    break;
                case 15:
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    long jReadLong9 = parcel.readLong();
                    NstackxStubChannel nstackxStubChannelCreateFromParcel = parcel.readInt() != 0 ? NstackxStubChannel.CREATOR.createFromParcel(parcel) : null;
                    NearbySessionListener nearbyInterface11 = (NearbySessionListener) this;
                    // toString is called on the channel while logging, before the listener check.
                    Logger3.info("NearbyInterface", "onNstackxChannelOpened: channelId=" + jReadLong9 + " channelInfo=" + nstackxStubChannelCreateFromParcel.toString());
                    // With a sessionListener set, the channel is reconnected and that result is
                    // replied. Without one, the channel goes to acceptChannel and the reply is -1.
                    // Both paths use the channel's ipcMode as the type.
                    if (nearbyInterface11.sessionListener != null) {
                        postResult = nearbyInterface11.reconnectChannel(jReadLong9, nstackxStubChannelCreateFromParcel, nstackxStubChannelCreateFromParcel.ipcMode);
                    } else {
                        nearbyInterface11.acceptChannel(jReadLong9, nstackxStubChannelCreateFromParcel, nstackxStubChannelCreateFromParcel.ipcMode);
                        postResult = -1;
                    }
                    parcel2.writeNoException();
                    parcel2.writeInt(postResult);
                    break;
                case 16:
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    long jReadLong10 = parcel.readLong();
                    int iReadInt2 = parcel.readInt();
                    int iReadInt3 = parcel.readInt();
                    Logger3.info("NearbyInterface", "onNstackxChannelMsgSendResult: channelId=" + jReadLong10 + " transId=" + iReadInt2);
                    SessionManager sessionManagerInstance3 = SessionManager.getInstance();
                    // An unknown channel id replies -1. A known session that is not alive replies
                    // 0 without any dispatch.
                    TransferSession session4 = sessionManagerInstance3.getSession(jReadLong10);
                    if (session4 == null) {
                        Logger3.error("NearbyInterface", CollectPreferenceLogger.appendId(jReadLong10, "onNstackxChannelMsgSendResult: getSession fail, channelId="));
                        length = -1;
                    } else {
                        if (session4.isAlive()) {
                            // state is matched by equality against 1, 2, 8, 16, 32 and 64, which
                            // select the message, bytes, command, audio, video and stream result
                            // callbacks. A value with several bits set matches none of them. It is
                            // only logged, and the reply is still 0.
                            int sendSessionFlags = session4.state;
                            if (sendSessionFlags == 1) {
                                session4.onSendMessageResult(iReadInt2, iReadInt3);
                            } else if (sendSessionFlags == 2) {
                                session4.onSendBytesResult(iReadInt2, iReadInt3);
                            } else if (sendSessionFlags != 8) {
                                if (sendSessionFlags == 16) {
                                    session4.onSendAudioResult(iReadInt2, iReadInt3);
                                } else if (sendSessionFlags != 32) {
                                    if (sendSessionFlags != 64) {
                                        Logger3.error("NearbyInterface", "onNstackxChannelMsgSendResult: getFlags invaild, channelId=" + jReadLong10 + " flag=" + session4.state);
                                    } else {
                                        session4.onSendStreamResult(iReadInt2, iReadInt3);
                                    }
                                } else {
                                    session4.onSendVideoResult(iReadInt2, iReadInt3);
                                }
                            } else {
                                session4.onSendCommandResult(iReadInt2, iReadInt3);
                            }
                            length = 0;
                        } else {
                            Logger3.debug("NearbyInterface", new StringBuilder("onNstackxChannelMsgSendResult: session not Alive").append(session4).toString());
                            length = 0;
                        }
                    }
                    parcel2.writeNoException();
                    parcel2.writeInt(length);
                    break;
                case 17:
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    long jReadLong11 = parcel.readLong();
                    int iReadInt4 = parcel.readInt();
                    // The payload is read before the session lookup, so the parcel is fully
                    // consumed even when the channel is unknown.
                    byte[] bArrCreateByteArray3 = parcel.createByteArray();
                    Logger3.info("NearbyInterface", "onNstackxChannelMsgRecvResult: channelId=" + jReadLong11 + " transId=" + iReadInt4);
                    SessionManager sessionManagerInstance4 = SessionManager.getInstance();
                    TransferSession session5 = sessionManagerInstance4.getSession(jReadLong11);
                    if (session5 == null) {
                        Logger3.error("NearbyInterface", CollectPreferenceLogger.appendId(jReadLong11, "onNstackxChannelMsgRecvResult: getSession fail, channelId="));
                        length = -1;
                    } else {
                        if (session5.isAlive()) {
                            // Uses the same state-to-kind mapping as case 16, but hands the
                            // received bytes to the matching receive callback. The callback's own
                            // return value is ignored, and the reply is 0 for any alive session.
                            int recvSessionFlags = session5.state;
                            if (recvSessionFlags == 1) {
                                session5.onMessageReceived(bArrCreateByteArray3);
                            } else if (recvSessionFlags == 2) {
                                session5.onBytesReceived(bArrCreateByteArray3);
                            } else if (recvSessionFlags != 8) {
                                if (recvSessionFlags == 16) {
                                    session5.onAudioReceived(bArrCreateByteArray3);
                                } else if (recvSessionFlags != 32) {
                                    if (recvSessionFlags != 64) {
                                        Logger3.error("NearbyInterface", "onNstackxChannelMsgRecvResult: getFlags invaild, channelId=" + jReadLong11 + " flag=" + session5.state);
                                    } else {
                                        session5.onStreamReceived(bArrCreateByteArray3);
                                    }
                                } else {
                                    session5.onVideoReceived(bArrCreateByteArray3);
                                }
                            } else {
                                session5.onCommandReceived(bArrCreateByteArray3);
                            }
                            length = 0;
                        } else {
                            Logger3.debug("NearbyInterface", new StringBuilder("onNstackxChannelMsgRecvResult: session not Alive").append(session5).toString());
                            length = 0;
                        }
                    }
                    parcel2.writeNoException();
                    parcel2.writeInt(length);
                    break;
                case 18:
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    ((NearbySessionListener) this).closeSessionByChannelId(parcel.readLong());
                    parcel2.writeNoException();
                    parcel2.writeInt(0);
                    break;
                case 19:
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    long jReadLong12 = parcel.readLong();
                    // The optional MLCharacteristic is parsed only to move the parcel past it to
                    // the byte array that follows. The parsed object is discarded.
                    if (parcel.readInt() != 0) {
                        MLCharacteristic.CREATOR.createFromParcel(parcel);
                    }
                    byte[] bArrCreateByteArray4 = parcel.createByteArray();
                    SessionManager sessionManagerInstance5 = SessionManager.getInstance();
                    TransferSession session6 = sessionManagerInstance5.getSession(jReadLong12);
                    if (session6 == null) {
                        Logger3.error("SessionManager", CollectPreferenceLogger.appendId(jReadLong12, "onDataAvailable: no session for channelId="));
                    } else {
                        // Both branches only log whether data arrived. The session is then closed
                        // with true either way.
                        if (bArrCreateByteArray4 != null && bArrCreateByteArray4.length != 0) {
                            Logger3.error("SessionImpl", new StringBuilder("onBytesReceivedExBle: no listener").append(session6).toString());
                        } else {
                            Logger3.error("SessionImpl", "onBytesReceivedExBle: empty data");
                        }
                        sessionManagerInstance5.closeSession(session6, true);
                    }
                    Logger3.debug("NearbyInterface", "onSheerDataReceivedExMLink ret: -1");
                    parcel2.writeNoException();
                    // The reply is 0 whether or not a session was found.
                    parcel2.writeInt(0);
                    break;
                case 20:
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    NearbySessionListener nearbyInterface12 = (NearbySessionListener) this;
                    File file = new File((String) null);
                    if (!file.exists()) {
                        Logger3.error("NearbyInterface", "root path mkdir result: " + file.mkdir());
                    }
                    Context context = nearbyInterface12.application;
                    File externalFilesDir = context.getExternalFilesDir("");
                    if (externalFilesDir != null && !TextUtils.isEmpty(null)) {
                        try {
                            externalFilesDir.getCanonicalPath();
                            throw null;
                        } catch (IOException e) {
                            Logger3.info("NearbyInterface", "get or set permission error: " + e.getMessage());
                        }
                    }
                    if (TextUtils.isEmpty(null)) {
                        Logger3.error("NearbyInterface", "context null or no path");
                        privateDir = "PRIVATE_DIR";
                        parcel2.writeNoException();
                        parcel2.writeString(privateDir);
                        break;
                    } else {
                        try {
                            String filesDir = "/data/data/" + context.getPackageName() + "/files";
                            context.getPackageName();
                            if (!TextUtils.isEmpty(filesDir)) {
                                throw null;
                            }
                            String cachesDir = "/data/data/" + context.getPackageName() + "/caches";
                            context.getPackageName();
                            if (!TextUtils.isEmpty(cachesDir)) {
                                throw null;
                            }
                        } catch (NullPointerException unused2) {
                            Logger3.error("NearbyInterface", "check private failed");
                        }
                        privateDir = null;
                        parcel2.writeNoException();
                        parcel2.writeString(privateDir);
                    }
                    break;
                case 21:
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    long jReadLong13 = parcel.readLong();
                    String[] strArrCreateStringArray = parcel.createStringArray();
                    // Nothing happens unless this listener has a sessionListener. The looked-up
                    // session may still be null, and it is passed to the listener as is.
                    SessionListener sessionListener = ((NearbySessionListener) this).sessionListener;
                    if (sessionListener != null) {
                        TransferSession session7 = SessionManager.getInstance().getSession(jReadLong13);
                        if (session7 != null) {
                            SharedBuffer sharedBuffer2 = session7.sharedBuffer;
                            // The instanceof test also fails for a null sharedBuffer, so only a
                            // real FileChannel gets its files cancelled.
                            if (!(sharedBuffer2 instanceof FileChannel)) {
                                Logger3.error("SessionImpl", "onReceiveFileFinished: channel is null");
                            } else {
                                FileChannel fileChannel2 = (FileChannel) sharedBuffer2;
                                // A null or empty name array skips the loop, but the listener is
                                // still notified.
                                if (strArrCreateStringArray != null && strArrCreateStringArray.length > 0) {
                                    int fileCount = strArrCreateStringArray.length;
                                    for (int index = 0; index < fileCount; index++) {
                                        String fileName = strArrCreateStringArray[index];
                                        Logger3.info("FileChannel", "onReceiveFileFinished: " + fileName);
                                        // Each finished name is passed to cancelFile on the
                                        // channel before the listener hears about the finish, so
                                        // the channel's per-file state is updated first.
                                        fileChannel2.cancelFile(fileName);
                                    }
                                }
                            }
                        }
                        sessionListener.onReceiveFileFinished(session7, strArrCreateStringArray);
                    }
                    parcel2.writeNoException();
                    parcel2.writeInt(0);
                    break;
                case 22:
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    long jReadLong14 = parcel.readLong();
                    int iReadInt5 = parcel.readInt();
                    String strReadString6 = parcel.readString();
                    SessionListener sessionListener2 = ((NearbySessionListener) this).sessionListener;
                    // Sending has one file name per call. The flow mirrors case 21: the file is
                    // cancelled on the channel if there is one, then the listener is told.
                    if (sessionListener2 != null) {
                        TransferSession session8 = SessionManager.getInstance().getSession(jReadLong14);
                        if (session8 != null) {
                            SharedBuffer sharedBuffer3 = session8.sharedBuffer;
                            if (!(sharedBuffer3 instanceof FileChannel)) {
                                Logger3.error("SessionImpl", "sendFile: channel is null");
                            } else {
                                ((FileChannel) sharedBuffer3).cancelFile(strReadString6);
                            }
                        }
                        // The listener is notified even when the session or its channel is
                        // missing. A missing session is passed as null.
                        sessionListener2.onSendFileFinished(session8, iReadInt5, strReadString6);
                    }
                    parcel2.writeNoException();
                    parcel2.writeInt(0);
                    break;
                case 23:
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    long jReadLong15 = parcel.readLong();
                    long jReadLong16 = parcel.readLong();
                    long jReadLong17 = parcel.readLong();
                    // Progress is forwarded only when a sessionListener exists. The two longs go
                    // on in the order they were read, and the session may be null.
                    if (((NearbySessionListener) this).sessionListener != null) {
                        TransferSession session9 = SessionManager.getInstance().getSession(jReadLong15);
                        ((NearbySessionListener) this).sessionListener.onSendFileProgress(session9, jReadLong16, jReadLong17);
                    }
                    parcel2.writeNoException();
                    parcel2.writeInt(0);
                    break;
                case 24:
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    long jReadLong18 = parcel.readLong();
                    int iReadInt6 = parcel.readInt();
                    SessionListener sessionListener3 = ((NearbySessionListener) this).sessionListener;
                    // Transfer errors are forwarded only when both the listener and the session
                    // exist. Otherwise the call is dropped, but the reply is still 0.
                    if (sessionListener3 != null) {
                        TransferSession session10 = SessionManager.getInstance().getSession(jReadLong18);
                        if (session10 != null) {
                            sessionListener3.onTransError(session10, iReadInt6);
                        }
                    }
                    parcel2.writeNoException();
                    parcel2.writeInt(0);
                    break;
                case 25:
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    long jReadLong19 = parcel.readLong();
                    String strReadString7 = parcel.readString();
                    // The empty string is the reply on every failure path. A non-empty reply
                    // always holds a granted URI.
                    fileUriText = "";
                    TransferSession session11 = SessionManager.getInstance().getSession(jReadLong19);
                    if (session11 != null) {
                        // The path is the literal text null, then the separator, then the
                        // requested name. For example, "a.txt" gives "null/a.txt" where the
                        // separator is "/".
                        String string = new StringBuilder("null").append(File.separator).append(strReadString7).toString();
                        SharedBuffer sharedBuffer4 = session11.sharedBuffer;
                        if (!(sharedBuffer4 instanceof FileChannel)) {
                            Logger3.error("SessionImpl", "createFileWithUri: channel is null");
                        } else {
                            FileChannel fileChannel = (FileChannel) sharedBuffer4;
                            Logger3.info("FileChannel", "server path: " + string);
                            File file2 = new File(string);
                            Context applicationContext = fileChannel.context.getApplicationContext();
                            String strJoinTwo = StringFormatter.joinTwo(fileChannel.context.getPackageName(), ".dfile.fileprovider");
                            Uri fileUri = null;
                            // Names that resolve outside the base are rejected before any URI is
                            // made. For example, "../x" canonicalises beside the base directory
                            // instead of under it, so it fails the prefix check.
                            if (!isInsideBase(new File("null"), file2)) {
                                Logger3.error("FileChannel", "createFileWithUri: invalid file name");
                            } else if (applicationContext == null) {
                                Logger3.error("NearbyInterface", "empty context error");
                            } else {
                                try {
                                    // DFileProvider is optional, so it is resolved reflectively
                                    Object objInvoke = Class.forName("com.hihonor.nearbysdk.provider.DFileProvider").getMethod("getUriForFile", Context.class, String.class, File.class).invoke(null, applicationContext, strJoinTwo, file2);
                                    // Any result that is not a Uri leaves fileUri null, so nothing
                                    // is granted or stored.
                                    if (objInvoke instanceof Uri) {
                                        fileUri = (Uri) objInvoke;
                                    }
                                } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e2) {
                                    Logger3.error("NearbyInterface", "get url error: " + e2.getMessage());
                                    e2.printStackTrace();
                                }
                            }
                            if (fileUri != null) {
                                String string2 = String.valueOf(fileUri);
                                // Mode 3 is the read and write URI-grant flags, 1 and 2, combined.
                                // They are granted to a fixed peer package.
                                fileChannel.context.getApplicationContext().grantUriPermission("com.hihonor.nearby", fileUri, 3);
                                // The URI is remembered under the name the caller sent, not the
                                // built path, so later lookups by that name find it.
                                fileChannel.fileUris.put(strReadString7, fileUri);
                                Logger3.info("FileChannel", "create and grant: ".concat(string2));
                                fileUriText = string2;
                            }
                        }
                    }
                    parcel2.writeNoException();
                    parcel2.writeString(fileUriText);
                    break;
                case 26:
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    long jReadLong20 = parcel.readLong();
                    long jReadLong21 = parcel.readLong();
                    long jReadLong22 = parcel.readLong();
                    // Same as send progress in case 23: forwarded only with a listener, the
                    // session may be null, and the two longs are passed in order.
                    if (((NearbySessionListener) this).sessionListener != null) {
                        TransferSession session13 = SessionManager.getInstance().getSession(jReadLong20);
                        ((NearbySessionListener) this).sessionListener.onReceiveFileProgress(session13, jReadLong21, jReadLong22);
                    }
                    parcel2.writeNoException();
                    parcel2.writeInt(0);
                    break;
                case 27:
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    long jReadLong23 = parcel.readLong();
                    int iReadInt7 = parcel.readInt();
                    String strReadString8 = parcel.readString();
                    int iReadInt8 = parcel.readInt();
                    SessionListener sessionListener4 = ((NearbySessionListener) this).sessionListener;
                    // The session is looked up but not checked, so the listener may receive null.
                    if (sessionListener4 != null) {
                        sessionListener4.onSingleFileReceiveFinished(SessionManager.getInstance().getSession(jReadLong23), iReadInt7, strReadString8, iReadInt8);
                    }
                    parcel2.writeNoException();
                    parcel2.writeInt(0);
                    break;
                case 28:
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    long jReadLong24 = parcel.readLong();
                    int iReadInt9 = parcel.readInt();
                    ArrayList<String> arrayListCreateStringArrayList = parcel.createStringArrayList();
                    SessionListener sessionListener5 = ((NearbySessionListener) this).sessionListener;
                    // This bulk variant of send-finished takes a list of names and does not cancel
                    // files on the channel, unlike case 22.
                    if (sessionListener5 != null) {
                        sessionListener5.onSendFileFinished(SessionManager.getInstance().getSession(jReadLong24), iReadInt9, arrayListCreateStringArrayList);
                    }
                    parcel2.writeNoException();
                    parcel2.writeInt(0);
                    break;
                case 29:
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    long jReadLong25 = parcel.readLong();
                    int iReadInt10 = parcel.readInt();
                    ArrayList<String> arrayListCreateStringArrayList2 = parcel.createStringArrayList();
                    int iReadInt11 = parcel.readInt();
                    SessionListener sessionListener6 = ((NearbySessionListener) this).sessionListener;
                    // This bulk receive-finished variant does not cancel files on the channel,
                    // unlike case 21. It forwards the list and both ints in the order they were
                    // read.
                    if (sessionListener6 != null) {
                        sessionListener6.onReceiveFileFinished(SessionManager.getInstance().getSession(jReadLong25), iReadInt10, arrayListCreateStringArrayList2, iReadInt11);
                    }
                    parcel2.writeNoException();
                    parcel2.writeInt(0);
                    break;
                case 30:
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    long jReadLong26 = parcel.readLong();
                    int iReadInt12 = parcel.readInt();
                    NearbySessionListener nearbyInterface13 = (NearbySessionListener) this;
                    Logger3.info("NearbyInterface", "onStreamChannelMsgRecvResult: channelId=" + jReadLong26 + " transId=" + iReadInt12);
                    SessionManager sessionManagerInstance7 = SessionManager.getInstance();
                    TransferSession session14 = sessionManagerInstance7.getSession(jReadLong26);
                    if (session14 == null) {
                        Logger3.error("NearbyInterface", CollectPreferenceLogger.appendId(jReadLong26, "onStreamChannelMsgRecvResult: getSession fail, channelId="));
                        length = -1;
                    } else {
                        // length starts at 0 for a known session and drops to -1 on any read
                        // failure. Only 0 lets the data be dispatched.
                        length = 0;
                        if (session14.isAlive()) {
                            // The payload is a length-prefixed block in shared memory
                            ByteBuffer byteBuffer = null;
                            byte[] bArr = null;
                            try {
                                SharedMemory sharedMemory = session14.sharedBuffer.getSharedMemory();
                                if (sharedMemory == null) {
                                    Log.e("SharedMemoryHelper", "readIndexDataList failed: sharedMemory is null");
                                } else {
                                    // The shared region is mapped read-only and read as
                                    // little-endian, so the length header must be written in that
                                    // byte order.
                                    byteBuffer = sharedMemory.mapReadOnly();
                                    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                                }
                                if (byteBuffer == null) {
                                    Logger3.error("NearbyInterface", "shm buffer is null");
                                    length = -1;
                                } else {
                                    // The first four bytes give the payload size, and that many
                                    // bytes are copied out next. For example, a header of 05 00 00
                                    // 00 reads as 5 and copies the following five bytes.
                                    bArr = new byte[byteBuffer.getInt()];
                                    byteBuffer.get(bArr);
                                }
                            } catch (ErrnoException e3) {
                                // An ErrnoException while mapping is logged with the listener's
                                // remoteName, and the reply becomes -1.
                                Log.e("NearbyInterface", Logger3.format("stream receive RemoteException: " + nearbyInterface13.remoteName + e3.getMessage()), e3);
                                length = -1;
                            }
                            if (length == 0) {
                                // Only the stream kinds 16, 32 and 64 are dispatched here.
                                // Message, bytes and command sessions are logged as invalid.
                                int streamSessionFlags = session14.state;
                                if (streamSessionFlags == 16) {
                                    session14.onAudioReceived(bArr);
                                } else if (streamSessionFlags != 32) {
                                    if (streamSessionFlags != 64) {
                                        Logger3.error("NearbyInterface", "onStreamChannelMsgRecvResult: getFlags invaild, channelId=" + jReadLong26 + " flag=" + session14.state);
                                    } else {
                                        session14.onStreamReceived(bArr);
                                    }
                                } else {
                                    session14.onVideoReceived(bArr);
                                }
                                // The mapping is released after dispatch. bArr is a separate copy,
                                // so receivers keep valid data once the region is unmapped.
                                SharedMemory.unmap(byteBuffer);
                            }
                        } else {
                            Logger3.debug("NearbyInterface", new StringBuilder("onStreamChannelMsgRecvResult: session not Alive").append(session14).toString());
                        }
                    }
                    parcel2.writeNoException();
                    parcel2.writeInt(length);
                    break;
                case 31:
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    long jReadLong27 = parcel.readLong();
                    String strReadString9 = parcel.readString();
                    Logger3.info("NearbyInterface", CollectPreferenceLogger.appendId(jReadLong27, "onNstackxChannelQoeEvent: channelId="));
                    SessionManager sessionManagerInstance8 = SessionManager.getInstance();
                    TransferSession session15 = sessionManagerInstance8.getSession(jReadLong27);
                    if (session15 == null) {
                        Logger3.error("NearbyInterface", CollectPreferenceLogger.appendId(jReadLong27, "onNstackxChannelQoeEvent: getSession fail, channelId="));
                        length = -1;
                    } else {
                        // QoE events go to the session's own listener, not to this stub's
                        // sessionListener. A missing listener is only logged, and the reply is
                        // still 0.
                        SessionListener listener = session15.sessionListener;
                        if (listener == null) {
                            Logger3.error("SessionImpl", new StringBuilder("onQoeEvent: no listener ").append(session15).toString());
                        } else {
                            Logger3.debug("SessionImpl", new StringBuilder("onQoeEvent: qoeEvent=").append(strReadString9).append(session15).toString());
                            listener.onQoeEvent(session15, strReadString9);
                        }
                        length = 0;
                    }
                    parcel2.writeNoException();
                    parcel2.writeInt(length);
                    break;
                case 32:
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    long jReadLong28 = parcel.readLong();
                    int iReadInt13 = parcel.readInt();
                    SessionListener sessionListener7 = ((NearbySessionListener) this).sessionListener;
                    if (sessionListener7 != null) {
                        TransferSession session16 = SessionManager.getInstance().getSession(jReadLong28);
                        if (session16 != null) {
                            // Reconnect progress is forwarded only when both the listener and the
                            // session exist.
                            sessionListener7.onSessionReconnecting(session16, iReadInt13);
                        }
                    }
                    // Cases 32, 33 and 34 write only the no-exception header. The caller must not
                    // read a status int from the reply.
                    parcel2.writeNoException();
                    break;
                case 33:
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    long jReadLong29 = parcel.readLong();
                    int iReadInt14 = parcel.readInt();
                    SessionListener sessionListener8 = ((NearbySessionListener) this).sessionListener;
                    if (sessionListener8 != null) {
                        TransferSession session17 = SessionManager.getInstance().getSession(jReadLong29);
                        if (session17 != null) {
                            // Reconnect failure follows the same guards as reconnecting: a
                            // listener and a session must both be present.
                            sessionListener8.onSessionReconnectFailed(session17, iReadInt14);
                        }
                    }
                    parcel2.writeNoException();
                    break;
                case 34:
                    parcel.enforceInterface("com.hihonor.hwddmp.servicebus.IChannelListener");
                    onSessionOverQosSpec(parcel.readLong());
                    parcel2.writeNoException();
                    break;
                default:
                    // Unknown codes are left to the base Binder, whose result is returned
                    // unchanged.
                    return super.onTransact(code, parcel, parcel2, flags);
            }
            // Reaching here means the code was handled, even when the case replied -1 or wrote
            // nothing.
            return true;
        }
        // The interface query is answered with the descriptor string that every case checks in
        // enforceInterface.
        parcel2.writeString("com.hihonor.hwddmp.servicebus.IChannelListener");
        return true;
    }

    /**
     * Decides containment by canonical path prefix, so ".." segments and symbolic links are
     * resolved before comparing. Any IOException while resolving counts as outside, so an
     * unresolvable name is rejected.
     */
    private static boolean isInsideBase(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // A separator is appended to the base so that siblings do not match. For example,
            // "/a/bc" does not start with "/a/b/", and the base "/a/b" itself is not counted as
            // inside it.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
