/*
 * Runs one of several jobs over a list of items, picked by taskType and usually run off the
 * calling thread. Type 0 hands the list to a synced-data drag helper. Type 1 copies each item into
 * the app's own storage and inserts the copies in batches. Type 3 moves items to a recycle bin and
 * publishes progress, then reports the action and refreshes folder counts. Any other type runs a
 * single database transaction. Type 3 and the transaction path do nothing for an empty list.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.common.synceddatautils.HandleSyncedDataForDragHelper;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.export.manager.LoadingManager;
import com.hihonor.collectcenter.fileprovider.FileProviderManager;

import java.io.File;
import java.util.ArrayList;

public final class BackgroundTask implements Runnable {
    public final int taskType;
    /**
     * A raw list: cases 1 and 3 cast every element to WorkSpaceItemEntity, so the list must hold
     * only those entities for them.
     */
    public final ArrayList items;

    public BackgroundTask(int i, ArrayList arrayList) {
        this.taskType = i;
        this.items = arrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.taskType;
        ArrayList arrayList = this.items;
        switch (i) {
            case 0:
                // The helper gets the whole list, plus a DatabaseMaintenanceTask of type 0 to
                // execute.
                new HandleSyncedDataForDragHelper(arrayList).executeTask(new DatabaseMaintenanceTask(0));
                return;
            case 1:
                // Holding the CloneState class monitor keeps two batch-copy jobs, or any other
                // code locking the same monitor, from interleaving their copies and inserts.
                synchronized (CloneState.class) {
                    ArrayList copied = new ArrayList();
                    for (WorkSpaceItemEntity workSpaceItemEntity : (ArrayList<WorkSpaceItemEntity>) arrayList) {
                        copied.add(CollectCenterUtils.copyFileToCollectCenter(workSpaceItemEntity));
                        // insert in batches
                        if (copied.size() > 20) {
                            // Flushes once the buffer passes 20, so each full batch holds 21 rows:
                            // 45 items insert as 21, then 21, then the last 3 after the loop.
                            WorkSpaceItemRepository.insertItems(copied);
                            copied.clear();
                        }
                    }
                    // Writes the partial batch that is left over, and is skipped when the last
                    // flush emptied the buffer, for example with exactly 42 items.
                    if (!copied.isEmpty()) {
                        WorkSpaceItemRepository.insertItems(copied);
                    }
                }
                return;
            case 3:
                // Collects the uuids of items with from_type 4; they are sent to the file provider
                // once the loop ends.
                ArrayList<String> arrayList2 = new ArrayList<>();
                // Distinct parent uuids of the items handled here, used after the loop to refresh
                // folder counts.
                ArrayList arrayList3 = new ArrayList();
                if (!arrayList.isEmpty()) {
                    AppDatabase appDatabase = AppDatabase.getInstance(CollectCenterApplication.baseInstance);
                    // The progress denominator counts every input row, including rows the loop
                    // skips.
                    int size = arrayList.size();
                    int deletedCount = 0;
                    for (WorkSpaceItemEntity workSpaceItemEntity3 : (ArrayList<WorkSpaceItemEntity>) arrayList) {
                        // Already deleted rows are skipped and do not advance deletedCount, so the final
                        // progress can stay below size.
                        if (workSpaceItemEntity3.is_delete == 1) {
                            continue;
                        }
                        WorkSpaceItemDao dao = appDatabase.getDao13();
                        // When more than one row shares this uri or path, only deleteByUuid2 runs
                        // for this uuid and the file stays where it is. The item is then neither
                        // counted toward progress nor sent to the recycle bin.
                        if (((WorkSpaceItemDaoImpl) dao).findByUriOrPath(workSpaceItemEntity3.uri, workSpaceItemEntity3.path).size() > 1) {
                            Logger4.warn("DeleteUtil", "has same path or uri, just update is_delete.");
                            WorkSpaceItemDao dao2 = appDatabase.getDao13();
                            ((WorkSpaceItemDaoImpl) dao2).deleteByUuid2(workSpaceItemEntity3.item_uuid);
                            continue;
                        }
                        String parentUuid = workSpaceItemEntity3.parent_uuid;
                        if (parentUuid != null && !arrayList3.contains(parentUuid)) {
                            arrayList3.add(workSpaceItemEntity3.parent_uuid);
                        }
                        if (workSpaceItemEntity3.from_type == 4) {
                            arrayList2.add(workSpaceItemEntity3.item_uuid);
                        }
                        int item_type = workSpaceItemEntity3.item_type;
                        // Stays empty for item types 5, 8, 9, 10 and 14, for items with no path
                        // and for items with a device_udid. In those cases the recycle bin is
                        // given an empty path.
                        String recyclePath = "";
                        if (item_type != 8 && item_type != 14 && item_type != 5 && item_type != 10 && item_type != 9 && !TextUtils.isEmpty(workSpaceItemEntity3.path)) {
                            if (workSpaceItemEntity3.item_type != 17 || !TextUtils.isEmpty(workSpaceItemEntity3.path)) {
                                // Items that carry a device_udid skip both the file move and the
                                // media scan.
                                if (TextUtils.isEmpty(workSpaceItemEntity3.device_udid)) {
                                    if (TextUtils.isEmpty(workSpaceItemEntity3.path)) {
                                        Logger4.error("DeleteUtil", "recycleFileByPath failed,entity is null!");
                                    } else {
                                        File file2 = new File(workSpaceItemEntity3.path);
                                        String name = file2.getName();
                                        // Each item gets its own folder named after its uuid, so
                                        // files with the same name from different items do not
                                        // collide.
                                        String recycleDir = "/storage/emulated/0/Download/.com.hihonor.collectcenter/.recycle/" + workSpaceItemEntity3.item_uuid;
                                        File file3 = new File(recycleDir);
                                        if (!file3.exists()) {
                                            file3.mkdirs();
                                        }
                                        File file4 = TextUtils.isEmpty(name) ? null : new File(recycleDir + File.separator + name);
                                        AppDatabase appDatabase2 = AppDatabase.getInstance(CollectCenterApplication.baseInstance);
                                        int item_type2 = workSpaceItemEntity3.item_type;
                                        if (item_type2 == 0 || item_type2 == 1 || item_type2 == 2 || item_type2 == 3 || item_type2 == 4 || item_type2 == 11 || item_type2 == 17 || item_type2 == 18 || item_type2 == 19) {
                                            // The file moves only when isPathUnused allows it for
                                            // this type and folder; types outside this list are
                                            // not moved here.
                                            if (FileUtils2.isPathUnused(item_type2, appDatabase2, recycleDir)) {
                                                FileUtils2.moveFile(file2, file4);
                                            }
                                        } else if (item_type2 == 9 && FileUtils2.isPathUnused(item_type2, appDatabase2, recycleDir)) {
                                            FileUtils2.moveDirectory(file2, file4);
                                        }
                                        // Set whether or not the move ran, so the recycle record
                                        // always points into the item's recycle folder.
                                        recyclePath = recycleDir + File.separator + name;
                                    }
                                    // Asks the media scanner to index the recycle path;
                                    // ScanCompletedCallback receives the database and the entity
                                    // when the scan completes.
                                    MediaScannerConnection.scanFile(CollectCenterApplication.baseInstance, new String[]{recyclePath}, null, new ScanCompletedCallback(appDatabase, workSpaceItemEntity3, 0));
                                }
                            } else {
                                Logger4.warn("DeleteUtil", "delete without image memory item");
                            }
                        } else {
                            StringBuilder builder = new StringBuilder("delete item:");
                            LogHelper.logAppended(workSpaceItemEntity3.item_uuid, "DeleteUtil", builder);
                        }
                        // Counts every item that gets this far, including those whose file was not
                        // moved.
                        deletedCount++;
                        RecycleBinUtil.moveToRecycle(workSpaceItemEntity3.item_uuid, recyclePath);
                        LoadingManager.getInstance().publishProgress(deletedCount, size);
                    }
                    if (!arrayList2.isEmpty()) {
                        FileProviderManager.updateFileStatusByUuids(CollectCenterApplication.baseInstance.getApplicationContext(), arrayList2);
                    }
                    // Reporting and the folder-count refresh run once, after all items. The report
                    // gets the full input list, skipped rows included.
                    int sourceName = ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(CollectCenterApplication.baseInstance));
                    ReportHelper.reportUserElementActionWithFrom(arrayList, 6, 0, sourceName);
                    AppUtils4.updateFolderCounts(arrayList3);
                    return;
                }
                return;
            default:
                ArrayList arrayList4 = new ArrayList();
                if (!arrayList.isEmpty()) {
                    AppDatabase appDatabase3 = AppDatabase.getInstance(CollectCenterApplication.baseInstance);
                    // Every type other than 0, 1 or 3, including 2, lands here: BackgroundTask6
                    // runs inside one database transaction with this task, an empty scratch list
                    // and the database.
                    appDatabase3.runInTransaction(new BackgroundTask6(this, arrayList4, appDatabase3));
                    return;
                }
                return;
        }
    }
}
