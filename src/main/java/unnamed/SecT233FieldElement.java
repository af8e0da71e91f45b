/*
 * Element of the binary field of size 2^233: a polynomial over GF(2) packed into four 64-bit
 * words. Addition is word-wise XOR. Products and squares are built unreduced in eight-word arrays
 * by CursorUtil helpers and reduced back to four words. Every operation returns a new element, and
 * normalize returns this unchanged.
 */
package unnamed;

import java.math.BigInteger;

public final class SecT233FieldElement extends AbstractBinaryFieldElement {
    public final long[] values;

    public SecT233FieldElement(BigInteger bigInteger) {
        super(7);
        // Accepts only 0 ≤ x < 2^233; null, negative, or longer than 233 bits throws
        // IllegalArgumentException.
        if (bigInteger != null && bigInteger.signum() >= 0 && bigInteger.bitLength() <= 233) {
            this.values = CommonUtils3.bigIntegerToLongArray(233, bigInteger);
        } else {
            throw new IllegalArgumentException("x value invalid for SecT233FieldElement");
        }
    }

    /**
     * Keeps the given array itself, so later writes to it change this element; the methods here
     * read four words from it.
     */
    public SecT233FieldElement(long[] longs) {
        super(7);
        this.values = longs;
    }

    @Override
    public FieldElement addOne() {
        long[] longs = this.values;
        // XOR with 1 flips the constant term, which is adding one in characteristic 2; the other
        // words are copied unchanged.
        long[] z = {longs[0] ^ 1L, longs[1], longs[2], longs[3]};
        return new SecT233FieldElement(z);
    }

    @Override
    public FieldElement add(FieldElement other) {
        long[] thisValues = this.values;
        long[] otherValues = ((SecT233FieldElement) other).values;
        long[] result = {
            thisValues[0] ^ otherValues[0],
            thisValues[1] ^ otherValues[1],
            thisValues[2] ^ otherValues[2],
            thisValues[3] ^ otherValues[3]
        };
        return new SecT233FieldElement(result);
    }

    @Override
    public boolean isSmooth() {
        return true;
    }

    @Override
    public FieldElement normalize() {
        return this;
    }

    @Override
    public int getFieldSize() {
        return 233;
    }

    @Override
    public FieldElement multiplyPlusProductFast(FieldElement x, FieldElement y, FieldElement z) {
        // Has no separate fast path and returns the same result as multiplyPlusProduct.
        return multiplyPlusProduct(x, y, z);
    }

    @Override
    public boolean isOne() {
        return BinaryFieldHelper.isOne(this.values);
    }

    @Override
    public boolean isZero() {
        return BinaryFieldHelper.isZero(this.values);
    }

    @Override
    public BigInteger toBigInteger() {
        return BinaryFieldHelper.toBigIntegerFromLongs(this.values);
    }

    @Override
    public int trace() {
        long[] longs = this.values;
        // Result is bit 0 XOR bit 159 (bit 31 of word 2), so the trace needs no squaring loop.
        return (int) (longs[0] ^ (longs[2] >>> 31)) & 1;
    }

    @Override
    public FieldElement squareAndReduce() {
        long[] z = new long[4];
        long[] longs = this.values;
        // Split each limb into its even and odd bits
        long u0 = LiveDataTransforms.unshuffle(longs[0]);
        long u1 = LiveDataTransforms.unshuffle(longs[1]);
        // After unshuffle, a word's even-indexed bits sit in its low 32 bits and its odd-indexed
        // bits in its high 32; pairing words 0 and 1 collects 64 even bits in even0 and 64 odd
        // bits in odd0.
        long even0 = u0 & 0xFFFFFFFFL | u1 << 32;
        long odd0 = u0 >>> 32 | u1 & 0xFFFFFFFF00000000L;
        long u2 = LiveDataTransforms.unshuffle(longs[2]);
        long u3 = LiveDataTransforms.unshuffle(longs[3]);
        long even1 = 0xFFFFFFFFL & u2 | u3 << 32;
        long odd1 = u2 >>> 32 | u3 & 0xFFFFFFFF00000000L;
        // top, middle and low hold the 165-bit value odd ^ (odd << 37), where odd is the 128-bit
        // odd half.
        long top = odd1 >>> 27;
        long middle = odd1 ^ (odd0 >>> 27 | odd1 << 37);
        long low = odd0 ^ odd0 << 37;

        // Fold the odd half back in at fixed bit offsets, then reduce
        long[] z8 = new long[8];
        int[] shifts = {32, 117, 191};
        for (int i = 0; i < 3; i++) {
            int shift = shifts[i];
            // Each shift splits into a word index and an in-word offset: 32 gives word 0, bit 32;
            // 117 gives word 1, bit 53; 191 gives word 2, bit 63.
            int wordIndex = shift >>> 6;
            int bitPos = shift & 63;
            z8[wordIndex] ^= low << bitPos;
            // A shift by -bitPos is a shift by 64 - bitPos, because Java keeps only the low six
            // bits of a long shift count; it carries the bits that overflowed the word below.
            // bitPos is never 0 for these offsets.
            z8[wordIndex + 1] ^= middle << bitPos | low >>> -bitPos;
            z8[wordIndex + 2] ^= top << bitPos | middle >>> -bitPos;
            z8[wordIndex + 3] ^= top >>> -bitPos;
        }
        // Folds the eight-word sum back into four words before the even half is added.
        CursorUtil.reduce(z8, z);
        // The even half fits in 128 bits, needs no reduction, and is XORed straight into the low
        // two words.
        z[0] ^= even0;
        z[1] ^= even1;
        return new SecT233FieldElement(z);
    }

