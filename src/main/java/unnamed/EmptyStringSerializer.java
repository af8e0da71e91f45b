/*
 * A Jackson serializer for String values that writes each value as a plain JSON string and treats
 * a zero-length string as empty, so empty-value inclusion filters can drop it.
 */
package unnamed;

import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.core.JsonGenerator;

public final class EmptyStringSerializer extends BaseController {

    private static final long serialVersionUID = 1L;

    @Override
    public final boolean isEmpty(SerializerProvider serializationContext, Object obj) {
        return ((String) obj).length() == 0;
    }

    @Override
    public final void serialize(Object obj, JsonGenerator dataOutput, SerializerProvider serializationContext) {
        dataOutput.writeString((String) obj);
    }

    @Override
    public final void serializeWithType(Object obj, JsonGenerator dataOutput, SerializerProvider serializationContext, TypeSerializer typeSerializer) {
        // No type id is written, so a polymorphic context still receives a bare string.
        dataOutput.writeString((String) obj);
    }

    public EmptyStringSerializer(Class cls) {
        super(cls);
    }
}
