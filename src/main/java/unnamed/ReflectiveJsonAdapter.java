/*
 * Moshi JsonAdapter that converts between a JSON object and an instance of a class by reading and
 * writing its fields through reflection. The constructor splits a name-sorted map into an Options
 * table of JSON names and a parallel bindings array, so the index selectName returns picks the
 * matching binding. fromJson creates a fresh instance through the stored constructor object and
 * then sets each field whose name appears in the JSON; toJson writes every bound field in the
 * map's sorted order.
 */
package unnamed;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.internal.Util;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.TreeMap;

public final class ReflectiveJsonAdapter extends JsonAdapter {
    public static final Factory FACTORY = new Factory(1);
    public final ReflectedField[] bindings;
    public final ToastUtils2 constructor;
    public final JsonReader.Options options;

    public ReflectiveJsonAdapter(ToastUtils2 toastUtils2, TreeMap<String, ReflectedField> treeMap) {
        this.constructor = toastUtils2;
        // Keys and values of one TreeMap iterate in the same sorted order, which keeps the two
        // arrays index-aligned: for keys "age" and "name", selectName returns 1 for "name" and
        // bindings[1] is that field.
        this.bindings = (ReflectedField[]) treeMap.values().toArray(new ReflectedField[treeMap.size()]);
        this.options = JsonReader.Options.of((String[]) treeMap.keySet().toArray(new String[treeMap.size()]));
    }

    public final Object fromJson(JsonReader jsonReader) throws IOException {
        try {
            Object newInstance = this.constructor.newInstance();
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    int selectName = jsonReader.selectName(this.options);
                    // -1: the name is not one of the bound fields.
                    if (selectName == -1) {
                        // Unknown names and their values are skipped, so extra JSON keys are
                        // ignored and fields missing from the JSON keep whatever the new instance
                        // already holds.
                        jsonReader.skipName();
                        jsonReader.skipValue();
                    } else {
                        ReflectedField reflectedField = this.bindings[selectName];
                        // Each field's own adapter reads its nested value before it is assigned.
                        reflectedField.field.set(newInstance, reflectedField.adapter.fromJson(jsonReader));
                    }
                }
                jsonReader.endObject();
                return newInstance;
            } catch (IllegalAccessException e) {
                throw new AssertionError();
            }
        } catch (InstantiationException e2) {
            throw new RuntimeException(e2);
        } catch (InvocationTargetException e3) {
            // Unwraps the exception thrown inside the constructor and rethrows that cause.
            Util.rethrowCause(e3);
            throw null;
        } catch (IllegalAccessException e22) {
            throw new AssertionError();
        }
    }

    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        try {
            jsonWriter.beginObject();
            for (ReflectedField reflectedField : this.bindings) {
                jsonWriter.name(reflectedField.name);
                // Every bound field is written, including null values, using the field's own
                // adapter.
                reflectedField.adapter.toJson(jsonWriter, reflectedField.field.get(obj));
            }
            jsonWriter.endObject();
        } catch (IllegalAccessException e) {
            throw new AssertionError();
        }
    }

    public final String toString() {
        return "JsonAdapter(" + this.constructor + ")";
    }
}
