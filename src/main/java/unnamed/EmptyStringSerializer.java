package unnamed;

public final class EmptyStringSerializer extends BaseController {

    private static final long serialVersionUID = 1L;

    /**
     * Only a zero-length string counts as empty. obj must be a String or the cast throws.
     */
    @Override
    public final boolean isEmpty(SerializationContext serializationContext, Object obj) {
        return ((String) obj).length() == 0;
    }

    @Override
    public final void serialize(Object obj, DataHolder dataOutput, SerializationContext serializationContext) {
        dataOutput.writeString((String) obj);
    }

    /**
     * Writes the plain string; nothing from typeSerializer is added.
     */
    @Override
    public final void serializeWithType(Object obj, DataHolder dataOutput, SerializationContext serializationContext, TypeSerializer typeSerializer) {
        dataOutput.writeString((String) obj);
    }

    public EmptyStringSerializer(Class cls) {
        super(cls);
    }
}
