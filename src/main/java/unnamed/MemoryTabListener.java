/*
 * Tab listener for a WebUrlPreviewFragment that freezes tab switching while the list view model is
 * in delete mode. Otherwise it restyles the tab text and, for item_type 1, reapplies the scroll
 * offset.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

/**
 * tab布局监听事件处理
 */
public class MemoryTabListener implements TabLayout.OnTabSelectedListener {

    public final WebUrlPreviewFragment fragment;

    public MemoryTabListener(WebUrlPreviewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        ShowListViewModel viewModel = fragment.listViewModel;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // In delete mode a selection is undone by putting the pager back on currentTab. Select
        // mode is left only when the chosen tab's text differs from the related-memories string.
        if (null != fragment.listViewModel && fragment.listViewModel.inDeleteMode) {
            if (null != fragment.viewPager) {
                fragment.viewPager.setCurrentItem(fragment.currentTab, false);
            }
            if (!Objects.equals(tab.getText(), fragment.app.getString(StringResources2.related_memories))) {
                fragment.listViewModel.exitSelectMode();
            }
            return;
        }
        TabLayoutUtils.updateTabTextSelection(fragment.getContext(), tab, true);
        if (fragment.exportData.item_type == 1) {
            WebUrlPreviewFragment.applyScrollOffset(fragment);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        // The restyle is skipped in delete mode, as onTabSelected also skips it there.
        if (null != fragment.listViewModel && fragment.listViewModel.inDeleteMode) {
            return;
        }
        TabLayoutUtils.updateTabTextSelection(fragment.getContext(), tab, false);
    }
}
