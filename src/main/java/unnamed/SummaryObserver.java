/*
 * A callback whose behaviour depends on the action code given at construction; every action works
 * on one summary preview fragment. Action 0 logs and posts task 1 to the main looper. Action 1
 * copies the work-space item's summary state into the fragment, then posts tasks 0 and 3. Any
 * other code hands task 4 to the shared TaskExecutor.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

public final class SummaryObserver implements LiveDataResultCallback {

    public final int action;

    public final SummaryPreviewFragment fragment;

    public SummaryObserver(SummaryPreviewFragment summaryPreviewFragment, int i) {
        this.action = i;
        this.fragment = summaryPreviewFragment;
    }

    @Override
    public final void accept(Object obj) {
        SummaryPreviewFragment summaryPreviewFragment = this.fragment;
        switch (this.action) {
            case 0:
                Logger4.info("SummaryPreviewFragment", "refreshAccountObserver");
                new Handler(Looper.getMainLooper()).post(new SummaryTaskRunnable(summaryPreviewFragment, 1));
                break;
            case 1:
                // The generated flag is stored on the fragment before branching, so the tasks
                // posted below read the updated value.
                summaryPreviewFragment.summaryGenerated = WorkSpaceItemEntity.isSummaryGenerated(summaryPreviewFragment.workSpaceItem);
                if (summaryPreviewFragment.summaryGenerated) {
                    WorkSpaceItemEntity.getSummaryTitle();
                    summaryPreviewFragment.aiSummary = WorkSpaceItemEntity.getSummaryDescription();
                    summaryPreviewFragment.summaryItems = WorkSpaceItemEntity.getSummaryKeyword();
                } else {
                    // With no summary yet, -1 is posted on the event_create_summary channel
                    // instead, and aiSummary and summaryItems keep their previous values.
                    EventBus.get("event_create_summary").post(-1);
                }
                // Both follow-up tasks go to the main looper in order, 0 then 3, so they run after
                // this callback returns and in that sequence.
                new Handler(Looper.getMainLooper()).post(new SummaryTaskRunnable(summaryPreviewFragment, 0));
                new Handler(Looper.getMainLooper()).post(new SummaryTaskRunnable(summaryPreviewFragment, 3));
                break;
            // Any action other than 0 or 1, such as 2, lands here and is queued on TaskExecutor
            // rather than the main looper.
            default:
                Logger4.info("SummaryPreviewFragment", "mCreateSummaryObserve");
                TaskExecutor.getInstance().execute(new SummaryTaskRunnable(summaryPreviewFragment, 4));
                break;
        }
    }
}
