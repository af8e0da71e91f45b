/*
 * Pairs a public BigInteger value with the parameters handed to the DhKey base, passing true to
 * its constructor; equality and hashing combine the value with the base class's own checks.
 */
package unnamed;

import java.math.BigInteger;

public final class BigIntegerPublicKey
    extends DhKey
{
    public final BigInteger value;

    public BigIntegerPublicKey(BigInteger val, DhParameters dhParams)
    {
        super(true, dhParams);

        this.value = val;
    }

    @Override
    public final boolean equals(
        Object o)
    {
        if (!(o instanceof BigIntegerPublicKey))
        {
            return false;
        }

        BigIntegerPublicKey other = (BigIntegerPublicKey)o;

        // Keys are equal only when both the values match and the base comparison agrees.
        return other.value.equals(value) && super.equals(o);
    }

    @Override
    public final int hashCode()
    {
        return value.hashCode() ^ super.hashCode();
    }
}
