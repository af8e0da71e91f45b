/*
 * A fixed-point number stored as the integer bigInt with scale binary fraction bits, so its value
 * is bigInt / 2^scale. add and round need equal scales, compareToScaled shifts a plain integer up
 * to match, and toString prints the integer part in decimal and the fraction as scale binary
 * digits.
 */
package unnamed;

import java.math.BigInteger;

public final class SimpleBigDecimal {
    public final BigInteger bigInt;
    public final int scale;

    public SimpleBigDecimal(int i, BigInteger bigInteger) {
        // A negative scale is rejected because the value is bigInt shifted by scale bits.
        if (i < 0) {
            throw new IllegalArgumentException("scale may not be negative");
        }
        this.bigInt = bigInteger;
        this.scale = i;
    }

    public final SimpleBigDecimal add(SimpleBigDecimal simpleBigDecimal) {
        int i = simpleBigDecimal.scale;
        int i2 = this.scale;
        // Different scales are rejected rather than aligned; e.g. 3 at scale 2 plus 1 at scale 1
        // throws.
        if (i2 == i) {
            return new SimpleBigDecimal(i2, this.bigInt.add(simpleBigDecimal.bigInt));
        }
        throw new IllegalArgumentException("Only SimpleBigDecimal of same scale allowed in arithmetic operations");
    }

    public final int compareToScaled(BigInteger bigInteger) {
        // Shifts the integer up by scale bits instead of shifting bigInt down, so no fraction bits
        // are lost; e.g. 5 at scale 1 (2.5) against 2 compares 5 with 4 and returns 1.
        return this.bigInt.compareTo(bigInteger.shiftLeft(this.scale));
    }

    public final BigInteger round() {
        // Adds one half (1 shifted left by scale-1) and floors, so halves round toward positive
        // infinity; e.g. 6 at scale 2 (1.5) becomes 8, and 8 >> 2 = 2. At scale 0, shiftLeft(-1)
        // gives 0, so the integer comes back unchanged.
        SimpleBigDecimal simpleBigDecimal = new SimpleBigDecimal(1, BigIntegerConstants.ONE);
        int i = this.scale;
        if (i < 0) {
            throw new IllegalArgumentException("scale may not be negative");
        }
        if (i != 1) {
            simpleBigDecimal = new SimpleBigDecimal(i, BigIntegerConstants.ONE.shiftLeft(i - 1));
        }
        SimpleBigDecimal add = add(simpleBigDecimal);
        return add.bigInt.shiftRight(add.scale);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SimpleBigDecimal)) {
            return false;
        }
        SimpleBigDecimal simpleBigDecimal = (SimpleBigDecimal) obj;
        // Scale takes part in equality, so the same value at different scales is unequal, e.g. 1
        // at scale 0 and 2 at scale 1.
        return this.bigInt.equals(simpleBigDecimal.bigInt) && this.scale == simpleBigDecimal.scale;
    }

    @Override
    public final int hashCode() {
        return this.bigInt.hashCode() ^ this.scale;
    }

    @Override
    public final String toString() {
        BigInteger bigInteger = this.bigInt;
        int i = this.scale;
        if (i == 0) {
            return bigInteger.toString();
        }
        // shiftRight floors, so for negative values the remainder below is non-negative and has to
        // be turned into the fraction's magnitude.
        BigInteger shiftRight = bigInteger.shiftRight(i);
        BigInteger subtract = bigInteger.subtract(shiftRight.shiftLeft(i));
        BigInteger bigInteger2 = BigIntegerConstants.ZERO;
        if (bigInteger.signum() == -1 && !subtract.equals(bigInteger2)) {
            // e.g. -3 at scale 2 (-0.75): floor -1, remainder 1, flipped to 4 - 1 = 3, and the
            // integer part moves up to 0, giving -0.11.
            subtract = BigIntegerConstants.ONE.shiftLeft(i).subtract(subtract);
        }
        if (shiftRight.signum() == -1 && !subtract.equals(bigInteger2)) {
            shiftRight = shiftRight.add(BigIntegerConstants.ONE);
        }
        // A negative number whose integer part is 0 keeps its sign by printing -0.
        String bigInteger3 = (bigInteger.signum() == -1 && shiftRight.signum() == 0) ? "-0" : shiftRight.toString();
        char[] cArr = new char[i];
        String bigInteger4 = subtract.toString(2);
        int length = bigInteger4.length();
        int i2 = i - length;
        // Pads the binary fraction with leading zeros to exactly scale digits, e.g. remainder 1 at
        // scale 3 prints 001.
        for (int i3 = 0; i3 < i2; i3++) {
            cArr[i3] = '0';
        }
        for (int i4 = 0; i4 < length; i4++) {
            cArr[i2 + i4] = bigInteger4.charAt(i4);
        }
        String str = new String(cArr);
        StringBuffer stringBuffer = new StringBuffer(bigInteger3);
        stringBuffer.append(".");
        stringBuffer.append(str);
        return stringBuffer.toString();
    }
}
