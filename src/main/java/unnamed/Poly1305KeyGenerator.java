/*
 * Builds a Poly1305 key from 32 random bytes and clamps it before returning.
 */
package unnamed;

/**
 * 256 bit random key generator for Poly1305.
 */
public final class Poly1305KeyGenerator
    extends RandomBytesGenerator
{
    public Poly1305KeyGenerator()
    {
    }

    @Override
    public void init(RandomHolder param)
    {
        // The caller's size is replaced by 256; only its random source is kept.
        super.init(new RandomHolder(256, param.random));
    }

    @Override
    public byte[] generateBytes()
    {
        byte[] key = super.generateBytes();

        // The clamp clears the top four bits of bytes 3, 7, 11, 15 and the low two bits of bytes
        // 4, 8, 12.
        if (key.length != 32)
        {
            throw new IllegalArgumentException("Poly1305 key must be 256 bits.");
        }

        // Clamp the key bits as Poly1305 requires
        key[3] &= 0x0f;
        key[7] &= 0x0f;
        key[11] &= 0x0f;
        key[15] &= 0x0f;
        key[4] &= (byte)0xfc;
        key[8] &= (byte)0xfc;
        key[12] &= (byte)0xfc;

        return key;
    }
}
