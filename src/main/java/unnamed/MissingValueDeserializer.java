/*
 * Placeholder deserializer with a fixed message, whose deserialize call always fails through the
 * context's input-mismatch report.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonMappingException;
import java.io.UncheckedIOException;

/**
 * Deserializer used when no deserializer
 *    is available for a POJO property or element.
 */
public final class MissingValueDeserializer extends NumericParsing
{
    private static final long serialVersionUID = 1L;

    protected final String _message;

    public MissingValueDeserializer() {
        super(Object.class);
        _message = "No _valueDeserializer assigned";
    }

    @Override
    public final Object deserialize(DeserializationContext ctxt, JsonParser p) {
        try {
            // reportInputMismatch reports by throwing JsonMappingException, which is rewrapped
            // unchecked because this method declares no checked exceptions.
            ctxt.reportInputMismatch(this, _message);
        } catch (JsonMappingException e) {
            throw new UncheckedIOException(e);
        }
        throw null;
    }
}
