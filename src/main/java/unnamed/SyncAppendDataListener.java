package unnamed;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.List;

/**
 * Told by DistributedFilesManager when items received from another device have been stored; the
 * list holds those new to this device and may be empty.
 */
public interface SyncAppendDataListener {
    void onSyncAppendData(List<WorkSpaceItemEntity> itemList);
}
