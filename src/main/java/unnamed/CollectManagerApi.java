package unnamed;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

/**
 * What the collect manager offers to the code that collects items and shows collections.
 */
public interface CollectManagerApi {
    void addFixedCollectionItemSetMapping(WorkSpaceItemEntity workspaceItem);

    void setNotifyInsertSetListener(InsertSetCallback listener);
}
