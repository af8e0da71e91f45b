/*
 * Declares the reads and writes on workspace items that are keyed by uuid: single-item lookups,
 * children of a parent uuid, items of a type or a uuid set, counts, one insert, and batch updates
 * over uuid sets. It adds these to what WorkspaceItemUpdater declares.
 */
package unnamed;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The workspace_item DAO as AppDatabase hands it out; WorkSpaceItemDaoImpl implements it.
 */
public interface WorkSpaceItemDao extends WorkspaceItemUpdater {
    void deleteByUuids(List<String> uuids);

    WorkSpaceItemEntityMini findMiniByUuid(String uuid);

    WorkSpaceItemEntity getItemByUuid(String uuid);

    ArrayList<WorkSpaceItemEntity> getChildItems(String parentUuid);

    ArrayList<WorkSpaceItemEntity> getItemsByType(int type);

    ArrayList getItemsByUuids(ArrayList uuids);

    ArrayList queryItemsByParents(List parentUuids);

    int countByName(String name);

    long insertItem(WorkSpaceItemEntity item);

    void handleItemsInTransaction(ArrayList<WorkSpaceItemEntity> items);

    void moveItemsToParent(String parentUuid, HashSet uuids);

    void updateItemTypeByUuids(HashSet<String> uuids);

    ArrayList<WorkSpaceItemEntity> queryByUuids(Set uuids);

    /**
     * The count comes first and the uuid second.
     */
    void updateFolderCount(int folderCount, String uuid);

    int countChildItems(String parentUuid);

    void markItemsDeletedSet(HashSet<String> uuids);

    /**
     * The uri comes first and the path second.
     */
    void updateUri(String uri, String path);
}
