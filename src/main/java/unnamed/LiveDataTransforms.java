package unnamed;

import android.content.res.Resources;

/**
 * Size conversion for the custom views: density-independent pixels to screen pixels.
 */
public final class LiveDataTransforms {
    private LiveDataTransforms() {
    }

    /** dp converted to whole pixels of the device's screen density. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Spreads the bits of the first count words of x over 2 * count words of zz, a zero bit after
     * each: the square of a binary-field element before reduction.
     */
    public static void squareSpread(int count, long[] x, long[] zz) {
        org.bouncycastle.math.raw.Interleave.expand64To128(x, 0, count, zz, 0);
    }
}
