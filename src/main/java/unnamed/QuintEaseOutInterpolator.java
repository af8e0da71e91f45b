/*
 * Quintic ease-out curve, 1 + (t - 1)^5, which is the same for every easingType. For t = 0.5 it
 * gives 1 - 0.03125 = 0.96875, rising fast early and flattening toward 1.0 at t = 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class QuintEaseOutInterpolator implements Interpolator {
    public final int easingType;

    public QuintEaseOutInterpolator(int type) {
        this.easingType = type;
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float f2) {
        switch (this.easingType) {
            case 0:
                float f3 = f2 - 1.0f;
                return (f3 * f3 * f3 * f3 * f3) + 1.0f;
            default:
                float f4 = f2 - 1.0f;
                return (f4 * f4 * f4 * f4 * f4) + 1.0f;
        }
    }
}
