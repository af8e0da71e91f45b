/*
 * Asymmetric key parameter that must carry a non-null KeyParameterSet, fixed at construction;
 * isPrivate goes straight to the superclass.
 */
package unnamed;


import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
public abstract class ParameterizedBase extends AsymmetricKeyParameter {
    public final KeyParameterSet parameters;

    public ParameterizedBase(boolean isPrivate, KeyParameterSet parameters) {
        super(isPrivate);
        if (parameters == null) {
            throw new NullPointerException("'parameters' cannot be null");
        }
        this.parameters = parameters;
    }
}
