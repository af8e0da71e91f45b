/*
 * A CoordinatorLayout behavior that sizes and places a scrolling child below an AppBarLayout
 * dependency. onMeasureChild stretches the child by the bar's total scroll range, so the child can
 * fill the screen once the bar collapses. layoutChild puts the child under the dependency's bottom
 * and lifts it by computeOverlapOffset. anchorBounds and layoutBounds are reused scratch
 * rectangles, and lastOffset records the gap between the dependency and the child after each
 * layout.
 */
package unnamed;

import android.view.ViewGroup;
import androidx.core.view.ViewCompat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar;

import java.util.WeakHashMap;

public abstract class HeaderScrollingBehavior extends OffsetBehaviorBase {
    public final Rect anchorBounds = new Rect();
    public final Rect layoutBounds = new Rect();
    public int lastOffset = 0;
    public int maxOverlap;

    /**
     * Returns how far the child is lifted into the header, from 0 to maxOverlap. It is 0 when
     * maxOverlap is 0 or the dependency is not an AppBarLayout.
     */
    public final int computeOverlapOffset(View dependency) {
        int overlap = this.maxOverlap;
        int offset = 0;
        if (overlap != 0) {
            float fraction = 0.0f;
            if (dependency instanceof AppBarLayout) {
                AppBarLayout appBarLayout = (AppBarLayout) dependency;
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                int downNestedPreScrollRange = appBarLayout.getDownNestedPreScrollRange();
                BaseScrollBehavior behavior = ((BehaviorLayoutParams) appBarLayout.getLayoutParams()).behavior;
                int y = behavior instanceof AppBarLayout.BaseBehavior ? ((AppBarLayout.BaseBehavior) behavior).y() : 0;
                if (downNestedPreScrollRange == 0 || totalScrollRange + y > downNestedPreScrollRange) {
                    int range = totalScrollRange - downNestedPreScrollRange;
                    if (range != 0) {
                        // y is the bar's offset. For example, with totalScrollRange 200,
                        // downNestedPreScrollRange 0 and y -50, range is 200 and fraction is 0.75.
                        // With maxOverlap 40 that gives 30. At y -200 the fraction is 0 and there
                        // is no overlap.
                        fraction = ((float) y) / ((float) range) + 1.0f;
                    }
                }
            }
            int max = this.maxOverlap;
            // The clamp keeps out-of-range fractions inside 0 to maxOverlap.
            offset = UtilityHub.clampInt((int) (fraction * ((float) max)), 0, max);
        }
        return offset;
    }

    @Override
    public final boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec) {
        int heightMeasureSpec;
        int childLpHeight = child.getLayoutParams().height;
        // Only MATCH_PARENT and WRAP_CONTENT are handled. Any other height returns false
        // and falls back to default measuring.
        if (childLpHeight != ViewGroup.LayoutParams.MATCH_PARENT && childLpHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
            return false;
        }
        boolean matchParent = false;
        // Without an AppBarLayout from this lookup, the method returns false and default measuring
        // applies.
        AppBarLayout abl = AppBarLayout.ScrollingViewBehavior.z(parent.i(child));
        if (!(abl == null)) {
            int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
            if (availableHeight > 0) {
                WeakHashMap weakHashMap = ViewCompat.sViewPropertyAnimatorMap;
                if (abl.getFitsSystemWindows()) {
                    SystemInsets parentInsets = parent.getLastWindowInsets();
                    if (parentInsets != null) {
                        int top = parentInsets.getTop();
                        // A bar that fits system windows adds the top and bottom insets back to
                        // the available height.
                        availableHeight += parentInsets.getBottom() + top;
                    }
                }
            } else {
                // An unspecified or zero-size spec falls back to the parent's current height.
                availableHeight = parent.getHeight();
            }
            int totalHeight = abl.getTotalScrollRange() + availableHeight;
            int mtb = abl.getMeasuredHeight();
            if (this instanceof SearchBar.ScrollingViewBehavior) {
                child.setTranslationY((float) (-mtb));
            } else {
                child.setTranslationY(0.0f);
                // For example, available 1000, scroll range 150 and bar height 200 give 1150.
                // Subtracting the bar gives 950. For the SearchBar subclass the bar's height is
                // kept and the child is instead translated up by it.
                totalHeight -= mtb;
            }
            if (childLpHeight == -1) {
                matchParent = true;
            }
            // MATCH_PARENT (-1) measures at exactly totalHeight. WRAP_CONTENT uses it only as an
            // upper bound.
            if (matchParent) {
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(totalHeight, View.MeasureSpec.EXACTLY);
            } else {
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(totalHeight, View.MeasureSpec.AT_MOST);
            }
            parent.q(child, parentWidthMeasureSpec, widthUsed, heightMeasureSpec);
            return true;
        }
        return false;
    }

    @Override
    public final void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        View dependency = AppBarLayout.ScrollingViewBehavior.z(parent.i(child));
        if (!(dependency != null)) {
            // With no dependency the child gets the parent's default layout and the recorded gap
            // resets to 0.
            parent.p(layoutDirection, child);
            this.lastOffset = 0;
            return;
        }
        BehaviorLayoutParams lp = (BehaviorLayoutParams) child.getLayoutParams();
        Rect available = this.anchorBounds;
        // The available area starts at the dependency's bottom and is one parent height tall, so
        // the child can extend past the parent's bottom edge.
        available.set(parent.getPaddingLeft() + lp.leftMargin, lp.topMargin + dependency.getBottom(), (parent.getWidth() - parent.getPaddingRight()) - lp.rightMargin, ((parent.getHeight() + dependency.getBottom()) - parent.getPaddingBottom()) - lp.bottomMargin);
        SystemInsets parentInsets = parent.getLastWindowInsets();
        if (parentInsets != null) {
            WeakHashMap weakHashMap = ViewCompat.sViewPropertyAnimatorMap;
            // Horizontal insets are applied only when the parent consumes them and the child does
            // not, so they are not counted twice.
            if (parent.getFitsSystemWindows() && !child.getFitsSystemWindows()) {
                available.left = parentInsets.getLeft() + available.left;
                available.right -= parentInsets.getRight();
            }
        }
        int gravity = lp.gravity;
        if (gravity == 0) {
            // A gravity of 0 is treated as top-start.
            gravity = Gravity.TOP | Gravity.START;
        }
        Rect out = this.layoutBounds;
        Gravity.apply(gravity, child.getMeasuredWidth(), child.getMeasuredHeight(), available, out, layoutDirection);
        int overlap = computeOverlapOffset(dependency);
        // Both edges move up by the overlap, so the child's height is unchanged.
        child.layout(out.left, out.top - overlap, out.right, out.bottom - overlap);
        // Uses the top from before the overlap shift. For example, dependency bottom 200 and
        // topMargin 8 give out.top 208 and lastOffset 8, even if the child is drawn at 178.
        this.lastOffset = out.top - dependency.getBottom();
    }

    public HeaderScrollingBehavior() {
    }

    public HeaderScrollingBehavior(int i) {
        super(0);
    }
}
