/*
 * Imports dropped or shared items into a folder. processData splits the URI list, or the clip data
 * list when there are no URIs, into batches of 50 and runs each batch on the task executor.
 * saveItems stamps item entities with the source package, the source type and the folder's uuid,
 * stores them, and then posts a maintenance task to the main thread. Context and folder item must
 * be set before processData is called.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;

public final class FolderItemImporter {
    public ArrayList clipDataItems;
    public Context context;
    public WorkSpaceItemEntity folderItem;
    public int fromType;
    public ArrayList uriList;
    public String sourcePkg;
    public boolean ready;

    public final void saveItems(final ArrayList list) {
        if (list.size() > 0) {
            for (final Object entry : list) {
                final WorkSpaceItemEntity item = (WorkSpaceItemEntity) entry;
                if (item != null) {
                    item.from_pkg = this.sourcePkg;
                    item.from_type = this.fromType;
                    // This links each item to the folder, so folderItem must be non-null at this
                    // point.
                    item.parent_uuid = this.folderItem.item_uuid;
                }
            }
            // The whole list goes to the database, null entries included.
            CommonUtilMethod.insertItemEntitiesToDatabase(this.context, null, list);
            // The task is posted to the main looper, so it runs on the UI thread after this method
            // has returned.
            new Handler(Looper.getMainLooper()).post(new DatabaseMaintenanceTask(20));
        }
    }

    public final void processData(final Runnable runnable) {
        Logger5.info("ot0", "processData start");
        if (this.context != null && this.folderItem != null) {
            final ArrayList uriList = this.uriList;
            // URIs take priority: clip data is processed only when the URI list is null or empty.
            if (uriList != null && uriList.size() > 0) {
                StringBuilder sb = new StringBuilder("processData mUriList, size = ");
                MessageFormats.logSizeInfo(this.uriList, sb, "ot0");
                // One task is created per start offset of 50; for example, 120 URIs give tasks at
                // 0, 50 and 100, and the same runnable goes to each. The last argument is 0 for
                // URI batches and 1 for clip data batches.
                for (int i = 0; i < this.uriList.size(); i += 50) {
                    TaskExecutor.getInstance().execute(new BatchProcessTask(this, i, runnable, 0));
                }
            }
            else {
                final ArrayList clipDataItems = this.clipDataItems;
                if (clipDataItems != null && clipDataItems.size() > 0) {
                    final StringBuilder sb2 = new StringBuilder("processData mClipDataItemList, size = ");
                    MessageFormats.logSizeInfo(this.clipDataItems, sb2, "ot0");
                    for (int j = 0; j < this.clipDataItems.size(); j += 50) {
                        TaskExecutor.getInstance().execute(new BatchProcessTask(this, j, runnable, 1));
                    }
                }
                else {
                    Logger5.error("ot0", "processData: no need process");
                }
            }
            return;
        }
        Logger5.error("ot0", "mContext or mFolderItem is null.");
    }

    public void setContext(final Context context) {
        this.context = context;
    }
}
