/*
 * Responds to page events on the scenes settings pager. Selecting a page maps its position to a
 * view type, starts or stops animations for that type, and sets the tutorial text outside pad
 * layouts. The first drag after isReady is set stops the animations and the auto play.
 */
package unnamed;

import com.hihonor.collectcenter.settings.CollectScenesSettings;
import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

public class ScenesPageChangeListener implements HwViewPager.OnPageChangeListener {
    public final CollectScenesSettings settings;

    public ScenesPageChangeListener(CollectScenesSettings settings) {
        this.settings = settings;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        StringHelpers.logWithInt(position, "onPageSelected i is", "CollectScenesSettingsTag");
        // A position outside viewTypes only logs a warning and changes nothing.
        if (position < 0 || position >= this.settings.viewTypes.size()) {
            Logger4.warn("CollectScenesSettingsTag", "index is out of bunds");
        } else {
            int index = ((Integer) this.settings.viewTypes.get(position)).intValue();
            this.settings.adapter.startOrStopAnimations(index);
            if (!AppInfoUtils.isPadLayout(this.settings)) {
                CollectSettingInfoUtils.setSettingText(this.settings.tutorialSum, this.settings.tutorialTitle, index);
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Runs only for state 1 while isReady is true, and clearing the flag makes it run once
        // until isReady is set again.
        if (state == 1 && this.settings.isReady) {
            this.settings.isReady = false;
            this.settings.adapter.stopAnimations();
            this.settings.pageIndicator.stopAutoPlay();
        }
    }
}
