/*
 * Key parameters that carry a KeyParameterSet. Equality and hash code come from that set alone, so
 * two instances holding equal sets match whatever flag they passed to the superclass.
 */
package unnamed;

public abstract class AbstractIdentifier extends AsymmetricKeyParameters {
    public final KeyParameterSet algorithm;

    public AbstractIdentifier(boolean z, KeyParameterSet keyParameterSet) {
        super(z);
        this.algorithm = keyParameterSet;
    }

    @Override
    public int hashCode() {
        KeyParameterSet keyParameterSet = this.algorithm;
        return keyParameterSet != null ? keyParameterSet.hashCode() : 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Any subclass passes this check, so instances of different subclasses compare equal when
        // their sets are equal.
        if (!(obj instanceof AbstractIdentifier)) {
            return false;
        }
        AbstractIdentifier abstractIdentifier = (AbstractIdentifier) obj;
        KeyParameterSet keyParameterSet = this.algorithm;
        if (keyParameterSet == null) {
            return abstractIdentifier.algorithm == null;
        }
        return keyParameterSet.equals(abstractIdentifier.algorithm);
    }
}
