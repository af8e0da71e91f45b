/*
 * Binder listener for channel events that turns incoming channels into TransferSession objects,
 * tracks them in the SessionManager singleton and reports their life cycle to a SessionListener.
 * Reconnecting a channel registers a session, enables its channel and notifies the listener.
 * Closing removes the session and reports a close code derived from the route type. Pending
 * sessions per channel id are recorded on the NearbyInterface, whose sessionLock guards lazy
 * creation of its handler thread.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.locks.Lock;

public final class NearbySessionListener extends ChannelListenerStub {

    public final NearbyInterface nearbyManager;

    public final SessionListener sessionListener;

    public boolean useVersion;

    public final Application application;

    public final String appPackage;

    public final String remoteName;

    public final HashMap sessions;

    public NearbySessionListener(NearbyInterface nearbyInterface, Application application, String remoteName, SessionListener sessionListener) {
        super();
        this.nearbyManager = nearbyInterface;
        // Registers this object under the listener interface descriptor, so a local binder lookup
        // resolves to it directly.
        attachInterface(this, "com.hihonor.hwddmp.servicebus.IChannelListener");
        this.sessions = new HashMap();
        this.appPackage = "com.hihonor.collectcenter";
        this.remoteName = remoteName;
        this.application = application;
        this.sessionListener = sessionListener;
    }

    /**
     * Creates the shared handler thread at most once, holding sessionLock so concurrent callers
     * cannot start two. If no looper is returned, the handler stays null and the next call tries
     * again.
     */
    public final void ensureHandlerThread() {
        synchronized (this.nearbyManager.sessionLock) {
            NearbyInterface nearbyInterface = this.nearbyManager;
            if (nearbyInterface.handler == null) {
                nearbyInterface.handlerThread = new HandlerThread("NearbyInterface");
                this.nearbyManager.handlerThread.start();
                Looper looper = this.nearbyManager.handlerThread.getLooper();
                if (looper != null) {
                    this.nearbyManager.handler = new Handler(looper);
                } else {
                    Logger3.error("NearbyInterface", "get looper is null");
                }
            }
        }
    }

    @Override
    @Deprecated
    public final void onSessionOverQosSpec(long channelId) {
        // Ignored when no listener is set or when the channel id has no session in SessionManager.
        SessionListener sessionListener = this.sessionListener;
        if (sessionListener != null) {
            TransferSession session = SessionManager.getInstance().getSession(channelId);
            if (session != null) {
                sessionListener.onSessionOverQosSpec(session);
            }
        }
    }

    public final void acceptChannel(long channelId, SharedBuffer sharedBuffer, int state) {
        if (sharedBuffer == null) {
            Logger3.error("NearbyInterface", "acceptChannel channel is null");
            return;
        }
        TransferSession transferSession = new TransferSession();
        transferSession.setChannel(sharedBuffer);
        transferSession.state = state;
        transferSession.setListener(null);
        Application application = this.application;
        transferSession.toback = application.getPackageName();
        sharedBuffer.setContext(application.getApplicationContext());
        // Records the channel's width under its channel id in this listener's own map.
        this.sessions.put(channelId, sharedBuffer.getWidth());
        throw null;
    }

    public final int reconnectChannel(long channelId, SharedBuffer sharedBuffer, int state) {
        // Returns -1 for a null channel; otherwise returns the result of the open or reconnect
        // step, which is negative on failure.
        if (sharedBuffer == null) {
            return -1;
        }
        Logger3.error("NearbyInterface", "channel is reconnect" + sharedBuffer.isSupported());
        SessionManager sessionManager = SessionManager.getInstance();
        // An existing session for the id is reused and rebound to the new channel, so the same
        // session object survives the reconnect.
        TransferSession session = sessionManager.getSession(channelId);
        if (session == null) {
            session = new TransferSession();
        }
        // Read before the channel is attached; a channel that was already closed never gets a
        // pending-session entry below.
        boolean isClosed = sharedBuffer.isClosed();
        session.setChannel(sharedBuffer);
        session.state = state;
        SessionListener sessionListener = this.sessionListener;
        session.setListenerST(sessionListener);
        Context context = this.application;
        session.toback = context.getPackageName();
        sharedBuffer.setContext(context.getApplicationContext());
        session.sha256Hash = 0;
        SessionManager manager = SessionManager.getInstance();
        boolean isSupported = sharedBuffer.isSupported();
        NearbyInterface nearbyInterface = this.nearbyManager;
        int result = -1;
        // Unsupported channels are registered fresh. The session is added under the manager lock
        // only if its id has no entry yet, so a duplicate id fails instead of replacing the
        // existing session.
        if (!isSupported) {
            manager.getClass();
            long sessionId = session.getChannelId();
            Lock lock = manager.lock;
            lock.lock();
            HashMap hashMap = manager.sessionMap;
            boolean added;
            try {
                if (hashMap.get(sessionId) == null) {
                    hashMap.put(sessionId, session);
                    added = true;
                } else {
                    added = false;
                }
            } finally {
                lock.unlock();
            }
            Logger3.info("SessionManager", "addEntry: succ=" + added + " id=" + sessionId + session.toString());
            if (added) {
                SessionManager.reportEvent("DUBAI_TAG_DIST_BUS_OPEN_SESSION", session);
            }
            if (!added) {
                Logger3.error("SessionManager", "addEntry failed");
            } else {
                SharedBuffer sharedBuffer2 = session.sharedBuffer;
                int height;
                if (sharedBuffer2 == null) {
                    Logger3.error("SessionImpl", "enable: channel is null");
                    height = -1;
                } else {
                    height = sharedBuffer2.getHeight();
                }
                // Enabling fails when the channel is null or its height is negative. The
                // just-added session is then removed, so a failed session does not stay in the
                // map.
                if (height < 0) {
                    Logger3.error("SessionManager", "enable session failed");
                    manager.removeSession(session);
                    added = false;
                }
            }
            if (!added) {
                Logger3.error("NearbyInterface", "acceptChannelST: addSessionImpl failed");
                if (!isClosed) {
                    NearbyInterface.setPendingSession(nearbyInterface, channelId, null);
                }
                return -1;
            }
        } else {
            SharedBuffer sharedBuffer3 = session.sharedBuffer;
            if (sharedBuffer3 == null) {
                Logger3.error("SessionImpl", "enable: channel is null");
            } else {
                sharedBuffer3.getHeight();
            }
        }
        // Supported channels count as a reconnect and always yield 0; all others take the
        // listener's open result.
        if (sharedBuffer.isSupported()) {
            session.sha256Hash = 0;
            sessionListener.onSessionReconnected(session);
            result = 0;
        } else {
            result = sessionListener.onSessionOpened(session);
        }
        // Pending sessions are tracked only for channels that are neither closed nor supported.
        // For example, an open result of 0 stores the session and returns 0, while -2 clears the
        // entry and returns -2.
        if (result >= 0) {
            if (!isClosed && !sharedBuffer.isSupported()) {
                NearbyInterface.setPendingSession(nearbyInterface, channelId, session);
            }
            return result;
        }
        if (!isClosed && !sharedBuffer.isSupported()) {
            NearbyInterface.setPendingSession(nearbyInterface, channelId, null);
        }
        return result;
    }

    public final void closeSessionByChannelId(long channelId) {
        SessionManager sessionManager = SessionManager.getInstance();
        TransferSession session = sessionManager.getSession(channelId);
        // Without a session, only the pending entry is cleared.
        if (session == null) {
            NearbyInterface.setPendingSession(this.nearbyManager, channelId, null);
            return;
        }
        Logger3.info("NearbyInterface", "closeSessionByChannelId session=" + session);
        SharedBuffer sharedBuffer = session.sharedBuffer;
        // A session whose channel is missing or disabled goes straight to the manager's
        // closeSession and skips the steps below.
        if (!(sharedBuffer == null ? false : sharedBuffer.isEnabled())) {
            sessionManager.closeSession(session, false);
            return;
        }
        // The session is looked up again before removal. If it is gone or its channel is no longer
        // enabled, nothing more happens.
        TransferSession closedSession = sessionManager.getSession(channelId);
        if (closedSession == null) {
            Logger3.error("SessionManager", CollectPreferenceLogger.appendId(channelId, "onSessionClosed: no session for channelId="));
            return;
        }
        SharedBuffer sharedBuffer2 = closedSession.sharedBuffer;
        if (!(sharedBuffer2 == null ? false : sharedBuffer2.isEnabled())) {
            return;
        }
        sessionManager.removeSession(closedSession);
        SessionListener sessionListener = closedSession.sessionListener;
        if (sessionListener == null) {
            return;
        }
        Logger3.info("SessionImpl", "onSessionSTClosed: " + closedSession.toString() + " isClosedByUser : " + closedSession.mainSharedBuffer);
        // Sets a close code only for sessions whose mainSharedBuffer flag is false and whose code
        // is below 700000. Route 3 or 4 gives 720000, route 2 gives 730000 and route 1 gives
        // 710000; any other route keeps the old code. For example, route 2 with code 0 ends with
        // 730000.
        if (!closedSession.mainSharedBuffer && closedSession.sha256Hash < 700000) {
            if (closedSession.getRouteType() == 4 || closedSession.getRouteType() == 3) {
                closedSession.sha256Hash = 720000;
            } else if (closedSession.getRouteType() == 2) {
                closedSession.sha256Hash = 730000;
            } else if (closedSession.getRouteType() == 1) {
                closedSession.sha256Hash = 710000;
            }
        }
        // The session is shut down before the listener is told it closed.
        closedSession.closeSuperTerminal(false);
        sessionListener.onSessionClosed(closedSession);
    }
}
