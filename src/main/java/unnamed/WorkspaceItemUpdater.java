package unnamed;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.List;

/**
 * Applies an update to one workspace item entity; also finds and deletes items by uuid or path.
 */
public interface WorkspaceItemUpdater {
    void update(WorkSpaceItemEntity item);

    WorkSpaceItemEntity findByUuid(String uuid);

    void deleteByUuid(String uuid);

    void deleteByUrl(String path);

    List<WorkSpaceItemEntity> findSameTextData(int itemType, String hashcode);
}
