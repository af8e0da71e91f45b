/*
 * Delivers a load outcome to one target. Both branches verify the target's state, lock the target
 * and then the request, and deliver only while the target still has a direct callback entry on the
 * request. The pending-callback count is decremented whether or not delivery happened. A throwable
 * from the target is rethrown wrapped in CallbackInvocationException.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Delivers the failure (task type 0) or the result (any other type) of a load
 * to a target that is still registered with the request.
 */
public final class LoadRunnable implements Runnable {
    public final int taskType;
    public final LoadRequest request;
    public final LoadTarget target;

    public LoadRunnable(LoadRequest request, LoadTarget target, int taskType) {
        this.taskType = taskType;
        this.request = request;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                target.stateVerifier.verify();
                // Both branches take the target lock before the request lock, and any other code
                // that takes both locks has to keep that order.
                synchronized (target.lock) {
                    synchronized (request) {
                        if (((ArrayList) request.callbacks.entries).contains(new CallbackEntry(target, LoadExecutors.DIRECT))) {
                            try {
                                target.onLoadFailed(request.exception);
                            } catch (Throwable e) {
                                throw new CallbackInvocationException(e);
                            }
                        }
                        request.decrementPendingCallbacks();
                    }
                }
                break;
            default:
                target.stateVerifier.verify();
                synchronized (target.lock) {
                    synchronized (request) {
                        if (((ArrayList) request.callbacks.entries).contains(new CallbackEntry(target, LoadExecutors.DIRECT))) {
                            // The resource is acquired before it is handed to the target, once for
                            // each delivery.
                            request.resource.acquire();
                            try {
                                target.onResourceReady(request.resource, request.dataSource, request.loadedFromAlternateCacheKey);
                            } catch (Throwable e) {
                                throw new CallbackInvocationException(e);
                            }
                            // After a successful delivery the target is removed from the request.
                            request.removeCallback(target);
                        }
                        request.decrementPendingCallbacks();
                    }
                }
                break;
        }
    }
}
