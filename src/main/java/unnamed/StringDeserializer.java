/*
 * Reads a String from the parser's current token and stops at the first case that applies. A
 * string token is returned through j0, an array goes through D, and an embedded object becomes
 * text. A token whose e() is true is returned through t0 when t0 gives non-null text. Every other
 * case ends with ctxt.U, given the target class, and then throw null.
 */
package unnamed;

/**
 * Deserializer for String values, with a shared instance in INSTANCE.
 */
public final class StringDeserializer extends ConstantNode
{
    private static final long serialVersionUID = 1L;

    public final static StringDeserializer INSTANCE = new StringDeserializer(String.class);

    @Override
    public final String deserialize(DeserializationContext ctxt, JsonParser p)
    {
        if (p.hasToken(JsonToken.VALUE_STRING)) return p.j0();

        JsonToken curr = p.h();
        if (curr == JsonToken.START_ARRAY) {
            return (String) D(ctxt, p);
        }
        // Embedded objects: byte arrays are encoded to text, anything else uses toString()
        if (curr == JsonToken.VALUE_EMBEDDED_OBJECT) {
            Object ob = p.P();
            // A null embedded value gives a null String rather than a failure.
            if (ob == null) return null;
            if (ob instanceof byte[]) {
                return ctxt.H().e((byte[]) ob);
            }
            return ob.toString();
        }

        if (curr.e()) {
            String str = p.t0();
            // When t0 returns null the method falls through to the failure path below.
            if (str != null) return str;
        }
        ctxt.U(_valueClass, p);
        throw null;
    }

    @Override
    public final Object deserializeWithType(JsonParser p, DeserializationContext ctxt, TypeDeserializer typeDeserializer)
    {
        // The type deserializer is ignored, and the value is read as a plain string.
        return deserialize(ctxt, p);
    }

    @Override
    public final Object getEmptyValue(DeserializationContext ctxt) { return ""; }

    @Override
    public final boolean isCachable() {
        return true;
    }

    public StringDeserializer(Class cls) {
        super(cls);
    }
}
