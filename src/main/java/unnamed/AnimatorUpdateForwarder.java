/*
 * Forwards each Float value from a ValueAnimator to the host's update listener, which is read
 * again on every frame. A frame is dropped when the animator is null, no listener is set, or the
 * animated value is not a Float.
 */
package unnamed;

import android.animation.ValueAnimator;

public class AnimatorUpdateForwarder implements ValueAnimator.AnimatorUpdateListener {
   public final AnimationHost target;

   public AnimatorUpdateForwarder(AnimationHost iInValidValueListener) {
      this.target = iInValidValueListener;
   }

   @Override
   public void onAnimationUpdate(ValueAnimator valueAnimator) {
      if (valueAnimator != null && this.target.updateListener != null) {
         Object obj = valueAnimator.getAnimatedValue();
         if (obj instanceof Float) {
            this.target.updateListener.onAnimationUpdate((Float) obj);
         }
      }
   }
}
