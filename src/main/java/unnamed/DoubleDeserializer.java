/*
 * Jackson deserializer that turns the current JSON token into a Double, for both the boxed and the
 * primitive type. Numbers are read directly. Strings are trimmed and checked for the null,
 * infinity and NaN spellings before being parsed. JSON null and empty strings go through the base
 * class coercion helpers with the primitive default. Arrays are handed to deserializeFromArray.
 * Type information is ignored, so deserializeWithType reads a value the same way.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;

public final class DoubleDeserializer extends PrimitiveOrWrapperDeserializer {
    private static final long serialVersionUID = 1;
    /**
     * WRAPPER passes null as its default for Double, and PRIMITIVE passes 0.0 for double.
     */
    public static final DoubleDeserializer WRAPPER = new DoubleDeserializer(Double.class, null);
    public static final DoubleDeserializer PRIMITIVE = new DoubleDeserializer(Double.TYPE, Double.valueOf(0.0d));

    public DoubleDeserializer(Class cls, Double d) {
        super(cls, d, 0.0d);
    }

    @Override 
    public Object deserialize(DeserializationContext ctxt, JsonParser p) {
        return deserializeDouble(ctxt, p);
    }

    @Override 
    public Object deserializeWithType(JsonParser p, DeserializationContext ctxt, ValueReader2 typeDeserializer) {
        return deserializeDouble(ctxt, p);
    }

    public final Double deserializeDouble(DeserializationContext ctxt, JsonParser p) {
        JsonToken token = p.currentToken();
        // Integer tokens are accepted as well, so 42 becomes 42.0.
        if (token == JsonToken.VALUE_NUMBER_INT || token == JsonToken.VALUE_NUMBER_FLOAT) {
            return Double.valueOf(p.getDoubleValue());
        } else {
            if (token == JsonToken.VALUE_STRING) {
                // Whitespace around the text is trimmed first, so " 1.5 " parses as 1.5 and an
                // all-blank string counts as empty.
                String text = p.getText().trim();
                int length = text.length();
                if (length != 0) {
                    // The literal text null is coerced like a null token rather than parsed.
                    if ("null".equals(text)) {
                        return (Double) coerceTextualNull(ctxt, this._primitive);
                    }
                    // The first character selects which special spelling to test. A string such as
                    // "-12" fails the infinity check and falls through to normal parsing.
                    switch (text.charAt(0)) {
                        case '-':
                            if (NumericParsing.looksLikeNegativeInfinity(text)) {
                                return Double.valueOf(Double.NEGATIVE_INFINITY);
                            }
                            break;
                        case 'I':
                            if (NumericParsing.looksLikePositiveInfinity(text)) {
                                return Double.valueOf(Double.POSITIVE_INFINITY);
                            }
                            break;
                        case 'N':
                            if ("NaN".equals(text)) {
                                return Double.valueOf(Double.NaN);
                            }
                            break;
                    }
                    // Before any parsing, the base class checks that coercing a string to a number
                    // is allowed in this context.
                    verifyStringForScalarCoercion(ctxt, text);
                    try {
                        // this literal is mapped to the smallest normal double instead of being parsed
                        if ("2.2250738585072012e-308".equals(text)) {
                            return Double.valueOf(Double.MIN_NORMAL);
                        }
                        return Double.valueOf(Double.parseDouble(text));
                    } catch (IllegalArgumentException unused) {
                        // Text that Double.parseDouble rejects, such as "abc", raises
                        // NumberFormatException, which is an IllegalArgumentException. It is
                        // reported through handleWeirdStringValue as not a valid Double.
                        ctxt.handleWeirdStringValue(this._valueClass, text, "not a valid Double value");
                        throw null;
                    }
                }
                // A string that is empty after trimming follows the empty-string coercion rules.
                return (Double) coerceEmptyString(ctxt, this._primitive);
            }
            if (token == JsonToken.VALUE_NULL) {
                return (Double) coerceNullToken(ctxt, this._primitive);
            }
            if (token == JsonToken.START_ARRAY) {
                // A START_ARRAY token goes to deserializeFromArray, and any token not handled
                // above is reported as unexpected.
                return (Double) deserializeFromArray(ctxt, p);
            }
            ctxt.handleUnexpectedToken(this._valueClass, p);
            throw null;
        }
    }
}
