/*
 * Pairs a byte array with an int tag as a hash-map key. Equality needs the same tag and equal
 * array contents, and the hash XORs SystemUtils.hashByteArray of the array with the tag.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayKey2 {
    public final byte[] bytes;
    public final int tag;

    public ByteArrayKey2(byte[] bytes, int tag) {
        this.bytes = SystemUtils.cloneBytes(bytes);
        this.tag = tag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ByteArrayKey2)) {
            return false;
        }
        ByteArrayKey2 byteArrayKey2 = (ByteArrayKey2) obj;
        // The tag check runs first, so array contents are compared only when the tags match.
        if (byteArrayKey2.tag != this.tag) {
            return false;
        }
        return Arrays.equals(this.bytes, byteArrayKey2.bytes);
    }

    @Override
    public final int hashCode() {
        return SystemUtils.hashByteArray(this.bytes) ^ this.tag;
    }
}
