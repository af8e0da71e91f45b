/*
 * Wraps one SharedBuffer channel as a session. Accessors and sends read the channel, while
 * incoming data and send results are checked and forwarded to the single SessionListener set
 * through setListenerST. Channel and listener are plain fields set after construction, so methods
 * check them for null and log instead of failing, returning -1, null or false where a value is
 * expected. Closing runs two channel steps and, unless silent, tells the listener, with a close
 * code chosen by route type. Nonzero send statuses are moved into the 801000 range before
 * delivery.
 */
package unnamed;

import com.hihonor.android.app.HiTrace;
import com.hihonor.android.app.HiTraceId;

import java.util.ArrayList;

public final class TransferSession implements DataCacheAware, Session {
    public final Object lock = new Object();
    /**
     * Read as the closed-by-user flag when closing. When it is true, the close code in sha256Hash
     * is left as it is.
     */
    public boolean mainSharedBuffer;
    public int merchantId;
    public SessionListener sessionListener;
    /**
     * Close code. A value below 700000 is replaced by a route-based code on a non-silent close not
     * made by the user.
     */
    public int sha256Hash;
    /**
     * The channel, null until setChannel. Every accessor, close method and sendBytes checks it
     * before use.
     */
    public SharedBuffer sharedBuffer = null;
    /** The channel state the bus opened or accepted this session with (logged as its flags). */
    public int state;
    public String toback;

    public TransferSession() {
        new ArrayList();
        this.merchantId = 0;
    }

    /**
     * Closes the session: arg is the silent flag shown in the log and arg2 goes to setMode.
     * getFormat runs whenever a channel exists, and closeSuperTerminal logs its result as the
     * disable result. It must return 0 for a non-silent close to notify the listener. setMode runs
     * in both cases, after any notification.
     */
    public final void higcSelectApduAsyncTask(boolean arg, boolean arg2) {
        Logger3.info("SessionImpl", StringUtils3.appendObject(this, new StringBuilder("close silent=").append(arg)));
        SharedBuffer sharedBuffer = this.sharedBuffer;
        if (sharedBuffer != null) {
            int format = sharedBuffer.getFormat();
            if (!arg && format == 0) {
                SessionListener sessionListener = this.sessionListener;
                if (sessionListener != null) {
                    Logger3.info("SessionImpl", "onSessionClosed: " + toString() + "getRouteType : " + getRouteType() + " isClosedByUser : " + this.mainSharedBuffer);
                    if (!this.mainSharedBuffer) {
                        // Only codes below 700000 are replaced, so a code of 700000 or more set
                        // earlier survives. Route 3 or 4 gives 720000, 2 gives 730000 and 1 gives
                        // 710000, while any other route keeps the old code. For example, code 0 on
                        // route 2 becomes 730000.
                        int i = this.sha256Hash;
                        if (i < 700000) {
                            if (getRouteType() == 4 || getRouteType() == 3) {
                                this.sha256Hash = 720000;
                            } else if (getRouteType() == 2) {
                                this.sha256Hash = 730000;
                            } else if (getRouteType() == 1) {
                                this.sha256Hash = 710000;
                            }
                        }
                    }
                    // The listener is notified after the code is updated and before setMode closes
                    // the channel.
                    sessionListener.onSessionClosed(this);
                } else {
                    Logger3.error("SessionImpl", StringUtils3.appendObject(this, new StringBuilder("onSessionClosed: no listener")));
                }
            }
            sharedBuffer.setMode(arg2);
        }
    }

    /**
     * Runs the same two channel steps as the close above, getFormat then setMode, but never
     * notifies the listener. A nonzero result from either step is only logged, and setMode still
     * runs when the first step fails.
     */
    public final void closeSuperTerminal(boolean arg) {
        Logger3.debug("SessionImpl", "close super terminal");
        SharedBuffer sharedBuffer = this.sharedBuffer;
        if (sharedBuffer == null) {
            Logger3.error("SessionImpl", "closeST: channel is null");
            return;
        }
        int form = sharedBuffer.getFormat();
        if (form != 0) {
            Logger3.error("SessionImpl", MiscUtils2.concat(form, "closeST: channel disable ret="));
        }
        int mode = sharedBuffer.setMode(arg);
        if (mode != 0) {
            Logger3.error("SessionImpl", MiscUtils2.concat(mode, "closeST: close channel ret="));
        }
    }

