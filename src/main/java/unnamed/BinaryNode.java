/*
 * Wraps a byte array as a scalar tree node. It serializes as Base64 text and reports itself as an
 * embedded-object token. Equality compares array contents while the hash uses only the length, so
 * equal nodes always hash alike.
 */
package unnamed;

import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.core.JsonGenerator;
import java.util.Arrays;

/**
 * Node that holds binary data.
 */
public final class BinaryNode extends ScalarNode
{
    private static final long serialVersionUID = 2L;

    /**
     * Shared node over a zero-length array; the constructor stores the array it is given as is.
     */
    public final static BinaryNode EMPTY = new BinaryNode(new byte[0]);

    /**
     * Binary data stored by this node.
     */
    protected final byte[] _data;

    public BinaryNode(byte[] data) {
        _data = data;
    }

    /*
    /**********************************************************
    /* Base class overrides
    /**********************************************************
     */

    @Override
    public final void serialize(JsonGenerator gen, SerializerProvider provider)
    {
        // The Base64 variant comes from the provider's configuration, so the same bytes can encode
        // differently under different settings.
        Base64Format b64variant = provider.getConfig().getBase64Format();
        gen.writeBinary(b64variant, _data, 0, _data.length);
    }

    /*
    /**********************************************************
    /* Standard methods
    /**********************************************************
     */

    @Override
    public final JsonToken getNodeType() { return JsonToken.VALUE_EMBEDDED_OBJECT; }

    @Override
    public final boolean equals(Object o)
    {
        if (o == this) return true;
        if (o == null) return false;
        if (!(o instanceof BinaryNode)) return false;
        return Arrays.equals(((BinaryNode) o)._data, _data);
    }

    @Override
    public final int hashCode() {
        // A null array hashes to -1; otherwise, for example, any three bytes hash to 3.
        return (_data == null) ? -1 : _data.length;
    }
}
