/*
 * Extends a SHAKE-style sponge into a customizable variant: when either byte string n or s is
 * non-empty, their length-encoded form is absorbed and padded to a whole block before any message
 * data. reset repeats that absorption so the sponge restarts in the same customized state. With
 * both strings empty, finalization falls back to the base digest; otherwise doFinal absorbs its
 * own two padding bits before squeezing.
 */
package unnamed;

public final class CShakeDigest
    extends ShakeDigestBase
{
    /**
     * Zero bytes, the Java array default, fed in chunks of up to 100 to pad the encoded parameters
     * to a block boundary.
     */
    public static final byte[] padBuffer = new byte[100];

    public final byte[] encodedParams;

    public CShakeDigest(CShakeDigest source)
    {
        super(source);
        this.encodedParams = SystemUtils.cloneBytes(source.encodedParams);
    }

    public CShakeDigest(byte[] n, int bitLength, byte[] s)
    {
        super(bitLength, CryptoOperation.ANY);

        checkBitLength(bitLength);

        if ((n == null || n.length == 0) && 
            (s == null || s.length == 0))
        {
            this.encodedParams = null;
        }
        else
        {
            // Layout: encoded rate in bytes, then the bit length of n followed by n, then the bit
            // length of s followed by s; an empty string contributes only an encoded zero length.
            this.encodedParams = SystemUtils.concatBytes3(
                FileUtils3.encodeLength(rate / 8),
                n != null && n.length != 0
                    ? SystemUtils.concatBytes(FileUtils3.encodeLength(8L * n.length), n)
                    : FileUtils3.encodeLength(0L),
                s != null && s.length != 0
                    ? SystemUtils.concatBytes(FileUtils3.encodeLength(8L * s.length), s)
                    : FileUtils3.encodeLength(0L));
            // Absorbed here so the customization prefix comes before any message input.
            padAndAbsorb();
        }
    }

    @Override
    public final String getAlgorithmName()
    {
        return "CSHAKE" + strength;
    }

    @Override
    public final int doFinal(int outOff, int outLen, byte[] _out)
    {
        if (encodedParams == null)
        {
            super.doFinal(outOff, outLen, _out);
        }
        else
        {
            if (!squeezing)
            {
                // Two zero bits are absorbed before squeezing starts; the squeezing flag keeps a
                // repeated doFinal from absorbing them again.
                absorbBits(0, 2);
            }
            // Output length goes from bytes to bits, e.g. 32 bytes becomes 256.
            squeeze(outOff, outLen * 8L, _out);
        }

        return outLen;
    }

    // Absorbs the encoded parameters and pads them to a whole block.
    public final void padAndAbsorb()
    {
        int blockSize = rate / 8;
        byte[] enc = encodedParams;
        absorb(0, enc.length, enc);
        // With a 136-byte block and 10 encoded bytes, 126 padding bytes remain and are absorbed as
        // 100 and then 26.
        int result = enc.length % blockSize;
        if (result != 0)
        {
            int remaining = blockSize - result;
            while (remaining > padBuffer.length)
            {
                absorb(0, 100, padBuffer);
                remaining -= 100;
            }
            absorb(0, remaining, padBuffer);
        }
    }

    @Override
    public final void reset()
    {
        super.reset();
        if (encodedParams != null)
        {
            // Re-absorbing after reset restores the customized state; without it a reset digest
            // would lose n and s.
            padAndAbsorb();
        }
    }
}
