/*
 * Holds a Diffie-Hellman public value together with its group parameters, passing true and the
 * group to the shared base class.
 */
package unnamed;

import java.math.BigInteger;

public final class DhPublicKeyParameters extends AbstractIdentifier {
    public final BigInteger publicValue;

    public DhPublicKeyParameters(BigInteger publicValue, DhGroupParameters parameters) {
        super(true, parameters);
        this.publicValue = publicValue;
    }

    /**
     * Equality needs the same public value and base-class equality; hashing on publicValue alone
     * stays consistent with that.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof DhPublicKeyParameters) || !((DhPublicKeyParameters) obj).publicValue.equals(this.publicValue)) {
            return false;
        }
        return super.equals(obj);
    }

    @Override
    public final int hashCode() {
        return this.publicValue.hashCode();
    }
}
