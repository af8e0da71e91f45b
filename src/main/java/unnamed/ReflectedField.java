/*
 * Immutable triple of a reflected Field, the effective name used for it, and the Moshi JsonAdapter
 * for its value.
 */
package unnamed;

import com.squareup.moshi.JsonAdapter;
import java.lang.reflect.Field;

public final class ReflectedField {
    public final String name;
    public final Field field;
    public final JsonAdapter adapter;

    public ReflectedField(String effectiveName, Field field, JsonAdapter adapter) {
        this.name = effectiveName;
        this.field = field;
        this.adapter = adapter;
    }
}
