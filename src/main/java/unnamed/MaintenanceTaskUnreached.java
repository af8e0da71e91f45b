package unnamed;

// Task type 6 of MaintenanceTask, which no caller creates (callers pass 0, 1, 2, 4, 5, 7, 9 and 11
// to 14), moved here unchanged: it stops the ripple animation. MaintenanceTask keeps the case as a
// plain return. This file stays out of the build (see README).

import com.hihonor.collectcenter.gesturecollect.animation.RippleAnimationManager;

public abstract class MaintenanceTaskUnreached {

    // (case 6: of MaintenanceTask.run)
    public final void stopRipple() {
        RippleAnimationManager.stopAnimation();
        return;
    }
}
