package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

/**
 * The tasks of a SummaryPreviewFragment, picked by kind. Kinds 4 and 6 run on TaskExecutor, the
 * others on the main thread: 0 shows the summary again after an edit, 1 reloads the item and its
 * bills after an account change, 3 waits for the text's next layout, 4 checks whether a summary is
 * to be generated and starts it, 5 and 7 report the page height, 6 loads the item and its stored
 * summary, 8 shows the loading state while a summary is generated.
 */
public final class SummaryTaskRunnable implements Runnable {
    private static final String TAG = "SummaryPreviewFragment";

    public final SummaryPreviewFragment fragment;
    public final int kind;

    public SummaryTaskRunnable(SummaryPreviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SummaryPreviewFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // Only a generated summary is shown; otherwise the create event already asked for one.
                if (fragment.summaryGenerated && fragment.summaryBody != null) {
                    fragment.parseSummaryMarkdown(fragment.summaryBody, fragment.aiSummary, true, fragment.summaryItems);
                    fragment.summaryBody.setMovementMethod(LinkMovementMethod.getInstance());
                }
                return;
            case 1:
                if (!fragment.isAdded() || fragment.cardLayout == null) {
                    Logger4.info(TAG, "refreshAccountObserver isAdded false");
                    return;
                }
                // The bills are read from the item, so it is reloaded first.
                WorkSpaceItemEntity reloaded = findItem(fragment);
                if (reloaded != null) {
                    fragment.workSpaceItem = reloaded;
                }
                fragment.loadBills();
                return;
            case 3:
                // Waits for the summary body's next layout, then kind 7 reports the new height.
                fragment.postSummaryDisplay();
                return;
            case 4: {
                WorkSpaceItemEntity item = fragment.workSpaceItem;
                boolean vlmNeedSummary = VlmRequestHandler.isNeedGenerateSummary(item);
                boolean llmNeedSummary = fragment.isLlmSummaryType();
                Activity activity = fragment.activityRefs == null ? null : (Activity) fragment.activityRefs.get();
                new Handler(Looper.getMainLooper()).post(new SummaryPreviewRunnable(fragment, activity, vlmNeedSummary, llmNeedSummary));
                return;
            }
            case 5:
            case 7:
                reportHeight(fragment);
                return;
            case 6: {
                WorkSpaceItemEntity item = findItem(fragment);
                if (item == null) {
                    Logger4.warn(TAG, "initData workSpaceItemEntity is null");
                    return;
                }
                fragment.workSpaceItem = item;
                fragment.summaryGenerated = WorkSpaceItemEntity.isSummaryGenerated(item);
                if (fragment.summaryGenerated) {
                    fragment.aiSummary = WorkSpaceItemEntity.getSummaryDescription();
                    fragment.summaryItems = WorkSpaceItemEntity.getSummaryKeyword();
                }
                return;
            }
            default:
                Logger4.info(TAG, "startAnimation call");
                if (fragment.loadingLayout == null) {
                    return;
                }
                fragment.loadingLayout.setVisibility(View.VISIBLE);
                // Only item type 20 also shows the loading tip, as closeAnimation hides it.
                if (fragment.workSpaceItem != null && fragment.workSpaceItem.item_type == 20) {
                    fragment.loadingTipView.setVisibility(View.VISIBLE);
                }
                fragment.summaryBody.setVisibility(View.GONE);
                fragment.summaryRecyclerView.setVisibility(View.GONE);
                return;
        }
    }

    private static WorkSpaceItemEntity findItem(SummaryPreviewFragment fragment) {
        if (fragment.exportData == null) {
            return null;
        }
        return ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).getWorkSpaceItemDao()).findByUuid(fragment.exportData.uuid);
    }

    /**
     * Tells the pager the page height: the larger of the summary text and the card, or -1 while
     * neither is measured.
     */
    private static void reportHeight(SummaryPreviewFragment fragment) {
        int measuredHeight = fragment.updateMeasuredHeight();
        HeightChangeCallback listener = fragment.heightChangeListener;
        if (listener != null) {
            listener.onHeightChanged(fragment.position, measuredHeight > 0 ? measuredHeight : -1);
        }
    }
}
