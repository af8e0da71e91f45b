/*
 * Bundles a SchedulerBalance, a ClockSource and an initially empty raw HashMap, along with a log
 * tag made by CollectItemHelper.makeTag.
 */
package unnamed;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final String TAG = CollectItemHelper.makeTag("DelayedWorkTracker");
    public final ClockSource mClock;
    public final HashMap mRunnables = new HashMap();
    public final SchedulerBalance mSchedulerBalance;

    public DelayedWorkTracker(SchedulerBalance schedulerBalance, ClockSource clock) {
        this.mSchedulerBalance = schedulerBalance;
        this.mClock = clock;
    }
}
