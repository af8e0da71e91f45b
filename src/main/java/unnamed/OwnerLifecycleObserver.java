/*
 * Ties a LiveData observer to a lifecycle owner. On each lifecycle event, the observer is removed
 * from the LiveData once the owner is destroyed. Otherwise its active flag is refreshed from the
 * owner's current state, which counts as active at STARTED or later.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public class OwnerLifecycleObserver extends BaseLayout implements b24 {
    public final LiveDataSource liveData;
    public final LifecycleProvider lifecycleOwner;

    public OwnerLifecycleObserver(LiveDataSource liveData, LifecycleProvider lifecycleOwner, LiveDataResultCallback callback) {
        super(liveData, callback);
        this.liveData = liveData;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final void a(LifecycleProvider source, Lifecycle.Event event) {
        // The owner's current state is read instead of the event. A DESTROYED owner removes this
        // observer from the LiveData and ends the call.
        Lifecycle.State state = ((LifecycleStateHolder) this.lifecycleOwner.getLifecycle()).state;
        if (state == Lifecycle.State.DESTROYED) {
            this.liveData.removeObserver(this.observer);
            return;
        }
        // repeat until the owner's state stops changing during the callback
        Lifecycle.State previous = null;
        // With a steady STARTED state the loop runs once: previous becomes STARTED, state reads
        // STARTED again, and the test ends the loop.
        while (previous != state) {
            activeStateChanged(shouldBeActive());
            Lifecycle.State current = ((LifecycleStateHolder) this.lifecycleOwner.getLifecycle()).state;
            previous = state;
            state = current;
        }
    }

    @Override
    public final void detachObserver() {
        this.lifecycleOwner.getLifecycle().unregister(this);
    }

    @Override
    public final boolean isAttachedTo(LifecycleProvider owner) {
        // Compares by identity, so a different owner object is never treated as attached.
        return this.lifecycleOwner == owner;
    }

    @Override
    public boolean shouldBeActive() {
        return ((LifecycleStateHolder) this.lifecycleOwner.getLifecycle()).state.isAtLeast(Lifecycle.State.STARTED);
    }
}
