package unnamed;

/**
 * Writes null for every value, and serializeWithType ignores the type serializer as well.
 */
public final class NullObjectSerializer extends BaseSerializer2 {
    public final static NullObjectSerializer INSTANCE = new NullObjectSerializer(Object.class);

    public NullObjectSerializer(Class<?> t) {
        super(t);
    }

    @Override
    public void serialize(Object value, DataHolder g, SerializationContext provider) {
        g.writeNull();
    }

    @Override
    public void serializeWithType(Object value, DataHolder g, SerializationContext provider, TypeSerializer typeSer) {
        g.writeNull();
    }
}
