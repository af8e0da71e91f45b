/*
 * Validates and holds a Diffie-Hellman public value Y. The constructor rejects null and any value
 * outside [2, p - 2]. When a subgroup order q is given, it also checks that Y lies in the order-q
 * subgroup. For a safe prime p = 2q + 1 this is a Jacobi symbol computed on int arrays; otherwise
 * it tests that Y^q mod p equals 1. Equality and hashing combine Y with DhKey's own.
 */
package unnamed;

import java.math.BigInteger;

public final class DhPublicKey
    extends DhKey
{
    public static final BigInteger ONE = BigInteger.valueOf(1);
    public static final BigInteger TWO = BigInteger.valueOf(2);

    public final BigInteger yValue;

    public DhPublicKey(BigInteger y, DhParameters params)
    {
        super(false, params);

        if (y == null)
        {
            throw new NullPointerException("y value cannot be null");
        }

        BigInteger p = params.prime;
        if (y.compareTo(TWO) < 0 || y.compareTo(p.subtract(TWO)) > 0)
        {
            // Y must lie in [2, p - 2]
            throw new IllegalArgumentException("invalid DH public key");
        }

        BigInteger q = params.subgroupOrder;
        if (q != null)
        {
            boolean isValid;
            // Safe-prime test: p is odd, q is one bit shorter, and p >> 1 equals q. For p = 23 and
            // q = 11 all three hold.
            if (p.testBit(0) && p.bitLength() - 1 == q.bitLength() && p.shiftRight(1).equals(q))
            {
                // p is a safe prime: Y is valid when its Legendre symbol (Y/p) is 1
                isValid = false;
                int bits = p.bitLength();

                int[] yInts = CommonUtils3.bigIntegerToIntArray(bits, y);
                int[] pInts = CommonUtils3.bigIntegerToIntArray(bits, p);
                int last = pInts.length;
                // Bit 1 of sign holds the symbol's sign, and the factor-of-two and reciprocity
                // rules below flip it.
                int sign = 0;
                while (true)
                {
                    int low = yInts[0];
                    // A zero low word is a factor of 2^32. Because 32 is even, that factor leaves
                    // the symbol unchanged, so the words move down one place without touching
                    // sign.
                    if (low == 0)
                    {
                        // shift yInts down by one whole word
                        int carry = 0;
                        int pos = last;
                        while (--pos >= 0)
                        {
                            int next = yInts[pos];
                            yInts[pos] = carry;
                            carry = next;
                        }
                        continue;
                    }

                    int shift = Integer.numberOfTrailingZeros(low);
                    if (shift > 0)
                    {
                        int carry = 0;
                        int pos = last;
                        while (--pos >= 0)
                        {
                            int next = yInts[pos];
                            // Java masks shift counts to five bits, so carry << -shift equals
                            // carry << (32 - shift).
                            yInts[pos] = carry << -shift | next >>> shift;
                            carry = next;
                        }
                        int pLow = pInts[0];
                        // Bit 1 of pLow ^ pLow >>> 1 is set when p mod 8 is 3 or 5, where (2/p) is
                        // -1, and sign flips only when shift is odd. For p = 23 (7 mod 8) it never
                        // flips.
                        sign ^= shift << 1 & (pLow ^ pLow >>> 1);
                    }

                    // unsigned word-by-word comparison of yInts against pInts
                    int cmp = -1;
                    int idx = last - 1;
                    while (true)
                    {
                        if (idx < 0)
                        {
                            cmp = 0;
                            break;
                        }
                        int yWord = yInts[idx] ^ 0x80000000;
                        int pWord = 0x80000000 ^ pInts[idx];
                        if (yWord < pWord)
                        {
                            break;
                        }
                        if (yWord > pWord)
                        {
                            cmp = 1;
                            break;
                        }
                        idx--;
                    }

                    if (cmp == 0)
                    {
                        // Equal values end the loop. When the remaining value is 1, the result is
                        // +1 or -1 taken from sign; otherwise the two shared a factor and the
                        // result is 0.
                        isValid = (1 == (CommonUtils3.isOne(last, pInts) ? 1 - (sign & 2) : 0));
                        break;
                    }

                    if (cmp < 0)
                    {
                        // Before the swap that makes yInts the larger, reciprocity flips sign when
                        // both odd values are 3 mod 4, which bit 1 of their AND shows.
                        sign ^= yInts[0] & pInts[0];

                        int[] temp = yInts;
                        yInts = pInts;
                        pInts = temp;
                    }
                    while (yInts[last - 1] == 0)
                    {
                        --last;
                    }
                    // Subtracting the smaller odd value leaves an even difference, and the next
                    // pass strips its factors of two.
                    CommonUtils3.sub(last, yInts, pInts, yInts);
                }
            }
            else
            {
                // Y^q mod p equal to 1 means Y lies in the subgroup of order q.
                isValid = ONE.equals(y.modPow(q, p));
            }

            if (!isValid)
            {
                throw new IllegalArgumentException("Y value does not appear to be in correct group");
            }

        }

        this.yValue = y;
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof DhPublicKey))
        {
            return false;
        }

        DhPublicKey other = (DhPublicKey)o;

        return other.yValue.equals(this.yValue)
            && super.equals(o);
    }

    public int hashCode()
    {
        return yValue.hashCode() ^ super.hashCode();
    }
}
