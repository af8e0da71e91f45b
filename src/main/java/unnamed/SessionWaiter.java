package unnamed;

import android.os.ConditionVariable;

/**
 * A synchronous session open waiting for its channel (NearbyInterface.pendingSessions): setSession
 * hands over the session the bus reported and opens sessionReady; an error reported for the channel
 * is kept in connectionState; the waiting side gives up after timeoutMillis.
 */
public final class SessionWaiter {
    /** Wait of a session that arrives before anyone waits for it, as openSession's longest wait. */
    private static final int DEFAULT_TIMEOUT_MILLIS = 20000;

    public long channelId;
    public int connectionState;
    public TransferSession session;
    public int timeoutMillis;
    public ConditionVariable sessionReady;

    public SessionWaiter() {
    }

    public SessionWaiter(long channelId) {
        this.channelId = channelId;
        this.timeoutMillis = DEFAULT_TIMEOUT_MILLIS;
        this.sessionReady = new ConditionVariable(false);
    }

    public void setSession(TransferSession session) {
        this.session = session;
        if (this.sessionReady != null) {
            this.sessionReady.open();
        }
    }
}
