/*
 * Handler that drives a guide animation's pager through a weak reference, so pending messages do
 * not keep the CollectLottieAnimation alive. Message 1 with true moves to the next page and wraps
 * around to the first; with false it stops the animation.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class GuideLottieHandler extends Handler {
    
    public final WeakReference ownerRef;
    
    public GuideLottieHandler(CollectLottieAnimation holder, int i) {
        this(holder);
    }

    private GuideLottieHandler(CollectLottieAnimation holder) {
        this.ownerRef = new WeakReference(holder);
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Once the holder has been collected, messages are dropped without effect.
        CollectLottieAnimation holder = (CollectLottieAnimation) ownerRef.get();
        if (holder == null || msg == null) {
            return;
        }

        // The Boolean is unboxed before what is checked, so every message that gets this far has
        // to carry a Boolean obj.
        final boolean res = (Boolean) msg.obj;
        StringBuilder builder = new StringBuilder("CollectLottieAnimHandler msg.what = ");
        LogHelper.appendAndLog("GuideLottieAnimation", msg.what, builder);
        if (msg.what == 1) {
            if (res) {
                final ArrayList pages = holder.dataList;
                if (pages != null) {
                    final int n2 = pages.size() - 1;
                    final HwViewPager viewPager = holder.viewPager;
                    final int currentIndex = holder.position;
                    // For example, with 3 pages n2 is 2, so positions 0 and 1 advance and position
                    // 2 wraps to page 0.
                    if (currentIndex < n2) {
                        viewPager.setCurrentItem(currentIndex + 1);
                    } else {
                        viewPager.setCurrentItem(0);
                    }
                }
            } else {
                holder.stopAnimation();
            }
        }
    }
}
