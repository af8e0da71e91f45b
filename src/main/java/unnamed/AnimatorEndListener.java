package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Listens for the end of an animation on behalf of either an AnimatorHolder or a CallbackEmitter.
 * For a holder it finishes the holder's animation first, then passes its drawable to the listener
 * if one is set. For an emitter it turns animator end or cancel into emitter events, and does
 * nothing after disposal.
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final AnimatorHolder holder;
    public final CallbackEmitter owner;

    public AnimatorEndListener(AnimatorHolder animatorHolder) {
        this.holder = animatorHolder;
        this.owner = null;
    }

    public AnimatorEndListener(CallbackEmitter callbackEmitter) {
        this.holder = null;
        this.owner = callbackEmitter;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        CallbackEmitter callbackEmitter = this.owner;
        if (callbackEmitter != null && !callbackEmitter.isDisposed()) {
            callbackEmitter.complete();
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        CallbackEmitter callbackEmitter = this.owner;
        if (callbackEmitter != null) {
            if (!callbackEmitter.isDisposed()) {
                // On a normal end, 1 is emitted and then the emitter completes.
                callbackEmitter.next(1);
                callbackEmitter.complete();
            }
            return;
        }
        AnimatorHolder animatorHolder = this.holder;
        animatorHolder.finishAnimation();
        if (animatorHolder.drawableListener != null) {
            animatorHolder.drawableListener.onDrawableLoaded(animatorHolder.drawable);
        }
    }
}
