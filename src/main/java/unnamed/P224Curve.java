/*
 * Defines one elliptic curve: its coefficients, order, cofactor and a single coordinate system
 * (2). It also acts as the factory for P224FieldElement values and CurvePoint instances, including
 * the shared point at infinity. encodePoints flattens affine coordinates into an int table for
 * CurveLookupTable, and randomFieldElement draws field values by rejection sampling from
 * SecureRandom.
 */
package unnamed;

import org.bouncycastle.math.ec.ECCurve;
import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.util.encoders.Hex;

/**
 * Elliptic curve over a 224-bit prime field whose elements are stored as 7 ints.
 */
public final class P224Curve extends EllipticCurve {
    public static final BigInteger fieldOrder = P224FieldElement.PRIME;

    public static final FieldElement[] sampleElements = {
        new P224FieldElement(CurveConstants.AFFINE_Z)
    };

    /**
     * Created once per curve instance with null coordinates. getInfinity returns this same object
     * every time.
     */
    public final CurvePoint infinity = new CurvePoint(this, null, null, 9);

    public P224Curve() {
        super(fieldOrder);
        curveA = new P224FieldElement(CurveConstants.CURVE_A);
        curveB = new P224FieldElement(BigInteger.valueOf(5L));
        order = new BigInteger(1, Hex.decodeStrict("010000000000000000000000000001DCE8D2EC6184CAF0A971769FB1F7"));
        cofactor = BigInteger.valueOf(1L);
        coordinateSystem = 2;
    }

    @Override
    public ECCurve cloneCurve() {
        return new P224Curve();
    }

    @Override
    public AppUtils4 encodePoints(GroupElement[] points, int length) {
        // Each point takes 14 ints, 7 for x followed by 7 for y. For example, point 2 stores x at
        // indexes 28 to 34 and y at 35 to 41. Only the first length entries of points are read.
        int encodingLength = 2 * 7;
        int[] result = new int[length * encodingLength];

        int encodingOffset = 0;
        for (int i = 0; i < length; i++) {
            GroupElement point = points[i];
            WordArrays.copyTo(((P224FieldElement) point.x).words, result, encodingOffset);
            WordArrays.copyTo(((P224FieldElement) point.y).words, result, encodingOffset + 7);
            encodingOffset += encodingLength;
        }

        return new CurveLookupTable(this, length, result, 8);
    }

    @Override
    public int getFieldSize() {
        // The field size is the bit length of the prime modulus.
        return fieldOrder.bitLength();
    }

    @Override
    public GroupElement getInfinity() {
        return infinity;
    }

    @Override
    public boolean isCoordinateSystemSupported(int i) {
        // Only coordinate system 2 is accepted, matching the value set in the constructor.
        return i == 2;
    }

    @Override
    public FieldElement fromBigInteger(BigInteger bigInteger) {
        return new P224FieldElement(bigInteger);
    }

    @Override
    public GroupElement createPoint(FieldElement x, FieldElement y) {
        return new CurvePoint(this, x, y, 9);
    }

    @Override
    public GroupElement createPointWithZs(FieldElement x, FieldElement y, FieldElement[] zs) {
        return new CurvePoint(this, x, y, zs, 9);
    }

    @Override
    public FieldElement randomFieldElement(SecureRandom r) {
        int[] t = new int[7];
        do {
            byte[] bb = new byte[28];
            do {
                r.nextBytes(bb);
                // Converts 28 random bytes into 7 little-endian ints. The inner loop draws again
                // while the comparison against MODULUS_WORDS returns 0.
                FieldElement.readIntsLERange(bb, 0, t, 0, 7);
            } while (CommonUtils3.subtractArraysHigh(t, FileUtils3.MODULUS_WORDS, 7) == 0);
        } while (FileUtils3.isZero(t) != 0);
        return new P224FieldElement(t);
    }
}
