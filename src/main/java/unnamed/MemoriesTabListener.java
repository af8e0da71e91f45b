/*
 * Reacts to tab changes in the TabLayout of the image preview fragment. While the preview view
 * model is in delete mode, a selection snaps the pager back to the fragment's current tab without
 * animation. It also leaves select mode unless the chosen tab's text is the related memories
 * string. Outside delete mode, selection and unselection only restyle the tab text.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

/**
 * 关联记忆选项卡监听器
 */
public class MemoriesTabListener implements TabLayout.OnTabSelectedListener {
    public final ImagePreviewFragment fragment;

    public MemoriesTabListener(ImagePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        ShowListViewModel showListViewModel = this.fragment.previewViewModel;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        ImagePreviewFragment fragment = this.fragment;
        ShowListViewModel showListViewModel = fragment.previewViewModel;
        if (showListViewModel != null && showListViewModel.inDeleteMode) {
            if (fragment.mViewPager != null) {
                fragment.mViewPager.setCurrentItem(fragment.mCurrentTab, false);
            }
            String string = fragment.mCollectCenterApplication.getString(StringResources2.related_memories);
            if (!Objects.equals(tab.getText(), string)) {
                fragment.previewViewModel.exitSelectMode();
                return;
            }
            return;
        }
        TabLayoutUtils.updateTabTextSelection(fragment.getContext(), tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        ShowListViewModel showListViewModel = this.fragment.previewViewModel;
        // In delete mode the unselected tab keeps its selected text styling.
        if (showListViewModel != null && showListViewModel.inDeleteMode) {
            return;
        }
        TabLayoutUtils.updateTabTextSelection(this.fragment.getContext(), tab, false);
    }
}
