/*
 * Byte-array map key with an extra hash: equality needs the same keyHash and equal bytes, and
 * hashCode XORs the array hash with keyHash.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayKey {
    public final byte[] data;
    public final int keyHash;

    public ByteArrayKey(byte[] bytes, int hashCode) {
        this.data = SystemUtils.cloneBytes(bytes);
        this.keyHash = hashCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ByteArrayKey)) return false;
        ByteArrayKey otherKey = (ByteArrayKey) other;
        if (otherKey.keyHash != this.keyHash) return false;
        return Arrays.equals(this.data, otherKey.data);
    }

    @Override
    public final int hashCode() {
        return SystemUtils.hashByteArray(this.data) ^ this.keyHash;
    }
}
