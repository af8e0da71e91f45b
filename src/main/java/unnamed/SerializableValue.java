package unnamed;

import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.core.JsonGenerator;
import java.io.IOException;
import java.io.Serializable;

/**
 * Base class for values that serialize their own content and use that
 * serialized form for textual output and JDK serialization.
 */
public abstract class SerializableValue
    extends AbstractIterableSequence implements Serializable
{
    private static final long serialVersionUID = 1L;

    @Override
    public abstract void write(JsonGenerator g, SerializerProvider serializers);

    /*
    /**********************************************************************
    /* Standard methods
    /**********************************************************************
     */

    /**
     * Textual form, produced by serializing this value.
     */
    @Override
    public final String toString() {
        try {
            // toString cannot throw checked exceptions, so a serialization failure surfaces as an
            // unchecked RuntimeException wrapping the IOException.
            return CollectMappers.DEFAULT_CONFIG.writeAsString(this);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /*
    /**********************************************************************
    /* JDK serializable support
    /**********************************************************************
     */

    /**
     * Replaces this value by a holder of its serialized bytes for JDK serialization.
     */
    public Object writeReplace() {
        byte[] b;
        try {
            b = CollectMappers.JSON_MAPPER.writeAsBytes(this);
        } catch (IOException e) {
            // The failure is reported as IllegalArgumentException naming the concrete subclass, so
            // the caller sees which value type could not be written.
            throw new IllegalArgumentException("Failed to JDK serialize `" + getClass().getSimpleName()
                    + "` value: " + e.getMessage(), e);
        }
        // JDK serialization writes this holder instead of the value, so the stream carries only
        // the serialized bytes and none of this object's fields.
        SerializedJsonNode w = new SerializedJsonNode();
        w.json = b;
        return w;
    }
}
