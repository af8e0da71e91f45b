/*
 * Key parameters that hold a private BigInteger on top of the domain parameters, passing false and
 * those parameters to the superclass.
 */
package unnamed;

import java.math.BigInteger;

public final class PrivateKeyParameters extends AbstractIdentifier {

    public final BigInteger privateValue;

    public PrivateKeyParameters(BigInteger bigInteger, DomainParameters parameters) {
        super(false, parameters);
        this.privateValue = bigInteger;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PrivateKeyParameters)) {
            return false;
        }
        PrivateKeyParameters other = (PrivateKeyParameters) obj;
        // Objects are equal only when both the private value and the superclass state match.
        // hashCode XORs the two hashes to stay consistent with this.
        return other.privateValue.equals(this.privateValue) && super.equals(other);
    }

    @Override
    public final int hashCode() {
        return this.privateValue.hashCode() ^ super.hashCode();
    }
}
