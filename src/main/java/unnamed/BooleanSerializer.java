/*
 * A Jackson serializer that writes Boolean values as JSON true/false. A contextual format with a
 * numeric shape swaps it for a NumericBooleanSerializer that keeps the same primitive-or-wrapper
 * flag.
 */
package unnamed;

import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.core.JsonGenerator;

/**
 * Serializer for {@link Boolean} values.
 */
public final class BooleanSerializer
    extends BaseController
    implements ContextualResolver
{
    private static final long serialVersionUID = 1L;

    protected final boolean _forPrimitive;

    public BooleanSerializer(boolean forPrimitive)
    {
        // The handled type is the primitive boolean when forPrimitive is set, otherwise the
        // Boolean wrapper class.
        super(forPrimitive ? Boolean.TYPE : Boolean.class);
        _forPrimitive = forPrimitive;
    }

    @Override
    public final BaseSerializer createContextual(SerializerProvider ctxt,
            ServiceLocator property)
    {
        // A null format means nothing was configured for this property, so this serializer is
        // kept.
        FormatSpec format = BaseSerializer2.findFormat(ctxt, property, Boolean.class);
        if (format != null) {
            if (format.getShape().isNumeric()) {
                // true -> primitive, false -> wrapper
                return new NumericBooleanSerializer(_forPrimitive);
            }
        }
        return this;
    }

    @Override
    public final void serialize(Object value, JsonGenerator g, SerializerProvider provider)
    {
        // Boolean.TRUE.equals writes false for null or any value other than TRUE instead of
        // throwing.
        g.writeBoolean(Boolean.TRUE.equals(value));
    }

    @Override
    public final void serializeWithType(Object value, JsonGenerator g, SerializerProvider provider,
            TypeSerializer typeSer)
    {
        // Type information is ignored, so the same bare boolean is written with no type id.
        g.writeBoolean(Boolean.TRUE.equals(value));
    }
}
