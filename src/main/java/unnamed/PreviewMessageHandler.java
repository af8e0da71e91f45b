/*
 * Drives a PreviewActivity's pager from messages handled on the given looper. Any message first
 * attaches the pager adapter if it is missing; only message 1 then refreshes the pages and makes
 * the entity at the given position current. Selecting an entity rebuilds the activity's export
 * data from it and reports it through ReportHelper when it is at position 0. It then refreshes the
 * original tab text, the options menu and the auto-collect tip.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import android.view.View;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.preview.PreviewActivity;

import java.util.ArrayList;

/**
 * Handles preview updates on the looper passed in. Message 1 carries the page position in arg1
 * and, when arg2 is 1, hides the original/summary tab row.
 */
public final class PreviewMessageHandler extends Handler {
    public final PreviewActivity activity;

    public PreviewMessageHandler(PreviewActivity previewActivity, Looper looper) {
        super(looper);
        this.activity = previewActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        PreviewActivity previewActivity = activity;
        // Any message attaches the adapter, but only once and only if the pager exists; later
        // messages find it already set.
        if (previewActivity.mPagerAdapter == null && previewActivity.mViewPager != null) {
            previewActivity.mPagerAdapter = new PreviewPagerAdapter(previewActivity.getSupportFragmentManager());
            previewActivity.mViewPager.setAdapter(previewActivity.mPagerAdapter);
            previewActivity.mViewPager.setOffscreenPageLimit(1);
            previewActivity.mViewPager.addOnPageChangeListener(previewActivity.pageChangeListener);
        }
        // If the adapter or the pager is still missing, message 1 does nothing at all.
        if (message.what == 1 && previewActivity.mPagerAdapter != null && previewActivity.mViewPager != null) {
            int position = message.arg1;
            boolean hideOperationView = message.arg2 == 1;
            // Visibility changes before the bounds check, so the tab row is updated even when the
            // position turns out out of range.
            if (hideOperationView) {
                previewActivity.mSheetSubTab.setVisibility(View.GONE);
            } else {
                previewActivity.mSheetSubTab.setVisibility(View.VISIBLE);
            }
            // With three entities, position 3 is logged and ignored, and the current entity stays
            // as it was.
            if (previewActivity.entityList.size() == 0 || previewActivity.entityList.size() <= position) {
                Logger4.i("PreviewActivity", "MSG_NOTIFY_DATA_CHANGED list size 0 or out of bounds");
                return;
            }
            PreviewPagerAdapter previewPagerAdapter = previewActivity.mPagerAdapter;
            // The adapter takes the activity's list before notifyDataSetChanged, so pages rebuild
            // from current data.
            previewPagerAdapter.items = previewActivity.entityList;
            previewPagerAdapter.notifyDataSetChanged();
            // A null element still becomes mCurrentEntity and is passed to both refresh calls;
            // only the export and UI updates below are skipped.
            WorkSpaceItemEntity workSpaceItemEntity = previewActivity.entityList.get(position);
            previewActivity.mCurrentEntity = workSpaceItemEntity;
            PreviewActivity.refreshMemoryQaEntity(previewActivity, workSpaceItemEntity);
            UiUtils.updateDeviceType(previewActivity.mCurrentEntity);
            if (workSpaceItemEntity != null) {
                previewActivity.mCurrentItemUuid = workSpaceItemEntity.getItemUuid();
                // Replaces the previous export data. The four fields set afterwards are not
                // constructor arguments.
                ExportData exportData = new ExportData(workSpaceItemEntity.item_uuid, workSpaceItemEntity.item_type, workSpaceItemEntity.sub_item_type, workSpaceItemEntity.text, workSpaceItemEntity.uri, workSpaceItemEntity.path, workSpaceItemEntity.item_name, workSpaceItemEntity.device_udid, workSpaceItemEntity.note_uuid);
                previewActivity.mExportData = exportData;
                exportData.from_pkg = workSpaceItemEntity.from_pkg;
                exportData.from_type = workSpaceItemEntity.from_type;
                exportData.has_note = workSpaceItemEntity.has_note;
                exportData.updateTime = workSpaceItemEntity.update_time;
                // Only position 0 is reported, as a one-element list.
                if (position == 0) {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(workSpaceItemEntity);
                    ReportHelper.reportUserElementActionWithFrom(arrayList, 16, 0, ReportHelper.getWindowType(previewActivity));
                }
                // Runs after mCurrentItemUuid and mExportData are set, so these refreshes see the
                // newly selected entity.
                PreviewActivity.updateOriginalSubTabText(previewActivity);
                previewActivity.invalidateOptionsMenu();
                PreviewActivity.showAutoCollectTipsIfNeeded(previewActivity);
            }
        }
    }
}
