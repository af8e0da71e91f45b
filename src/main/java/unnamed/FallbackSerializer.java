/*
 * Jackson serializer whose output is chosen by the integer kind. Depending on kind, it writes the
 * value raw, writes a char array, writes toString() text, writes a String, or writes an empty
 * object. serialize, serializeWithType and isEmpty each switch on the same kind. Kinds without a
 * case fall through to the empty-bean output in serialize and to the BaseSerializer2 behaviour
 * elsewhere.
 */
package unnamed;

import com.fasterxml.jackson.core.type.WritableTypeId;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.core.JsonGenerator;

public final class FallbackSerializer extends BaseSerializer2
{
    // 0: raw value, 1: char array, 2: toString() text, 3: string, other: empty bean
    public final int kind;

    /**
     * The second argument becomes kind, and the first is passed to the superclass along with the
     * handled type.
     */
    public FallbackSerializer(int mode, int rawClass, Class<?> fullType) {
        super(fullType, mode);
        kind = rawClass;
    }

    /**
     * Constructor that picks the handled type from the kind.
     */
    public FallbackSerializer(int mode)
    {
        super(classForKind(mode));
        kind = mode;
    }

    /**
     * Maps kinds to handled types: 2 and 4 map to Object, 3 maps to String, and every other kind,
     * including 0 and 1, maps to char[].
     */
    private static Class<?> classForKind(int mode) {
        switch (mode) {
        case 2:
            return Object.class;
        case 3:
            return String.class;
        case 4:
            return Object.class;
        default:
            return char[].class;
        }
    }

    /**
     * An empty char array counts as empty, and kind 4 always counts as empty. Other kinds defer to
     * the superclass check.
     */
    @Override
    public boolean isEmpty(SerializerProvider prov, Object value) {
        switch (kind) {
        case 1:
            return ((char[]) value).length == 0;
        case 4:
            return true;
        default:
        }
        return super.isEmpty(prov, value);
    }

    @Override
    public final void serialize(Object value, JsonGenerator gen, SerializerProvider provider) {
        switch (kind) {
        case 0:
            // writeRawValue copies the text into the output as it is, with no quoting or escaping,
            // so the text must already be valid JSON.
            gen.writeRawValue(value.toString());
            return;
        case 1:
            {
                final char[] v = (char[]) value;
                // With the feature on, each char is written as its own one-char string inside
                // the array. With it off, the whole array goes out as a single string.
                if (provider.isEnabled(SerializationFeature.WRITE_CHAR_ARRAYS_AS_JSON_ARRAYS)) { // array
                    gen.writeStartArray(v, v.length);
                    for (int i = 0, len = v.length; i < len; ++i) {
                        gen.writeString(v, i, 1);
                    }
                    gen.writeEndArray();
                } else {
                    gen.writeString(v, 0, v.length);
                }
            }
            return;
        case 2:
            gen.writeString(value.toString());
            return;
        case 3:
            gen.writeString((String) value);
            return;
        default:
        }
        // Kind 4 and any unlisted kind end here. reportMappingProblem throws, so the empty object
        // is written only when FAIL_ON_EMPTY_BEANS is off.
        if (provider.isEnabled(SerializationFeature.FAIL_ON_EMPTY_BEANS)) {
            failOnEmptyBean(provider, value);
        }
        gen.writeStartObject(value);
        gen.writeEndObject();
    }

    @Override
    public void serializeWithType(Object value, JsonGenerator gen, SerializerProvider provider,
            TypeSerializer typeSer)
    {
        switch (kind) {
        case 0:
            {
                // The value is wrapped with its type id as an embedded object, and serialize
                // writes the raw text in between.
                WritableTypeId typeIdDef = typeSer.writeTypePrefix(gen,
                        typeSer.typeId(value, JsonToken.VALUE_EMBEDDED_OBJECT));
                serialize(value, gen, provider);
                typeSer.writeTypeSuffix(gen, typeIdDef);
            }
            return;
        case 1:
            {
                final char[] v = (char[]) value;
                WritableTypeId typeIdDef;
                if (provider.isEnabled(SerializationFeature.WRITE_CHAR_ARRAYS_AS_JSON_ARRAYS)) { // array
                    // With a START_ARRAY shape, the prefix call itself opens the array and the
                    // suffix call closes it. That is why no writeStartArray or writeEndArray
                    // appears here.
                    typeIdDef = typeSer.writeTypePrefix(gen, typeSer.typeId(v, JsonToken.START_ARRAY));
                    for (int i = 0, len = v.length; i < len; ++i) {
                        gen.writeString(v, i, 1);
                    }
                } else {
                    typeIdDef = typeSer.writeTypePrefix(gen, typeSer.typeId(v, JsonToken.VALUE_STRING));
                    gen.writeString(v, 0, v.length);
                }
                typeSer.writeTypeSuffix(gen, typeIdDef);
            }
            return;
        case 4:
            {
                if (provider.isEnabled(SerializationFeature.FAIL_ON_EMPTY_BEANS)) {
                    failOnEmptyBean(provider, value);
                }
                // The START_OBJECT prefix opens the object and the suffix closes it, so the output
                // is an object that holds only the type id.
                WritableTypeId typeIdDef = typeSer.writeTypePrefix(gen,
                        typeSer.typeId(value, JsonToken.START_OBJECT));
                typeSer.writeTypeSuffix(gen, typeIdDef);
                return;
            }
        default:
        }
        // Kinds 2 and 3, and any other kind not handled above, use the superclass's typed output.
        super.serializeWithType(value, gen, provider, typeSer);
    }

    /**
     * Reports that the value's class has no serializer and no discovered properties. The message
     * suggests disabling FAIL_ON_EMPTY_BEANS.
     */
    public void failOnEmptyBean(SerializerProvider provider, Object  value) {
        provider.reportMappingProblem(handledType(),
                "No serializer found for class " + value.getClass().getName()
                + " and no properties discovered to create BeanSerializer (to avoid exception, disable SerializationFeature.FAIL_ON_EMPTY_BEANS)");
    }
}
