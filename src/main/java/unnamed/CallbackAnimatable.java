/*
 * Extends Animatable so callers can register an AnimationCallback to receive animation events.
 */
package unnamed;

import android.graphics.drawable.Animatable;

public interface CallbackAnimatable extends Animatable {
    void registerAnimationCallback(AnimationCallback animationCallback);
}
