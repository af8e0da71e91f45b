/*
 * Animator listener that sets a window's layout width to each animated value and passes the inner
 * width on through widthOut[0] and the window view. Only the LayoutParams object is changed here.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.WindowManager;

public final class WindowSizeAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final int horizontalPadding;
    public final WindowManager.LayoutParams layoutParams;
    public final int startWidth;
    public final int startX;
    public final SmallWindowManager windowController;
    public final int[] widthOut;

    public WindowSizeAnimListener(SmallWindowManager smallWindowManager, int i, WindowManager.LayoutParams layoutParams, int i2, int[] iArr, int i3) {
        this.windowController = smallWindowManager;
        this.startWidth = i;
        this.layoutParams = layoutParams;
        this.startX = i2;
        this.widthOut = iArr;
        this.horizontalPadding = i3;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        SmallWindowManager smallWindowManager = this.windowController;
        smallWindowManager.getClass();
        // The animated value must be an Integer, or the cast throws.
        int intValue = (Integer) valueAnimator.getAnimatedValue();
        // i is the change from the start width; for example, startWidth 400, startX 100 and a
        // value of 460 give i = 60 and x = 40.
        int i = intValue - this.startWidth;
        WindowManager.LayoutParams layoutParams = this.layoutParams;
        // when anchored on the right, shift x so the right edge stays in place
        if (smallWindowManager.anchoredRight) {
            layoutParams.x = this.startX - i;
        }
        layoutParams.width = intValue;
        // The inner width removes the padding on both sides, so 460 with padding 12 gives 436,
        // which the creator can read back from widthOut[0].
        int i2 = intValue - this.horizontalPadding * 2;
        this.widthOut[0] = i2;
        smallWindowManager.windowView.updateWidth(i2);
    }
}
