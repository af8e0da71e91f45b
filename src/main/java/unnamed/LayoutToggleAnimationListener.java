/*
 * When a toolbar view-switch animation ends, it hides the switch view and sets the switch icon by
 * mode: mode 0 shows the bold grid icon, and any other value shows the bold list icon. Nothing
 * changes if either view on the toolbar control is null.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class LayoutToggleAnimationListener extends AnimatorListenerAdapter {
    public final int mode;
    public final CollectToolBarControl target;

    public LayoutToggleAnimationListener(CollectToolBarControl collectToolBarControl, int mode) {
        this.target = collectToolBarControl;
        this.mode = mode;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        CollectToolBarControl collectToolBarControl = this.target;
        View viewSwitchView = collectToolBarControl.viewSwitchView;
        // Both views are read from the control only at animation end, so the check covers views
        // that were cleared while the animation ran.
        if (viewSwitchView == null || collectToolBarControl.viewSwitchImageView == null) {
            return;
        }
        // The switch view stops taking layout space once the animation ends.
        viewSwitchView.setVisibility(View.GONE);
        if (this.mode == 0) {
            collectToolBarControl.viewSwitchImageView.setImageResource(DrawableResourceIds.icsvg_hnyoyo_grid_views_bold);
        } else {
            collectToolBarControl.viewSwitchImageView.setImageResource(DrawableResourceIds.icsvg_hnyoyo_list_views_bold);
        }
    }
}
