/*
 * Sends clicks on the about screen to the owning activity, using an integer fixed at construction.
 * Action 0 opens agreement page 0 and action 1 opens agreement page 1. Every other value, 2
 * included, shows the dialog from showUnAgreeServiceDialog.
 */
package unnamed;

import android.view.View;

import com.hihonor.collectcenter.settings.AboutActivity;

public final class AboutActivityClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; only 0 and 1 open a page.
     */
    public final int action;
    public final AboutActivity activity;

    public AboutActivityClickListener(AboutActivity aboutActivity, int i) {
        this.action = i;
        this.activity = aboutActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AboutActivity activity = this.activity;
        switch (this.action) {
            case 0:
                int i = AboutActivity.USER_AGREEMENT_INDEX;
                // Each branch passes its own literal index, so the page depends only on action.
                activity.jumpToAgreementPage(0);
                break;
            case 1:
                int i2 = AboutActivity.USER_AGREEMENT_INDEX;
                activity.jumpToAgreementPage(1);
                break;
            case 2:
                int i3 = AboutActivity.USER_AGREEMENT_INDEX;
                activity.showUnAgreeServiceDialog();
                break;
            // Values other than 0, 1 and 2 get the same dialog as 2, so an out-of-range action
            // never throws.
            default:
                int i4 = AboutActivity.USER_AGREEMENT_INDEX;
                activity.showUnAgreeServiceDialog();
                break;
        }
    }
}
