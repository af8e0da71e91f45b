package unnamed;

import android.animation.AnimatorSet;

import java.util.Optional;

/**
 * Supplies a show animation that runs the icon-alpha, Lottie and dismiss animators one after
 * another, plus an end callback.
 */
public final class ShowAnimationSet extends BasicAnimCreator {

    public static void invokeEndCallback(ShowAnimationSet animationSet) {
        animationSet.onEndCallback(null);
    }

    private void onEndCallback(Object args) {
        // Uses the base class getEndCallback rather than this class's override, and passes its
        // value to LambdaConsumer(1) only if one is present.
        super.getEndCallback().ifPresent(new LambdaConsumer(1));
    }

    @Override
    public Optional getEndCallback() {
        int i = 20;
        // Returns a new DispatchRunnable7 bound to this instance, with tag 20, on every call.
        return Optional.of(new DispatchRunnable7(this, i));
    }

    @Override
    public Optional getAnimator() {
        AnimatorSet alphaAnimatorSet = BasicAnimCreator.getIconAlphaAnimation();
        AnimatorSet lottieAnimatorSet = BasicAnimCreator.getLottieAnimation();
        AnimatorSet hideAnimatorSet = BasicAnimCreator.getDismissAnimation();
        AnimatorSet combinedAnimatorSet1 = new AnimatorSet();
        // play(x).after(y) starts x when y ends, which gives the order alpha, then Lottie, then
        // dismiss. The chain is then wrapped in an outer set.
        combinedAnimatorSet1.play(lottieAnimatorSet).after(alphaAnimatorSet);
        combinedAnimatorSet1.play(hideAnimatorSet).after(lottieAnimatorSet);
        AnimatorSet combinedAnimatorSet = new AnimatorSet();
        combinedAnimatorSet.play(combinedAnimatorSet1);
        return Optional.of(combinedAnimatorSet);
    }
}
