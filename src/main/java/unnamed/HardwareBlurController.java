package unnamed;

import android.view.View;

import eightbitlab.com.blurview.BlurController;
import eightbitlab.com.blurview.BlurView;

/**
 * Blurs with the platform's render effect (API 31) instead of drawing a blurred copy: the effect
 * is set on effectTarget, the view behind the blur view, and taken off again on destroy.
 */
public final class HardwareBlurController implements BlurController {
    public final BlurView blurView;
    public final View effectTarget;
    public final int overlayColor;
    public float blurRadius = 16f;
    /** The share of the radius that the effect gets. */
    public float scaleFactor = 0.5f;

    public HardwareBlurController(BlurView blurView, View effectTarget, int overlayColor) {
        this.blurView = blurView;
        this.effectTarget = effectTarget;
        this.overlayColor = overlayColor;
    }

    @Override
    public void destroy() {
        effectTarget.setRenderEffect(null);
    }
}
