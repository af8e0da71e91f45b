/*
 * Wraps a SignedKeyReference, either built here from an X500Name, a BigInteger and a byte array or
 * passed in directly. Equality, hashing and matching are all delegated to that reference.
 */
package unnamed;

import org.bouncycastle.asn1.x500.X500Name;
import java.math.BigInteger;

public final class KeyWrapper extends KeySelector {

    public final SignedKeyReference key;

    public KeyWrapper(X500Name extensions, BigInteger bigInteger, byte[] bArr) {
        this(new SignedKeyReference(extensions, bigInteger, bArr));
    }

    public KeyWrapper(SignedKeyReference reference) {
        this.key = reference;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof KeyWrapper)) {
            return false;
        }
        KeyWrapper other = (KeyWrapper) obj;
        return this.key.equals(other.key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final boolean isEquivalentTo(Object obj) {
        // An UnsupportedConverter2 is matched by comparing its id with this wrapper. Anything else
        // goes to the reference's isEqualTo.
        if (obj instanceof UnsupportedConverter2) {
            return ((UnsupportedConverter2) obj).id.equals(this);
        }
        return this.key.isEqualTo(obj);
    }

    @Override
    public final Object clone() {
        // The clone shares the same reference object; it does not copy it.
        return new KeyWrapper(this.key);
    }
}
