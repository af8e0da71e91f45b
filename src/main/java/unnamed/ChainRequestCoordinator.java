/*
 * Coordinates two child requests, thumbRequest and fullRequest, so that a parent coordinator sees
 * them as one request. begin starts thumbRequest first and then fullRequest. The children report
 * back through onRequestSuccess and onRequestFailed, which update thumbState and fullState. Only
 * fullRequest may set an image or signal cleanup, and the coordinator's running, complete and
 * cleared answers come from fullState alone. A success of fullRequest is forwarded to the parent
 * and clears a thumbRequest that has not completed.
 */
package unnamed;

public final class ChainRequestCoordinator implements RequestCoordinator, Request2 {

    public final RequestCoordinator parent;
    /**
     * Supplied by the caller, so several coordinators can share one monitor. Every method except
     * isEquivalentTo synchronizes on it, and because synchronized is reentrant, a child that calls
     * back on the same thread does not deadlock.
     */
    public final Object lock;
    /**
     * Both children must be assigned before begin, clear, pause or isAnyResourceSet is called,
     * since those methods call them without a null check.
     */
    public volatile Request2 thumbRequest;
    public volatile LoadTarget fullRequest;

    public RequestState fullState = RequestState.CLEARED;

    public RequestState thumbState = RequestState.CLEARED;
    /**
     * True only while begin runs; a reentrant clear during thumbRequest.begin resets it and keeps
     * fullRequest from starting.
     */
    public boolean isUpdating;

    public ChainRequestCoordinator(Object obj, RequestCoordinator requestCoordinator) {
        this.lock = obj;
        this.parent = requestCoordinator;
    }

    @Override
    public final RequestCoordinator getRoot() {
        RequestCoordinator parent;
        synchronized (this.lock) {
            // Walks up the parents recursively; a coordinator with no parent is its own root.
            parent = this.parent != null ? this.parent.getRoot() : this;
        }
        return parent;
    }

    @Override
    public final boolean canSetImage(Request2 request2) {
        boolean z;
        synchronized (this.lock) {
            // True only for fullRequest, only when the parent (if any) allows it, and not while
            // fullState is PAUSED.
            z = (this.parent == null || this.parent.canSetImage(this)) && request2.equals(this.fullRequest) && this.fullState != RequestState.PAUSED;
        }
        return z;
    }

    @Override
    public final void clear() {
        synchronized (this.lock) {
            this.isUpdating = false;
            this.fullState = RequestState.CLEARED;
            this.thumbState = RequestState.CLEARED;
            this.thumbRequest.clear();
            this.fullRequest.clear();
        }
    }

    @Override
    public final void pause() {
        synchronized (this.lock) {
            // Only a child whose state is not complete is paused, so a finished child keeps its
            // result state.
            if (!this.thumbState.isComplete()) {
                this.thumbState = RequestState.PAUSED;
                this.thumbRequest.pause();
            }
            if (!this.fullState.isComplete()) {
                this.fullState = RequestState.PAUSED;
                this.fullRequest.pause();
            }
        }
    }

    @Override
    public final boolean isAnyResourceSet() {
        boolean z;
        synchronized (this.lock) {
            z = this.thumbRequest.isAnyResourceSet() || this.fullRequest.isAnyResourceSet();
        }
        return z;
    }

    @Override
    public final boolean canNotifyCleanup(Request2 request2) {
        boolean z;
        synchronized (this.lock) {
            // Cleanup may be signalled only for fullRequest, and only when neither child has a
            // resource set.
            z = (this.parent == null || this.parent.canNotifyCleanup(this)) && request2.equals(this.fullRequest) && !isAnyResourceSet();
        }
        return z;
    }

    @Override
    public final boolean isCleared() {
        boolean z;
        synchronized (this.lock) {
            z = this.fullState == RequestState.CLEARED;
        }
        return z;
    }

    @Override
    public final boolean isRunning() {
        boolean z;
        synchronized (this.lock) {
            z = this.fullState == RequestState.RUNNING;
        }
        return z;
    }

    @Override
    public final boolean isComplete() {
        boolean z;
        synchronized (this.lock) {
            z = this.fullState == RequestState.SUCCESS;
        }
        return z;
    }

    @Override
    public final void begin() {
        synchronized (this.lock) {
            this.isUpdating = true;
            try {
                // Example: from CLEARED both states become RUNNING, thumbRequest first and then
                // fullRequest. thumbRequest is skipped once fullState is SUCCESS or while
                // thumbState is already RUNNING.
                if (this.fullState != RequestState.SUCCESS && this.thumbState != RequestState.RUNNING) {
                    RequestState requestState = RequestState.RUNNING;
                    this.thumbState = requestState;
                    this.thumbRequest.begin();
                }
                if (this.isUpdating && this.fullState != RequestState.RUNNING) {
                    RequestState requestState2 = RequestState.RUNNING;
                    this.fullState = requestState2;
                    this.fullRequest.begin();
                }
            } finally {
                this.isUpdating = false;
            }
        }
    }

    @Override
    public final boolean canNotifyStatusChanged(Request2 request2) {
        synchronized (this.lock) {
            if (this.parent != null && !this.parent.canNotifyStatusChanged(this)) {
                return false;
            }
            // fullRequest may always report a status change; thumbRequest may do so only until
            // fullState reaches SUCCESS.
            return request2.equals(this.fullRequest) || this.fullState != RequestState.SUCCESS;
        }
    }

    @Override
    public final void onRequestFailed(Request2 request2) {
        synchronized (this.lock) {
            // A failure of fullRequest is forwarded to the parent, while a failure of any other
            // request is only recorded in thumbState.
            if (request2.equals(this.fullRequest)) {
                this.fullState = RequestState.FAILED;
                if (this.parent != null) {
                    this.parent.onRequestFailed(this);
                }
                return;
            }
            this.thumbState = RequestState.FAILED;
        }
    }

    @Override
    public final void onRequestSuccess(Request2 request2) {
        RequestCoordinator requestCoordinator;
        synchronized (this.lock) {
            if (request2.equals(this.thumbRequest)) {
                this.thumbState = RequestState.SUCCESS;
                return;
            }
            this.fullState = RequestState.SUCCESS;
            if (this.parent != null) {
                requestCoordinator = this.parent;
                requestCoordinator.onRequestSuccess(this);
            }
            // Once the full result has arrived, a thumbRequest that has not yet completed is
            // cleared.
            if (!this.thumbState.isComplete()) {
                this.thumbRequest.clear();
            }
        }
    }

    @Override
    public final boolean isEquivalentTo(Request2 request2) {
        boolean z = false;
        // Equivalent only to another ChainRequestCoordinator whose children are pairwise
        // equivalent, where a null child matches only null; no lock is taken.
        if (request2 instanceof ChainRequestCoordinator) {
            ChainRequestCoordinator chainRequestCoordinator = (ChainRequestCoordinator) request2;
            if ((this.fullRequest == null ? chainRequestCoordinator.fullRequest == null : this.fullRequest.isEquivalentTo(chainRequestCoordinator.fullRequest)) && (this.thumbRequest == null ? chainRequestCoordinator.thumbRequest == null : this.thumbRequest.isEquivalentTo(chainRequestCoordinator.thumbRequest))) {
                z = true;
            }
        }
        return z;
    }
}
