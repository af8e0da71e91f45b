/*
 * Calls tabLayout.i() when onPagerChanged reports the same ViewPager object that tabLayout.O
 * holds, compared by identity, and ignores any other pager.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutPagerListener implements AnimationCycleListener {

  public final TabLayout tabLayout;

  public TabLayoutPagerListener(TabLayout tabLayout) {
    this.tabLayout = tabLayout;
  }

  @Override
  public final void onPagerChanged(ViewPager viewPager) {
    if (tabLayout.O == viewPager) {
      tabLayout.i();
    }
  }
}
