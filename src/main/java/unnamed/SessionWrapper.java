/*
 * Keeps a session id made of a dash-free random UUID, then "_" and a timestamp. The id stays the
 * same while updates arrive close together and is replaced otherwise. The timed-out flag on the
 * owning wrapper is shared state that forces a fresh id.
 */
package unnamed;

import java.util.Calendar;
import java.util.UUID;

public final class SessionWrapper {
    public final AppSessionWrapper owner;
    public String sessionId;
    public long sessionStartTime;

    public SessionWrapper(AppSessionWrapper sessionWrapper2, long time) {
        this.owner = sessionWrapper2;
        this.sessionId = UUID.randomUUID().toString().replace("-", "");
        this.sessionId += "_" + time;
        this.sessionStartTime = time;
        // Building a session clears the owner's timed-out flag.
        sessionWrapper2.sessionTimedOut = false;
    }

    private void newSession(long time) {
        StatisticsLogger.d("SessionWrapper", "getNewSession() session is flush!");
        String replace = UUID.randomUUID().toString();
        this.sessionId = replace;
        this.sessionId = replace.replace("-", "");
        this.sessionId += "_" + time;
        this.sessionStartTime = time;
    }

    public void updateSession(long time) {
        // A timed-out owner forces a new session whatever the elapsed time. The flag is cleared so
        // only this update is affected.
        if (this.owner.sessionTimedOut) {
            this.owner.sessionTimedOut = false;
            newSession(time);
            return;
        }
        long startTime = this.sessionStartTime;
        // Same session while under 30 minutes apart and on the same calendar day.
        if (time - startTime < 1800000L) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startTime);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTimeInMillis(time);
            // Fields 1 and 6 are YEAR and DAY_OF_YEAR. With a start at 23:50 and an update at
            // 00:10 the next day, the gap is only 20 minutes, but the day differs, so a new
            // session begins.
            if (calendar.get(1) == calendar2.get(1) && calendar.get(6) == calendar2.get(6)) {
                // The start slides forward, so the 30-minute gap is measured from the latest
                // update, not from the session's first event.
                this.sessionStartTime = time;
                return;
            }
        }
        newSession(time);
    }
}
