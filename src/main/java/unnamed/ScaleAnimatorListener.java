/*
 * Writes one info line under the CapsuleOnDrag tag each time its animation ends, including after a
 * cancel, since Android also calls onAnimationEnd then.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Logs the end of the capsule window's scale animation.
 */
public final class ScaleAnimatorListener extends AnimatorListenerAdapter {
    public final CapsuleDragListener listener;

    public ScaleAnimatorListener(CapsuleDragListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Logger4.info("CapsuleOnDrag", "scale animation end");
    }
}
