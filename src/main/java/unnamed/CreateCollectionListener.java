/*
 * Relays connection events to a CreateCollectionManager: on connect it checks the manager's
 * executor and callback, then marks the manager initialized and starts a search; on disconnect it
 * clears the initialized flag.
 */
package unnamed;

public class CreateCollectionListener implements BrainConnectionCallback {

    public final CreateCollectionManager manager;

    public CreateCollectionListener(CreateCollectionManager createCollectionManager) {
        this.manager = createCollectionManager;
    }

    @Override
    public final void onConnect() {
        Logger4.info("CreateCollectionManager", "onConnect");
        CreateCollectionManager createCollectionManager = this.manager;
        // The search runs only when both fields are set; otherwise the error is logged and the
        // initialized flag is left unchanged.
        if (createCollectionManager.mExecutor == null || createCollectionManager.mCallback == null) {
            Logger4.error("CreateCollectionManager", "onConnect: mBrainClient or mBrainCallback is null");
        } else {
            createCollectionManager.mInitialized = true;
            createCollectionManager.doSearch();
        }

    }

    @Override
    public final void onDisconnect() {
        manager.mInitialized = false;
        Logger4.info("CreateCollectionManager", "onDisconnect");
    }
}
