/*
 * Clips a FrameLayout to a custom shape. The constructor installs an outline provider bound to
 * this helper, and updateClip switches between outline clipping and path drawing according to
 * usePath, invalidating whichever the active mode needs.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

public final class OutlineClipHelper {
    public ShapeModel cornerHelper;
    public boolean usePath = false;
    public final Path clipPath = new Path();
    public RectF bounds = new RectF();

    public OutlineClipHelper(FrameLayout view) {
        setupOutline(view);
    }

    private void setupOutline(View view) {
        view.setOutlineProvider(new ClipOutlineProvider(this, 1));
    }

    public final void updateClip(FrameLayout view) {
        view.setClipToOutline(!this.usePath);
        if (this.usePath) {
            view.invalidate();
        } else {
            view.invalidateOutline();
        }
    }
}
