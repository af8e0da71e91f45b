/*
 * Shares one workspace item in two steps, chosen by the constructor's argument order. With the
 * Activity first (mode 0) it reloads the item from the database by uuid and posts a second task to
 * the main thread. With the ExportData first (mode 1) it fills in the title where needed, records
 * the item as active and hands it to ShareManager as a one-item list.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipboardManager;
import android.os.Handler;
import android.os.Looper;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.export.manager.ShareManager;

import java.util.ArrayList;

public final class ShareItemTask implements Runnable {
    /**
     * 0 means load and then post; any other value means share now.
     */
    public final int mode;
    public final Activity activity;
    public final ExportData item;
    public final MemoryPreviewFragment info;

    public ShareItemTask(ExportData exportData, MemoryPreviewFragment memoryPreviewFragment, Activity activity) {
        this.mode = 1;
        this.item = exportData;
        this.info = memoryPreviewFragment;
        this.activity = activity;
    }

    public ShareItemTask(Activity activity, ExportData exportData, MemoryPreviewFragment memoryPreviewFragment) {
        this.mode = 0;
        this.activity = activity;
        this.item = exportData;
        this.info = memoryPreviewFragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Activity activity = this.activity;
                WorkSpaceItemDao dao = AppDatabase.getInstance(activity).workSpaceItemDao();
                String uuid = this.item.uuid;
                WorkSpaceItemEntity entity = ((WorkSpaceItemDaoImpl) dao).findByUuid(uuid);
                // The database lookup runs on whichever thread runs this task; only the share step
                // moves to the main looper, built from a fresh ExportData of the loaded entity.
                new Handler(Looper.getMainLooper()).post(new ShareItemTask(new ExportData(entity), this.info, activity));
                return;
            default:
                ArrayList<ExportData> list = new ArrayList<>();
                ExportData exportData = this.item;
                // For item type 17 with a fragment present, the item's title goes into both the
                // fragment's urlTitle and the exported text.
                if (exportData.item_type == 17) {
                    MemoryPreviewFragment memoryPreviewFragment = this.info;
                    if (memoryPreviewFragment != null) {
                        exportData.text = memoryPreviewFragment.urlTitle = WorkSpaceItemEntity.getTitle(memoryPreviewFragment.workSpaceItem);
                    }
                }
                list.add(exportData);
                Activity activity2 = this.activity;
                // activeName is set to the item's uuid only when the clipboard service is
                // available.
                if (((ClipboardManager) activity2.getSystemService("clipboard")) != null) {
                    ActivityLifecycleListener instance = ActivityLifecycleListener.getInstance();
                    instance.activeName = exportData.uuid;
                }
                ShareManager.getInstance().handleShareData(activity2, list, true, 1);
                return;
        }
    }
}
