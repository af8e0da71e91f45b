/*
 * Holds one shared zero-length byte array for callers needing an empty value.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class ByteArrays {
    public static final byte[] emptyBytes = new byte[0];

    static {
        ByteBuffer.wrap(emptyBytes);
    }
}
