package unnamed;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.collectcenter.device.FileAttachManager;

import java.util.concurrent.Callable;

/**
 * Work a list page starts off the main thread when it resumes. kind 1 (the only one the pages
 * use) retries the failed attachment downloads and the failed syncs of the window being opened,
 * as FullScreenController's DeviceSyncTask does, and answers TRUE.
 */
public final class CollectCallable implements Callable<Boolean> {
    public final int kind;

    public CollectCallable(int kind) {
        this.kind = kind;
    }

    @Override
    public Boolean call() {
        FileAttachManager.getInstance().retryAttachFailed();
        DistributedFilesManager.getInstance(CollectCenterApplication.baseInstance).retrySyncFailed(101);
        return Boolean.TRUE;
    }
}
