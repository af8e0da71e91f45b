package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.WindowManager;

/**
 * End of the side window's width animation: the window gets the target position and width, the
 * mask is hidden again, the page lays out for its new width and the shadow comes back.
 */
public final class RootViewParamsListener extends AnimatorListenerAdapter {
    public final SmallWindowManager manager;
    public final WindowManager.LayoutParams layoutParams;
    public final WindowManager.LayoutParams target;
    public final int[] maskWidth;
    public final int margin;

    public RootViewParamsListener(SmallWindowManager manager, WindowManager.LayoutParams layoutParams,
            WindowManager.LayoutParams target, int[] maskWidth, int margin) {
        this.manager = manager;
        this.layoutParams = layoutParams;
        this.target = target;
        this.maskWidth = maskWidth;
        this.margin = margin;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layoutParams.x = target.x;
        layoutParams.width = target.width;
        maskWidth[0] = target.width - margin * 2;
        manager.smallPageController.setMaskWidth(maskWidth[0]);
        manager.updateViewVisibility(View.GONE);
        AbsMainController page = manager.smallPageController.currentPage;
        if (page != null) {
            page.refreshContent();
        }
        if (manager.rootView != null && manager.rootView.isAttachedToWindow()) {
            SmallWindowManager.getWindowManager().updateViewLayout(manager.rootView, layoutParams);
            manager.rootView.setShowShadow(true);
        }
    }
}
