/*
 * Moves a header view up and down with vertical nested scrolls from a ShowListRecycleView by
 * setting its translationY to minus an accumulated scroll distance, which is clamped between 0 and
 * the filter height. The shared state is the distance dy and the height filterHeight:
 * onNestedPreScroll updates them, and onSaveInstanceState and onRestoreInstanceState carry them
 * across recreation. When a scroll stops or state is restored, a message with what = 1 and the
 * header view is posted to scrollHandler after 50 ms. A later pre-scroll that moves the header
 * removes that pending message before setting the position itself.
 */
package com.hihonor.collectcenter.xframe.ui.behavior;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.hihonor.collectcenter.xframe.ui.view.ExpandableFlowView;
import com.hihonor.collectcenter.xframe.ui.view.ShowListRecycleView;

import unnamed.AppBarAnimationListener;
import unnamed.CollectPreferenceLogger;
import unnamed.ContextHolder;
import unnamed.DeferredTaskRunner;
import unnamed.EventHandler;
import unnamed.ScrollHideListener;
import unnamed.ShowListFragment;
import unnamed.ViewIds;
import unnamed.StringFormatter;

public class CustomAppBarBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * Bound to the main looper; in this class only messages with what = 1 are posted to it and
     * removed from it.
     */
    public final EventHandler scrollHandler = new EventHandler(this, Looper.getMainLooper(), 4);

    /**
     * Set true when animateHeaderToggle starts a slide and false when it cancels one;
     * AppBarAnimationListener is also given this behavior.
     */
    public boolean animating = false;

    public int filterHeight;

    public ScrollHideListener scrollHideListener;

    /**
     * Header scroll distance in pixels, kept within 0..filterHeight after each pre-scroll; the
     * header's translationY is its negative.
     */
    public int dy = 0;

    public CustomAppBarBehavior() {
    }

    public CustomAppBarBehavior(Context context, AttributeSet attrs) {

    }

    /**
     * A call while animating cancels the running slide instead of starting a new one, so it works
     * as a toggle. Otherwise it slides the view to -offset over 200 ms with deceleration.
     */
    public static void animateHeaderToggle(CustomAppBarBehavior behavior, View view, int offset) {
        if (behavior.animating) {
            view.animate().cancel();
            behavior.animating = false;
        } else {
            behavior.animating = true;
            view.animate()
                    .translationY(-offset)
                    .setInterpolator(new DecelerateInterpolator())
                    .setDuration(200)
                    .setListener(new AppBarAnimationListener(behavior, offset))
                    .withEndAction(new DeferredTaskRunner(behavior,7))
                    .start();
        }
    }

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof ShowListRecycleView;
    }

    @Override
    public final void onNestedPreScroll(
            CoordinatorLayout coordinatorLayout,
            View child,
            View target,
            int dx,
            int dy,
            int[] consumed,
            int type) {
        if (coordinatorLayout == null) {
            return;
        }
        if (target instanceof ShowListRecycleView) {
            // At the top of the list a downward drag (dy < 0) leaves the header alone, and so does
            // an upward drag at the bottom. consumed is never written, so the list still receives
            // the whole dy.
            if (!((ShowListRecycleView) target).canScrollVertically(-1) && dy < 0) {
                return;
            }
            if (!((ShowListRecycleView) target).canScrollVertically(1) && dy > 0) {
                return;
            }
        }
        // The filter view's height is read again on every pre-scroll; if the view is missing or
        // not laid out yet (height 0), the header's own height becomes the limit.
        View viewById = coordinatorLayout.findViewById(ViewIds.package_filter_view);
        if (viewById != null) {
            this.filterHeight = viewById.getHeight();
        }
        if (this.filterHeight == 0) {
            this.filterHeight = child.getHeight();
        }
        // A header sitting at translationY 0 restarts the count, so the stored distance cannot
        // drift from the view's real position.
        if (child.getTranslationY() == 0.0f) {
            this.dy = 0;
        }
        this.dy = this.dy + dy;
        int totalScroll = this.dy;
        int maxScroll = this.filterHeight;
        // Example: with filterHeight 120, a stored 100 plus dy 50 gives 150, which is clamped to
        // 120 for translationY -120; a stored 30 plus dy -50 gives -20, which is reset to 0.
        if (totalScroll > maxScroll) {
            this.dy = maxScroll;
            ScrollHideListener listener = this.scrollHideListener;
            if (listener != null) {
                // collapse the expanded filter view once the header is fully hidden
                ShowListFragment fragment = ((ContextHolder) listener).context;
                ExpandableFlowView filterView = fragment.packageFilterView;
                if (filterView != null) {
                    boolean expanded = filterView.mExpanded;
                    if (expanded) {
                        filterView.mExpanded = !expanded;
                        filterView.requestLayout();
                        ShowListFragment.handleExpandViewChange(fragment, false, false);
                    }
                }
            }
        } else if (totalScroll < 0) {
            this.dy = 0;
        }
        float f = -this.dy;
        if (child.getTranslationY() != f) {
            // The pending what = 1 message from a stop or restore is dropped only when the header
            // actually moves, so live scrolling takes over from it.
            this.scrollHandler.removeMessages(1);
            child.setTranslationY(f);
        }
    }

    @Override
    public final void onRestoreInstanceState(CoordinatorLayout parent, View child, Parcelable parcelable) {
        if (parcelable instanceof Bundle) {
            Bundle bundle = (Bundle) parcelable;
            // Keys must match those written in onSaveInstanceState; the header is not positioned
            // here but handed to the message posted 50 ms later.
            this.dy = bundle.getInt("totalDy");
            this.filterHeight = bundle.getInt("height");
            EventHandler scrollHelper = this.scrollHandler;
            Message obtainMessage = scrollHelper.obtainMessage();
            obtainMessage.what = 1;
            obtainMessage.obj = child;
            scrollHelper.sendMessageDelayed(obtainMessage, 50L);
        }
    }

    @Override
    public final Parcelable onSaveInstanceState(CoordinatorLayout parent, View child) {
        Bundle bundle = new Bundle();
        bundle.putInt("totalDy", this.dy);
        bundle.putInt("height", this.filterHeight);
        return bundle;
    }

    public void setOnScrollHideListener(ScrollHideListener scrollHideListener) {
        this.scrollHideListener = scrollHideListener;
    }

    @Override
    public final boolean onStartNestedScroll(
            CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Bit 2 is the vertical scroll axis, so only vertical nested scrolls are followed.
        return (nestedScrollAxes & 2) != 0;
    }

    @Override
    public final void onStopNestedScroll(
            CoordinatorLayout coordinatorLayout, View child, View target, int type) {
        if (target instanceof ShowListRecycleView) {
            int recycleScrollY = ((ShowListRecycleView) target).computeVerticalScrollOffset();
            StringBuilder builder = StringFormatter.buildLongSequence(recycleScrollY, "scrollOffset = ", " mHeight = ");
            CollectPreferenceLogger.appendAndLog("CustomAppBarBehavior", this.filterHeight, builder);
            // Example: a list offset of 80 with filterHeight 120 returns here, so no message is
            // posted while the list is still within the header's height.
            if (recycleScrollY < this.filterHeight) {
                return;
            }
        }
        if (this.filterHeight == 0) {
            this.filterHeight = child.getHeight();
        }
        EventHandler helper = this.scrollHandler;
        Message obtainMessage = helper.obtainMessage();
        obtainMessage.what = 1;
        obtainMessage.obj = child;
        helper.sendMessageDelayed(obtainMessage, 50L);
    }
}
