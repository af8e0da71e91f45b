package unnamed;


import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
/**
 * Adds no behaviour; the flag goes straight to AsymmetricKeyParameter.
 */
public abstract class AbstractKeyParameters extends AsymmetricKeyParameter {
    public AbstractKeyParameters(boolean b) {
        super(b);
    }
}
