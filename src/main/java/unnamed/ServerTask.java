/*
 * A named task that calls flushRange on the stored connection, passing startIndex, byteAdapter and
 * true. It then returns -1 from execute.
 */
package unnamed;

public final class ServerTask extends NamedRunnable2 {
    public final PeerConnection connection;
    public final int startIndex;
    public final int byteAdapter;

    public ServerTask(String str, PeerConnection peerConnection, int i, int i2) {
        super(str, true);
        this.connection = peerConnection;
        this.startIndex = i;
        this.byteAdapter = i2;
    }

    @Override // unnamed.NamedRunnable2
    public final long execute() {
        int i = this.startIndex;
        int i2 = this.byteAdapter;
        this.connection.flushRange(i, i2, true);
        return -1L;
    }
}
