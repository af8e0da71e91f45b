/*
 * Defines a 163-bit binary-field curve with coefficients a = b = 1, cofactor 2 and an order
 * decoded from a hex constant. It creates field elements, projective points and packed point
 * lookup tables over Field163Element values. Each curve holds its own point at infinity.
 */
package unnamed;

import java.math.BigInteger;

import org.bouncycastle.util.encoders.Hex;

public final class Sect163Curve extends ECCurveBase {
    /**
     * Shared one-element array built from AFFINE_Z, common to all instances.
     */
    public static final FieldElement[] defaultPoints = {new Field163Element(CurveConstants.AFFINE_Z)};
    /**
     * Point at infinity with null coordinates, built once per curve instance and returned by
     * getInfinity.
     */
    public final ProjectivePoint infinity = new ProjectivePoint(this, null, null, 5);

    public Sect163Curve() {
        super(163, 3, 6, 7);
        this.coefficientA = new Field163Element(BigInteger.valueOf(1L));
        // b refers to the same element object as a, not a copy.
        this.coefficientB = this.coefficientA;
        this.order = new BigInteger(1, Hex.decodeStrict("04000000000000000000020108A2E0CC0D99F8A5EF"));
        this.cofactor = BigInteger.valueOf(2L);
        // Matches the only value for which supportsCofactor returns true.
        this.coordinateSystem = 6;
    }

    @Override
    public final EnglishCardImageMatcherFactory newCurve() {
        return new Sect163Curve();
    }

    @Override
    public final AppUtils4 packPoints(GroupElement[] points, int count) {
        // Each point takes six longs: three words of x at offset and three of y at offset + 3. For
        // count 2, the table has 12 longs and the second point fills slots 6 to 11.
        int size = count * 6;
        long[] table = new long[size];
        int offset = 0;
        for (int index = 0; index < count; index++) {
            GroupElement point = points[index];
            AppUtils2.copyLongs(offset, ((Field163Element) point.x).words, table);
            AppUtils2.copyLongs(offset + 3, ((Field163Element) point.y).words, table);
            offset += 6;
        }
        return new PointLookupTable(this, count, table, 18);
    }

    @Override
    public final ToastUtils2 createScalarMultiplier() {
        return new ScalarMultiplierImpl(2);
    }

    @Override
    public final GroupElement createRawPoint(FieldElement x, FieldElement y) {
        // Raw points use the same coordinate flag 5 as the infinity point.
        return new ProjectivePoint(this, x, y, 5);
    }

    @Override
    public final GroupElement createRawPointWithZs(FieldElement x, FieldElement y, FieldElement[] zs) {
        return new ProjectivePoint(this, x, y, zs, 5);
    }

    @Override
    public final FieldElement fromBigInteger(BigInteger value) {
        return new Field163Element(value);
    }

    @Override
    public final int getFieldSize() {
        return 163;
    }

    @Override
    public final GroupElement getInfinity() {
        return this.infinity;
    }

    @Override
    public final boolean isKoblitz() {
        return true;
    }

    @Override
    public final boolean supportsCofactor(int i) {
        return i == 6;
    }
}
