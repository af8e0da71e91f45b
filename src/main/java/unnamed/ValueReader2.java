/*
 * Abstract base for readers of JSON values through Jackson. Subclasses supply the field and array
 * reads and the descriptive getters. The static readValue turns the parser's current scalar token
 * into a Java value when the target type can hold it.
 */
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;

public abstract class ValueReader2 {

    public abstract Object readField(DeserializationContext context, JsonParser p);

    public abstract Object writeField(DeserializationContext context, JsonParser p);

    public abstract Object readArray(DeserializationContext context, JsonParser p);

    public abstract Object writeArray(DeserializationContext context, JsonParser p);

    /**
     * Returns null when there is no current token, when the token is not a string, number or
     * boolean, or when the target class cannot hold the value; Jackson IOExceptions are rethrown
     * as UncheckedIOException.
     */
    public static Object readValue(JavaType javaType, JsonParser jsonParserReader) {

        Object value = null;

        Class<?> valueType = javaType.getRawClass();

        JsonToken jsonToken = jsonParserReader.currentToken();
        if (jsonToken != null) {
            try {
                // Ordinals 7-11: string, integer, floating point, true and false tokens.
                switch (jsonToken.ordinal()) {
                    case 7:
                        // The target must be String or one of its supertypes; for example, a
                        // target of Object accepts any scalar token here.
                        if (valueType.isAssignableFrom(String.class)) {
                            value = jsonParserReader.getText();
                        }
                        break;
                    case 8:
                        // A primitive target such as int.class is not assignable from Integer, so
                        // an int token then yields null.
                        if (valueType.isAssignableFrom(Integer.class)) {
                            value = jsonParserReader.getIntValue();
                        }
                        break;
                    case 9:
                        if (valueType.isAssignableFrom(Double.class)) {
                            // A target of Number or Object also accepts the boxed Double.
                            value = jsonParserReader.getDoubleValue();
                        }
                        break;
                    case 10:
                        if (valueType.isAssignableFrom(Boolean.class)) {
                            // Boolean tokens need no read from the parser; the token itself gives
                            // the value.
                            value = Boolean.TRUE;
                        }
                        break;
                    case 11:
                        if (valueType.isAssignableFrom(Boolean.class)) {
                            value = Boolean.FALSE;
                        }
                        break;
                    default:
                        break;
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        return value;
    }

    public abstract ValueReader2 withContext(ServiceLocator context);

    public abstract Class getValueType();

    public abstract String getName();

    public abstract TypeIdResolver getStyle();

    public abstract InclusionType getType();

}
