package unnamed;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

// Kinds of WorkSpaceTask that nothing constructs (the callers build kinds 0, 1, 2 and 6): 3 to 5
// and the default. Moved here unchanged; the JumpUtils members and EntityHandler they call exist
// nowhere. This file stays out of the build (see README).

@SuppressWarnings({"rawtypes", "unused"})
public abstract class WorkSpaceTaskUnreached implements Runnable {
    public int taskType;
    public WorkSpaceItemEntity entity;

    @Override
    public final void run() {
        int i = this.taskType;
        WorkSpaceItemEntity workSpaceItemEntity = this.entity;
        switch (i) {
            case 3:
                JumpUtils.notifyItemUpdated(workSpaceItemEntity);
                return;
            case 4:
                JumpUtils.notifyItemSaved(workSpaceItemEntity);
                return;
            case 5:
                JumpUtils.markDocSaved(workSpaceItemEntity);
                return;
            default:
                EntityHandler.handle(workSpaceItemEntity);
                return;
        }
    }
}
