/*
 * Represents an element of the 409-bit binary field as seven 64-bit words of polynomial
 * coefficients, with word 0 holding the lowest bits. Addition is word-wise XOR and negation is the
 * identity. Products and squares are first formed as double-width arrays by DescriptorResolver2,
 * summed there when a combined result is needed, and reduced to seven words once. Inversion and
 * half-trace are built from repeated squaring and multiplication. Operations return a new element,
 * except negate and squareRepeated with a count below one, which return this.
 */
package unnamed;

import java.math.BigInteger;

public final class BinaryField409Element extends AbstractBinaryFieldElement
{
    /**
     * Seven words give 448 bits, enough for 409. Bit i of the polynomial is bit i % 64 of word i /
     * 64, so c[6] holds bits 384 and up.
     */
    public final long[] coefficients;

    public BinaryField409Element(BigInteger x)
    {
        super(7);

        // Rejects null, negative values and any value longer than 409 bits, so the element fits
        // the field without reduction.
        if (x == null || x.signum() < 0 || x.bitLength() > 409)
            throw new IllegalArgumentException("x value invalid for SecT409FieldElement");

        this.coefficients = CommonUtils3.bigIntegerToLongArray(409, x);
    }

    /**
     * Keeps the given array itself rather than a copy, so callers must not change it afterwards;
     * it needs at least seven words.
     */
    public BinaryField409Element(long[] coefficients)
    {
        super(7);

        this.coefficients = coefficients;
    }

    @Override
    public final FieldElement sqrt()
    {
        // The square root is built as even + odd·√x. As used here, the low 32 bits of each spread
        // word are taken as that word's even-indexed bits and the high 32 bits as its odd-indexed
        // ones, so each pair of input words yields one word of even bits and one word of odd bits.
        long[] c = this.coefficients;

        long u0, u1;
        long even0, odd0, even1, odd1, even2, odd2, even3, odd3;

        u0 = LiveDataTransforms.spreadBits(c[0]);
        u1 = LiveDataTransforms.spreadBits(c[1]);
        even0 = (u0 & 0xFFFFFFFFL) | (u1 << 32);
        odd0 = (u0 >>> 32) | (u1 & 0xFFFFFFFF00000000L);

        u0 = LiveDataTransforms.spreadBits(c[2]);
        u1 = LiveDataTransforms.spreadBits(c[3]);
        even1 = (u0 & 0xFFFFFFFFL) | (u1 << 32);
        odd1 = (u0 >>> 32) | (u1 & 0xFFFFFFFF00000000L);

        u0 = LiveDataTransforms.spreadBits(c[4]);
        u1 = LiveDataTransforms.spreadBits(c[5]);
        even2 = (u0 & 0xFFFFFFFFL) | (u1 << 32);
        odd2 = (u0 >>> 32) | (u1 & 0xFFFFFFFF00000000L);

        u0 = LiveDataTransforms.spreadBits(c[6]);
        even3 = (u0 & 0xFFFFFFFFL);
        odd3 = (u0 >>> 32);

        // fold the odd halves back into the even ones
        long[] z = {
            even0 ^ (odd0 << 44),
            even1 ^ (odd1 << 44) ^ (odd0 >>> 20),
            even2 ^ (odd2 << 44) ^ (odd1 >>> 20),
            even3 ^ (odd3 << 44) ^ (odd2 >>> 20) ^ (odd0 << 13),
            (odd3 >>> 20) ^ (odd1 << 13) ^ (odd0 >>> 51),
            (odd2 << 13) ^ (odd1 >>> 51),
            (odd3 << 13) ^ (odd2 >>> 51)
        };
        // Each odd word appears shifted left 44 bits and, three words higher, shifted left 13
        // bits, so the odd half is multiplied by x^44 + x^205 (205 = 3·64 + 13). The right shifts
        // by 20 and 51 carry the overflow into the next word.
        return new BinaryField409Element(z);
    }

    @Override
    public final FieldElement square()
    {
        long[] z = new long[7];

        long[] c = this.coefficients;
        // Thirteen words (832 bits) hold the unreduced square, whose degree is at most 816.
        long[] tt = new long[13];

        DescriptorResolver2.squareWide(c, tt);
        DescriptorResolver2.reduce(tt, z);

        return new BinaryField409Element(z);
    }

    @Override
    public final FieldElement divide(FieldElement b)
    {
        // Division multiplies by the inverse of b, so a zero divisor throws IllegalStateException
        // from invert.
        return this.multiply(b.invert());
    }

    @Override
    public final boolean equals(Object o)
    {
        if (o == this)
            return true;

        if (!(o instanceof BinaryField409Element))
            return false;

        BinaryField409Element other = (BinaryField409Element)o;
        long[] ci = other.coefficients;

        // Compares all seven words, highest first.
        for (int i = 6; i >= 0; --i)
        {
            if (this.coefficients[i] != ci[i])
                return false;
        }

        return true;
    }

