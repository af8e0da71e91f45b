/*
 * Handles clicks on guide-page buttons and picks the action from the int given at construction.
 * Kinds 0 and 1 both open the full-screen preview and report the time since the activity's last
 * resume, with codes 9 and 8 respectively. Any other kind moves the view pager to the page after
 * the current one.
 */
package unnamed;

import android.view.View;

import com.hihonor.collectcenter.view.userGuidance.GuidePageActivity;

public final class GuidePageClickListener implements View.OnClickListener {
    public final int value;
    public final GuidePageActivity activity;

    @Override
    public final void onClick(View view) {
        GuidePageActivity guidePageActivity = this.activity;
        switch (this.value) {
            case 0:
                boolean z = GuidePageActivity.showPage2;
                guidePageActivity.openFullScreenPreview();
                // Math.abs keeps the reported duration non-negative even if the current clock
                // reads earlier than lastResumeTime.
                ReportHelper.reportFirstTimeStart(1, 9, Math.abs(System.currentTimeMillis() - guidePageActivity.lastResumeTime));
                break;
            case 1:
                boolean z2 = GuidePageActivity.showPage2;
                guidePageActivity.openFullScreenPreview();
                ReportHelper.reportFirstTimeStart(1, 8, Math.abs(System.currentTimeMillis() - guidePageActivity.lastResumeTime));
                break;
            default:
                // The pager receives currentPage + 1 as is, without a bound check in this
                // listener.
                guidePageActivity.viewPager.setCurrentItem(guidePageActivity.currentPage + 1);
                break;
        }
    }

    public GuidePageClickListener(GuidePageActivity guidePageActivity, int buttonKind) {
        this.value = buttonKind;
        this.activity = guidePageActivity;
    }
}
