package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.hihonor.collectcenter.view.preview.PreviewActivity;

/**
 * The page listener of PreviewActivity's one-page pager (item types without a summary), in place
 * of the listener that keeps the sub tabs in step: there are no tabs to follow, so it only logs.
 */
public final class PageSelectionListener implements ViewPager.OnPageChangeListener {
    public final PreviewActivity activity;

    public PageSelectionListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        MessageFormats.logInfoInt(position, "onPageSelected single page: ", "PreviewActivity");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
