package unnamed;

public abstract class BaseSerializer {
    public abstract Class handledType();

    public abstract void serialize(Object value, DataHolder g,
            SerializationContext provider);

    /**
     * Reports an error naming the handled type, or the value's runtime class when handledType is
     * null.
     */
    public void serializeWithType(Object value, DataHolder g,
            SerializationContext provider, TypeSerializer typeSer)
    {
        Class cls = handledType();
        if (cls == null) {
            cls = value.getClass();
        }
        
        provider.reportError(cls, GlLogger.concat("Type id handling not implemented for type ", cls.getName(), " (by serializer of type ", getClass().getName(), ")"));
        throw null;
    }

    public BaseSerializer createContextual(FilterContext prov)
    {
        return this;
    }

    /**
     * True only for UnwrappingBaseSerializer subclasses.
     */
    public boolean isUnwrapping() { return (this instanceof UnwrappingBaseSerializer); }
    public boolean isEmpty(SerializationContext prov, Object value) { return false; }
    public boolean usesObjectId() { return false; }
}
