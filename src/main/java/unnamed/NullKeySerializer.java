/*
 * Jackson serializer for null map keys that never writes anything. serialize always throws a
 * MappingException built from the provider's generator and a fixed message. sneakyThrow lets that
 * exception leave serialize, which declares no checked exceptions.
 */
package unnamed;

import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.core.JsonGenerator;

public final class NullKeySerializer extends BaseSerializer2 {
    /**
     * Fixed message carried by every exception this serializer raises.
     */
    protected final String _msg;

    public NullKeySerializer() {
        super(Object.class);
        this._msg = "Null key for a Map not allowed in JSON (use a converting NullKeySerializer?)";
    }

    @Override
    public final void serialize(Object obj, JsonGenerator dataHolder, SerializerProvider serializationContext) {
        try {
            String str = this._msg;
            JsonGenerator generator = serializationContext.getGenerator();
            // The passed-in generator argument is not used; the exception gets the provider's
            // generator instead.
            throw new MappingException(generator, str, null);
        } catch (Throwable thrown) {
            // Catches the exception just thrown and rethrows it unchanged; the return type only
            // satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
