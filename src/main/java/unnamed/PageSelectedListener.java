package unnamed;

import androidx.viewpager2.widget.ViewPager2;

/**
 * A pager page callback where only onPageSelected must be implemented. The scroll callbacks
 * default to doing nothing.
 */
public abstract class PageSelectedListener extends ViewPager2.OnPageChangeCallback {
    @Override
    public abstract void onPageSelected(int i);

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
