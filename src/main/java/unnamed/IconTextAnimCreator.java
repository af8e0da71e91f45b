/*
 * Builds a staged icon-and-text animation and its end callback. A 150 ms 0-to-1 float animator
 * runs first, then the Lottie animation, then the dismiss animation. That chain is played with an
 * empty set after a 250 ms delay. getEndCallback supplies a DispatchRunnable6 bound to this
 * instance with the code 15.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.util.Optional;

public final class IconTextAnimCreator extends BasicAnimCreator {
    public static void invokeEndCallback(IconTextAnimCreator basicAnimCreator3) {
        basicAnimCreator3.endCallbackAction(null);
    }

    private void endCallbackAction(final Object argument2) {
        // Calls super.getEndCallback(), not the override below, so the callback the base class
        // returns is the one passed to the consumer.
        super.getEndCallback().ifPresent(new LambdaConsumer(1));
    }

    @Override
    public final Optional getIconAndTextAnimation() {
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat.setDuration(150L);
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.play(ofFloat);
        Logger4.error("BasicAnimCreator", "getIconAndTextAnimation error");
        AnimatorSet animatorSet3 = new AnimatorSet();
        AnimatorSet lottieAnimation = BasicAnimCreator.getLottieAnimation();
        AnimatorSet dismissAnimation = BasicAnimCreator.getDismissAnimation();
        AnimatorSet animatorSet4 = new AnimatorSet();
        // Chains the steps: Lottie starts when the float animator ends, and dismiss starts when
        // Lottie ends.
        animatorSet4.play(lottieAnimation).after(animatorSet2);
        animatorSet4.play(dismissAnimation).after(lottieAnimation);
        AnimatorSet animatorSet5 = new AnimatorSet();
        // AnimatorSet.Builder.after(long) adds a 250 ms delay before the empty set and the chained
        // set start together.
        animatorSet5.play(animatorSet3).with(animatorSet4).after(250L);
        return Optional.of(animatorSet5);
    }

    @Override
    public final Optional getEndCallback() {
        return Optional.of(new DispatchRunnable6(this, 15));
    }
}
