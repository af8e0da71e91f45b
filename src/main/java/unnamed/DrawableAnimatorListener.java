/*
 * Drives a GradientSpinnerDrawable's rotation from a ValueAnimator. Each animation frame copies
 * the animated value into the drawable's rotation field and then invalidates the drawable so it
 * redraws.
 */
package unnamed;

import android.animation.ValueAnimator;

public class DrawableAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final GradientSpinnerDrawable mDrawable;

    public DrawableAnimatorListener(GradientSpinnerDrawable gradientSpinnerDrawable) {
        this.mDrawable = gradientSpinnerDrawable;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast assumes a float-valued animator, and any other value type throws
        // ClassCastException.
        float fFloatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        GradientSpinnerDrawable gradientSpinnerDrawable = this.mDrawable;
        gradientSpinnerDrawable.rotation = fFloatValue;
        // Without invalidating, the new rotation would not show until something else triggered a
        // redraw.
        gradientSpinnerDrawable.invalidateSelf();
    }
}
