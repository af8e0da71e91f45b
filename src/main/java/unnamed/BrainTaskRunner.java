/*
 * Connection callback that runs one brain task once the service connects. The constructor captures
 * the task name, action, params, callback and timeout. onConnect forwards them to
 * BrainClient.executeTask with a new BrainTaskListener built around this runner, and onDisconnect
 * only logs.
 */
package unnamed;

import java.util.HashMap;

public final class BrainTaskRunner implements BrainConnectionCallback {

    public final BrainClient brainService;
    public final String taskName;
    public final String action;
    public final HashMap params;
    public final BrainCallback callback;
    public final long timeoutMs;

    public BrainTaskRunner(BrainClient brainService, String taskName, String action, HashMap params, BrainCallback callback, long timeoutMs) {
        this.brainService = brainService;
        this.taskName = taskName;
        this.action = action;
        this.params = params;
        this.callback = callback;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public final void onConnect() {
        Logger4.info("BrainServiceUtil", "executeBrainTask: brain connect success");
        BrainTaskListener listener = new BrainTaskListener(this);
        this.brainService.executeTask(this.taskName, this.action, this.params, listener, this.timeoutMs);
    }

    @Override
    public final void onDisconnect() {
        // Nothing is cancelled or reported on disconnect; a task already sent is left as it is.
        Logger4.info("BrainServiceUtil", "brain service onDisconnect");
    }
}
