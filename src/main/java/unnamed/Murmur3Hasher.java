/*
 * Collects bytes in a little-endian buffer and folds them, 16 bytes at a time, into two 64-bit
 * running hash values seeded from the constructor's argument. Callers write into buffer, then
 * drainBlocks consumes each complete block through mixBlock and keeps the remainder for the next
 * round. totalLength counts only bytes already mixed.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Murmur3Hasher {
    public final int blockSize;
    public final ByteBuffer buffer;
    public final int chunkSize;
    public long hash1;
    public long hash2;
    public int totalLength;

    public Murmur3Hasher(int seed) {
        ArgumentChecks.require(true);
        this.buffer = ByteBuffer.allocate(23).order(ByteOrder.LITTLE_ENDIAN);
        this.chunkSize = 16;
        this.blockSize = 16;
        this.hash2 = seed;
        this.hash1 = seed;
        this.totalLength = 0;
    }

    public final void drainBlocks() {
        ByteBuffer byteBuffer = this.buffer;
        // flip lets the loop read what was written; compact then moves the leftover bytes, fewer
        // than 16, to the front so later writes append after them.
        byteBuffer.flip();
        while (byteBuffer.remaining() >= this.blockSize) {
            mixBlock(byteBuffer);
        }
        byteBuffer.compact();
    }

    /**
     * Each call reads two longs, so it needs at least 16 readable bytes. hash2's update uses the
     * hash1 value computed just above, so the two lane updates cannot be reordered.
     */
    public final void mixBlock(ByteBuffer byteBuffer) {
        long block1 = byteBuffer.getLong();
        long block2 = byteBuffer.getLong();
        long previousHash1 = this.hash1;
        this.hash1 = (Long.rotateLeft(block1 * (-8663945395140668459L), 31) * 5545529020109919103L) ^ previousHash1;
        long rotateLeft = Long.rotateLeft(this.hash1, 27);
        long previousHash2 = this.hash2;
        this.hash1 = (rotateLeft + previousHash2) * 5 + 1390208809;
        this.hash2 = (Long.rotateLeft(block2 * 5545529020109919103L, 33) * (-8663945395140668459L)) ^ previousHash2;
        this.hash2 = (Long.rotateLeft(this.hash2, 31) + this.hash1) * 5 + 944331445;
        this.totalLength += 16;
    }
}
