/*
 * Derives key material in the PBKDF2 way from the password, salt and iteration count held by the
 * base class, using an HMAC. deriveKey fills whole HMAC-sized blocks. Each block is the XOR of
 * iterationCount chained HMAC outputs, seeded from the salt plus a big-endian block index. The
 * generate methods then cut the result into a key, or a key plus an IV.
 */
package unnamed;


import org.bouncycastle.crypto.CipherParameters;
public final class Pbkdf2ParametersGenerator extends PasswordParametersGenerator {
    public final HmacDigest digest;

    public final byte[] block;

    public Pbkdf2ParametersGenerator(DigestParams2 params) {
        this.digest = new HmacDigest(params);
        this.block = new byte[this.digest.digestSize];
    }

    public final byte[] deriveKey(int length) {
        HmacDigest hmac = this.digest;
        int blockSize = hmac.digestSize;
        // Ceiling division: with a 32-byte digest, a 20-byte request needs (20+31)/32 = 1 block
        // and a 33-byte request needs 2, so the output can be longer than asked.
        int blockCount = ((length + blockSize) - 1) / blockSize;
        byte[] counter = new byte[4];
        byte[] output = new byte[blockCount * blockSize];
        // The HMAC is keyed once with the password for all blocks and iterations.
        hmac.init(new ByteArrayValue(password));
        int blockIndex = 1;
        int offset = 0;
        // The counter is incremented before each block, so the first block hashes 00 00 00 01 and
        // block i uses index i.
        while (blockIndex <= blockCount) {
            // big-endian increment of the 4-byte block counter
            int pos = 3;
            while (true) {
                byte current = counter[pos];
                byte next = (byte) (current + 1);
                counter[pos] = next;
                if (next != 0) {
                    break;
                }
                pos--;
            }
            byte[] blockBuffer = this.block;
            // Zero iterations is rejected only when a block is about to be computed, so a request
            // for 0 bytes (no blocks) does not throw.
            if (this.iterationCount == 0) {
                throw new IllegalArgumentException("iteration count must be at least 1.");
            }
            byte[] saltBytes = this.salt;
            if (saltBytes != null) {
                hmac.update(saltBytes, 0, saltBytes.length);
            }
            hmac.update(counter, 0, 4);
            hmac.doFinal(blockBuffer, 0);
            // The first HMAC output seeds the block. Each further iteration hashes the previous
            // output and XORs it in, so an iteration count of 1 returns the first output
            // unchanged.
            System.arraycopy(blockBuffer, 0, output, offset, blockBuffer.length);
            for (int iteration = 1; iteration < this.iterationCount; iteration++) {
                hmac.update(blockBuffer, 0, blockBuffer.length);
                hmac.doFinal(blockBuffer, 0);
                for (int j = 0; j != blockBuffer.length; j++) {
                    int index = offset + j;
                    output[index] = (byte) (output[index] ^ blockBuffer[j]);
                }
            }
            offset += blockSize;
            blockIndex++;
        }
        return output;
    }

    /**
     * MAC parameters are derived exactly like a plain key.
     */
    @Override
    public final CipherParameters generateDerivedMacParameters(int i) {
        return generateDerivedParameters(i);
    }

    @Override
    public final CipherParameters generateDerivedParameters(int i) {
        // Sizes are in bits: 256 gives a 32-byte key, taken from the start of the possibly longer
        // derived array.
        int keySize = i / 8;
        byte[] derived = deriveKey(keySize);
        return new ByteArrayValue(derived, 0, keySize);
    }

    @Override
    public final CipherParameters generateDerivedParameters(int i, int i2) {
        int keySize = i / 8;
        int ivSize = i2 / 8;
        // One derivation covers both parts: a 128-bit key and a 128-bit IV request 32 bytes, with
        // bytes 0–15 as the key and the next 16 passed as the IV slice.
        byte[] derived = deriveKey(keySize + ivSize);
        return new SlicedByteSource(new ByteArrayValue(derived, 0, keySize), derived, keySize, ivSize);
    }
}
