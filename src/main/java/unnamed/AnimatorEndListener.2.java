package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Turns animator end or cancel into emitter events, and does nothing after disposal.
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final CallbackEmitter owner;

    public AnimatorEndListener(CallbackEmitter callbackEmitter) {
        this.owner = callbackEmitter;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        CallbackEmitter callbackEmitter = this.owner;
        if (!callbackEmitter.isDisposed()) {
            callbackEmitter.complete();
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        CallbackEmitter callbackEmitter = this.owner;
        if (!callbackEmitter.isDisposed()) {
            // On a normal end, 1 is emitted and then the emitter completes.
            callbackEmitter.next(1);
            callbackEmitter.complete();
        }
    }
}
