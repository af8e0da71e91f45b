/*
 * Key deserializer that returns each key string unchanged; STRING and OBJECT are shared instances
 * that differ only in their declared target type.
 */
package unnamed;

import com.fasterxml.jackson.databind.DeserializationContext;

public final class StringKeyDeserializer extends BaseKeyDeserializer
{
    private static final long serialVersionUID = 1L;

    public final static StringKeyDeserializer STRING = new StringKeyDeserializer(String.class);

    public final static StringKeyDeserializer OBJECT = new StringKeyDeserializer(Object.class);

    public StringKeyDeserializer(Class<?> valueType) { super(-1, valueType, null); }

    @Override
    public Object deserialize(DeserializationContext ctxt, String str) {
        return str;
    }
}
