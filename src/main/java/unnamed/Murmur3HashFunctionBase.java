/*
 * Computes a 128-bit MurmurHash3 (x64 variant) of an object. The subclass supplies a fresh hasher,
 * the funnel writes the input into it, drainBlocks mixes whole blocks, and this method folds in
 * the leftover tail bytes and then finalizes. The hasher's buffer, hash1, hash2 and totalLength
 * are state that this method mutates step by step. The two final 64-bit halves are written
 * little-endian into 16 bytes and wrapped in a HashValue.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class Murmur3HashFunctionBase {

    public final HashValue hash(Object input, SerializableMarker funnel) {
        Murmur3Hasher hasher = createHasher();
        ((StringFunnel) funnel).writeTo(input, hasher);
        // The switch below accepts 1 to 15 leftover bytes; any larger remainder reaches the
        // AssertionError.
        hasher.drainBlocks();
        ByteBuffer buffer = hasher.buffer;
        // Flipping the buffer switches it from writing to reading, so remaining() becomes the
        // count of unprocessed tail bytes.
        buffer.flip();
        if (buffer.remaining() > 0) {
            // Tail bytes count toward the length that is mixed in during finalization.
            hasher.totalLength = buffer.remaining() + hasher.totalLength;
            long k1 = 0;
            long k2 = 0;
            // Tail bytes are assembled little-endian: bytes 0 to 7 go into k1 and bytes 8 to 14
            // into k2. For example, three bytes a, b, c give k1 = a | b<<8 | c<<16. Masking with
            // 255 stops negative bytes from sign-extending.
            switch (buffer.remaining()) {
                case 1:
                    k1 ^= buffer.get(0) & 255;
                    break;
                case 2:
                    k1 ^= (long) (buffer.get(1) & 255) << 8;
                    k1 ^= buffer.get(0) & 255;
                    break;
                case 3:
                    k1 ^= (long) (buffer.get(2) & 255) << 16;
                    k1 ^= (long) (buffer.get(1) & 255) << 8;
                    k1 ^= buffer.get(0) & 255;
                    break;
                case 4:
                    k1 ^= (long) (buffer.get(3) & 255) << 24;
                    k1 ^= (long) (buffer.get(2) & 255) << 16;
                    k1 ^= (long) (buffer.get(1) & 255) << 8;
                    k1 ^= buffer.get(0) & 255;
                    break;
                case 5:
                    k1 ^= (long) (buffer.get(4) & 255) << 32;
                    k1 ^= (long) (buffer.get(3) & 255) << 24;
                    k1 ^= (long) (buffer.get(2) & 255) << 16;
                    k1 ^= (long) (buffer.get(1) & 255) << 8;
                    k1 ^= buffer.get(0) & 255;
                    break;
                case 6:
                    k1 ^= (long) (buffer.get(5) & 255) << 40;
                    k1 ^= (long) (buffer.get(4) & 255) << 32;
                    k1 ^= (long) (buffer.get(3) & 255) << 24;
                    k1 ^= (long) (buffer.get(2) & 255) << 16;
                    k1 ^= (long) (buffer.get(1) & 255) << 8;
                    k1 ^= buffer.get(0) & 255;
                    break;
                case 7:
                    k1 ^= (long) (buffer.get(6) & 255) << 48;
                    k1 ^= (long) (buffer.get(5) & 255) << 40;
                    k1 ^= (long) (buffer.get(4) & 255) << 32;
                    k1 ^= (long) (buffer.get(3) & 255) << 24;
                    k1 ^= (long) (buffer.get(2) & 255) << 16;
                    k1 ^= (long) (buffer.get(1) & 255) << 8;
                    k1 ^= buffer.get(0) & 255;
                    break;
                case 8:
                    // From 8 bytes upward, k1 is read with getLong, which follows the buffer's own
                    // byte order.
                    k1 = buffer.getLong();
                    break;
                case 9:
                    k2 ^= buffer.get(8) & 255;
                    k1 = buffer.getLong();
                    break;
                case 10:
                    k2 ^= (long) (buffer.get(9) & 255) << 8;
                    k2 ^= buffer.get(8) & 255;
                    k1 = buffer.getLong();
                    break;
                case 11:
                    k2 ^= (long) (buffer.get(10) & 255) << 16;
                    k2 ^= (long) (buffer.get(9) & 255) << 8;
                    k2 ^= buffer.get(8) & 255;
                    k1 = buffer.getLong();
                    break;
                case 12:
                    k2 ^= (long) (buffer.get(11) & 255) << 24;
                    k2 ^= (long) (buffer.get(10) & 255) << 16;
                    k2 ^= (long) (buffer.get(9) & 255) << 8;
                    k2 ^= buffer.get(8) & 255;
                    k1 = buffer.getLong();
                    break;
                case 13:
                    k2 ^= (long) (buffer.get(12) & 255) << 32;
                    k2 ^= (long) (buffer.get(11) & 255) << 24;
                    k2 ^= (long) (buffer.get(10) & 255) << 16;
                    k2 ^= (long) (buffer.get(9) & 255) << 8;
                    k2 ^= buffer.get(8) & 255;
                    k1 = buffer.getLong();
                    break;
                case 14:
                    k2 ^= (long) (buffer.get(13) & 255) << 40;
                    k2 ^= (long) (buffer.get(12) & 255) << 32;
                    k2 ^= (long) (buffer.get(11) & 255) << 24;
                    k2 ^= (long) (buffer.get(10) & 255) << 16;
                    k2 ^= (long) (buffer.get(9) & 255) << 8;
                    k2 ^= buffer.get(8) & 255;
                    k1 = buffer.getLong();
                    break;
                case 15:
                    k2 ^= (long) (buffer.get(14) & 255) << 48;
                    k2 ^= (long) (buffer.get(13) & 255) << 40;
                    k2 ^= (long) (buffer.get(12) & 255) << 32;
                    k2 ^= (long) (buffer.get(11) & 255) << 24;
                    k2 ^= (long) (buffer.get(10) & 255) << 16;
                    k2 ^= (long) (buffer.get(9) & 255) << 8;
                    k2 ^= buffer.get(8) & 255;
                    k1 = buffer.getLong();
                    break;
                default:
                    throw new AssertionError("Should never get here.");
            }
            // k1 is multiplied, rotated by 31 and multiplied again; k2 is rotated by 33 with the
            // two multipliers in the opposite order. Each result is XORed into its half.
            hasher.hash1 ^= Long.rotateLeft(k1 * (-8663945395140668459L), 31) * 5545529020109919103L;
            hasher.hash2 ^= Long.rotateLeft(k2 * 5545529020109919103L, 33) * (-8663945395140668459L);
            // Moves the position to the limit, so the buffer reads as fully consumed.
            buffer.position(buffer.limit());
        }
        long h1 = hasher.hash1;
        long length = hasher.totalLength;
        // Finalization XORs the total length into both halves and cross-adds them. Each half then
        // goes through the same avalanche (three 33-bit xorshifts with two multiplies between
        // them), and the halves are cross-added again.
        long h1Mixed = h1 ^ length;
        long h2Mixed = hasher.hash2 ^ length;
        long sum1 = h1Mixed + h2Mixed;
        long sum2 = h2Mixed + sum1;
        long m1 = sum2 ^ (sum2 >>> 33);
        long m2 = m1 * (-49064778989728563L);
        long m3 = m2 ^ (m2 >>> 33);
        long m4 = m3 * (-4265267296055464877L);
        long finalSum2 = m4 ^ (m4 >>> 33);
        long n1 = sum1 ^ (sum1 >>> 33);
        long n2 = n1 * (-49064778989728563L);
        long n3 = n2 ^ (n2 >>> 33);
        long n4 = n3 * (-4265267296055464877L);
        long finalSum1 = n4 ^ (n4 >>> 33);
        hasher.hash1 = finalSum1 + finalSum2;
        hasher.hash2 = finalSum2 + hasher.hash1;
        // hash1 comes first, then hash2, each written little-endian, giving 16 bytes.
        byte[] array = ByteBuffer.wrap(new byte[16]).order(ByteOrder.LITTLE_ENDIAN).putLong(hasher.hash1).putLong(hasher.hash2).array();
        char[] hexDigits = HashHex.DIGITS;
        return new HashValue(array);
    }

    public abstract Murmur3Hasher createHasher();
}
