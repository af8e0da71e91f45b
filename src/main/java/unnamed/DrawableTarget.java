/*
 * Abstract receiver for loaded drawables, with a no-op hook for when loading is cleared.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class DrawableTarget {
    public DrawableAnimationForwarder callback;

    public void onLoadingCleared(Drawable drawable) {
    }

    public abstract void onDrawableLoaded(Drawable drawable);
}
