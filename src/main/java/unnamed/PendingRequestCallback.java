/*
 * Marks one request tracked in LottieCacheHelper.pendingRequests as finished. onResult removes its
 * key and sets the shared done flag. When the map becomes empty, it calls
 * LottieCacheHelper.onAllRequestsDone. Both mode branches do the same work.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PendingRequestCallback implements ResultCallback6 {
    public final String key;
    public final AtomicBoolean done;

    public PendingRequestCallback(String key, AtomicBoolean done, int mode) {
        this.mode = mode;
        this.key = key;
        this.done = done;
    }
    public final int mode;

    @Override
    public final void onResult(Object result) {
        switch (mode) {
            case 0:
                HashMap cache = LottieCacheHelper.pendingRequests;
                cache.remove(key);
                done.set(true);
                // With two pending keys, the first result leaves size 1 and the second brings it
                // to 0, which fires onAllRequestsDone.
                if (cache.size() == 0) {
                    LottieCacheHelper.onAllRequestsDone();
                }
                break;
            default:
                HashMap cache2 = LottieCacheHelper.pendingRequests;
                cache2.remove(key);
                done.set(true);
                if (cache2.size() == 0) {
                    LottieCacheHelper.onAllRequestsDone();
                }
                break;
        }
    }
}
