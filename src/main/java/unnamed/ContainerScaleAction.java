package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.List;
import java.util.function.Consumer;

/**
 * Adds the scale animators of the window that holds the capsule to a list: a drag over the
 * capsule enlarges it (restore false), and leaving or dropping brings it back (restore true).
 */
public final class ContainerScaleAction implements Consumer<View> {
    private static final float HOVER_SCALE = 1.1f;

    public final List<Animator> animators;
    public final View view;
    public final boolean restore;
    public final int kind;

    public ContainerScaleAction(List<Animator> animators, View view, boolean restore, int kind) {
        this.animators = animators;
        this.view = view;
        this.restore = restore;
        this.kind = kind;
    }

    @Override
    public void accept(View target) {
        float scale = this.restore ? 1.0f : HOVER_SCALE;
        this.animators.add(ObjectAnimator.ofFloat(target, "scaleX", target.getScaleX(), scale));
        this.animators.add(ObjectAnimator.ofFloat(target, "scaleY", target.getScaleY(), scale));
    }
}
