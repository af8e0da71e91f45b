/*
 * Callback pair notified when a connection opens and when it closes.
 */
package unnamed;

public interface ConnectionListener {
    void onConnect();

    void onDisconnect();
}
