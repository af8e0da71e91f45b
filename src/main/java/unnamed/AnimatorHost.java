package unnamed;

import java.util.Optional;

/**
 * Base of the collect animation creators: each builds its animators and the callback that runs
 * when they end. A creator without one of them hands back an empty Optional.
 */
public abstract class AnimatorHost {
    /** The animation the creator built last; empty until it builds one. */
    public Optional animation = Optional.empty();

    public Optional getAnimator() {
        return Optional.empty();
    }

    public Optional getIconAndTextAnimation() {
        return Optional.empty();
    }

    public Optional getEndCallback() {
        return Optional.empty();
    }

    /** The creators keep no state between two collect animations, so there is nothing to clear. */
    public static void reset() {
    }
}
