/*
 * Plays icon alpha, then Lottie, then dismiss animations one after another, and supplies an end
 * callback that runs the parent's end callback with a LambdaConsumer.
 */
package unnamed;

import android.animation.AnimatorSet;

import java.util.Optional;

public final class SequenceTransition extends BasicAnimCreator {
    public static void invokeEndCallback(SequenceTransition transition) {
      transition.onEndCallback(null);
    }

    @Override
    public final Optional createEnterAnimator() {
      AnimatorSet iconAlphaSet = getIconAlphaAnimation();
      AnimatorSet lottieSet = getLottieAnimation();
      AnimatorSet dismissSet = getDismissAnimation();

      AnimatorSet sequenceSet = new AnimatorSet();
      // Each play(...).after(...) pair links two steps, so the three sets run strictly in order:
      // icon alpha, then Lottie, then dismiss.
      sequenceSet.play(lottieSet).after(iconAlphaSet);
      sequenceSet.play(dismissSet).after(lottieSet);

      AnimatorSet set = new AnimatorSet();
      set.play(sequenceSet);
      return Optional.of(set);
    }

    @Override
    public final Optional getEndCallback() {
      return Optional.of(new EndCallback(this, 0));
    }

    private void onEndCallback(VMSurfaceHolder holder) {
      // Does nothing when the parent supplies no end callback.
      super.getEndCallback().ifPresent(new LambdaConsumer(1));
    }
}
