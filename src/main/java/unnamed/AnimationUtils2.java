/*
 * Static helpers for animation timing and value blending. One shared instance of each of five
 * interpolators is created when the class loads. There are float blending helpers, with a clamped
 * variant that maps an input range to an output range, and an int blend that rounds its result.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

public abstract class AnimationUtils2 {
    public static final LinearInterpolator linearInterpolator;
    public static final BounceInterpolator2 springInterpolator;
    public static final DecelerateInterpolator decelerateInterpolator;
    public static final FastOutSlowInInterpolator accelerateCurve;
    public static final FastOutLinearInInterpolator decelerateCurve;

    static {
        linearInterpolator = new LinearInterpolator();
        accelerateCurve   = new FastOutSlowInInterpolator();
        decelerateCurve   = new FastOutLinearInInterpolator();
        springInterpolator     = new BounceInterpolator2();
        decelerateInterpolator = new DecelerateInterpolator();
    }

    /**
     * Delegates to MiscUtils.mapValue, passing end, start, fraction and then start again;
     * interpolateClamped relies on this for the span between its bounds.
     */
    public static float lerp(float start, float end, float fraction) {
        return MiscUtils.mapValue(end, start, fraction, start);
    }

    /**
     * Inputs at or below startInput give start and inputs at or above endInput give end, so
     * neither bound is ever overshot. If endInput equals startInput, every input is caught by one
     * of the two bounds before the division runs.
     */
    public static float interpolateClamped(float start, float end, float startInput, float endInput, float input) {
        if(input <= startInput) {
            return start;
        }

        // Example: start 0, end 10, startInput 100, endInput 200, input 150 gives fraction
        // (150-100)/(200-100) = 0.5, which is handed to lerp.
        return input >= endInput ? end : AnimationUtils2.lerp(start, end, (input - startInput) / (endInput - startInput));
    }

    /**
     * Rounds only the scaled difference and then adds start. Example: fraction 0.25, start 10, end
     * 20 gives round(2.5) = 3, so the result is 13.
     */
    public static int lerpInt(float fraction, int start, int end) {
        return Math.round(fraction * ((float)(end - start))) + start;
    }
}
