/*
 * Keeps timers and listeners per WorkGenerationalId in two maps guarded by one lock. stopTimer
 * removes the id's timer and, only when a timer existed, its listener too, logging the stop; an
 * unknown id leaves both maps unchanged.
 */
package unnamed;

import java.util.HashMap;

public final class WorkTimer {
    public static final String TAG = CollectItemHelper.tagWithPrefix("WorkTimer");
    public final HashMap timers;
    public final HashMap listeners;
    public final Object lock;
    public final KeyValueSqliteHandler launcher;

    public WorkTimer(KeyValueSqliteHandler keyValueSqliteHandler) {
        this.launcher = keyValueSqliteHandler;
        this.timers = new HashMap();
        this.listeners = new HashMap();
        this.lock = new Object();
    }

    public void stopTimer(WorkGenerationalId workGenerationalId) {
        // Both removals happen under the same lock, so other code holding it never sees one map
        // changed without the other.
        synchronized (this.lock) {
            TimerEntry timerEntry = (TimerEntry) this.timers.remove(workGenerationalId);
            if (timerEntry != null) {
                CollectItemHelper.getInstance().logDebug(TAG, "Stopping timer for " + workGenerationalId);
                this.listeners.remove(workGenerationalId);
            }
        }
    }
}
