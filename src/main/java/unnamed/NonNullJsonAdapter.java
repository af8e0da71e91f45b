/*
 * Wraps a Moshi adapter and rejects JSON null in both directions, throwing JsonDataException with
 * the current path. Non-null values pass through to the delegate unchanged.
 */
package unnamed;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import java.io.IOException;

public final class NonNullJsonAdapter extends JsonAdapter {

    public final JsonAdapter delegate;

    public NonNullJsonAdapter(JsonAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        // peek does not consume the token, so the delegate still reads the whole value when it is
        // not null.
        if (reader.peek() == JsonReader.Token.NULL) {
            throw new JsonDataException("Unexpected null at " + reader.getPath());
        }
        return this.delegate.fromJson(reader);
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            // The error names the writer's current path, so the caller can find the property that
            // held null.
            throw new JsonDataException("Unexpected null at " + writer.getPath());
        }
        this.delegate.toJson(writer, value);
    }

    @Override
    public final String toString() {
        // Appends ".nonNull()" to the delegate's own description.
        return this.delegate + ".nonNull()";
    }
}