    @Override
    public FieldElement multiply(FieldElement element) {
        long[] z = new long[4];
        long[] other = ((SecT233FieldElement) element).values;
        CursorUtil.multiply(this.values, other, z);
        return new SecT233FieldElement(z);
    }

    @Override
    public FieldElement multiplyAddProduct(FieldElement element, FieldElement element2) {
        long[] x = ((SecT233FieldElement) element).values;
        long[] y = ((SecT233FieldElement) element2).values;
        long[] result = new long[8];
        long[] temp = new long[8];
        // The result is this squared plus x times y; both terms stay unreduced and are added as
        // eight-word values, so only one reduction is done at the end.
        LiveDataTransforms.expandSquare(4, this.values, temp);
        // result starts at zero, so this add just copies the square in.
        CursorUtil.addExt(result, temp, result);
        
        long[] product = new long[8];
        CursorUtil.multiplyExt(x, y, product);
        CursorUtil.addExt(result, product, result);
        long[] reduced = new long[4];
        CursorUtil.reduce(result, reduced);
        return new SecT233FieldElement(reduced);
    }

    @Override
    public FieldElement multiplyPlusProduct(FieldElement element, FieldElement element2, FieldElement element3) {
        long[] x = ((SecT233FieldElement) element).values;
        long[] y = ((SecT233FieldElement) element2).values;
        long[] z = ((SecT233FieldElement) element3).values;
        long[] result = new long[8];
        long[] thisVal = this.values;
        
        long[] product1 = new long[8];
        // Computes this·x + y·z, with both products added unreduced before a single reduction.
        CursorUtil.multiplyExt(thisVal, x, product1);
        CursorUtil.addExt(result, product1, result);
        
        long[] product2 = new long[8];
        CursorUtil.multiplyExt(y, z, product2);
        CursorUtil.addExt(result, product2, result);
        
        long[] reduced = new long[4];
        CursorUtil.reduce(result, reduced);
        return new SecT233FieldElement(reduced);
    }

    @Override
    public FieldElement divide(FieldElement element) {
        // A zero divisor throws from invert.
        return multiply(element.invert());
    }

    @Override
    public FieldElement invert() {
        long[] out = new long[4];
        long[] in = this.values;
        // Zero has no inverse.
        if (BinaryFieldHelper.isZero(in)) {
            throw new IllegalStateException();
        }
        long[] u1 = new long[4];
        long[] projP = new long[4];

        // Raises x to 2^233 - 2: the chain builds x^(2^k - 1) for k = 2, 3, 6, 7, 14, 28, 29, 58,
        // 116, 232, each step squaring k times and multiplying in an earlier power, and the final
        // square doubles the exponent.
        CursorUtil.square(in, u1);
        CursorUtil.multiply(u1, in, u1);
        CursorUtil.square(u1, u1);
        CursorUtil.multiply(u1, in, u1);
        CursorUtil.squareTimes(3, u1, projP);
        CursorUtil.multiply(projP, u1, projP);
        CursorUtil.square(projP, projP);
        CursorUtil.multiply(projP, in, projP);
        CursorUtil.squareTimes(7, projP, u1);
        CursorUtil.multiply(u1, projP, u1);
        CursorUtil.squareTimes(14, u1, projP);
        CursorUtil.multiply(projP, u1, projP);
        CursorUtil.square(projP, projP);
        CursorUtil.multiply(projP, in, projP);
        CursorUtil.squareTimes(29, projP, u1);
        CursorUtil.multiply(u1, projP, u1);
        CursorUtil.squareTimes(58, u1, projP);
        CursorUtil.multiply(projP, u1, projP);
        CursorUtil.squareTimes(116, projP, u1);
        CursorUtil.multiply(u1, projP, u1);
        CursorUtil.square(u1, out);
        return new SecT233FieldElement(out);
    }

    @Override
    public FieldElement squareRepeated(int count) {
        // A count below 1 returns this unchanged; otherwise the result is x^(2^count).
        if (count < 1) return this;
        long[] result = new long[4];
        CursorUtil.squareTimes(count, this.values, result);
        return new SecT233FieldElement(result);
    }

    @Override
    public FieldElement square() {
        long[] result = new long[4];
        CursorUtil.square(this.values, result);
        return new SecT233FieldElement(result);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof SecT233FieldElement)) return false;
        return BinaryFieldHelper.isEqualLongs(this.values, ((SecT233FieldElement) obj).values);
    }

    @Override
    public boolean testBitZero() {
        return (this.values[0] & 1) != 0;
    }

    @Override
    public int hashCode() {
        // Hashes only the four words, so elements that equals matches get the same hash.
        return SystemUtils.hashLongs(4, this.values) ^ 0x238dda;
    }

    @Override
    public FieldElement halfTrace() {
        long[] h = new long[4];
        long[] temp = new long[8];
        long[] x = this.values;
        BinaryFieldHelper.copyLongs(x, h);
        // Runs 116 rounds (i = 1, 3, ..., 231), each computing h^4 + x, so from h = x the result
        // is the sum of x^(2^(2j)) for j = 0 to 116.
        for (int i = 1; i < 233; i += 2) {
            LiveDataTransforms.expandSquare(4, h, temp);
            CursorUtil.reduce(temp, h);
            LiveDataTransforms.expandSquare(4, h, temp);
            CursorUtil.reduce(temp, h);
            h[0] ^= x[0];
            h[1] ^= x[1];
            h[2] ^= x[2];
            h[3] ^= x[3];
        }
        return new SecT233FieldElement(h);
    }
}
