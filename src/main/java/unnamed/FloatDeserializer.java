/*
 * Reads a JSON value as a Float for both primitive float and Float targets. It accepts numeric
 * tokens, numeric strings with surrounding spaces, the words for NaN and the infinities, null, and
 * arrays through deserializeFromArray. Empty, null, unparsable and unexpected input goes to base
 * class and context methods.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;

public final class FloatDeserializer extends BaseScalarDeserializer {
    private static final long serialVersionUID = 1;
    public static final FloatDeserializer PRIMITIVE_INSTANCE = new FloatDeserializer(Float.TYPE, Float.valueOf(0.0f));
    public static final FloatDeserializer WRAPPER_INSTANCE = new FloatDeserializer(Float.class, null);

    public FloatDeserializer(Class cls, Float f) {
        super(cls, f, Float.valueOf(0.0f));
    }

    @Override
    public final Object deserialize(DeserializationContext deserializationContext2, JsonParser jsonParserReader) {
        Float valueOf;
        JsonToken nextToken = jsonParserReader.getCurrentToken();
        // Integer tokens are accepted too and read through getFloatValue.
        if (nextToken != JsonToken.VALUE_NUMBER_FLOAT && nextToken != JsonToken.VALUE_NUMBER_INT) {
            if (nextToken == JsonToken.VALUE_STRING) {
                // The text is trimmed first, so "  2.5 " parses as 2.5.
                String trim = jsonParserReader.getText().trim();
                if (trim.length() == 0) {
                    return (Float) getEmptyValue(deserializationContext2, this._primitive);
                }
                if ("null".equals(trim)) {
                    return (Float) getNullValueForString(deserializationContext2, this._primitive);
                }
                // The first character picks which special word to test. For example, "-Infinity"
                // starts with '-' and is checked with isNegativeInfinity, while "-1.5" fails that
                // test and falls through to parseFloat.
                char charAt = trim.charAt(0);
                if (charAt != '-') {
                    if (charAt != 'I') {
                        if (charAt == 'N' && "NaN".equals(trim)) {
                            return Float.valueOf(Float.NaN);
                        }
                    } else if (NumericParsing.isPositiveInfinity(trim)) {
                        return Float.valueOf(Float.POSITIVE_INFINITY);
                    }
                } else if (NumericParsing.isNegativeInfinity(trim)) {
                    return Float.valueOf(Float.NEGATIVE_INFINITY);
                }
                checkFloatFormat(deserializationContext2, trim);
                try {
                    return Float.valueOf(Float.parseFloat(trim));
                } catch (IllegalArgumentException unused) {
                    deserializationContext2.reportInvalidFormat(this._valueClass, trim, "not a valid Float value");
                    throw null;
                }
            }
            if (nextToken == JsonToken.VALUE_NULL) {
                return (Float) getNullValue(deserializationContext2, this._primitive);
            }
            if (nextToken == JsonToken.START_ARRAY) {
                return (Float) deserializeFromArray(deserializationContext2, jsonParserReader);
            }
            // Any other token, such as an object start, is handed to handleUnexpectedToken.
            deserializationContext2.handleUnexpectedToken(this._valueClass, jsonParserReader);
            throw null;
        }
        valueOf = Float.valueOf(jsonParserReader.getFloatValue());
        return valueOf;
    }
}
