/*
 * Applies one file-path observer change for a workspace item on whichever thread runs this task.
 * Mode 0 adds the observer, 1 removes it, and any other value updates it. Each mode calls a static
 * method of the service with the stored service and entity.
 */
package unnamed;

import com.hihonor.collectcenter.collect.filecollect.FilePathObserverService;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

public final class ObserverTask implements Runnable {
    public final int mode;
    public final FilePathObserverService service;
    public final WorkSpaceItemEntity entity;

    public ObserverTask(FilePathObserverService service, WorkSpaceItemEntity entity, int n) {
        this.mode = n;
        this.service = service;
        this.entity = entity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                FilePathObserverService.addObserver(this.service, this.entity);
                break;
            }
            case 1: {
                FilePathObserverService.removeObserver(this.service, this.entity);
                break;
            }
            default: {
                FilePathObserverService.updateObserver(this.service, this.entity);
            }
        }
    }
}
