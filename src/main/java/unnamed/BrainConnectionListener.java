package unnamed;

public class BrainConnectionListener implements BrainConnectionCallback {

    public BrainConnectionListener(BrainClientManager manager) {
        this.manager = manager;
    }
    public final BrainClientManager manager;

    @Override
    public final void onDisconnect() {
        // A disconnect always clears mRequestBrain.
        manager.mRequestBrain = false;
        Logger4.debug("BrainClientManager", "onDisconnect");
    }

    @Override
    public final void onConnect() {

        final BrainClientManager manager = this.manager;
        // mRequestBrain is set and the request runs only when both the agent and the callback
        // exist. Otherwise a warning is logged and nothing runs.
        if (manager.brainAgent != null) {
            if (manager.callback != null) {
                manager.mRequestBrain = true;
                manager.executeRequest();
                return;
            }
        }
        Logger4.warn("BrainClientManager", "onConnect: mBrainClient or mBrainCallback is null");
    }

}
