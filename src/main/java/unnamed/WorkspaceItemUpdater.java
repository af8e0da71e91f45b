package unnamed;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

/**
 * Applies an update to one workspace item entity; also finds and deletes one by uuid.
 */
public interface WorkspaceItemUpdater {
    void update(WorkSpaceItemEntity item);

    WorkSpaceItemEntity findByUuid(String uuid);

    void deleteByUuid(String uuid);
}
