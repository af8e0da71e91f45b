/*
 * Derives output bytes from a secret by hashing, for each block, a 4-byte big-endian counter, then
 * the shared info, then the secret, and concatenating the digests. init must set both arrays
 * before generateBytes runs. The one digest instance is reset at the start of every call.
 */
package unnamed;

public final class KdfGenerator implements ByteGenerator {
    public final Object digest;
    public final int digestSize;
    public byte[] secret;
    public byte[] sharedInfo;

    public KdfGenerator(Digest digest) {
        this.digest = digest;
        this.digestSize = digest.getDigestSize();
    }

    /**
     * Writes value big-endian into out[0..3], so out needs at least four bytes; 258 gives 0, 0, 1,
     * 2.
     */
    public static void writeBigEndianInt(int value, byte[] out) {
        out[0] = (byte) (value >>> 24);
        out[1] = (byte) (value >>> 16);
        out[2] = (byte) (value >>> 8);
        out[3] = (byte) value;
    }

    @Override
    public void init(InitParams initParams) {
        // Any other parameter type is rejected. Both arrays are stored as given.
        if (initParams instanceof KdfParameters) {
            KdfParameters kdfParameters = (KdfParameters) initParams;
            this.sharedInfo = kdfParameters.sharedInfo;
            this.secret = kdfParameters.secret;
            return;
        }
        throw new IllegalArgumentException("KDF parameters required for generator");
    }

    // The output is written starting at index outOff of the buffer.
    @Override
    public final int generateBytes(byte[] out, int outOff, int len) {
        // out must hold at least len bytes from outOff onwards.
        if (out.length - outOff - len < 0) {
            throw new ApiError("output buffer too small");
        }
        int size = this.digestSize;
        byte[] hashBuf = new byte[size];
        byte[] counterBytes = new byte[4];
        int counter = 1;
        int outputLen = 0;
        Object hasher = this.digest;
        ((Digest) hasher).reset();
        // Full blocks are written here only when len exceeds one digest. With a 32-byte digest and
        // len 70, counters 1 and 2 fill 64 bytes, and the loop stops because 2 is not below 70 /
        // 32 = 2.
        if (len > size) {
            int current = 0;
            do {
                writeBigEndianInt(counter, counterBytes);
                ((Digest) hasher).update(counterBytes, 0, 4);
                ((Digest) hasher).update(this.sharedInfo, 0, this.sharedInfo.length);
                ((Digest) hasher).update(this.secret, 0, this.secret.length);
                ((Digest) hasher).doFinal(hashBuf, 0);
                System.arraycopy(hashBuf, 0, out, outOff + outputLen, this.digestSize);
                outputLen += this.digestSize;
                int next = counter + 1;
                current = counter;
                counter = next;
            } while (current < len / this.digestSize);
        }
        // Writes the tail from the next counter, copying only the bytes still needed: 6 bytes from
        // counter 3 in the example above, or the first len bytes of counter 1 when len fits in one
        // digest. A len of 0 writes nothing.
        if (outputLen < len) {
            writeBigEndianInt(counter, counterBytes);
            ((Digest) hasher).update(counterBytes, 0, 4);
            ((Digest) hasher).update(this.sharedInfo, 0, this.sharedInfo.length);
            ((Digest) hasher).update(this.secret, 0, this.secret.length);
            ((Digest) hasher).doFinal(hashBuf, 0);
            System.arraycopy(hashBuf, 0, out, outOff + outputLen, len - outputLen);
        }
        return len;
    }
}
