/*
 * Moves a pager to the tab the user selects in a TabLayout. tabMode, set at construction, tells
 * whether pager is a ViewPager (0) or a ViewPager2 (any other value). Unselect and reselect events
 * do nothing in any mode, because their switches have no cases. The pager is cast on each
 * selection, so it must be of the type its mode expects.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final int tabMode;
    public final ViewGroup pager;

    public TabSelectionListener(ViewGroup pager, int i) {
        this.tabMode = i;
        this.pager = pager;
    }

    private void unselectViewPager() {
    }

    private void unselectViewPager2() {
    }

    private void reselectViewPager(com.google.android.material.tabs.TabLayout.Tab tab) {
    }

    private void reselectViewPager2(com.google.android.material.tabs.TabLayout.Tab tab) {
    }

    public final void onTabUnselected() {
        switch (this.tabMode) {
        }
    }

    @Override
    public final void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
        switch (this.tabMode) {
            case 0:
                ViewPager workspacePager = (ViewPager) this.pager;
                int position = tab.getPosition();
                workspacePager.setCurrentItem(position);
                return;
            default:
                ViewPager2 workspacePager2 = (ViewPager2) this.pager;
                int position2 = tab.getPosition();
                // The ViewPager2 path passes true to scroll smoothly, while the ViewPager path
                // above uses the one-argument setCurrentItem.
                workspacePager2.setCurrentItem(position2, true);
                return;
        }
    }

    @Override
    public void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {
        onTabUnselected();
    }

    /**
     * onTabReselected gets no tab, unlike onTabSelected and onTabUnselected(Tab).
     */
    public void onTabReselected() {
        // Passing null is harmless because the called method never reads tab.
        onTabReselected(null);
    }

    @Override
    public final void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {
        switch (this.tabMode) {
        }
    }
}
