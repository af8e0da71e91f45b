/*
 * Interpolates linearly between evenly spaced sample values across inputs 0 to 1, returning 0 and
 * 1 for inputs at or beyond those ends.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class PiecewiseInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public PiecewiseInterpolator(float[] values) {
        this.values = values;
        // Needs at least two values so that the division has a positive count of segments.
        this.step = 1.0f / (values.length - 1);
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float f) {
        if (f >= 1.0f) {
            return 1.0f;
        }
        if (f <= 0.0f) {
            return 0.0f;
        }
        // The segment index is capped at length minus 2 so that min + 1 stays in range. For
        // example, 5 values and f = 0.6 give index 2 and a fraction of (0.6 - 0.5) / 0.25 = 0.4
        // between values[2] and values[3].
        int min = Math.min((int) ((this.values.length - 1) * f), this.values.length - 2);
        float f2 = this.step;
        float[] fArr = this.values;
        float f3 = fArr[min];
        return MiscUtils.mapValue(fArr[min + 1], f3, (f - (min * f2)) / f2, f3);
    }
}
