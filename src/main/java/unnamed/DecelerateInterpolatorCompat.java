package unnamed;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * The material easing curves: type 1 is fast-out-slow-in, type 0 fast-out-linear-in.
 */
public final class DecelerateInterpolatorCompat implements Interpolator {
    private final Interpolator curve;

    public DecelerateInterpolatorCompat(int type) {
        this.curve = type == 1 ? new FastOutSlowInInterpolator() : new FastOutLinearInInterpolator();
    }

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
