package unnamed;

import android.os.IBinder;

/**
 * The brain agent service in another process: BrainAgentClient writes each call as a binder
 * transaction on remote.
 */
public final class AgentServiceProxy implements RemoteInterface {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
