/*
 * Turns a running ValueAnimator into a scrim fade: each frame's value becomes the collapsing
 * toolbar's scrim alpha.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class CollapsingScrimListener implements ValueAnimator.AnimatorUpdateListener {
    public final CollapsingToolbarLayout toolbar;

    public CollapsingScrimListener(CollapsingToolbarLayout toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, for example from ofInt; any other type throws
        // ClassCastException.
        this.toolbar.setScrimAlpha(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }
}
