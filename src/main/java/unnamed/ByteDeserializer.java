/*
 * Turns the current JSON token into a Byte for Jackson, with one shared instance for the primitive
 * type and one for the wrapper. Integer tokens are read directly. Strings are trimmed and then
 * become the null value, the empty value, or a parsed and range-checked number. Float tokens pass
 * only when ACCEPT_FLOAT_AS_INT is enabled, JSON null yields the null value, and arrays go to the
 * array path. Any other token goes to the context's unexpected-token handling.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;

public final class ByteDeserializer extends PrimitiveDeserializer
{

    private static final long serialVersionUID = 1;

    public ByteDeserializer(Class valueClass, Byte vDefault)
    {
        super(valueClass, vDefault, (byte) 0);
    }

    /**
     * The primitive instance carries 0 as its default, and the wrapper instance below carries
     * null.
     */
    public static final ByteDeserializer BYTE_PRIMITIVE = new ByteDeserializer(Byte.TYPE, Byte.valueOf((byte) 0));
    public static final ByteDeserializer BYTE_WRAPPER = new ByteDeserializer(Byte.class, null);

    @Override
    public final Object deserialize(DeserializationContext ctxt, JsonParser paramJsonParser) {
        int value;
        JsonToken nowToken;
        String text;

        if (paramJsonParser.hasToken(JsonToken.VALUE_NUMBER_INT)) {
            return Byte.valueOf(paramJsonParser.getByteValue());
        }

        nowToken = paramJsonParser.currentToken();
        if (nowToken == JsonToken.VALUE_STRING) {
            // Trimming lets padded input such as " 12 " parse as 12, and the literal text null is
            // also compared after trimming.
            text = paramJsonParser.getText().trim();

            // null return validata
            if ("null".equals(text)) {
                return getNullValueForText(ctxt, _primitive);
            }

            // notempty value validata
            if (text.length() == 0) {
                return getEmptyValue(ctxt, _primitive);
            }

            // text type validata
            checkStringValue(ctxt, text);
            try {
                // A parse failure becomes an invalid-value report that names the offending text,
                // rather than a raw exception from the parser.
                value = IntParser.parseInt(text);
            } catch (IllegalArgumentException paramJsonProcessingException) {
                ctxt.reportInvalidValue(_valueClass, text, "not a valid Byte value");
                throw null;
            }

            // value range validata
            if (value < -128 || value > 255) {
                ctxt.reportInvalidValue(_valueClass, text, "overflow, value cannot be represented as 8-bit value");
                throw null;
            }

            return Byte.valueOf((byte)value);
        } else if (nowToken == JsonToken.VALUE_NUMBER_FLOAT) {
            // Floats are refused unless the context enables ACCEPT_FLOAT_AS_INT. When it is
            // enabled, the parser's byte conversion of the float is returned.
            if (!ctxt.isEnabled(DeserializationFeature.ACCEPT_FLOAT_AS_INT)) {
                reportInvalidNumberValue(paramJsonParser, ctxt, "Byte");
                throw null;
            }

            return paramJsonParser.getByteValue();
        } else if (nowToken == JsonToken.VALUE_NULL) {
            return getNullValue(ctxt, _primitive);
        } else if (nowToken == JsonToken.START_ARRAY) {
            // An array token is handed to the inherited array handling with this same context.
            return deserializeFromArray(ctxt, paramJsonParser);
        } else {
            if (nowToken == JsonToken.VALUE_NUMBER_INT) {
                return Byte.valueOf(paramJsonParser.getByteValue());
            }
        }

        // unexpected token
        ctxt.handleUnexpectedToken(_valueClass, paramJsonParser);
        throw null;
    }

}
