/*
 * Reads a byte array for a long key from a KV database. It returns an empty array when no database
 * is set, when the key has no entry, or when the entry yields no bytes.
 */
package unnamed;

import android.util.Log;

import com.hihonor.android.kvdb.KvData;

public final class LongTypeKvDbHandler implements ByteArrayLoader {

    public KvDatabaseImpl database;

    static {
        new KvDbHandlerCompanion(null);
    }

    @Override
    public final byte[] loadBytes(long key) {
        byte[] bytes;
        try {
            KvDatabaseImpl kvDatabase = this.database;
            if (kvDatabase == null) {
                bytes = new byte[0];
            } else {
                // The database is opened on every load before the lookup.
                kvDatabase.open();
                KvData kvData = kvDatabase.get(key);
                if (kvData == null) {
                    Log.e("LongTypeKvDBHn", "getImageByteArr : kvData is null.");
                    bytes = new byte[0];
                } else {
                    bytes = kvData.toBytes();
                    if (bytes == null) {
                        bytes = new byte[0];
                    }
                }
            }
            return bytes;
        } catch (Exception e) {
            Log.e("LongTypeKvDBHn", "getImageByteArr, error : " + e.getMessage());
            // Any exception is logged and gives null rather than an empty array, so callers can
            // tell a failure (null) from missing data (empty).
            return null;
        }
    }
}
