package unnamed;

import com.fasterxml.jackson.databind.DeserializationContext;

/**
 * Key deserializer that returns the key string unchanged. STRING and OBJECT differ only in
 * declared type.
 */
public final class StringDeserializer2 extends BaseKeyDeserializer
{
    private static final long serialVersionUID = 1L;

    public final static StringDeserializer2 STRING = new StringDeserializer2(String.class);

    public final static StringDeserializer2 OBJECT = new StringDeserializer2(Object.class);

    public StringDeserializer2(Class<?> valueType) { super(-1, valueType, null); }

    @Override
    public Object deserialize(DeserializationContext ctxt, String str) {
        return str;
    }
}
