/*
 * Runnable that cleans up work-space items after removal; the order of the constructor arguments
 * chooses its mode. Mode 0 reports the given item uuids and marks them deleted, then rechecks each
 * folder uuid in the set: an empty folder is deleted, and otherwise its stored count is updated.
 * Mode 1 hands the set to WorkSpaceItemUtils for deletion and lowers a folder count by the list
 * size.
 */
package unnamed;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class DbCleanupTask implements Runnable {
    public final int mode;
    public final ArrayList items;
    public final HashSet filePaths;

    /**
     * Passing (list, set) selects mode 0 and passing (set, list) selects mode 1.
     */
    public DbCleanupTask(ArrayList arrayList, HashSet hashSet) {
        this.mode = 0;
        this.items = arrayList;
        this.filePaths = hashSet;
    }

    public DbCleanupTask(HashSet hashSet, ArrayList arrayList) {
        this.mode = 1;
        this.filePaths = hashSet;
        this.items = arrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                CollectCenterApplication collectCenterApplication = CollectCenterApplication.baseInstance;
                WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(collectCenterApplication).getWorkSpaceItemDao();
                ArrayList arrayList = this.items;
                // Items are looked up and reported before markItemsDeleted, so the report is built
                // from rows read before the change.
                ReportHelper.reportUserElementActionWithFrom(workSpaceItemDaoImpl.getItemsByUuids(arrayList), 28, 0, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(collectCenterApplication)));
                workSpaceItemDaoImpl.markItemsDeleted(arrayList);
                LogHelper.logListSize(arrayList, new StringBuilder("isOriginFileExist delete:"), "DBUtils");
                HashSet hashSet = this.filePaths;
                Iterator iterator = hashSet.iterator();
                while (iterator.hasNext()) {
                    String folderUuid = (String) iterator.next();
                    // Child counts are read only after the items are marked, so the recount runs
                    // on the updated rows.
                    int childCount = workSpaceItemDaoImpl.countChildItems(folderUuid);
                    if (childCount == 0) {
                        workSpaceItemDaoImpl.deleteItemByUuid(folderUuid);
                    } else {
                        workSpaceItemDaoImpl.updateFolderCount(childCount, folderUuid);
                    }
                }
                AppLogger.info("DBUtils", "isOriginFileExist update:" + hashSet.size());
                return;
            default:
                WorkSpaceItemUtils.deleteItems(this.filePaths);
                WorkSpaceItemUtils.decreaseFolderCount(this.items.size(), "1");
                return;
        }
    }
}
