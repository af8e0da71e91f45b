package unnamed;


import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
public abstract class NamedKeyParameter extends AsymmetricKeyParameter {
    public final String name;

    /**
     * The flag goes to the superclass. The name is stored as given.
     */
    public NamedKeyParameter(String name, boolean flag) {
        super(flag);
        this.name = name;
    }
}
