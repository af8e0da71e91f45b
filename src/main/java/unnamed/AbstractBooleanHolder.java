/*
 * Abstract base passing one boolean flag to AsymmetricKeyParameters, also Encodable.
 */
package unnamed;

public abstract class AbstractBooleanHolder extends AsymmetricKeyParameters implements Encodable {
    public AbstractBooleanHolder(boolean z) {
        super(z);
    }
}
