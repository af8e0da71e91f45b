/*
 * Listener for the small-window delete animation. The view's shadow is turned off when the
 * animation starts. When it ends, the controller's bucket lid is reset, a DELETE_VIEW_GONE
 * animation is dispatched, all small windows are reset and hidden, and a window-delete event is
 * logged and reported.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.hihonor.collectcenter.view.smallwindow.view.TransparentView;
import com.hihonor.uikit.hnfloatingcapsule.anim.CapsuleDeleteAnimatorManager;

import java.util.HashMap;

public final class DeleteAnimationListener extends AnimatorListenerAdapter {
    public final TransparentView view;
    public final SmallCollectController owner;

    public DeleteAnimationListener(SmallCollectController smallCollectController, TransparentView transparentView) {
        this.owner = smallCollectController;
        this.view = transparentView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        this.view.setShowShadow(false);
        super.onAnimationStart(animator);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        SmallCollectController smallCollectController = this.owner;
        // The lid state is reset before the gone animation is dispatched and before the windows
        // are hidden.
        smallCollectController.deleteAnimatorManager.resetLastBucketLidState();
        SmallCollectController.dispatchDeleteViewAnimator(smallCollectController, CapsuleDeleteAnimatorManager.DeleteAnimatorType.DELETE_VIEW_GONE);
        SmallWindowManager.INSTANCE.resetAndHideAll();
        smallCollectController.getClass();
        Logger4.debug("ReporterUtils", "reportWindowDelete operation:8;code:0");
        HashMap map = new HashMap();
        // Fills the report map with the values 8 and 0 under the keys operation and errcode, the
        // same pair the debug line above logs.
        CallbackRegistry3.putTwoEntries(8, map, "operation", 0, "errcode");
        ReportHelper.reportEvent(990710784, map, false);
        super.onAnimationEnd(animator);
    }
}
