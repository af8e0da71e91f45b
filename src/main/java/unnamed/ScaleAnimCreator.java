/*
 * Animation creator whose getAnimator logs an error and returns an AnimatorSet that plays an empty
 * AnimatorSet. Its end callback is a DeferredTaskRunner bound to this creator.
 */
package unnamed;

import android.animation.AnimatorSet;

import java.util.Optional;

public final class ScaleAnimCreator extends BasicAnimCreator {
    public static void runEndCallback(ScaleAnimCreator creator) {
        creator.onEndCallback(null);
    }

    private void onEndCallback(Object event) {
        // This reads the superclass end callback, not the DeferredTaskRunner returned by the
        // override.
        super.getEndCallback().ifPresent(new LambdaConsumer(1));
    }

    @Override
    public final Optional getAnimator() {
        Logger4.error("BasicAnimCreator", "getScaleAnimator error");
        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.play(animatorSet);
        return Optional.of(animatorSet2);
    }

    @Override
    public final Optional getEndCallback() {
        return Optional.of(new DeferredTaskRunner(this, 17));
    }
}
