/*
 * Writes Number values to JSON, choosing the generator's write method from the value's runtime
 * type. createContextual may replace this serializer with a string-writing one when the property's
 * format asks for that shape. INSTANCE handles the general Number type.
 */
package unnamed;

import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.core.JsonGenerator;
import java.math.BigDecimal;
import java.math.BigInteger;

public final class NumberSerializer
        extends BaseController implements ContextualSerializable
{
    public NumberSerializer(Class cls) {
        super(cls);
        // True only when the handled class is exactly BigInteger.
        _isInt = (cls == BigInteger.class);
    }

    public static final NumberSerializer INSTANCE = new NumberSerializer(Number.class);

    protected final boolean _isInt;

    @Override
    public final BaseSerializer createContextual(SerializerProvider serializers, ServiceLocator property)
    {
        BaseController ser = this;
        final FormatValue format = BaseSerializer2.findFormat(serializers, property, _handledType);
        if (format != null) {
            FormatType shape = format.getShape();
            // shape ordinal 8 switches to a string serializer
            if (shape.ordinal() == 8) {
                // A BigDecimal type gets its own string serializer and any other type gets
                // ObjectStringifier; with no format, or another shape, this serializer is
                // returned.
                if (_handledType == BigDecimal.class) {
                    return BigDecimalSerializer.INSTANCE;
                }
                ser = ObjectStringifier.INSTANCE;
            }
        }
        return ser;
    }

    @Override
    public final void serialize(Object value, JsonGenerator gen, SerializerProvider provider) {
        Number n = (Number) value;
        // Checks run from the widest types down, so each boxed type reaches its exact overload.
        if (n instanceof BigDecimal) {
            gen.writeNumber((BigDecimal) n);
        } else if (n instanceof BigInteger) {
            gen.writeNumber((BigInteger) n);
        } else if (n instanceof Long) {
            gen.writeNumber(n.longValue());
        } else if (n instanceof Double) {
            gen.writeNumber(n.doubleValue());
        } else if (n instanceof Float) {
            gen.writeNumber(n.floatValue());
        } else if ((n instanceof Integer) || (n instanceof Byte) || (n instanceof Short)) {
            gen.writeNumber(n.intValue());
        } else {
            // Any other Number subclass is written as raw numeric text taken from toString.
            gen.writeNumber(n.toString());
        }

    }

}
