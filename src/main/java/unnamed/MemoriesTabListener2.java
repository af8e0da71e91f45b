package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import java.util.Objects;

/**
 * Tab listener for the memory preview. In delete mode it skips the usual restyling of tab text.
 */
public class MemoriesTabListener2 implements TabLayoutListener {

    public final MemoryPreviewFragment fragment;

    public MemoriesTabListener2(MemoryPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabReselected() {
        ShowListViewModel memoryViewModel = this.fragment.memoryViewModel;
    }

    @Override
    public final void onTabSelected(com.google.android.material.tabs.b tab) {
        MemoryPreviewFragment fragment = this.fragment;
        ShowListViewModel memoryViewModel = fragment.memoryViewModel;
        // With no view model, or outside delete mode, only the tab's text style changes.
        if (memoryViewModel == null || !memoryViewModel.inDeleteMode) {
            TabLayoutUtils.updateTabTextSelection(fragment.getContext(), tab, true);
            return;
        }
        ViewPager2 viewPager = fragment.viewPager;
        if (viewPager != null) {
            viewPager.c(fragment.selectedTabIndex, false);
        }
        // Selection mode is kept only when tab.b equals the related_memories string. Any other tab
        // exits it.
        if (!Objects.equals(tab.b, fragment.application.getString(StringResources2.related_memories))) {
            this.fragment.memoryViewModel.exitSelectMode();
        }
    }

    @Override
    public final void onTabUnselected(com.google.android.material.tabs.b tab) {
        MemoryPreviewFragment fragment = this.fragment;
        ShowListViewModel memoryViewModel = fragment.memoryViewModel;
        if (memoryViewModel == null || !memoryViewModel.inDeleteMode) {
            TabLayoutUtils.updateTabTextSelection(fragment.getContext(), tab, false);
        }
    }
}
