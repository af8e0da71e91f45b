/*
 * Converts a BigInteger to a big-endian byte array of exactly the requested length.
 */
package unnamed;

import java.math.BigInteger;

public final class IntegerBytes {
    /**
     * Longer encodings keep their low-order bytes; shorter ones are padded with leading zeros,
     * e.g. 0x01FF at length 4 gives 00 00 01 FF; at equal length the array from toByteArray is
     * returned as is.
     */
    public static byte[] toFixedBytes(int length, BigInteger bigInteger) {
        byte[] byteArray = bigInteger.toByteArray();
        if (length < byteArray.length) {
            byte[] trimmed = new byte[length];
            System.arraycopy(byteArray, byteArray.length - length, trimmed, 0, length);
            return trimmed;
        } else if (length <= byteArray.length) {
            return byteArray;
        } else {
            byte[] padded = new byte[length];
            System.arraycopy(byteArray, 0, padded, length - byteArray.length, byteArray.length);
            return padded;
        }
    }
}
