/*
 * A JSON node that holds an arbitrary embedded object and writes it through Jackson's
 * SerializerProvider. A null value goes to the provider's null handling, and a SerializableValue
 * writes itself. Any other object is written by the serializer the provider finds for its runtime
 * class. Equality and hashing follow the held value, and two nodes that both hold null count as
 * equal.
 */
package unnamed;

import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.core.JsonGenerator;

public final class EmbeddedValueSerializer extends BaseValueNode {
    private static final long serialVersionUID = 2;
    protected final Object _value;

    public EmbeddedValueSerializer(Object obj) {
        this._value = obj;
    }

    @Override // unnamed.BaseValueNode
    public final void serialize(JsonGenerator generator, SerializerProvider provider) {
        Object obj = this._value;
        if (obj == null) {
            provider.defaultSerializeNull(generator);
        } else if (obj instanceof SerializableValue) {
            ((SerializableValue) obj).serialize(generator, provider);
        } else {
            if (obj == null) {
                if (provider._stdNullValueSerializer) {
                    generator.writeNull();
                    return;
                } else {
                    provider._nullValueSerializer.serialize(null, generator, provider);
                    return;
                }
            }
            // The serializer is looked up by the value's runtime class, not by a declared type.
            provider.findValueSerializer(obj.getClass(), null).serialize(obj, generator, provider);
        }
    }

    @Override // unnamed.BaseValueNode
    public final JsonToken getJsonToken() {
        // Reports this node as an embedded-object token rather than as a scalar, array or object
        // token.
        return JsonToken.VALUE_EMBEDDED_OBJECT;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean value;
        if (obj == this) {
            value = true;
        } else if (obj == null) {
            value = false;
        } else if (obj instanceof EmbeddedValueSerializer) {
            EmbeddedValueSerializer embedded = (EmbeddedValueSerializer) obj;
            if (this._value == null) {
                value = embedded._value == null;
            } else {
                value = this._value.equals(embedded._value);
            }
        } else {
            value = false;
        }
        return value;
    }

    @Override
    public final int hashCode() {
        // Matches equals: a null value hashes to 0, and any other value uses its own hashCode.
        return this._value == null ? 0 : this._value.hashCode();
    }
}
