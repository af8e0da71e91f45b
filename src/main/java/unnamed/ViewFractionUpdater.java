/*
 * Animator listener that passes each frame's animated fraction to the tab indicator layout, which
 * uses it to place the indicator between the from and to views.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewFractionUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final View fromView;

    public final TabIndicatorLayout owner;

    public final View toView;

    public ViewFractionUpdater(TabIndicatorLayout owner, View fromView, View toView) {
        this.owner = owner;
        this.fromView = fromView;
        this.toView = toView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float fraction = animator.getAnimatedFraction();
        owner.updateIndicatorForOffset(fromView, toView, fraction);
    }
}
