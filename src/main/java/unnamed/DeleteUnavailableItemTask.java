package unnamed;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Run in one transaction by AppUtils4.checkOriginFilesExist: marks the items whose source file or
 * note is gone as deleted, then recounts the folders that held them.
 */
public final class DeleteUnavailableItemTask implements Runnable {
    public final ArrayList<String> itemUuids;
    public final HashSet<String> parentUuids;

    public DeleteUnavailableItemTask(ArrayList<String> itemUuids, HashSet<String> parentUuids) {
        this.itemUuids = itemUuids;
        this.parentUuids = parentUuids;
    }

    @Override
    public void run() {
        AppDatabase database = AppDatabase.getInstance(CollectCenterApplication.baseInstance);
        ((WorkSpaceItemDaoImpl) database.workSpaceItemDao()).markItemsDeleted(itemUuids);
        ArrayList<String> parents = new ArrayList<>();
        for (String parent : parentUuids) {
            if (parent != null && !parent.isEmpty()) {
                parents.add(parent);
            }
        }
        AppUtils4.updateFolderCounts(parents);
    }
}
