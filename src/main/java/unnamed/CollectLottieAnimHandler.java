/*
 * Drives an auto-advancing pager and a looping Lottie animation for a CollectLottieAnimation
 * holder, based on posted messages. The holder is held weakly, so messages that arrive after it
 * has been collected are dropped. Each message carries a Boolean in obj that chooses between
 * turning the page and starting the animation.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CollectLottieAnimHandler extends Handler {
    /***
     *  保持view控件的引用
     */
    public final WeakReference holderRef;

    // the int argument is not used
    public CollectLottieAnimHandler(CollectLottieAnimation holder, int unusedFlag) {
        this(holder);
    }

    private CollectLottieAnimHandler(CollectLottieAnimation holder) {
        // Only a weak reference is kept, so a pending message does not keep the holder, or the
        // views it owns, from being garbage collected.
        this.holderRef = new WeakReference<>(holder);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        CollectLottieAnimation holder = (CollectLottieAnimation) this.holderRef.get();
        if (holder != null && msg != null) {
            // Unboxing needs obj to be a non-null Boolean; any other payload throws before
            // msg.what is even checked.
            boolean isLooping = (Boolean) msg.obj;
            StringBuilder builder = new StringBuilder();
            builder.append("CollectLottieAnimHandler msg.what = ");
            builder.append(msg.what);
            Logger4.info("CollectLottieAnimation", builder.toString());
            int lastIndex;
            // Only what == 1 acts; every other code is just logged.
            if (msg.what == 1) {
                if (isLooping) {
                    ArrayList pages = holder.dataList;
                    if (pages != null) {
                        lastIndex = pages.size() - 1;
                        HwViewPager viewPager = holder.viewPager;
                        int position = holder.position;
                        // Wraps around. With three pages lastIndex is 2, so position 0 or 1 moves
                        // to the next page while position 2 returns to 0. The holder's position is
                        // only read here, never written.
                        if (position < lastIndex) {
                            ++position;
                            viewPager.setCurrentItem(position);
                        } else {
                            position = 0;
                            viewPager.setCurrentItem(position);
                        }
                    }
                } else {
                    LottieAnimationView lottieView = holder.animatorView;
                    // Playback starts only while the view is visible, otherwise the message is
                    // ignored. The repeat count is set to infinite so the animation keeps looping
                    // once started.
                    if (lottieView.getVisibility() == View.VISIBLE) {
                        lottieView.setRepeatCount(LottieDrawable.INFINITE);
                        lottieView.playAnimation();
                    }
                }

            }
        }
    }
}
