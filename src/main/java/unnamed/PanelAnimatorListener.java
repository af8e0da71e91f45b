package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends FilterDialog's panel animation: the forward run leaves the panel showing; the reverse run
 * (hidePanel) takes the panel out of its container, so the next showPanel builds a new one.
 */
public final class PanelAnimatorListener extends AnimatorListenerAdapter {
    public final FilterDialog dialog;

    public PanelAnimatorListener(FilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        dialog.panelAnimating = false;
        if (!isReverse) {
            dialog.panelShowing = true;
            return;
        }
        if (dialog.filterView != null) {
            dialog.container.removeView(dialog.filterView);
            dialog.filterView = null;
        }
    }
}
