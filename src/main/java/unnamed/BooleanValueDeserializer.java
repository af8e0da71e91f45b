/*
 * Jackson deserializer for vj that proceeds only when the parser's x0 check passes. deserialize
 * builds a new value with the context's node factory, and deserializeInto fills an existing vj
 * through k0. On any other token, both methods hand the parser to the context's unexpected-token
 * handling for vj.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;

public final class BooleanValueDeserializer extends AbstractDeserializer {
    private static final long serialVersionUID = 1;
    /**
     * Shared instance bound to vj, with Boolean.TRUE passed to the superclass constructor.
     */
    public static final BooleanValueDeserializer INSTANCE = new BooleanValueDeserializer(vj.class, Boolean.TRUE);

    public BooleanValueDeserializer(Class cls, Boolean bool) {
        super(cls, bool);
    }

    @Override // unnamed.AbstractDeserializer
    public final Object deserialize(DeserializationContext deserializationContext2, JsonParser jsonParserReader) {
        if (jsonParserReader.x0()) {
            // New values come from the context's node factory rather than being built directly.
            return h0(jsonParserReader, deserializationContext2, deserializationContext2.getNodeFactory());
        }
        deserializationContext2.handleUnexpectedToken(vj.class, jsonParserReader);
        throw null;
    }

    @Override // unnamed.AbstractDeserializer
    public final Object deserializeInto(JsonParser jsonParserReader, DeserializationContext deserializationContext2, Object obj) {
        // The target is cast to vj before any token is checked, so a target of another type fails
        // with ClassCastException first.
        vj node = (vj) obj;
        if (jsonParserReader.x0()) {
            k0(jsonParserReader, deserializationContext2, node);
            // The same object passed in is returned once k0 has filled it.
            return node;
        }
        deserializationContext2.handleUnexpectedToken(vj.class, jsonParserReader);
        throw null;
    }
}
