/*
 * Mapping exception, built from a parser or a generator, that also records the ValueType it
 * concerns, given directly or read from the type field of a TypeWrapper or BeanSummary; a null
 * TypeWrapper leaves the type null, while a null BeanSummary throws NullPointerException.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;

public final class TypedValueException extends MappingException
{
    /**
     * Type the exception refers to; may be null.
     */
    protected final ValueType _type;

    public TypedValueException(JsonParser p, String msg, ValueType type) {
        super(p, msg);
        _type = type;
    }

    public TypedValueException(JsonGenerator g, String msg, ValueType type) {
        super(g, msg);
        _type = type;
    }

    public TypedValueException(JsonParser p, String msg, TypeWrapper type) {
        super(p, msg);
        _type = (type == null) ? null : type.type;
    }

    public TypedValueException(JsonGenerator g, String msg, BeanSummary type) {
        super(g, msg);
        _type = type.type;
    }

}
