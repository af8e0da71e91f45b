/*
 * Steps a shared AnimationHolder through its list of animation names. Each repeat or end event
 * moves index to the next entry, wrapping to 0 after the last, loads that name into the holder's
 * view and calls play. The running flag makes onAnimationEnd ignore an end event raised while it
 * is still starting the next animation.
 */
package unnamed;

import android.animation.Animator;

public class AnimationCycleListener implements Animator.AnimatorListener {
    public boolean running;

    public AnimationCycleListener(AnimationHolder holder) {
        this.host = holder;
        this.running = false;
    }

    public final AnimationHolder host;

    @Override
    public void onAnimationRepeat( Animator animation) {
        // Example: with three animations and index 2, 2 + 1 >= 3, so index wraps to 0.
        this.host.index = (this.host.index + 1 >= this.host.animations.size()) ? 0: (this.host.index + 1);
        this.host.animationView.setAnimation((String)this.host.animations.get(this.host.index));
        this.host.play();
    }

    @Override
    public void onAnimationCancel( Animator animation) {
    }

    @Override
    public void onAnimationStart( Animator animation) {
    }

    @Override
    public void onAnimationEnd( Animator animation) {
        if (this.running) {
            return;
        }

        try {
            this.running = true;
            this.host.index = (this.host.index + 1 >= this.host.animations.size()) ? 0: (this.host.index + 1);
            this.host.animationView.setAnimation((String)this.host.animations.get(this.host.index));
            this.host.play();
        }
        finally {
            this.running = false;
        }
    }
}
