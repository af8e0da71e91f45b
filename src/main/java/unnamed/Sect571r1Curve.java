/*
 * Defines the sect571r1 binary elliptic curve over a 571-bit field, with a = 1, a fixed b, its
 * group order and cofactor 2. Points made by the curve are ProjectivePoint instances bound to it,
 * and batches of points can be packed into a flat table of 64-bit words.
 */
package unnamed;

import org.bouncycastle.math.ec.ECCurve;
import java.math.BigInteger;

import org.bouncycastle.util.encoders.Hex;

public final class Sect571r1Curve extends ECCurveBase {
    public static final FieldElement[] DEFAULT_ZS = {new Sect571FieldElement(CurveConstants.AFFINE_Z)};
    public static final Sect571FieldElement COEFFICIENT_B = new Sect571FieldElement(new BigInteger(1,
            Hex.decodeStrict("02F40E7E2221F295DE297117B7F3D62F5C6A97FFCB8CEFF1CD6BA8CE4A9A18AD84FFABBD8EFA59332BE7AD6756A66E294AFD185A78FF12AA520E4DE739BACA0C7FFEFF7F2955727A")));
    /**
     * Static fields initialize in textual order, so COEFFICIENT_B exists before its square root is
     * taken.
     */
    public static final Sect571FieldElement COEFFICIENT_B_SQRT = (Sect571FieldElement) COEFFICIENT_B.sqrt();
    /**
     * Each curve instance, including each one from cloneCurve, has its own point at infinity with
     * null coordinates.
     */
    public final ProjectivePoint infinity = new ProjectivePoint(this, null, null, 18);

    public Sect571r1Curve() {
        super(571, 2, 5, 10);
        this.coefficientA = new Sect571FieldElement(BigInteger.valueOf(1L));
        this.coefficientB = COEFFICIENT_B;
        this.order = new BigInteger(1, Hex.decodeStrict("03FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFE661CE18FF55987308059B186823851EC7DD9CA1161DE93D5174D66E8382E9BB2FE84E47"));
        this.cofactor = BigInteger.valueOf(2L);
        // This must match the only value supportsCoordinateSystem accepts.
        this.coordinateSystem = 6;
    }

    @Override
    public final ECCurve cloneCurve() {
        return new Sect571r1Curve();
    }

    @Override
    public final AppUtils4 createLookupTable(GroupElement[] groupElementArr, int i) {
        // Each point takes 18 longs, nine for x then nine for y, since 571 bits fit in nine 64-bit
        // words; for three points the table holds 54 longs, and the second point's x starts at
        // offset 18 and its y at 27.
        long[] jArr = new long[i * 18];
        int i2 = 0;
        for (int i3 = 0; i3 < i; i3++) {
            GroupElement point = groupElementArr[i3];
            EnhancedServiceUtil.copyNineLongs(i2, ((Sect571FieldElement) point.x).words, jArr);
            EnhancedServiceUtil.copyNineLongs(i2 + 9, ((Sect571FieldElement) point.y).words, jArr);
            i2 += 18;
        }
        return new CurvePointTable(this, i, jArr, 1);
    }

    @Override
    public final GroupElement createRawPoint(FieldElement fieldElement, FieldElement fieldElement2) {
        return new ProjectivePoint(this, fieldElement, fieldElement2, 18);
    }

    @Override
    public final GroupElement createRawPointWithZs(FieldElement fieldElement, FieldElement fieldElement2, FieldElement[] fieldElementArr) {
        return new ProjectivePoint(this, fieldElement, fieldElement2, fieldElementArr, 18);
    }

    @Override
    public final FieldElement fromBigInteger(BigInteger bigInteger) {
        return new Sect571FieldElement(bigInteger);
    }

    @Override
    public final int getFieldSize() {
        return 571;
    }

    @Override
    public final GroupElement getInfinity() {
        return this.infinity;
    }

    @Override
    public final boolean supportsCoordinateSystem(int i) {
        return i == 6;
    }

    @Override
    public final boolean isKoblitz() {
        return false;
    }
}
