/*
 * Animator update listener that moves a window-managed view group between two screen points while
 * a ValueAnimator runs. On each frame it reads the animated fraction, maps it onto the x and y
 * ranges through MiscUtils.mapValue, and writes both results into the shared
 * WindowManager.LayoutParams. It then pushes those params with updateViewLayout. A frame that
 * arrives after the view has left its window is logged and skipped.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class CapsuleToBorderUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewGroup parentView;
    public final WindowManager.LayoutParams layoutParams;
    public final float startX;
    public final float endX;
    public final float startY;
    public final float endY;

    public CapsuleToBorderUpdateListener(ViewGroup parentView, WindowManager.LayoutParams layoutParams, float startX, float endX, float startY, float endY) {
        this.parentView = parentView;
        this.layoutParams = layoutParams;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup parentView = this.parentView;
        // WindowManager.updateViewLayout throws for a view that is not attached, so detached
        // frames must stop here.
        if (!parentView.isAttachedToWindow()) {
            Logger4.error("SmallCollectController", "capsuleToBorder parentView is not attachedToWindow!");
        } else {
            Object value = animation.getAnimatedValue();
            // The animator must produce Float values; any other type throws ClassCastException
            // here.
            float fraction = ((Float)value).floatValue();
            float end = this.endX;
            float start = this.startX;
            // The int cast truncates the mapped float toward zero, so x and y move in whole
            // pixels.
            int x = (int)MiscUtils.mapValue(end, start, fraction, start);
            WindowManager.LayoutParams params = this.layoutParams;
            params.x = x;
            end = this.endY;
            start = this.startY;
            params.y = (int)MiscUtils.mapValue(end, start, fraction, start);
            WindowManager windowManager = SmallWindowManager.getWindowManager();
            windowManager.updateViewLayout((View)parentView, (ViewGroup.LayoutParams)params);
        }
    }
}
