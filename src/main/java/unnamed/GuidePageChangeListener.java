package unnamed;

import com.hihonor.collectcenter.view.userGuidance.GuidePageActivity;
import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

/**
 * Follows the usage guide's pager: records the page shown, switches between the one-button and
 * two-button rows, and puts the page's title and text in place (the shared views of a landscape
 * layout, or the page's own scrolling text otherwise).
 */
public final class GuidePageChangeListener implements HwViewPager.OnPageChangeListener {
    public final GuidePageActivity activity;

    public GuidePageChangeListener(GuidePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        GuidePageActivity guidePageActivity = this.activity;
        Logger4.info("GuidePageActivity", "onPageSelected " + position);
        guidePageActivity.currentPage = position;
        guidePageActivity.updateButtonVisibility();
        if (guidePageActivity.isLandscapeLayout()) {
            GuidePageActivity.showTitleAndContent(guidePageActivity, guidePageActivity.titles.get(position),
                    guidePageActivity.contents.get(position));
        } else {
            guidePageActivity.layoutPage(position);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
