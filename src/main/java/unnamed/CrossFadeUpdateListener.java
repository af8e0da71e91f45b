/*
 * On every animation frame, reads the animator's current Float value and lets Entities2.crossFade
 * write two alpha values into a reused array. It then applies those values to the first and second
 * menu views, skipping either view when it is null.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;

public final class CrossFadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ActionMenuView first;
    public final ActionMenuView second;
    public final float[] alphas;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float fraction = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        float[] values = this.alphas;
        Entities2.crossFade(fraction, values);
        View view = this.first;
        if (view != null) {
            view.setAlpha(values[0]);
        }
        View view2 = this.second;
        if (view2 != null) {
            view2.setAlpha(values[1]);
        }
    }

    public CrossFadeUpdateListener(ActionMenuView view, ActionMenuView view2) {
        this.first = view;
        this.second = view2;
        // A single two-slot buffer is shared by every frame rather than allocated per update.
        this.alphas = new float[2];
    }
}
