/*
 * Factory hook that returns a Moshi JsonAdapter for a type and its annotations.
 */
package unnamed;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import java.lang.reflect.Type;
import java.util.Set;

public interface AdapterFactory
{
    JsonAdapter create(Type type, Set annotations, Moshi moshi);
}
