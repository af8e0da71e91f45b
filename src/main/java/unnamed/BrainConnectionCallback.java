package unnamed;

/**
 * Told when the brain agent service connection (BrainAgentClient.connect / bindBrainService) is
 * made or lost.
 */
public interface BrainConnectionCallback {
    void onConnect();

    void onDisconnect();
}
