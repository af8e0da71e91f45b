/*
 * Runs one of several deferred actions on a target object with a boolean argument, chosen by an
 * integer kind, so one Runnable type can be posted for each. The constructor stores target, flag
 * and kind, and run casts the target to the type that kind expects, so kind and target must agree
 * or a ClassCastException follows. Kinds 0 and 1 act directly on notification and report state.
 * Kinds 2 to 5 forward the flag to a callback or static helper, and any other kind closes the
 * loading state of a summary preview fragment.
 */
package unnamed;

import android.app.NotificationManager;
import android.view.View;
import android.view.ViewGroup;

import com.hihonor.collectcenter.export.view.HnCustomDialogHelper;
import com.hihonor.collectcenter.magicservice.MagicTextEngineManager;
import com.hihonor.searchservice.kit.SearchServiceConnection;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DeferredUiAction implements Runnable {
    /**
     * Selects the branch of run: 0 to 5 have their own cases, and every other value falls to the
     * summary preview case.
     */
    public final int kind;
    public final Object target;
    public final boolean flag;

    public DeferredUiAction(Object obj, boolean z, int i) {
        this.kind = i;
        this.target = obj;
        this.flag = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean z = this.flag;
        Object obj = this.target;
        // kind selects which deferred action runs on the target
        switch (this.kind) {
            case 0:
                CapsuleNotificationManager capsuleNotificationManager = (CapsuleNotificationManager) obj;
                NotificationManager notificationManager = capsuleNotificationManager.notificationManager;
                if (notificationManager != null) {
                    // With the flag set, the analyzing state is cleared before the capsule
                    // notification with tag collectcenter_capsule_notify and id 520 is cancelled;
                    // a null manager only logs.
                    if (z) {
                        capsuleNotificationManager.analyzing = false;
                    }
                    notificationManager.cancel("collectcenter_capsule_notify", 520);
                    Logger4.info("CapsuleNotificationManager", "scheduleRemoveNormalCapsule success:520");
                    return;
                }
                Logger4.info("CapsuleNotificationManager", "scheduleRemoveNormalCapsule failed as mCapsuleNotificationManager is null");
                return;
            case 1:
                // The marker is reset to false on every path, even when reportMemoryStats throws;
                // in that case the throwable is rethrown after the reset. A false flag skips
                // reporting and only resets.
                AtomicBoolean atomicBoolean = ((DataReportUtils) obj).reportScheduled;
                if (z) {
                    try {
                        DataReportUtils.reportMemoryStats();
                    } catch (Throwable th) {
                        atomicBoolean.set(false);
                        throw th;
                    }
                }
                atomicBoolean.set(false);
                return;
            case 2:
                ((EnhanceCallback) obj).onResult(z);
                return;
            case 3:
                HnCustomDialogHelper.onDialogStateChanged((HnCustomDialogHelper) obj, z);
                return;
            case 4:
                MagicTextEngineManager.runNotifyUiChange((MagicTextEngineManager) obj, z);
                return;
            case 5:
                SearchServiceConnection.notifyConnect((SearchServiceConnection) obj, z);
                return;
            default:
                SummaryPreviewFragment summaryPreviewFragment = (SummaryPreviewFragment) obj;
                summaryPreviewFragment.getClass();
                Logger4.info("SummaryPreviewFragment", "closeAnimation call");
                // Hides the loading layout, and hides the loading tip only for item type 20,
                // before loading bills and showing the summary body.
                summaryPreviewFragment.loadingLayout.setVisibility(View.GONE);
                if (summaryPreviewFragment.workSpaceItem.item_type == 20) {
                    summaryPreviewFragment.loadingTipView.setVisibility(View.GONE);
                }
                summaryPreviewFragment.loadBills();
                summaryPreviewFragment.summaryBody.setVisibility(View.VISIBLE);
                // A false flag keeps the summary list hidden while the body is shown.
                if (!z) {
                    summaryPreviewFragment.summaryRecyclerView.setVisibility(View.GONE);
                }
                int itemType = summaryPreviewFragment.workSpaceItem.item_type;
                // Only these eight item types go on past this check. For them the content card and
                // the summary body lose their top margin and the schedule layout is hidden; other
                // types return here.
                if (itemType != 12 && itemType != 5 && itemType != 2 && itemType != 9 && itemType != 6 && itemType != 1 && itemType != 4 && itemType != 18) {
                    return;
                }
                // Layout params are fetched, changed and set back, because the new margin only
                // takes effect through setLayoutParams.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) summaryPreviewFragment.previewContentCardLayout.getLayoutParams();
                marginLayoutParams.topMargin = 0;
                summaryPreviewFragment.previewContentCardLayout.setLayoutParams(marginLayoutParams);
                ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) summaryPreviewFragment.summaryBody.getLayoutParams();
                marginLayoutParams2.topMargin = 0;
                summaryPreviewFragment.summaryBody.setLayoutParams(marginLayoutParams2);
                summaryPreviewFragment.scheduleContentLayout.setVisibility(View.GONE);
                return;
        }
    }
}
