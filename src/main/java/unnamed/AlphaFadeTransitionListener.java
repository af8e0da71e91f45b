/*
 * Restores a view's transition alpha to fully opaque when a transition ends, then removes itself
 * from that transition.
 */
package unnamed;

import android.view.View;

public final class AlphaFadeTransitionListener extends TransitionListenerBase {
    public final View view;

    public AlphaFadeTransitionListener(View view2) {
        this.view = view2;
    }

    @Override
    public void onTransitionEnd(TransitionBase transition) {
        ViewUtilsBase impl = ViewUtils.IMPL;
        this.view.setTransitionAlpha(1.0F);
        transition.removeListener(this);
    }
}
