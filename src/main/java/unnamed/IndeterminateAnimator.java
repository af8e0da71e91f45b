/*
 * Drives an indeterminate indicator with one ObjectAnimator, which moves the animationFraction
 * property from 0 to 1 in a repeating 333 ms cycle. startAnimation builds that animator on first
 * use. Like resetState, it sets animating, resets index to 1 and fills every segment with the
 * first indicator color at the drawable's total alpha; after that it starts the animator.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import java.util.Arrays;

public final class IndeterminateAnimator extends IndeterminateAnimatorBase {
    public static final FloatProperty2 ANIMATION_FRACTION = new FloatProperty2(Float.class, "animationFraction", 12);
    public ObjectAnimator animator;
    public boolean animating;
    public float fraction;
    public final IndicatorSpec indicator;
    public final FastOutSlowInInterpolator evaluator;
    public int index = 1;

    public IndeterminateAnimator(IndicatorSpec indicatorSpec) {
        super(3);
        this.indicator = indicatorSpec;
        this.evaluator = new FastOutSlowInInterpolator();
    }

    @Override
    public final void cancelAnimation() {
        ObjectAnimator objectAnimator = this.animator;
        // The animator exists only after the first startAnimation, so cancelling before that does
        // nothing.
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    @Override
    public final void resetState() {
        this.animating = true;
        this.index = 1;
        Arrays.fill(segmentColors, ColorAlpha.apply(this.indicator.indicatorColors[0], drawable.totalAlpha));
    }

    @Override
    public final void invalidateValues() {
    }

    @Override
    public final void startAnimation() {
        if (this.animator == null) {
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION, 0.0f, 1.0f);
            this.animator = ofFloat;
            ofFloat.setDuration(333L);
            // A null interpolator makes ValueAnimator use linear timing, so the fraction advances
            // evenly through each 333 ms cycle.
            this.animator.setInterpolator(null);
            this.animator.setRepeatCount(ValueAnimator.INFINITE);
            // The animator is built only once, so later starts reuse it and never attach a second
            // listener.
            this.animator.addListener(new AnimationRepeatListener(this));
        }
        this.animating = true;
        this.index = 1;
        Arrays.fill(this.segmentColors, ColorAlpha.apply(this.indicator.indicatorColors[0], drawable.totalAlpha));
        this.animator.start();
    }

    @Override
    public final void requestCancel() {
    }

    @Override
    public void registerAnimatorsCompleteCallback(AnimationCallback animationCallback) {
    }
}
