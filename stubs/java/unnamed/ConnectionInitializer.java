// Stand-in for the system gallery's long-key KV database (the thumbnail store that
// LongTypeKvStore reads on the other maker's phones through reflection). That database is not
// on this machine, so this store opens empty: connections answer no bytes for any key.
package unnamed;

import android.content.Context;

public class ConnectionInitializer {
    public ConnectionInitializer(Context context) {
    }

    /** One connection to the store; it is handed back through releaseKVConnection. */
    public static class Connection {
        /** The bytes stored under key, or null when there are none. */
        public byte[] getBytes(long key) {
            return null;
        }
    }

    public Connection getKVConnection() {
        return new Connection();
    }

    public void releaseKVConnection(Connection connection, boolean reuse) {
    }
}
