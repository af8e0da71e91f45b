/*
 * Reacts to page changes in the first-use guide by using the selected page's motion type, read
 * from guideTypeList, to decide which cached Lottie animation plays while the others are paused.
 * After that, the confirm and learn-more texts are set on the two dialog buttons. Scroll and
 * scroll-state events are ignored. Everything is read from the activity and its dialog adapter, so
 * both must be set up before the first page change.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;
import com.hihonor.collectcenter.view.userGuidance.FirstUseDialogActivity;
import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * ViewPager的pageChangedListener
 */
public class FirstUsePageChangeListener implements HwViewPager.OnPageChangeListener {

    public final FirstUseDialogActivity activity;

    public FirstUsePageChangeListener(FirstUseDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int i) {
        FirstUseDialogActivity firstUseDialogActivity = this.activity;
        Logger4.debug("FirstUseDialogActivity", "onPageSelected i is" + i);
        if (i >= 0 && i <= firstUseDialogActivity.guideTypeList.size()) {
            int motionType = (Integer) firstUseDialogActivity.guideTypeList.get(i);
            DialogAdapter adapter = firstUseDialogActivity.mDialogAdapter;
            Logger4.info("FirstUseDialogAdapter", "setPngAnimStartOrStop currentMotionType = " + motionType);
            // 播放当前页对应的动画，暂停其他动画
            HashMap ringAnimations = adapter.animationCache;
            // With a null or empty cache no animation is started or paused, but the button texts
            // below are still set.
            if (ringAnimations != null && !ringAnimations.isEmpty()) {
                for (Map.Entry entry : (Set<Map.Entry>) ringAnimations.entrySet()) {
                    Integer key = (Integer) entry.getKey();
                    CollectLottieAnimation animation = (CollectLottieAnimation) entry.getValue();
                    // A null animation ends the loop at once, so entries that the HashMap yields
                    // after it are neither started nor paused.
                    if (animation == null) {
                        Logger4.debug("FirstUseDialogAdapter", "collectLottieAnimation == null");
                        break;
                    }
                    // Example: motion type 2 with keys 1, 2 and 3 starts the animation under key 2
                    // and pauses those under 1 and 3; continue skips the pause for the match.
                    if (motionType == key.intValue()) {
                        animation.start();
                        continue;
                    }
                    // 暂停动画
                    LottieAnimationView animationView = animation.animatorView;
                    animationView.pauseAnimation();
                }
            } else {
                Logger4.debug("FirstUseDialogAdapter", "mRingAnimations = null");
            }
            firstUseDialogActivity.mPositiveButton.setText(StringResources2.dialog_guide_confirm);
            firstUseDialogActivity.mNegativeButton.setText(StringResources2.learn_more);
            return;
        }
        Logger4.debug("FirstUseDialogActivity", "index is out of bunds");
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }
}
