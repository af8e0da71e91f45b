/*
 * Runs one step of a two-step window transition. Mode 0 opens the floating window and fades the
 * main view out over 200 ms, then chains a mode-1 task as the animation's end action. Any other
 * mode moves the activity's task to the back, excludes the activity from recents, and resets all
 * three views.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;

import java.lang.ref.WeakReference;

public final class WindowTransitionTask implements Runnable {
    public final Activity activity;
    public final int mode;
    public final View secondView;
    public final View thirdView;
    public final View view;

    public WindowTransitionTask(Activity activity, View view, View secondView, View thirdView, int i) {
        this.mode = i;
        this.activity = activity;
        this.view = view;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                Activity activity = this.activity;
                // Both modes do nothing once the activity is finishing or destroyed.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    SmallWindowManager.INSTANCE.openFloatWindow(CollectCenterApplication.baseInstance, false, null);
                    // withEndAction runs the mode-1 step only after the fade has finished.
                    this.view.animate().alpha(0.0f).setDuration(200L).withEndAction(new WindowTransitionTask(activity, this.view, this.secondView, this.thirdView, 1)).start();
                    return;
                }
                return;
            default:
                Activity activity2 = this.activity;
                if (!activity2.isFinishing() && !activity2.isDestroyed()) {
                    CollectCenterUtils.moveTaskToBackSafely(activity2, "FullScreenWindowActivity_TAG");
                    CollectCenterUtils.setExcludeFromRecents(activity2, FullScreenWindowActivity.class.getName(), true);
                    View view = this.view;
                    // Restores the main view's position and scale but keeps it invisible with
                    // alpha 0, while the other two views are made fully visible again.
                    view.setX(0.0f);
                    view.setY(0.0f);
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);
                    view.setAlpha(0.0f);
                    View view2 = this.secondView;
                    view2.setAlpha(1.0f);
                    View view3 = this.thirdView;
                    view3.setScaleX(1.0f);
                    view3.setScaleY(1.0f);
                    view3.setAlpha(1.0f);
                    return;
                }
                return;
        }
    }
}
