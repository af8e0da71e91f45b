package unnamed;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.UUID;

/**
 * The write of WorkspaceTask kind 0 (a new group from the selection), run inside one transaction:
 * a folder of the given name and subtype is created, the selected items and the contents of the
 * selected folders move into it, and those emptied folders are deleted, as FolderMergeRequest does
 * for the main list. kind is 0, the only form its caller builds.
 */
public final class WorkspaceTransactionTask implements Runnable {
    public final CollectManager2 manager;
    public final String folderName;
    public final ArrayList selectedUuids;
    public final int folderSubType;
    public final ArrayList children;
    public final int kind;

    public WorkspaceTransactionTask(CollectManager2 manager, String folderName, ArrayList selectedUuids, int folderSubType, ArrayList children, int kind) {
        this.manager = manager;
        this.folderName = folderName;
        this.selectedUuids = selectedUuids;
        this.folderSubType = folderSubType;
        this.children = children;
        this.kind = kind;
    }

    @Override
    public void run() {
        AppDatabase appDatabase = this.manager.database;
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) appDatabase.getDao13();
        // A selected uuid that is some child's parent is a folder: its children move, it goes.
        HashSet<String> folderUuids = new HashSet<>();
        HashSet<String> moved = new HashSet<>();
        for (Object child : this.children) {
            WorkSpaceItemEntity item = (WorkSpaceItemEntity) child;
            folderUuids.add(item.parent_uuid);
            moved.add(item.item_uuid);
        }
        for (Object uuid : this.selectedUuids) {
            if (!folderUuids.contains(uuid)) {
                moved.add((String) uuid);
            }
        }
        WorkSpaceItemEntity folder = new WorkSpaceItemEntity();
        PwsDeviceRecord currentWorkSpace = ((WorkSpaceDao_Impl) appDatabase.getDao12()).getCurrentWorkSpace();
        folder.pws_uuid = currentWorkSpace == null ? "" : currentWorkSpace.pws_uuid;
        folder.item_uuid = UUID.randomUUID().toString();
        folder.item_type = 7;
        folder.sub_item_type = this.folderSubType;
        folder.item_name = this.folderName;
        folder.folder_count = moved.size();
        WorkSpaceItemRepository.insertItem(folder);
        if (!moved.isEmpty()) {
            dao.moveItemsToParent(folder.item_uuid, moved);
        }
        for (String uuid : folderUuids) {
            dao.deleteByUuid2(uuid);
        }
    }
}
