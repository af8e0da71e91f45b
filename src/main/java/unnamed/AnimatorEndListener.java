package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * On end, finishes the holder's animation first, then passes its drawable to the listener if one
 * is set.
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final AnimatorHolder holder;

    public AnimatorEndListener(AnimatorHolder animatorHolder) {
        this.holder = animatorHolder;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        AnimatorHolder animatorHolder = this.holder;
        animatorHolder.finishAnimation();
        if (animatorHolder.drawableListener != null) {
            animatorHolder.drawableListener.onDrawableLoaded(animatorHolder.drawable);
        }
    }
}
