package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;

/**
 * Shared singleton that forwards motion events to a VelocityTracker which callers assign to the
 * public tracker field.
 */
public final class VelocityTrackerWrapper implements VelocityTracking {
    public static final VelocityTrackerWrapper INSTANCE = new VelocityTrackerWrapper();
    public VelocityTracker tracker;

    @Override
    public void addMovement(MotionEvent motionEvent) {
        // While no tracker is set, events are dropped without error.
        VelocityTracker tracker = this.tracker;
        if (tracker != null) {
            tracker.addMovement(motionEvent);
        }
    }
}
