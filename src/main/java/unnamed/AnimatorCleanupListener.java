/*
 * Animator listener that removes every update listener from the owning controller's scaleAnimator
 * once an animation ends or is cancelled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimatorCleanupListener extends AnimatorListenerAdapter {
    public final SmallCollectController owner;

    public AnimatorCleanupListener(SmallCollectController smallCollectController) {
        this.owner = smallCollectController;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // A cancel goes through the same cleanup as a normal end.
        onAnimationEnd(animator);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.owner.scaleAnimator.removeAllUpdateListeners();
    }
}