    /**
     * This and the accessors below log and return a sentinel (-1, null or false) when no channel
     * is set, so callers must test for it. Otherwise they return the matching SharedBuffer value
     * unchanged.
     */
    public final long getChannelId() {
        SharedBuffer sharedBuffer = this.sharedBuffer;
        if (sharedBuffer == null) {
            Logger3.error("SessionImpl", "getChannelId: channel is null");
            return -1L;
        }
        return sharedBuffer.getMemorySize();
    }

    public final String getMySessionName() {
        SharedBuffer sharedBuffer = this.sharedBuffer;
        if (sharedBuffer == null) {
            Logger3.error("SessionImpl", "getMySessionName: channel is null");
            return null;
        }
        return sharedBuffer.getDeviceId();
    }

    public final String getPeerDeviceId() {
        SharedBuffer sharedBuffer = this.sharedBuffer;
        if (sharedBuffer == null) {
            Logger3.error("SessionImpl", "getPeerDeviceId: channel is null");
            return null;
        }
        return sharedBuffer.getPath();
    }

    /**
     * Values 1 to 4 select the close code in higcSelectApduAsyncTask; -1 means no channel.
     */
    public final int getRouteType() {
        SharedBuffer sharedBuffer = this.sharedBuffer;
        if (sharedBuffer == null) {
            Logger3.error("SessionImpl", "getRouteType: channel is null");
            return -1;
        }
        return sharedBuffer.getWidth();
    }

    public final boolean isAlive() {
        SharedBuffer sharedBuffer = this.sharedBuffer;
        if (sharedBuffer == null) {
            Logger3.error("SessionImpl", "isAlive: channel is null");
            return false;
        }
        return sharedBuffer.isReady();
    }

    public final boolean isServerSide() {
        SharedBuffer sharedBuffer = this.sharedBuffer;
        if (sharedBuffer == null) {
            Logger3.error("SessionImpl", "isServerSide: channel is null");
            return false;
        }
        return sharedBuffer.isClosed();
    }

    /**
     * Each receive callback logs and drops null or empty arrays, and logs and drops data when no
     * listener is set. Otherwise the same array goes to the listener along with this session.
     */
    public final void onAudioReceived(byte[] data) {
        if (data != null && data.length != 0) {
            SessionListener sessionListener = this.sessionListener;
            if (sessionListener != null) {
                Logger3.debug("SessionImpl", "onAudioReceived: length=" + data.length);
                sessionListener.onAudioReceived(this, data);
                return;
            }
            Logger3.error("SessionImpl", StringUtils3.appendObject(this, new StringBuilder("onAudioReceived: no listener")));
            return;
        }
        Logger3.error("SessionImpl", "onAudioReceived: empty data");
    }

    public final void onBytesReceived(byte[] data) {
        if (data != null && data.length != 0) {
            SessionListener sessionListener = this.sessionListener;
            if (sessionListener != null) {
                Logger3.debug("SessionImpl", "onBytesReceived: length=" + data.length);
                sessionListener.onBytesReceived(this, data);
                return;
            }
            Logger3.error("SessionImpl", StringUtils3.appendObject(this, new StringBuilder("onBytesReceived: no listener")));
            return;
        }
        Logger3.error("SessionImpl", "onBytesReceived: empty data");
    }

