/*
 * Holds the HwViewPager it is built for and adds no callbacks of its own.
 */
package unnamed;

import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

public final class PagerSwipeListener implements PagerListener {
    public final HwViewPager pager;

    public PagerSwipeListener(HwViewPager pager) {
        this.pager = pager;
    }
}
