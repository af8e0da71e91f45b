/*
 * Bouncy Castle public (non-private) key parameter holding exactly 32 bytes in its own array, so
 * later changes to the caller's array do not reach it.
 */
package unnamed;


import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
public final class FixedKey32 extends AsymmetricKeyParameter
{
    public final byte[] key = new byte[32];

    public FixedKey32(byte[] array)
    {
        this(checkLength32(array), 0);
    }

    /**
     * Copies the 32 bytes starting at index; arraycopy throws if fewer than 32 remain from there.
     */
    public FixedKey32(byte[] array, int index)
    {
        super(false);
        System.arraycopy(array, index, key, 0, 32);
    }

    private static byte[] checkLength32(byte[] source)
    {
        if (source.length != 32)
        {
            throw new IllegalArgumentException("'buf' must have length 32");
        }

        return source;
    }
}
