/*
 * On click, hides the owner's snackbar layout and clears summaryGenerated, then re-runs
 * initSummary(false) with the flag already cleared.
 */
package unnamed;

import android.view.View;

public class HideBannerClickListener implements View.OnClickListener {

    public final SummaryPreviewFragment owner;

    public HideBannerClickListener(SummaryPreviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.snackbarLayout.setVisibility(View.GONE);
        owner.summaryGenerated = false;
        owner.initSummary(false);

    }
}
