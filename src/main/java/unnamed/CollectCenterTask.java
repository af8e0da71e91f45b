/*
 * Callback that receives a list value and acts on the application according to a fixed action
 * code. Action 0 schedules a delayed search-index check on the application's handler, and every
 * other code triggers a distributed workspace sync. Action 0 shares the application's isEnabled
 * flag and searchHandler with other code.
 */
package unnamed;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.device.DistributedFilesManager;

import java.util.List;

public final class CollectCenterTask implements LiveDataResultCallback {
    public final int action;
    public final CollectCenterApplication application;

    public CollectCenterTask(CollectCenterApplication collectCenterApplication, int i) {
        this.action = i;
        this.application = collectCenterApplication;
    }

    @Override // unnamed.LiveDataResultCallback
    public final void accept(Object value) {
        CollectCenterApplication collectCenterApplication = this.application;
        int i = this.action;
        List list = (List) value;
        // Action 0 drives the search index. Any other value falls through to the default sync
        // branch.
        switch (i) {
            case 0:
                // When isEnabled is set, this callback only clears it and schedules nothing, so
                // exactly one event is swallowed.
                if (collectCenterApplication.isEnabled) {
                    collectCenterApplication.isEnabled = false;
                    return;
                }
                // The handler is created lazily on the first index update that needs it.
                if (collectCenterApplication.searchHandler == null) {
                    Logger4.info("CollectCenterApplication", "updateSearchIndex, handler is null, new a handler");
                    collectCenterApplication.searchHandler = new SearchIndexHandler(collectCenterApplication);
                }
                // A pending message 0 means a check is already queued. Returning here keeps its
                // original 3 s delay instead of restarting it, so a burst of updates collapses
                // into one check.
                if (collectCenterApplication.searchHandler.hasMessages(0)) {
                    Logger4.info("CollectCenterApplication", "updateSearchIndex, has CHECK_INDEX message");
                    return;
                }
                // Clears every other callback and message on the handler before posting message 0
                // with a 3000 ms delay.
                collectCenterApplication.searchHandler.removeCallbacksAndMessages(null);
                collectCenterApplication.searchHandler.sendEmptyMessageDelayed(0, 3000L);
                return;
            default:
                CollectCenterApplication collectCenterApplication2 = CollectCenterApplication.instance;
                collectCenterApplication.getClass();
                DistributedFilesManager.getInstance(collectCenterApplication).syncWorkSpaceAppend();
                return;
        }
    }
}
