/*
 * Wraps a Moshi adapter so that JSON null and Java null pass through without reaching the
 * delegate, which handles every non-null value.
 */
package unnamed;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import java.io.IOException;

public final class NullHandlingJsonAdapter extends JsonAdapter {
    public final JsonAdapter delegate;

    public NullHandlingJsonAdapter(JsonAdapter jsonAdapter2) {
        this.delegate = jsonAdapter2;
    }

    @Override // JsonAdapter
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        // The null token is consumed so the reader moves past it before returning.
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            jsonReader.nextNull();
            return null;
        }
        return this.delegate.fromJson(jsonReader);
    }

    @Override // JsonAdapter
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        if (obj == null) {
            jsonWriter.nullValue();
        } else {
            this.delegate.toJson(jsonWriter, obj);
        }
    }

    /**
     * Names itself after the wrapped adapter with a .nullSafe() suffix.
     */
    @Override
    public final String toString() {
        return this.delegate + ".nullSafe()";
    }
}
