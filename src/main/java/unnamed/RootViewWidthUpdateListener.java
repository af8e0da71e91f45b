package unnamed;

import android.animation.ValueAnimator;
import android.view.WindowManager;

/**
 * Each frame of the side window's width animation: the window takes the animated width, keeps the
 * edge on the bar's side where it was, and the page mask follows at the width less the margins.
 */
public final class RootViewWidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SmallWindowManager manager;
    public final int fromWidth;
    public final WindowManager.LayoutParams layoutParams;
    public final int fromX;
    public final int[] maskWidth;
    public final int margin;

    public RootViewWidthUpdateListener(SmallWindowManager manager, int fromWidth, WindowManager.LayoutParams layoutParams,
            int fromX, int[] maskWidth, int margin) {
        this.manager = manager;
        this.fromWidth = fromWidth;
        this.layoutParams = layoutParams;
        this.fromX = fromX;
        this.maskWidth = maskWidth;
        this.margin = margin;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int width = (Integer) animator.getAnimatedValue();
        layoutParams.width = width;
        // On the right the right edge stays put, so x moves by the width change.
        layoutParams.x = SmallWindowManager.INSTANCE.barOnRight ? fromX + fromWidth - width : fromX;
        maskWidth[0] = width - margin * 2;
        manager.smallPageController.setMaskWidth(maskWidth[0]);
        if (manager.rootView != null && manager.rootView.isAttachedToWindow()) {
            SmallWindowManager.getWindowManager().updateViewLayout(manager.rootView, layoutParams);
        }
    }
}
