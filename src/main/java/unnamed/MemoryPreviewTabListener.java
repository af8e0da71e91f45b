/*
 * Reacts to tab changes in the memory preview. Outside delete mode it restyles the tab text as
 * selected or unselected. In delete mode it leaves the styling alone and sets the pager back to
 * the fragment's selectedTabIndex, so switching tabs while selecting does not change the page.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.Objects;

public class MemoryPreviewTabListener implements TabLayout.OnTabSelectedListener {

    public final MemoryPreviewFragment fragment;

    public MemoryPreviewTabListener(MemoryPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        ShowListViewModel memoryViewModel = this.fragment.memoryViewModel;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        MemoryPreviewFragment fragment = this.fragment;
        ShowListViewModel memoryViewModel = fragment.memoryViewModel;
        // A null view model is handled the same way as normal mode.
        if (memoryViewModel == null || !memoryViewModel.inDeleteMode) {
            TabLayoutUtils.updateTabTextSelection(fragment.getContext(), tab, true);
            return;
        }
        ViewPager2 viewPager = fragment.viewPager;
        if (viewPager != null) {
            // Passing false skips smooth scrolling, so the pager snaps back without animating.
            viewPager.setCurrentItem(fragment.selectedTabIndex, false);
        }
        // Selection mode is kept only when tab.getText() equals the related_memories string. Any other tab
        // exits it.
        if (!Objects.equals(tab.getText(), fragment.application.getString(StringResources2.related_memories))) {
            this.fragment.memoryViewModel.exitSelectMode();
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        MemoryPreviewFragment fragment = this.fragment;
        ShowListViewModel memoryViewModel = fragment.memoryViewModel;
        if (memoryViewModel == null || !memoryViewModel.inDeleteMode) {
            TabLayoutUtils.updateTabTextSelection(fragment.getContext(), tab, false);
        }
    }
}
