package unnamed;

import android.os.IBinder;

/**
 * Base of the result callbacks handed to BrainAgentClient.ask. The callback is no binder itself:
 * BrainAgentClient wraps it in the binder stub it sends to the agent service.
 */
public abstract class AbstractAbilityCallback implements AbilityCallback {
    @Override
    public IBinder asBinder() {
        return null;
    }
}
