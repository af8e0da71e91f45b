/*
 * Runnable that makes the fragment's snackbarLayout visible, or logs a warning when that view is
 * null. It reads the field when run, not when constructed.
 */
package unnamed;

import android.view.View;

public class SummaryPreviewShowTask implements Runnable {
    public final SummaryPreviewFragment fragment;
    public SummaryPreviewShowTask(SummaryPreviewFragment summaryPreviewFragment){
        this.fragment = summaryPreviewFragment;
    }

    @Override
    public final void run() {
        View view = fragment.snackbarLayout;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        } else {
            DebugLog.warn("SummaryPreviewFragment", "generaSummary: a");
        }
    }
}
