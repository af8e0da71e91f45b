/*
 * Defines a binary-field elliptic curve of field size 409 with fixed coefficients, order and
 * cofactor 2. The constructor passes the size to ECCurveBase and sets the curve parameters.
 * createPoint, createRawPoint and getInfinity build ProjectivePoint objects tied to this curve,
 * and fromBigInteger wraps values as BinaryField409Element. createLookupTable packs point
 * coordinates into one long array for PointLookupTable.
 */
package unnamed;

import org.bouncycastle.math.ec.ECCurve;
import java.math.BigInteger;

import org.bouncycastle.util.encoders.Hex;

public final class Sect409K1Curve extends ECCurveBase {
    public static final FieldElement[] defaultValues = {new BinaryField409Element(CurveConstants.ONE)};
    /**
     * Built once per curve instance with null coordinates and returned by getInfinity, so repeated
     * calls share one object.
     */
    public final ProjectivePoint infinity = new ProjectivePoint(this, null, null, 16);

    public Sect409K1Curve() {
        super(409, 87, 0, 0);
        this.curveA = new BinaryField409Element(BigInteger.valueOf(1L));
        this.curveB = new BinaryField409Element(new BigInteger(1, Hex.decodeStrict("0021A5C2C8EE9FEB5C4B9A753B7B476B7FD6422EF1F3DD674761FA99D6AC27C8A9A197B272822F6CD57A55AA4F50AE317B13545F")));
        this.order = new BigInteger(1, Hex.decodeStrict("010000000000000000000000000000000000000000000000000001E2AAD6A612F33307BE5FA47C3C9E052F838164CD37D9A21173"));
        this.cofactor = BigInteger.valueOf(2L);
        // This is the only value supportsCoordinateSystem accepts, and cloneCurve builds a fresh
        // curve that sets it again.
        this.coordinateSystem = 6;
    }

    @Override
    public final ECCurve cloneCurve() {
        return new Sect409K1Curve();
    }

    @Override
    public final AppUtils4 createLookupTable(GroupElement[] points, int i) {
        // Each point takes 14 longs: 7 for x, then 7 for y.
        int stride = 14;
        // For i = 3 the table holds 42 longs, with points starting at offsets 0, 14 and 28. Each
        // point must hold BinaryField409Element coordinates or the casts below throw
        // ClassCastException.
        long[] table = new long[i * 14];
        int offset = 0;
        for (int index = 0; index < i; index++) {
            GroupElement point = points[index];
            JraSettings.copyInto(offset, ((BinaryField409Element) point.x).coefficients, table);
            JraSettings.copyInto(offset + 7, ((BinaryField409Element) point.y).coefficients, table);
            offset += stride;
        }
        return new PointLookupTable(this, i, table, 29);
    }

    @Override
    public final GroupElement createPoint(FieldElement x, FieldElement y) {
        return new ProjectivePoint(this, x, y, 16);
    }

    @Override
    public final GroupElement createRawPoint(FieldElement x, FieldElement y, FieldElement[] zs) {
        return new ProjectivePoint(this, x, y, zs, 16);
    }

    @Override
    public final FieldElement fromBigInteger(BigInteger bigInteger) {
        return new BinaryField409Element(bigInteger);
    }

    @Override
    public final int getFieldSize() {
        return 409;
    }

    @Override
    public final GroupElement getInfinity() {
        return this.infinity;
    }

    @Override
    public final boolean hasFastReduction() {
        return false;
    }

    @Override
    public final boolean supportsCoordinateSystem(int i) {
        return i == 6;
    }
}
