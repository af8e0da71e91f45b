/*
 * Shows a loaded resource in the wrapped ImageView by casting it to Drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ViewDrawableTarget extends Target2 {
    @Override
    public void setResource(Object obj) {
        // A non-Drawable resource throws ClassCastException.
        setResource((Drawable) obj);
    }

    public void setResource(Drawable drawable) {
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    public ViewDrawableTarget(ImageView imageView) {
        super(imageView);
    }
}
