/*
 * On each animation frame, fades the small window's blur view and slides its transparent view
 * sideways, both in step with the animated fraction.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.hihonor.collectcenter.view.smallwindow.view.TransparentView;

public final class SmallWindowAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final SmallCollectController owner;
    public final boolean reverse;
    public final float translationDistance;

    public SmallWindowAlphaListener(SmallCollectController smallCollectController, boolean reverse, float translationDistance) {
        this.owner = smallCollectController;
        this.reverse = reverse;
        this.translationDistance = translationDistance;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        SmallCollectController smallCollectController = this.owner;
        float animatedFraction = valueAnimator.getAnimatedFraction();
        // Alpha runs from 1.0 at fraction 0 down to 0.15 at fraction 1; at 0.5 it is 1 - 0.425 =
        // 0.575.
        float alpha = 1.0f - (0.85f * animatedFraction);
        smallCollectController.blurRootView.setAlpha(alpha);
        boolean reverse = this.reverse;
        float distance = this.translationDistance;
        // reverse keeps the sign of translationDistance; otherwise it is negated, e.g. a distance
        // of 200 at fraction 0.5 gives -100.
        if (!reverse) {
            distance = -distance;
        }
        ((TransparentView) smallCollectController.transparentViewRef.get()).setTranslationX(distance * animatedFraction);
    }
}
