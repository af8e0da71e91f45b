/*
 * On connect, marks the RelatedMemoryManager initialized and starts fetching related collections;
 * on disconnect, clears that flag.
 */
package unnamed;

public class RelatedConnectionListener implements BrainConnectionCallback {
    public final RelatedMemoryManager manager;

    public RelatedConnectionListener(RelatedMemoryManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onConnect() {
        Logger4.info("RelatedMemoryManager", "onConnect");
        RelatedMemoryManager memoryManager = this.manager;
        // Both the search client and the callback must be set. Otherwise an error is logged,
        // initialized is left unchanged and no fetch starts.
        if (memoryManager.searchClient == null || memoryManager.callback == null) {
            Logger4.error("RelatedMemoryManager", "onConnect: mBrainClient or mBrainCallback is null");
        } else {
            memoryManager.initialized = true;
            memoryManager.doGetRelateCollection();
        }
    }

    @Override
    public final void onDisconnect() {
        // Cleared on every disconnect, even if connect never set it.
        this.manager.initialized = false;
        Logger4.info("RelatedMemoryManager", "onDisconnect");
    }
}
