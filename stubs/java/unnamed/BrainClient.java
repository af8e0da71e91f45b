// Stand-in for the agent client of the system's brain service (com.hihonor.brain), outside code that no
// registry serves: the device's AI agent service is not on this machine, so it never binds. Each call is
// logged and refused (false, or -1 from init); connection callbacks are not called, as with a service
// that never binds.
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class BrainClient {
    private static final String TAG = "BrainClient";

    public final Context context;

    public BrainClient(Context context) {
        this.context = context;
    }

    private static boolean refuse(String request) {
        Log.w(TAG, request + ": brain service not available");
        return false;
    }

    /** Binds the agent service; the listener would hear onConnect once it is bound. */
    public int init(BrainConnectionCallback listener) {
        refuse("init");
        return -1;
    }

    /** Binds the agent service for one exchange. */
    public boolean connect(BrainConnectionCallback listener) {
        return refuse("connect");
    }

    /** Binds the agent service and lets the runner send its task once connected. */
    public boolean execute(BrainConnectionCallback runner) {
        return refuse("execute");
    }

    /** Sends one request to an agent of the bound service; the callback gets its answers. */
    public boolean execute(String agent, String action, Map params, Object callback, long timeoutMs) {
        return refuse("execute " + agent + "/" + action);
    }

    /** Sends one task to the bound service; the listener gets its result or a timeout. */
    public boolean executeTask(String taskName, String action, Map params, Object listener, long timeoutMs) {
        return refuse("executeTask " + taskName + "/" + action);
    }

    /** Unbinds the agent service. */
    public void release() {
        Log.i(TAG, "release");
    }
}
