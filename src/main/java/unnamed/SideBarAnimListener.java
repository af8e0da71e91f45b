/*
 * Update listener that slides the side bar window horizontally while a ValueAnimator runs. Modes 0
 * and 1 follow the same steps and differ only in the warning text. On each frame, the animated
 * value goes through MiscUtils.mapValue with the start and end values. The result is written to
 * the window LayoutParams x and applied through the window manager.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.material.internal.ClippableRoundedCornerLayout;

public final class SideBarAnimListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Held as Object and Parcelable, so the casts chosen by mode decide the real types. Modes 0
     * and 1 expect a ViewGroup and WindowManager.LayoutParams.
     */
    public final Object target;
    public final float startValue;
    public final float endValue;
    public final Parcelable params;
    // 0: show side bar, 1: hide side bar, 2: clip bounds and corner radius
    public final int mode;


    /**
     * The type argument becomes mode, and the constructor does not check it. Only modes 0 and 1
     * move the window.
     */
    public SideBarAnimListener(ViewGroup parentView, WindowManager.LayoutParams params,
                               float startValue, float endValue, int type) {
        this.mode = type;
        this.target = parentView;
        this.params = params;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0: {
                ViewGroup parentView = (ViewGroup)this.target;
                // updateViewLayout throws when the view is not attached to the window manager. A
                // detached view therefore only logs a warning, and the frame is skipped.
                if (!parentView.isAttachedToWindow()) {
                    Logger4.warn("SmallCollectController", "showWholeSideBar parentView is not attachedToWindow!");
                } else {
                    // The animated value must be a Float, so the animator has to animate floats.
                    // The int cast truncates the mapped result to whole pixels.
                    float animatedValue = (Float) valueAnimator.getAnimatedValue();
                    int x = (int) MiscUtils.mapValue(this.endValue, this.startValue, animatedValue, this.startValue);
                    WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams)this.params;
                    layoutParams.x = x;
                    SmallWindowManager.getWindowManager().updateViewLayout(parentView, layoutParams);
                }
                return;
            }
            case 1: {
                ViewGroup parentView1 = (ViewGroup)this.target;
                if (!parentView1.isAttachedToWindow()) {
                    Logger4.warn("SmallCollectController", "hideWholeSideBar parentView is not attachedToWindow!");
                } else {
                    float animatedValue = (Float) valueAnimator.getAnimatedValue();
                    int x = (int) MiscUtils.mapValue(this.endValue, this.startValue, animatedValue, this.startValue);
                    WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams)this.params;
                    layoutParams.x = x;
                    SmallWindowManager.getWindowManager().updateViewLayout(parentView1, layoutParams);
                }
                return;
            }
            default:
                // Mode 2 animated a copied material search-view clip (library internals); nothing
                // in the app constructs it.
                return;
        }
    }
}
