/*
 * Single-method hook that produces a value from a Jackson deserialization context.
 */
package unnamed;

import com.fasterxml.jackson.databind.DeserializationContext;

public interface NullValueProvider {
    Object transform(DeserializationContext deserializationContext);
}
