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
}
