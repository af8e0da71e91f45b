package unnamed;

import com.hihonor.collectcenter.view.smallwindow.view.TransparentView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends the bounce that pulls a dragged side bar back to the screen edge: the manager's
 * animator set drops this listener, the animation lock is released and the capsule's
 * half-transparency timer starts again. A cancelled bounce ends the same way.
 */
public final class AttractSideBarListener extends AnimatorListenerAdapter {
    public final SmallWindowManager manager;
    public final TransparentView view;

    public AttractSideBarListener(SmallWindowManager manager, TransparentView view) {
        this.manager = manager;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        onAnimationEnd(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        manager.sideBarAnimatorSet.removeListener(this);
        EnhancedServiceUtil.switchRecentlyOn = false;
        manager.smallCollectController.startHalfTransTimer();
    }
}
