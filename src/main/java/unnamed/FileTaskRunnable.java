/*
 * Holds a file list and a task code so that one of two DistributedFilesManager operations can run
 * later as a Runnable.
 */
package unnamed;

import com.hihonor.collectcenter.device.DistributedFilesManager;

import java.util.List;

public final class FileTaskRunnable implements Runnable {
    public final DistributedFilesManager manager;
    public final List files;
    public final int taskType;


    public FileTaskRunnable(DistributedFilesManager distributedFilesManager, List list, int i) {
        this.taskType = i;
        this.manager = distributedFilesManager;
        this.files = list;
    }

    @Override
    public final void run() {
        // Code 0 calls runHandleSyncNoteData, and every other code, not just 1, calls
        // retryOldDataAttachFailed2 with the same manager and list.
        switch (taskType) {
            case 0:
                List list = this.files;
                DistributedFilesManager.runHandleSyncNoteData(this.manager, list);
                return;
            default:
                List list2 = this.files;
                DistributedFilesManager.retryOldDataAttachFailed2(this.manager, list2);
                return;
        }
    }

}
