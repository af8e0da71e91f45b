package unnamed;

/**
 * Told when the brain agent service connection (BrainAgentClient.connect / bindBrainService) is
 * made or lost.
 */
public interface ConnectionCallback2 {
    void onConnect();

    void onDisconnect();
}
