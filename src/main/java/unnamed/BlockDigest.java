/*
 * Buffers digest input into a 4-byte block, hands each full block to processBlock and keeps a
 * running byte count. processBlock receives either the internal block at index 0 or the caller's
 * array at an offset, when whole blocks can be read in place. finish pads the input, passes the
 * bit length to processLength and then calls onFinish. reset clears the buffer and count so the
 * object can be reused.
 */
package unnamed;

public abstract class BlockDigest implements DigestParams2, CopyableType {
    public long byteCount;
    public final CryptoOperation cryptoOperation;
    public final byte[] block = new byte[4];
    public int blockOffset = 0;

    public BlockDigest(CryptoOperation cryptoOperation) {
        this.cryptoOperation = cryptoOperation;
    }

    public abstract void processBlock(int blockIndex, byte[] input);

    public abstract void processLength(long bitLength);

    public abstract void onFinish();

    public BlockDigest(BlockDigest blockDigestParams2) {
        this.cryptoOperation = blockDigestParams2.cryptoOperation;
        // Only the buffered bytes, offset and count are copied here; state held by subclasses is
        // not.
        copyStateFrom(blockDigestParams2);
    }

    public final void copyStateFrom(BlockDigest source) {
        System.arraycopy(source.block, 0, this.block, 0, source.block.length);
        this.blockOffset = source.blockOffset;
        this.byteCount = source.byteCount;
    }

    public final void finish() {
        // The length is taken before padding because each padding update also increments
        // byteCount; for example, 5 bytes give 40 bits.
        long bitLength = byteCount << 3;

        // Terminator byte, then zeros up to the next word boundary
        update((byte) 0x80);
        // After 5 bytes the offset is 1: 0x80 moves it to 2, two zeros fill the block,
        // processBlock runs and the offset returns to 0, ending the loop.
        while (blockOffset != 0) {
            update((byte) 0);
        }

        processLength(bitLength);
        onFinish();
    }

    @Override
    public final int getByteLength() {
        // With the 4-byte block this returns 64.
        return block.length * 16;
    }

    @Override
    public void reset() {
        byteCount = 0L;
        blockOffset = 0;
        for (int i = 0; i < block.length; i++) {
            block[i] = 0;
        }
    }

    @Override
    public final void update(byte b) {
        block[blockOffset++] = b;
        if (blockOffset == block.length) {
            processBlock(0, block);
            blockOffset = 0;
        }
        byteCount++;
    }

    @Override
    public final void update(byte[] bytes, int inputArrayOffset, int arrayLength) {
        // A negative length is treated as zero, so nothing is read.
        arrayLength = Math.max(0, arrayLength);

        int index;
        if (blockOffset != 0) {
            index = 0;
            while (index < arrayLength) {
                block[blockOffset++] = bytes[inputArrayOffset + index++];
                if (blockOffset == 4) {
                    processBlock(0, block);
                    blockOffset = 0;
                    break;
                }
            }
        } else {
            index = 0;
        }

        // Whole blocks are read straight from the input while at least 4 bytes remain; with 10
        // bytes and an empty buffer, blocks start at 0 and 4, and bytes 8 and 9 are buffered.
        int limit = arrayLength - 3;
        for (; index < limit; index += 4) {
            processBlock(inputArrayOffset + index, bytes);
        }

        while (index < arrayLength) {
            block[blockOffset++] = bytes[inputArrayOffset + index++];
        }

        byteCount += arrayLength;
    }
}
