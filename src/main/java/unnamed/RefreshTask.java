/*
 * Runnable that refreshes an AiSummaryFragment from the database record matching its current
 * export uuid. Mode 0 rebuilds exportData from that record and refreshes the bill section
 * directly, doing nothing when the fragment is not added. Any other mode only looks up the record
 * and posts a TaskRunnable3 to the main looper, carrying the fragment and the record.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

public final class RefreshTask implements Runnable {
    /**
     * 0 selects the in-place refresh, and every other value selects the post to the main thread.
     */
    public final int mode;
    public final AiSummaryFragment fragment;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                AiSummaryFragment aiSummaryFragment = fragment;
                // A fragment that is not added to an activity is left untouched.
                if (!aiSummaryFragment.isAdded()) {
                    Logger4.info("AISummaryFragment", "refreshAccountObserver isAdded false");
                    return;
                }
                // A missing item is ignored and the current data is kept.
                WorkSpaceItemEntity workSpaceItemEntityFindByUuid = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).getWorkSpaceItemDao()).findByUuid(aiSummaryFragment.exportData.uuid);
                if (workSpaceItemEntityFindByUuid == null) {
                    return;
                }
                // The constructor takes nine fields and the other nine are copied below. The new
                // object is already installed on the fragment by then, so all of them must be set
                // before refreshBillSection runs.
                ExportData exportData = new ExportData(workSpaceItemEntityFindByUuid.item_uuid, workSpaceItemEntityFindByUuid.item_type, workSpaceItemEntityFindByUuid.sub_item_type, workSpaceItemEntityFindByUuid.text, workSpaceItemEntityFindByUuid.uri, workSpaceItemEntityFindByUuid.path, workSpaceItemEntityFindByUuid.item_name, workSpaceItemEntityFindByUuid.device_udid, workSpaceItemEntityFindByUuid.note_uuid);
                aiSummaryFragment.exportData = exportData;
                exportData.from_pkg = workSpaceItemEntityFindByUuid.from_pkg;
                exportData.from_type = workSpaceItemEntityFindByUuid.from_type;
                exportData.has_note = workSpaceItemEntityFindByUuid.has_note;
                exportData.updateTime = workSpaceItemEntityFindByUuid.update_time;
                exportData.mExtraJson = workSpaceItemEntityFindByUuid.mExtraJson;
                exportData.mFromDesc = workSpaceItemEntityFindByUuid.from_desc;
                exportData.from_activity = workSpaceItemEntityFindByUuid.from_activity;
                exportData.bills = workSpaceItemEntityFindByUuid.bills;
                exportData.relatedUuid = workSpaceItemEntityFindByUuid.relatedUuid;
                aiSummaryFragment.refreshBillSection();
                return;
            default:
                AiSummaryFragment aiSummaryFragment2 = fragment;
                // getClass serves as a null check on the fragment.
                aiSummaryFragment2.getClass();
                // This mode skips the isAdded check; the lookup runs on whatever thread executes
                // this task, and only the result handling moves to the main thread.
                WorkSpaceItemEntity workSpaceItemEntityFindByUuid2 = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).getWorkSpaceItemDao()).findByUuid(aiSummaryFragment2.exportData.uuid);
                if (workSpaceItemEntityFindByUuid2 != null) {
                    // When no record is found, nothing is posted.
                    new Handler(Looper.getMainLooper()).post(new TaskRunnable3(2, aiSummaryFragment2, workSpaceItemEntityFindByUuid2));
                    return;
                }
                return;
        }
    }

    public RefreshTask(AiSummaryFragment aiSummaryFragment, int i) {
        this.mode = i;
        this.fragment = aiSummaryFragment;
    }
}
