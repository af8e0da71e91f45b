package unnamed;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

public final class TabSelectionListener implements TabLayoutListener {
    public final int tabMode;
    public final ViewGroup pager;

    /**
     * With mode 0 the pager must be a ViewPager. With any other mode it must be a ViewPager2, or
     * the cast in onTabSelected throws.
     */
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

    @Override
    public final void onTabUnselected() {
        // Unselecting a tab does nothing in any mode.
        switch (this.tabMode) {
        }
    }

    @Override
    public final void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
        // Selecting a tab moves the matching pager to that tab's page.
        switch (this.tabMode) {
            case 0:
                ViewPager workspacePager = (ViewPager) this.pager;
                int position = tab.d;
                workspacePager.setCurrentItem(position);
                return;
            default:
                ViewPager2 workspacePager2 = (ViewPager2) this.pager;
                int position2 = tab.d;
                workspacePager2.c(position2, true);
                return;
        }
    }

    @Override
    public final void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {
        // Reselecting a tab does nothing in any mode.
        switch (this.tabMode) {
        }
    }
}
