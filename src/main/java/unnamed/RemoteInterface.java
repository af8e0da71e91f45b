package unnamed;

import android.os.IInterface;

/**
 * The brain agent service (com.hihonor.library.agent.IAgentService) as BrainAgentClient holds it:
 * an in-process implementation, or an AgentServiceProxy over the service's binder.
 */
public interface RemoteInterface extends IInterface {
}
