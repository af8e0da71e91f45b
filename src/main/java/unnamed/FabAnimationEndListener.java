/*
 * Marks a FabDrawable's animations as done by setting its animationFinished flag when the fraction
 * animation reports its end; per-frame updates change nothing.
 */
package unnamed;

import android.util.Log;

public class FabAnimationEndListener implements FractionAnimationListener {
    public final FabDrawable drawable;

    public FabAnimationEndListener(FabDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void onAnimationEnd() {
        Log.i("FloatingActionButtonDrawable", "The all of the animation finished!");
        // Set only once every animation has ended.
        this.drawable.animationFinished = true;
    }

    /**
     * Per-frame progress is ignored.
     */
    @Override
    public final void onAnimationUpdate(float f) {
    }
}
