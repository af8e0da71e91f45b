/*
 * An immutable holder of object-identity settings: the property name, the scope class, the
 * generator and resolver types and the always-as-id flag.
 */
package unnamed;

/**
 * Struct-like class that contains metadata needed for Object Identity.
 */
public final class ObjectIdInfo {
    /**
     * The shared default uses the empty name, Object scope, no generator and false, with the
     * resolver falling back as in the constructor.
     */
    public static final ObjectIdInfo DEFAULT = new ObjectIdInfo(ResponseInfo.EMPTY, Object.class, null, false, null);

    public final ResponseInfo propertyName;

    public final Class scope;

    public final Class generatorType;

    public final boolean alwaysAsId;

    public final Class resolverType;

    public ObjectIdInfo(ResponseInfo prop, Class scope, Class gen, boolean alwaysAsId, Class resolver) {
        this.propertyName = prop;
        this.scope = scope;
        this.generatorType = gen;
        this.alwaysAsId = alwaysAsId;
        // A null resolver is replaced by Entities2.class, so resolverType is never null.
        resolverType = (resolver == null) ? Entities2.class : resolver;
    }

    @Override
    public final String toString() {
        // resolverType is not part of this text.
        return "ObjectIdInfo: propName=" + this.propertyName
                + ", scope=" + ReflectionUtils.nameOf(this.scope)
                + ", generatorType=" + ReflectionUtils.nameOf(this.generatorType)
                + ", alwaysAsId=" + this.alwaysAsId
                ;
    }
}
