/*
 * At the end of the controller's animation, turns blur off on its blurRootView and invalidates it,
 * but only while SmallWindowManager reports the side bar state; otherwise it logs a warning.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.hihonor.android.view.WindowManagerEx;

public class SmallCollectHalfTransListener extends AnimatorListenerAdapter {

    public final SmallCollectController host;

    public SmallCollectHalfTransListener(SmallCollectController controller) {
        this.host = controller;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Cancel is routed to onAnimationEnd so the same cleanup runs either way.
        onAnimationEnd(animator);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!SmallWindowManager.INSTANCE.isSideBarState()) {
            Logger4.warn("SmallCollectController", "enterHalfTransState end: ignore not sidebar");
            return;
        }
        WindowManagerEx.setBlurEnabled(host.blurRootView, false);
        host.blurRootView.invalidate();
    }
}
