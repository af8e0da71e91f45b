/*
 * Listens to the settings pager. The first drag ends the automatic showcase by stopping the
 * adapter's animations and the indicator's auto-play. Each page selection starts or stops
 * animations for that page's collect type and, outside pad layouts, updates the title and summary
 * text. All state lives on the shared settings object.
 */
package unnamed;

import com.hihonor.collectcenter.settings.CollectCenterSettingForSettings;
import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

public class SettingsPageChangeListener
        implements HwViewPager.OnPageChangeListener {
    public final CollectCenterSettingForSettings settings;

    public SettingsPageChangeListener(CollectCenterSettingForSettings settings) {
        this.settings = settings;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        // State 1 means the user started dragging, which ends the automatic showcase
        if (i == 1 && this.settings.autoShow) {
            // Cleared first, so later drags skip this block and the stop calls run only once.
            this.settings.autoShow = false;
            this.settings.pagerAdapter.stopAnimations();
            this.settings.pageIndicator.stopAutoPlay();
        }
    }

    @Override
    public final void onPageScrolled(int i, float f, int i1) {
    }

    @Override
    public final void onPageSelected(int position) {
        StringHelpers.logWithInt(position, "onPageSelected i is", "CollectCenterSettingForSettings");
        // Rejects positions outside mCollectTypes; with three types, position 3 is logged and
        // ignored.
        if (position < 0 || position >= this.settings.mCollectTypes.size()) {
            Logger4.error("CollectCenterSettingForSettings", "index is out of bunds");
            return;
        }
        // Unboxes the page's collect type, which selects both the animations and the text below.
        int collectType = (Integer) this.settings.mCollectTypes.get(position);
        this.settings.pagerAdapter.startOrStopAnimations(collectType);
        // On pad layouts the method returns here and the title and summary text are left
        // unchanged.
        if (CommonUtilMethod.isPadLayout(this.settings.mContext)) {
            return;
        }
        CollectSettingInfoUtils.setSettingText(this.settings.summaryText, this.settings.titleText, collectType);
    }
}
