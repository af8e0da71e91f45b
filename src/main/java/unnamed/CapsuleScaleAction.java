package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.List;
import java.util.function.Consumer;

/**
 * Adds the scale animators of the capsule view to a list. Mode 0 returns the capsule to its full
 * size; mode 1 presses it slightly, as a drop lands on it.
 */
public final class CapsuleScaleAction implements Consumer<View> {
    private static final float PRESSED_SCALE = 0.9f;

    public final List<Animator> animators;
    public final View view;
    public final int mode;

    public CapsuleScaleAction(List<Animator> animators, View view, int mode) {
        this.animators = animators;
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void accept(View target) {
        float scale = this.mode == 1 ? PRESSED_SCALE : 1.0f;
        this.animators.add(ObjectAnimator.ofFloat(target, "scaleX", target.getScaleX(), scale));
        this.animators.add(ObjectAnimator.ofFloat(target, "scaleY", target.getScaleY(), scale));
    }
}
