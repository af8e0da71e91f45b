/*
 * Jackson serializer that writes JSON null whatever the value; the typed variant also ignores its
 * TypeSerializer, so no type id is written. INSTANCE is one shared instance built for
 * Object.class.
 */
package unnamed;

import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.core.JsonGenerator;

public final class NullObjectSerializer extends BaseSerializer2 {
    public final static NullObjectSerializer INSTANCE = new NullObjectSerializer(Object.class);

    public NullObjectSerializer(Class<?> t) {
        super(t);
    }

    @Override
    public void serialize(Object value, JsonGenerator g, SerializerProvider provider) {
        g.writeNull();
    }

    @Override
    public void serializeWithType(Object value, JsonGenerator g, SerializerProvider provider, TypeSerializer typeSer) {
        g.writeNull();
    }
}
