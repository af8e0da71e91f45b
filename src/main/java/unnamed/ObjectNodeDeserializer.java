/*
 * Reads JSON objects into ObjectNode trees, either as a fresh node (c) or merged into an existing
 * node (d), with nodes made by the context's node factory. INSTANCE is the public static instance
 * for ObjectNode.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;

public final class ObjectNodeDeserializer extends at {
    public static final ObjectNodeDeserializer INSTANCE = new ObjectNodeDeserializer(ObjectNode.class, Boolean.TRUE);
    private static final long serialVersionUID = 1;

    public ObjectNodeDeserializer(Class<?> vc, Boolean unwrapSingle) {
        super(vc, unwrapSingle);
    }

    @Override
    public final Object c(DeserializationContext ctxt, JsonParser p) {
        ObjectNode objectNode;
        // A parser at the opening brace or already at a field name continues into the object; at
        // an end-object token the object is empty and a new empty node is returned.
        if (p.isExpectedStartObjectToken()) {
            objectNode = deserializeStartObject(p, ctxt, ctxt.getNodeFactory());
        } else if (p.hasToken(JsonToken.FIELD_NAME)) {
            objectNode = deserializeFieldEntries(p, ctxt, ctxt.getNodeFactory());
        } else if (p.hasToken(JsonToken.END_OBJECT)) {
            objectNode = new ObjectNode(ctxt.getNodeFactory());
        } else {
            ctxt.handleUnexpectedToken((Class<?>) ObjectNode.class, p);
            throw null;
        }
        return objectNode;
    }

    @Override
    public final Object d(JsonParser p, DeserializationContext ctxt, Object intoValue) {
        ObjectNode on = (ObjectNode) intoValue;
        // Unlike c, an END_OBJECT token is not accepted here and goes to handleUnexpectedToken.
        if (p.isExpectedStartObjectToken() || p.hasToken(JsonToken.FIELD_NAME)) {
            return (ObjectNode) deserializeInto(p, ctxt, on);
        }
        ctxt.handleUnexpectedToken((Class<?>) ObjectNode.class, p);
        throw null;
    }
}
