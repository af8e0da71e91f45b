/*
 * Deferred call that initializes the summary of a SummaryPreviewFragment only while its activity
 * is still usable. A null or finishing activity is logged and skipped. Otherwise initSummary
 * receives true if either forced or hidden was set.
 */
package unnamed;

import android.app.Activity;

public final class SummaryPreviewRunnable implements Runnable {
    public final SummaryPreviewFragment fragment;
    public final Activity activity;
    public final boolean forced;
    public final boolean hidden;

    public SummaryPreviewRunnable(SummaryPreviewFragment fragment, Activity activity, boolean forced, boolean hidden) {
        this.fragment = fragment;
        this.activity = activity;
        this.forced = forced;
        this.hidden = hidden;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SummaryPreviewFragment summaryPreviewFragment = this.fragment;
        summaryPreviewFragment.getClass();
        Activity activity = this.activity;
        if (activity == null) {
            Logger4.c("SummaryPreviewFragment", "mCreateSummaryObserve activity is null");
        } else if (activity.isFinishing()) {
            Logger4.c("SummaryPreviewFragment", "mCreateSummaryObserve activity is finishing");
        } else {
            // forced and hidden are merged here, so initSummary cannot tell which one was set.
            summaryPreviewFragment.initSummary(this.forced || this.hidden);
        }
    }
}
