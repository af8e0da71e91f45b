/*
 * Clears the behavior's currentAnimator when its animation ends, so the
 * HideBottomViewOnScrollBehavior no longer holds a finished animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

public class BottomViewHideAnimatorListener extends AnimatorListenerAdapter {
    public final HideBottomViewOnScrollBehavior behavior;

    public BottomViewHideAnimatorListener(HideBottomViewOnScrollBehavior behavior) {
      super();
      this.behavior = behavior;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      this.behavior.currentAnimator = null;
    }
  }
