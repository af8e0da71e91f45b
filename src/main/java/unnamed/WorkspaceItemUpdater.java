package unnamed;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

/**
 * Applies an update to one workspace item entity.
 */
public interface WorkspaceItemUpdater {
    void update(WorkSpaceItemEntity item);
}