    @Override
    public final FieldElement squareAddProduct(FieldElement a, FieldElement b)
    {
        // Returns this² + a·b. Both double-width results are XORed unreduced into tt and reduced
        // only once, which works because reduction is linear. Arguments of another element type
        // throw ClassCastException.
        long[] ca = ((BinaryField409Element)a).coefficients, cb = ((BinaryField409Element)b).coefficients;

        long[] tt = new long[13];
        {
            long[] tt2 = new long[13];

            DescriptorResolver2.squareWide(this.coefficients, tt2);
            for (int i = 0; i < 13; ++i)
            {
                tt[i] ^= tt2[i];
            }
        }
        {
            long[] tt2 = new long[14];

            // multiplyWide fills fourteen words but only thirteen are folded. For inputs under 409
            // bits the product has degree at most 816, so the top word is zero.
            DescriptorResolver2.multiplyWide(ca, cb, tt2);
            for (int i = 0; i < 13; ++i)
            {
                tt[i] ^= tt2[i];
            }
        }

        long[] z = new long[7];
        DescriptorResolver2.reduce(tt, z);

        return new BinaryField409Element(z);
    }

    @Override
    public final FieldElement squareRepeated(int count)
    {
        if (count < 1)
            return this;

        long[] z = new long[7];
        DescriptorResolver2.squareNTimes(count, this.coefficients, z);

        return new BinaryField409Element(z);
    }

    @Override
    public final boolean isOdd()
    {
        return (this.coefficients[0] & 1) != 0;
    }

    @Override
    public final BigInteger toBigInteger()
    {
        // Uses a 56-byte big-endian buffer. Word i goes to byte offset (6 - i) << 3, so word 0
        // lands in bytes 48–55 and word 6 in bytes 0–7. Zero words are skipped because the buffer
        // starts zeroed.
        byte[] bs = new byte[7 * 8];

        for (int i = 0; i < 7; ++i)
        {
            long x = this.coefficients[i];
            if (x != 0L)
            {
                FieldElement.writeLongBE(6 - i << 3, x, bs);
            }
        }

        // Signum 1 keeps the result nonnegative even when the top byte has its high bit set.
        return new BigInteger(1, bs);

    }

    @Override
    public final int getFieldSize()
    {
        return 409;
    }

    @Override
    public final FieldElement halfTrace()
    {
        long[] z = new long[7];
        long[] c = this.coefficients;
        long[] tt = new long[13];

        z[0] = c[0];
        z[1] = c[1];
        z[2] = c[2];
        z[3] = c[3];
        z[4] = c[4];
        z[5] = c[5];
        z[6] = c[6];

        // Runs for i = 1, 3, …, 407, which is 204 passes. Each pass squares twice and adds c, so
        // after k passes z = c + c^4 + … + c^(4^k); the loop ends at k = 204 = (409 - 1) / 2.
        for (int i = 1; i < 409; i += 2)
        {
            DescriptorResolver2.squareWide(z, tt);
            DescriptorResolver2.reduce(tt, z);
            DescriptorResolver2.squareWide(z, tt);
            DescriptorResolver2.reduce(tt, z);
            z[0] ^= c[0];  z[1] ^= c[1];  z[2] ^= c[2];  z[3] ^= c[3];
            z[4] ^= c[4];  z[5] ^= c[5];  z[6] ^= c[6];
        }

        return new BinaryField409Element(z);
    }

    @Override
    public final int hashCode()
    {
        // Mixes a fixed constant with a hash of the seven words, so elements that compare equal
        // hash alike.
        return 4090087 ^ SystemUtils.hashLongs(7, this.coefficients);
    }

    @Override
    public final FieldElement add(FieldElement b)
    {
        // Addition in characteristic two is XOR of the coefficient words. If b is of another
        // element type, a ClassCastException is thrown.
        long[] c = ((BinaryField409Element)b).coefficients;
        long[] z = new long[7];

        z[0] = this.coefficients[0] ^ c[0];
        z[1] = this.coefficients[1] ^ c[1];
        z[2] = this.coefficients[2] ^ c[2];
        z[3] = this.coefficients[3] ^ c[3];
        z[4] = this.coefficients[4] ^ c[4];
        z[5] = this.coefficients[5] ^ c[5];
        z[6] = this.coefficients[6] ^ c[6];

        return new BinaryField409Element(z);
    }

    @Override
    public final FieldElement addOne()
    {
        long[] z = new long[7];

        // Adding one flips only the constant term, bit 0 of word 0.
        z[0] = this.coefficients[0] ^ 1;
        z[1] = this.coefficients[1];
        z[2] = this.coefficients[2];
        z[3] = this.coefficients[3];
        z[4] = this.coefficients[4];
        z[5] = this.coefficients[5];
        z[6] = this.coefficients[6];

        return new BinaryField409Element(z);
    }

