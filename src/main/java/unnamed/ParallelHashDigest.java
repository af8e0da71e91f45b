/*
 * Computes a ParallelHash-style digest from two cSHAKE sponges. Input is cut into 128-byte blocks;
 * each block is hashed by the inner sponge, and its output is absorbed into the outer sponge,
 * which reset primes with the encoded block size. On finishing, any partial block is hashed the
 * same way, the block count and the output bit length are absorbed, and the result is squeezed
 * from the outer sponge. Squeezing resets the state for the next message.
 */
package unnamed;

public final class ParallelHashDigest implements BlockTransformer, DigestEngine {
    /**
     * Customization name of the outer sponge; the inner sponge gets empty name and customization.
     */
    public static final byte[] FUNCTION_NAME = HexUtils.asciiBytes("ParallelHash");
    public final int bitStrength;
    public final byte[] blockDigest;
    public int blockCount;
    public int bufferPos;
    public final byte[] buffer;
    public final int rate;
    public final int outputSize;
    public final CryptoOperation mode;
    public boolean started;
    public final CShakeDigest innerSponge;
    public final CShakeDigest outerSponge;

    public ParallelHashDigest(int bitStrength, int outputBits) {
        this.mode = CryptoOperation.ANY;
        this.outerSponge = new CShakeDigest(FUNCTION_NAME, bitStrength, null);
        this.innerSponge = new CShakeDigest(new byte[0], bitStrength, new byte[0]);
        this.bitStrength = bitStrength;
        this.rate = 128;
        // Rounds bits up to whole bytes: 256 gives 32 and 12 gives 2.
        this.outputSize = (outputBits + 7) / 8;
        this.buffer = new byte[128];
        // Each block yields twice the strength in bits; for example, strength 128 gives a 32-byte
        // chained value.
        this.blockDigest = new byte[(2 * bitStrength) / 8];
        FileUtils2.registerDigest(this, bitStrength);
        SelfTestRunner.run();
        // Called last because it uses outerSponge and buffer, which must already be assigned.
        reset();
    }

    /**
     * Copies the sponges and buffers without resetting, so the copy continues the same message
     * from the same position.
     */
    public ParallelHashDigest(ParallelHashDigest source) {
        this.mode = source.mode;
        this.outerSponge = new CShakeDigest(source.outerSponge);
        this.innerSponge = new CShakeDigest(source.innerSponge);
        this.bitStrength = source.bitStrength;
        this.rate = source.rate;
        this.outputSize = source.outputSize;
        this.buffer = SystemUtils.cloneBytes(source.buffer);
        this.blockDigest = SystemUtils.cloneBytes(source.blockDigest);
        this.bufferPos = source.bufferPos;
        this.blockCount = source.blockCount;
        this.started = source.started;
        FileUtils2.registerDigest(this, this.bitStrength);
        SelfTestRunner.run();
    }

    @Override
    public final void update(byte value) {
        int bytesProcessed = this.bufferPos;
        this.bufferPos = bytesProcessed + 1;
        this.buffer[bytesProcessed] = value;
        int bytesProcessed2 = this.bufferPos;
        byte[] buffered = this.buffer;
        // After the 128th buffered byte, the block is hashed, chained into the outer sponge and
        // counted, and the buffer restarts at 0.
        if (bytesProcessed2 == buffered.length) {
            this.innerSponge.absorb(0, buffered.length, buffered);
            this.innerSponge.squeeze(0, this.blockDigest.length, this.blockDigest);
            byte[] blockOut = this.blockDigest;
            this.outerSponge.absorb(0, blockOut.length, blockOut);
            this.blockCount++;
            this.bufferPos = 0;
        }
    }

