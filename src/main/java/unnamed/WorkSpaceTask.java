package unnamed;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

/**
 * Runs one action on an entity, chosen by taskType, so a single Runnable class can be posted for
 * many operations.
 */
public final class WorkSpaceTask implements Runnable {

    public final int taskType;

    public final WorkSpaceItemEntity entity;

    public WorkSpaceTask(WorkSpaceItemEntity workSpaceItemEntity, int i) {
        this.taskType = i;
        this.entity = workSpaceItemEntity;
    }

    @Override
    public final void run() {
        int i = this.taskType;
        WorkSpaceItemEntity workSpaceItemEntity = this.entity;
        // Types 0 to 8 map to the calls below (3 to 5 and the default, which nothing builds, stand in
        // WorkSpaceTaskUnreached); any other value does nothing. The work
        // runs on whatever thread runs this Runnable.
        switch (i) {
            case 0:
                AnnotationManager.persistItem(workSpaceItemEntity);
                return;
            case 1:
                AutoFileCollectHandler.saveCollectItem(workSpaceItemEntity);
                return;
            // Type 1 saves the item; type 2 saves it through the copy variant.
            case 2:
                AutoFileCollectHandler.saveCollectItemCopy(workSpaceItemEntity);
                return;
            case 6:
                DataReportUtils.reportMainPageMemoryNow(workSpaceItemEntity);
                return;
            case 7:
                // The folder save of FilePathObserverService: no notification.
                WorkSpaceItemRepository.saveItem(workSpaceItemEntity);
                return;
            case 8:
                MemoryDataCacheMgr.notifyEntityInserted(workSpaceItemEntity);
                return;
            default:
                return;
        }
    }
}
