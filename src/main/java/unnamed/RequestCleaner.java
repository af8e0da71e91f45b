/*
 * Connectivity listener that restarts stalled requests once a connection is back. Under the
 * target's lock it clears each tracked request that is neither complete nor cleared, then restarts
 * it at once or queues it when recommendMode is set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class RequestCleaner implements ConnectivityListener {

    public final ImageRequestManager target;

    /**
     * the designated constructor
     *
     * @param target the object used as lock
     * @param tracker the tracker
     */
    public RequestCleaner(ImageRequestManager target, MultiRoleHandler tracker) {
        this.target = target;
        this.tracker = tracker;
    }

    public final MultiRoleHandler tracker;

    @Override
    public final void onStateChanged(boolean connected) {
        // A lost connection does nothing.
        if (connected) {
            synchronized (target) {
                MultiRoleHandler multiRoleHandler = this.tracker;
                for (Request2 request : (ArrayList<Request2>) CollectionUtil.toList((Set) multiRoleHandler.context)) {
                    if (!request.isComplete() && !request.isCleared()) {
                        request.clear();
                        // In recommendMode the cleared request is added to the target set instead
                        // of being started.
                        if (multiRoleHandler.recommendMode) {
                            ((HashSet) multiRoleHandler.target).add(request);
                        } else {
                            request.begin();
                        }
                    }
                }
            }
        }
    }
}
