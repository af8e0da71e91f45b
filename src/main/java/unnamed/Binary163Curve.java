/*
 * Describes an elliptic curve over a 163-bit field. The constructor fixes coefficient a = 1,
 * coefficient b and the group order from hex constants, cofactor 2 and coordinate system 6. Every
 * point this curve creates, including the point at infinity, is a ProjectivePoint built with 7.
 * encodePoints flattens the x and y words of many points into one long array, which a
 * CurveLookupTable then serves.
 */
package unnamed;

import org.bouncycastle.math.ec.ECCurve;
import java.math.BigInteger;

import org.bouncycastle.util.encoders.Hex;

public final class Binary163Curve extends ECCurveBase {
    public static final FieldElement[] generatorTable = {new Field163Element(CurveConstants.ONE)};
    /**
     * Built once per curve with null coordinates; getInfinity returns this same object on every
     * call.
     */
    public final ProjectivePoint infinity;

    public Binary163Curve() {
        super(163, 3, 6, 7);
        this.infinity = new ProjectivePoint(this, null, null, 7);
        this.coefficientA = new Field163Element(BigInteger.valueOf(1L));
        this.coefficientB = new Field163Element(new BigInteger(1, Hex.decodeStrict("020A601907B8C953CA1481EB10512F78744A3205FD")));
        this.order = new BigInteger(1, Hex.decodeStrict("040000000000000000000292FE77E70C12A4234C33"));
        this.cofactor = BigInteger.valueOf(2L);
        // Must stay 6, the only value supportsCoordinateSystem accepts.
        this.coord = 6;
    }

    @Override
    public final ECCurve cloneCurve() {
        // The constructor takes no arguments, so the clone carries exactly the same constants.
        return new Binary163Curve();
    }

    @Override
    public final AppUtils4 encodePoints(GroupElement[] points, int count) {
        // each point takes three words for x followed by three words for y
        long[] words = new long[count * 6];
        int offset = 0;
        for (int index = 0; index < count; index++) {
            GroupElement groupElement = points[index];
            // Every point passed in needs non-null Field163Element coordinates; the point at
            // infinity has null ones and cannot be encoded here.
            Field163Element xElement = (Field163Element) groupElement.x;
            Field163Element yElement = (Field163Element) groupElement.y;
            AppUtils2.copyLongs(offset, xElement.words, words);
            AppUtils2.copyLongs(offset + 3, yElement.words, words);
            // Each point advances six longs. With count 2 the array holds 12 longs, and point 1
            // has x at 6..8 and y at 9..11.
            offset += 6;
        }
        return new CurveLookupTable(this, count, words, 20);
    }

    @Override
    public final GroupElement createPoint(FieldElement x, FieldElement y) {
        // Uses the same 7 as the infinity point, so all points of this curve are built alike.
        return new ProjectivePoint(this, x, y, 7);
    }

    @Override
    public final GroupElement createPointWithZs(FieldElement x, FieldElement y, FieldElement[] zs) {
        return new ProjectivePoint(this, x, y, zs, 7);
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
    public final boolean supportsCoordinateSystem(int coord) {
        return coord == 6;
    }

    @Override
    public final boolean supportsCofactor() {
        return false;
    }
}
