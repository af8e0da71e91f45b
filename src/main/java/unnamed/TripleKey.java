/*
 * Holds three BigInteger values and an optional ByteArrayKey2 as cipher parameters. Equality and
 * hashing use the three numbers alone.
 */
package unnamed;

import java.math.BigInteger;

import org.bouncycastle.crypto.CipherParameters;
public final class TripleKey
    implements CipherParameters
{
    public final BigInteger second;
    public final BigInteger first;
    public final BigInteger third;

    /**
     * Set only by the four-argument constructor and null otherwise. Equals and hashCode ignore it.
     */
    public ByteArrayKey2 extra;

    public TripleKey(BigInteger first, BigInteger second, BigInteger third)
    {
        this.third = third;
        this.first = first;
        this.second = second;
    }

    public TripleKey(BigInteger first, BigInteger second, BigInteger third, ByteArrayKey2 values)
    {
        this.third = third;
        this.first = first;
        this.second = second;
        this.extra = values;
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof TripleKey))
        {
            return false;
        }

        TripleKey other = (TripleKey)o;

        return other.first.equals(first) && other.second.equals(second) && other.third.equals(third);
    }

    public int hashCode()
    {
        // XOR of the three hashes agrees with equals, since equal keys have equal parts.
        return first.hashCode() ^ second.hashCode() ^ third.hashCode();
    }
}
