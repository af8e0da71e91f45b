/*
 * Undoes a distributed-files listener registration through the application's
 * DistributedFilesManager. Mode 0 unregisters the listener as a SyncAppendDataListener, and any
 * other mode removes it as a DistributedListener. The listener's type must match its mode, or the
 * cast throws ClassCastException.
 */
package unnamed;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.device.DistributedFilesManager;

public final class DistributedListenerCanceller implements Cancelable {
    public final int mode;
    public final CollectCenterApplication application;
    public final Object listener;

    public DistributedListenerCanceller(CollectCenterApplication application, Object listener, int mode) {
        this.mode = mode;
        this.application = application;
        this.listener = listener;
    }

    @Override
    public final void cancel() {
        // Mode only selects which unregister call is made. There is no shared state, so cancel can
        // run for either kind without setup.
        switch (mode) {
            case 0:
                DistributedFilesManager.getInstance(application)
                        .unregisterSyncAppendDataListener((SyncAppendDataListener)listener);
                break;
            default:
                DistributedFilesManager.getInstance(application)
                        .removeDistributedListener((DistributedListener)listener);
        }
    }
}
