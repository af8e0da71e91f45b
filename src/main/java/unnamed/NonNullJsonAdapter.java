package unnamed;

import java.io.IOException;

public final class NonNullJsonAdapter extends JsonAdapter2 {

    public final JsonAdapter2 delegate;

    public NonNullJsonAdapter(JsonAdapter2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object fromJson(JsonTokenReader reader) {
        // Only peeks, so the null token is not consumed when the read is rejected.
        if (reader.peek() == JsonTokenType.NULL) {
            throw new UnexpectedJsonException("Unexpected null at " + reader.getPath());
        }
        return this.delegate.fromJson(reader);
    }

    @Override
    public final void toJson(JsonTokenWriter writer, Object value) throws IOException {
        if (value == null) {
            throw new UnexpectedJsonException("Unexpected null at " + writer.getPath());
        }
        this.delegate.toJson(writer, value);
    }

    @Override
    public final String toString() {
        return this.delegate + ".nonNull()";
    }
}
