/*
 * Shows an overlay drawable on a CircularRevealView only while an animation runs. It sets the
 * drawable when the animation starts and removes it when the animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

public final class CircularRevealOverlayListener extends AnimatorListenerAdapter {
    public final CircularRevealView view;
    public final Drawable overlay;

    public CircularRevealOverlayListener(CircularRevealView view, Drawable overlay) {
        this.view = view;
        this.overlay = overlay;
    }

    /**
     * A cancelled Animator also delivers onAnimationEnd, so the overlay is cleared on cancel as
     * well.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        view.setCircularRevealOverlayDrawable(null);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setCircularRevealOverlayDrawable(overlay);
    }
}
