/*
 * Holds exactly one of a view Animation or an Animator and leaves the other field null. Each
 * constructor throws IllegalStateException on a null argument, so a non-null field shows which
 * kind is wrapped.
 */
package unnamed;

import android.animation.Animator;
import android.view.animation.Animation;

public class AnimationWrapper {
    public final Animation animation;
    public final Animator animator;

    public AnimationWrapper(Animation animation) {
        super();
        this.animation = animation;
        this.animator = null;
        if (animation == null) {
            throw new IllegalStateException("Animation cannot be null");
        }
    }
    public AnimationWrapper(Animator animator) {
        super();
        this.animation = null;
        this.animator = animator;
        if (animator == null) {
            throw new IllegalStateException("Animator cannot be null");
        }
    }
}
