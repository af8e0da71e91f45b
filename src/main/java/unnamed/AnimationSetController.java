/*
 * Supplies an animator and an end callback for an animation step: getAnimator wraps the dismiss
 * AnimatorSet from BasicAnimCreator in a new set, and getEndCallback returns a DispatchRunnable7
 * bound to this controller.
 */
package unnamed;

import android.animation.AnimatorSet;

import java.util.Optional;

public final class AnimationSetController extends BasicAnimCreator {
    public static void runEndCallback(AnimationSetController controller) {
        controller.notifyEndCallback(null);
    }

    private void notifyEndCallback(Object argument2) {
        // Reads the superclass's end callback, not the override below, and hands it to
        // LambdaConsumer(1) only when one is present.
        super.getEndCallback().ifPresent(new LambdaConsumer(1));
    }

    @Override // unnamed.BasicAnimCreator
    public final Optional getAnimator() {
        AnimatorSet dismissSet = BasicAnimCreator.getDismissAnimation();
        new AnimatorSet().play(dismissSet);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(dismissSet);
        return Optional.of(animatorSet);
    }

    @Override // unnamed.BasicAnimCreator
    public final Optional getEndCallback() {
        return Optional.of(new DispatchRunnable7(this, 13));
    }
}
