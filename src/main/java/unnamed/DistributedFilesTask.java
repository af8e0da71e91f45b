/*
 * Runnable that calls one of five static DistributedFilesManager helpers on the captured manager,
 * chosen by the action code fixed at construction. Code 0 finishes the agreement, 1 shows online
 * items, 2 syncs the workspace and 3 handles the synced folder.
 */
package unnamed;

import com.hihonor.collectcenter.device.DistributedFilesManager;

public final class DistributedFilesTask implements Runnable {
    public final int action;
    public final DistributedFilesManager manager;

    public DistributedFilesTask(DistributedFilesManager distributedFilesManager, int action) {
        this.action = action;
        this.manager = distributedFilesManager;
    }

    @Override
    public final void run() {
        int action = this.action;
        DistributedFilesManager distributedFilesManager = this.manager;
        switch (action) {
            case 0:
                DistributedFilesManager.onAgreementFinish2(distributedFilesManager);
                return;
            case 1:
                DistributedFilesManager.showAllOnlineItems2(distributedFilesManager);
                return;
            case 2:
                DistributedFilesManager.runSyncWorkSpace(distributedFilesManager);
                return;
            case 3:
                DistributedFilesManager.callHandleSyncedFolder(distributedFilesManager);
                return;
            // Any code outside 0 to 3, negative ones included, flushes pending tasks.
            default:
                DistributedFilesManager.flushPendingTasks(distributedFilesManager);
                return;
        }
    }
}
