/*
 * Positions and paints the drawable held in the TabLayout field o, reading and writing that
 * layout's fields directly. Its left and right edges come from snapping to a child tab, from
 * tabLayout.I during offset updates, or from a ValueAnimator listener moving between two tab
 * views. draw then sets its top and bottom from the case in tabLayout.B and paints it beneath the
 * children. onLayout resnaps to tabLayout.a or retargets a running animation, and onMeasure may
 * give all tabs the widest tab's width or switch the layout to scrollable.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorLayout extends LinearLayout {
    public static final int INITIAL_INDEX = 0;

    public final TabLayout tabLayout;
    public ValueAnimator indicatorAnimator;

    public TabIndicatorLayout(TabLayout tabLayout, Context context) {
        super(context);
        this.tabLayout = tabLayout;
        // A ViewGroup skips its own drawing by default; clearing the flag makes draw run so the
        // drawable gets painted.
        setWillNotDraw(false);
    }

    public final void snapIndicatorToTab(int position) {
        TabLayout tabLayout = this.tabLayout;
        // While scrolling, only move an indicator that has not been placed yet
        if (tabLayout.S != 0
                && (tabLayout.getTabSelectedIndicator().getBounds().left != -1
                || tabLayout.getTabSelectedIndicator().getBounds().right != -1)) {
            return;
        }
        View tabView = getChildAt(position);
        Drawable drawable = tabLayout.o;
        RectF tabBounds = com.google.android.material.tabs.a.a(tabLayout, tabView);
        // Only left and right change; top and bottom are kept, and the int casts truncate the
        // RectF edges, e.g. 12.7 becomes 12.
        drawable.setBounds((int) tabBounds.left, drawable.getBounds().top, (int) tabBounds.right,
                drawable.getBounds().bottom);
        // Storing the position lets animateIndicatorToTab return early when asked for the same
        // tab.
        tabLayout.a = position;
    }

    public final void setIndicatorHeight(int height) {
        TabLayout tabLayout = this.tabLayout;
        Rect bounds = tabLayout.o.getBounds();
        // Top is forced to 0 and bottom to height; requestLayout asks for a new layout pass so the
        // change is applied.
        tabLayout.o.setBounds(bounds.left, 0, bounds.right, height);
        requestLayout();
    }

    public final void updateIndicatorForOffset(View startTitleView, View endTitleView, float offset) {
        TabLayout tabLayout = this.tabLayout;
        if (startTitleView == null || startTitleView.getWidth() <= 0) {
            // Both edges become -1, giving zero width, so draw skips painting until a tab is
            // placed again.
            tabLayout.o.setBounds(-1, tabLayout.o.getBounds().top, -1, tabLayout.o.getBounds().bottom);
        } else {
            Drawable drawable = tabLayout.o;
            tabLayout.I.b(tabLayout, startTitleView, endTitleView, offset, drawable);
        }
        // Schedules a redraw on the next animation frame so the new bounds show.
        postInvalidateOnAnimation();
    }

    public final void animateIndicatorToTab(int position, int duration, boolean shouldAnimate) {
        View tabView = getChildAt(position);
        TabLayout tabLayout = this.tabLayout;
        // A request for the position already stored in tabLayout.a does nothing.
        if (tabLayout.a == position) return;
        View currentView = getChildAt(tabLayout.getSelectedTabPosition());
        View nextView = tabView;
        // With no child at that position, the drawable snaps to the selected tab instead.
        if (nextView == null) {
            snapIndicatorToTab(tabLayout.getSelectedTabPosition());
            return;
        }
        tabLayout.a = position;
        ViewFractionUpdater listener = new ViewFractionUpdater(this, currentView, nextView);
        // The non-animating path moves the new listener onto the existing animator, so a running
        // animation continues toward nextView; onLayout uses this path with duration -1.
        if (!shouldAnimate) {
            indicatorAnimator.removeAllUpdateListeners();
            indicatorAnimator.addUpdateListener(listener);
            return;
        }
        // A running animator is cancelled before being replaced, so its listener stops moving the
        // bounds.
        if (indicatorAnimator != null && indicatorAnimator.isRunning()) {
            indicatorAnimator.cancel();
        }
        indicatorAnimator = new ValueAnimator();
        ValueAnimator animator = indicatorAnimator;
        animator.setInterpolator(tabLayout.J);
        animator.setDuration(duration);
        // The listener receives fractions from 0 to 1 over duration milliseconds.
        animator.setFloatValues(0.0f, 1.0f);
        animator.addUpdateListener(listener);
        animator.start();
    }

    @Override
    public final void draw(Canvas canvas) {
        TabLayout tabLayout = this.tabLayout;
        int overlayHeight = 0;
        // A negative bounds height falls back to the drawable's intrinsic height.
        int indicatorHeight = tabLayout.o.getBounds().height() >= 0 ?
                tabLayout.o.getBounds().height() : tabLayout.o.getIntrinsicHeight();
        // overlayHeight becomes the top edge and indicatorHeight the bottom edge; with a 100px
        // layout and a 6px drawable, case 0 gives 94..100, case 1 gives 47..53, case 2 gives 0..6,
        // case 3 gives 0..100 and any other value 0..0.
        switch (tabLayout.B) {
            case 0:
                overlayHeight = getHeight() - indicatorHeight;
                indicatorHeight = getHeight();
                break;
            case 1:
                overlayHeight = (getHeight() - indicatorHeight) / 2;
                indicatorHeight = (getHeight() + indicatorHeight) / 2;
                break;
            case 2:
                indicatorHeight += 0;
                break;
            case 3:
                indicatorHeight = getHeight();
                break;
            default:
                indicatorHeight = 0;
                break;
        }
        // Zero width, including the -1/-1 state, skips painting.
        if (tabLayout.o.getBounds().width() > 0) {
            Rect bounds = tabLayout.o.getBounds();
            tabLayout.o.setBounds(bounds.left, overlayHeight, bounds.right, indicatorHeight);
            tabLayout.o.draw(canvas);
        }
        // Calling super after painting puts the children on top of the drawable.
        super.draw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        ValueAnimator valueAnimator = indicatorAnimator;
        TabLayout tabLayout = this.tabLayout;
        // With no running animation the drawable snaps to tabLayout.a, which is first taken from
        // the selected tab if it still holds -1.
        if (valueAnimator == null || !indicatorAnimator.isRunning()) {
            if (tabLayout.a == -1) {
                tabLayout.a = tabLayout.getSelectedTabPosition();
            }
            snapIndicatorToTab(tabLayout.a);
        } else {
            int position = tabLayout.getSelectedTabPosition();
            // During an animation, the listener is retargeted to the selected tab without starting
            // a new animation.
            animateIndicatorToTab(position, -1, false);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only exact widths are adjusted, and only when tabLayout.z is 1 or tabLayout.C is 2.
        if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY) {
            return;
        }
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout.z != 1
                && tabLayout.C != 2) {
            return;
        }
        int childCount = getChildCount();
        int maxWidth = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            }
        }
        // If no child is visible, or every visible child has zero width, nothing changes.
        if (maxWidth <= 0) {
            return;
        }
        int margin = (int) DebugLog.dpToPx(getContext(), 16);
        boolean remeasure = false;
        // With 3 tabs whose widest is 90px, a 360px measured width and a 16dp margin of 32px, 270
        // <= 296 holds, so every tab gets width 90 and weight 0.
        if (maxWidth * childCount <= getMeasuredWidth() - margin * 2) {
            for (int i = 0; i < childCount; i++) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getChildAt(i).getLayoutParams();
                // Params already at that width and weight are left alone, so an unchanged row
                // needs no second measure.
                if (!(lp.width == maxWidth && lp.weight == 0)) {
                    lp.width = maxWidth;
                    lp.weight = 0;
                    remeasure = true;
                }
            }
        } else {
            // When the tabs don't fit, z is set to MODE_SCROLLABLE and m(false) is called on the
            // layout.
            tabLayout.z = TabLayout.MODE_SCROLLABLE;
            tabLayout.m(false);
            remeasure = true;
        }
        if (remeasure) {
            // Measures again so the changed params or mode take effect in this pass.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
