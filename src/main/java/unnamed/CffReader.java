/*
 * Reads CFF font data from a byte array, taking offSize as one unsigned byte that must be 1 to 4.
 * Any other value raises an IOException that reports the value and the position one before the
 * current one.
 */
package unnamed;

import java.io.IOException;

public final class CffReader extends RandomAccessReader {
    public CffReader(byte[] bArr, boolean z) {
        super(bArr, z);
    }

    public final int readOffSize() throws IOException {
        int i = readUnsignedByte();
        if (i >= 1 && i <= 4) {
            return i;
        }
        throw new IOException(CarryMath.concat(i, "Illegal (< 1 or > 4) offSize value ",
                " in CFF font at position ").append(position - 1).toString());
    }
}
