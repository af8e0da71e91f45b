/*
 * A size equal to a fixed fraction of a rectangle's shorter side.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class ShortSideRatioSize implements Payload {
    public final float ratio;

    public ShortSideRatioSize(float f) {
        this.ratio = f;
    }

    @Override // unnamed.Payload
    public final float resolve(RectF rectF) {
        // A 200 by 100 rectangle with ratio 0.5 resolves to 100 × 0.5 = 50.
        return Math.min(rectF.width(), rectF.height()) * this.ratio;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShortSideRatioSize)) {
            return false;
        }
        // Two instances are equal exactly when their ratios compare equal with ==; the hash is
        // built from the boxed ratio.
        return this.ratio == ((ShortSideRatioSize) obj).ratio;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.ratio)});
    }
}
