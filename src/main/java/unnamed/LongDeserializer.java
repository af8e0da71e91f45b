/*
 * Jackson deserializer for long and Long. Integer tokens are read directly, and floats are
 * accepted only when ACCEPT_FLOAT_AS_INT is on. Strings are trimmed and parsed, arrays are passed
 * to deserializeFromArray, and null and empty input map to the base class's null and empty values.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;

public final class LongDeserializer
    extends NumberDeserializerBase
{
    private static final long serialVersionUID = 1L;
    /**
     * PRIMITIVE_INSTANCE passes 0L as the nvl value to the base class, and WRAPPER_INSTANCE passes
     * null.
     */
    public final static LongDeserializer PRIMITIVE_INSTANCE = new LongDeserializer(Long.TYPE, 0L);
    public final static LongDeserializer WRAPPER_INSTANCE = new LongDeserializer(Long.class, null);

    public LongDeserializer(Class<Long> cls, Long nvl) {
        super(cls, nvl, Long.valueOf(0L));
    }

    @Override
    public boolean isCachable() { return true; }

    @Override
    public Object deserialize(DeserializationContext ctxt, JsonParser p)
    {
        long l;
        if (p.hasToken(JsonToken.VALUE_NUMBER_INT)) {
            l = p.getLongValue();
        } else {
            switch (p.getCurrentTokenId()) {
            case 8: // floating-point number
                if (ctxt.isEnabled(DeserializationFeature.ACCEPT_FLOAT_AS_INT)) {
                    // getValueAsLong converts the floating value to a long. With the feature off,
                    // the float is reported through _failNumber.
                    l = p.getValueAsLong();
                } else {
                    return _failNumber(p, ctxt, "Long");
                }
                break;
                
            case 7: // integer number
                l = p.getLongValue();
                break;
            case 6: // string
                String sval = p.getText().trim();
                // After trimming, an empty string yields the empty value, and the text "null"
                // yields the null value.
                if (sval.length() == 0) {
                    return (Long) getEmptyValue(ctxt, _primitive);
                }
                if ("null".equals(sval)) {
                    return (Long) getNullValue(ctxt, _primitive);
                }
                _checkNumberString(ctxt, sval);
                try {
                    // Text of up to 9 characters always fits in an int, since 999999999 is below
                    // 2^31, so it goes through NumberUtils.parseInt. Longer text goes through
                    // Long.parseLong. If either parse fails with NumberFormatException, which is a
                    // subclass of IllegalArgumentException, the text is reported as a bad value.
                    l = sval.length() <= 9 ? (long) NumberUtils.parseInt(sval) : Long.parseLong(sval);
                } catch (IllegalArgumentException e) {
                    return ctxt.reportBadValue(_valueClass, sval, "not a valid Long value");
                }
                break;
            case 3: // start of array
                return (Long) deserializeFromArray(ctxt, p);

            case 11: // null
                return (Long) getNullValueFor(ctxt, _primitive);

            default:
                return (Long) ctxt.reportUnexpectedToken(_valueClass, p);
            }
        }
        return l;
    }
}
