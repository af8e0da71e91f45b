/*
 * Lifecycle listener that removes its key from the store's listener map on destroy, treating that
 * map as a HashMap. Start and stop do nothing.
 */
package unnamed;

import java.util.HashMap;

public final class LifecycleRemover implements LifecycleListener {

    public final LifecycleStore store;
    public final ListenerBase key;

    /**
     * Constructor.
     *
     * @param store  LifecycleStore
     * @param key    key
     */
    public LifecycleRemover(LifecycleStore store, ListenerBase key) {
        this.store = store;
        this.key = key;
    }

    @Override
    public void onStart() {
        // Do nothing
    }

    @Override
    public void onStop() {
        // Do nothing
    }

    @Override
    public final void onDestroy() {
        ((HashMap) store.listenerMap).remove(key);
    }
}
