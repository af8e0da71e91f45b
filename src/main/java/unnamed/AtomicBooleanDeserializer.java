package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps the parsed primitive boolean in a new AtomicBoolean on each call.
 */
public final class AtomicBooleanDeserializer
    extends ConstantNode
{
    private static final long serialVersionUID = 1L;

    @Override
    public final Object deserialize(DeserializationContext2 ctxt, JsonParserReader p)
    {
        return new AtomicBoolean(parseBooleanPrimitive(ctxt, p));
    }

    public AtomicBooleanDeserializer(Class<?> cls) { super(cls); }
}
