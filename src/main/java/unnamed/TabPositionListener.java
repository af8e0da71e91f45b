package unnamed;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Has one abstract method, so a lambda can implement it. It is the tab configuration that a
 * TabLayoutMediator applies to each tab it creates.
 */
public interface TabPositionListener extends TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Tab 回调。
     *
     * @param tab 对应的 Tab 对象
     * @param index 该 Tab 的位置索引
     */
    void onTabPositioned(TabLayout.Tab tab, int index);

    @Override
    default void onConfigureTab(TabLayout.Tab tab, int position) {
        onTabPositioned(tab, position);
    }
}
