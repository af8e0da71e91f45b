/*
 * Describes LinkedHashMap for deserialization: it reports that the type can be instantiated, and
 * it supplies an empty LinkedHashMap as the default value, which keeps keys in insertion order.
 */
package unnamed;

import com.fasterxml.jackson.databind.DeserializationContext;
import java.util.LinkedHashMap;

public final class LinkedHashMapType extends ValueTypeDescriptor {
  private static final long serialVersionUID = 2;
  public static final LinkedHashMapType INSTANCE = new LinkedHashMapType(LinkedHashMap.class);

  @Override
  public final Object createDefaultValue(DeserializationContext deserializationContext2) {
    // Each call returns a new map, so callers never share one default instance.
    return new LinkedHashMap();
  }

  @Override
  public final boolean canCreateDefault() {
    return true;
  }

  @Override
  public final boolean canInstantiate() {
    return true;
  }

  public LinkedHashMapType(Class cls) {
    super(cls);
  }
}
