package unnamed;

import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.core.JsonGenerator;

/**
 * Helper class used for state and methods for actual Object Id
 * serialization.
 */

public final class ObjectIdWriter
{
    public final Callback2 serializer;
    
    /**
     * A null id means tryWriteObjectId writes nothing and returns false.
     */
    public Object objectId;

    
    /**
     * Flag that indicates whether id has been serialized or not.
     */
    public boolean written;

    public ObjectIdWriter(Callback2 ser)
    {
        serializer = ser;
        written = false;
    }

    /**
     * Writes the id natively when the generator supports it, otherwise
     * as a named field if a property name is set.
     */
    public final void serializeAsField(JsonGenerator gen, SerializerProvider ctxt,
            DeepLinkParams writer)
         
    {
        // Set before any output, so it stays true even if writing fails.
        written = true;
        if (gen.canWriteObjectId()) {
            gen.writeObjectId(objectId == null? null : String.valueOf(objectId));
            return;
        }
        // Without a property name there is nothing to write
         TrackingNumber prop = writer.propertyName;
         if (prop != null) {
             gen.writeFieldName(prop);
             writer.valueSerializer.serialize(objectId, gen, ctxt);
         }
    }

    /**
     * Returns true only when the id was written in place of the object. This needs a non-null
     * objectId and either an earlier serializeAsField call or writer.alwaysAsId.
     */
    public final boolean tryWriteObjectId(JsonGenerator gen, SerializerProvider ctxt,
            DeepLinkParams writer) {
        try {
            if (objectId == null) {
                return false;
            }
            if (written || writer.alwaysAsId) {
                if (gen.canWriteObjectId()) {
                    gen.writeObjectRef(String.valueOf(objectId));
                    return true;
                }
                writer.valueSerializer.serialize(objectId, gen, ctxt);
                return true;
            }
            return false;
        } catch (Throwable t) {
            // Rethrows the original throwable unchanged, checked ones included.
            throw _throw(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException _throw(Throwable thrown) throws T {
        // The cast is unchecked and erased, so any Throwable escapes; the return type only lets
        // callers write "throw".
        throw (T) thrown;
    }
}
