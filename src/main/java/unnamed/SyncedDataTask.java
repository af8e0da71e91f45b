/*
 * Runnable that runs one of two helper routines picked by type, passing the helper to it.
 */
package unnamed;

import com.hihonor.collectcenter.common.synceddatautils.IHandleSyncedDataHelper;

public final class SyncedDataTask implements Runnable {
    public final int type;

    public final IHandleSyncedDataHelper helper;

    public SyncedDataTask(IHandleSyncedDataHelper helper, int type) {
        this.type = type;
        this.helper = helper;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // Type 0 runs the drag variant.
                IHandleSyncedDataHelper.runHandleSessionStatusForDrag(helper);
                break;
            case 1:
            // Type 1 and any other value run the plain session-status handling.
            default:
                IHandleSyncedDataHelper.runHandleSessionStatus(helper);
        }
    }
}
