/*
 * Animator listener that finishes the side bar collapse. On end or cancel, it detaches itself from
 * the view's animator, clears EnhancedServiceUtil.switchRecentlyOn, notifies SmallWindowManager,
 * and tells the small collect controller that the bar collapsed.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.hihonor.collectcenter.view.smallwindow.view.TransparentView;

public final class SideBarAnimEndListener extends AnimatorListenerAdapter{

    public final SmallWindowManager owner;
    public final TransparentView view;



    public SideBarAnimEndListener(SmallWindowManager owner, TransparentView view) {

        this.owner = owner;
        this.view = view;

    }

    /**
     * Cancel runs the same cleanup as end.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        onAnimationEnd(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Clearing the listener keeps later animations on the same view from calling back here.
        view.animate().setListener(null);
        EnhancedServiceUtil.switchRecentlyOn = false;
        SmallWindowManager owner = this.owner;
        SmallWindowManager.onSideBarAnimEnd(owner);
        owner.smallCollectController.onCollapsed();
    }
}
