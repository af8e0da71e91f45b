package unnamed;

import android.app.Activity;

import java.util.List;
import java.util.function.Consumer;

/**
 * Turns the enhanced service on or off and submits the per-app switch states, each off the main
 * thread: the service switch through ClearEnhancedDataTask, the switch list through CollectTask
 * kind 7. Results come back on the UI thread.
 */
public final class ServiceSwitchManager {
    private static final ServiceSwitchManager INSTANCE = new ServiceSwitchManager();

    public static ServiceSwitchManager getInstance() {
        return INSTANCE;
    }

    /**
     * switchOn is the new state of the service; clearData also asks the cloud to clear the
     * enhanced data. The callback, if any, gets whether the change was applied.
     */
    public void setServiceEnabled(Activity activity, boolean switchOn, boolean clearData, Consumer callback) {
        TaskExecutor.getInstance().execute(new ClearEnhancedDataTask(this, activity, clearData, switchOn, callback));
    }

    /**
     * Submits the switch state of each item (ItemHolderInfo: key, selected) and then applies it
     * locally.
     */
    public void submitSwitchStates(Activity activity, List switchStates, EnhanceCallback callback) {
        TaskExecutor.getInstance().execute(new CollectTask(this, activity, switchStates, callback, 7));
    }

    /**
     * Without a signed-in user the states are applied locally only, and that counts as applied.
     */
    public static void dispatch(EnhanceCallback callback) {
        callback.onResult(true);
    }
}
