/*
 * Turns a JSON value into a java.lang.Number, choosing the concrete type from the current token
 * and the context's features. Numeric tokens are returned as parsed, or coerced in the case of
 * integers. String text is trimmed and parsed by hand into Integer, Long, BigInteger, Double or
 * BigDecimal. An array start is passed to the base class's array handling, and any other token is
 * reported as unexpected. One shared instance targets Number.class.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import java.math.BigDecimal;
import java.math.BigInteger;

public final class NumberDeserializer
    extends ConstantNode {
    public static final NumberDeserializer INSTANCE = new NumberDeserializer(Number.class);

    @Override
    public final Object deserialize(DeserializationContext deserializationContext2, JsonParser jsonParserReader) {
        int tokenId = jsonParserReader.currentTokenId();
        // Token ids follow JsonTokenId: 3 is START_ARRAY, 6 is a string, 7 is an integer number
        // and 8 is a floating-point number.
        if (tokenId != 3) {
            if (tokenId != 6) {
                if (tokenId == 7) {
                    // If any integer-coercion feature in the mask is enabled, NumericParsing
                    // chooses the result type. Otherwise the parser's own type is used.
                    if (deserializationContext2.hasAnyFeature(NumericParsing.intCoercionMask)) {
                        return NumericParsing.coerceIntegral(deserializationContext2, jsonParserReader);
                    } else {
                        return jsonParserReader.getNumberValue();
                    }
                } else if (tokenId == 8) {
                    // A BigDecimal cannot hold NaN, so a NaN float stays a Double even when
                    // USE_BIG_DECIMAL_FOR_FLOATS is on.
                    if (deserializationContext2.isEnabled(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS) && !jsonParserReader.isNaN()) {
                        return jsonParserReader.getDecimalValue();
                    }
                    return jsonParserReader.getNumberValue();
                }
            } else {
                // Blank text and the literal "null" both yield null rather than an error.
                String trim = jsonParserReader.getText().trim();
                if (trim.length() == 0) {
                    return null;
                } else {
                    if ("null".equals(trim)) {
                        return null;
                    } else if (NumericParsing.isPositiveInfinity(trim)) {
                        return Double.POSITIVE_INFINITY;
                    } else if (NumericParsing.isNegativeInfinity(trim)) {
                        return Double.NEGATIVE_INFINITY;
                    } else if ("NaN".equals(trim)) {
                        return Double.NaN;
                    } else {
                        // The coercion check applies only to text that is not one of the special
                        // words handled above.
                        checkStringCoercion(deserializationContext2, trim);
                        // isDigit stays true when everything after an optional leading sign is an
                        // ASCII digit. For example, "-42" passes, while "4.2" and "1e3" fail. A
                        // lone "+" also passes, then fails in Long.parseLong and ends up in the
                        // catch.
                        boolean isDigit = true;
                        try {
                            int length = trim.length();
                            boolean hasSign = false;
                            if (length > 0) {
                                char charAt = trim.charAt(0);
                                if (charAt == '-' || charAt == '+') {
                                    hasSign = true;
                                }
                                for (int i = hasSign ? 1 : 0; i < length; i++) {
                                    char ch = trim.charAt(i);
                                    if (ch > '9' || ch < '0') {
                                        isDigit = false;
                                        break;
                                    }
                                }
                            }
                            if (isDigit) {
                                if (deserializationContext2.isEnabled(DeserializationFeature.USE_BIG_INTEGER_FOR_INTS)) {
                                    return new BigInteger(trim);
                                }
                                // Long.parseLong throws on anything outside the long range, such
                                // as a 20-digit string. That text is then reported as invalid
                                // instead of being widened.
                                long parseLong = Long.parseLong(trim);
                                if (deserializationContext2.isEnabled(DeserializationFeature.USE_LONG_FOR_INTS)) {
                                    return parseLong;
                                }
                                // Values that fit an int become Integer. For example, "123" gives
                                // Integer 123, while "3000000000" gives Long.
                                if (parseLong <= 2147483647L && parseLong >= -2147483648L) {
                                    return (int) parseLong;
                                }
                                return parseLong;
                            }
                            // Text that is not an integer goes to BigDecimal or Double. Both throw
                            // NumberFormatException on malformed input.
                            if (deserializationContext2.isEnabled(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS)) {
                                return new BigDecimal(trim);
                            } else {
                                return Double.valueOf(trim);
                            }
                        } catch (IllegalArgumentException e) {
                            // Catches the NumberFormatException from every parse above, so any
                            // such text is reported as not a valid number.
                            deserializationContext2.reportInvalidString(_valueClass, trim, "not a valid number");
                            throw null;
                        }
                    }
                }
            }
        } else {
            return deserializeFromArray(deserializationContext2, jsonParserReader);
        }
        // Reached for every token other than an array start, string, integer or float, such as a
        // boolean or an object start.
        deserializationContext2.reportUnexpectedToken(_valueClass, jsonParserReader);
        throw null;
    }

    @Override
    public final Object deserializeWithType(JsonParser jsonParserReader, DeserializationContext deserializationContext2, ValueReader2 valueReader2) {
        int tokenId = jsonParserReader.currentTokenId();
        // String and numeric tokens are read directly, without type information. Any other token
        // goes to valueReader2.
        if (tokenId == 6 || tokenId == 7 || tokenId == 8) {
            return deserialize(deserializationContext2, jsonParserReader);
        }
        return valueReader2.writeArray(deserializationContext2, jsonParserReader);
    }

    public NumberDeserializer(Class cls) {
        super(cls);
    }

}
