/*
 * Wraps a SignedKeyReference built from an X500 name, a serial number and encoded bytes. Equality,
 * hashing and matching all defer to that reference, so two wrappers are equal exactly when their
 * references are equal.
 */
package unnamed;

import org.bouncycastle.asn1.x500.X500Name;
import java.math.BigInteger;

public final class KeyWrapper2 extends KeyHolderBase {
    public final SignedKeyReference key;

    public KeyWrapper2(X500Name subjectKeyIdentifier, BigInteger serialNumber, byte[] encoded) {
        this(new SignedKeyReference(subjectKeyIdentifier, serialNumber, encoded));
    }

    public KeyWrapper2(SignedKeyReference reference) {
        this.key = reference;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (!(other instanceof KeyWrapper2)) {
            return false;
        }
        KeyWrapper2 we = (KeyWrapper2) other;
        return this.key.equals(we.key);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.key.hashCode();
    }

    /**
     * For a KeyWrapper argument, the check goes to that wrapper's key equals, given this object;
     * any other argument goes to key.isEqualTo.
     */
    @Override
    public final boolean matches(Object obj) {
        if (obj instanceof KeyWrapper) {
            return ((KeyWrapper) obj).key.equals(this);
        }
        return this.key.isEqualTo(obj);
    }

    @Override
    public final Object clone() {
        return new KeyWrapper2(this.key);
    }
}
