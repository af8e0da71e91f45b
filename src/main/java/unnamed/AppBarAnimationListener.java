/*
 * Collapses a fragment's expanded package filter view when an app bar animation finishes. The
 * listener is built with the behavior and a state value, and does its work only in onAnimationEnd.
 * That method reaches the fragment through the behavior's scrollHideListener and tells the
 * fragment about the collapse.
 */
package unnamed;

import android.animation.Animator;

import com.hihonor.collectcenter.xframe.ui.behavior.CustomAppBarBehavior;
import com.hihonor.collectcenter.xframe.ui.view.ExpandableFlowView;

public final class AppBarAnimationListener implements Animator.AnimatorListener {
    public final CustomAppBarBehavior behavior;
    public final int state;

    public AppBarAnimationListener(CustomAppBarBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A state of 0 leaves the filter view alone. Any other state continues only when the
        // behavior has a scrollHideListener, which must be a ContextHolder or the cast throws.
        if (this.state != 0) {
            CustomAppBarBehavior customAppBarBehavior = this.behavior;
            ScrollHideListener scrollHideListener = customAppBarBehavior.scrollHideListener;
            if (scrollHideListener != null) {
                ShowListFragment showListFragment = ((ContextHolder) scrollHideListener).context;

                ExpandableFlowView view = showListFragment.packageFilterView;
                // The view is changed only when it exists and is expanded, so a collapsed view
                // gets no extra layout pass or callback.
                if (view != null && view.mExpanded) {
                    view.mExpanded = !view.mExpanded;
                    view.requestLayout();
                    ShowListFragment.handleExpandViewChange(showListFragment, false, false);
                }
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
