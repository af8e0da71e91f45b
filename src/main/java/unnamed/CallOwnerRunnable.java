/*
 * Wraps one call to the owner fragment's postSummaryDisplay so it can be posted or scheduled as a
 * Runnable.
 */
package unnamed;

public class CallOwnerRunnable implements Runnable {
    public final SummaryPreviewFragment owner;

    public CallOwnerRunnable(SummaryPreviewFragment summaryPreviewFragment) {
        this.owner = summaryPreviewFragment;
    }

    @Override
    public final void run() {
        this.owner.postSummaryDisplay();
    }
}
