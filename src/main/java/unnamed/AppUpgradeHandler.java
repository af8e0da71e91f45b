package unnamed;

import android.content.Context;

/**
 * The app-market channel of HnDependencyController: it holds the context, the controller's
 * "asyn_upgrade" handler and the listener that receives its download and install states.
 */
public final class AppUpgradeHandler {
    public final Context context;
    public final EventHandler handler;
    public StateListener stateListener = null;

    public AppUpgradeHandler(Context context, EventHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Null until a listener is set.
     */
    public void setDownLoadAndInstallStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }
}
