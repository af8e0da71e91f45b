package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.preview.PreviewActivity;

import java.util.ArrayList;

/**
 * Handles preview updates on the looper passed in. Message 1 carries the page position in arg1
 * and, when arg2 is 1, hides the operation view.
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
        // The adapter is created lazily on the first message of any kind once the pager exists, so
        // a later message 1 finds it ready.
        if (previewActivity.pagerAdapter == null && previewActivity.viewPager != null) {
            previewActivity.pagerAdapter = new PreviewPagerAdapter(previewActivity.getSupportFragmentManager());
            previewActivity.viewPager.setAdapter(previewActivity.pagerAdapter);
            previewActivity.viewPager.setOffscreenPageLimit(1);
            previewActivity.viewPager.addOnPageChangeListener(previewActivity.pageChangeListener);
        }
        if (message.what == 1 && previewActivity.pagerAdapter != null && previewActivity.viewPager != null) {
            int position = message.arg1;
            boolean hideOperationView = message.arg2 == 1;
            if (hideOperationView) {
                // The hidden flag is only ever set here, never cleared, so a later message with
                // arg2 other than 1 shows the view without resetting it.
                previewActivity.operationViewHidden = true;
                previewActivity.operationView.setVisibility(8);
            } else {
                previewActivity.operationView.setVisibility(0);
            }
            // A position at or past the end ends handling before the adapter is touched. With 3
            // items, position 3 is dropped with a log line.
            if (previewActivity.itemList.size() == 0 || previewActivity.itemList.size() <= position) {
                Logger4.i("PreviewActivity", "MSG_NOTIFY_DATA_CHANGED list size 0 or out of bounds");
                return;
            }
            PreviewPagerAdapter previewPagerAdapter = previewActivity.pagerAdapter;
            // The adapter takes the activity's list and extra before notifyDataSetChanged, so
            // pages rebuild from current data.
            previewPagerAdapter.items = previewActivity.itemList;
            previewPagerAdapter.pageExtra = previewActivity.pageExtra;
            previewPagerAdapter.notifyDataSetChanged();
            WorkSpaceItemEntity workSpaceItemEntity = previewActivity.itemList.get(position);
            previewActivity.currentItem = workSpaceItemEntity;
            PreviewActivity.applyCurrentItem(previewActivity, workSpaceItemEntity);
            UiUtils.updateDeviceType(previewActivity.currentItem);
            // The list may hold a null entry; then the current item is still applied, but no uuid,
            // export data or menu refresh follows.
            if (workSpaceItemEntity != null) {
                previewActivity.currentItemUuid = workSpaceItemEntity.getItemUuid();
                ExportData exportData = new ExportData(workSpaceItemEntity.item_uuid, workSpaceItemEntity.item_type, workSpaceItemEntity.sub_item_type, workSpaceItemEntity.text, workSpaceItemEntity.uri, workSpaceItemEntity.path, workSpaceItemEntity.item_name, workSpaceItemEntity.device_udid, workSpaceItemEntity.note_uuid);
                previewActivity.currentExportData = exportData;
                exportData.from_pkg = workSpaceItemEntity.from_pkg;
                exportData.from_type = workSpaceItemEntity.from_type;
                exportData.has_note = workSpaceItemEntity.has_note;
                exportData.updateTime = workSpaceItemEntity.update_time;
                // Only the item at position 0 is reported, as a one-element list.
                if (position == 0) {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(workSpaceItemEntity);
                    ReportHelper.reportUserElementActionWithFrom(arrayList, 16, 0, ReportHelper.getWindowType(previewActivity));
                }
                PreviewActivity._access$1600(previewActivity);
                previewActivity.invalidateOptionsMenu();
                PreviewActivity._access$1700(previewActivity);
            }
        }
    }
}
