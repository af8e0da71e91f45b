/*
 * Listens for animation updates and keeps the host's completion flag in step with its progress. It
 * redraws the host's drawable only when that flag flips.
 */
package unnamed;

public final class AnimationStateUpdater implements AnimationListener {

    public final AnimationHost host;

    public AnimationStateUpdater(AnimationHost animationHost) {
        this.host = animationHost;
    }

    @Override
    public final void onAnimationUpdate() {
        AnimationHost animationHost = this.host;
        // Completion means progress is exactly 1.0f, so any value just below it counts as
        // unfinished.
        boolean z = animationHost.progressAnimation.getProgress() == 1.0f;
        if (z != animationHost.animationComplete) {
            animationHost.animationComplete = z;
            animationHost.drawable.invalidateSelf();
        }
    }
}
