/*
 * Describes a binary-field elliptic curve of field size 283. The constructor fixes coefficient A
 * at 1, coefficient B, the group order and cofactor 2. Points are built as ProjectivePoint over
 * Field283Element coordinates, and the only supported coordinate system, 6, matches the one the
 * constructor selects. Lookup tables flatten each point's x and y words into one long array.
 */
package unnamed;

import org.bouncycastle.math.ec.ECCurve;
import java.math.BigInteger;

import org.bouncycastle.util.encoders.Hex;

public final class BinaryKoblitzCurve283 extends ECCurveBase {
    public static final FieldElement[] defaultPoints;
    /**
     * The point at infinity has null x and y, and getInfinity returns this one shared instance.
     */
    public final ProjectivePoint infinityPoint = new ProjectivePoint(this, null, null, 14);

    public BinaryKoblitzCurve283() {
        super(283, 5, 7, 12);
        this.coefficientA = new Field283Element(BigInteger.valueOf(1));
        this.coefficientB = new Field283Element(new BigInteger(1, Hex.decodeStrict("027B680AC8B8596DA5A4AF8A19A0303FCA97FD7645309FA2A581485AF6263E313B79A2F5")));
        this.order = new BigInteger(1, Hex.decodeStrict("03FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEF90399660FC938A90165B042A7CEFADB307"));
        this.cofactor = BigInteger.valueOf(2);
        this.coordinateSystem = 6;
    }

    @Override
    public final ECCurve cloneCurve() {
        // Returns a fresh curve with the same fixed parameters, since the constructor takes no
        // arguments.
        return new BinaryKoblitzCurve283();
    }

    @Override
    public final PointLookupTable createLookupTable(GroupElement[] points, int length) {
        // Each point takes 10 longs, 5 for x then 5 for y. Every point must have Field283Element
        // coordinates or the casts throw, and points needs at least length entries.
        long[] table = new long[length * 10];
        int offset = 0;
        for (int index = 0; index < length; index++) {
            GroupElement point = points[index];
            DebugLog.copyTo(offset, ((Field283Element) point.x).words, table);
            DebugLog.copyTo(offset + 5, ((Field283Element) point.y).words, table);
            // For example, the point at index 2 starts at offset 20, with its x words at 20 to 24
            // and its y words at 25 to 29.
            offset += 10;
        }
        return new LookupTableImpl(this, length, table, 27);
    }

    @Override
    public final GroupElement createPoint(FieldElement x, FieldElement y) {
        return new ProjectivePoint(this, x, y, 14);
    }

    @Override
    public final GroupElement createPointWithCoordinates(FieldElement x, FieldElement y, FieldElement[] zs) {
        return new ProjectivePoint(this, x, y, zs, 14);
    }

    @Override
    public final FieldElement fromBigInteger(BigInteger value) {
        return new Field283Element(value);
    }

    @Override
    public final int getFieldSize() {
        return 283;
    }

    @Override
    public final GroupElement getInfinity() {
        return this.infinityPoint;
    }

    @Override
    public final boolean supportsCoordinateSystem(int coordinateSystem) {
        return coordinateSystem == 6;
    }

    @Override
    public final boolean isKoblitz() {
        return false;
    }

    static {
        FieldElement[] points = new FieldElement[1];
        points[0] = new Field283Element(CurveConstants.DEFAULT_VALUE);
        defaultPoints = points;
    }
}
