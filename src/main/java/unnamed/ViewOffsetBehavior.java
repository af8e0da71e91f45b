/*
 * CoordinatorLayout behavior that lays out its child, stores the child's new top and left in an
 * OffsetHelper, and then reapplies offsets. The helper is created on the first layout. A nonzero
 * pendingOffset is applied on the next layout and then cleared.
 */
package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewOffsetBehavior extends BaseScrollBehavior {
    public OffsetHelper offsetHelper;
    public int pendingOffset;

    public ViewOffsetBehavior() {
        this.pendingOffset = 0;
    }

    public ViewOffsetBehavior(int i) {
        // The int argument is not stored; this behaves like the no-argument constructor.
        this.pendingOffset = 0;
    }

    @Override // unnamed.BaseScrollBehavior
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        layoutChild(coordinatorLayout, view, i);
        if (this.offsetHelper == null) {
            this.offsetHelper = new OffsetHelper(view);
        }
        OffsetHelper helper = this.offsetHelper;
        View view2 = helper.view;
        // Position is read from the fresh layout before updateOffsets runs, so the offsets are
        // applied relative to it.
        helper.layoutTop = view2.getTop();
        helper.layoutLeft = view2.getLeft();
        this.offsetHelper.updateOffsets();
        int i2 = this.pendingOffset;
        // Zero means nothing is pending; the helper keeps whatever offset it already has.
        if (i2 == 0) {
            return true;
        }
        this.offsetHelper.setTopAndBottomOffset(i2);
        // Cleared so the pending offset is applied once and not on every later layout.
        this.pendingOffset = 0;
        return true;
    }

    public final int getTopAndBottomOffset() {
        OffsetHelper helper = this.offsetHelper;
        if (helper != null) {
            return helper.topAndBottomOffset;
        }
        // Zero until the first layout creates the helper.
        return 0;
    }

    public void layoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        coordinatorLayout.p(i, view);
    }
}
