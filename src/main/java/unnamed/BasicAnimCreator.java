/*
 * An AnimatorHost base whose constructor starts animation as an empty Optional. Its three static
 * getters each log an error under the "BasicAnimCreator" tag and return a new AnimatorSet that has
 * no child animators.
 */
package unnamed;

import android.animation.AnimatorSet;

import java.util.Optional;

public abstract class BasicAnimCreator extends AnimatorHost {
    public BasicAnimCreator() {
        this.animation = Optional.empty();
    }

    /**
     * Callers get a fresh empty set on each call, never null, so they can start it without a null
     * check.
     */
    public static AnimatorSet getDismissAnimation() {
        Logger4.error("BasicAnimCreator", "getDismissAnimation error");
        return new AnimatorSet();
    }

    public static AnimatorSet getIconAlphaAnimation() {
        Logger4.error("BasicAnimCreator", "getIconAlphaAnimation error");
        return new AnimatorSet();
    }

    public static AnimatorSet getLottieAnimation() {
        Logger4.error("BasicAnimCreator", "getLottieAnimation error");
        return new AnimatorSet();
    }
}
