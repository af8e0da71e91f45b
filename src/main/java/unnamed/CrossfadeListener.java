/*
 * Swaps the visibility of two views around an animation: with fadeIn set it acts only when the
 * animation starts, otherwise only when it ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class CrossfadeListener extends AnimatorListenerAdapter {
    public final View hideView;
    public final boolean fadeIn;
    public final View showView;

    public CrossfadeListener(View hideView, View showView, boolean fadeIn) {
        this.fadeIn = fadeIn;
        this.hideView = hideView;
        this.showView = showView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Fade-in case: hideView becomes visible at once, while showView is set fully transparent
        // and invisible before the animation runs.
        if (this.fadeIn) {
            this.hideView.setVisibility(View.VISIBLE);
            this.showView.setAlpha(0.0F);
            this.showView.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Fade-out case: hideView is hidden and showView is restored to full opacity and made
        // visible.
        if (!this.fadeIn) {
            this.hideView.setVisibility(View.INVISIBLE);
            this.showView.setAlpha(1.0F);
            this.showView.setVisibility(View.VISIBLE);
        }

    }
}
