/*
 * Wraps one value of several possible types inside a BouncyCastle asymmetric key parameter. The
 * superclass flag marks whether it counts as a private key. Each accessor simply casts the stored
 * value to one expected type.
 */
package unnamed;


import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
public abstract class TypedHolder extends AsymmetricKeyParameter {
    public final Object value;

    public TypedHolder(final TileSpec tileSpec) {
        // A tile spec holder is always flagged as private (BouncyCastle's privateKey flag set to
        // true).
        super(true);
        this.value = tileSpec;
    }

    public TypedHolder(final Object value, final boolean flag) {
        super(flag);
        this.value = value;
    }

    /**
     * Each accessor casts the stored value, so asking for a type other than the one stored throws
     * ClassCastException.
     */
    public IntSeedKey asIntSeedKey() {
        return (IntSeedKey)this.value;
    }

    public KeyValue asKeyValue() {
        return (KeyValue)this.value;
    }

    public TileSpec asTileSpec() {
        return (TileSpec)this.value;
    }

    public ProtocolLevel asProtocolLevel() {
        return (ProtocolLevel)this.value;
    }

    public ParamBuilder asParamBuilder() {
        return (ParamBuilder)this.value;
    }
}
