/*
 * Wraps a value to be emitted verbatim into JSON output. A nested SerializableValue serializes
 * itself, a SerializedText goes through the generator's raw-value call, and anything else is
 * turned into a string and written raw. Equality and hashing follow the wrapped value.
 */
package unnamed;

import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.core.JsonGenerator;

public class RawValueWrapper implements SerializableValue {
    public Object value;

    public RawValueWrapper(SerializedText value) {
        this.value = value;
    }

    public RawValueWrapper(SerializableValue value) {
        this.value = value;
    }

    public void _serialize(JsonGenerator jgen) {
        if (this.value instanceof SerializedText) {
            // SerializedText uses its own writeRawValue overload instead of being converted to a
            // string first.
            jgen.writeRawValue((SerializedText) this.value);
            return;
        }
        // String.valueOf turns a null value into the text null, so a wrapper holding null writes
        // raw null.
        jgen.writeRawValue(String.valueOf(this.value));
    }

    @Override
    public final void serialize2(JsonGenerator jgen, SerializerProvider provider) {
        if (this.value instanceof SerializableValue) {
            ((SerializableValue) this.value).serialize2(jgen, provider);
        } else {
            _serialize(jgen);
        }
    }

    @Override
    public final void serializeWithType(JsonGenerator jgen, SerializerProvider provider, TypeSerializer typeSer) {
        if (this.value instanceof SerializableValue) {
            ((SerializableValue) this.value).serializeWithType(jgen, provider, typeSer);
            return;
        }
        if (this.value instanceof SerializedText) {
            serialize2(jgen, provider);
        }
    }

    public void serialize(JsonGenerator jgen) {
        if (this.value instanceof SerializableValue) {
            // Unlike serialize2, a nested value is handed back to the generator through
            // writeObject rather than called directly.
            jgen.writeObject(this.value);
        } else {
            _serialize(jgen);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RawValueWrapper)) {
            return false;
        }
        Object ob = ((RawValueWrapper) o).value;
        Object ob2 = this.value;
        // The same reference, including both values being null, counts as equal before equals is
        // consulted.
        if (ob2 == ob) {
            return true;
        }
        if (ob2 == null || !ob2.equals(ob)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object ob = this.value;
        // Returns 0 for a null value, consistent with equals treating two null-valued wrappers as
        // equal.
        return ob == null ? 0 : ob.hashCode();
    }

    @Override
    public String toString() {
        return MiscUtils.concat3("[RawValue of type ", ReflectionUtils.classNameOf(this.value), "]");
    }

    public RawValueWrapper() {
    }
}
