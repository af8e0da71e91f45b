package unnamed;

import com.hihonor.collectcenter.db.entity.WorkSpaceEntity;

public interface WorkSpaceUpdateCallback {
    /**
     * Receives the single workspace entity to apply as an update.
     */
    void update(WorkSpaceEntity workSpaceEntity);

    /** The workspace marked current, or null; WorkSpaceDao_Impl queries it. */
    WorkSpaceEntity getCurrentWorkSpace();
}
