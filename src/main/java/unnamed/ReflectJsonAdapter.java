/*
 * A Moshi JsonAdapter that writes through an optional toJson converter and reads through an
 * optional fromJson converter, using delegate for whichever direction has no converter. A
 * converter that is not nullable is bypassed for nulls: a null value is written as JSON null, and
 * a JSON null is consumed and returned as null. A converter's own exception arrives wrapped in
 * InvocationTargetException; an IOException is rethrown as it is, and anything else becomes a
 * JsonDataException carrying the current JSON path.
 */
package unnamed;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.Set;

public final class ReflectJsonAdapter extends JsonAdapter {
    public final ConverterMethod toJsonAdapter;
    public final JsonAdapter delegate;
    public final ConverterMethod fromJsonAdapter;
    public final Set annotations;
    public final Type type;

    /**
     * The Moshi argument is accepted but not stored.
     */
    public ReflectJsonAdapter(ConverterMethod converterMethod, JsonAdapter jsonAdapter2, Moshi annotationAccess, ConverterMethod converterMethod2, Set set, Type type) {
        this.toJsonAdapter = converterMethod;
        this.delegate = jsonAdapter2;
        this.fromJsonAdapter = converterMethod2;
        this.annotations = set;
        this.type = type;
    }

    @Override
    public final void toJson( JsonWriter writer,  Object obj) throws IOException {
        ConverterMethod toJsonAdapter = this.toJsonAdapter;
        if (toJsonAdapter == null) {
            delegate.toJson(writer, obj);
        } else if (obj == null && !toJsonAdapter.nullable) {
            writer.nullValue();
        } else {
            try {
                toJsonAdapter.write(writer, obj);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (!(cause instanceof IOException)) {
                    throw new JsonDataException(cause + " at " + writer.getPath(), cause);
                }
                throw ((IOException) cause);
            }
        }
    }

    @Override
    public final Object fromJson( JsonReader reader) {
        try {
            ConverterMethod converterMethod = this.fromJsonAdapter;
            if (converterMethod == null) {
                return delegate.fromJson(reader);
            }
            // peek checks the next token without consuming it; nextNull then consumes the null so
            // the reader moves past it.
            if (!converterMethod.nullable && reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                return null;
            }
            try {
                return converterMethod.read(reader);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof IOException) {
                    throw ((IOException) cause);
                }
                throw new JsonDataException(cause + " at " + reader.getPath(), cause);
            }
        } catch (Throwable th) {
            // Every throwable, checked ones such as IOException included, passes through unchanged
            // even though fromJson declares none.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final String toString() {
        // For example, an empty annotation set and String.class give "JsonAdapter[](class
        // java.lang.String)".
        return "JsonAdapter" + this.annotations + "(" + this.type + ")";
    }

    // Rethrows any throwable without the compiler requiring it to be declared
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) th;
    }
}
