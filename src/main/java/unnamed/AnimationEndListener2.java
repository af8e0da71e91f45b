package unnamed;

import android.util.Log;

public class AnimationEndListener2 implements FractionAnimationListener {
    public final FabDrawable drawable;

    public AnimationEndListener2(FabDrawable drawable) {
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
