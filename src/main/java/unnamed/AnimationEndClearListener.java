/*
 * Clears the animator reference on a precomp entry once that animator finishes. It compares by
 * identity, so an end event from a replaced animator leaves a newer one in place.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

public final class AnimationEndClearListener extends AnimatorListenerAdapter {
    public final PrecompEntry entry;

    public AnimationEndClearListener(PrecompEntry precompEntry) {
        this.entry = precompEntry;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        if ((ValueAnimator) this.entry.animator == animator) {
            this.entry.animator = null;
        }
    }
}
