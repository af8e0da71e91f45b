package unnamed;

import com.fasterxml.jackson.databind.DeserializationContext;

public interface Transformer2 {
    /**
     * The result is an untyped Object, so callers cast it themselves.
     */
    Object transform(DeserializationContext deserializationContext);
}
