/*
 * Abstract serializer base whose subclasses supply the handled type and the plain serialize step.
 * By default, serializeWithType refuses type-id handling by reporting a bad definition through the
 * provider. createContextual returns this same serializer, isUnwrapping is true only for
 * UnwrappingBaseSerializer subclasses, and the emptiness and object-id checks answer false.
 */
package unnamed;

import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.core.JsonGenerator;

public abstract class BaseSerializer {
    public abstract Class handledType();

    public abstract void serialize(Object value, JsonGenerator g,
            SerializerProvider provider);

    public void serializeWithType(Object value, JsonGenerator g,
            SerializerProvider provider, TypeSerializer typeSer)
    {
        // When handledType returns null, the value's runtime class names the type in the report.
        Class cls = handledType();
        if (cls == null) {
            cls = value.getClass();
        }
        
        provider.reportBadDefinition(cls, GlLogger.concat("Type id handling not implemented for type ", cls.getName(), " (by serializer of type ", getClass().getName(), ")"));
        throw null;
    }

    public BaseSerializer createContextual(FilterContext prov)
    {
        return this;
    }

    public boolean isUnwrapping() { return (this instanceof UnwrappingBaseSerializer); }
    public boolean isEmpty(SerializerProvider prov, Object value) { return false; }
    public boolean usesObjectId() { return false; }
}
