/*
 * Animator listener that clears the shared EnhancedServiceUtil.switchRecentlyOn flag when an
 * animation finishes or is cancelled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationEndResetListener
    extends AnimatorListenerAdapter {
    @Override
    public void onAnimationCancel(Animator animator) {
        // Cancellation goes through the end handler, so the flag is reset in both cases.
        onAnimationEnd(animator);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        EnhancedServiceUtil.switchRecentlyOn = false;
    }

    public AnimationEndResetListener(SmallWindowManager smallWindowManager) {
    }

}
