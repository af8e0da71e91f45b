package unnamed;

/**
 * Adds no behaviour; the flag goes straight to AsymmetricKey.
 */
public abstract class AbstractKeyParameters extends AsymmetricKey {
    public AbstractKeyParameters(boolean b) {
        super(b);
    }
}
