package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

import java.util.ArrayList;

/**
 * One page's Lottie animation in a guide pager: the view that plays it, the pager and its data,
 * and the page's position. Frame updates go on to updateListener when one is set.
 */
public final class CollectLottieAnimation implements ValueAnimator.AnimatorUpdateListener {
    public LottieAnimationView animatorView;

    public HwViewPager viewPager;

    public ArrayList dataList;

    public int position;

    public boolean animationActive = true;

    public ValueAnimator.AnimatorUpdateListener updateListener;

    /**
     * Plays the animation without end while its view is visible and animation is on.
     */
    public final void start() {
        if (animatorView == null || !animationActive || animatorView.getVisibility() != View.VISIBLE) {
            return;
        }
        animatorView.setRepeatCount(LottieDrawable.INFINITE);
        animatorView.playAnimation();
    }

    /**
     * Pauses the animation where it is; start plays it again.
     */
    public final void stopAnimation() {
        if (animatorView != null) {
            animatorView.pauseAnimation();
        }
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (updateListener != null) {
            updateListener.onAnimationUpdate(animation);
        }
    }
}
