/*
 * Adapts Animatable2 animation callbacks to a DrawableTarget. When an animation ends, the drawable
 * goes to the target's onDrawableLoaded; when one starts, it goes to onLoadingCleared.
 */
package unnamed;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public class DrawableAnimationForwarder extends Animatable2.AnimationCallback {
    public final DrawableTarget target;

    public DrawableAnimationForwarder(DrawableTarget target) {
        super();
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        target.onDrawableLoaded(drawable);
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        target.onLoadingCleared(drawable);
    }
}
