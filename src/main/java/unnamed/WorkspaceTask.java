/*
 * Runs off the caller's thread as a Callable that collects the workspace items under the given
 * parents, converts them into ExportData, and then, only when no entry with the given name exists,
 * runs WorkspaceTransactionTask inside a database transaction. The result is a Pair of a status
 * code and the export list.
 */
package unnamed;

import android.util.Pair;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

/**
 * taskType selects the call() branch and fixes what primary and secondary hold. The constructor
 * gives 0 (CollectManager2, parent list); kind 1 (weak Context, fallback Context), which nothing
 * constructs, stands in WorkspaceTaskUnreached.
 */
public final class WorkspaceTask implements Callable {
    public final int taskType;
    public final String name;
    public final Object primary;
    public final Object secondary;
    public final int flags;

    public WorkspaceTask(CollectManager2 collectManager, ArrayList arrayList, String str, int i) {
        this.taskType = 0;
        this.primary = collectManager;
        this.secondary = arrayList;
        this.name = str;
        this.flags = i;
    }

    @Override
    public final Object call() {
        // Only type 0 is built; the Context branch (1) stands in WorkspaceTaskUnreached.
        switch (this.taskType) {
            case 0:
                CollectManager2 collectManager = (CollectManager2) this.primary;
                // The export list is filled whether or not the transaction runs, so callers get
                // the items even with status 170.
                ArrayList arrayList = new ArrayList();
                AppDatabase appDatabase = collectManager.database;
                WorkSpaceItemDao workSpaceItemDao = (WorkSpaceItemDao) appDatabase.getDao13();
                ArrayList arrayList2 = (ArrayList) this.secondary;
                // The same item entities are passed on to the transaction task, so it works on
                // exactly the rows exported here.
                ArrayList itemsByParents = workSpaceItemDao.queryItemsByParents(arrayList2);
                Iterator it = itemsByParents.iterator();
                while (it.hasNext()) {
                    WorkSpaceItemEntity workSpaceItemEntity = (WorkSpaceItemEntity) it.next();
                    ExportData exportData = new ExportData(workSpaceItemEntity.item_uuid, workSpaceItemEntity.item_type, workSpaceItemEntity.sub_item_type, workSpaceItemEntity.text, workSpaceItemEntity.uri, workSpaceItemEntity.path, workSpaceItemEntity.item_name, workSpaceItemEntity.device_udid, workSpaceItemEntity.note_uuid);
                    // The source package and type are not constructor arguments, so they are
                    // copied after construction.
                    exportData.from_pkg = workSpaceItemEntity.from_pkg;
                    exportData.from_type = workSpaceItemEntity.from_type;
                    arrayList.add(exportData);
                }
                // The name check uses the application-wide database instance rather than the
                // manager's database field.
                WorkSpaceItemDao companionDao = (WorkSpaceItemDao) AppDatabase.getInstance(CollectCenterApplication.baseInstance).getDao13();
                String str = this.name;
                int i;
                // Any existing match, even one, skips the transaction and yields 170; zero matches
                // run it and yield 0.
                if (companionDao.countByName(str) != 0) {
                    i = 170;
                } else {
                    appDatabase.runInTransaction(new WorkspaceTransactionTask(collectManager, str, arrayList2, this.flags, itemsByParents, 0));
                    i = 0;
                }
                return new Pair(i, arrayList);
            default:
                // Kind 1 (a weak Context) is built by nothing; it stands in WorkspaceTaskUnreached.
                return null;

        }
    }
}
