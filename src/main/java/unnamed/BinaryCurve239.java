/*
 * Defines a binary elliptic curve over a 239-bit field with fixed coefficients (a = 0, b = 1),
 * order and cofactor 4. It reports itself as Koblitz and accepts only coordinate system 6. Points
 * are built as ProjectivePoint instances tied to this curve. createLookupTable flattens
 * precomputed points into one long array for a CurveLookupTable.
 */
package unnamed;

import org.bouncycastle.math.ec.ECCurve;
import java.math.BigInteger;

import org.bouncycastle.util.encoders.Hex;

public final class BinaryCurve239 extends ECCurveBase {
    /**
     * Shared array holding a single field element built from CurveConstants.PRESET_Z.
     */
    public static final FieldElement[] presets = {new Field239Element(CurveConstants.PRESET_Z)};
    public final ProjectivePoint infinity;

    public BinaryCurve239() {
        super(239, 158, 0, 0);
        // Built once with null coordinates and returned by getInfinity for every call on this
        // instance.
        this.infinity = new ProjectivePoint(this, null, null, 12);
        this.coefficientA = new Field239Element(BigInteger.valueOf(0L));
        this.coefficientB = new Field239Element(BigInteger.valueOf(1L));
        this.order = new BigInteger(1, Hex.decodeStrict("2000000000000000000000000000005A79FEC67CB6E91F1C1DA800E478A5"));
        this.cofactor = BigInteger.valueOf(4L);
        this.coordinateSystem = 6;
    }

    @Override
    public final ECCurve cloneCurve() {
        // Returns a fresh instance, so no per-instance state such as infinity is shared with the
        // clone.
        return new BinaryCurve239();
    }

    @Override
    public final AppUtils4 createLookupTable(GroupElement[] preCompPoints, int count) {
        // Packs the x and y words of every point one after another
        long[] result = new long[count * 8];
        // Each point takes 8 longs, 4 for x then 4 for y (4 × 64 bits covers 239), so for count 3
        // the array holds 24 longs and points start at offsets 0, 8 and 16.
        int offset = 0;
        for (int i = 0; i < count; i++) {
            GroupElement point = preCompPoints[i];
            BinaryFieldHelper.copyLongsAt(offset, ((Field239Element) point.x).words, result);
            BinaryFieldHelper.copyLongsAt(offset + 4, ((Field239Element) point.y).words, result);
            offset += 8;
        }
        return new CurveLookupTable(this, count, result, 25);
    }

    @Override
    public final ToastUtils2 createMultiplier() {
        return new CurveMultiplier(2);
    }

    @Override
    public final GroupElement createPoint(FieldElement x, FieldElement y) {
        return new ProjectivePoint(this, x, y, 12);
    }

    @Override
    public final GroupElement createPointWithZ(FieldElement x, FieldElement y, FieldElement[] zs) {
        return new ProjectivePoint(this, x, y, zs, 12);
    }

    @Override
    public final FieldElement toFieldElement(BigInteger r) {
        return new Field239Element(r);
    }

    @Override
    public final int getFieldSize() {
        return 239;
    }

    @Override
    public final GroupElement getInfinity() {
        return this.infinity;
    }

    @Override
    public final boolean supportsCoordinateSystem(int coordinateSystem) {
        // Only the value assigned to coordinateSystem in the constructor is accepted.
        return coordinateSystem == 6;
    }

    @Override
    public final boolean isKoblitz() {
        return true;
    }
}
