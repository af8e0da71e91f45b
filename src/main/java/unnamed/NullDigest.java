/*
 * Buffers every byte given to update and returns that buffer unchanged as the digest, so the
 * digest length equals the input length since the last reset.
 */
package unnamed;

/**
 * Digest that leaves the data it digests untouched - i.e. with a null transform applied.
 */
public final class NullDigest implements DigestEngine {
    public final SecureByteArrayOutputStream bOut = new SecureByteArrayOutputStream();

    @Override
    public void update(byte in) {
        bOut.write(in);
    }

    @Override
    public void update(byte[] in, int inOff, int len) {
        bOut.write(in, inOff, len);
    }
    /**
     * Copies the whole buffer into out at outOff, which needs getDigestSize() bytes of room, then
     * resets and returns that count.
     */
    @Override
    public int doFinal(byte[] out, int outOff) {
        int length = bOut.size();
        bOut.copyTo(outOff, out);
        reset();
        return length;
    }

    @Override
    public String getAlgorithmName() {
        return "NULL";
    }

    @Override
    public int getDigestSize() {
        return bOut.size();
    }

    @Override
    public void reset() {
        bOut.reset();
    }
}
