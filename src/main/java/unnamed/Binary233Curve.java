/*
 * Describes a fixed elliptic curve over a binary field with 233-bit elements, built on the
 * library's ECCurve types. The constructor sets a = 1, takes b and the group order from hex
 * constants, and sets cofactor 2. The factory methods wrap coordinates in SecT233FieldElement and
 * ProjectivePoint, and the lookup table packs point coordinates into one long array. All values
 * are fixed, so every instance is equivalent.
 */
package unnamed;

import org.bouncycastle.math.ec.ECCurve;
import java.math.BigInteger;

import org.bouncycastle.util.encoders.Hex;

public final class Binary233Curve extends ECCurveBase {

    public static final FieldElement[] AFFINE_ZS = {new SecT233FieldElement(CurveConstants.AFFINE_Z)};
    /**
     * The point at infinity is built once per curve with null coordinates, and getInfinity returns
     * that same object.
     */
    public final ProjectivePoint infinity = new ProjectivePoint(this, null, null, 11);

    public Binary233Curve() {
        super(233, 74, 0, 0);
        this.coefficientA = new SecT233FieldElement(BigInteger.valueOf(1L));
        this.coefficientB = new SecT233FieldElement(new BigInteger(1, Hex.decodeStrict("0066647EDE6C332C7F8C0923BB58213B333B20E9CE4281FE115F7D8F90AD")));
        this.order = new BigInteger(1, Hex.decodeStrict("01000000000000000000000000000013E974E72F8A6922031D2603CFE0D7"));
        this.cofactor = BigInteger.valueOf(2L);
        // 6 is also the only value supportsCoordinateSystem accepts, so the curve works in this
        // one system.
        this.coordinateSystem = 6;
    }

    @Override
    public final FieldElement fromBigInteger(BigInteger bigInteger) {
        return new SecT233FieldElement(bigInteger);
    }

    @Override
    public final boolean isKoblitzCurve() {
        return false;
    }

    @Override
    public final int getFieldSize() {
        return 233;
    }

    @Override
    public final GroupElement createPoint(FieldElement fieldElement, FieldElement fieldElement2) {
        return new ProjectivePoint(this, fieldElement, fieldElement2, 11);
    }

    @Override
    public final GroupElement createPointWithZs(FieldElement fieldElement, FieldElement fieldElement2, FieldElement[] fieldElementArr) {
        return new ProjectivePoint(this, fieldElement, fieldElement2, fieldElementArr, 11);
    }

    @Override
    public final AppUtils4 createLookupTable(GroupElement[] groupElementArr, int i) {
        // each point takes 8 longs: 4 for x, then 4 for y
        long[] jArr = new long[i * 8];
        // i2 is the write offset. For three points the array has 24 longs, with x at 0, 8 and 16
        // and y at 4, 12 and 20.
        int i2 = 0;
        for (int i3 = 0; i3 < i; i3++) {
            GroupElement groupElement = groupElementArr[i3];
            BinaryFieldHelper.copyLongsAt(i2, ((SecT233FieldElement) groupElement.x).words, jArr);
            BinaryFieldHelper.copyLongsAt(i2 + 4, ((SecT233FieldElement) groupElement.y).words, jArr);
            i2 += 8;
        }
        return new CurveLookupTable(this, i, jArr, 24);
    }

    @Override
    public final ECCurve cloneCurve() {
        // All parameters are constants, so a clone is simply a new instance.
        return new Binary233Curve();
    }

    @Override
    public final GroupElement getInfinity() {
        return this.infinity;
    }

    @Override
    public final boolean supportsCoordinateSystem(int i) {
        return i == 6;
    }
}
