/*
 * Lets a ConstraintLayout Easing curve drive an Android animation: each input fraction goes to
 * easing.get, and the double result is narrowed to float.
 */
package unnamed;

import android.view.animation.Interpolator;
import androidx.constraintlayout.core.motion.utils.Easing;

public class InterpolatorAdapter2 implements Interpolator{
    public final Easing easing;

    public InterpolatorAdapter2(Easing easing) {
        this.easing = easing;
    }

    @Override
    public final float getInterpolation(float input) {
        return (float) easing.get(input);
    }
}
