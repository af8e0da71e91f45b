package unnamed;

import android.animation.ValueAnimator;
import android.os.Message;

/**
 * Frame listener of a guide page's Lottie animation (CollectLottieAnimation.updateListener). When
 * one loop of the animation ends (its fraction starts over), it asks the page's
 * CollectLottieAnimHandler to move the pager on to the next page, when there is more than one.
 */
public final class AnimationFrameListener implements ValueAnimator.AnimatorUpdateListener {
    public final CollectLottieAnimation holder;
    public final CollectLottieAnimHandler handler;
    private float lastFraction;

    public AnimationFrameListener(CollectLottieAnimation holder, int kind) {
        this.holder = holder;
        this.handler = new CollectLottieAnimHandler(holder, kind);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        boolean loopEnded = fraction < lastFraction;
        lastFraction = fraction;
        if (loopEnded && holder.dataList != null && holder.dataList.size() > 1) {
            handler.sendMessage(Message.obtain(handler, 1, Boolean.TRUE));
        }
    }
}
