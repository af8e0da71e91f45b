/*
 * Tracks foreground and background transitions to decide whether the app stayed in the background
 * longer than 30 seconds, and owns the session that flushSession creates or updates. onBackground
 * must come before onForeground, because a zero background timestamp means no pending background
 * period.
 */
package unnamed;

/**
 * Session Wrapper class
 */
public final class AppSessionWrapper {

    private static final String TAG = "SessionWrapper";

    /**
     * session
     */
    public SessionWrapper session;

    /**
     * onBackground timestamp
     */
    public volatile long backgroundTimestamp = 0;

    /**
     * Session timeout
     */
    public volatile boolean sessionTimedOut = false;

    /**
     * onForeground
     *
     * @param timestamp  app切到前台的时间
     */
    public synchronized void onForeground(long timestamp) {
        // Zero means onBackground has not been called since the last foreground, so the gap cannot
        // be measured.
        if (backgroundTimestamp == 0) {
            StatisticsLogger.warn(TAG, "OnBackground() need to be called before!");
            return;
        }

        //如果app 处于后台的时间大于30000毫秒，那么isTimeOut为true
        boolean isTimeOut = timestamp - backgroundTimestamp > 30000L;
        if (sessionTimedOut != isTimeOut) {
            //这里记录的是    app后台前后台的状态
            sessionTimedOut = timestamp - backgroundTimestamp > 30000L;
        }
        // The reset makes a second onForeground without a new onBackground hit the warning above.
        backgroundTimestamp = 0;
    }

    /**
     * onBackground
     *
     * @param currentTime current time
     */
    public synchronized void onBackground(long currentTime) {
        // The flag stays true while the app is in the background, until onForeground measures the
        // real gap.
        sessionTimedOut = true;
        backgroundTimestamp = currentTime;
    }

    /**
     * flush session
     */
    public void flushSession(long timestamp) {
        if (session == null) {
            StatisticsLogger.debug(TAG, "Session is first flush");
            // The first flush builds the session around this wrapper; later flushes only update it
            // with the new timestamp.
            session = new SessionWrapper(this, timestamp);
            return;
        }

        session.updateSession(timestamp);
    }
}
