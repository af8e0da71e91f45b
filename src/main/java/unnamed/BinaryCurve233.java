/*
 * Defines an elliptic curve over the 233-bit binary field with coefficients a = 0 and b = 1, a
 * fixed group order and cofactor 4, and it supports only coordinate system 6. It builds field
 * elements as SecT233FieldElement and points as ProjectivePoint. For lookup tables it packs point
 * coordinates into one flat long array.
 */
package unnamed;

import org.bouncycastle.math.ec.ECCurve;
import java.math.BigInteger;

import org.bouncycastle.util.encoders.Hex;

public final class BinaryCurve233 extends ECCurveBase
{
    public static final FieldElement[] defaultValues;
    public final ProjectivePoint infinity;
    
    static {
        defaultValues = new FieldElement[] { new SecT233FieldElement(CurveConstants.AFFINE_Z) };
    }
    
    public BinaryCurve233() {
        super(233, 74, 0, 0);
        // The point at infinity has null coordinates and is built once per curve instance, so
        // getInfinity returns the same object each time.
        this.infinity = new ProjectivePoint(this, null, null, 10);
        this.coefficientA = new SecT233FieldElement(BigInteger.valueOf(0L));
        this.coefficientB = new SecT233FieldElement(BigInteger.valueOf(1L));
        this.order = new BigInteger(1, Hex.decodeStrict("8000000000000000000000000000069D5BB915BCD46EFB1AD5F173ABDF"));
        this.cofactor = BigInteger.valueOf(4L);
        this.coordinateSystem = 6;
    }
    
    @Override
    public final ECCurve cloneCurve() {
        return new BinaryCurve233();
    }
    
    @Override
    public final ToastUtils2 createDefaultMultiplier() {
        return (ToastUtils2)new DefaultMultiplier(2);
    }
    
    @Override
    public final GroupElement createPoint(final FieldElement fieldElement, final FieldElement fieldElement2) {
        return (GroupElement)new ProjectivePoint(this, fieldElement, fieldElement2, 10);
    }
    
    @Override
    public final GroupElement createPointWithZs(final FieldElement fieldElement, final FieldElement fieldElement2, final FieldElement[] array) {
        return (GroupElement)new ProjectivePoint(this, fieldElement, fieldElement2, array, 10);
    }
    
    @Override
    public final FieldElement fromBigInteger(final BigInteger bigInteger) {
        return (FieldElement)new SecT233FieldElement(bigInteger);
    }
    
    @Override
    public final int getFieldSize() {
        return 233;
    }
    
    @Override
    public final GroupElement getInfinity() {
        return (GroupElement)this.infinity;
    }
    
    @Override
    public final AppUtils4 createLookupTable(final GroupElement[] array, final int n) {
        // Each point takes 8 longs: 4 for x followed by 4 for y
        final long[] coordinates = new long[n * 8];
        // Running offset into coordinates; for n = 3 the points start at 0, 8 and 16 and the array
        // holds 24 longs.
        int n2 = 0;
        for (int i = 0; i < n; ++i) {
            final GroupElement groupElement = array[i];
            // The casts require every point to have SecT233FieldElement coordinates, so points
            // from another field throw ClassCastException; only the first n entries of array are
            // read.
            BinaryFieldHelper.copyLongsAt(n2, ((SecT233FieldElement)groupElement.x).values, coordinates);
            BinaryFieldHelper.copyLongsAt(n2 + 4, ((SecT233FieldElement)groupElement.y).values, coordinates);
            n2 += 8;
        }
        return new CurveLookupTable(this, n, coordinates, 23);
    }
    
    @Override
    public final boolean supportsCoordinateSystem(final int n) {
        // Matches the one coordinate system set in the constructor, so any other system is
        // refused.
        return n == 6;
    }
    
    @Override
    public final boolean supportsFastOrder() {
        return true;
    }
}
