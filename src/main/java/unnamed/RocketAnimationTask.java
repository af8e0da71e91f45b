/*
 * Runs one of two UI steps on a RocketView, chosen by mode, and does nothing if the capsule parent
 * view is null. Mode 0 animates an int from the capsule parent's current width to 50 dp more over
 * 1300 ms, with updates going to an AnimatorUpdateListener. Any other mode clips the capsule
 * parent to a capsule outline and shifts the view horizontally.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.View;

import com.hihonor.collectcenter.business.aikeymemory.view.RocketView;

public final class RocketAnimationTask implements Runnable {

    public final int mode;
    public final RocketView rocketView;

    public RocketAnimationTask(RocketView rocketView, int i) {
        this.mode = i;
        this.rocketView = rocketView;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                RocketView rocketView = this.rocketView;
                View view = rocketView.capsuleParent;
                if (view != null) {
                    int width = view.getWidth();
                    // For example, a width of 200 with dp2px(50) returning 150 animates from 200
                    // to 350.
                    ValueAnimator ofInt = ValueAnimator.ofInt(width, LiveDataTransforms.dp2px(50.0f) + width);
                    ofInt.setDuration(1300L);
                    ofInt.addUpdateListener(new AnimatorUpdateListener(rocketView, 11));
                    ofInt.start();
                }
                break;
            default:
                RocketView rocketView2 = this.rocketView;
                View view2 = rocketView2.capsuleParent;
                if (view2 != null) {
                    view2.setOutlineProvider(new CapsuleOutlineProvider(rocketView2));
                    rocketView2.capsuleParent.setClipToOutline(true);
                    // 34 dp is converted to pixels from the view's display density.
                    int dimensionPixelSize = (int) (rocketView2.getResources().getDisplayMetrics().density * 34.0f);
                    // Places the view's right edge 34 dp short of the system screen width; getX
                    // already includes any existing translation. For example, a screen of 1080, a
                    // gap of 102 and a right edge at 900 give a translation of 78.
                    rocketView2.setTranslationX((Resources.getSystem().getDisplayMetrics().widthPixels - dimensionPixelSize) - (rocketView2.getX() + rocketView2.getWidth()));
                    break;
                }
                break;
        }
    }
}