    public final void onCommandReceived(byte[] data) {
        if (data != null && data.length != 0) {
            SessionListener sessionListener = this.sessionListener;
            // The listener check comes before the length check, and a missing listener is logged
            // only at debug level here.
            if (sessionListener == null) {
                Logger3.debug("SessionImpl", StringUtils3.appendObject(this, new StringBuilder("onCommandReceived: no listener")));
                return;
            }
            Logger3.debug("SessionImpl", "onCommandReceived: length=" + data.length);
            // A 16-byte array passes and yields an empty payload. For example, 40 bytes give a
            // 24-byte payload from bytes 0 to 23 and a trace id from bytes 24 to 39.
            if (data.length < 16) {
                Logger3.error("SessionImpl", "onCommandReceived: invalid data length");
                return;
            }
            // The last 16 bytes carry the trace id, the rest is the command payload
            byte[] traceBytes = new byte[16];
            Object[] sendArgs = new Object[1];
            Object[] receiveArgs = new Object[1];
            byte[] payload = new byte[data.length - 16];
            System.arraycopy(data, data.length - 16, traceBytes, 0, 16);
            System.arraycopy(data, 0, payload, 0, data.length - 16);
            HiTraceId traceId = new HiTraceId(traceBytes);
            // The received trace id becomes the current HiTrace id before the trace points and the
            // listener call run.
            HiTrace.setId(traceId);
            receiveArgs[0] = Integer.valueOf(payload.length);
            HiTrace.tracePoint(3, traceId, "onCommandReceived: length=%d", receiveArgs);
            sendArgs[0] = Integer.valueOf(payload.length);
            HiTrace.tracePoint(2, traceId, "onCommandReceived: send length=%d", sendArgs);
            sessionListener.onCommandReceived(this, payload);
            return;
        }
        Logger3.debug("SessionImpl", "onCommandReceived: empty data");
    }

    /**
     * The only receive callback with a status: 0 after delivery, -1 for empty data or no listener.
     */
    public final int onMessageReceived(byte[] data) {
        if (data != null && data.length != 0) {
            SessionListener sessionListener = this.sessionListener;
            if (sessionListener != null) {
                Logger3.debug("SessionImpl", "onMessageReceived: length=" + data.length + toString());
                sessionListener.onMessageReceived(this, data);
                return 0;
            }
            Logger3.error("SessionImpl", StringUtils3.appendObject(this, new StringBuilder("onMessageReceived: no listener")));
            return -1;
        }
        Logger3.error("SessionImpl", "onMessageReceived: empty data");
        return -1;
    }

    /**
     * Each send-result callback needs a listener and otherwise only logs. A status of 0 is passed
     * on as 0.
     */
    public final void onSendAudioResult(int arg, int arg2) {
        if (this.sessionListener == null) {
            Logger3.error("SessionImpl", StringUtils3.appendObject(this, new StringBuilder("onSendCommandResult: no listener ")));
            return;
        }
        Logger3.debug("SessionImpl", MiscUtils2.concat(arg, "onSendCommandResult: audioId="));
        // Nonzero statuses lose their sign, so -3 and 3 both become 801003. Integer.MIN_VALUE
        // stays negative because Math.abs cannot negate it, giving -2146682648.
        if (arg2 != 0) {
            arg2 = Math.abs(arg2) + 801000;
        }
        this.sessionListener.onSendAudioResult(this, arg, arg2);
    }

    /**
     * This and the three send-result methods below use the same listener check and status mapping
     * as onSendAudioResult.
     */
    public final void onSendBytesResult(int arg, int arg2) {
        if (this.sessionListener == null) {
            Logger3.error("SessionImpl", StringUtils3.appendObject(this, new StringBuilder("onSendBytesResult: no listener ")));
            return;
        }
        Logger3.debug("SessionImpl", MiscUtils2.concat(arg, "onSendBytesResult: bytesId="));
        if (arg2 != 0) {
            arg2 = Math.abs(arg2) + 801000;
        }
        this.sessionListener.onSendBytesResult(this, arg, arg2);
    }

    public final void onSendCommandResult(int arg, int arg2) {
        if (this.sessionListener == null) {
            Logger3.error("SessionImpl", StringUtils3.appendObject(this, new StringBuilder("onSendCommandResult: no listener ")));
            return;
        }
        Logger3.debug("SessionImpl", MiscUtils2.concat(arg, "onSendCommandResult: cmdId="));
        if (arg2 != 0) {
            arg2 = Math.abs(arg2) + 801000;
        }
        this.sessionListener.onSendCommandResult(this, arg, arg2);
    }

    public final void onSendMessageResult(int arg, int arg2) {
        if (this.sessionListener == null) {
            Logger3.error("SessionImpl", StringUtils3.appendObject(this, new StringBuilder("onSendMessageResult: no listener ")));
            return;
        }
        Logger3.debug("SessionImpl", MiscUtils2.concat(arg, "onSendMessageResult: msgId="));
        if (arg2 != 0) {
            arg2 = Math.abs(arg2) + 801000;
        }
        this.sessionListener.onSendMessageResult(this, arg, arg2);
    }

