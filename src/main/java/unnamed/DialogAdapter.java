package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.hihonor.collectcenter.settings.CollectViewPager;
import com.hihonor.collectcenter.view.userGuidance.FirstUseDialogActivity;
import com.hihonor.uikit.hwviewpager.widget.HwPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pager adapter of the first-use guide dialog. views holds one inflated page per guide type in
 * dataList. Each page plays the collect-gesture animation for the screen class (large screen,
 * foldable, phone); the animations are kept in animationCache by guide type, and the first page
 * instantiated plays on its own while autoPlay is set.
 */
public final class DialogAdapter extends HwPagerAdapter {
    private static final String TAG = "FirstUseDialogAdapter";

    public ArrayList<View> views;

    public ArrayList<Integer> dataList;

    public HashMap<Integer, CollectLottieAnimation> animationCache;

    public boolean autoPlay;

    public boolean needInit;

    public FirstUseDialogActivity activity;

    public CollectViewPager viewPager;

    @Override
    public final int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        if (position < 0 || position >= getCount() || position >= dataList.size()) {
            Logger4.error(TAG, "instantiateItem position out of range: " + position);
            return null;
        }
        View view = views.get(position);
        int guideType = dataList.get(position);
        LottieAnimationView lottieView = view.findViewById(ViewIds.lottie_anim_view);
        if (lottieView != null) {
            CollectLottieAnimation animation = new CollectLottieAnimation();
            animation.animatorView = lottieView;
            animation.viewPager = viewPager;
            animation.dataList = dataList;
            animation.position = position;
            lottieView.setAnimation(animationName());
            animationCache.put(guideType, animation);
            if (autoPlay) {
                autoPlay = false;
                animation.start();
            }
        }
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private String animationName() {
        if (ScreenUtils.isLargeScreen(activity)) {
            return "collection_pad_3fingers.json";
        }
        if (ScreenUtils.hasFoldDisplayConfig()) {
            return "collection_foldable_3fingers.json";
        }
        return "collection_phone_3fingers.json";
    }
}
