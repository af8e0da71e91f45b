package unnamed;

import com.hihonor.collectcenter.settings.CollectCenterSettingForSettings;

/**
 * Puts the settings screen's tutorial pager back on the page saved before recreation.
 */
public final class ViewPagerRestorer implements Runnable {
    public final CollectCenterSettingForSettings activity;

    public ViewPagerRestorer(CollectCenterSettingForSettings activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.viewPager != null) {
            activity.viewPager.setCurrentItem(activity.mViewPagerPosition);
        }
    }
}
