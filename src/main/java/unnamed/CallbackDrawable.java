/*
 * Abstract drawable that also receives drawable callbacks and reports changed drawables through
 * one hook.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class CallbackDrawable extends Drawable implements Drawable.Callback, ThemedDrawable, TintTarget {

    public abstract void onDrawableChanged(Drawable drawable);
}
