/*
 * Hands its ImageView to ImageViewTargetBase. The three overridden load callbacks have empty
 * bodies, so whatever the base class would do for failure, clearing and readiness is replaced by
 * nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

// Image target that ignores every load callback.
public final class NoOpImageTarget extends ImageViewTargetBase {
    @Override
    public final void onLoadFailed(Drawable drawable) {
    }

    @Override
    public final void onResourceCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Object resource, TransitionInfo transition) {
    }

    public NoOpImageTarget(ImageView imageView) {
        super(imageView);
    }
}
