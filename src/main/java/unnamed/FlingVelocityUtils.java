/*
 * Static pass-throughs that return ViewConfiguration's scaled maximum and minimum fling velocities
 * for a given display, direction and mode, unchanged.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class FlingVelocityUtils {
    public static int getMaxFlingVelocity(ViewConfiguration vc, int displayId, int direction, int mode) {
        return vc.getScaledMaximumFlingVelocity(displayId,direction,mode);
    }

    public static int getMinFlingVelocity(ViewConfiguration vc, int displayId, int direction, int mode) {
        return vc.getScaledMinimumFlingVelocity(displayId,direction,mode);
    }
}
