/*
 * Runnable that delivers one connection event to its listener, where kind 0 calls onDisconnect.
 */
package unnamed;

public final class ConnectionNotifier implements Runnable {

    public final ConnectionListener connectionListener;
    public final int kind;

    public ConnectionNotifier(ConnectionListener connectionListener, int kind) {
        this.kind = kind;
        this.connectionListener = connectionListener;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                connectionListener.onDisconnect();
                break;
            // Every other kind, negative ones included, calls onConnect.
            default:
                connectionListener.onConnect();
        }
    }
}
