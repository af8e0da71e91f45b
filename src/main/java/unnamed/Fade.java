package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Transition that fades views by animating their transition alpha.
 */
public final class Fade extends VisibilityTransition {

    /**
     * Returns null when both alphas are equal, so no animator is made for a no-op fade. The start
     * alpha is applied at once, so the first frame matches.
     */
    public ObjectAnimator createFadeAnimator(final View view, float startAlpha, float endAlpha) {

        ObjectAnimator anim = null;
        if (startAlpha == endAlpha) {
            return null;
        }
        TransitionAlphaProperty transitionAlphaProperty = TransitionViewUtils.TRANSITION_ALPHA;
        view.setTransitionAlpha(startAlpha);
        anim = ObjectAnimator.ofFloat(view, transitionAlphaProperty, endAlpha);
        final FadeAnimatorListener listener = new FadeAnimatorListener(view);
        anim.addListener(listener);
        // Each call adds another listener to this transition itself, not only to the animator.
        addListener(new AlphaFadeTransitionListener(view));
        return anim;
    }
    private static final String PROPNAME_TRANSITION_ALPHA = "android:fade:transitionAlpha";


    /**
     * Constructs a Fade transition with the given fade mode.
     *
     * @param fadeMode The behavior of this transition.
     */
    public Fade(int fadeMode) {

        mode = fadeMode;
    }

    /**
     * Constructs a Fade transition with the default mode.
     */
    public Fade() {
    }

    @Override
    public void captureStartValues(ItemModel transitionValues) {
        super.captureStartValues(transitionValues);
        // Stores the view's current transition alpha under this transition's own key.
        transitionValues.values.put(PROPNAME_TRANSITION_ALPHA,
                transitionValues.view.getTransitionAlpha());
    }
}
