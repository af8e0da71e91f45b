/*
 * Holds elements of a 131-bit binary field as three 64-bit limbs, with bit 0 in limbs[0]. Addition
 * is limb-wise XOR. Multiplying, squaring, powering and reducing go through AppUtils4 helpers that
 * fill caller-supplied arrays, often forming five- or eight-long unreduced words that reduceField
 * brings back to three limbs. No method writes to an element's own limbs, and results come back as
 * new elements.
 */
package unnamed;

import java.math.BigInteger;

public final class SecT131FieldElement extends AbstractBinaryFieldElement {

    public final long[] limbs;

    public SecT131FieldElement(BigInteger x) {
        super(7);
        // Accepts 0 to 2^131 − 1, so 2^131, with bitLength 132, is rejected, as are null and
        // negatives.
        if (x == null || x.signum() < 0 || x.bitLength() > 131) {
            throw new IllegalArgumentException("x value invalid for SecT131FieldElement");
        }
        this.limbs = CommonUtils3.bigIntegerToLongArray(131, x);
    }

    public SecT131FieldElement(long[] limbs) {
        super(7);
        // Stores the caller's array itself without a check. Every method reads limbs 0 to 2, so
        // the array needs three entries and must not be changed later.
        this.limbs = limbs;
    }

    @Override
    public FieldElement square() {
        long[] z = new long[3];
        long[] tt = new long[3];
        long[] x = this.limbs;
        // Each limb goes through BitShuffle.unshuffle. The upper 32-bit halves are packed into tt
        // and multiplied by AppUtils4.magicConstants, and the lower halves, packed the same way,
        // are XORed into z.
        long x0 = BitShuffle.unshuffle(x[0]);
        long x1 = BitShuffle.unshuffle(x[1]);
        tt[0] = x0 >>> 32 | x1 & 0xFFFFFFFF00000000L;
        long x2 = BitShuffle.unshuffle(x[2]);
        tt[1] = x2 >>> 32;
        AppUtils4.multiplyField(tt, AppUtils4.magicConstants, z);
        z[0] ^= x0 & 0xFFFFFFFFL | x1 << 32;
        z[1] ^= x2 & 0xFFFFFFFFL;
        return new SecT131FieldElement(z);
    }

    @Override
    public FieldElement squareOnce() {
        long[] z = new long[3];
        long[] xx = this.limbs;
        long[] tt = new long[5];
        AppUtils4.squareField(xx, tt);
        AppUtils4.reduceField(tt, z);
        return new SecT131FieldElement(z);
    }

    @Override
    public FieldElement divide(FieldElement x) {
        // A zero divisor throws IllegalStateException from invert.
        return multiply(x.invert());
    }

    @Override
    public FieldElement mulAddTwice(FieldElement b, FieldElement x2) {
        long[] b2 = ((SecT131FieldElement) b).limbs;
        long[] x2Limbs = ((SecT131FieldElement) x2).limbs;
        long[] tt = new long[5];
        long[] u = new long[5];
        // This element squared and b times x2 are combined unreduced in tt and reduced only once.
        AppUtils4.squareField(this.limbs, u);
        AppUtils4.addFields(tt, u, tt);
        long[] v = new long[8];
        AppUtils4.mulBitSliced(b2, x2Limbs, v);
        AppUtils4.addFields(tt, v, tt);
        long[] z = new long[3];
        AppUtils4.reduceField(tt, z);
        return new SecT131FieldElement(z);
    }

    @Override
    public FieldElement squarePow(int pow) {
        // Zero or a negative pow returns this element itself.
        if (pow < 1) {
            return this;
        }
        long[] z = new long[3];
        AppUtils4.powerField(pow, this.limbs, z);
        return new SecT131FieldElement(z);
    }

    @Override
    public boolean testBitZero() {
        return (this.limbs[0] & 0x01) != 0;
    }

    @Override
    public BigInteger toBigInteger() {
        return AppUtils2.longsToBigInteger(this.limbs);
    }

    @Override
    public int getFieldSize() {
        return 131;
    }

    @Override
    public FieldElement halfTrace() {
        long[] z = new long[3];
        long[] tt = new long[5];
        long[] x = this.limbs;
        z[0] = x[0];
        z[1] = x[1];
        z[2] = x[2];
        // The loop runs for i = 1, 3, …, 129, making 65 passes of z = z^4 + x, so starting from z
        // = x it ends at x + x^4 + x^16 + … + x^(2^130).
        for (int i = 1; i < 131; i += 2) {
            AppUtils4.squareField(z, tt);
            AppUtils4.reduceField(tt, z);
            AppUtils4.squareField(z, tt);
            AppUtils4.reduceField(tt, z);
            z[0] ^= x[0];
            z[1] ^= x[1];
            z[2] ^= x[2];
        }
        return new SecT131FieldElement(z);
    }

    @Override
    public boolean isBinary() {
        return true;
    }

    @Override
    public int trace() {
        long[] x = this.limbs;
        // After the mask only bit 0 counts, giving the XOR of overall bits 0, 123 (bit 59 of
        // limbs[1]) and 129 (bit 1 of limbs[2]).
        return (int) (x[0] ^ (x[1] >>> 59) ^ (x[2] >>> 1)) & 1;
    }

