/*
 * Declares one lookup from a reflection Type to a Jackson JavaType.
 */
package unnamed;

import com.fasterxml.jackson.databind.JavaType;
import java.lang.reflect.Type;

public interface TypeAdapterFactory {
  JavaType getAdapter(Type type);
}
