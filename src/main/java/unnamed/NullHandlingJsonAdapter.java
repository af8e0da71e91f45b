package unnamed;

import java.io.IOException;

public final class NullHandlingJsonAdapter extends JsonAdapter2 {
    public final JsonAdapter2 delegate;

    public NullHandlingJsonAdapter(JsonAdapter2 jsonAdapter2) {
        this.delegate = jsonAdapter2;
    }

    @Override // unnamed.JsonAdapter2
    public final Object fromJson(JsonTokenReader jsonReader) {
        // A JSON null is consumed here and returned as null, so the delegate never sees a null
        // token.
        if (jsonReader.peek() == JsonTokenKind.NULL) {
            jsonReader.nextNull();
            return null;
        }
        return this.delegate.fromJson(jsonReader);
    }

    @Override // unnamed.JsonAdapter2
    public final void toJson(JsonTokenWriter jsonWriter, Object obj) throws IOException {
        // A null value is written as JSON null and never reaches the delegate.
        if (obj == null) {
            jsonWriter.nullValue();
        } else {
            this.delegate.toJson(jsonWriter, obj);
        }
    }

    @Override
    public final String toString() {
        return this.delegate + ".nullSafe()";
    }
}
