/*
 * Serializer for Float values, shared through the single instance, that writes each value as a
 * JSON number through the generator.
 */
package unnamed;

public final class FloatSerializer extends ValueSerializer {

    public static final FloatSerializer instance = new FloatSerializer(Float.class, NumberType.FLOAT, "number");

    @Override
    public final void serialize(Object obj, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) {
        // Casts directly, so a non-Float argument throws ClassCastException.
        jsonGenerator.writeNumber(((Float) obj).floatValue());
    }

    public FloatSerializer(Class cls, NumberType numberType, String schemaType) {
        super(cls, numberType, schemaType);
    }
}
