/*
 * Jackson deserializer that reads a JSON boolean with the inherited primitive-boolean parser and
 * wraps it in a new AtomicBoolean.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicBooleanDeserializer
    extends ConstantNode
{
    private static final long serialVersionUID = 1L;

    @Override
    public final Object deserialize(DeserializationContext ctxt, JsonParser p)
    {
        // Each call returns a fresh AtomicBoolean, so separate reads never share one mutable
        // instance.
        return new AtomicBoolean(parseBooleanPrimitive(ctxt, p));
    }

    public AtomicBooleanDeserializer(Class<?> cls) { super(cls); }
}
