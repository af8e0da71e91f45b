/*
 * Runs the cleanup that follows a small-window collect animation. It refreshes the controller's
 * hint, optionally resets and hides all small windows, and shows the collapse tip in the container
 * when the root view is visible in side-bar state. In every case it ends by starting the
 * controller's half-trans timer.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class SmallCollectAnimListener extends AnimatorListenerAdapter {
    public final SmallCollectController controller;
    public final boolean resetAll;
    public final ViewGroup container;

    public SmallCollectAnimListener(SmallCollectController smallCollectController, boolean z, ViewGroup viewGroup) {
        this.controller = smallCollectController;
        this.resetAll = z;
        this.container = viewGroup;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.controller.updateHint(true);
        // The creator decides whether every small window is reset and hidden once the animation
        // ends.
        if (this.resetAll) {
            SmallWindowManager.INSTANCE.resetAndHideAll();
        }
        SmallWindowManager smallWindowManager = SmallWindowManager.INSTANCE;
        View view = smallWindowManager.rootView;
        // The tip needs the root view to exist, to be VISIBLE and to be in side-bar state; if any
        // of these fails, the tip is skipped.
        if (view != null && view.getVisibility() == View.VISIBLE && smallWindowManager.isSideBarState()) {
            CollectTipsManager.INSTANCE.showCollapseStatus(this.container);
        }
        this.controller.startHalfTransTimer();
    }
}
