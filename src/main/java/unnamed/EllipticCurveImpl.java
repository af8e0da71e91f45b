/*
 * Defines one prime-field elliptic curve whose field elements are stored as six 32-bit limbs. The
 * constructor fixes the coefficients, the group order and a cofactor of 1. It also sets coordinate
 * system 2, the only code supportsCoordinateSystem accepts. Points are built as ProjectivePoint
 * with tag 7, and the point at infinity is a single per-curve instance with null coordinates.
 * createRawPoints flattens coordinates into an int table for PrecomputedPoints.
 */
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.util.encoders.Hex;

public final class EllipticCurveImpl extends EllipticCurve {
    /**
     * Despite its name, this is the field modulus. The superclass constructor receives it and
     * getFieldSize reports its bit length.
     */
    public static final BigInteger order = FieldElementImpl.modulus;
    public static final FieldElement[] defaultZs = {new FieldElementImpl(CurveConstants.defaultZ)};
    public final ProjectivePoint infinity = new ProjectivePoint(this, null, null, 7);

    public EllipticCurveImpl() {
        super(order);
        this.coefficientA = new FieldElementImpl(CurveConstants.curveB);
        this.coefficientB = new FieldElementImpl(BigInteger.valueOf(3L));
        // The signum of 1 makes the decoded bytes an unsigned value.
        this.curveOrder = new BigInteger(1, Hex.decodeStrict("FFFFFFFFFFFFFFFFFFFFFFFE26F2FC170F69466A74DEFD8D"));
        this.cofactor = BigInteger.valueOf(1L);
        this.coordinateSystem = 2;
    }

    @Override
    public final BaseCurve createDefaultCurve() {
        return new EllipticCurveImpl();
    }

    @Override
    public final PointLookupTable createRawPoints(GroupElement[] points, int length) {
        // Each point takes 12 ints: six limbs of x, then six limbs of y. With length 2, point 0
        // fills slots 0-11 (y from slot 6) and point 1 fills slots 12-23 (y from slot 18). Every
        // coordinate must be a FieldElementImpl, or the casts below throw.
        int[] rawPoints = new int[length * 12];
        int pos = 0;
        for (int i = 0; i < length; i++) {
            FieldElementImpl fieldElementImpl = (FieldElementImpl) points[i].x;
            FieldElementImpl fieldElementImpl2 = (FieldElementImpl) points[i].y;
            AppUtils2.copyInts(fieldElementImpl.limbs, rawPoints, pos);
            AppUtils2.copyInts(fieldElementImpl2.limbs, rawPoints, pos + 6);
            pos += 12;
        }
        return new PrecomputedPoints(this, length, rawPoints, 6);
    }

    @Override
    public final GroupElement createPoint(FieldElement fieldElement, FieldElement fieldElement2) {
        return new ProjectivePoint(this, fieldElement, fieldElement2, 7);
    }

    @Override
    public final GroupElement createPointWithZs(FieldElement fieldElement, FieldElement fieldElement2, FieldElement[] zs) {
        return new ProjectivePoint(this, fieldElement, fieldElement2, zs, 7);
    }

    @Override
    public final FieldElement fromBigInteger(BigInteger value) {
        return new FieldElementImpl(value);
    }

    @Override
    public final int getFieldSize() {
        return order.bitLength();
    }

    @Override
    public final GroupElement getInfinity() {
        ProjectivePoint projectivePoint = this.infinity;
        return projectivePoint;
    }

    @Override
    public final FieldElement randomFieldElement(SecureRandom random) {
        int[] limbs = new int[6];
        // Draw random limbs until the value is in range and not zero.
        do {
            do {
                byte[] bytes = new byte[24];
                random.nextBytes(bytes);
                // Twenty-four random bytes fill exactly six 32-bit limbs on each attempt.
                FieldElement.readIntsLERange(bytes, 0, limbs, 0, 6);
            } while (CommonUtils3.subtractArraysHigh(limbs, FileUtils3.modulusLimbs, 6) == 0);
        } while (FileUtils3.isAllZero(limbs) != 0);
        return new FieldElementImpl(limbs);
    }

    @Override
    public final boolean supportsCoordinateSystem(int code) {
        return code == 2;
    }
}
