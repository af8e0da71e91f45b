/*
 * Turns the current JSON token into a Character. One-character strings and ints in the char range
 * convert directly, null and empty-string tokens go to their base-class handlers, and arrays are
 * unwrapped by the base class. Anything else is reported as unexpected.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;

public final class CharacterDeserializer extends PrimitiveOrWrapperDeserializer
{
    private static final long serialVersionUID = 1L;

    /**
     * The primitive form substitutes '\0' for null, while the wrapper form yields null.
     */
    public final static CharacterDeserializer PRIMITIVE = new CharacterDeserializer(Character.TYPE, Character.valueOf('\0'));
    public final static CharacterDeserializer WRAPPER = new CharacterDeserializer(Character.class, null);

    public CharacterDeserializer(Class primCla, Character nvl)
    {
        super(primCla, nvl, '\0');
    }

    @Override
    public final Object deserialize(DeserializationContext p, JsonParser parser)
    {
        int t = parser.currentTokenId();
        if (t == 11) {
            return (Character) handleNullToken(p, _primitive);
        }
        if (t == 3) {
            return (Character) deserializeFromArray(p, parser);
        }
        if (t == 6) {
            String text = parser.getText();
            // Strings of two or more characters match neither test and fall through to the
            // unexpected-token report.
            if (text.length() == 1) {
                return Character.valueOf(text.charAt(0));
            }
            if (text.length() == 0) {
                return (Character) handleEmptyString(p, _primitive);
            }
        } else if (t == 7) {
            checkIntCoercion(p, parser);
            int value = parser.getIntValue();
            // For example, 65 becomes 'A', while 65536 or -1 falls through to the unexpected-token
            // report.
            if (value >= 0x0 && value <= 0xFFFF) {
                return Character.valueOf((char) value);
            }
        }
        // handleUnexpectedToken does not return normally
        p.handleUnexpectedToken(_valueClass, parser);
        // Only makes every path end; reaching it would raise a NullPointerException.
        throw null;
    }
}
