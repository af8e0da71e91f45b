/*
 * Curve definition for secp256k1 built on the library's elliptic-curve base. It sets the
 * coefficients (b = 7), the group order and cofactor 1, creates points and field elements of its
 * own types, packs points into a lookup table, and draws random field elements. Only coordinate
 * system 2 is supported, and every point it creates carries the tag 11.
 */
package unnamed;

import org.bouncycastle.math.ec.ECCurve;
import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.util.encoders.Hex;

public final class Secp256k1Curve extends EllipticCurve {
    public static final BigInteger fieldOrder = Secp256k1FieldValue.MODULUS;
    public static final FieldElement[] precomputeTable = {new Secp256k1FieldValue(CurveConstants.AFFINE_Z)};
    /**
     * The point at infinity has null coordinates and is returned by every getInfinity call on this
     * curve instance.
     */
    public final Secp256k1CurvePoint infinity = new Secp256k1CurvePoint(this, null, null, 11);

    public Secp256k1Curve() {
        super(fieldOrder);
        BigInteger aValue = CurveConstants.COEFFICIENT_A;
        this.coefficientA = new Secp256k1FieldValue(aValue);
        this.coefficientB = new Secp256k1FieldValue(BigInteger.valueOf(7));
        // decodeStrict rejects malformed hex, and the signum 1 keeps the BigInteger non-negative.
        this.order = new BigInteger(1, Hex.decodeStrict("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEBAAEDCE6AF48A03BBFD25E8CD0364141"));
        this.cofactor = BigInteger.valueOf(1);
        this.coordinateSystem = 2;
    }

    @Override
    public final ECCurve cloneCurve() {
        return new Secp256k1Curve();
    }

    @Override
    public final AppUtils4 buildTable(GroupElement[] pointTable, int tableLength) {
        // Each point takes 16 ints: 8 words of x at offset and 8 words of y at offset + 8. Three
        // points therefore need 48 ints, and point i starts at 16 * i.
        int[] tableContents = new int[tableLength * 16];
        int offset = 0;
        for (int i = 0; i < tableLength; ++i) {
            GroupElement point = pointTable[i];
            BinaryFieldHelper.copyWords(((Secp256k1FieldValue) point.x).words, tableContents, offset);
            BinaryFieldHelper.copyWords(((Secp256k1FieldValue) point.y).words, tableContents, offset + 8);
            offset += 16;
        }
        return new Secp256k1LookupTable(this, tableLength, tableContents, 10);
    }

    @Override
    public final GroupElement createPoint(FieldElement x, FieldElement y) {
        return new Secp256k1CurvePoint(this, x, y, 11);
    }

    @Override
    public final GroupElement createPointWithZ(
        FieldElement x, FieldElement y, FieldElement[] zs) {
        return new Secp256k1CurvePoint(this, x, y, zs, 11);
    }

    @Override
    public final FieldElement fromBigInteger(BigInteger x) {
        return new Secp256k1FieldValue(x);
    }

    @Override
    public final int getFieldSize() {
        // The field size is the bit length of the field modulus.
        return fieldOrder.bitLength();
    }

    @Override
    public final GroupElement getInfinity() {
        return infinity;
    }

    @Override
    public final FieldElement randomFieldElement(SecureRandom random) {
        int[] z = new int[8];
        // Rejection sampling: 32 random bytes fill 8 little-endian ints, and a new draw is made
        // while the comparison with the reduction words returns 0. The outer loop also draws again
        // unless isZero returns 0.
        for (;;) {
            byte[] a = new byte[32];
            do {
                random.nextBytes(a);
                FieldElement.readIntsLERange(a, 0, z, 0, 8);
            } while (CommonUtils3.subtractArraysHigh(z, CommonUtils2.secpReductionWords, 8) == 0);

            if (CommonUtils2.isZero(z) == 0) {
                return new Secp256k1FieldValue(z);
            }
        }
    }

    @Override
    public final boolean supportsCoordinateSystem(int p) {
        return p == 2;
    }
}