    @Override
    public FieldElement invert() {
        long[] z = new long[3];
        long[] x = this.limbs;
        if (AppUtils2.isZeroLong(x)) {
            throw new IllegalStateException();
        }
        long[] x2 = new long[3];
        long[] t0 = new long[3];
        long[] t1 = new long[3];
        long[] tt = new long[5];
        // Reading powerField(n, a, out) as n squarings, the chain builds x^3, x^(2^4−1), x^(2^8−1)
        // and on to x^(2^64−1). Squaring and multiplying by x gives x^(2^65−1), powerField(65) and
        // a multiply give x^(2^130−1), and the last squaring gives x^(2^131−2), the inverse.
        // Several calls use one array as both input and output.
        AppUtils4.squareField(x, tt);
        AppUtils4.reduceField(tt, x2);
        AppUtils4.multiplyField(x2, x, x2);
        AppUtils4.powerField(2, x2, t0);
        AppUtils4.multiplyField(t0, x2, t0);
        AppUtils4.powerField(4, t0, t1);
        AppUtils4.multiplyField(t1, t0, t1);
        AppUtils4.powerField(8, t1, t0);
        AppUtils4.multiplyField(t0, t1, t0);
        AppUtils4.powerField(16, t0, t1);
        AppUtils4.multiplyField(t1, t0, t1);
        AppUtils4.powerField(32, t1, t0);
        AppUtils4.multiplyField(t0, t1, t0);
        long[] t130 = new long[5];
        AppUtils4.squareField(t0, t130);
        AppUtils4.reduceField(t130, t0);
        AppUtils4.multiplyField(t0, x, t0);
        AppUtils4.powerField(65, t0, t1);
        AppUtils4.multiplyField(t1, t0, t1);
        long[] t131 = new long[5];
        AppUtils4.squareField(t1, t131);
        AppUtils4.reduceField(t131, z);
        return new SecT131FieldElement(z);
    }

    @Override
    public boolean isOne() {
        return AppUtils2.isOneLong(this.limbs);
    }

    @Override
    public boolean isZero() {
        return AppUtils2.isZeroLong(this.limbs);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SecT131FieldElement)) {
            return false;
        }
        SecT131FieldElement other = (SecT131FieldElement) obj;
        long[] x = this.limbs;
        long[] y = other.limbs;
        // Limbs are compared from high to low, and an object of any other class is unequal even
        // with the same value.
        for (int i = 2; i >= 0; i--) {
            if (x[i] != y[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same three limbs as equals, so equal elements hash alike.
        return 0x202F8 ^ SystemUtils.hashLongs(3, this.limbs);
    }

    @Override
    public FieldElement add(FieldElement b) {
        long[] b2Limbs = ((SecT131FieldElement) b).limbs;
        long[] x = this.limbs;
        long[] newLimbs = new long[3];
        // XOR addition makes every element its own negative, so x + x is zero.
        newLimbs[0] = x[0] ^ b2Limbs[0];
        newLimbs[1] = x[1] ^ b2Limbs[1];
        newLimbs[2] = x[2] ^ b2Limbs[2];
        return new SecT131FieldElement(newLimbs);
    }

    @Override
    public FieldElement addOne() {
        long[] x = this.limbs;
        long[] z = new long[3];
        z[0] = x[0] ^ 1L;
        z[1] = x[1];
        z[2] = x[2];
        return new SecT131FieldElement(z);
    }

    @Override
    public FieldElement multiply(FieldElement b) {
        long[] z = new long[3];
        // A b of another class fails this cast with ClassCastException, as in add, mulAddMul and
        // mulAddTwice.
        long[] b2 = ((SecT131FieldElement) b).limbs;
        AppUtils4.multiplyField(this.limbs, b2, z);
        return new SecT131FieldElement(z);
    }

    @Override
    public FieldElement mulAddMulDelegate(FieldElement x1, FieldElement y1, FieldElement y2) {
        return mulAddMul(x1, y1, y2);
    }

    @Override
    public FieldElement mulAddMul(FieldElement b, FieldElement x1, FieldElement y1) {
        long[] b2 = ((SecT131FieldElement) b).limbs;
        long[] x = this.limbs;
        long[] x1Limbs = ((SecT131FieldElement) x1).limbs;
        long[] y1Limbs = ((SecT131FieldElement) y1).limbs;
        long[] tt = new long[5];
        long[] vv = new long[8];
        // This element times b and x1 times y1 are summed unreduced and reduced only once.
        AppUtils4.mulBitSliced(x, b2, vv);
        AppUtils4.addFields(tt, vv, tt);
        long[] vv2 = new long[8];
        AppUtils4.mulBitSliced(x1Limbs, y1Limbs, vv2);
        AppUtils4.addFields(tt, vv2, tt);
        long[] z = new long[3];
        AppUtils4.reduceField(tt, z);
        return new SecT131FieldElement(z);
    }

    @Override
    public FieldElement normalize() {
        return this;
    }
}
