/*
 * InsetDrawable that insets its wrapped drawable but reports no minimum size and no padding, so a
 * view using it as a background takes neither size nor padding from it.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

public final class ZeroMinInsetDrawable extends InsetDrawable {
    @Override // android.graphics.drawable.InsetDrawable, android.graphics.drawable.Drawable
    public final int getMinimumHeight() {
        return -1;
    }

    @Override // android.graphics.drawable.InsetDrawable, android.graphics.drawable.Drawable
    public final int getMinimumWidth() {
        return -1;
    }

    @Override // android.graphics.drawable.InsetDrawable, android.graphics.drawable.Drawable
    public final boolean getPadding(Rect rect) {
        return false;
    }

    public ZeroMinInsetDrawable(Drawable drawable, int insetLeft, int insetTop, int insetRight, int insetBottom) {
        super(drawable, insetLeft, insetTop, insetRight, insetBottom);
    }
}
