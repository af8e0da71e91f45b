package unnamed;

import android.animation.ValueAnimator;

/**
 * Hands each animation frame on to its owner; kind 2 drives FilterDialog's panel.
 */
public final class AnimationUpdateRelay implements ValueAnimator.AnimatorUpdateListener {
    public final Object owner;
    public final int kind;

    public AnimationUpdateRelay(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        if (kind == 2) {
            FilterDialog.updatePanelAnimation((FilterDialog) owner, animator);
        }
    }
}
