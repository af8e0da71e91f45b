package unnamed;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

/**
 * The new-group step of the main list (FolderItemsFunction mode 1): on subscribe, creates a folder
 * of the given name and subtype, moves the selected items and the contents of the selected folders
 * into it, deletes those emptied folders, all in one transaction, and emits the new folder's uuid.
 */
public final class FolderMergeRequest implements ObservableOnSubscribe {
    public final CollectManager2 manager;
    public final Set<String> itemUuids;
    public final String folderName;
    public final int folderSubType;
    public final Set<String> folderUuids;

    public FolderMergeRequest(CollectManager2 manager, Set<String> itemUuids, String folderName, int folderSubType, Set<String> folderUuids) {
        this.manager = manager;
        this.itemUuids = itemUuids;
        this.folderName = folderName;
        this.folderSubType = folderSubType;
        this.folderUuids = folderUuids;
    }

    @Override
    public void subscribe(CallbackEmitter emitter) {
        AppDatabase appDatabase = manager.database;
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) appDatabase.getDao13();
        String folderUuid = UUID.randomUUID().toString();
        appDatabase.runInTransaction(() -> {
            HashSet<String> moved = new HashSet<>(itemUuids);
            // The children of each selected folder go to the new folder; the folders themselves
            // are deleted, as when items are merged into an existing folder.
            if (!folderUuids.isEmpty()) {
                Iterator it = dao.queryItemsByParents(new ArrayList<>(folderUuids)).iterator();
                while (it.hasNext()) {
                    moved.add(((WorkSpaceItemEntity) it.next()).item_uuid);
                }
            }
            WorkSpaceItemEntity folder = new WorkSpaceItemEntity();
            PwsDeviceRecord currentWorkSpace = ((WorkSpaceDao_Impl) appDatabase.getDao12()).getCurrentWorkSpace();
            folder.pws_uuid = currentWorkSpace == null ? "" : currentWorkSpace.pws_uuid;
            folder.item_uuid = folderUuid;
            folder.item_type = 7;
            folder.sub_item_type = folderSubType;
            folder.item_name = folderName;
            folder.folder_count = moved.size();
            WorkSpaceItemRepository.insertItem(folder);
            if (!moved.isEmpty()) {
                dao.moveItemsToParent(folderUuid, moved);
            }
            for (String uuid : folderUuids) {
                dao.deleteByUuid2(uuid);
            }
        });
        emitter.next(folderUuid);
        emitter.complete();
    }
}
