/*
 * Keeps a PagerTitleStrip in step with its ViewPager. Scroll callbacks and adapter data changes
 * both call the strip's c with a position and an offset, and an adapter swap calls the strip's a.
 */
package unnamed;

import android.database.DataSetObserver;

import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

public final class PagerTitleObserver extends DataSetObserver implements PageScrollListener, PagerAdapterListener {
    public final PagerTitleStrip pagerTitleStrip;

    public PagerTitleObserver(PagerTitleStrip strip) {
        this.pagerTitleStrip = strip;
    }

    @Override
    public final void onPageScrolled(float positionOffset, int position) {
        // Past the halfway point the next page counts as current, e.g. position 2 at offset 0.7 is
        // passed on as 3.
        if (positionOffset > 0.5F) {
            ++position;
        }

        this.pagerTitleStrip.c(position, positionOffset, false);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onAdapterChanged(ViewPager pager) {
        this.pagerTitleStrip.a();
    }

    @Override
    public final void onChanged() {
        PagerTitleStrip strip = this.pagerTitleStrip;
        int currentItem = strip.a.getCurrentItem();
        strip.a.getAdapter();
        strip.b(currentItem);
        float offset = strip.f;
        // A negative or NaN stored offset is clamped to 0 before the forced update.
        if (!(offset >= 0.0F)) {
            offset = 0.0F;
        }

        PagerTitleStrip target = this.pagerTitleStrip; 
        
        target.c( target.a.getCurrentItem(), offset, true);
    }
}