    @Override
    public final FieldElement multiply(FieldElement b)
    {
        long[] z = new long[7];
        long[] c = ((BinaryField409Element)b).coefficients;
        DescriptorResolver2.multiplyReduce(this.coefficients, c, z);

        return new BinaryField409Element(z);
    }

    @Override
    public final FieldElement multiplyPlusProduct(FieldElement b, FieldElement x, FieldElement y)
    {
        // In characteristic two plus and minus coincide, so this delegates directly.
        return this.multiplyAddProduct(b, x, y);
    }

    @Override
    public final FieldElement multiplyAddProduct(FieldElement b, FieldElement x, FieldElement y)
    {
        // Computes this·b + x·y with a single reduction, in the same way as squareAddProduct.
        long[] cb = ((BinaryField409Element)b).coefficients, cx = ((BinaryField409Element)x).coefficients,
            cy = ((BinaryField409Element)y).coefficients;

        long[] tt = new long[13];
        {
            long[] tt2 = new long[14];
            DescriptorResolver2.multiplyWide(this.coefficients, cb, tt2);
            for (int i = 0; i < 13; ++i)
            {
                tt[i] ^= tt2[i];
            }
        }
        {
            long[] tt2 = new long[14];
            DescriptorResolver2.multiplyWide(cx, cy, tt2);
            for (int i = 0; i < 13; ++i)
            {
                tt[i] ^= tt2[i];
            }
        }

        long[] z = new long[7];
        DescriptorResolver2.reduce(tt, z);

        return new BinaryField409Element(z);
    }

    @Override
    public final FieldElement negate()
    {
        // Every element is its own additive inverse here, since a + a = 0.
        return this;
    }

    @Override
    public final FieldElement invert()
    {
        long[] z = new long[7];
        long[] c = this.coefficients;
        // Any nonzero word means the element is nonzero; the zero element falls through to the
        // IllegalStateException below.
        for (int i = 0; i < 7; ++i)
        {
            if (c[i] != 0L)
            {
                long[] u = new long[7];
                long[] v = new long[7];
                long[] t = new long[7];
                long[] tt = new long[13];

                // An addition chain raises c to 2^409 - 2, which is its inverse in this field.
                // With e(n) = 2^n - 1, u starts at c^2 and grows through c^(2·e(2)), c^(2·e(3)),
                // c^(2·e(6)) and c^(2·e(12)) to c^(2·e(24)), which is saved in t. Two 24-fold
                // squarings and a multiply then give c^(2^25·e(48)). Steps of 48, 96 and 192 reach
                // c^(2^25·e(384)), and the final multiply by t adds 2·e(24), totalling 2^409 - 2.
                DescriptorResolver2.squareWide(c, tt);
                DescriptorResolver2.reduce(tt, u);

                DescriptorResolver2.squareNTimes(1, u, v);
                DescriptorResolver2.multiplyReduce(u, v, u);
                DescriptorResolver2.squareNTimes(1, v, v);
                DescriptorResolver2.multiplyReduce(u, v, u);
                DescriptorResolver2.squareNTimes(3, u, v);
                DescriptorResolver2.multiplyReduce(u, v, u);
                DescriptorResolver2.squareNTimes(6, u, v);
                DescriptorResolver2.multiplyReduce(u, v, u);
                DescriptorResolver2.squareNTimes(12, u, v);
                DescriptorResolver2.multiplyReduce(u, v, t);
                DescriptorResolver2.squareNTimes(24, t, u);
                DescriptorResolver2.squareNTimes(24, u, v);
                DescriptorResolver2.multiplyReduce(u, v, u);
                DescriptorResolver2.squareNTimes(48, u, v);
                DescriptorResolver2.multiplyReduce(u, v, u);
                DescriptorResolver2.squareNTimes(96, u, v);
                DescriptorResolver2.multiplyReduce(u, v, u);
                DescriptorResolver2.squareNTimes(192, u, v);
                DescriptorResolver2.multiplyReduce(u, v, u);
                DescriptorResolver2.multiplyReduce(u, t, z);

                return new BinaryField409Element(z);
            }
        }

        throw new IllegalStateException();
    }

    @Override
    public final boolean hasEasyRoot()
    {
        return true;
    }

    @Override
    public final int getLowestBit()
    {
        return (int)this.coefficients[0] & 1;
    }

    @Override
    public final boolean isOne()
    {
        // The value one means word 0 equals 1 and every other word is zero.
        long[] c = this.coefficients;
        if (c[0] != 1L)
        {
            return false;
        }

        for (int i = 1; i < 7; ++i)
        {
            if (c[i] != 0L)
            {
                return false;
            }
        }

        return true;
    }

    @Override
    public final boolean isZero()
    {
        long[] c = this.coefficients;
        for (int i = 0; i < 7; ++i)
        {
            if (c[i] != 0L)
            {
                return false;
            }
        }

        return true;
    }
}
