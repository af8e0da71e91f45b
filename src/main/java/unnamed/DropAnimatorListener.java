package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Once the capsule's press on a drop has played, scales it back to full size.
 */
public final class DropAnimatorListener extends AnimatorListenerAdapter {
    public final CapsuleDragListener listener;

    public DropAnimatorListener(CapsuleDragListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CapsuleDragListener.animateCapsuleScale(this.listener);
    }
}
