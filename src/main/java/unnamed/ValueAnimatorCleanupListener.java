/*
 * Detaches all update listeners from the owning SmallCollectController's scaleAnimator once an
 * animation ends or is cancelled. Cancel forwards to onAnimationEnd, so both paths share the same
 * cleanup.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ValueAnimatorCleanupListener extends AnimatorListenerAdapter {
    public final SmallCollectController owner;

    public ValueAnimatorCleanupListener(SmallCollectController owner) {
      super();
      this.owner = owner;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
      this.onAnimationEnd(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      this.owner.scaleAnimator.removeAllUpdateListeners();
    }
  }
