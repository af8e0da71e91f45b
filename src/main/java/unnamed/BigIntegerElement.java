/*
 * One-dimensional NumberProvider that wraps a BigInteger. equals and hashCode both delegate to
 * that value, so elements holding equal BigIntegers are equal and hash alike.
 */
package unnamed;

import java.math.BigInteger;

public final class BigIntegerElement
        implements NumberProvider
{
    public final BigInteger value;

    /**
     * The single-value constructor.
     */
    public BigIntegerElement(BigInteger v)
    {
        value = v;
    }

    @Override
    public final int getDimension()
    {
        return 1;
    }

    @Override
    public final BigInteger getValue()
    {
        return value;
    }

    @Override
    public final boolean equals(Object that)
    {
        if (this == that) return true;
        // Null, or any other type including other NumberProvider implementations, compares
        // unequal.
        if (!(that instanceof BigIntegerElement)) return false;
        BigIntegerElement advValue = (BigIntegerElement) that;
        return value.equals(advValue.value);
    }

    @Override
    public final int hashCode()
    {
        return value.hashCode();
    }

}
