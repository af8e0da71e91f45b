package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Owner of an animated drawable: when its animation ends (AnimatorEndListener) the animation is
 * finished and the drawable goes to the listener, if one is set.
 */
public abstract class AnimatorHolder {
    public Drawable drawable;

    public DrawableTarget drawableListener;

    public abstract void finishAnimation();
}
