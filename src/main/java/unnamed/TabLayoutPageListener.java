/*
 * Keeps a TabLayout in step with paging callbacks through a weak reference, so each callback does
 * nothing once the layout is collected. onPageScrollStateChanged keeps the last two scroll states,
 * which decide the flags the other callbacks pass to the layout.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutPageListener extends PageSelectedListener {
    public final WeakReference layoutRef;
    public int previousState;
    public int mScrollState;

    public TabLayoutPageListener(TabLayout layout) {
        this.layoutRef = new WeakReference(layout);
        this.mScrollState = 0;
        this.previousState = 0;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        this.previousState = this.mScrollState;
        this.mScrollState = state;

        TabLayout layout = (TabLayout) this.layoutRef.get();
        if (layout != null) {
            layout.S = this.mScrollState;
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        TabLayout layout = (TabLayout) this.layoutRef.get();
        if (layout != null) {
            int state = this.mScrollState;
            // Taking states 0, 1, 2 as idle, dragging and settling: dragging then settling sets
            // both flags true, while settling straight from idle sets both false.
            boolean updateIndicator = state != 2 || this.previousState == 1;
            boolean notSettlingFromIdle = state != 2 || this.previousState != 0;
            layout.k(position, positionOffset, updateIndicator, notSettlingFromIdle, false);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        TabLayout layout = (TabLayout) this.layoutRef.get();
        // Skipped when the tab is already selected or position is past the last tab; smooth holds
        // when idle or settling straight from idle.
        if (layout != null && layout.getSelectedTabPosition() != position && position < layout.getTabCount()) {
            int state = this.mScrollState;
            boolean smooth = state == 0 || (state == 2 && this.previousState == 0);
            layout.j(layout.g(position), smooth);
        }
    }
}
