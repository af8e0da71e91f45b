/*
 * Relays each animation frame to one of three targets picked by kind. Kinds 0 and 1 hand the
 * stored value pairs and the animator to static hooks on a radio group or a sub-tab strip. Any
 * other kind does the interpolation here and pushes the result into a SmallCollectController
 * layout update.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.hihonor.uikit.hwradiobutton.widget.HnRadioGroup;
import com.hihonor.uikit.hwsubtab.widget.HwSubTabViewContainer;

public final class AnimatorUpdateAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final int endValue;
    public final int kind;
    public final int startValue;
    public final Object target;
    public final int fromValue;
    public final int toValue;

    public AnimatorUpdateAdapter(Object parent, int startValue, int endValue, int fromValue, int toValue, int kind) {
        this.kind = kind;
        this.target = parent;
        this.startValue = startValue;
        this.endValue = endValue;
        this.fromValue = fromValue;
        this.toValue = toValue;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // kind is fixed at construction and decides how target is cast, so a target of the wrong
        // class throws ClassCastException on the first frame.
        switch (this.kind) {
            case 0:
                HnRadioGroup.a((HnRadioGroup) this.target, this.startValue, this.endValue, this.fromValue, this.toValue, valueAnimator);
                return;
            case 1:
                HwSubTabViewContainer.SlidingTabStrip.a((HwSubTabViewContainer.SlidingTabStrip) this.target, this.startValue, this.endValue, this.fromValue, this.toValue, valueAnimator);
                return;
            default:
                ((SmallCollectController) this.target).updateLayout((int) (this.startValue + ((this.endValue - this.startValue) * valueAnimator.getAnimatedFraction())), (int) (this.fromValue + ((this.toValue - this.fromValue) * valueAnimator.getAnimatedFraction())), false);
                return;
        }
    }
}
