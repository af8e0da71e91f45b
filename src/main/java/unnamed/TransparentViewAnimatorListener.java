/*
 * On animation end or cancel, removes the listener from the TransparentView's animator and sets
 * the static flag EnhancedServiceUtil.switchRecentlyOn to false.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.hihonor.collectcenter.view.smallwindow.view.TransparentView;

public final class TransparentViewAnimatorListener extends AnimatorListenerAdapter {

    public final TransparentView transparentView;

    public TransparentViewAnimatorListener(TransparentView transparentView) {
        this.transparentView = transparentView;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        onAnimationEnd(animator);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Later animations started through transparentView.animate() then no longer call this
        // listener.
        transparentView.animate().setListener(null);
        EnhancedServiceUtil.switchRecentlyOn = false;
    }

}
