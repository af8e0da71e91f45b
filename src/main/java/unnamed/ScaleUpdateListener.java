package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Scales the capsule content to the animated value on both axes (press scale-down and release
 * scale-up). startScale is the value the animation starts from.
 */
public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final float startScale;

    public ScaleUpdateListener(View view, float startScale) {
        this.view = view;
        this.startScale = startScale;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float scale = (Float) animation.getAnimatedValue();
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