    @Override
    public final void update(byte[] buf, int offset, int length) {
        int availableLen;
        // A negative length is treated as zero.
        int len = Math.max(0, length);
        byte[] digest = this.blockDigest;
        int offset2 = 0;
        // First tops up a partly filled buffer, so that blocks keep their boundaries across calls.
        if (this.bufferPos != 0) {
            // Fill up the partially filled buffer first
            while (true) {
                byte[] output = this.buffer;
                if (offset2 >= len || this.bufferPos == output.length) {
                    break;
                }
                int dstPos = this.bufferPos;
                this.bufferPos = dstPos + 1;
                output[dstPos] = buf[offset2 + offset];
                offset2++;
            }
            int outLen = this.bufferPos;
            byte[] buffered = this.buffer;
            if (outLen == buffered.length) {
                this.innerSponge.absorb(0, outLen, buffered);
                this.innerSponge.squeeze(0, this.blockDigest.length, this.blockDigest);
                byte[] blockOut = this.blockDigest;
                this.outerSponge.absorb(0, blockOut.length, blockOut);
                this.blockCount++;
                this.bufferPos = 0;
            }
        }
        // Hash whole blocks directly from the input
        for (int inOff3 = offset + offset2; len - offset2 >= (availableLen = this.rate); inOff3 += availableLen) {
            this.innerSponge.absorb(inOff3, availableLen, buf);
            this.innerSponge.squeeze(0, digest.length, digest);
            this.outerSponge.absorb(0, digest.length, digest);
            this.blockCount++;
            offset2 += availableLen;
        }
        // Leftover bytes go through update(byte), which buffers them.
        for (; offset2 < len; offset2++) {
            update(buf[offset2 + offset]);
        }
    }

    public final void encodeLengths(int outLen) {
        // A trailing partial block is hashed like a full one, so even a message shorter than 128
        // bytes gives a block count of 1.
        if (this.bufferPos != 0) {
            byte[] buffered = this.buffer;
            this.innerSponge.absorb(0, this.bufferPos, buffered);
            this.innerSponge.squeeze(0, this.blockDigest.length, this.blockDigest);
            this.outerSponge.absorb(0, this.blockDigest.length, this.blockDigest);
            this.blockCount++;
            this.bufferPos = 0;
        }
        // The block count, then the output length in bits (32 bytes gives 256), are absorbed after
        // the last block.
        byte[] outLenEncoded = FileUtils3.longToBytesPrefixed(this.blockCount);
        byte[] outLen8BitEncoded = FileUtils3.longToBytesPrefixed(outLen * 8);
        this.outerSponge.absorb(0, outLenEncoded.length, outLenEncoded);
        this.outerSponge.absorb(0, outLen8BitEncoded.length, outLen8BitEncoded);
        this.started = false;
    }

    @Override
    public final int processBlock(int i, int length, byte[] output) {
        // started is true until the lengths are encoded, so they are absorbed only once per
        // message.
        if (this.started) {
            encodeLengths(this.outputSize);
        }
        // Squeezes the caller's length at offset i, while the encoded length stays outputSize;
        // reset then prepares for a new message.
        int n = this.outerSponge.squeeze(i, length, output);
        reset();
        return n;
    }

    @Override
    public final int doFinal(byte[] output, int i) {
        if (this.started) {
            encodeLengths(this.outputSize);
        }
        int n = this.outerSponge.squeeze(i, this.outputSize, output);
        reset();
        return n;
    }

    @Override
    public final String getAlgorithmName() {
        // Keeps the outer sponge's name from its seventh character on and prefixes it with
        // "ParallelHash".
        return "ParallelHash" + this.outerSponge.getAlgorithmName().substring(6);
    }

    @Override
    public final int getByteLength() {
        return this.outerSponge.getByteLength();
    }

    @Override
    public final int getDigestSize() {
        return this.outputSize;
    }

    @Override
    public final void reset() {
        this.outerSponge.reset();
        SystemUtils.clearBytes(this.buffer);
        // The outer sponge absorbs the encoded block size (128) before any chained value.
        byte[] rateEncoded = FileUtils3.longToBytesMinimal(this.rate);
        this.outerSponge.absorb(0, rateEncoded.length, rateEncoded);
        this.blockCount = 0;
        this.bufferPos = 0;
        this.started = true;
    }
}
