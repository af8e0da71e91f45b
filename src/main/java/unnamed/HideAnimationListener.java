/*
 * Drives the host panel's transition state during a hide animation. It sets HIDING at the start.
 * At the end it hides the body view, runs cleanup unless the panel says to skip it, and then sets
 * HIDDEN.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class HideAnimationListener extends AnimatorListenerAdapter{

    public final TransitionHost host;

    public HideAnimationListener(TransitionHost hostRef) {
        this.host = hostRef;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        host.panel.setTransitionState(TransitionState.HIDING);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        host.bodyView.setVisibility(View.GONE);
        if (!host.panel.isHideCleanupSkipped()) {
            host.panel.cleanUpAfterHide();
        }
        // HIDDEN is set only after cleanup, so the state still reads HIDING while cleanup runs.
        host.panel.setTransitionState(TransitionState.HIDDEN);
    }
}
