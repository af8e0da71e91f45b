/*
 * When the small-window animation ends, it moves the manager's collect view to the stored alpha on
 * the root view, restarts the owner's half-transparency timer and reports the final side bar
 * position.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.hihonor.collectcenter.view.smallwindow.view.TransparentView;

public final class SmallWindowAnimatorListener extends AnimatorListenerAdapter {

    public final float targetAlpha;
    public final float targetPosition;
    public final SmallCollectController owner;

    public SmallWindowAnimatorListener(SmallCollectController controller, float alpha, float position) {
        super();
        this.owner = controller;
        this.targetAlpha = alpha;
        this.targetPosition = position;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        SmallWindowManager smallWindowManager = SmallWindowManager.INSTANCE;
        SmallCollectController collectController = smallWindowManager.smallCollectController;
        TransparentView rootView = smallWindowManager.getRootView();
        float alpha = this.targetAlpha;
        // The controller updated here is the one held by the manager singleton, which is not
        // necessarily the same object as owner.
        collectController.updateCollectPosition(rootView, alpha);
        this.owner.startHalfTransTimer();
        // For the report the position is truncated to int and the alpha to long, so an alpha of
        // 0.8 reports 0.
        ReportHelper.reportSideBarPosition(9, (int) this.targetPosition, (long) alpha);
    }
}
