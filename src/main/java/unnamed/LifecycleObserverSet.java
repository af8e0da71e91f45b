/*
 * Relays lifecycle events to a set of LifecycleListener objects. The constructor registers this
 * object with the given lifecycle. The ON_START, ON_STOP and ON_DESTROY handlers call the matching
 * method on each listener, walking CollectionUtil.snapshot of the set rather than the set itself,
 * and ON_DESTROY also unregisters this object. A listener added later is immediately told the
 * current state.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import androidx.lifecycle.Lifecycle;

public final class LifecycleObserverSet implements ObserverRegistry2, LifecycleListener2 {
    public final HashSet observers = new HashSet();
    public final ListenerBase lifecycle;

    public LifecycleObserverSet(ListenerBase lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.onEnter(this);
    }

    @Override
    public final void addObserver(LifecycleListener lifecycleListener) {
        this.observers.add(lifecycleListener);
        // The cast expects the lifecycle to be a LifecycleRegistry.
        Lifecycle.State currentState = ((LifecycleRegistry) this.lifecycle).currentState;
        if (currentState == Lifecycle.State.DESTROYED) {
            lifecycleListener.onDestroy();
        } else {
            // STARTED or RESUMED gives onStart. CREATED or INITIALIZED gives onStop, and DESTROYED
            // was handled above with onDestroy.
            if (currentState.compareTo(Lifecycle.State.STARTED) >= 0) {
                lifecycleListener.onStart();
                return;
            }
            lifecycleListener.onStop();
        }
    }

    @Override
    public final void removeObserver(LifecycleListener lifecycleListener) {
        this.observers.remove(lifecycleListener);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleProvider lifecycleProvider) {
        Iterator it = CollectionUtil.snapshot(this.observers).iterator();
        while (it.hasNext()) {
            ((LifecycleListener) it.next()).onDestroy();
        }
        lifecycleProvider.getLifecycle().removeObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleProvider lifecycleProvider) {
        Iterator it = CollectionUtil.snapshot(this.observers).iterator();
        while (it.hasNext()) {
            ((LifecycleListener) it.next()).onStart();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleProvider lifecycleProvider) {
        Iterator it = CollectionUtil.snapshot(this.observers).iterator();
        while (it.hasNext()) {
            ((LifecycleListener) it.next()).onStop();
        }
    }
}
