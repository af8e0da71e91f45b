/*
 * Wraps McEliece private-key parameters as both a java.security.PrivateKey and Bouncy Castle
 * CipherParameters. equals compares n, k, the field, the Goppa polynomial, sInv and both
 * permutations. hashCode folds the same values together with a factor of 37, using the permutation
 * arrays of p1 and p2. getEncoded copies each parameter into a McEliecePrivateKeyStructure and
 * wraps it in a PrivateKeyInfo, which matches the PKCS#8 format reported by getFormat.
 */
package unnamed;

import java.io.IOException;
import java.security.PrivateKey;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.crypto.CipherParameters;

public final class McEliecePrivateKey implements CipherParameters, PrivateKey {
    private static final long serialVersionUID = 1;
    private McEliecePrivateKeyParameters params;

    public McEliecePrivateKey(McEliecePrivateKeyParameters mcElieceParams) {
        this.params = mcElieceParams;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof McEliecePrivateKey)) {
            return false;
        }
        McEliecePrivateKey otherKey = (McEliecePrivateKey)other;
        return this.params.n == otherKey.params.n && this.params.k == otherKey.params.k && this.params.field.equals(otherKey.params.field) && this.params.goppaPoly.equals(otherKey.params.goppaPoly) && this.params.sInv.equals(otherKey.params.sInv) && this.params.p1.equals(otherKey.params.p1) && this.params.p2.equals(otherKey.params.p2);
    }

    @Override
    public final String getAlgorithm() {
        return "McEliece";
    }

    @Override
    public final byte[] getEncoded() {
        McEliecePrivateKeyStructure keyStructure = new McEliecePrivateKeyStructure();
        keyStructure.n = this.params.n;
        keyStructure.k = this.params.k;
        // Each byte comes from a right shift of the int, lowest first. For example, 0x211 yields
        // {0x11, 0x02, 0x00, 0x00}.
        int polynomial = this.params.field.polynomial;
        // field polynomial as four little-endian bytes
        keyStructure.encField = new byte[]{(byte) polynomial, (byte) (polynomial >>> 8), (byte) (polynomial >>> 16), (byte) (polynomial >>> 24)};
        keyStructure.encGp = this.params.goppaPoly.getEncoded();
        keyStructure.encSInv = this.params.sInv.getEncoded();
        keyStructure.encP1 = this.params.p1.getEncoded();
        keyStructure.encP2 = this.params.p2.getEncoded();
        try {
            PrivateKeyInfo keyInfo = new PrivateKeyInfo(new AlgorithmIdentifier(AttributeOids.baseSubOids), keyStructure, null, null);
            return keyInfo.getEncoded();
        } catch (IOException e) {
            // An IOException during encoding makes this method return null instead of throwing, so
            // callers must be ready for a null array.
            return null;
        }
    }

    @Override
    public final String getFormat() {
        return "PKCS#8";
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running value by 37 before adding the next term. Int overflow
        // wraps around silently.
        return (((((this.params.k * 37 + this.params.n) * 37 + this.params.field.polynomial) * 37 + this.params.goppaPoly.hashCode()) * 37 + SystemUtils.hashIntArray(this.params.p1.perm)) * 37 + SystemUtils.hashIntArray(this.params.p2.perm)) * 37 + this.params.sInv.hashCode();
    }
}
