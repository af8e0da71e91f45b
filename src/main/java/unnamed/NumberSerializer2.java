/*
 * Writes a boxed number to Jackson JSON according to kind: 0 casts to Double, 1 to Integer, any
 * other value to Long. Type-aware writing wraps a kind 0 double in a type id only when it is NaN
 * or infinite, writes kind 1 plain, and leaves other kinds to the superclass.
 */
package unnamed;

import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.core.JsonGenerator;

/**
 * A serializer for numeric types.
 */
public final class NumberSerializer2 extends ValueSerializer {

    public final int kind;

    public NumberSerializer2(Class numberType, int kind) {
        // Kind 1 gives INT and "integer", kind 2 gives LONG, anything else DOUBLE; every kind
        // except 1 gets "number".
        super(numberType, (kind == 1) ? NumberKind.INT : (kind == 2) ? NumberKind.LONG : NumberKind.DOUBLE, (kind == 1) ? "integer" : "number");
        this.kind = kind;
    }

    @Override
    public final void serializeValue(Object value, JsonGenerator generator, SerializerProvider provider) {
        // A value whose boxed type does not match kind throws ClassCastException at the cast.
        switch (kind) {
            case 0:
                generator.writeNumber((Double) value);
                return;
            case 1:
                generator.writeNumber((Integer) value);
                return;
            default:
                generator.writeNumber((Long) value);
        }
    }

    @Override
    public void serializeWithTypeInfo(Object value, JsonGenerator generator,
                                      SerializerProvider provider,
                                      TypeSerializer typeSer) {
        switch (kind) {
            case 0:
                Double d = (Double) value;
                double doubleValue = d;
                if (!Double.isNaN(doubleValue) && !Double.isInfinite(doubleValue)) {
                    generator.writeNumber(d);
                } else {
                    // non-finite values are wrapped with type information
                    TypeIdToken typeId = typeSer.writePrefix(generator, typeSer.typeId(TokenType.VALUE_NUMBER_FLOAT, value));
                    generator.writeNumber(d);
                    typeSer.writeSuffix(generator, typeId);
                }
                return;
            case 1:
                // Integers never carry type information, so the output equals serializeValue's.
                serializeValue(value, generator, provider);
                return;
            default:
                super.serializeWithTypeInfo(value, generator, provider, typeSer);
        }
    }
}
