package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/**
 * A floating action button's icon that carries its press animation (FabAnimatorItem). It draws
 * the given icon; the button it is set on plays the animation.
 */
public final class FabAnimatedDrawable extends DrawableWrapper {
    public final Context context;
    public FabAnimatorItem animatorItem;

    public FabAnimatedDrawable(Context context, Drawable icon) {
        super(icon);
        this.context = context;
    }

    public void setFloatingActionButtonAnimatorItem(FabAnimatorItem item) {
        this.animatorItem = item;
    }
}
