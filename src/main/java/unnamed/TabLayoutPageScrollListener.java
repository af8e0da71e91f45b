/*
 * Forwards page-scroll events to a TabLayout held only weakly, so the listener does not keep the
 * tab layout alive and does nothing once it has been collected. It keeps the last two scroll
 * states, and that pair decides the two flags passed on with each scroll.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

/**
 * 一个将 {@link PageScrollListener} 的事件委托给 {@link TabLayout} 的类。
 */
public final class TabLayoutPageScrollListener implements PageScrollListener {

    public final WeakReference<TabLayout> tabLayoutRef;

    public int previousScrollState;
    public int scrollState;

    /**
     * 创建一个新的 {@link TabLayoutPageScrollListener} 实例，该实例持有提供的 {@link TabLayout} 的弱引用。
     *
     * @param tabLayout 要从中更新选定页面的 {@link TabLayout}
     */
    public TabLayoutPageScrollListener(TabLayout tabLayout) {
        tabLayoutRef = new WeakReference<>(tabLayout);
    }

    @Override
    public void onPageScrolled(float positionOffset, int position) {
        // 根据滚动状态决定是否更新标签布局的滚动位置
        boolean updateScrollingChild = scrollState != 2 || previousScrollState == 1;
        boolean updateScrollingChildRectangle = scrollState != 2 || previousScrollState != 0;

        TabLayout tabLayout = tabLayoutRef.get();
        if (tabLayout != null) {
            tabLayout.k(position, positionOffset, updateScrollingChild, updateScrollingChildRectangle, false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The old state must be saved before it is overwritten, or onPageScrolled would lose the
        // previous state.
        previousScrollState = scrollState;
        scrollState = state;
        TabLayout tabLayout = tabLayoutRef.get();
        if (tabLayout != null) {
            tabLayout.S = scrollState;
        }
    }
}
