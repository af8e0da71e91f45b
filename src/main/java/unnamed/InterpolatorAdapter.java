/*
 * Adapts a constraint-layout Easing curve to the Android Interpolator interface by narrowing its
 * double result to float. Both branches give the same mapping, so kind does not change the output.
 */
package unnamed;

import android.view.animation.Interpolator;
import androidx.constraintlayout.core.motion.utils.Easing;

public final class InterpolatorAdapter implements Interpolator {
    public final int kind;
    public final Easing easing;

    @Override
    public final float getInterpolation(float input) {
        switch (this.kind) {
            case 0:
                return (float) this.easing.get(input);
            default:
                return (float) this.easing.get(input);
        }
    }

    public InterpolatorAdapter(Easing easing, int i) {
        this.kind = i;
        this.easing = easing;
    }
}
