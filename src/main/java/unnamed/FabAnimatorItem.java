package unnamed;

import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;

import java.util.HashMap;

/**
 * The press animation of a floating action button's icon: the frames drawn on press (downAnimationKey)
 * and release (upAnimationKey) in animationDrawables, their duration in ms and curve, and the button
 * scale while pressed and at rest.
 */
public final class FabAnimatorItem {
    public String upAnimationKey;
    public String downAnimationKey;
    public int duration;
    public float pressedScale;
    public float normalScale;
    public HashMap<String, Drawable> animationDrawables;
    public Interpolator interpolator;

    public void setPathInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }
}