    public final void onSendStreamResult(int arg, int arg2) {
        if (this.sessionListener == null) {
            Logger3.error("SessionImpl", StringUtils3.appendObject(this, new StringBuilder("onSendStreamResult: no listener ")));
            return;
        }
        Logger3.debug("SessionImpl", MiscUtils2.concat(arg, "onSendStreamResult: streamId="));
        if (arg2 != 0) {
            arg2 = Math.abs(arg2) + 801000;
        }
        this.sessionListener.onSendStreamResult(this, arg, arg2);
    }

    public final void onSendVideoResult(int arg, int arg2) {
        if (this.sessionListener == null) {
            Logger3.error("SessionImpl", StringUtils3.appendObject(this, new StringBuilder("onSendVideoResult: no listener ")));
            return;
        }
        Logger3.debug("SessionImpl", MiscUtils2.concat(arg, "onSendVideoResult: videoId="));
        if (arg2 != 0) {
            arg2 = Math.abs(arg2) + 801000;
        }
        this.sessionListener.onSendVideoResult(this, arg, arg2);
    }

    public final void onStreamReceived(byte[] data) {
        if (data != null && data.length != 0) {
            SessionListener sessionListener = this.sessionListener;
            if (sessionListener == null) {
                Logger3.error("SessionImpl", StringUtils3.appendObject(this, new StringBuilder("onStreamReceived: no listener")));
                return;
            }
            Logger3.debug("SessionImpl", "onStreamReceived: length=" + data.length + toString());
            sessionListener.onStreamReceived(this, data);
            return;
        }
        Logger3.error("SessionImpl", "onStreamReceived: empty data");
    }

    public final void onVideoReceived(byte[] data) {
        if (data != null && data.length != 0) {
            SessionListener sessionListener = this.sessionListener;
            if (sessionListener == null) {
                Logger3.error("SessionImpl", StringUtils3.appendObject(this, new StringBuilder("onVideoReceived: no listener")));
                return;
            }
            Logger3.debug("SessionImpl", "onVideoReceived: length=" + data.length);
            sessionListener.onVideoReceived(this, data);
            return;
        }
        Logger3.error("SessionImpl", "onVideoReceived: empty data");
    }

    /**
     * Replaces the channel reference; later accessors, closes and sends use the new one.
     */
    public void setChannel(SharedBuffer sharedBuffer) {
        Logger3.info("SessionImpl", "set channel");
        this.sharedBuffer = sharedBuffer;
    }

    @Override // unnamed.DataCacheAware
    public void setDataCache(DataCacheStore dataCache) {
        synchronized (this.lock) {
        }
    }

    public void setListener(SessionListener listener) {
    }

    /**
     * Only this method assigns sessionListener, which every callback reads.
     */
    public void setListenerST(SessionListener sessionListener) {
        this.sessionListener = sessionListener;
    }

    /**
     * Log lines use this text. It is "[Session]null" when no channel is set, otherwise the
     * channel's own text.
     */
    @Override
    public final String toString() {
        SharedBuffer sharedBuffer = this.sharedBuffer;
        if (sharedBuffer == null) {
            return "[Session]null";
        }
        return sharedBuffer.toString();
    }

    /**
     * Rejects null, empty or oversized data before looking at the channel. The limit is 4194304
     * bytes (4 × 1024 × 1024), so 4194305 bytes return -1. A missing channel also gives -1, so
     * that value alone does not tell the two cases apart. Other results come from
     * SharedBuffer.write.
     */
    public final int sendBytes(byte[] data) {
        if (data != null && data.length != 0 && data.length <= 4194304) {
            SharedBuffer sharedBuffer = this.sharedBuffer;
            if (sharedBuffer == null) {
                Logger3.error("SessionImpl", "sendBytes: channel is null");
                return -1;
            }
            return sharedBuffer.write(data);
        }
        Logger3.error("SessionImpl", "sendBytes: invalid param");
        return -1;
    }
}
