/*
 * Serializable config whose serializer and modifier arrays all start as shared empty arrays. a
 * reports whether any modifiers are present, and b and c wrap the modifiers or the additional
 * serializers in a new lj.
 */
package unnamed;

import java.io.Serializable;

public final class SerializerFactoryConfig implements Serializable {
    private static final long serialVersionUID = 1;
    /**
     * Shared empty defaults, which the instance fields below refer to.
     */
    public static final km6[] a = new km6[0];
    public static final aw[] b = new aw[0];
    protected final km6[] _additionalSerializers = a;
    /**
     * Key serializers start as the same array as the additional serializers.
     */
    protected final km6[] _additionalKeySerializers = _additionalSerializers;
    protected final aw[] _modifiers = b;

    public final boolean a() {
        return this._modifiers.length > 0;
    }

    public final lj b() {
        return new lj(this._modifiers);
    }

    public final lj c() {
        return new lj(this._additionalSerializers);
    }
}
