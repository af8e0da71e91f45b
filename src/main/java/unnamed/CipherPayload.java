/*
 * Holds final references to a key, a byte array and a boolean flag.
 */
package unnamed;

public final class CipherPayload {
    public final byte[] bytes;

    public final boolean flag;

    public final PayloadKey key;

    public CipherPayload(PayloadKey key, byte[] bytes, boolean flag) {
        this.key = key;
        this.bytes = bytes;
        this.flag = flag;
    }
}
