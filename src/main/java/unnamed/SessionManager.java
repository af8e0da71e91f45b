package unnamed;

import com.hihonor.android.app.HiViewEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The open session bus sessions of this process by channel id. NearbySessionListener adds a
 * session when the bus reports its channel (under lock), NearbyInterface looks sessions up when it
 * opens or reuses one, and the channel listener closes them when a device, group or link goes
 * away.
 */
public final class SessionManager {
    private static final String TAG = "SessionManager";

    private static volatile SessionManager instance;

    public final Lock lock = new ReentrantLock();
    public final HashMap<Long, TransferSession> sessionMap = new HashMap<>();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    /** Sends a session event (such as an open) to the system event log. */
    public static void reportEvent(String tag, TransferSession session) {
        HiViewEx.report(tag + " " + session);
    }

    public TransferSession getSession(long channelId) {
        lock.lock();
        try {
            return sessionMap.get(channelId);
        } finally {
            lock.unlock();
        }
    }

    public void removeSession(TransferSession session) {
        if (session == null) {
            return;
        }
        lock.lock();
        try {
            sessionMap.remove(session.getChannelId());
        } finally {
            lock.unlock();
        }
    }

    /**
     * Drops the session and closes it; when silent, its listener is not told.
     */
    public void closeSession(TransferSession session, boolean silent) {
        if (session == null) {
            return;
        }
        Logger3.info(TAG, "closeSession: " + session + " silent=" + silent);
        removeSession(session);
        session.higcSelectApduAsyncTask(silent, false);
    }

    /** Closes every session the filter matches, for example all sessions of a device gone offline. */
    public void closeSessionWithCondition(SessionFilter filter) {
        ArrayList<TransferSession> matched = new ArrayList<>();
        lock.lock();
        try {
            for (TransferSession session : sessionMap.values()) {
                if (filter.matches(session)) {
                    matched.add(session);
                }
            }
        } finally {
            lock.unlock();
        }
        // Closed outside the lock, because closing calls back into listeners.
        for (TransferSession session : matched) {
            closeSession(session, false);
        }
    }

    /**
     * Hands a message that arrived on a channel to its session. Returns -1 when the channel has no
     * session, otherwise what the session's onMessageReceived returns (0 when its listener got it).
     */
    public int onMessageReceived(byte[] message, long channelId) {
        TransferSession session = getSession(channelId);
        if (session == null) {
            Logger3.error(TAG, "onMessageReceived: no session for channelId=" + channelId);
            return -1;
        }
        return session.onMessageReceived(message);
    }

    /** Data sent on a channel's direct ("sheer") path goes to its session the same way. */
    public int dispatchSheerData(byte[] data, long channelId) {
        return onMessageReceived(data, channelId);
    }
}
